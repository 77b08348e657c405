package de.daltalia.ki.gui.mas.basics.type;

import de.daltalia.ki.mas.basics.type.ISpecificType;

import java.util.List;

/**
 * Panel that defines a specific type of a generic type (e.g. the element type of a list); it
 * fires "specificType" when the defined type changes.
 */
public interface IGenericTypeDefinePanel {

	/**
	 * The type defined so far; every change of it is fired as "specificType".
	 */
	public ISpecificType getSpecificType();

	public void setSpecificType(ISpecificType specificType);

	/**
	 * @return the types offered for the arguments of the generic type
	 */
	public List getTypeList();

	/**
	 * The types the user may choose from for the arguments of the generic type.
	 */
	public void setTypeList(List typeList);
}
