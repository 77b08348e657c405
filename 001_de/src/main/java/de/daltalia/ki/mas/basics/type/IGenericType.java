package de.daltalia.ki.mas.basics.type;

/**
 * A family of specific types, e.g. the list types of all element types.
 */
public interface IGenericType extends IType {

	/**
	 * @return true if the specific type belongs to this family
	 */
	public boolean canCreate(ISpecificType specificType);
}
