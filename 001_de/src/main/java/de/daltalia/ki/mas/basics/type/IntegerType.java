/*
 * Singleton type of whole numbers: only Integer constants pass the check and a new argument
 * declaration starts at Integer 0; the rest is inherited.
 */
package de.daltalia.ki.mas.basics.type;

/**
 * The type of whole numbers.
 */
public final class IntegerType extends AbstractSpecificType {

	private static final IntegerType _instance = new IntegerType();

	private IntegerType() {
	}

	public static IntegerType getInstance() {
		return _instance;
	}

	public String getName() {
		return "Integer";
	}

	public boolean isArgumentDeclarationValueOk(Object value) {
		return value instanceof Integer;
	}

	public Object getArgumentDeclarationDefaultValue() {
		return new Integer(0);
	}
}
