package de.daltalia.ki.mas.xml.reader;

import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeValueGroup;

/**
 * Reads the types of a plug-in and their values from a model file. Readers are registered with
 * {@link XMLModelReader#addTypeReader(IXMLTypeReader)}, usually by an ini file; a type or value
 * that the model reader does not know is handed to the first reader responsible for it.
 */
public interface IXMLTypeReader {

	/**
	 * The model reader asks the readers in the order they were registered and uses the first one
	 * that answers true.
	 */
	public boolean isResponsibleForType(XMLTypeGroup xmlTypeGroup);

	public boolean isResponsibleForValue(XMLTypeValueGroup xmlTypeValueGroup);

	/**
	 * Builds the type that the type group names.
	 */
	public ISpecificType createSpecificTypeFromTypeGroup(XMLTypeGroup xmlTypeGroup, XMLModelReader xmlModelReader) throws XMLReadException;

	/**
	 * Builds the type of a value written without a separate type group.
	 */
	public ISpecificType createSpecificTypeFromValueGroup(XMLTypeValueGroup xmlTypeValueGroup, XMLModelReader xmlModelReader) throws XMLReadException;

	/**
	 * The value has to fit the type built for the same group.
	 */
	public Object createSpecificTypeValue(XMLTypeValueGroup xmlTypeValueGroup, XMLModelReader xmlModelReader) throws XMLReadException;
}
