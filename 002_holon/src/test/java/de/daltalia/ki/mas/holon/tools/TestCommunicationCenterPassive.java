/*
 * Tests how CommunicationCenterPassive matches pushed messages against (holon type, role) keys
 * when they are popped. The default type and the default role act as wildcards in both directions.
 * Popping with them collects the messages of every type or role, and popping a specific pair also
 * picks up messages that were pushed with a wildcard. setUp registers two types whose templates
 * share the role Member, and the singleton factory is cleared around each test.
 */
package de.daltalia.ki.mas.holon.tools;

import de.daltalia.ki.mas.holon.feature.head.function.HolonObjectFactory;
import de.daltalia.ki.mas.holon.feature.types.HolonObject;
import de.daltalia.ki.mas.holon.feature.types.HolonType;
import de.daltalia.ki.mas.holon.feature.types.Role;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import junit.framework.TestCase;

/**
 * The message queues of offers and requests: popping with "any role" or "any type" takes the
 * messages of every role or type, while two or more entries are held.
 */
public class TestCommunicationCenterPassive extends TestCase {

	private CommunicationCenterPassive _center;

	private HolonType _team;

	private HolonType _crew;

	private Role _leader;

	private Role _member;

	private Role _cook;

	/**
	 * Clearing first keeps types left by other tests out. Team gets the roles Leader and Member;
	 * Crew gets Cook and Member.
	 */
	protected void setUp() {
		HolonObjectFactory.getInstance().clear();
		_team = new HolonType("Team");
		_crew = new HolonType("Crew");
		_leader = new Role("Leader");
		_member = new Role("Member");
		_cook = new Role("Cook");
		// An unregistered holon object, used only as the template of the type registered below.
		HolonObject team = HolonObjectFactory.getInstance().createUnregisteredHolonObject();
		team.addRole(_leader);
		team.addRole(_member);
		HolonObjectFactory.getInstance().registerTypeWithHolonObjectTemplate(_team, team);
		HolonObject crew = HolonObjectFactory.getInstance().createUnregisteredHolonObject();
		crew.addRole(_cook);
		crew.addRole(_member);
		HolonObjectFactory.getInstance().registerTypeWithHolonObjectTemplate(_crew, crew);
		_center = new CommunicationCenterPassive();
	}

	protected void tearDown() {
		HolonObjectFactory.getInstance().clear();
	}

	/**
	 * "a", "b" and "c" belong to Team, under Leader, Member and any role; "d" belongs to Crew.
	 * Popping Team with any role returns the first three and leaves "d".
	 */
	public void testPopAnyRoleTakesAllRolesOfType() {
		_center.pushMessage("a", _team, _leader);
		_center.pushMessage("b", _team, _member);
		_center.pushMessage("c", _team, Role.getDefaultRole());
		_center.pushMessage("d", _crew, _cook);

		List popped = _center.popMessages(_team, Role.getDefaultRole());

		assertEquals(new HashSet(Arrays.asList(new String[] { "a", "b", "c" })), new HashSet(popped));
		// Together with the set comparison, the size of 3 rules out duplicates in the popped list.
		assertEquals(3, popped.size());
		assertFalse(_center.isMessageAvailable(_team, Role.getDefaultRole()));
		// "d" survived the wildcard pop, and an exact (Crew, Cook) pop returns it alone.
		assertEquals(Arrays.asList(new String[] { "d" }), _center.popMessages(_crew, _cook));
	}

	/**
	 * Member messages for Team, Crew and any type, plus a Team/Leader message. Popping any type
	 * with Member takes the three Member messages and leaves "d".
	 */
	public void testPopAnyTypeTakesRoleOfAllTypes() {
		_center.pushMessage("a", _team, _member);
		_center.pushMessage("b", _crew, _member);
		_center.pushMessage("c", HolonType.getDefaultType(), _member);
		_center.pushMessage("d", _team, _leader);

		List popped = _center.popMessages(HolonType.getDefaultType(), _member);

		assertEquals(new HashSet(Arrays.asList(new String[] { "a", "b", "c" })), new HashSet(popped));
		assertFalse(_center.isMessageAvailable(HolonType.getDefaultType(), _member));
		assertEquals(Arrays.asList(new String[] { "d" }), _center.popMessages(_team, _leader));
	}

	public void testPopAnyTypeAnyRoleEmptiesAll() {
		_center.pushMessage("a", _team, _leader);
		_center.pushMessage("b", _team, _member);
		_center.pushMessage("c", _crew, _cook);
		// A message pushed with a null type and a null role is still collected by the any/any pop.
		_center.pushMessage("d", null, null);

		List popped = _center.popMessages(HolonType.getDefaultType(), Role.getDefaultRole());

		assertEquals(new HashSet(Arrays.asList(new String[] { "a", "b", "c", "d" })), new HashSet(popped));
		assertEquals(4, popped.size());
		// After the any/any pop nothing is left, even for the null key.
		assertFalse(_center.isMessageAvailable(null, null));
	}

	/**
	 * "a" is addressed to any role of Team, so a pop for Member receives it along with "b".
	 */
	public void testSpecificRoleAlsoGetsMessagesForAnyRole() {
		_center.pushMessage("a", _team, Role.getDefaultRole());
		_center.pushMessage("b", _team, _member);

		assertEquals(new HashSet(Arrays.asList(new String[] { "a", "b" })), new HashSet(_center.popMessages(_team, _member)));
		// "a" was consumed by the Member pop, so none is left for Leader.
		assertFalse(_center.isMessageAvailable(_team, _leader));
	}

	public void testSpecificTypeAlsoGetsMessagesForAnyType() {
		_center.pushMessage("a", HolonType.getDefaultType(), _member);
		_center.pushMessage("b", _team, _member);

		assertEquals(new HashSet(Arrays.asList(new String[] { "a", "b" })), new HashSet(_center.popMessages(_team, _member)));
		// "a" reached Team/Member and is gone; "b" was Team only, so Crew/Member has nothing.
		assertFalse(_center.isMessageAvailable(_crew, _member));
	}
}
