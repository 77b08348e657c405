package de.daltalia.ki.mas.xml.writer;

import de.daltalia.ki.mas.basics.feature.IObjectFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.IObjectFeatureInstanceDeclaration;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLFeature;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLFeatureInstance;

/**
 * Writes the features of a plug-in (or the evolution feature) into a model file; the counterpart
 * of {@link de.daltalia.ki.mas.xml.reader.IXMLFeatureReader}. Writers are registered with
 * {@link XMLModelObjectWriter#addFeatureWriter(IXMLFeatureWriter)}, usually by an ini file.
 */
public interface IXMLFeatureWriter {

	/**
	 * Asked for each object feature class that is neither a user feature nor the spatial info. The
	 * first registered writer that answers true writes it, and no later writer is asked.
	 */
	public boolean isResponsibleFor(IObjectFeatureClassDeclaration objectFeatureClassDeclaration);

	/**
	 * If the returned feature has no id, the object writer gives it the id of the declaration.
	 */
	public XMLFeature createXMLObjectFeatureClassDeclaration(XMLModelWriter modelWriter, XMLModelObjectWriter modelObjectWriter, IObjectFeatureClassDeclaration objectFeatureClassDeclaration) throws XMLWriteException;

	/**
	 * @return the feature instance element, or null if the instance holds nothing to write
	 */
	public XMLFeatureInstance createXMLObjectFeatureInstanceDeclaration(XMLModelWriter modelWriter, XMLModelObjectWriter modelObjectWriter, IObjectFeatureInstanceDeclaration objectFeatureInstanceDeclaration) throws XMLWriteException;
}
