/*
 * Writes the concern type and its values in the generic plugin XML form that the concern reader
 * reads back. A type becomes a group naming the plugin type after ConcernType.getName(). A value
 * becomes a group that carries that name plus an ID reference to the concern. The model writer
 * fills in that reference later through a delayed setting registered here.
 */
package de.daltalia.ki.mas.holon.xml.types;

import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.holon.feature.types.Concern;
import de.daltalia.ki.mas.holon.feature.types.ConcernType;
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
 * Implements the writing of the type "ConcernType".
 * 
 */
public class XMLConcernTypeWriter extends XMLWriterHelper implements IXMLTypeWriter {

    @Override
    public boolean isResponsibleFor(ISpecificType specificType) {
        return (specificType instanceof ConcernType);
    }

    @Override
    public XMLTypeGroup createXMLTypeGroup(XMLModelWriter writer, ISpecificType specificType) throws XMLWriteException {
        XMLTypeGroup xmlGroup = new XMLTypeGroup();
        ConcernType concernType = (ConcernType) specificType;
        XMLGenericPluginType xmlGenericPluginType = new XMLGenericPluginType();
        // The stored name is what the reader's isResponsibleForType compares with "Concern", so
        // the two must agree for a round trip.
        xmlGenericPluginType.setName(concernType.getName());
        xmlGroup.setGenericPluginType(xmlGenericPluginType);
        return xmlGroup;
    }

    @Override
    public XMLTypeValueGroup createXMLTypeValueGroup(ISpecificType type, Object value, XMLModelWriter modelWriter) {
        ConcernType concernType = (ConcernType) type;
        Concern concern = (Concern) value;
        XMLGenericPluginTypeValue xmlPluginValue = new XMLGenericPluginTypeValue();
        xmlPluginValue.setGenericPluginTypeName(concernType.getName());
        // The ID reference is set only when the model writer calls doSetting, so the group
        // returned below has none until then. The setting is registered for every value, null
        // included, and the anonymous class keeps the xmlPluginValue and concern it captured.
        modelWriter.addDelaySettings(new IDelaySettings() {
            @Override
            public void doSetting() throws XMLWriteException {
                xmlPluginValue.setGenericPluginTypeIDRef(getMappedElement(concern));
            }
        });

        // The group wraps the same xmlPluginValue the delayed setting holds, so the later
        // reference lands in this returned group.
        XMLTypeValueGroup group = new XMLTypeValueGroup();
        group.setGenericPluginTypeValue(xmlPluginValue);
        return group;
    }

}
