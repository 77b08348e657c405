package de.daltalia.ki.mas.sim.logging;

import de.daltalia.ki.mas.behaviour.activityGraph.IActivityGraphLeaf;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActivityGraphNodeDeclaration;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclaration;
import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclarationList;
import de.daltalia.ki.mas.sim.analysis.IAnalysis;
import de.daltalia.ki.mas.sim.listener.ActivityAgentEvent;
import de.daltalia.ki.mas.sim.listener.CurrentActivityGraphLeafChangedEvent;
import de.daltalia.ki.mas.sim.listener.ObjectEvent;
import de.daltalia.ki.mas.sim.simulation.ISimulation;
import de.daltalia.ki.mas.sim.simulation.SimulationEvent;
import de.daltalia.ki.mas.sim.situation.SituationEvent;
import de.daltalia.ki.util.name.INamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects the time a run spends: per object class the time of updating, of reasoning and of acting; per activity of an agent class the time of
 * acting in it; per analysis the time of recording; and the time of all steps. All times are in milliseconds. {@link StatisticTreeTableModel} shows
 * them.
 */
public class SimulationStatisticLogger extends AbstractLogger implements INamed {

	/**
	 * The times of one object class.
	 */
	public static class AgentClassInfo {

		private double _updateTime = 0;

		private double _reasoningTime = 0;

		private double _actionTime = 0;

		public double getUpdateTime() {
			return _updateTime;
		}

		public double getReasoningTime() {
			return _reasoningTime;
		}

		public double getActionTime() {
			return _actionTime;
		}

		/**
		 * @return the time of updating, reasoning and acting.
		 */
		public double getTotalTime() {
			return _updateTime + _reasoningTime + _actionTime;
		}

	}

	/**
	 * The time the agents of a class acted in one activity.
	 */
	public static class ActivityInfo {

		private double _time = 0;

		public double getTime() {
			return _time;
		}

	}

	/**
	 * The time one analysis took to record.
	 */
	public static class AnalysisInfo {

		private double _time = 0;

		public double getTime() {
			return _time;
		}

		/**
		 * Adds the time of one recording.
		 */
		public void addTime(double millis) {
			_time += millis;
		}

	}

	private final IObjectClassDeclarationList _objectClassDeclarationList;

	/** AgentClassInfo of each object class. */
	private final Map _agentClassInfos = new HashMap();

	/** Map of ActivityInfo by activity of each object class. */
	private final Map _activityInfos = new HashMap();

	/** AnalysisInfo of each analysis. */
	private final Map _analysisInfos = new HashMap();

	private final List _analysisList = new ArrayList();

	/** The start (System.nanoTime) of the update, reasoning and acting going on, by object. */
	private final Map _updateStarts = new IdentityHashMap();

	/**
	 * Keyed by identity like the update starts, so two objects that are equal still have their own
	 * start time.
	 */
	private final Map _reasoningStarts = new IdentityHashMap();

	private final Map _actingStarts = new IdentityHashMap();

	/** The current activity of each agent. */
	private final Map _currentLeafs = new IdentityHashMap();

	private double _totalTime = 0;

	/**
	 * -1 means there is no step base yet; nextTimeStep adds nothing until a start or reset sets
	 * one.
	 */
	private long _lastStepNanos = -1;

	/**
	 * @param objectClassDeclarationList
	 *            the classes whose times are shown, e.g. the agent classes of the model; may be <code>null</code>.
	 */
	public SimulationStatisticLogger(IObjectClassDeclarationList objectClassDeclarationList) {
		_objectClassDeclarationList = objectClassDeclarationList;
	}

	public String getName() {
		return "Statistic";
	}

	public void appendName(StringBuffer buff, int currDepth, int maxDepth) {
		buff.append(getName());
	}

	public String toString() {
		return getName();
	}

	public IObjectClassDeclarationList getObjectClassDeclarationList() {
		return _objectClassDeclarationList;
	}

	/**
	 * @return the analyses recorded so far (IAnalysis).
	 */
	public synchronized List getAnalysisList() {
		// The live list is returned; it grows whenever getAnalysisInfo meets a new analysis.
		return _analysisList;
	}

	/**
	 * @return the times of the given class, all 0 if it has not been seen.
	 */
	public synchronized AgentClassInfo getAgentClassInfo(IObjectClassDeclaration objectClassDeclaration) {
		// A class seen for the first time gets an empty info, which is stored, so reading also
		// registers the class.
		AgentClassInfo info = (AgentClassInfo) _agentClassInfos.get(objectClassDeclaration);
		if (info == null) {
			info = new AgentClassInfo();
			_agentClassInfos.put(objectClassDeclaration, info);
		}
		return info;
	}

	/**
	 * @return the time the agents of the given class acted in the given activity, or <code>null</code> if they never did.
	 */
	public synchronized ActivityInfo getActivityInfo(IObjectClassDeclaration objectClassDeclaration, IActivityGraphNodeDeclaration activityDeclaration) {
		Map infos = (Map) _activityInfos.get(objectClassDeclaration);
		return infos == null ? null : (ActivityInfo) infos.get(activityDeclaration);
	}

	/**
	 * @return the time of the given analysis, 0 if it has not been seen.
	 */
	public synchronized AnalysisInfo getAnalysisInfo(IAnalysis analysis) {
		AnalysisInfo info = (AnalysisInfo) _analysisInfos.get(analysis);
		if (info == null) {
			info = new AnalysisInfo();
			_analysisInfos.put(analysis, info);
			// Only a new analysis is appended, so the list holds each analysis once, in first-seen
			// order.
			_analysisList.add(analysis);
		}
		return info;
	}

	/**
	 * @return the time of all steps of the run so far.
	 */
	public synchronized double getTotalTime() {
		return _totalTime;
	}

	private static IObjectClassDeclaration getObjectClassDeclaration(IObject object) {
		return object.getObjectInstanceDeclaration().getObjectClassDeclaration();
	}

	private static double millisSince(Long startNanos) {
		// A finish with no recorded start counts as 0 ms; a start 2,000,000 ns ago gives 2.0 ms.
		return startNanos == null ? 0 : (System.nanoTime() - startNanos.longValue()) / 1e6;
	}

	protected synchronized void startedSimulation(ISimulation s) {
		super.startedSimulation(s);
		// The first step is measured from the start of the run.
		_lastStepNanos = System.nanoTime();
	}

	public synchronized void reseted(SimulationEvent event) {
		super.reseted(event);
		// Measuring restarts here, so the time before the reset is not counted toward the first
		// step.
		_lastStepNanos = System.nanoTime();
	}

	public synchronized void nextTimeStep(SituationEvent event) {
		super.nextTimeStep(event);
		long now = System.nanoTime();
		// Steps 1,500,000 ns apart add 1.5 ms; nothing is added while the base is -1.
		if (_lastStepNanos >= 0) _totalTime += (now - _lastStepNanos) / 1e6;
		_lastStepNanos = now;
	}

	public synchronized void updateStarts(ObjectEvent event) {
		super.updateStarts(event);
		_updateStarts.put(event.getObject(), new Long(System.nanoTime()));
	}

	public synchronized void updateFinished(ObjectEvent event) {
		super.updateFinished(event);
		// Removing the start ends the timing, so the map holds only updates in progress.
		getAgentClassInfo(getObjectClassDeclaration(event.getObject()))._updateTime += millisSince((Long) _updateStarts.remove(event.getObject()));
	}

	public synchronized void reasoningStarts(ActivityAgentEvent event) {
		super.reasoningStarts(event);
		_reasoningStarts.put(event.getAgent(), new Long(System.nanoTime()));
	}

	public synchronized void reasoningFinished(ActivityAgentEvent event) {
		super.reasoningFinished(event);
		getAgentClassInfo(getObjectClassDeclaration(event.getAgent()))._reasoningTime += millisSince((Long) _reasoningStarts.remove(event.getAgent()));
	}

	public synchronized void actingStarts(ActivityAgentEvent event) {
		super.actingStarts(event);
		_actingStarts.put(event.getAgent(), new Long(System.nanoTime()));
	}

	public synchronized void actingFinished(ActivityAgentEvent event) {
		super.actingFinished(event);
		double millis = millisSince((Long) _actingStarts.remove(event.getAgent()));
		IObjectClassDeclaration objectClassDeclaration = getObjectClassDeclaration(event.getAgent());
		getAgentClassInfo(objectClassDeclaration)._actionTime += millis;
		// The activity is the last leaf announced for the agent; without one, the time counts for
		// the class only.
		IActivityGraphLeaf leaf = (IActivityGraphLeaf) _currentLeafs.get(event.getAgent());
		if (leaf != null) {
			Map infos = (Map) _activityInfos.get(objectClassDeclaration);
			if (infos == null) {
				infos = new HashMap();
				_activityInfos.put(objectClassDeclaration, infos);
			}
			// Keyed by the leaf's declaration, so all leaves of one declaration add to the same
			// time.
			ActivityInfo info = (ActivityInfo) infos.get(leaf.getActivityGraphLeafDeclaration());
			if (info == null) {
				info = new ActivityInfo();
				infos.put(leaf.getActivityGraphLeafDeclaration(), info);
			}
			info._time += millis;
		}
	}

	public synchronized void currentActivityGraphLeafChanged(CurrentActivityGraphLeafChangedEvent event) {
		super.currentActivityGraphLeafChanged(event);
		// Replaces the previous leaf; a null new leaf stops activity timing for this agent.
		_currentLeafs.put(event.getAgent(), event.getNewActivityGraphLeaf());
	}

}
