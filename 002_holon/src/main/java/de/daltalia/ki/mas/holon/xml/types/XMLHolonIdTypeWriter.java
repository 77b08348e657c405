/*
 * Writes the holon id type and its values as generic plugin XML groups. A value keeps the plugin
 * type name. When the id is not null, the value also gets one nested string value group, built by
 * the model writer from the id's value. That single nested group is exactly what the holon id
 * reader expects.
 */
package de.daltalia.ki.mas.holon.xml.types;

import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.basics.type.StringType;
import de.daltalia.ki.mas.holon.feature.types.HolonId;
import de.daltalia.ki.mas.holon.feature.types.HolonIdType;
import de.daltalia.ki.mas.holon.xml.tools.XMLWriterHelper;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLGenericPluginType;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLGenericPluginTypeValue;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeValueGroup;
import de.daltalia.ki.mas.xml.writer.IXMLTypeWriter;
import de.daltalia.ki.mas.xml.writer.XMLModelWriter;
import de.daltalia.ki.mas.xml.writer.XMLWriteException;

/**
 * Implements the writing of the type "HolonIdType".
 * 
 */
public class XMLHolonIdTypeWriter extends XMLWriterHelper implements IXMLTypeWriter {

    @Override
    public boolean isResponsibleFor(ISpecificType specificType) {
        return (specificType instanceof HolonIdType);
    }

    @Override
    public XMLTypeGroup createXMLTypeGroup(XMLModelWriter writer, ISpecificType specificType) throws XMLWriteException {
        XMLTypeGroup xmlGroup = new XMLTypeGroup();
        HolonIdType holonIdType = (HolonIdType) specificType;
        XMLGenericPluginType xmlGenericPluginType = new XMLGenericPluginType();
        // The stored name is what the holon id reader compares with "HolonId".
        xmlGenericPluginType.setName(holonIdType.getName());
        xmlGroup.setGenericPluginType(xmlGenericPluginType);
        return xmlGroup;
    }

    @Override
    public XMLTypeValueGroup createXMLTypeValueGroup(ISpecificType type, Object value, XMLModelWriter modelWriter) {
        HolonIdType idType = (HolonIdType) type;
        HolonId id = (HolonId) value;
        XMLTypeValueGroup xmlGroup = new XMLTypeValueGroup();
        XMLGenericPluginTypeValue xmlPluginValue = new XMLGenericPluginTypeValue();
        xmlPluginValue.setGenericPluginTypeName(idType.getName());
        // A null id leaves the plugin value without nested groups, so the reader returns null for
        // it.
        if (id != null) {
            try {
                // The string goes at index 0, the only position the reader looks at; the model
                // writer builds it with StringType, as for any plain string value.
                xmlPluginValue.addXMLTypeValueGroup(0, modelWriter.createXMLTypeValueGroup(StringType.getInstance(), id.getValue()));
            } catch (XMLWriteException e) {
                // On failure the stack trace is printed and the group is still returned, only
                // without the nested value.
                e.printStackTrace();
            }
        }

        xmlGroup.setGenericPluginTypeValue(xmlPluginValue);
        return xmlGroup;
    }

}
