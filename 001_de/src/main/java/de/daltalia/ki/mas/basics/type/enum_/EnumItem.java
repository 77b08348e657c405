package de.daltalia.ki.mas.basics.type.enum_;

import de.daltalia.ki.mas.util.declaration.AbstractDocumentableDeclaration;

/**
 * An item of an enumeration type declared by the modeller; the items are the constants of the
 * type.
 */
public class EnumItem extends AbstractDocumentableDeclaration {

	/**
	 * Leaves the name as the base declaration sets it by default.
	 */
	public EnumItem() {
	}

	public EnumItem(String name) {
		super(name);
	}
}
