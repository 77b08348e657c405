package de.daltalia.ki.mas.basics.type;

/**
 * The output type of actions: no value. Only void fits where void is expected.
 */
public final class VoidType extends AbstractSpecificType {

	private static final VoidType _instance = new VoidType();

	private VoidType() {
	}

	public static VoidType getInstance() {
		return _instance;
	}

	public String getName() {
		return "Void";
	}

	/**
	 * Only null passes, so no other value can be stored as a constant of this type.
	 */
	public boolean isArgumentDeclarationValueOk(Object value) {
		return value == null;
	}
}
