/*
 * Keeps one agent's holon memberships, mapping each HolonId to the head object and to the role the
 * agent plays there, plus a list of holon types that an assertion in setHead limits to one
 * membership per type. setHead and setRole record a membership, and removeFrom undoes the head,
 * role and type entries together. The type of a HolonId is always looked up in
 * HolonObjectRegistry, so the id must be registered there when a membership is added or removed.
 * Competency calls are forwarded to the manager passed in at construction. Offers, offer
 * confirmations and request answers sit in three separate communication centres, where they are
 * pushed and later polled or popped.
 */
package de.daltalia.ki.mas.holon.feature;

import de.daltalia.ki.mas.basics.feature.AbstractObjectFeature;
import de.daltalia.ki.mas.basics.feature.IFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.entity.object.world.IWorld;
import de.daltalia.ki.mas.holon.feature.auxiliary.factories.ICompetencyManager;
import de.daltalia.ki.mas.holon.feature.head.function.HolonObjectRegistry;
import de.daltalia.ki.mas.holon.feature.subs.function.sema.SemaphoreManager;
import de.daltalia.ki.mas.holon.feature.types.Competency;
import de.daltalia.ki.mas.holon.feature.types.HolonId;
import de.daltalia.ki.mas.holon.feature.types.HolonType;
import de.daltalia.ki.mas.holon.feature.types.Offer;
import de.daltalia.ki.mas.holon.feature.types.Role;
import de.daltalia.ki.mas.holon.feature.types.Skill;
import de.daltalia.ki.mas.holon.tools.AlreadyInRoleException;
import de.daltalia.ki.mas.holon.tools.CommunicationCenterActive;
import de.daltalia.ki.mas.holon.tools.CommunicationCenterPassive;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.util.Info6Assert;
import de.daltalia.ki.util.collection.CollectionsHelper;
import de.daltalia.ki.util.functions.IMapFunction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * @model-interface
 */
public class SubholonObjectFeature extends AbstractObjectFeature implements
ICompetencyManager {
	private static final long serialVersionUID = 1L;

	// obligatory attributes
	private IObject _sim;

	// attributes
	private HashMap _id2head;
	/**
	 * Keyed by HolonId like _id2head; isMember(HolonId) counts a membership only when both maps
	 * hold the id.
	 */
	private HashMap _id2role;

	/**
	 * Replaced on every initialize, so reset also discards all semaphore state.
	 */
	private SemaphoreManager _semaphoreManager;
	/**
	 * Set only in the constructor and not touched by initialize, so competencies survive a reset.
	 */
	private ICompetencyManager _competencyManager;

	/**
	 * Needed for management of type membership consistency.
	 */
	private List _typeList;

	public SubholonObjectFeature(IObject sim,
			IWorld world, ICompetencyManager comps) {
		// call super()
		super();

		// obligatory attributes
		_sim = sim;
		_competencyManager = comps;

		// initialize other attributes
		initialize();
	}

	/**
	 * A RuntimeException for one holon is ignored; the holons after it are still told that this
	 * object died.
	 */
	public void objectDied(IObject sim) {
		// For each HolonId this agent holds, the head's HeadholonObjectFeature is asked to drop
		// sim from that holon.
		Iterator ids = getHolonIds();
		while (ids.hasNext()) {
			HolonId id = (HolonId) ids.next();
			try {
				HeadholonObjectFeature headFeature = (HeadholonObjectFeature) getHead(
						id).getObjectFeature(HeadholonObjectFeature.class);
				headFeature.removeSubholon(id, sim);
			} catch (RuntimeException e) {
				// ignored
			}
		}

	}

	public ICompetencyManager getCompetencyManager() {
		return _competencyManager;
	}

	/**
	 * Called by both the constructor and reset; _sim must already be assigned because the new
	 * SemaphoreManager is built from it.
	 */
	private void initialize() {
		_id2head = new HashMap();
		_id2role = new HashMap();
		_typeList = new ArrayList();
		_semaphoreManager = new SemaphoreManager(_sim);
	}

	public SemaphoreManager getSemaphoreManager() {
		return _semaphoreManager;
	}

	// implemented abstract methods
	public String getName() {
		return "Subholon";
	}

	// implemented methods
	public IFeatureClassDeclaration getFeatureClassDeclaration() {
		return SubholonFeatureClassDeclaration.getInstance();
	}

	/**
	 * @model-interface
	 * 
	 * Removed from all holons.
	 */
	public void reset(IExecuteFunctionArgs executeFunctionArgs)
			throws SimulationRuntimeException {
		// Clears memberships only on this side; heads are not told, and the three communication
		// centres are field initialisers outside initialize, so queued offers and answers remain.
		initialize();
	}

	// public methods
	public boolean isMember(HolonId id) {
		// Needs both a head and a role for id: after setHead but before setRole this returns
		// false.
		if (id == null)
			return false;
		if (getHead(id) == null)
			return false;

		if (getRole(id) != null)
			return true;
		return false;
	}

	public boolean isMemberInInstanceOfType(HolonType holonType) {
		// The default type means "any type": with type list [A] it returns true, with an empty
		// list false.
		if (HolonType.getDefaultType().equals(holonType)) {
			if (getTypeList().size() > 0)
				return true;
			return false;
		}

		return getTypeList().contains(holonType);
	}

	private List getTypeList() {
		return _typeList;
	}

	public boolean isRoleInHolon(Role role, HolonId id) {
		// Precondition: this agent already has a role in id, since equals is called on the stored
		// role.
		return getRole(id).equals(role);
	}

	public IObject getHead(HolonId id) {
		return (IObject) _id2head.get(id);
	}

	public void setHead(HolonId id, IObject head) {
		// head.getName() is built into the message on every call, so head must not be null;
		// getTypeFromId requires id to be registered in HolonObjectRegistry.
		Info6Assert.assertNull("Head " + head.getName()
				+ " already set in " + id + ".", _id2head.get(id));
		_id2head.put(id, head);
		Info6Assert.assertFalse("Agent '" + _sim.getName()
				+ "' cannot be cast to same HolonType '" + getTypeFromId(id)
				+ "' more than once.\nHead of that HolonType is '"
				+ head.getName() + "'", getTypeList().contains(
						getTypeFromId(id)));
		// One type entry per membership; removeFrom takes exactly one occurrence back out.
		getTypeList().add(getTypeFromId(id));
	}

	public Role getRole(HolonId id) {
		Info6Assert.assertNotNull(id);
		return (Role) _id2role.get(id);
	}

	public void setRole(HolonId id, Role role) {
		Info6Assert.assertNotNull(id);

		// Rejects a second role in the same holon, and also a role equal to one held in any other
		// holon: with R in holon 1, setRole(2, R) throws "Other HolonId.".
		if (getRole(id) != null)
			throw new AlreadyInRoleException("Already in Holon with id " + id);
		else if (_id2role.values().contains(role))
			throw new AlreadyInRoleException("Other HolonId.");
		_id2role.put(id, role);
	}

	private HolonType getTypeFromId(HolonId id) {
		// Resolves the holon through the registry singleton and reads its type.
		return HolonObjectRegistry.getInstance().getHolonObject(id).getType();
	}

	/**
	 * only use in a controlled fashion (terminatingHolonByHead)
	 */
	public void removeFrom(HolonId id) {
		// The remove calls are the assertion arguments, so Java evaluates them before each check;
		// head, role and type must all exist for id. List.remove drops only the first equal type,
		// and the final check confirms no second copy remains.
		Info6Assert.assertNotNull(id);

		// Remove from administration...
		Info6Assert.assertNotNull(_id2head.remove(id));
		Info6Assert.assertNotNull(_id2role.remove(id));
		Info6Assert.assertTrue(getTypeList().contains(getTypeFromId(id)));
		Info6Assert.assertTrue(getTypeList().remove(getTypeFromId(id)));
		Info6Assert.assertFalse(getTypeList().contains(getTypeFromId(id)));
	}

	/**
	 * Removes this subholon from the holon terminated by its head.
	 */
	public void terminatingHolonByHead(HolonId id) {
		removeFrom(id);
	}

	/**
	 * The role is ignored; the membership in the holon is removed entirely.
	 */
	public void removeRole(HolonId id, Role role) {
		removeFrom(id);
	}

	public SubholonObjectFeaturePanel createHolonPanel() {
		return new SubholonObjectFeaturePanel(this);
	}

	public Iterator getHolonIds() {
		// The iterator is backed by the map, so calling removeFrom while iterating makes the next
		// step throw ConcurrentModificationException.
		return _id2head.keySet().iterator();
	}

	public Iterator getCompetencies() {
		return getCompetencyManager().getCompetencies();
	}

	public Competency getCompetency(Skill skill) {
		return getCompetencyManager().getCompetency(skill);
	}

	public void addCompetency(Competency comp) {
		getCompetencyManager().addCompetency(comp);
	}

	public void removeCompetency(Competency comp) {
		getCompetencyManager().removeCompetency(comp);
	}

	// public methods implemented by ICompetencyManager
	public List getSkills() {
		return getCompetencyManager().getSkills();
	}

	public boolean hasSkill(Skill skill) {
		return getCompetencyManager().getSkills().contains(skill);
	}

	public double getQualityOfSkill(Skill skill) {
		// A skill with no competency yields quality 0.
		Competency competency = getCompetency(skill);
		if (competency != null)
			return competency.getQuality();
		else
			return 0;
	}

	public void removeCompetencyViaSkill(Skill skill) {
		getCompetencyManager().removeCompetencyViaSkill(skill);
	}

	public ICompetencyManager copyStructure() {
		return getCompetencyManager().copyStructure();
	}

	public boolean containsSkill(Skill skill) {
		return getCompetencyManager().containsSkill(skill);
	}

	public Iterator getHeads() {
		// Snapshot in HolonId iteration order; a head leading several of this agent's holons
		// appears once per holon.
		ArrayList result = new ArrayList();
		Iterator holonIds = getHolonIds();
		while (holonIds.hasNext()) {
			HolonId id = (HolonId) holonIds.next();
			result.add(getHead(id));
		}
		return result.iterator();
	}

	public boolean isMember() {
		// True after at least one setHead; roles are not checked here.
		if (getTypeList().size() > 0)
			return true;
		return false;
	}


	/**
	 * Offers pushed by heads, queued per holon type and role.
	 */
	private CommunicationCenterPassive _commCenterPassive = new CommunicationCenterPassive();

	/**
	 * Confirmations to offers, stored per head object.
	 */
	private CommunicationCenterActive _commCenterPassiveConfirmations = new CommunicationCenterActive();

	public boolean isOfferAvailable(HolonType holonType, Role role){
		return _commCenterPassive.isMessageAvailable(holonType, role);
	}

	public List popOfferers(HolonType holonType, Role role){
		// Pops all offers for the pair and returns one offerer per popped offer.
		return CollectionsHelper.map(popOffers(holonType, role), new IMapFunction() {
			public Object map(Object obj) throws Exception {
				return ((Offer) obj).getOfferer();
			}
		});
	}

	public List popOffers(HolonType holonType, Role role){
		// Removes every queued offer for this type and role; the assertion checks that none is
		// left.
		List popSenders = _commCenterPassive.popMessages(holonType, role);
		Info6Assert.assertTrue(
				_commCenterPassive.getMessages(holonType, role, false).size() == 0);
		return popSenders;
	}

	public double getOfferValue(Offer object){
		return object.getValue();
	}

	public IObject getOfferOfferer(Offer object){
		return object.getOfferer();
	}

	public void pushOffer(IObject offeringHead, HolonType holonType,
			Role role) {
		// Offer without a value; the overload below also carries a value.
		_commCenterPassive.pushMessage(new Offer(offeringHead), holonType, role);
	}

	public void pushOffer(IObject currentAgent, Double value,
			HolonType holonType, Role role) {
		_commCenterPassive.pushMessage(new Offer(currentAgent, value), holonType, role);
	}

	/**
	 * @model-interface
	 */
	public void pushConfirmOffer(IObject head, HolonId holonId) {
		_commCenterPassiveConfirmations.answerToRequest(head, holonId);
	}

	/**
	 * @model-interface
	 */
	public boolean wasConfirmOfferReceived(IObject object) {
		return _commCenterPassiveConfirmations.wasRequestAnswered(object);
	}

	/**
	 * @model-interface
	 */
	public Object getOfferConfirmation(IObject object) {
		// Reads the confirmation without removing it; popOfferConfirmation removes it.
		return (HolonId) _commCenterPassiveConfirmations
				.getRequestAnswer(object);
	}

	/**
	 * @model-interface
	 */
	public HolonId popOfferConfirmation(IObject object) {
		return (HolonId) _commCenterPassiveConfirmations
				.popRequestAnswer(object);
	}


	/**
	 * Answers to this agent's own role requests, stored per head and separate from offer
	 * confirmations.
	 */
	private CommunicationCenterActive _commCenterActive = new CommunicationCenterActive();

	public boolean wasRequestAnswered(IObject head) {
		return _commCenterActive.wasRequestAnswered(head);
	}

	public HolonId getRequestAnswer(IObject head) {
		return (HolonId) _commCenterActive.getRequestAnswer(head);
	}

	public HolonId popRequestAnswer(IObject head) {
		return (HolonId) _commCenterActive.popRequestAnswer(head);
	}

	public void answerToRequest(IObject head, HolonId holonId) {
		_commCenterActive.answerToRequest(head, holonId);
	}

	/**
	 * Prints out a list of all offers currently in the systems.
	 */
	public void printOffersInSystem() {
		_commCenterPassive.printOffersInSystem();
	}
}
