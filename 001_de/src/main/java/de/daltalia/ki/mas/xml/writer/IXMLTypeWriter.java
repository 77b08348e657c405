package de.daltalia.ki.mas.xml.writer;

import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeValueGroup;

/**
 * Writes the types of a plug-in and their values into a model file; the counterpart of
 * {@link de.daltalia.ki.mas.xml.reader.IXMLTypeReader}. Writers are registered with
 * {@link XMLModelWriter#addTypeWriter(IXMLTypeWriter)}, usually by an ini file.
 */
public interface IXMLTypeWriter {

	public boolean isResponsibleFor(ISpecificType specificType);

	public XMLTypeGroup createXMLTypeGroup(XMLModelWriter modelWriter, ISpecificType specificType) throws XMLWriteException;

	/**
	 * Unlike createXMLTypeGroup, this takes the model writer as the last argument, after the type
	 * and the value.
	 */
	public XMLTypeValueGroup createXMLTypeValueGroup(ISpecificType specificType, Object value, XMLModelWriter modelWriter) throws XMLWriteException;
}
