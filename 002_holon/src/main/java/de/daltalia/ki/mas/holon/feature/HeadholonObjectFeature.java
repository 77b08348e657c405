/*
 * Holds one agent's role as head of holons. It keeps a map from holon id to HolonObject, plus a
 * list of the holon types it heads; addHolonObject and removeHolonObject keep the two in step by
 * looking each type up in HolonObjectRegistry. Queries resolve a holon by id and map the roles it
 * returns for a concern onto its member agents. Requests from agents arrive through a passive
 * communication center. Offers the head sends are remembered by type and role, and their answers
 * come back through an active center. reset recomputes, per holon type, which body-variable
 * positions form that type's abstraction level; objectDied notifies members and unregisters every
 * headed holon.
 */
package de.daltalia.ki.mas.holon.feature;

import de.daltalia.ki.mas.basics.feature.AbstractObjectFeature;
import de.daltalia.ki.mas.basics.feature.IFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.entity.body.IBody;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.entity.object.agent.IAgent;
import de.daltalia.ki.mas.entity.variable.BodyVariableInstanceDeclarationList;
import de.daltalia.ki.mas.entity.variable.IBodyVariableInstanceDeclaration;
import de.daltalia.ki.mas.holon.feature.head.function.HolonObjectFactory;
import de.daltalia.ki.mas.holon.feature.head.function.HolonObjectRegistry;
import de.daltalia.ki.mas.holon.feature.types.Concern;
import de.daltalia.ki.mas.holon.feature.types.HolonId;
import de.daltalia.ki.mas.holon.feature.types.HolonObject;
import de.daltalia.ki.mas.holon.feature.types.HolonType;
import de.daltalia.ki.mas.holon.feature.types.Role;
import de.daltalia.ki.mas.holon.tools.CommunicationCenterActive;
import de.daltalia.ki.mas.holon.tools.CommunicationCenterPassive;
import de.daltalia.ki.mas.holon.tools.IntVector;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.mas.util.declaration.IDeclarationList;
import de.daltalia.ki.util.Info6Assert;
import de.daltalia.ki.util.collection.CollectionsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class HeadholonObjectFeature extends AbstractObjectFeature {
	
	private static final long serialVersionUID = 1L;

	/**
	 * The owning object; updateIndizesOfAbstractionLevel casts it to IAgent, so reset requires it
	 * to be an agent.
	 */
	private IObject _sim;

	private HashMap _id2holonObject = new HashMap();
	
	/**
	 * One entry per headed holon with duplicates kept, so heading two holons of one type adds that
	 * type twice and removing one holon leaves the other counted.
	 */
	private List _typelist = new ArrayList(); 
	
	
	private final HeadholonObjectFeatureClassDeclaration _objectFeatureDecl;
	
	private HeadholonObjectFeaturePanel _headholonObjectFeaturePanel;
	
	
	public HeadholonObjectFeature(IObject sim, HeadholonObjectFeatureClassDeclaration declarationOfObjectFeature) {
		super();
		_sim = sim;
		_objectFeatureDecl = declarationOfObjectFeature;
	
		// Only the holon maps are set up here; abstraction indices are computed by reset, so
		// getIndizesOfAbstrationListForType returns null for every type until reset has run.
		initialize();

	}
	public void reset(IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
		initialize();
		updateIndizesOfAbstractionLevel();
	}

	
	
	
	/**
	 * Replaces the holon map and type list with new ones; the index mapper, offer memory and both
	 * communication centers keep their contents.
	 */
	private void initialize() {

		_id2holonObject = new HashMap();
		_typelist = new ArrayList();
	}
	public String getName() {
		return "Headholon";
	}
	public IFeatureClassDeclaration getFeatureClassDeclaration() {
		return HeadholonFeatureClassDeclaration.getInstance();
	}

	
	
	
	public HolonObject getHolonObject(HolonId id){
		return (HolonObject) _id2holonObject.get(id);
	}
	
	
	
	
	public void addHolonObject(HolonObject object){
		Info6Assert.assertNotNull(object);
		// no duplicate holon ids in this map
		Info6Assert.assertTrue(!_id2holonObject.containsKey(object.getId()));
		
		_id2holonObject.put(object.getId(), object);


		// The type comes from HolonObjectRegistry rather than from the object itself, so the holon
		// must already be registered there before it is added here.
		getTypeList().add(getTypeFromId(object.getId()));
	}
	
	private HolonType getTypeFromId(HolonId id){
		return HolonObjectRegistry.getInstance().getHolonObject(id).getType();
	} 
	
	public void removeHolonObject(HolonId id){
		Info6Assert.assertNotNull(id);
		_id2holonObject.remove(id);
		// The registry is read after the local removal, so the id must still be registered at this
		// point; objectDied unregisters only after calling this.
		HolonType type = getTypeFromId(id);
		if (type == null) return;
		// List.remove drops a single occurrence, so a type headed by two holons stays listed once.
		getTypeList().remove(type);
	}
	
	
	
	
	public boolean isHead(HolonId id){
		if (id == null) return false;
		if (getHolonObject(id) != null)
			return true;
		return false;
	}
	
	
	public boolean isHead(){
		if (getTypeList().size() > 0) 
			return true;
		return false;
	}
	
	
	
	
	public List getAgentsConcerningCommunication(Role role, Concern co, HolonId id){
		Info6Assert.assertNotNull(role);
		Info6Assert.assertNotNull(co);
		Info6Assert.assertNotNull(id);
		HolonObject holon = getHolonObject(id);
		Info6Assert.assertNotNull(holon);
		return mapRolesToAgents(holon.getRolesConcerningCommunication(role, co), holon);
	}
	
	
	
	public List getAgentsConcerningCommunication(Concern co, HolonId id){
		Info6Assert.assertNotNull(co);
		Info6Assert.assertNotNull(id);
		HolonObject holon = getHolonObject(id);
		Info6Assert.assertNotNull(holon);
		return mapRolesToAgents(holon.getRolesConcerningCommunication(co), holon);
	}

	
	
	
	public Object getAgentsConcerningResource(Concern co, HolonId id){
		Info6Assert.assertNotNull(co);
		Info6Assert.assertNotNull(id);
		HolonObject holon = getHolonObject(id);
		Info6Assert.assertNotNull(holon);
		return mapRolesToAgents(holon.getRolesConcerningResource(co), holon);
	}
	
	
	
	
	/**
	 * Concatenates the agents of each role in rolesList order, so an agent holding two listed
	 * roles appears twice; a null holon yields the shared empty list.
	 */
	private List mapRolesToAgents(List rolesList, HolonObject holon) {
		if (holon == null)
			return CollectionsHelper.EMPTY_LIST;
		
		ArrayList result = new ArrayList();
		for (Iterator roles = rolesList.iterator(); roles.hasNext();) {
			Role role = (Role) roles.next();
			CollectionsHelper.addAll(result,holon.getAgentsWithRole(role));
		}
		return result; 
	}



	
	
	public List getAgentsConcerningResource(Role role, Concern co, HolonId id){
		Info6Assert.assertNotNull(role);
		Info6Assert.assertNotNull(co);
		Info6Assert.assertNotNull(id);
		HolonObject holon = getHolonObject(id);
		Info6Assert.assertNotNull(holon);
		return mapRolesToAgents(holon.getRolesConcerningResources(role, co), holon);
	}

	
	
	
	
	
	
	
	
	/**
	 * For each holon type known to HolonObjectFactory, collects the positions i in the body's
	 * variable list whose class declaration is in that type's abstraction-level list. For example,
	 * if variables 0 and 2 match, the type maps to [0, 2]; a type with no match maps to an empty
	 * vector.
	 */
	private void updateIndizesOfAbstractionLevel(){
		IBody b = ((IAgent) _sim).getBody();
		BodyVariableInstanceDeclarationList bvidl = b.getBodyInstanceDeclaration().getBodyVariableInstanceDeclarationList();
		
		
		Iterator holontypes = HolonObjectFactory.getInstance().getHolonTypes();
		
		
		while (holontypes.hasNext()) {
			HolonType currentType = (HolonType) holontypes.next();
			
			IntVector inV = new IntVector();
			
			for (int i = 0; i < bvidl.getSize(); i++) {
				IBodyVariableInstanceDeclaration bvid = (IBodyVariableInstanceDeclaration) bvidl.get(i);
				
				if (getAbstractionLevelDeclarationListForType(currentType).contains(bvid.getBodyVariableClassDeclaration())){

					inV.add(i);

				}
				
			}
			setIndizesOfAbstrationListForType(inV, currentType);

		}
	
}




/**
 * Not cleared by initialize, so an entry from an earlier reset stays until the next reset
 * overwrites that type.
 */
private final HashMap _type2IndexMapper = new HashMap();

	private void setIndizesOfAbstrationListForType(IntVector inV, HolonType currentType) {
		_type2IndexMapper.put(currentType, inV);
		
}


	public IntVector getIndizesOfAbstrationListForType(HolonType currentType) {
		return (IntVector) _type2IndexMapper.get(currentType);
	}


	private HeadholonObjectFeatureClassDeclaration getObjectFeatureClassDeclaration() {
		return _objectFeatureDecl;
	}
	private IDeclarationList getAbstractionLevelDeclarationListForType(HolonType currentType) {
		return getObjectFeatureClassDeclaration().getAbstractionLevelDeclarationListForType(currentType);
	}

	
	
	/**
	 * The id must name a headed holon, since getHolonObject returns null for an unknown id and the
	 * next line dereferences it.
	 */
	public boolean removeSubholon(HolonId id, IObject agent) {
		HolonObject holon = getHolonObject(id);
		return holon.removeSubholon(agent);
	}


	
	public void removeSubholonForRole(HolonId id, IObject agent, Role role) {
		HolonObject holon = getHolonObject(id);
		holon.removeSubholonForRole(agent, role);
		
	}
	public Iterator getHolonIds() {
		return _id2holonObject.keySet().iterator();
		
	}
	public HeadholonObjectFeaturePanel getHolonPanel() {
		if (_headholonObjectFeaturePanel == null)
			_headholonObjectFeaturePanel = new HeadholonObjectFeaturePanel(this);
		
		return _headholonObjectFeaturePanel;
	}
	public IObject getIObject() {
		return _sim;
	}





	public boolean isMember(IObject agent, HolonId currentId) {
		Info6Assert.assertNotNull(agent);
		Info6Assert.assertNotNull(currentId);
		HolonObject holonObject = getHolonObject(currentId);
		if (holonObject == null) return false;
		return holonObject.isMemberOfHolon(agent);
	}
	
	
	/**
	 * The default type acts as a wildcard: heading a holon of any type counts.
	 */
	public boolean isHeadOfInstanceOfType(HolonType holonType){
		Info6Assert.assertNotNull(holonType);
		if (HolonType.getDefaultType().equals(holonType)) {
			if (getTypeList().size() > 0)
				return true;
			return false;
		}
		
		
		return getTypeList().contains(holonType);
	}
	private List getTypeList() {
		return _typelist;
	}

	// for communication
	private CommunicationCenterPassive _commCenterPassive = new CommunicationCenterPassive();
	
	/**
	 * Stored in the passive center by type and role until popRequests takes them out.
	 */
	public void pushRequest(IObject requestingAgent, HolonType type, Role role){
		_commCenterPassive.pushMessage(requestingAgent, type, role);
	}
	public boolean isRequestAvailable(HolonType type, Role role) {
		return _commCenterPassive.isMessageAvailable(type, role);
	}

	/**
	 * @return Object containing all messages.
	 */
	public Object popRequests(HolonType type, Role role){
		return _commCenterPassive.popMessages(type, role);
	}
	
	
	
	
	// to realize the communication in the other direction: head to subholons
	private CommunicationCenterActive _commCenterActive = new CommunicationCenterActive();

	
	public boolean wasOfferAnswered(IObject sub) {
		return _commCenterActive.wasRequestAnswered(sub);
	}

	public boolean wasOfferAnswered() {
		return _commCenterActive.wasRequestAnswered();
	}

	/**
	 * True as soon as any remembered recipient of an offer for this type and role has answered.
	 */
	public boolean wasOfferAnswered(HolonType type, Role role) {
		for (Iterator recipients = getRecipientsOfOfferFromTypeAndRole(type, role); recipients.hasNext();) {
			IObject sub = (IObject) recipients.next();
			if (wasOfferAnswered(sub)){
				return true;
			}
		}
		return false;
	}
	

	/**
	 * An answer that is present but null is not affirmative, so that recipient is left out here
	 * but is still counted by getAllOfferAnswerers.
	 */
	public List getAffirmativeOfferAnswerers(HolonType type, Role role){
		List result = new ArrayList();
	
		for (Iterator recipients = getRecipientsOfOfferFromTypeAndRole(type, role); recipients.hasNext();) {
			IObject sub = (IObject) recipients.next();
			if (wasOfferAnswered(sub) && getOfferAnswer(sub) != null){
				result.add(sub);
			}
		}
		 
		return result;
	}
	


	
	private List getAllOfferAnswerers(HolonType type, Role role){
		List result = new ArrayList();
		
		for (Iterator recipients = getRecipientsOfOfferFromTypeAndRole(type, role); recipients.hasNext();) {
			IObject sub = (IObject) recipients.next();
			if (wasOfferAnswered(sub)){
				result.add(sub);
			}
		}
		return result;
	}
	
	
	/**
	 * First forgets each affirmative answerer, then removeAllOffers forgets those that answered
	 * with null, so afterwards no remembered recipient has an answer. Recipients that never
	 * answered stay remembered, and the answers themselves remain in the active center.
	 */
	public List popOfferAnswers(HolonType type, Role role){
		List answerers = getAffirmativeOfferAnswerers(type, role);
		for (Iterator it = answerers.iterator(); it.hasNext();) {
			IObject answerer = (IObject) it.next();
			
			Info6Assert.assertTrue(removeOffers(answerer, type, role));
			
		}
		removeAllOffers(type, role);
		Info6Assert.assertTrue(getAllOfferAnswerers(type, role).size() == 0);
		return answerers;
	}
	
	
	/**
	 * Forgets the offer for this type and role, then takes the answer out of the active center;
	 * the cast requires that answer to be an IObject.
	 */
	public IObject popOfferAnswer(IObject answerer, HolonType type, Role role) {
		removeOffers(answerer, type, role);
		return (IObject) _commCenterActive.popRequestAnswer(answerer);
	}
	public Object getOfferAnswer(IObject sub){
		return _commCenterActive.getRequestAnswer(sub);
	}
	public void answerToOffer(IObject answerer, Object answer) {
		_commCenterActive.answerToRequest(answerer, answer);
	}

	
	
	
	// if an agent is head of a holon with subholons this has to be updated
	public void objectDied(IObject object) {
		// iterate over a copy, the holon objects are removed inside the loop
		Iterator holonIds = new ArrayList(_id2holonObject.keySet()).iterator();
		
		// A runtime failure outside the per-member catch ends the whole loop, so holons after the
		// failing one stay in the map and the registry.
		try {
			
			while (holonIds.hasNext()) {
				
				HolonId holonId= (HolonId) holonIds.next();
				
				HolonObject holon = getHolonObject(holonId);
				// Each member's subholon feature is told the holon id before the head forgets the
				// holon.
				for (Iterator subholons = holon.getMembersAsAgents(); subholons.hasNext();) {
					IObject subholon = (IObject) subholons.next();
					try {
						SubholonObjectFeature subFeature = (SubholonObjectFeature)subholon.getObjectFeature(SubholonObjectFeature.class);
						subFeature.terminatingHolonByHead(holon.getId());
					} catch (RuntimeException e) {
						// the other members are still told, and the holon is still removed
					}
				}
				
				// remove the holonobject-list-entry
				removeHolonObject(holon.getId());
				// Must come after removeHolonObject, because that call still reads the holon's
				// type from the registry.
				HolonObjectRegistry.getInstance().unregisterHolonObject(holon.getId());
				
				
			}
			
		} catch (RuntimeException e) {
		}
		
	}
	/**
	 * Members are gathered holon by holon, so an agent in two headed holons appears twice.
	 */
	public Iterator getSubHolons() {
		List result = new ArrayList();
		
		Iterator holonIds = getHolonIds();
		while (holonIds.hasNext()) {
			HolonId id = (HolonId) holonIds.next();
			HolonObject holon = getHolonObject(id);
			result.addAll(holon.getMembersAsAgentsAsList());
		}
		return result.iterator();
	}

	private HashMap _offerMemory = new HashMap();
	
	
	// key for remembering offers by type and role
	class Cont{
		private final Role _role;
		private final HolonType _type;
		
		
		
		
		/**
		 * hashCode sums both hashes and equals compares both fields, so keys built from equal type
		 * and role find the same entry; role and type must be non-null for hashCode to work.
		 */
		public Cont(HolonType type, Role role) { // NOT default but real type and role!!
			_type = type;
			_role = role;
		}
		public Role getRole() {return _role;}
		public HolonType getType() {return _type;}
		
		public int hashCode() {
			return _role.hashCode() + _type.hashCode();
		}
		public boolean equals(Object obj) {
			if (obj instanceof Cont && ((Cont)obj).getRole().equals(this.getRole()) && ((Cont)obj).getType().equals(this.getType())) 
				return true;
			
			return false;
		}
		public String toString() {
			return "Type: " + _type.toString() + ", Role: " + _role.toString();
		}
		
	}
	
	/**
	 * Default role and type are rejected because lookups use the exact type and role; a sub
	 * offered twice is listed twice.
	 */
	public void rememberOffer(IObject sub, HolonType type, Role role) {
		Info6Assert.assertFalse(Role.getDefaultRole().equals(role));
		Info6Assert.assertFalse(HolonType.getDefaultType().equals(type));
		Cont key = new Cont(type,role);
		if (_offerMemory.get(key) == null){
			_offerMemory.put(key, new ArrayList());
		}
		((List)_offerMemory.get(key)).add(sub);
	}

	/**
	 * Returns an iterator over the live list, so callers change the offer memory only while
	 * iterating over a separate collected list, as popOfferAnswers and removeAllOffers do.
	 */
	private Iterator getRecipientsOfOfferFromTypeAndRole(HolonType type,Role role) {
		Cont key = new Cont(type,role);
		
		
		
		if (_offerMemory.get(key) == null){
			return CollectionsHelper.EMPTY_ITERATOR;
		}
		
		return ((List)_offerMemory.get(key)).iterator();
	}

	// offers to all agents that answered will be forgotten
	private void removeAllOffers(HolonType type, Role role) {
		for (Iterator answerers = getAllOfferAnswerers(type,role).iterator(); answerers.hasNext();) {
			IObject sub = (IObject) answerers.next();
			removeOffers(sub, type, role);
		}
	}

	/**
	 * Returns whether sub was listed; only one occurrence is removed per call.
	 */
	private boolean removeOffers(IObject sub, HolonType type, Role role) {
		Cont key = new Cont(type,role);
		List recipients = (List) _offerMemory.get(key);
		if (recipients != null)
			return recipients.remove(sub);
		return false;
	}

	
	public void printOffersInSystem(){
		_commCenterPassive.printOffersInSystem();
	}
	
	public void printOfferMemory(){
		System.out.println("\tMemory:\n\t\t" + _offerMemory);
	}

	
}
