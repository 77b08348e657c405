package de.daltalia.ki.mas.util.declaration;

import de.daltalia.ki.util.factory.AbstractObjectFactory;

/**
 * Base of factories that create declarations, e.g. for the "new" actions of declaration lists.
 */
public abstract class AbstractDeclarationFactory extends AbstractObjectFactory {

	/**
	 * @return a new declaration
	 */
	public abstract IDeclaration createDeclaration();

	public Object createObject() {
		return createDeclaration();
	}

	/**
	 * The short class name.
	 */
	public String getName() {
		final String className = getClass().getName();
		// E.g. "a.b.SituationDeclarationFactory" gives "SituationDeclarationFactory". A name
		// without a package is kept whole, because lastIndexOf returns -1.
		return className.substring(className.lastIndexOf('.') + 1);
	}
}
