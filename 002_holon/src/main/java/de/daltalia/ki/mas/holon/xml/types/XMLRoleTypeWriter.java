/*
 * Writes the role type and its values as generic plugin XML groups that the role reader reads
 * back. A value group carries the role type name and an ID reference to the role. That reference
 * is not set here but in a delayed setting the model writer runs later.
 */
package de.daltalia.ki.mas.holon.xml.types;

import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.holon.feature.types.Role;
import de.daltalia.ki.mas.holon.feature.types.RoleType;
import de.daltalia.ki.mas.holon.xml.tools.XMLWriterHelper;
import de.daltalia.ki.mas.xml.IDelaySettings;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLGenericPluginType;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLGenericPluginTypeValue;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeValueGroup;
import de.daltalia.ki.mas.xml.writer.IXMLTypeWriter;
import de.daltalia.ki.mas.xml.writer.XMLModelWriter;
import de.daltalia.ki.mas.xml.writer.XMLWriteException;

/**
 * Implements the writing of the type "RoleType".
 * 
 */
public class XMLRoleTypeWriter extends XMLWriterHelper implements IXMLTypeWriter {

    @Override
    public boolean isResponsibleFor(ISpecificType specificType) {
        return (specificType instanceof RoleType);
    }

    @Override
    public XMLTypeGroup createXMLTypeGroup(XMLModelWriter writer, ISpecificType specificType) throws XMLWriteException {
        XMLTypeGroup xmlGroup = new XMLTypeGroup();
        RoleType roleType = (RoleType) specificType;
        XMLGenericPluginType xmlGenericPluginType = new XMLGenericPluginType();
        // The name stored here is what the role reader compares with "Role".
        xmlGenericPluginType.setName(roleType.getName());
        xmlGroup.setGenericPluginType(xmlGenericPluginType);
        return xmlGroup;
    }

    @Override
    public XMLTypeValueGroup createXMLTypeValueGroup(ISpecificType type, Object value, XMLModelWriter modelWriter) {
        RoleType roleType = (RoleType) type;
        Role role = (Role) value;

        XMLGenericPluginTypeValue xmlPluginValue = new XMLGenericPluginTypeValue();
        xmlPluginValue.setGenericPluginTypeName(roleType.getName());
        // Registered for every value, null included, unlike the holon type writer, which skips
        // null. The reference appears only after the model writer calls doSetting, so anything
        // reading the group earlier sees none.
        modelWriter.addDelaySettings(new IDelaySettings() {
            @Override
            public void doSetting() throws XMLWriteException {
                xmlPluginValue.setGenericPluginTypeIDRef(getMappedElement(role));
            }
        });

        // The group wraps the same xmlPluginValue the delayed setting captured, so the later
        // reference lands in this returned group.
        XMLTypeValueGroup group = new XMLTypeValueGroup();
        group.setGenericPluginTypeValue(xmlPluginValue);
        return group;
    }

}
