/*
 * Writes a model whose world class carries the holon admin feature, together with a holon type,
 * its template, skills and a Role-valued agent variable. It then reads the model back into empty
 * singletons and compares. The text written again after reading must equal the first text once
 * holon ids are renumbered. The read structures must match what was built: roles, required
 * numbers, concerns and their partners, needed skills, registry order, and a role default value
 * that is the template's own role object. A second test checks that reading the example model
 * twice does not duplicate types, holon ids or skills.
 */
package de.daltalia.ki.mas.holon.xml;

import de.daltalia.ki.mas.basics.functionCall.FunctionCallDeclarationFactory;
import de.daltalia.ki.mas.basics.functionCall.IAtomicFunctionCallInternDeclaration;
import de.daltalia.ki.mas.entity.objectclass.agentclass.ActivityAgentClassDeclarationFactory;
import de.daltalia.ki.mas.entity.objectclass.agentclass.IAgentClassDeclaration;
import de.daltalia.ki.mas.entity.objectclass.worldclass.IWorldClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.IBodyVariableClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.IVariableClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.VariableClassDeclarationFactory;
import de.daltalia.ki.mas.holon.feature.HeadholonFeatureClassDeclaration;
import de.daltalia.ki.mas.holon.feature.HolonAdminFeatureClassDeclaration;
import de.daltalia.ki.mas.holon.feature.auxiliary.factories.SkillRegistry;
import de.daltalia.ki.mas.holon.feature.head.function.HolonObjectFactory;
import de.daltalia.ki.mas.holon.feature.types.Concern;
import de.daltalia.ki.mas.holon.feature.types.HolonObject;
import de.daltalia.ki.mas.holon.feature.types.HolonType;
import de.daltalia.ki.mas.holon.feature.types.Role;
import de.daltalia.ki.mas.holon.feature.types.RoleType;
import de.daltalia.ki.mas.holon.feature.types.Skill;
import de.daltalia.ki.mas.model.ISeSAmDeclaration;
import de.daltalia.ki.mas.model.ISeSAmModelDeclaration;
import de.daltalia.ki.mas.model.SeSAmDeclarationFactory;
import de.daltalia.ki.mas.xml.XMLIniReader;
import de.daltalia.ki.mas.xml.XMLReader;
import de.daltalia.ki.mas.xml.XMLWriter;
import de.daltalia.ki.util.collection.CollectionsHelper;

import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import junit.framework.TestCase;

/**
 * The holon world feature (holon types, skills, holon templates) written with the world class
 * into a model file and read back; a role value of the model refers to a role of a template.
 */
public class TestXMLHolonWorldFeature extends TestCase {

	/**
	 * Loads the plug-in declarations, then empties both singletons so each test starts with no
	 * holon types and no skills.
	 */
	protected void setUp() throws Exception {
		new XMLIniReader(getClass().getClassLoader()).parseIniReader(new InputStreamReader(getClass().getResourceAsStream("/plugin.ini"), "UTF-8"), "plugin.ini");
		HolonObjectFactory.getInstance().clear();
		SkillRegistry.getInstance().clear();
	}

	protected void tearDown() {
		HolonObjectFactory.getInstance().clear();
		SkillRegistry.getInstance().clear();
	}

	private static String write(ISeSAmModelDeclaration model) throws Exception {
		StringWriter writer = new StringWriter();
		XMLWriter.writeModel(writer, model);
		return writer.toString();
	}

	/**
	 * Numbers the ids of the holon elements in the order they appear, since every writing gives
	 * them new ids.
	 */
	private static String numberHolonIds(String model) {
		// For example, the text "HolonA_5 HolonB_9 HolonA_5" becomes "id0 id1 id0": each new match
		// gets the next number, and repeats reuse it. The replacements contain no "$" or "\", so
		// appendReplacement inserts them literally.
		Map ids = new HashMap();
		Matcher matcher = Pattern.compile("Holon[A-Za-z]+_[0-9]+").matcher(model);
		StringBuffer result = new StringBuffer();
		while (matcher.find()) {
			if (!ids.containsKey(matcher.group()))
				ids.put(matcher.group(), "id" + ids.size());
			matcher.appendReplacement(result, (String) ids.get(matcher.group()));
		}
		matcher.appendTail(result);
		return result.toString();
	}

	public void testFeatureRoundTrip() throws Exception {
		// the feature is added first, since adding it to a further world clears the holon types
		ISeSAmDeclaration model = SeSAmDeclarationFactory.createSeSAmDeclaration(false);
		IWorldClassDeclaration world = model.getSeSAmModelDeclaration().getWorldClassDeclarationListAndFactory().createWorldClassDeclaration();
		model.getSeSAmModelDeclaration().getWorldClassDeclarationListAndFactory().getDeclarationList().add(world);
		world.getObjectFeatureClassDeclarationList().add(HolonAdminFeatureClassDeclaration.getInstance().createObjectFeatureClassDeclaration(world));
		HolonType team = new HolonType("Team");
		HolonObject template = HolonObjectFactory.getInstance().createUnregisteredHolonObject();
		HolonObjectFactory.getInstance().registerTypeWithHolonObjectTemplate(team, template);
		Role leader = new Role("Leader");
		Role member = new Role("Member");
		template.addRole(leader);
		// Leader needs 1 agent and Member 3; after reading, only Member's 3 is checked.
		template.setRequiredNumberOfAgentsInRole(leader, 1);
		template.addRole(member);
		template.setRequiredNumberOfAgentsInRole(member, 3);
		Concern work = new Concern("work");
		template.addConcernForCommunication(member, work);
		// The partner is passed first and the role last: this call makes the leader a
		// communication partner of the member for "work".
		template.addCommPartnerForConcernInRole(leader, work, member);
		template.addConcernForCommunication(leader, work);
		template.addCommPartnerForConcernInRole(member, work, leader);
		Concern tools = new Concern("tools");
		template.addConcernForResource(member, tools);
		// Resource partners only in one direction: after reading, the member's partners for
		// "tools" are [leader].
		template.addResPartnerForConcernInRole(leader, tools, member);
		Skill carry = new Skill("carry");
		SkillRegistry.getInstance().add(carry);
		// "cook" is registered but needed by no role, so the check after reading shows that unused
		// skills are written and read too.
		SkillRegistry.getInstance().add(new Skill("cook"));
		template.addNeededSkillForRole(member, carry);

		IAgentClassDeclaration agent = ActivityAgentClassDeclarationFactory.createActivityAgentClassDeclaration();
		model.getSeSAmModelDeclaration().getAgentClassDeclarationListAndFactory().getDeclarationList().add(agent);
		agent.getObjectFeatureClassDeclarationList().add(HeadholonFeatureClassDeclaration.getInstance().createObjectFeatureClassDeclaration(agent));
		// A Role-typed variable whose default value is the member role object itself, so it must
		// be written as a reference to that role.
		IVariableClassDeclaration role = VariableClassDeclarationFactory.getInstance().createVariableClassDeclaration(RoleType.getInstance());
		role.getDefaultValueFunctionCallDeclaration().setFunctionCallInternDeclaration(
				FunctionCallDeclarationFactory.getInstance().createAtomicFunctionCallInternDeclaration(null, RoleType.getInstance(), member));
		agent.getBodyClassDeclaration().getBodyVariableClassDeclarationListAndFactory().getBodyVariableClassDeclarationList().add(role.createBodyVariableClassDeclaration());
		String written = write(model.getSeSAmModelDeclaration());

		// Emptied again so that reading has to rebuild types, templates and skills from the text
		// alone.
		HolonObjectFactory.getInstance().clear();
		SkillRegistry.getInstance().clear();
		ISeSAmDeclaration read = SeSAmDeclarationFactory.createSeSAmDeclaration(false);
		XMLReader.readModelInto(new StringReader(written), read, null, false);
		// Ids differ on every write, so both texts are renumbered before they are compared.
		assertEquals(numberHolonIds(written), numberHolonIds(write(read.getSeSAmModelDeclaration())));

		List types = CollectionsHelper.asArrayList(HolonObjectFactory.getInstance().getHolonTypes());
		assertEquals(1, types.size());
		HolonType readTeam = (HolonType) types.get(0);
		assertEquals("Team", readTeam.getValue());
		HolonObject readTemplate = HolonObjectFactory.getInstance().getTypeTemplate(readTeam);
		List roles = CollectionsHelper.asArrayList(readTemplate.getRoles());
		assertEquals(2, roles.size());
		// Roles come back in the order they were added: Leader first, then Member.
		Role readLeader = (Role) roles.get(0);
		Role readMember = (Role) roles.get(1);
		assertEquals("Leader", readLeader.getValue());
		assertEquals(3, readTemplate.getRequiredNumberOfAgentsInRole(readMember).getValue());

		List concerns = CollectionsHelper.asArrayList(readTemplate.getConcerns());
		// Two concerns, "work" and "tools", each found by name.
		assertEquals(2, concerns.size());
		assertEquals(CollectionsHelper.createList(readLeader), readTemplate.getRolesConcerningCommunication(readMember, findConcern(concerns, "work")));
		assertEquals(CollectionsHelper.createList(readMember), readTemplate.getRolesConcerningCommunication(readLeader, findConcern(concerns, "work")));
		assertEquals(CollectionsHelper.createList(readLeader), readTemplate.getRolesConcerningResources(readMember, findConcern(concerns, "tools")));

		List neededSkills = CollectionsHelper.asArrayList(readTemplate.getSkillsNeededForRole(readMember));
		assertEquals(1, neededSkills.size());
		List skills = SkillRegistry.getInstance().getSkills();
		assertEquals(2, skills.size());
		// The needed skill is the registry's own instance, not a separate copy, and it is the
		// first registered one ("carry").
		assertSame(skills.get(0), neededSkills.get(0));
		assertEquals("cook", ((Skill) skills.get(1)).getName());

		// the role value of the agent class is the template's role itself
		IAgentClassDeclaration readAgent = (IAgentClassDeclaration) read.getSeSAmModelDeclaration().getAgentClassDeclarationListAndFactory().getDeclarationList().get(0);
		IBodyVariableClassDeclaration readRole = (IBodyVariableClassDeclaration) readAgent.getBodyClassDeclaration().getBodyVariableClassDeclarationListAndFactory().getBodyVariableClassDeclarationList().get(0);
		// The written model refers to the role by id; the whole text is the failure message.
		assertTrue(written, written.indexOf("genericPluginTypeIDRef") > 0);
		// The variable's default value resolves to the very Role object of the read template.
		assertSame(readMember, ((IAtomicFunctionCallInternDeclaration) readRole.getVariableClassDeclaration().getDefaultValueFunctionCallDeclaration().getFunctionCallInternDeclaration()).getArgumentDeclaration().getObject());
	}

	public void testReadingTwiceKeepsOneOfEach() throws Exception {
		// setUp does not run between the two reads, and each read goes into a new declaration; a
		// second read must not add a second type, holon id or skill.
		for (int i = 0; i < 2; i++)
			XMLReader.readModelInto(new FileReader("examples/holons.xml"), SeSAmDeclarationFactory.createSeSAmDeclaration(false), null, false);
		assertEquals(1, HolonObjectFactory.getInstance().getHolonTypesCount());
		assertEquals(1, CollectionsHelper.asArrayList(HolonObjectFactory.getInstance().getRegistry().getHolonIds()).size());
		assertEquals(1, SkillRegistry.getInstance().getSkills().size());
	}

	/**
	 * Finds a concern by its value; an unknown name fails the test, and the return after fail is
	 * never reached.
	 */
	private static Concern findConcern(List concerns, String name) {
		for (Iterator it = concerns.iterator(); it.hasNext();) {
			Concern concern = (Concern) it.next();
			if (name.equals(concern.getValue()))
				return concern;
		}
		fail("no concern " + name);
		return null;
	}
}
