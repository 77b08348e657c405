/*
 * Reads the holon type type and its values from generic plugin XML groups named "HolonType". A
 * value is resolved in order. First, a single nested string value becomes a new HolonType.
 * Otherwise an ID reference is looked up among the elements mapped by the reader helper. With
 * neither, the default holon type is returned. The holon type writer produces only the reference
 * form, set later through a delayed setting.
 */
package de.daltalia.ki.mas.holon.xml.types;

import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.holon.feature.types.HolonType;
import de.daltalia.ki.mas.holon.feature.types.HolonTypeType;
import de.daltalia.ki.mas.holon.xml.tools.XMLReaderHelper;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLGenericPluginTypeValue;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeValueGroup;
import de.daltalia.ki.mas.xml.reader.IXMLTypeReader;
import de.daltalia.ki.mas.xml.reader.XMLModelReader;
import de.daltalia.ki.mas.xml.reader.XMLReadException;
import de.daltalia.ki.util.Info6Assert;

/**
 * Implements the reading of the type "HolonTypeType".
 * 
 */
public class XMLHolonTypeReader extends XMLReaderHelper implements IXMLTypeReader {

    /**
     * @see de.daltalia.ki.mas.xml.reader.IXMLTypeReader#isResponsibleForType(de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup)
     */
    @Override
    public boolean isResponsibleForType(XMLTypeGroup xmlType) {
        // Only an exact, case-sensitive name match counts; a missing generic plugin type yields
        // false.
        if (xmlType.getGenericPluginType() != null && xmlType.getGenericPluginType().getName().equals("HolonType")) {
            return true;
        }
        return false;
    }

    /**
     * @see de.daltalia.ki.mas.xml.reader.IXMLTypeReader#isResponsibleForValue(de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeValueGroup)
     */
    @Override
    public boolean isResponsibleForValue(XMLTypeValueGroup xmlTypeValue) {
        // Same test on the plugin type name stored in the value group.
        if (xmlTypeValue.getGenericPluginTypeValue() != null
                && xmlTypeValue.getGenericPluginTypeValue().getGenericPluginTypeName().equals("HolonType")) {
            return true;
        }
        return false;
    }

    /**
     * @see de.daltalia.ki.mas.xml.reader.IXMLTypeReader#createSpecificTypeFromTypeGroup(de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup, de.daltalia.ki.mas.xml.reader.XMLModelReader)
     */
    @Override
    public ISpecificType createSpecificTypeFromTypeGroup(XMLTypeGroup xmlTypeGroup, XMLModelReader modelReader) throws XMLReadException {
        // Returns HolonTypeType.getInstance() whatever the group holds, as the value-group variant
        // below does.
        return HolonTypeType.getInstance();
    }

    /**
     * @see de.daltalia.ki.mas.xml.reader.IXMLTypeReader#createSpecificTypeFromValueGroup(de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeValueGroup, de.daltalia.ki.mas.xml.reader.XMLModelReader)
     */
    @Override
    public ISpecificType createSpecificTypeFromValueGroup(XMLTypeValueGroup xmlTypeValueGroup, XMLModelReader modelReader) throws XMLReadException {
        return HolonTypeType.getInstance();
    }

    /**
     * @see de.daltalia.ki.mas.xml.reader.IXMLTypeReader#createSpecificTypeValue(de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeValueGroup, de.daltalia.ki.mas.xml.reader.XMLModelReader)
     */
    @Override
    public Object createSpecificTypeValue(XMLTypeValueGroup xmlTypeValueGroup, XMLModelReader modelReader) {

        XMLGenericPluginTypeValue xmlTypeValue = xmlTypeValueGroup.getGenericPluginTypeValue();

        // With exactly one nested group, its string becomes the value of a new HolonType. That
        // HolonType is returned after Info6Assert.fail is called, unless that call throws.
        if (xmlTypeValue.getXMLTypeValueGroupCount() == 1) {
            HolonType holonType = new HolonType();

            holonType.setValue(xmlTypeValue.getXMLTypeValueGroup(0).getString().getValue());
            Info6Assert.fail("This should not be used.");
            return holonType;
        } else if (xmlTypeValue.getXMLTypeValueGroupCount() > 1) {
            Info6Assert.fail();
        }
        // The mapped element is cast to HolonType, so the reference must point at a holon type
        // registered with the reader helper.
        if (xmlTypeValue.getGenericPluginTypeIDRef() != null) {
            return (HolonType) getMappedElement(xmlTypeValue.getGenericPluginTypeIDRef());
        } else {
            // A value without a reference, as written for a null holon type, yields
            // HolonType.getDefaultType() rather than null.
            return HolonType.getDefaultType();
        }

    }

}
