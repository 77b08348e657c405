/*
 * Turns an evolution feature of an object class into a castor feature element, and writes nothing
 * for its instances. isResponsibleFor picks the declarations by their class. The model object
 * writer then calls createXMLObjectFeatureClassDeclaration once for each such class feature. For
 * each object instance it calls createXMLObjectFeatureInstanceDeclaration, and when that returns
 * null it adds no feature instance element.
 */
package de.daltalia.ki.mas.xml.writer;

import de.daltalia.ki.mas.basics.feature.IObjectFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.IObjectFeatureInstanceDeclaration;
import de.daltalia.ki.mas.basics.feature.evolution.EvolutionObjectFeatureClassDeclaration;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyVariableClass;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLEvolutionEntry;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLEvolutionFeature;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLFeature;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLFeatureInstance;

/**
 * Writes the evolution feature of an object class; registered with the model writer by default.
 * The counterpart of {@link de.daltalia.ki.mas.xml.reader.XMLEvolutionFeatureReader}.
 */
public class XMLEvolutionFeatureWriter implements IXMLFeatureWriter {

	public boolean isResponsibleFor(IObjectFeatureClassDeclaration objectFeatureClassDeclaration) {
		return objectFeatureClassDeclaration instanceof EvolutionObjectFeatureClassDeclaration;
	}

	public XMLFeature createXMLObjectFeatureClassDeclaration(XMLModelWriter modelWriter, XMLModelObjectWriter modelObjectWriter, IObjectFeatureClassDeclaration objectFeatureClassDeclaration) throws XMLWriteException {
		EvolutionObjectFeatureClassDeclaration evolution = (EvolutionObjectFeatureClassDeclaration) objectFeatureClassDeclaration;
		// The element is fetched from the model writer by declaration and castor class, the same
		// way the other elements of the file are obtained.
		XMLEvolutionFeature xmlEvolution = (XMLEvolutionFeature) modelWriter.getXMLObject(evolution, XMLEvolutionFeature.class);
		xmlEvolution.setDiploid(evolution.isDiploid());
		// The dominant type must not be null. Only its name goes into the file.
		xmlEvolution.setDominantType(evolution.getDominantType().getName());
		for (int i = 0; i < evolution.getEvoEntryListModel().size(); i++) {
			// Entries are read by index from the list model and written in that order, one
			// XMLEvolutionEntry each.
			EvolutionObjectFeatureClassDeclaration.EvoEntry entry = (EvolutionObjectFeatureClassDeclaration.EvoEntry) evolution.getEvoEntryListModel().get(i);
			XMLEvolutionEntry xmlEntry = new XMLEvolutionEntry();
			// The entry refers to the element the model writer holds for the body variable class
			// declaration and XMLBodyVariableClass. That is the same pair
			// createXMLBodyVariableClass asks for.
			xmlEntry.setBodyVariableClassID(modelWriter.getXMLObject(entry.getBodyVariableClassDeclaration(), XMLBodyVariableClass.class));
			xmlEntry.setMinValue(entry.getMinValue());
			xmlEntry.setMaxValue(entry.getMaxValue());
			xmlEvolution.addEntry(xmlEntry);
		}
		return xmlEvolution;
	}

	public XMLFeatureInstance createXMLObjectFeatureInstanceDeclaration(XMLModelWriter modelWriter, XMLModelObjectWriter modelObjectWriter, IObjectFeatureInstanceDeclaration objectFeatureInstanceDeclaration) {
		// Evolution features carry no per-instance data here. fillXMLObjectInstance adds nothing
		// when it gets null.
		return null;
	}
}
