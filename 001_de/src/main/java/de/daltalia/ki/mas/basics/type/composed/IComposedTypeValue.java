package de.daltalia.ki.mas.basics.type.composed;

import de.daltalia.ki.mas.model.SimulationRuntimeException;

/**
 * A value of a composed type: one value per attribute of the type (the inherited attributes
 * first), addressed by the index of the attribute.
 */
public interface IComposedTypeValue {

	/**
	 * Attribute values are indexed in this type's attribute order.
	 */
	public ISpecificComposedType getSpecificComposedType();

	/**
	 * @throws SimulationRuntimeException if the type has no attribute at the index
	 */
	public Object getAttributeValue(int index) throws SimulationRuntimeException;

	/**
	 * @throws SimulationRuntimeException if the type has no attribute at the index or the value does
	 *         not fit the attribute
	 */
	public void setAttributeValue(int index, Object value) throws SimulationRuntimeException;
}
