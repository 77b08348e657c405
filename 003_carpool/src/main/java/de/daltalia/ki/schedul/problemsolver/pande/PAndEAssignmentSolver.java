package de.daltalia.ki.schedul.problemsolver.pande;

import de.daltalia.ki.schedul.exceptions.CokeAssignableObjectNotFoundException;
import de.daltalia.ki.schedul.problemsolver.IBasicProblemSolver;
import de.daltalia.ki.schedul.problemsolver.ISolutionStateChange;
import de.daltalia.ki.schedul.representation.IAssignmentProblemForPAndE;
import de.daltalia.ki.schedul.representation.IConflictEvaluator;
import de.daltalia.ki.schedul.representation.IDemandObject;
import de.daltalia.ki.schedul.representation.IProposal;
import de.daltalia.ki.schedul.representation.IRestriction;
import de.daltalia.ki.schedul.representation.ISupplyObject;
import de.daltalia.ki.schedul.representation.IViolation;
import de.daltalia.ki.schedul.representation.selector.ISelector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;

/**
 * Propose-and-evaluate solver of an assignment problem.
 * <p>
 * {@link #assignAll()}: the selectors pick the next unassigned demand object, the proposals give
 * its candidate supply objects, each candidate is tried and the violations of the active
 * restrictions are summed; the cheapest candidate without a hard violation is kept. Where every
 * candidate has a hard violation, the disturbers named by the conflict evaluators of the violated
 * restrictions are unassigned and the demand object is tried once more (kept only if it does not
 * lower the number of assigned demand objects). If that does not help either, the candidate with
 * the lowest costs is taken in spite of its hard violation, so that the selectors move on, and the
 * disturbers are unassigned where that takes the violation away without leaving others on a
 * dropped supply object; otherwise the plan shows the violation. When the selectors find no more,
 * a few repair rounds do the same for the demand objects left unassigned.
 * <p>
 * {@link #optimizeGlobally()}: a local search that moves one demand object after the other to the
 * candidate that lowers the total costs most, each step limited to
 * {@link #setSecondsForLocalOptimisation(int)} seconds. Fixed demand objects are not moved, and
 * no move leaves an assigned demand object unassigned.
 * <p>
 * The listeners hear each step. {@link #stop()} may be called from another thread.
 */
public class PAndEAssignmentSolver implements IBasicProblemSolver {

	/** How often one demand object may have its disturbers unassigned. */
	private static final int MAX_CONFLICT_RESOLUTIONS = 3;

	private IAssignmentProblemForPAndE _problem;
	/**
	 * Listeners are called in the order they were added.
	 */
	private ArrayList _listeners = new ArrayList();
	/**
	 * Time for each demand object in optimizeGlobally, not for the whole run.
	 */
	private int _secondsForLocalOptimisation = 10;
	/**
	 * Volatile because stop() may come from another thread; the loops check it between steps and
	 * keep what is assigned.
	 */
	private volatile boolean _stopped = false;

	public PAndEAssignmentSolver(IAssignmentProblemForPAndE problem) {
		_problem = problem;
	}

	public void setSecondsForLocalOptimisation(int seconds) {
		_secondsForLocalOptimisation = seconds;
	}

	public void addListener(IPAndEAssignmentListener listener) {
		_listeners.add(listener);
	}

	public void stop() {
		_stopped = true;
	}

	// ------------------------------------------------------------------------------------------
	// assignment

	/**
	 * Assigns the unassigned demand objects one after the other, until no selector finds one
	 * more, no progress is made any longer or the solver is stopped.
	 */
	public void assignAll() {
		_problem.reset();
		int total = _problem.getAllDemandObjects().size();
		// Counts per demand object how often its disturbers were released; a new map each run
		// resets the limit.
		HashMap resolutions = new HashMap();
		int failures = 0;
		int steps = 0;
		// Hard cap on rounds, so selectors that keep returning objects still end: 20 demand
		// objects give 50 * 20 + 100 = 1100 rounds.
		int maxSteps = 50 * total + 100;

		while (!_stopped) {
			IDemandObject demand = select();
			if (demand == null) {
				fireSearchSpaceExhausted();
				break;
			}
			fireSelect(demand);
			// An already assigned object counts as a failure, so a selector returning it again and
			// again ends the loop after total + 1 rounds.
			if (!demand.isAssigned() && assign(demand, resolutions))
				failures = 0;
			else
				failures++;
			// the selectors came round without a single assignment: nothing more is possible
			if (failures > total || ++steps > maxSteps) {
				fireSearchSpaceExhausted();
				break;
			}
			// With no demand objects 99 is shown; 100 is sent only after repair. Example: 7 of 20
			// assigned gives 35.
			int percent = (total == 0) ? 99 : countAssigned() * 100 / total;
			fireProgress(Math.min(percent, 99));
		}
		// Runs after a stop too, but its loops check _stopped and then do nothing.
		repair();
		fireProgress(100);
	}

	/**
	 * Last rounds after the selectors: the disturbers of hard violations are released where that
	 * takes a violation away (see {@link #releaseDisturbers(IDemandObject)}), and each unassigned
	 * demand object goes to its cheapest candidate, without a hard violation if there is one.
	 */
	private void repair() {
		// At most three rounds; a round without any change ends it early.
		for (int round = 0; round < 3 && !_stopped; round++) {
			boolean changed = false;
			// Works on a copy, so the iteration does not depend on the problem's list while
			// assignments change.
			ArrayList demanders = new ArrayList(_problem.getAllDemandObjects());
			for (Iterator it = demanders.iterator(); it.hasNext();) {
				IDemandObject demand = (IDemandObject) it.next();
				// Releasing may unassign others; the second loop of the same round then tries to
				// place them.
				if (demand.isAssigned() && countHard(violations(demand)) > 0 && releaseDisturbers(demand))
					changed = true;
			}
			for (Iterator it = demanders.iterator(); it.hasNext() && !_stopped;) {
				IDemandObject demand = (IDemandObject) it.next();
				if (demand.isAssigned())
					continue;
				Trial trial = tryCandidates(demand);
				// Falls back to a candidate with a hard violation, so an object stays unassigned
				// here only if it has no candidate at all.
				ISupplyObject supplier = (trial._best != null) ? trial._best : trial._cheapestHard;
				if (supplier != null) {
					demand.assign(supplier);
					fireAssignment(demand, supplier);
					changed = true;
				}
			}
			if (!changed)
				break;
		}
	}

	/**
	 * @return the demand object of the first active selector that finds one, or null
	 */
	private IDemandObject select() {
		// Selector order sets priority; a null result or the exception passes on to the next
		// selector.
		for (Iterator it = _problem.getAllSelectors().iterator(); it.hasNext();) {
			ISelector selector = (ISelector) it.next();
			if (!selector.isActive())
				continue;
			try {
				IDemandObject demand = selector.select();
				if (demand != null)
					return demand;
			} catch (CokeAssignableObjectNotFoundException e) {
				// this selector has none left, ask the next one
			}
		}
		return null;
	}

	/**
	 * Assigns the demand object to its cheapest candidate without a hard violation. If there is
	 * none, the disturbers (and the demand objects left on a supply object the problem no longer
	 * lists) are unassigned and the demand object is tried once more; then the released demand
	 * objects are given a place again where one is free. This is kept only if no fewer demand
	 * objects are assigned than before, otherwise the former assignment is restored. Failing
	 * that, the demand object goes to the cheapest candidate with a hard violation.
	 *
	 * @return true if the demand object has been assigned
	 */
	private boolean assign(IDemandObject demand, HashMap resolutions) {
		Trial trial = tryCandidates(demand);
		if (trial._best != null) {
			demand.assign(trial._best);
			fireAssignment(demand, trial._best);
			return true;
		}
		if (resolve(demand, trial, resolutions))
			return true;
		// Evaluated anew against the plan as resolve left it.
		trial = tryCandidates(demand);
		ISupplyObject supplier = (trial._best != null) ? trial._best : trial._cheapestHard;
		if (supplier == null)
			return false;
		demand.assign(supplier);
		fireAssignment(demand, supplier);
		// Only when the chosen candidate has a hard violation; this uses one more of the object's
		// MAX_CONFLICT_RESOLUTIONS.
		if (trial._best == null && mayResolve(demand, resolutions))
			releaseDisturbers(demand);
		return true;
	}

	/**
	 * Unassigns the disturbers of each hard violation of the assigned demand object, if that takes
	 * away a hard violation and the problem still lists every supply object they leave (so that
	 * none is dropped and nobody is left on a dropped one); otherwise they keep their assignment.
	 *
	 * @return true if disturbers have been unassigned
	 */
	private boolean releaseDisturbers(IDemandObject demand) {
		boolean any = false;
		for (Iterator it = violations(demand).iterator(); it.hasNext();) {
			IViolation violation = (IViolation) it.next();
			IConflictEvaluator evaluator = violation.getRestriction().getConflictEvaluator();
			if (!violation.isHard() || evaluator == null)
				continue;
			// Measured per violation, after the releases for the earlier violations.
			int hardBefore = countHard(violations(demand));
			ArrayList released = new ArrayList();
			ArrayList releasedFrom = new ArrayList();
			for (Iterator itD = evaluator.getDisturber(_problem, violation.getRestriction(), demand)
					.iterator(); itD.hasNext();) {
				IDemandObject disturber = (IDemandObject) itD.next();
				if (disturber != null && disturber != demand && !disturber.isFixedSupplier())
					release(disturber, released, releasedFrom);
			}
			// Restores if any orphan exists anywhere, a left supply object is no longer listed, or
			// the hard count did not drop.
			if (!orphans().isEmpty() || !listed(releasedFrom)
					|| countHard(violations(demand)) >= hardBefore)
				restore(released, releasedFrom);
			else if (!released.isEmpty())
				any = true;
		}
		return any;
	}

	/**
	 * Unassigns the disturbers of the demand object and assigns it, if that leaves no fewer
	 * demand objects assigned than before.
	 *
	 * @return true if the demand object has been assigned
	 */
	private boolean resolve(IDemandObject demand, Trial trial, HashMap resolutions) {
		// Null means no candidate had a usable disturber for each of its hard violations.
		if (trial._disturbers == null || !mayResolve(demand, resolutions))
			return false;

		// Taken before releasing, so the comparison below sees the net change.
		int assignedBefore = countAssigned();
		ArrayList released = new ArrayList();
		ArrayList releasedFrom = new ArrayList();
		for (Iterator it = trial._disturbers.iterator(); it.hasNext();)
			release((IDemandObject) it.next(), released, releasedFrom);
		// Objects left on a supply object the problem no longer lists are released too, so they
		// can be restored with the rest.
		for (Iterator it = orphans().iterator(); it.hasNext();)
			release((IDemandObject) it.next(), released, releasedFrom);

		trial = tryCandidates(demand);
		if (trial._best == null) {
			restore(released, releasedFrom);
			return false;
		}
		ArrayList assigned = new ArrayList();
		demand.assign(trial._best);
		assigned.add(demand);
		// Released objects are placed only where no hard violation arises; the others stay
		// unassigned.
		for (Iterator it = released.iterator(); it.hasNext();) {
			IDemandObject other = (IDemandObject) it.next();
			if (other.isAssigned())
				continue;
			Trial otherTrial = tryCandidates(other);
			if (otherTrial._best != null) {
				other.assign(otherTrial._best);
				assigned.add(other);
			}
		}
		// Example: 10 assigned before, 3 released, the demand object placed and one released
		// object placed again gives 9, so all is undone.
		if (countAssigned() < assignedBefore) {
			// Undone in reverse order of assignment, then the released objects get their former
			// supply objects back.
			for (int i = assigned.size() - 1; i >= 0; i--)
				((IDemandObject) assigned.get(i)).unassign();
			restore(released, releasedFrom);
			return false;
		}
		// Listeners hear the assignments only once they are kept.
		for (Iterator it = assigned.iterator(); it.hasNext();) {
			IDemandObject other = (IDemandObject) it.next();
			fireAssignment(other, other.getAssignedObject());
		}
		return true;
	}

	/**
	 * Counts a conflict resolution of the demand object.
	 *
	 * @return false if it has had {@link #MAX_CONFLICT_RESOLUTIONS} already
	 */
	private static boolean mayResolve(IDemandObject demand, HashMap resolutions) {
		Integer used = (Integer) resolutions.get(demand);
		int count = (used == null) ? 0 : used.intValue();
		// With the limit of 3 the fourth request for the same demand object is refused.
		if (count >= MAX_CONFLICT_RESOLUTIONS)
			return false;
		resolutions.put(demand, new Integer(count + 1));
		return true;
	}

	private static void release(IDemandObject demand, ArrayList released, ArrayList releasedFrom) {
		// Unassigned objects are skipped, so released and releasedFrom stay parallel: index i of
		// one belongs to index i of the other.
		if (!demand.isAssigned())
			return;
		released.add(demand);
		releasedFrom.add(demand.getAssignedObject());
		demand.unassign();
	}

	/**
	 * Gives the released demand objects their former supply objects back, in the order in which
	 * they were released.
	 */
	private static void restore(ArrayList released, ArrayList releasedFrom) {
		for (int i = 0; i < released.size(); i++) {
			IDemandObject demand = (IDemandObject) released.get(i);
			// Unassigned first in case it was given another supply object in the meantime.
			demand.unassign();
			demand.assign((ISupplyObject) releasedFrom.get(i));
		}
	}

	/** Result of trying the candidates of a demand object. */
	private static class Trial {
		ISupplyObject _best;
		/**
		 * MAX_VALUE marks "none yet"; any real cost below it replaces it.
		 */
		int _bestCosts = Integer.MAX_VALUE;
		/** the cheapest candidate with a hard violation */
		ISupplyObject _cheapestHard;
		int _cheapestHardCosts = Integer.MAX_VALUE;
		/** the smallest set of disturbers among the candidates with a hard violation */
		ArrayList _disturbers;
	}

	/**
	 * Tries each candidate supply object of the (unassigned) demand object and leaves it
	 * unassigned again.
	 */
	private Trial tryCandidates(IDemandObject demand) {
		Trial trial = new Trial();
		for (Iterator it = propose(demand).iterator(); it.hasNext();) {
			ISupplyObject candidate = (ISupplyObject) it.next();
			// Expects the demand object unassigned: after each candidate it is unassigned, and no
			// earlier assignment is restored.
			demand.assign(candidate);
			ArrayList violations = violations(demand);
			if (!isHard(violations)) {
				int costs = costs(violations);
				// Strict comparison keeps the first of equally cheap candidates, in proposal
				// order.
				if (costs < trial._bestCosts) {
					trial._best = candidate;
					trial._bestCosts = costs;
				}
			} else {
				int costs = costs(violations);
				if (costs < trial._cheapestHardCosts) {
					trial._cheapestHard = candidate;
					trial._cheapestHardCosts = costs;
				}
				ArrayList disturbers = disturbers(demand, violations);
				// The smallest disturber set wins; on a tie the first one found stays.
				if (disturbers != null
						&& (trial._disturbers == null || disturbers.size() < trial._disturbers.size()))
					trial._disturbers = disturbers;
			}
			demand.unassign();
		}
		return trial;
	}

	/**
	 * @return the candidates of all active proposals, each once
	 */
	private ArrayList propose(IDemandObject demand) {
		ArrayList candidates = new ArrayList();
		// Duplicates are judged by identity, not equals; the first proposal's order is kept.
		IdentityHashMap seen = new IdentityHashMap();
		for (Iterator it = _problem.getAllProposals().iterator(); it.hasNext();) {
			IProposal proposal = (IProposal) it.next();
			if (!proposal.isActive())
				continue;
			for (Iterator itC = proposal.makeProposal(demand, _problem).iterator(); itC.hasNext();) {
				Object candidate = itC.next();
				// put returns null only the first time a candidate is seen.
				if (candidate != null && seen.put(candidate, candidate) == null)
					candidates.add(candidate);
			}
		}
		return candidates;
	}

	/**
	 * @return the violations of the active restrictions by the demand object as it is assigned now
	 */
	private ArrayList violations(IDemandObject demand) {
		ArrayList violations = new ArrayList();
		for (Iterator it = _problem.getAllRestrictions().iterator(); it.hasNext();) {
			IRestriction restriction = (IRestriction) it.next();
			if (!restriction.isActive())
				continue;
			// A null result means the restriction is kept.
			IViolation violation = restriction.test(_problem, demand);
			if (violation != null)
				violations.add(violation);
		}
		return violations;
	}

	private static boolean isHard(ArrayList violations) {
		for (Iterator it = violations.iterator(); it.hasNext();)
			if (((IViolation) it.next()).isHard())
				return true;
		return false;
	}

	private static int countHard(ArrayList violations) {
		int count = 0;
		for (Iterator it = violations.iterator(); it.hasNext();)
			if (((IViolation) it.next()).isHard())
				count++;
		return count;
	}

	private static int costs(ArrayList violations) {
		int costs = 0;
		for (Iterator it = violations.iterator(); it.hasNext();)
			costs += ((IViolation) it.next()).getWeightedCosts();
		return costs;
	}

	/**
	 * Asks the conflict evaluators of the hard violations for their disturbers.
	 *
	 * @return the assigned, not fixed disturbers, or null if a hard violation has none
	 */
	private ArrayList disturbers(IDemandObject demand, ArrayList violations) {
		ArrayList disturbers = new ArrayList();
		for (Iterator it = violations.iterator(); it.hasNext();) {
			IViolation violation = (IViolation) it.next();
			if (!violation.isHard())
				continue;
			IConflictEvaluator evaluator = violation.getRestriction().getConflictEvaluator();
			// Without an evaluator the hard violation cannot be taken away by releasing, so the
			// whole set is useless.
			if (evaluator == null)
				return null;
			ArrayList found = evaluator.getDisturber(_problem, violation.getRestriction(), demand);
			boolean any = false;
			for (Iterator itD = found.iterator(); itD.hasNext();) {
				IDemandObject disturber = (IDemandObject) itD.next();
				if (disturber == null || disturber == demand || !disturber.isAssigned()
						|| disturber.isFixedSupplier())
					continue;
				any = true;
				// A disturber named by several violations is added once.
				if (!disturbers.contains(disturber))
					disturbers.add(disturber);
			}
			// A hard violation without any releasable disturber makes the set useless.
			if (!any)
				return null;
		}
		return disturbers;
	}

	/**
	 * Unassigns the (not fixed) demand objects whose supply object the problem no longer lists,
	 * e.g. because its own demand object that carried it has been unassigned.
	 */
	private void unassignOrphans() {
		for (Iterator it = orphans().iterator(); it.hasNext();)
			((IDemandObject) it.next()).unassign();
	}

	/**
	 * @return true if the problem lists all the given supply objects
	 */
	private boolean listed(ArrayList suppliers) {
		IdentityHashMap listed = new IdentityHashMap();
		for (Iterator it = _problem.getAllSupplyObjects().iterator(); it.hasNext();) {
			Object supplier = it.next();
			listed.put(supplier, supplier);
		}
		for (Iterator it = suppliers.iterator(); it.hasNext();)
			if (!listed.containsKey(it.next()))
				return false;
		return true;
	}

	private ArrayList orphans() {
		IdentityHashMap suppliers = new IdentityHashMap();
		for (Iterator it = _problem.getAllSupplyObjects().iterator(); it.hasNext();) {
			Object supplier = it.next();
			suppliers.put(supplier, supplier);
		}
		ArrayList orphans = new ArrayList();
		for (Iterator it = _problem.getAllDemandObjects().iterator(); it.hasNext();) {
			IDemandObject demand = (IDemandObject) it.next();
			// Fixed demand objects never count as orphans.
			if (demand.isAssigned() && !demand.isFixedSupplier()
					&& !suppliers.containsKey(demand.getAssignedObject()))
				orphans.add(demand);
		}
		return orphans;
	}

	private int countAssigned() {
		int count = 0;
		for (Iterator it = _problem.getAllDemandObjects().iterator(); it.hasNext();)
			if (((IDemandObject) it.next()).isAssigned())
				count++;
		return count;
	}

	// ------------------------------------------------------------------------------------------
	// optimisation

	/**
	 * Local search: each demand object in turn is moved to the candidate that lowers the total
	 * costs (soft violation costs, plus {@link IViolation#HARD_COSTS} for each hard violation and
	 * each unassigned demand object) most, as long as that lowers them and the step's time lasts.
	 */
	public void optimizeGlobally() {
		ArrayList demanders = new ArrayList(_problem.getAllDemandObjects());
		int found = 0;
		boolean timeout = false;
		for (Iterator it = demanders.iterator(); it.hasNext() && !_stopped;) {
			IDemandObject demand = (IDemandObject) it.next();
			int improvements = 0;
			if (!demand.isFixedSupplier()) {
				// The long factor keeps the product from overflowing: as int, more than 2147483
				// seconds would overflow.
				long deadline = System.currentTimeMillis() + _secondsForLocalOptimisation * 1000L;
				improvements = improve(demand, deadline);
				if (improvements < 0) {
					timeout = true;
					// Decodes improve's result: -3 means a timeout after 2 improvements.
					improvements = -improvements - 1;
				}
			}
			found += improvements;
			fireLocalOptReport(new StringBuffer(String.valueOf(demand.getName())).append(": ")
					.append(improvements).append(" Verbesserung(en)").toString());
		}
		// Reported only if no step was stopped or timed out and nothing improved.
		if (!_stopped && !timeout && found == 0)
			fireSearchSpaceExhausted();
	}

	/**
	 * Improves the assignment of one demand object until no candidate lowers the costs.
	 *
	 * @return the number of improvements, or -(number + 1) if the time ran out
	 */
	private int improve(IDemandObject demand, long deadline) {
		long start = System.currentTimeMillis();
		// At least 1, so the percentage below never divides by zero.
		long span = Math.max(1, deadline - start);
		int improvements = 0;
		boolean improved = true;
		while (improved && !_stopped) {
			improved = false;
			// May be null; an unassigned object can then be moved onto a candidate, dropping its
			// HARD_COSTS.
			ISupplyObject current = demand.getAssignedObject();
			long before = totalCosts();
			// Starting at the current costs, only a strict improvement is taken.
			long best = before;
			ISupplyObject bestCandidate = null;
			for (Iterator it = propose(demand).iterator(); it.hasNext() && !_stopped;) {
				ISupplyObject candidate = (ISupplyObject) it.next();
				if (candidate == current)
					continue;
				long now = System.currentTimeMillis();
				if (now > deadline) {
					fireTimelimitReached();
					return -improvements - 1;
				}
				// Example: 2500 ms left of a 10000 ms span gives 25.
				fireProgressOfOptimisation((int) ((deadline - now) * 100 / span));
				demand.assign(candidate);
				// A candidate that leaves any object on an unlisted supply object is never chosen,
				// so no move unassigns others.
				if (orphans().isEmpty()) {
					long after = totalCosts();
					if (after < best) {
						best = after;
						bestCandidate = candidate;
					}
				}
				// Every candidate is undone, the best one too; it is assigned again below.
				moveBack(demand, current);
			}
			if (bestCandidate != null) {
				demand.assign(bestCandidate);
				improvements++;
				improved = true;
				fireOptimisationFound(new Change(demand, current, bestCandidate, before, best));
			}
		}
		return improvements;
	}

	private static void moveBack(IDemandObject demand, ISupplyObject previous) {
		demand.unassign();
		if (previous != null)
			demand.assign(previous);
	}

	/**
	 * @return the costs of the whole assignment
	 */
	private long totalCosts() {
		// Long because each hard violation and unassigned object adds HARD_COSTS.
		long costs = 0;
		for (Iterator it = _problem.getAllDemandObjects().iterator(); it.hasNext();) {
			IDemandObject demand = (IDemandObject) it.next();
			if (!demand.isAssigned()) {
				costs += IViolation.HARD_COSTS;
				continue;
			}
			for (Iterator itV = violations(demand).iterator(); itV.hasNext();) {
				IViolation violation = (IViolation) itV.next();
				// Unlike costs(), a hard violation counts HARD_COSTS instead of its weighted
				// costs.
				costs += violation.isHard() ? IViolation.HARD_COSTS : violation.getWeightedCosts();
			}
		}
		return costs;
	}

	/** An improving move of one demand object. */
	private static class Change implements ISolutionStateChange {
		private String _description;
		private long _before;
		private long _after;

		Change(IDemandObject demand, ISupplyObject from, ISupplyObject to, long before, long after) {
			// An unassigned starting point is shown as "-".
			_description = new StringBuffer(String.valueOf(demand.getName())).append(": ")
					.append(from == null ? "-" : from.getName()).append(" -> ").append(to.getName())
					.toString();
			_before = before;
			_after = after;
		}

		public long getCostsBefore() {
			return _before;
		}

		public long getCostsAfter() {
			return _after;
		}

		public String getDescription() {
			return _description;
		}

		public String toString() {
			return _description;
		}
	}

	// ------------------------------------------------------------------------------------------
	// listeners

	private void fireSelect(IDemandObject demand) {
		for (Iterator it = _listeners.iterator(); it.hasNext();)
			((IPAndEAssignmentListener) it.next()).notifySelect(demand);
	}

	private void fireAssignment(IDemandObject demand, ISupplyObject supplier) {
		for (Iterator it = _listeners.iterator(); it.hasNext();)
			((IPAndEAssignmentListener) it.next()).notifyAssignment(demand, supplier);
	}

	private void fireProgress(int percent) {
		for (Iterator it = _listeners.iterator(); it.hasNext();)
			((IPAndEAssignmentListener) it.next()).notifyProgress(percent);
	}

	private void fireProgressOfOptimisation(int remaining) {
		for (Iterator it = _listeners.iterator(); it.hasNext();)
			((IPAndEAssignmentListener) it.next()).notifyProgressOfOptimisation(remaining);
	}

	private void fireOptimisationFound(ISolutionStateChange change) {
		for (Iterator it = _listeners.iterator(); it.hasNext();)
			((IPAndEAssignmentListener) it.next()).notifyOptimisationFound(change);
	}

	private void fireLocalOptReport(String message) {
		for (Iterator it = _listeners.iterator(); it.hasNext();)
			((IPAndEAssignmentListener) it.next()).notifyLocalOptReport(message);
	}

	private void fireSearchSpaceExhausted() {
		for (Iterator it = _listeners.iterator(); it.hasNext();)
			((IPAndEAssignmentListener) it.next()).notifySearchSpaceExhausted();
	}

	private void fireTimelimitReached() {
		for (Iterator it = _listeners.iterator(); it.hasNext();)
			((IPAndEAssignmentListener) it.next()).notifyTimelimitReached();
	}
}
