/*
 * Rebuilds the holon world from a parsed XMLHolonFeature. Skills and holon types are created
 * first. Then each XMLHolonObject becomes a HolonObject template, filled with roles, concerns,
 * communication and resource partners and needed skills, and registered with HolonObjectFactory
 * under its type. Every created object is recorded against its XML element with setMappedElement,
 * and later steps turn XML references back into those objects with getMappedElement, so an element
 * must be mapped before anything refers to it. The result is the declaration held by the
 * HolonAdminFeatureClassDeclaration singleton, and skills also go into the SkillRegistry
 * singleton.
 */
package de.daltalia.ki.mas.holon.xml;

import de.daltalia.ki.mas.basics.feature.IObjectFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.IObjectFeatureInstanceDeclaration;
import de.daltalia.ki.mas.entity.object.IObjectInstanceDeclaration;
import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclaration;
import de.daltalia.ki.mas.holon.feature.HolonAdminFeatureClassDeclaration;
import de.daltalia.ki.mas.holon.feature.auxiliary.factories.SkillRegistry;
import de.daltalia.ki.mas.holon.feature.dialogs.holonobjecteditor.ChangeableInteger;
import de.daltalia.ki.mas.holon.feature.head.function.HolonObjectFactory;
import de.daltalia.ki.mas.holon.feature.types.Concern;
import de.daltalia.ki.mas.holon.feature.types.HolonObject;
import de.daltalia.ki.mas.holon.feature.types.HolonType;
import de.daltalia.ki.mas.holon.feature.types.Role;
import de.daltalia.ki.mas.holon.feature.types.Skill;
import de.daltalia.ki.mas.holon.xml.tools.XMLReaderHelper;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLFeature;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLFeatureInstance;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonConcern;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonFeature;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonListEntry;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonObject;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonRole;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonRoleHashTable;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonRoleHashTableEntry;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonRolesList;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonRolesListWithConcern;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonSkill;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonSkillHashTableEntry;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonType;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonTypeList;
import de.daltalia.ki.mas.xml.reader.IXMLFeatureReader;
import de.daltalia.ki.mas.xml.reader.XMLModelReader;
import de.daltalia.ki.mas.xml.reader.XMLReadException;
import de.daltalia.ki.util.Info6Assert;

import java.util.Iterator;

@SuppressWarnings("rawtypes")
public class XMLHolonWorldFeatureReader extends XMLReaderHelper implements IXMLFeatureReader {

	/**
	 * Selects this reader for holon feature elements only; the cast in
	 * createObjectFeatureClassDeclaration depends on this check.
	 */
	public boolean isResponsibleFor(Object obj) {
		return obj instanceof XMLHolonFeature;
	}

	public IObjectFeatureClassDeclaration createObjectFeatureClassDeclaration(XMLModelReader xmlModelReader, IObjectClassDeclaration objectClassDeclaration, XMLFeature xmlFeature) throws XMLReadException {

		XMLHolonFeature xmlObjects = (XMLHolonFeature) xmlFeature;

		// a further read (another model, or the same one again) first drops what the earlier one registered
		HolonAdminFeatureClassDeclaration.getInstance().createObjectFeatureClassDeclaration(objectClassDeclaration);
		HolonObjectFactory factory = HolonObjectFactory.getInstance();

		// The skill list and the type list are optional and are skipped when absent. Both are read
		// before any holon object because role2skill entries and each object's holon type refer to
		// them by reference.
		if (xmlObjects.getHolonskills() != null) {
			for (Iterator skills = xmlObjects.getHolonskills().getSkillAsReference().iterator(); skills.hasNext();) {
				XMLHolonSkill xmlSkill = (XMLHolonSkill) skills.next();
				Skill skill = new Skill(xmlSkill.getContent());
				// the skills of the model, also those no role needs
				SkillRegistry.getInstance().addIfNotContained(skill);

				// Links the XML skill to the new Skill, so role2skill entries can resolve their
				// references to this instance.
				setMappedElement(xmlSkill, skill);

			}
		}

		XMLHolonTypeList xmlHolonTypeList = xmlObjects.getHolontypes();
		if (xmlHolonTypeList != null) {
			for (Iterator iterator = xmlHolonTypeList.getTypeAsReference().iterator(); iterator.hasNext();) {
				XMLHolonType xmlType = (XMLHolonType) iterator.next();
				HolonType type = new HolonType(xmlType.getContent());

				setMappedElement(xmlType, type);
			}
		}

		// The order inside the loop matters: roles and concerns are created and mapped first,
		// because the three tables read after them refer to roles and concerns only by reference.
		for (int i = 0; i < xmlObjects.getHolonobjectCount(); i++) {
			XMLHolonObject xmlObject = xmlObjects.getHolonobject(i);
			HolonObject object = new HolonObject();

			createRealRoles(xmlObject, object);
			createRealConcerns(xmlObject);
			createRealRole2Comm(xmlObject, object);
			createRealRole2Res(xmlObject, object);
			createRealRole2skill(xmlObject, object);

			// The object's type reference resolves to a HolonType made in the type loop, so each
			// referenced type must be listed under holontypes; the filled template is stored under
			// that type.
			factory.registerTypeWithHolonObjectTemplate((HolonType) getMappedElement(xmlObject.getHolonType()), object);
		}

		// The returned declaration is the one the singleton set up at the start of this method,
		// not one built here.
		return HolonAdminFeatureClassDeclaration.getInstance().getObjectFeatureClassDeclaration();
	}

	/**
	 * Each entry keys one role to one concern and to the roles that are its resource partners for
	 * that concern. For example, key A, concern c and roles B and C give addConcernForResource(A,
	 * c), then addResPartnerForConcernInRole(B, c, A) and (C, c, A); the partner comes first and
	 * the keyed role last.
	 */
	private void createRealRole2Res(XMLHolonObject xmlObject, HolonObject object) {

		XMLHolonRoleHashTable role2res = xmlObject.getRole2res();

		// Unlike role2skill, role2res and role2comm are read without a null check, so every holon
		// object must carry both tables.
		for (int j = 0; j < role2res.getEntryCount(); j++) {

			XMLHolonRoleHashTableEntry entry = role2res.getEntry(j);
			Role role = (Role) getMappedElement(entry.getKeyRef());
			XMLHolonRolesListWithConcern xmlList = entry.getList();
			Concern concern = (Concern) getMappedElement(xmlList.getConcernRef());

			object.addConcernForResource(role, concern);

			for (Iterator xmlRoles = xmlList.getRoleAsReference().iterator(); xmlRoles.hasNext();) {
				XMLHolonListEntry xmlEntry = (XMLHolonListEntry) xmlRoles.next();
				Role r = (Role) getMappedElement(xmlEntry.getIdRef());

				object.addResPartnerForConcernInRole(r, concern, role);
			}

		}

	}

	/**
	 * Same shape as createRealRole2Res, but it fills the communication concerns and communication
	 * partners.
	 */
	private void createRealRole2Comm(XMLHolonObject xmlObject, HolonObject object) {

		XMLHolonRoleHashTable role2comm = xmlObject.getRole2comm();

		for (int j = 0; j < role2comm.getEntryCount(); j++) {

			XMLHolonRoleHashTableEntry entry = role2comm.getEntry(j);
			Role role = (Role) getMappedElement(entry.getKeyRef());
			XMLHolonRolesListWithConcern xmlList = entry.getList();
			Concern concern = (Concern) getMappedElement(xmlList.getConcernRef());

			object.addConcernForCommunication(role, concern);

			for (Iterator xmlRoles = xmlList.getRoleAsReference().iterator(); xmlRoles.hasNext();) {
				XMLHolonListEntry xmlEntry = (XMLHolonListEntry) xmlRoles.next();
				Role r = (Role) getMappedElement(xmlEntry.getIdRef());

				object.addCommPartnerForConcernInRole(r, concern, role);
			}

		}
	}

	private void createRealRole2skill(XMLHolonObject xmlObject, HolonObject object) {

		// role2skill is optional; an object without it gets no needed skills.
		if (xmlObject.getRole2skill() == null) return;

		for (Iterator role2skill = xmlObject.getRole2skill().getEntryAsReference().iterator(); role2skill.hasNext();) {

			XMLHolonSkillHashTableEntry xmlTableEntry = (XMLHolonSkillHashTableEntry) role2skill.next();
			Role role = (Role) getMappedElement(xmlTableEntry.getKeyRef());

			Info6Assert.assertNotNull(role);

			for (Iterator xmlSkills = xmlTableEntry.getSkillAsReference().iterator(); xmlSkills.hasNext();) {
				XMLHolonListEntry xmlEntry = (XMLHolonListEntry) xmlSkills.next();
				Skill skill = (Skill) getMappedElement(xmlEntry.getIdRef());

				// addIfNotContained keeps the registry free of repeats when several roles
				// reference the same skill.
				SkillRegistry.getInstance().addIfNotContained(skill);
				
				Info6Assert.assertNotNull(skill);
				object.addNeededSkillForRole(role, skill);
			}
		}
	}

	/**
	 * Each XMLHolonConcern gets its own new Concern mapped to that element, so concerns are built
	 * per holon object and the object's tables resolve to them.
	 */
	private void createRealConcerns(XMLHolonObject xmlObject) {

		for (Iterator concernsIt = xmlObject.getConcerns().getConcernAsReference().iterator(); concernsIt.hasNext();) {
			XMLHolonConcern xmlConcern = (XMLHolonConcern) concernsIt.next();
			Concern concern = new Concern();
			concern.setValue(xmlConcern.getContent());
			setMappedElement(xmlConcern, concern);
		}
	}

	/**
	 * Roles are created per object. The XML cardinality becomes the object's required number of
	 * agents for that role, wrapped in a ChangeableInteger.
	 */
	private void createRealRoles(XMLHolonObject xmlObject, HolonObject object) {

		XMLHolonRolesList roles = xmlObject.getRoles();

		for (int j = 0; j < roles.getRoleCount(); j++) {

			XMLHolonRole xmlRole = roles.getRole(j);
			Role role = new Role();
			role.setValue(xmlRole.getContent());

			object.addRole(role);
			object.setRequiredNumberOfAgentsInRole(role, new ChangeableInteger(xmlRole.getCardinality()));

			// This mapping is what the keyRef and idRef lookups in the three table methods resolve
			// against.
			setMappedElement(xmlRole, role);
		}
	}

	/**
	 * Returns null for any instance; this reader builds only the class-level declaration.
	 */
	public IObjectFeatureInstanceDeclaration createObjectFeatureInstanceDeclaration(XMLModelReader xmlModelReader, IObjectInstanceDeclaration objectInstanceDeclaration, XMLFeatureInstance xmlFeatureInstance, IObjectFeatureClassDeclaration featureClassParaent) throws XMLReadException {
		return null;
	}

}
