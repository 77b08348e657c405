/*
 * Writes the holon world held in HolonObjectFactory and SkillRegistry into an XMLHolonFeature, in
 * the shape the reader rebuilds. Holon types and skills are written first. Then each type yields
 * one XMLHolonObject from its template: its roles and concerns, followed by the
 * role-to-communication, role-to-resource and role-to-skill tables. Each domain object gets an id
 * from getId and is mapped to its new XML element with setMappedElement, and later parts point to
 * it through getMappedElement, so each list must be built before the tables that refer into it.
 * The declaration argument is not read; the data comes from the two singletons.
 */
package de.daltalia.ki.mas.holon.xml;

import de.daltalia.ki.mas.basics.feature.IObjectFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.IObjectFeatureInstanceDeclaration;
import de.daltalia.ki.mas.holon.feature.HolonAdminFeatureClassDeclaration;
import de.daltalia.ki.mas.holon.feature.auxiliary.factories.SkillRegistry;
import de.daltalia.ki.mas.holon.feature.head.function.HolonObjectFactory;
import de.daltalia.ki.mas.holon.feature.types.Concern;
import de.daltalia.ki.mas.holon.feature.types.HolonObject;
import de.daltalia.ki.mas.holon.feature.types.HolonType;
import de.daltalia.ki.mas.holon.feature.types.Role;
import de.daltalia.ki.mas.holon.feature.types.Skill;
import de.daltalia.ki.mas.holon.xml.tools.XMLWriterHelper;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLFeature;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLFeatureInstance;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonConcern;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonConcernsList;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonFeature;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonListEntry;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonObject;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonRole;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonRoleHashTable;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonRoleHashTableEntry;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonRolesList;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonRolesListWithConcern;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonSkill;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonSkillHashTable;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonSkillHashTableEntry;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonSkillInstanceList;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonType;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonTypeList;
import de.daltalia.ki.mas.xml.writer.IXMLFeatureWriter;
import de.daltalia.ki.mas.xml.writer.XMLModelObjectWriter;
import de.daltalia.ki.mas.xml.writer.XMLModelWriter;
import de.daltalia.ki.mas.xml.writer.XMLWriteException;

import java.util.Iterator;

@SuppressWarnings("rawtypes")
public class XMLHolonWorldFeatureWriter extends XMLWriterHelper implements IXMLFeatureWriter {

	/**
	 * Selects this writer only for the holon admin declaration.
	 */
	public boolean isResponsibleFor(IObjectFeatureClassDeclaration objectFeatureClassDeclaration) {
		return objectFeatureClassDeclaration instanceof HolonAdminFeatureClassDeclaration;
	}

	public XMLFeature createXMLObjectFeatureClassDeclaration(XMLModelWriter modelWriter, XMLModelObjectWriter modelObjectWriter, IObjectFeatureClassDeclaration objectFeatureClassDeclaration) throws XMLWriteException {

		XMLHolonFeature xmlFeature = new XMLHolonFeature();

		HolonObjectFactory factory = HolonObjectFactory.getInstance();

		// Types and skills must be mapped before the loop, because setHolonType and the role2skill
		// table refer to them through getMappedElement.
		createXMLHolonTypes(factory.getHolonTypes(), xmlFeature);
		createXMLSkills(SkillRegistry.getInstance().getSkills().iterator(), xmlFeature);

		// A second call to getHolonTypes walks the types again. Each type produces one holon
		// object, whose content comes from the template stored for that type.
		for (Iterator types = factory.getHolonTypes(); types.hasNext();) {
			XMLHolonObject xmlObject = new XMLHolonObject();

			HolonType type = (HolonType) types.next();
			HolonObject template = factory.getTypeTemplate(type);

			// Roles and concerns are written before the three tables, since those tables refer to
			// roles and concerns only through the mappings made here.
			xmlObject.setRoles(createXMLHolonRolesList(template.getRoles(), template));
			xmlObject.setConcerns(createXMLHolonConcernsList(template.getConcerns()));
            xmlObject.setHolonType(getMappedElement(type));

			xmlObject.setRole2comm(createXMLRole2comm(template));
			xmlObject.setRole2res(createXMLRole2res(template));
			xmlObject.setRole2skill(createXMLRole2skill(template));

			xmlFeature.addHolonobject(xmlObject);
		}

		return xmlFeature;
	}

	private void createXMLSkills(Iterator skills, XMLHolonFeature xmlFeature) {
		// An empty registry leaves holonskills unset rather than writing an empty list; the reader
		// skips a missing list.
		if(skills.hasNext()!= true)
			return;

		XMLHolonSkillInstanceList xmlList = new XMLHolonSkillInstanceList();
		while (skills.hasNext()) {
			Skill skill = (Skill) skills.next();
			XMLHolonSkill xmlSkill = new XMLHolonSkill();
			xmlSkill.setContent(skill.getName());
			xmlSkill.setId(getId(skill));
			setMappedElement(skill, xmlSkill);
			xmlList.addSkill(xmlSkill);
		}

		xmlFeature.setHolonskills(xmlList);
	}

	private void createXMLHolonTypes(Iterator holonTypes, XMLHolonFeature xmlFeature) {

		// Likewise, when there are no holon types, holontypes stays unset.
		if (holonTypes.hasNext() != true)
			return;

		XMLHolonTypeList xmlList = new XMLHolonTypeList();
		while (holonTypes.hasNext()) {
			HolonType type = (HolonType) holonTypes.next();
			XMLHolonType xmlType = new XMLHolonType();
			xmlType.setContent(type.getValue());
			xmlType.setId(getId(type));
			setMappedElement(type, xmlType);
			xmlList.addType(xmlType);
		}

		xmlFeature.setHolontypes(xmlList);
	}

	/**
	 * Writes one entry per role and concern pair, so a role with two resource concerns yields two
	 * entries with the same keyRef, and a role with none yields no entry. For example, role A with
	 * concern c and partner B gives keyRef A, concernRef c and list [B]; the reader turns this
	 * back into addResPartnerForConcernInRole(B, c, A).
	 */
	private XMLHolonRoleHashTable createXMLRole2res(HolonObject template) {

		XMLHolonRoleHashTable table = new XMLHolonRoleHashTable();
		for (Iterator roles = template.getRoles(); roles.hasNext();) {
			Role role = (Role) roles.next();
			for (Iterator concerns = template.getConcernsForResourcePartnersOfRole(role); concerns.hasNext();) {
				Concern concern = (Concern) concerns.next();
				Iterator partners = template.getRolesConcerningResources(role, concern).iterator();
				XMLHolonRoleHashTableEntry xmlEntry = new XMLHolonRoleHashTableEntry();
				xmlEntry.setKeyRef(getMappedElement(role));
				xmlEntry.setList(createXMLHolonRolesListWithIDs(partners, concern));

				table.addEntry(xmlEntry);
			}
		}

		return table;
	}

	/**
	 * Same pairing as createXMLRole2res, but it uses the communication concerns and communication
	 * partners.
	 */
	private XMLHolonRoleHashTable createXMLRole2comm(HolonObject template) {

		XMLHolonRoleHashTable table = new XMLHolonRoleHashTable();
		for (Iterator roles = template.getRoles(); roles.hasNext();) {
			Role role = (Role) roles.next();
			for (Iterator concerns = template.getConcernsForCommunicationPartnersOfRole(role); concerns.hasNext();) {
				Concern concern = (Concern) concerns.next();
				Iterator partners = template.getRolesConcerningCommunication(role, concern).iterator();
				XMLHolonRoleHashTableEntry xmlEntry = new XMLHolonRoleHashTableEntry();
				xmlEntry.setKeyRef(getMappedElement(role));
				xmlEntry.setList(createXMLHolonRolesListWithIDs(partners, concern));

				table.addEntry(xmlEntry);
			}
		}

		return table;
	}

	/**
	 * Unlike the role tables, this writes exactly one entry per role, with an empty skill list
	 * when the role needs no skills.
	 */
	private XMLHolonSkillHashTable createXMLRole2skill(HolonObject template) {

		XMLHolonSkillHashTable table = new XMLHolonSkillHashTable();
		for (Iterator roles = template.getRoles(); roles.hasNext();) {
			Role role = (Role) roles.next();

			XMLHolonSkillHashTableEntry xmlTableEntry = new XMLHolonSkillHashTableEntry();
			xmlTableEntry.setKeyRef(getMappedElement(role));

			for (Iterator skills = template.getSkillsNeededForRole(role); skills.hasNext();) {
				Skill skill = (Skill) skills.next();
				XMLHolonListEntry xmlEntry = new XMLHolonListEntry();
				xmlEntry.setIdRef(getMappedElement(skill));

				xmlTableEntry.addSkill(xmlEntry);
			}

			table.addEntry(xmlTableEntry);
		}

		return table;
	}

	/**
	 * Each concern gets an id and a mapping here, so the concernRef in both role tables can point
	 * to it.
	 */
	private XMLHolonConcernsList createXMLHolonConcernsList(Iterator concerns) {

		XMLHolonConcernsList xmlConcerns = new XMLHolonConcernsList();
		while (concerns.hasNext()) {
			Concern concern = (Concern) concerns.next();
			XMLHolonConcern xmlConcern = new XMLHolonConcern();
			xmlConcern.setContent(concern.getValue());
			xmlConcern.setId(getId(concern));
			setMappedElement(concern, xmlConcern);
			xmlConcerns.addConcern(xmlConcern);
		}

		return xmlConcerns;
	}

	private XMLHolonRolesList createXMLHolonRolesList(Iterator roles, HolonObject template) {

		XMLHolonRolesList xmlRoles = new XMLHolonRolesList();
		while (roles.hasNext()) {
			Role role = (Role) roles.next();
			XMLHolonRole xmlRole = new XMLHolonRole();
			xmlRole.setContent(role.getValue());
			xmlRole.setId(getId(role));

			// Writes the plain integer value; the reader wraps it in a ChangeableInteger again.
			xmlRole.setCardinality(template.getRequiredNumberOfAgentsInRole(role).getValue());

			setMappedElement(role, xmlRole);
			xmlRoles.addRole(xmlRole);

		}

		return xmlRoles;
	}

	/**
	 * The concern is written as a reference to the element mapped in createXMLHolonConcernsList,
	 * and the partner roles are written as id references in iterator order.
	 */
	private XMLHolonRolesListWithConcern createXMLHolonRolesListWithIDs(Iterator roles, Concern concern) {

		XMLHolonRolesListWithConcern xmlRoles = new XMLHolonRolesListWithConcern();
		xmlRoles.setConcernRef(getMappedElement(concern));
		while (roles.hasNext()) {
			Role role = (Role) roles.next();
			XMLHolonListEntry xmlEntry = new XMLHolonListEntry();
			xmlEntry.setIdRef(getMappedElement(role));
			xmlRoles.addRole(xmlEntry);

		}

		return xmlRoles;
	}

	/**
	 * Returns null for any instance; only the class-level holon data is written.
	 */
	public XMLFeatureInstance createXMLObjectFeatureInstanceDeclaration(XMLModelWriter modelWriter, XMLModelObjectWriter modelObjectWriter, IObjectFeatureInstanceDeclaration currentFeatureInstanceDeclaration) throws XMLWriteException {

		return null;
	}
}
