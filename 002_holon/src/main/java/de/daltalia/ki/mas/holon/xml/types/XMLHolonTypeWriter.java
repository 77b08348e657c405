/*
 * Writes the holon type type and its values as generic plugin XML groups. A type group names the
 * plugin type. A value group names it too and, for a non-null holon type, gets an ID reference to
 * that holon type. The model writer fills in that reference later through a delayed setting
 * registered here.
 */
package de.daltalia.ki.mas.holon.xml.types;

import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.holon.feature.types.HolonType;
import de.daltalia.ki.mas.holon.feature.types.HolonTypeType;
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
 * Implements the writing of the type "HolonTypeType".
 * 
 */
public class XMLHolonTypeWriter extends XMLWriterHelper implements IXMLTypeWriter {

    @Override
    public boolean isResponsibleFor(ISpecificType specificType) {
        return (specificType instanceof HolonTypeType);
    }

    @Override
    public XMLTypeGroup createXMLTypeGroup(XMLModelWriter writer, ISpecificType specificType) throws XMLWriteException {
        XMLTypeGroup xmlGroup = new XMLTypeGroup();
        HolonTypeType holonType = (HolonTypeType) specificType;
        XMLGenericPluginType xmlGenericPluginType = new XMLGenericPluginType();
        // The stored name is what the holon type reader compares with "HolonType".
        xmlGenericPluginType.setName(holonType.getName());
        xmlGroup.setGenericPluginType(xmlGenericPluginType);
        return xmlGroup;
    }

    @Override
    public XMLTypeValueGroup createXMLTypeValueGroup(ISpecificType type, Object value, XMLModelWriter modelWriter) {
        HolonTypeType holonTypeType = (HolonTypeType) type;
        HolonType holonType = (HolonType) value;

        XMLTypeValueGroup xmlGroup = new XMLTypeValueGroup();
        XMLGenericPluginTypeValue xmlPluginValue = new XMLGenericPluginTypeValue();
        xmlPluginValue.setGenericPluginTypeName(holonTypeType.getName());

        // No delayed setting is registered for a null holon type, so its value carries no ID
        // reference and reads back as the default holon type.
        if (holonType != null) {
            modelWriter.addDelaySettings(new IDelaySettings() {

                @Override
                public void doSetting() throws XMLWriteException {
                    // Runs only when the model writer calls doSetting, so the group returned below
                    // has no reference until then. getMappedElement gives the reference that the
                    // writer helper maps to this holon type.
                    xmlPluginValue.setGenericPluginTypeIDRef(getMappedElement(holonType));
                }
            });
        }

        // The same xmlPluginValue is held by the delayed setting, so the later reference appears
        // in this returned group.
        xmlGroup.setGenericPluginTypeValue(xmlPluginValue);
        return xmlGroup;
    }

}
