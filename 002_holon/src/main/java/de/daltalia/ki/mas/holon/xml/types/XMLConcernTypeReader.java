/*
 * Turns XML type and value groups whose generic plugin type is named "Concern" into the concern
 * type and concern values of the model. The two isResponsible checks decide whether this reader
 * applies, and the create methods then build the type or the value. A value is resolved through an
 * ID reference to an element already mapped by the reader helper, which pairs with the reference
 * the concern writer sets.
 */
package de.daltalia.ki.mas.holon.xml.types;

import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.holon.feature.types.Concern;
import de.daltalia.ki.mas.holon.feature.types.ConcernType;
import de.daltalia.ki.mas.holon.xml.tools.XMLReaderHelper;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLGenericPluginTypeValue;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeValueGroup;
import de.daltalia.ki.mas.xml.reader.IXMLTypeReader;
import de.daltalia.ki.mas.xml.reader.XMLModelReader;
import de.daltalia.ki.mas.xml.reader.XMLReadException;
import de.daltalia.ki.util.Info6Assert;

/**
 * Implements the reading of the type "ConcernType".
 * 
 */
public class XMLConcernTypeReader extends XMLReaderHelper implements IXMLTypeReader {

    @Override
    public boolean isResponsibleForType(XMLTypeGroup xmlType) {
        // Matches only a present generic plugin type whose name equals "Concern" exactly, case
        // included; a group without a generic plugin type yields false.
        if (xmlType.getGenericPluginType() != null && xmlType.getGenericPluginType().getName().equals("Concern")) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isResponsibleForValue(XMLTypeValueGroup xmlTypeValue) {
        // Same exact, case-sensitive test, here on the plugin type name stored in the value.
        if (xmlTypeValue.getGenericPluginTypeValue() != null
                && xmlTypeValue.getGenericPluginTypeValue().getGenericPluginTypeName().equals("Concern")) {
            return true;
        }
        return false;
    }

    /**
     * Ignores both arguments and returns the ConcernType.getInstance() result, so every concern
     * type read is that same object.
     */
    @Override
    public ISpecificType createSpecificTypeFromTypeGroup(XMLTypeGroup xmlTypeGroup, XMLModelReader modelReader) throws XMLReadException {
        return ConcernType.getInstance();
    }

    @Override
    public ISpecificType createSpecificTypeFromValueGroup(XMLTypeValueGroup xmlTypeValueGroup, XMLModelReader modelReader) throws XMLReadException {
        // As for type groups, the value group is not inspected here.
        return ConcernType.getInstance();
    }

    @Override
    public Object createSpecificTypeValue(XMLTypeValueGroup xmlTypeValueGroup, XMLModelReader modelReader) {

        XMLGenericPluginTypeValue xmlTypeValue = xmlTypeValueGroup.getGenericPluginTypeValue();
        Concern concern = new Concern();
        if (xmlTypeValue.getXMLTypeValueGroupCount() > 0) {
            concern.setValue(xmlTypeValue.getXMLTypeValueGroup(0).getString().getValue());
            Info6Assert.fail("This should not be used.");
        }
        // With an ID reference, the concern that the reader helper maps to it replaces the newly
        // created one, and the cast requires that element to be a Concern. Without a reference,
        // the new Concern is returned.
        if (xmlTypeValue.getGenericPluginTypeIDRef() != null) {
            concern = (Concern) getMappedElement(xmlTypeValue.getGenericPluginTypeIDRef());
        }
        return concern;

    }

}
