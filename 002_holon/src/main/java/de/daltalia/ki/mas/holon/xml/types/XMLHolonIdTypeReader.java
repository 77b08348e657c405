/*
 * Reads the holon id type and its values from generic plugin XML groups named "HolonId". Unlike
 * the concern and role readers, it takes the id straight from one nested string value group rather
 * than from an ID reference. This mirrors the holon id writer, which embeds the id as a string.
 * The outcome depends only on how many nested groups the value holds.
 */
package de.daltalia.ki.mas.holon.xml.types;

import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.holon.feature.types.HolonId;
import de.daltalia.ki.mas.holon.feature.types.HolonIdType;
import de.daltalia.ki.mas.holon.xml.tools.XMLReaderHelper;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLGenericPluginTypeValue;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeValueGroup;
import de.daltalia.ki.mas.xml.reader.IXMLTypeReader;
import de.daltalia.ki.mas.xml.reader.XMLModelReader;
import de.daltalia.ki.mas.xml.reader.XMLReadException;
import de.daltalia.ki.util.Info6Assert;

/**
 * Implements the reading of the type "HolonIdType".
 * 
 */
public class XMLHolonIdTypeReader extends XMLReaderHelper implements IXMLTypeReader {

    /*
     * (non-Javadoc)
     * 
     * @see
     * de.daltalia.ki.mas.xml.reader.IXMLTypeReader#isResponsibleForType(de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup)
     */
    @Override
    public boolean isResponsibleForType(XMLTypeGroup xmlType) {
        // Case-sensitive match on the plugin type name; a group without a generic plugin type
        // yields false.
        if (xmlType.getGenericPluginType() != null && xmlType.getGenericPluginType().getName().equals("HolonId")) {
            return true;
        }
        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * de.daltalia.ki.mas.xml.reader.IXMLTypeReader#isResponsibleForValue(de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeValueGroup) */
    @Override
    public boolean isResponsibleForValue(XMLTypeValueGroup xmlTypeValue) {
        // Same exact test, applied to the plugin type name inside the value.
        if (xmlTypeValue.getGenericPluginTypeValue() != null
                && xmlTypeValue.getGenericPluginTypeValue().getGenericPluginTypeName().equals("HolonId")) {
            return true;
        }
        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * de.daltalia.ki.mas.xml.reader.IXMLTypeReader#createSpecificTypeFromTypeGroup(de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup,
     * de.daltalia.ki.mas.xml.reader.XMLModelReader) */
    @Override
    public ISpecificType createSpecificTypeFromTypeGroup(XMLTypeGroup xmlTypeGroup, XMLModelReader modelReader) throws XMLReadException {
        // Both create-type methods return HolonIdType.getInstance() without reading their
        // arguments.
        return HolonIdType.getInstance();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * de.daltalia.ki.mas.xml.reader.IXMLTypeReader#createSpecificTypeFromValueGroup(de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeValueGroup,
     * de.daltalia.ki.mas.xml.reader.XMLModelReader) */
    @Override
    public ISpecificType createSpecificTypeFromValueGroup(XMLTypeValueGroup xmlTypeValueGroup, XMLModelReader modelReader) throws XMLReadException {
        return HolonIdType.getInstance();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * de.daltalia.ki.mas.xml.reader.IXMLTypeReader#createSpecificTypeValue(de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeValueGroup,
     * de.daltalia.ki.mas.xml.reader.XMLModelReader) */
    @Override
    public Object createSpecificTypeValue(XMLTypeValueGroup xmlTypeValue, XMLModelReader modelReader) {

        XMLGenericPluginTypeValue typeValue = xmlTypeValue.getGenericPluginTypeValue();
        // Exactly one nested group is read as a string. For a nested string "h7", the result is a
        // new HolonId whose value is "h7". That nested group must hold a string for getString() to
        // give something to read.
        if (typeValue.getXMLTypeValueGroupCount() == 1) {
            HolonId id = new HolonId();
            id.setValue(typeValue.getXMLTypeValueGroup(0).getString().getValue());
            return id;
        } else if (typeValue.getXMLTypeValueGroupCount() > 1) {
            Info6Assert.fail();
        }

        // Zero nested groups, which the holon id writer produces for a null id, read back as null.
        return null;
    }

}
