/*
 * Reads the role type and its values from generic plugin XML groups named "Role". A value is taken
 * from an ID reference, looked up among the elements mapped by the reader helper. This matches the
 * role writer's delayed reference. Without a reference, the default role is returned.
 */
package de.daltalia.ki.mas.holon.xml.types;

import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.holon.feature.types.Role;
import de.daltalia.ki.mas.holon.feature.types.RoleType;
import de.daltalia.ki.mas.holon.xml.tools.XMLReaderHelper;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLGenericPluginTypeValue;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeValueGroup;
import de.daltalia.ki.mas.xml.reader.IXMLTypeReader;
import de.daltalia.ki.mas.xml.reader.XMLModelReader;
import de.daltalia.ki.mas.xml.reader.XMLReadException;
import de.daltalia.ki.util.Info6Assert;

/**
 * Implements the reading of the type "RoleType".
 * 
 */
public class XMLRoleTypeReader extends XMLReaderHelper implements IXMLTypeReader {

    @Override
    public boolean isResponsibleForType(XMLTypeGroup xmlType) {
        // Exact, case-sensitive match; a missing generic plugin type yields false.
        if (xmlType.getGenericPluginType() != null && xmlType.getGenericPluginType().getName().equals("Role")) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isResponsibleForValue(XMLTypeValueGroup xmlTypeValue) {
        // Same test on the plugin type name carried by the value.
        if (xmlTypeValue.getGenericPluginTypeValue() != null
                && xmlTypeValue.getGenericPluginTypeValue().getGenericPluginTypeName().equals("Role")) {
            return true;
        }
        return false;
    }

    /**
     * Both create-type methods return RoleType.getInstance() without reading their arguments.
     */
    @Override
    public ISpecificType createSpecificTypeFromTypeGroup(XMLTypeGroup xmlTypeGroup, XMLModelReader modelReader) throws XMLReadException {
        return RoleType.getInstance();
    }

    @Override
    public ISpecificType createSpecificTypeFromValueGroup(XMLTypeValueGroup xmlTypeValueGroup, XMLModelReader modelReader) throws XMLReadException {
        return RoleType.getInstance();
    }

    @Override
    public Object createSpecificTypeValue(XMLTypeValueGroup xmlTypeValueGroup, XMLModelReader modelReader) {

        XMLGenericPluginTypeValue xmlTypeValue = xmlTypeValueGroup.getGenericPluginTypeValue();
        Role role = new Role();
        if (xmlTypeValue.getXMLTypeValueGroupCount() > 0) {
            role.setValue(xmlTypeValue.getXMLTypeValueGroup(0).getString().getValue());
            Info6Assert.fail("This should not be used.");
        }
        // With an ID reference, the role that the reader helper maps to it is returned. The cast
        // requires that element to be a Role.
        if (xmlTypeValue.getGenericPluginTypeIDRef() != null) {
            role = (Role) getMappedElement(xmlTypeValue.getGenericPluginTypeIDRef());
        } else {
            // A value without a reference, as a role writer value reads before its delayed setting
            // runs, yields Role.getDefaultRole().
            role = Role.getDefaultRole();
        }
        return role;

    }

}
