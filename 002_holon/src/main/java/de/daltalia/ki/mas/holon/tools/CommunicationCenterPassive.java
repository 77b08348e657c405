package de.daltalia.ki.mas.holon.tools;

import de.daltalia.ki.mas.holon.feature.head.function.HolonObjectFactory;
import de.daltalia.ki.mas.holon.feature.types.HolonType;
import de.daltalia.ki.mas.holon.feature.types.Role;
import de.daltalia.ki.util.Info6Assert;
import de.daltalia.ki.util.collection.CollectionsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Stores messages by type, then by role; the defaults "AnyType" and "AnyRole" act as wildcards.
 */
public class CommunicationCenterPassive {

	private HashMap _type2roleHash2agentListMapper = new HashMap();

	public void pushMessage(Object message, HolonType type, Role role){

		//ignore parameters which are nulls, interpret them as don't care
		if(type == null)
			type = HolonType.getDefaultType();
		// Null type or role is stored under the default, so it matches any lookup.
		if(role == null)
			role = Role.getDefaultRole();

		//check correspondence between type and role:
		if(!type.equals(HolonType.getDefaultType()) && !role.equals(Role.getDefaultRole())){
			// A specific type and specific role must fit: the role must be among the roles in that
			// type's template.
			Info6Assert.assertTrue("HolonType and Role not matching. HolonType "+type+" must contain Role "+role+" but does not.", 
				CollectionsHelper.asArrayList(HolonObjectFactory.getInstance().getTypeTemplate(type).getRoles()).contains(role));
		}

		if(getType2RoleMapMapper().get(type) == null)
			getType2RoleMapMapper().put(type, new HashMap());
		if(getRole2MessagesMapper(type).get(role) == null)
			getRole2MessagesMapper(type).put(role, new ArrayList());

		// The same message is stored once per type and role pair; a repeat push is ignored.
		if(!((List)getRole2MessagesMapper(type).get(role)).contains(message))
			((List)getRole2MessagesMapper(type).get(role)).add(message);
	}

	public boolean isMessageAvailable(HolonType type, Role role){
		List requests = getMessages(type, role, false);
		if(requests == null || requests.size() == 0)
			return false;
		else
			return true;
	}

	public List getMessages(HolonType type, Role role, boolean removeEntries){
		if(type == null)
			type = HolonType.getDefaultType();
		if(role == null)
			role = Role.getDefaultRole();


			// The default type collects messages stored under every type, including the default
			// one.
			if(type.equals(HolonType.getDefaultType())){
				List resultIntern = new ArrayList();
				// a copy of the keys: popping removes the entries of emptied types
				Iterator it = new ArrayList(getType2RoleMapMapper().keySet()).iterator();

				while(it.hasNext()){
					HolonType typeIntern = (HolonType)it.next();
					resultIntern.addAll(getMessagesForType(typeIntern, role, removeEntries));
				}
				return resultIntern;
			}
			else {
				// A specific type also gets the messages stored under the default type.
				List resultIntern = new ArrayList();
				resultIntern.addAll(getMessagesForType(type, role, removeEntries));
				resultIntern.addAll(getMessagesForType(HolonType.getDefaultType(), role, removeEntries));
				return resultIntern;
			}
	}

	public List popMessages(HolonType type, Role role){
		List requests = getMessages(type, role, true);

		// A message pushed under several roles or types can be gathered more than once, so repeats
		// are dropped.
		CollectionsHelper.removeDuplicates(requests);

		return requests;
	}

	 private HashMap getType2RoleMapMapper(){
		 return _type2roleHash2agentListMapper;
	 }

	 private HashMap getRole2MessagesMapper(HolonType type){
		 return (HashMap)getType2RoleMapMapper().get(type);
	 }

	 private List getMessagesList(HolonType type, Role role){
		return (List)getRole2MessagesMapper(type).get(role);
	 }

	private List getMessagesForType(HolonType type, Role role, boolean removeEntries){
		if(getRole2MessagesMapper(type) == null)
		   return new ArrayList();

		// The default role collects messages under every role of this type.
		if(role.equals(Role.getDefaultRole())){
			// a copy of the keys: popping a role also removes the default role and maybe the type
			Iterator it = new ArrayList(getRole2MessagesMapper(type).keySet()).iterator();
			List resultIntern = new ArrayList();

			while(it.hasNext()){
				Role roleIntern = (Role)it.next();
				if(getRole2MessagesMapper(type) == null || !getRole2MessagesMapper(type).containsKey(roleIntern))
					continue;
				resultIntern.addAll(getMessagesForRole(type, roleIntern, removeEntries));
			}
			return resultIntern;
		}
		else
			return getMessagesForRole(type, role, removeEntries);
	}

	private List getMessagesForRole(HolonType type, Role role, boolean removeEntries){

		List resultList = new ArrayList();

		// 0) for the don't care role give back the messages stored under the don't care role
		if(Role.getDefaultRole().equals(role)){
			// The stored list itself is returned, and it can be null if nothing is stored under
			// the default role.
			resultList = getMessagesList(type, Role.getDefaultRole());
		}
		// 1) for given role give all the messages for this role plus the don't cares back
		else if(role != null){
			// A specific role also gets the messages stored under the default role.
			List requests = getMessagesList(type, role);
			if(requests != null)
				resultList.addAll(requests);

			requests = getMessagesList(type, Role.getDefaultRole());
			if(requests != null)
				resultList.addAll(requests);
		}
		// 2) without a role just give all the messages for don't cares of role back
		else {
			List requests = getMessagesList(type, Role.getDefaultRole());
			if(requests != null)
				resultList.addAll(requests);
		}

		//if requested, now delete the information
		if(removeEntries){
			// Removing also clears the default role's messages, and the type entry once it has no
			// roles left.
			getRole2MessagesMapper(type).remove(role);
			getRole2MessagesMapper(type).remove(Role.getDefaultRole());

			if(getRole2MessagesMapper(type).keySet().isEmpty())
				getType2RoleMapMapper().remove(type);
		}

		return resultList;
	}

	public void printOffersInSystem(){
		System.out.println("\tOffers:\n"+"\t"+"\t"+_type2roleHash2agentListMapper);
	}

}
