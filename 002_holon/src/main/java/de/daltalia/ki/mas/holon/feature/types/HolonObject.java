package de.daltalia.ki.mas.holon.feature.types;

import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.holon.feature.dialogs.holonobjecteditor.ChangeableInteger;
import de.daltalia.ki.mas.holon.tools.UniqueIdGenerator;
import de.daltalia.ki.util.Info6Assert;
import de.daltalia.ki.util.collection.CollectionsHelper;
import de.daltalia.ki.util.functions.IPredicateFunction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * In this class all relevant data concerning a holon are stored.
 * This can be the following and is necessary for holon related operations:
 * 
 * <p> The head agent ...
 * (in the scope of holons same as initiator agent -- subholon)
 * 
 * <p> All subholons that are part of the holon ...
 * which agents has which role
 * 
 * <p> Which skills are needed for each subholon ...
 * 
 * <p> Which other agents can be used for performing the resource/communication 
 * related tasks ... (communication interface of the holon)
 * 
 * <p> The different communication/resource related concerns of the agents working for this
 * holon and information which roles are affected by the given concerns.
 * @see Concern
 */
public class HolonObject
{
	////////////////////////////
	// instance data members

	/**
	 * Root of holon aka head agent.
	 */
	private IObject _head;
	
	/**
	 * Map-Map-List data structure for communication related concerns: Second map offers concerns
	 * for a specific role and the list gives the roles that are affected by the concern.
	 */
	private HashMap _roleToCommPartnerViaConcernMapper;

	/**
	 * Same as _roleToCommPartnerViaConcernMapper but for resources.
	 */
	private HashMap _roleToResPartnerViaConcernMapper;

	/**
	 * This structure stores the roles and the needed skills.
	 */
	private HashMap _roleToSkillMapper;

	/** 
	 * To store roles and holons structure in one place. A role specifies which holons are needed
	 * and the holon can be seen as its "implementation".
	 */
	private HashMap _roleToHolonMapper;
	
	/**
	 * List of roles needed in this holon.
	 */
	private List _roles;
	
	/**
	 * ID
	 */
	private HolonId _id;

	/**
	 * Map for cardinalities of roles. Key-role and Value-cardinality of the role.
	 */
	private HashMap _role2CardinalityMapper;
	
	private HolonType _type;

	////////////////////////////
	// constructors

	public HolonObject()
	{
		this(null); // delegate to general constructor
	}
	
	/**
	 * We need at least a head agent to get a holon.
	 * 
	 * @param head the head agent
	 */
	public HolonObject(IObject head)
	{
		// Head may be null here, because the no-argument constructor passes null.
		setHead(head);
		// addRole creates an entry in each of the holon, skill, comm and resource maps, so every
		// listed role always has all four. Cardinalities are only set on request.
		_roleToHolonMapper = new HashMap();
		_roleToSkillMapper = new HashMap();
		_roleToCommPartnerViaConcernMapper = new HashMap();
		_roleToResPartnerViaConcernMapper = new HashMap();
		_role2CardinalityMapper = new HashMap();
		_roles = new ArrayList();
		// The id is drawn from the generator for this instance, so every object, copies included,
		// gets its own id.
		setId(new HolonId(UniqueIdGenerator.getInstance().getId(this)));
	}
	
	////////////////////////////
	// instance methods

	/**
	 * @return the cardinality mapper. Key-role; value-cardinality number.
	 */
	private HashMap getCardinalityMapper()
	{
		return _role2CardinalityMapper;
	}
	
	/**
	 * Sets the needed number of agents for this role
	 * @param role
	 * @param number
	 */
	public void setRequiredNumberOfAgentsInRole(Role role, ChangeableInteger number)
	{		
		// Stores the given ChangeableInteger itself, so whoever passes it in can still change the
		// stored cardinality through it.
		getCardinalityMapper().put(role, number);
	}
	
	/**
	 * Set the needed number of agents.
	 * @param role role for which the value is set
	 * @param number number of agents in this role
	 */
	public void setRequiredNumberOfAgentsInRole(Role role, int number)
	{		
		getCardinalityMapper().put(role, new ChangeableInteger(number));
	}
	
	/**
	 * @param role 
	 * @return returns the number of agents for this role or 0 when the role does not exist.
	 */
	public ChangeableInteger getRequiredNumberOfAgentsInRole(Role role)
	{
		// Reading has a side effect: an unknown role is stored with cardinality 0. The returned
		// object is the stored one, so changing it changes the holon.
		ChangeableInteger result = (ChangeableInteger)getCardinalityMapper().get(role);
		if (result == null)
		{
			ChangeableInteger integer = new ChangeableInteger(0);
			setRequiredNumberOfAgentsInRole(role, integer);
			return integer;
		}
		else
			return result;
	}

	/**
	 * @return returns the actual number of agents cast with the given <code>role</code>.
	 */
	public int getNumberOfAgentsInRole(Role role)
	{
		return getAgentsWithRoleIntern(role).size();
	}
	/**
	 * @return the holonType
	 */
	public HolonType getType()
	{
		return _type;
	}

	/**
	 * @param type the holonType to set
	 */
	public void setType(HolonType type)
	{
		_type = type;
	}
	
	//////////////////////////////////////////////////////////////
	// some basic methods

	public String toString()
	{
		String result = "ID:\n\t" + getId() + "\n";
		result += "Head:\n\t" + getHead() + "\n";

		Iterator iter, holons;
		Role role;
		IObject agent;

		result += "Roles:\n";
		// Each role has entries in both concern maps, created by addRole, so the lookups below
		// find a map.
		iter = getRoles();
		while (iter.hasNext())
		{
			role = (Role)iter.next();
			result += "\t" + role + "\n";
		}

		result += "Roles2Holons:\n";
		iter = getRoles();
		while (iter.hasNext())
		{
			role = (Role)iter.next();
			holons = getAgentsWithRole(role);
			result += "\t" + role + "\n";
			while (holons.hasNext())
			{
				agent = (IObject)holons.next();
				result += "\t\t" + agent.getName() + "\n";
			}
		}
		result += "Roles2Comm:\n";
		iter = getRoles();
		while (iter.hasNext())
		{
			role = (Role)iter.next();
			HashMap map = (HashMap)_roleToCommPartnerViaConcernMapper.get(role);
			result += "\tRole: " + role.getValue() + "\n";
			Iterator keys = map.keySet().iterator();
			while (keys.hasNext())
			{
				Concern concern = (Concern)keys.next();
				result += "\t\tconcern: " + concern.getValue() + "\n";
				Iterator list = getRolesConcerningCommunication(role, concern).iterator();
				while (list.hasNext())
				{
					Role r = (Role)list.next();
					result += "\t\t\t" + r.getValue() + "\n";
				}
			}
		}

		result += "Roles2Res:\n";
		iter = getRoles();
		while (iter.hasNext())
		{
			role = (Role)iter.next();
			HashMap map = (HashMap)_roleToResPartnerViaConcernMapper.get(role);
			result += "\tRole: " + role.getValue() + "\n";
			Iterator keys = map.keySet().iterator();
			while (keys.hasNext())
			{
				Concern concern = (Concern)keys.next();
				result += "\t\tconcern: " + concern.getValue() + "\n";
				Iterator list = getRolesConcerningResources(role, concern).iterator();
				while (list.hasNext())
				{
					Role r = (Role)list.next();
					result += "\t\t\t" + r.getValue() + "\n";
				}
			}
		}
		result += "------------------------------\n";
		return result;
	}

	///////////////////////////////////////////
	// deliver data

	/**
	 * @return the id of this holon
	 */
	public HolonId getId()
	{
		return _id;
	}
	
	/**
	 * @param role new role created
	 */
	public void addRole(Role role)
	{
		Info6Assert.assertFalse(Role.getDefaultRole().getValue() + " not allowed.",
			role.equals(Role.getDefaultRole()));
		// Adding a role twice does nothing and leaves the existing skills, partners and cast
		// agents in place.
		if (!_roles.contains(role))
		{
			_roles.add(role);
			// Every role gets empty containers in all four maps, and the add and lookup helpers
			// rely on them. Cardinality is not created here.
			_roleToHolonMapper.put(role, new ArrayList());
			getSkillMapper().put(role, new ArrayList());
			getCommPartnerMapper().put(role, new HashMap());
			getResPartnerMapper().put(role, new HashMap());
		}
	}

	/**
	 * Removes a role from this holon
	 * @param role
	 */
	public void removeRole(Role role)
	{
		Info6Assert.assertFalse(Role.getDefaultRole().getValue() + " not allowed.",
			role.equals(Role.getDefaultRole()));
		if(_roles.contains(role))
		{
			// Clears the role's own entries, including its cardinality. Lists of other roles that
			// name it as a partner are not touched.
			_roles.remove(role);
			_roleToHolonMapper.remove(role);
			getSkillMapper().remove(role);
			getCommPartnerMapper().remove(role);
			getResPartnerMapper().remove(role);
			getCardinalityMapper().remove(role);
		}
	}

	/**
	 * Iterates all given concerns for this holon.
	 */
	public Iterator getConcerns()
	{
		return _concerns.iterator();
	}

	public void addConcern(Concern concern)
	{
		// a concern of several roles is listed once (the model file gives each concern one id)
		if (!_concerns.contains(concern))
			_concerns.add(concern);
	}
	private HashMap getSkillMapper()
	{
		return _roleToSkillMapper;
	}
	private HashMap getResPartnerMapper()
	{
		return _roleToResPartnerViaConcernMapper;
	}
	private HashMap getCommPartnerMapper()
	{
		return _roleToCommPartnerViaConcernMapper;
	}

	/**
	 * @param role role needing the skill
	 * @param skill the skill aka class of task which can be performed
	 */
	public void addNeededSkillForRole(Role role, Skill skill)
	{
		Info6Assert.assertFalse(Role.getDefaultRole().getValue() + " not allowed.",
			role.equals(Role.getDefaultRole()));
		// The role must have been added through addRole first. Otherwise the assert fails and the
		// skill is dropped.
		if (!getSkillMapper().containsKey(role))
		{
			Info6Assert.fail();
			return;
		}
		List compList = (List)getSkillMapper().get(role);
		if (compList == null)
		{
			compList = new ArrayList();
			getSkillMapper().put(role, compList);
		}
		// Nothing checks for duplicates, so adding the same skill twice lists it twice.
		compList.add(skill);
	}

	/**
	 * @param partner defining communication interface
	 * @param concern related concern
	 * @param role defining role
	 */
	public void removeCommPartnerForConcernInRole(Role partner, Concern concern, Role role)
	{
		removeEntryFromHashMapOfHashMapsOfLists(role, concern, partner,
				getCommPartnerMapper());
	}

	/**
	 * @param partner
	 * @param concern
	 * @param role
	 */
	public void removeResPartnerForConcernInRole(Role partner, Concern concern, Role role)
	{
		removeEntryFromHashMapOfHashMapsOfLists(role, concern, partner,
				getResPartnerMapper());
	}

	private void removeEntryFromHashMapOfHashMapsOfLists(
		Role key1Role, Concern key2Concern, Role value, HashMap map)
	{
		// find correct hash map
		HashMap secMap = (HashMap)map.get(key1Role);
		if (secMap != null)
		{
			List list = (List)secMap.get(key2Concern);
			if (list != null)
			{
				list.remove(value);
			}
		}		
	}

	/**
	 * Adds an communication partner for a given role that has to deal with a concern.
	 * @param partner
	 * @param concern
	 * @param role
	 */
	public void addCommPartnerForConcernInRole(Role partner, Concern concern, Role role)
	{
		addEntryToHashMapOfHashMapOfLists(partner, concern, role, getCommPartnerMapper());
	}

	public void addResPartnerForConcernInRole(Role partner, Concern concern, Role role)
	{
		addEntryToHashMapOfHashMapOfLists(partner, concern, role, getResPartnerMapper());
	}

	/**
	 * Stores all concerns of this holon.
	 */
	private ArrayList _concerns = new ArrayList();
	
	/**
	 * Here primaryKey is the role that owns the entry, concernKey the concern, and entry the
	 * partner role. The caller passes them in that order (partner, concern, role).
	 */
	private void addEntryToHashMapOfHashMapOfLists(Object entry, Object concernKey,
		Object primaryKey, HashMap map)
	{
		// check if role exists
		if (!map.containsKey(primaryKey))
		{
			Info6Assert.fail();
			return;
		}
		
		// get embedded concern map
		HashMap map2 = (HashMap)map.get(primaryKey);
		// if wanted concern does not exist we have to add it
		if (!map2.containsKey(concernKey))
		{
			// addConcernIntern creates the empty partner list and also records the concern in
			// _concerns.
			addConcernIntern((Role)primaryKey, (Concern)concernKey, map);

			if (!_concerns.contains(concernKey))
			{
				addConcern((Concern)concernKey);
			}
		}
		List list = (List)map2.get(concernKey);
		// A partner appears at most once per role and concern.
		if (!list.contains(entry))
		{
			list.add(entry);
		}
	}

	/**
	 * Adds the <code>concern</code> for the communication of <code>role</code>.
	 * @param role
	 * @param concern
	 */
	public void addConcernForCommunication(Role role, Concern concern)
	{
		addConcernIntern(role, concern, _roleToCommPartnerViaConcernMapper); 
	}

	/**
	 * @param role
	 * @param concern
	 */
	public void addConcernForResource(Role role, Concern concern)
	{
		addConcernIntern(role, concern, _roleToResPartnerViaConcernMapper); 
	}
	
	/**
	 * Unlike the partner adders, this adds a missing role itself. Adding the same concern to a
	 * role twice is an assert failure.
	 */
	private void addConcernIntern(Role role, Concern concern, HashMap mapInput)
	{
		HashMap map = (HashMap)mapInput.get(role);
		if (map == null)
		{
			addRole(role);
			map = (HashMap)mapInput.get(role);
		}
		if (map != null)
		{
			if (map.containsKey(concern))
			{
				Info6Assert.fail("Concern " + concern + " already contained.");
			}
			else
			{
				map.put(concern, new ArrayList());
				addConcern(concern);
			}
		}
		else
		{
			Info6Assert.fail("Add role first.");
		}
	}

	private void addEntryToHashMapOfLists(Object entry, Object key, HashMap map)
	{
		if (!map.containsKey(key))
		{
			ArrayList list = new ArrayList();
			map.put(key, list);
		}
		List list = (List)map.get(key);
		if (!list.contains(entry))
		{
			list.add(entry);
		}
	}

	/**
	 * This methods copies the structure and roles of this holon object.
	 * @return a copy of the holon structure of this object (without its role realisation)
	 */
	public HolonObject copyStructure()
	{
		// A new id is generated and the head is left null. Cast agents are not copied, only roles,
		// type, skills, partners and cardinalities.
		HolonObject ho = new HolonObject();
		Iterator roles, skills, iter;
		Role origRole;
		Skill origSkill;
		Concern origConcern;
		List list;
		Role partner;
		
		// copy roles
		roles = getRoles();
		while (roles.hasNext())
		{
			origRole = (Role)roles.next();
			ho.addRole(origRole);
		}

		ho.setType(this.getType());
		
		// copy skill matrix
		roles = getRoles();
		while (roles.hasNext())
		{
			origRole = (Role)roles.next();
			skills = getSkillsNeededForRole(origRole);
			while (skills.hasNext())
			{
				origSkill = (Skill)skills.next();
				ho.addNeededSkillForRole(origRole, origSkill);
			}
		}

		// copy communication matrix
		HashMap map = getCommPartnerMapper();
		roles = getRoles();
		while (roles.hasNext())
		{
			origRole = (Role)roles.next();
			Info6Assert.assertTrue(map.containsKey(origRole));
			HashMap map2 = (HashMap)map.get(origRole);
			Set set2 = map2.keySet();
			Iterator setIter = set2.iterator();
			while (setIter.hasNext())
			{
				origConcern = (Concern)setIter.next();
				// copy
				list = (List)map2.get(origConcern);
				if (list == null)
					continue;
				iter = list.iterator();
				while (iter.hasNext())
				{
					partner = (Role)iter.next();
					// addCommPartnerForConcernInRole creates the concern in the copy on its first
					// partner. A concern with an empty partner list is therefore not copied.
					ho.addCommPartnerForConcernInRole(partner, origConcern, origRole);
				}
			}
		}
		// copy resource matrix
		map = getResPartnerMapper();
		roles = getRoles();
		while (roles.hasNext())
		{
			origRole = (Role)roles.next();
			Info6Assert.assertTrue(map.containsKey(origRole));
			HashMap map2 = (HashMap)map.get(origRole);
			Set set2 = map2.keySet();
			Iterator setIter = set2.iterator();
			while (setIter.hasNext())
			{
				origConcern = (Concern)setIter.next();
				// copy
				list = (List)map2.get(origConcern);
				if (list == null)
					continue;
				iter = list.iterator();
				while (iter.hasNext())
				{
					partner = (Role)iter.next();
					ho.addResPartnerForConcernInRole(partner, origConcern, origRole);
				}
			}
		}
		
		// copy cardinalities
		Iterator keys = getCardinalityMapper().keySet().iterator();
		while (keys.hasNext())
		{
			Role role = (Role)keys.next();
			// The copy receives new ChangeableInteger objects, so changing a cardinality in one
			// leaves the other as it is.
			ho.setRequiredNumberOfAgentsInRole(role, getRequiredNumberOfAgentsInRole(role).getValue());
		}

		return ho;
	}
	
	/**
	 * @param id
	 */
 	private void setId(HolonId id)
	{
		_id = id;
	}
	
	/**
	 * Iterates all holons and looks if the specified result is a subholon in
	 * this holon. When the member was found the associated role is returned.
	 * @param holon Holon that is sub holon of this one.  
	 * @return role of given holon or null when not found.
	 */
	public Role getRoleOf(IObject holon)
	{
		Role result = null;
		final IObject holon2 = holon; 
		Iterator subHolons = _roleToHolonMapper.keySet().iterator();
		Object found =	
			CollectionsHelper.find(subHolons, 
			new IPredicateFunction()
			{
				public boolean isElementOk(Object obj) throws Exception
				{
					if (((List)_roleToHolonMapper.get(obj)).contains(holon2))
						return true;
					else return false;
				}
			});
		result = (Role) found;
		return result;
	}

	/**
	 * @param agent
	 * @return subhologon agent or not
	 */
	public boolean isMemberOfHolon(IObject agent)
	{
		Iterator roleLists = _roleToHolonMapper.values().iterator();
		List list;
		while (roleLists.hasNext())
		{
			list = (List)roleLists.next();
			if (list.contains(agent))
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * @return the head
	 */
	public IObject getHead()
	{
		return _head;
	}

	/**
	 * @param head the head to set
	 */
	public void setHead(IObject head)
	{
		this._head = head;
	}

	/**
	 * Stores a cast between a role needed in this holon and a fitting agent. This allows the
	 * holon to keep track of its members.
	 * An agent may play several roles.
	 * 
	 * @param agent the subholon
	 * @param role associated with this subholon
	 */
	public void castAgentForRole(IObject agent, Role role)
	{
		Info6Assert.assertFalse(Role.getDefaultRole().getValue() + " not allowed.",
			role.equals(Role.getDefaultRole()));
		// Duplicate casts for the same role are ignored. The same agent may still be cast in
		// several roles.
		addEntryToHashMapOfLists(agent, role, _roleToHolonMapper);
	}

	/**
	 * @return an iterator over all holons that are part of the holon (sub holons)
	 */
	public Iterator getMembersAsAgents()
	{
		List list = new ArrayList();
        Iterator holonLists = _roleToHolonMapper.values().iterator();
        List holons;
        while (holonLists.hasNext())
        {
        	holons = (List)holonLists.next();
        	list.addAll(holons);
        }
		return getMembersAsAgentsAsList().iterator();
	}

	/**
	 * @return all agents a part of this holon.
	 */
	public List getMembersAsAgentsAsList()
	{
		// An agent cast in several roles appears once per role in this list.
		List list = new ArrayList();
        Iterator holonLists = _roleToHolonMapper.values().iterator();
        List holons;
        while (holonLists.hasNext())
        {
        	holons = (List)holonLists.next();
        	list.addAll(holons);
        }
		return list;
	}
	
	/**
	 * @return an iterator with all roles of this holon
	 */
	public Iterator getRoles()
	{
		return _roles.iterator();
	}
	
	/**
	 * @param role
	 * @return true when the role is contained, false otherwise
	 */
	public boolean hasRole(Role role)
	{
		Info6Assert.assertFalse(Role.getDefaultRole().getValue() + " not allowed.",
			role.equals(Role.getDefaultRole()));
		
		return _roles.contains(role);
	}
	
	/**
	 * All partners to tell problems that are relevant for this agent and which are responsible
	 * for solving it.
	 * @param currentAgent this agent needs work
	 * @return list (can be empty (!) but never null) with all partners to communicate with.
	 */
	public List getRolesConcerningCommunication(IObject currentAgent, Concern concern)
	{
		return getPartners(currentAgent, concern, _roleToCommPartnerViaConcernMapper);
	}

	/**
	 * @param concern
	 * @return returns all roles who have the concern mixed in
	 */
	public List getRolesConcerningCommunication(Concern concern)
	{
		return getPartnersForConcerning(concern, _roleToCommPartnerViaConcernMapper);
	}
	
	/**
	 * @param concern
	 * @return returns all roles who have the concern mixed in
	 */
	public List getRolesConcerningResource(Concern concern)
	{
		return getPartnersForConcerning(concern, _roleToResPartnerViaConcernMapper);
	}

	private List getPartnersForConcerning(Concern concern, HashMap mapperIn)
	{
		Iterator it = mapperIn.keySet().iterator();
		Role role;
		HashMap map;
		List result = new ArrayList();
		while(it.hasNext())
		{
			role = (Role)it.next();
			map = (HashMap)(mapperIn.get(role));
			// Partners are gathered across all roles with no de-duplication. For example, if two
			// roles both list role X for the concern, X appears twice.
			if(map.get(concern) != null)
			{
				result.addAll((List)map.get(concern));
			}
		}
		return result;
	}

	/**
	 * @param role 
	 * @param co
	 * @return can be empty
	 */
	public List getRolesConcerningCommunication(Role role, Concern co)
	{
		Info6Assert.assertFalse(Role.getDefaultRole().getValue() + " not allowed.",
			role.equals(Role.getDefaultRole()));
		return getPartnersOfRole(co, role, _roleToCommPartnerViaConcernMapper);
	}
	
	/**
	 * All partners to communicate with relevant problems concerning resources.
	 * @param currentAgent
	 * @param concern
	 * @return list (can be empty (!) but never null)
	 */
	public List getRolesConcerningResources(IObject currentAgent, Concern concern)
	{
		return getPartners(currentAgent, concern, _roleToResPartnerViaConcernMapper);
	}

	/**
	 * All roles to communicate with relevant problems concerning resources.
	 * @param role
	 * @param concern
	 * @return list (can be empty (!) but never null)
	 */
	public List getRolesConcerningResources(Role role, Concern concern)
	{
		Info6Assert.assertFalse(Role.getDefaultRole().getValue() + " not allowed.",
			role.equals(Role.getDefaultRole()));
		return getPartnersOfRole(concern, role, _roleToResPartnerViaConcernMapper);
	}

	/**
	 * All skills needed to perform this role.
	 * @param role
	 * @return iterator over all skills
	 */
	public Iterator getSkillsNeededForRole(Role role)
	{
		Info6Assert.assertFalse(Role.getDefaultRole().getValue() + " not allowed.",
			role.equals(Role.getDefaultRole()));
		ArrayList list = (ArrayList)getSkillMapper().get(role);
		if (list != null)
			return list.iterator();
		else
			return CollectionsHelper.EMPTY_ITERATOR;
	}

	/**
	 * Checks if the given skill is needed to perform this role. If no skills are
	 * stored for the role then <code>true</code> will be returned.
	 * @param skill
	 * @param role
	 * @return true when skill is needed for the given role or no skills are stored, false otherwise
	 */
	public boolean isSkillNeededForRole(Skill skill, Role role)
	{
		Info6Assert.assertFalse(Role.getDefaultRole().getValue() + " not allowed.",
			role.equals(Role.getDefaultRole()));
		List list = (ArrayList)getSkillMapper().get(role);
		if (list == null || list.isEmpty())
			return true;
		return list.contains(skill);
	}

	/**
	 * @param role
	 * @return returns an <code>Iterator</code> with concerns or an empty one.
	 */
	public Iterator getConcernsForCommunicationPartnersOfRole(Role role)
	{
		HashMap hashMap = (HashMap)_roleToCommPartnerViaConcernMapper.get(role);
		if (hashMap != null)
		{
			return hashMap.keySet().iterator();
		}
		else
		{
			return CollectionsHelper.EMPTY_ITERATOR;
		}
	}
	
	/**
	 * @param role
	 * @return returns an <code>Iterator</code> with concerns or an empty one.
	 */
	public Iterator getConcernsForResourcePartnersOfRole(Role role)
	{
		HashMap hashMap = (HashMap)_roleToResPartnerViaConcernMapper.get(role);
		if (hashMap != null)
		{
			return hashMap.keySet().iterator();
		}
		else
		{
			return CollectionsHelper.EMPTY_ITERATOR;
		}
	}
	
	/////////////////////////
	// private methods

	/**
	 * @param currentAgent
	 * @param concern
	 * @param mapper
	 * @return can be empty (!) but never null
	 */
	private List getPartners(IObject currentAgent, Concern concern,
		HashMap mapper)
	{
		Role role = getRoleOf(currentAgent);
		return getPartnersOfRole(concern, role, mapper);
	}

	/**
	 * @param concern
	 * @param role
	 * @param mapper
	 * 
	 * @return can be empty but no null
	 */
	private List getPartnersOfRole(Concern concern, Role role, HashMap mapper)
	{
		// role must not be null, because equals is called on it.
		Info6Assert.assertFalse(Role.getDefaultRole().getValue() + " not allowed.",
			role.equals(Role.getDefaultRole()));
		HashMap concernsToPartnerMapper = (HashMap)mapper.get(role);
		if(concernsToPartnerMapper == null)
		{
			return CollectionsHelper.EMPTY_LIST;
		}
		// A null concern means all concerns, and the result merges the partner lists of all of
		// them into a new list.
		if(concern == null)
		{
			List list2;
			List result = new ArrayList();
			Iterator keys = concernsToPartnerMapper.keySet().iterator();
			while (keys.hasNext())
			{
				Object concernKey = keys.next();
				list2 = (List)concernsToPartnerMapper.get(concernKey);
				if(list2 != null)
				{
					result.addAll(list2);
				}
			}
			return result;
		}
		// This is the stored list itself, not a copy. Changing it changes the holon.
		List result = (List)concernsToPartnerMapper.get(concern);
		if(result == null)
		{
			return CollectionsHelper.EMPTY_LIST;
		}
		return result;
	}

	/**
	 * @param agent the agent to remove
	 * @return true if an entry was found
	 */
	public boolean removeSubholon(IObject agent)
	{
		return removeEntryFromHashMapOfListsIterative(agent, _roleToHolonMapper);
	}
	
	/**
	 * Removes the <code>agent</code> from the given <code>role</code>.
	 * @param agent
	 * @param role
	 */
	public void removeSubholonForRole(IObject agent, Role role)
	{
		Info6Assert.assertFalse(Role.getDefaultRole().getValue() + " not allowed.",
			role.equals(Role.getDefaultRole()));
		removeEntryFromHashMapOfLists(role, agent, _roleToHolonMapper);
	}

	/**
	 * Removes the entry from every key's list and reports whether any list held it.
	 */
	private boolean removeEntryFromHashMapOfListsIterative(Object entry, HashMap map)
	{
		Iterator keys = map.keySet().iterator();
		boolean found = false;
		while (keys.hasNext())
		{
			found |= removeEntryFromHashMapOfLists(keys.next(), entry, map);
		}
		return found;
	}
	
	private boolean removeEntryFromHashMapOfLists(Object key, Object entry, HashMap map)
	{
		// The key must be present. A missing key yields a null list.
		List list = (List)map.get(key);
		return list.remove(entry);
	}
	
	/**
	 * @param role
	 * @return an iterator with all agents that have this role, or empty iterator.
	 */
	public Iterator getAgentsWithRole(Role role)
	{
		List result = getAgentsWithRoleIntern(role);
		if (result == null)
		{
			return CollectionsHelper.EMPTY_ITERATOR;
		}
		else
		{
			return result.iterator();
		}
	}
	
	/**
	 * @param role
	 * @return number of agents cast with this role.
	 */
	public int getNumberAgentsWithRole(Role role)
	{
		return getAgentsWithRoleIntern(role).size(); 
	}
	
	/**
	 * @param role
	 * @return returns the list with all agents having this role.
	 */
	private List getAgentsWithRoleIntern(Role role)
	{
		List result = new ArrayList();
		if (role == null)
		{
			return result;
		}
		// The default role stands for all roles, and returns a new list that joins every cast
		// list.
		if (role.equals(Role.getDefaultRole()))
		{
			Iterator roles = getRoles();
			Role roleIntern;
			while (roles.hasNext())
			{
				roleIntern = (Role) roles.next();
				result.addAll((List) _roleToHolonMapper.get(roleIntern));
			}
			return result;
		}
		else
		{
			if ((List) _roleToHolonMapper.get(role) == null)
			{
				return new ArrayList();
			}
			else
			{
				// Returns the stored cast list, so changing it changes the holon's members.
				result = (List) _roleToHolonMapper.get(role);
				return result;
			}
		}
	}
	
	/**
	 * @param role
	 * @param concern
	 */
	public void removeConcernForCommunication(Role role, Concern concern)
	{
		removeFromHashmapOfHashmaps(_roleToCommPartnerViaConcernMapper, role, concern);
	}
	
	/**
	 * @param role
	 * @param concern
	 */
	public void removeConcernForResources(Role role, Concern concern)
	{
		removeFromHashmapOfHashmaps(_roleToResPartnerViaConcernMapper, role, concern);		
	}
	
	private void removeFromHashmapOfHashmaps(HashMap map1, Object key1, Object key2)
	{
		HashMap map = (HashMap)map1.get(key1);
		if (map != null)
		{
			// The partner list of the concern goes with it, while the concern stays in _concerns.
			map.remove(key2);
		}
	}

	/**
	 * Removes the <code>skill</code> from the <code>role</code>.
	 * @param  activeSkill the skill which should be removed
	 * @param  activeRole the role which needed the skill before
	 */
	public void removeSkillForRole(Object activeSkill, Role activeRole)
	{
		removeEntryFromHashMapOfLists(activeRole, activeSkill, _roleToSkillMapper);
	}

	/**
	 * @return an iterator over all skills needed by any role of the holon.
	 */
	public Iterator getAllSkills()
	{
		List result = new ArrayList();
		Iterator iterator = getSkillMapper().keySet().iterator();
		while(iterator.hasNext())
		{
			result.addAll((List)getSkillMapper().get(iterator.next()));
		}
		return result.iterator();
	}
	
}
