/*
 * Turns an XMLEvolutionFeature element into an EvolutionObjectFeatureClassDeclaration for one
 * object class. The declaration is created through the EvolutionFeatureClassDeclaration instance.
 * The optional diploid flag and the dominance type are copied into it. Each listed body variable
 * is then marked as evolved, and its optional minimum and maximum are copied. Body variable IDs
 * are resolved through the model reader, and one it cannot resolve raises XMLReadException. Per
 * object instance, the reader returns null.
 */
package de.daltalia.ki.mas.xml.reader;

import de.daltalia.ki.mas.basics.feature.IObjectFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.IObjectFeatureInstanceDeclaration;
import de.daltalia.ki.mas.basics.feature.evolution.EvolutionFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.evolution.EvolutionObjectFeatureClassDeclaration;
import de.daltalia.ki.mas.entity.object.IObjectInstanceDeclaration;
import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.IBodyVariableClassDeclaration;
import de.daltalia.ki.mas.xml.castor.XMLRootObject;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLEvolutionEntry;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLEvolutionFeature;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLFeature;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLFeatureInstance;

/**
 * Reads the evolution feature of an object class: haploid or diploid, the dominance of the
 * alleles and the evolved body variables with their ranges. Registered with the model reader by
 * default; the counterpart of {@link de.daltalia.ki.mas.xml.writer.XMLEvolutionFeatureWriter}.
 */
public class XMLEvolutionFeatureReader implements IXMLFeatureReader {

	public boolean isResponsibleFor(Object xmlObject) {
		// Claims only evolution feature elements, so it is never chosen for a feature instance.
		return xmlObject instanceof XMLEvolutionFeature;
	}

	public IObjectFeatureClassDeclaration createObjectFeatureClassDeclaration(XMLModelReader xmlModelReader, IObjectClassDeclaration objectClassDeclaration, XMLFeature xmlFeature) throws XMLReadException {
		// The cast relies on isResponsibleFor having selected this reader for the element.
		XMLEvolutionFeature xmlEvolution = (XMLEvolutionFeature) xmlFeature;
		EvolutionObjectFeatureClassDeclaration evolution = (EvolutionObjectFeatureClassDeclaration) EvolutionFeatureClassDeclaration.getInstance().createObjectFeatureClassDeclaration(objectClassDeclaration);
		// Without a diploid attribute, the declaration keeps its own default.
		if (xmlEvolution.hasDiploid()) {
			evolution.setDiploid(xmlEvolution.getDiploid());
		}
		// Matched by name: only the name of BITSTRING_DOMINANT selects it. Any other string, or
		// none, selects CO_DOMINANT, since equals(null) is false.
		if (EvolutionObjectFeatureClassDeclaration.BITSTRING_DOMINANT.getName().equals(xmlEvolution.getDominantType())) {
			evolution.setDominantType(EvolutionObjectFeatureClassDeclaration.BITSTRING_DOMINANT);
		} else {
			evolution.setDominantType(EvolutionObjectFeatureClassDeclaration.CO_DOMINANT);
		}
		for (int i = 0; i < xmlEvolution.getEntryCount(); i++) {
			XMLEvolutionEntry xmlEntry = xmlEvolution.getEntry(i);
			// The ID object is cast to XMLRootObject, and the declaration found to
			// IBodyVariableClassDeclaration; a declaration of another kind raises
			// ClassCastException rather than the XMLReadException below.
			IBodyVariableClassDeclaration bodyVariable = (IBodyVariableClassDeclaration) xmlModelReader.getDeclaration((XMLRootObject) xmlEntry.getBodyVariableClassID());
			if (bodyVariable == null) {
				// Reached when the model reader has no declaration for the ID.
				throw new XMLReadException("Evolved variable " + xmlEntry.getBodyVariableClassID() + " is no body variable");
			}
			// The variable is marked as evolved before its entry is fetched; the bounds below are
			// written into that entry.
			evolution.setBodyVariableClassDeclarationEvolveStatus(bodyVariable, true);
			EvolutionObjectFeatureClassDeclaration.EvoEntry entry = evolution.getEvoEntry(bodyVariable);
			// A missing bound leaves the entry's existing minimum or maximum unchanged.
			if (xmlEntry.hasMinValue()) {
				entry.setMinValue(xmlEntry.getMinValue());
			}
			if (xmlEntry.hasMaxValue()) {
				entry.setMaxValue(xmlEntry.getMaxValue());
			}
		}
		return evolution;
	}

	/**
	 * The evolution feature keeps no state per object instance in a model file.
	 */
	public IObjectFeatureInstanceDeclaration createObjectFeatureInstanceDeclaration(XMLModelReader xmlModelReader, IObjectInstanceDeclaration objectInstanceDeclaration, XMLFeatureInstance xmlFeatureInstance, IObjectFeatureClassDeclaration objectFeatureClassDeclaration) {
		return null;
	}
}
