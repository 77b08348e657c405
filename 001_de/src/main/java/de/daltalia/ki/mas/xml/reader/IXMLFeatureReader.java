package de.daltalia.ki.mas.xml.reader;

import de.daltalia.ki.mas.basics.feature.IObjectFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.IObjectFeatureInstanceDeclaration;
import de.daltalia.ki.mas.entity.object.IObjectInstanceDeclaration;
import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclaration;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLFeature;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLFeatureInstance;

/**
 * Reads the features of a plug-in (or the evolution feature) from a model file. Readers are
 * registered with {@link XMLModelObjectReader#addFeatureReader(IXMLFeatureReader)}, usually by an
 * ini file; every feature element of an object class and every feature instance of an object
 * instance is handed to the readers that are responsible for it.
 */
public interface IXMLFeatureReader {

	/**
	 * @param xmlObject an {@link XMLFeature} or an {@link XMLFeatureInstance}
	 */
	public boolean isResponsibleFor(Object xmlObject);

	/**
	 * Gets only a feature element that this reader reported itself responsible for, so it may cast
	 * it to its own castor class. Returns the feature declaration of the object class. Content it
	 * cannot read is reported as XMLReadException.
	 */
	public IObjectFeatureClassDeclaration createObjectFeatureClassDeclaration(XMLModelReader xmlModelReader, IObjectClassDeclaration objectClassDeclaration, XMLFeature xmlFeature) throws XMLReadException;

	/**
	 * @return the feature instance declaration, or null to keep the one the object got from its
	 *         class
	 */
	public IObjectFeatureInstanceDeclaration createObjectFeatureInstanceDeclaration(XMLModelReader xmlModelReader, IObjectInstanceDeclaration objectInstanceDeclaration, XMLFeatureInstance xmlFeatureInstance, IObjectFeatureClassDeclaration objectFeatureClassDeclaration) throws XMLReadException;
}
