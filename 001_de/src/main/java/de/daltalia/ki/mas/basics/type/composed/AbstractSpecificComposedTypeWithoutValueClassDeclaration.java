package de.daltalia.ki.mas.basics.type.composed;

import de.daltalia.ki.mas.model.SimulationRuntimeException;

/**
 * Base of composed types that come with a feature instead of a user type declaration (e.g. the
 * Competency of the holon feature); the subclass names the type and fixes its attributes.
 */
public abstract class AbstractSpecificComposedTypeWithoutValueClassDeclaration extends AbstractSpecificComposedType {

	public abstract String getName();

	/**
	 * The values of such types may be objects of the feature, which the subclass reads.
	 */
	public abstract Object getAttributValue(Object composedTypeValue, Integer attributeIndex) throws SimulationRuntimeException;
}
