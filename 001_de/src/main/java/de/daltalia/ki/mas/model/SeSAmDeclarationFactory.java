package de.daltalia.ki.mas.model;

/**
 * Creates models.
 */
public final class SeSAmDeclarationFactory {

	private SeSAmDeclarationFactory() {
	}

	/**
	 * @return a new empty model with a tree for the editor
	 */
	public static ISeSAmDeclaration createSeSAmDeclaration() {
		return createSeSAmDeclaration(true);
	}

	/**
	 * @param withTreeModel false for a model that is only simulated, which never builds the tree of
	 *            the editor
	 */
	public static ISeSAmDeclaration createSeSAmDeclaration(boolean withTreeModel) {
		return new SeSAmDeclaration(withTreeModel);
	}

	/**
	 * @return a new empty model declaration
	 */
	public static ISeSAmModelDeclaration createSeSAmModelDeclaration() {
		// The model declaration alone, without experiments, file or tree.
		return new SeSAmModelDeclaration();
	}
}
