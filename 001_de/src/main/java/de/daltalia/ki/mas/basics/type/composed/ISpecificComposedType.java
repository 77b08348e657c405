package de.daltalia.ki.mas.basics.type.composed;

import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.util.collection.IteratorWithException;

import java.util.Iterator;

/**
 * A type of values made of attributes, e.g. a Competency of a skill and a quality. A composed type
 * inherits the attributes of its father; {@link RootComposedType} is the father of all. A value of
 * a composed type fits where a value of an ancestor is expected.
 */
public interface ISpecificComposedType extends ISpecificType {

	/**
	 * @return the father, or null for the root
	 */
	public ISpecificComposedType getFather();

	/**
	 * @return the attributes (IComposedTypeAttribute) declared by this type itself
	 */
	public Iterator getOwnAttributes();

	/**
	 * @return all attributes (IComposedTypeAttribute): the inherited ones first
	 */
	public Iterator getAttributes();

	/**
	 * @return the number of all attributes, inherited ones included
	 */
	public int getAttributeListSize();

	/**
	 * Counts inherited attributes first, so index 0 is the father's first attribute if the father
	 * has any.
	 */
	public IComposedTypeAttribute getAttributeAt(int index);

	/**
	 * @return the index of the attribute among all attributes, or -1
	 */
	public int indexOfAttribute(IComposedTypeAttribute attribute);

	/**
	 * @param attributeValues the values of all attributes in order
	 * @throws SimulationRuntimeException if the number of values or a value does not fit
	 */
	public IComposedTypeValue createComposedTypeValue(IteratorWithException attributeValues) throws SimulationRuntimeException;

	/**
	 * Reads an attribute of a value of this type while the simulation runs.
	 */
	public Object getAttributValue(Object composedTypeValue, Integer attributeIndex) throws SimulationRuntimeException;
}
