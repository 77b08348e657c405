package de.daltalia.ki.mas.basics.type.user;

import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.basics.type.composed.SpecificComposedType;
import de.daltalia.ki.mas.util.declaration.IDocumentableDeclaration;

/**
 * A type declared by the modeller, named by the declaration.
 */
public interface IUserTypeDeclaration extends IDocumentableDeclaration {

	/**
	 * @return the declared type
	 */
	public ISpecificType getSpecificType();

	/**
	 * @return true if the declared type is a composed type
	 */
	public boolean isComposedType();

	/**
	 * @return the declared composed type, or null if the type is no composed type
	 */
	public SpecificComposedType getSpecificComposedType();
}
