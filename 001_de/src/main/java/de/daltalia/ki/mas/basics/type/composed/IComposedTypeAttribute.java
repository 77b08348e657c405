package de.daltalia.ki.mas.basics.type.composed;

import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.util.declaration.IDeclaration;

/**
 * An attribute of a composed type: a name, the type of its values and whether functions may write
 * it.
 */
public interface IComposedTypeAttribute extends IDeclaration {

	/**
	 * @return the composed type declaring the attribute
	 */
	public ISpecificComposedType getSpecificComposedType();

	public String getAttributeName();

	public void setAttributeName(String attributeName);

	public ISpecificType getAttributeType();

	/**
	 * Values already stored may no longer fit the new type.
	 */
	public void setAttributeType(ISpecificType attributeType);

	public boolean isWriteable();

	public void setWriteable(boolean writeable);
}
