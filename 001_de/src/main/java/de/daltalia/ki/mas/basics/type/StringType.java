/*
 * Singleton type for text constants: it accepts only String values, and a new declaration starts
 * with an empty text.
 */
package de.daltalia.ki.mas.basics.type;

/**
 * The type of texts.
 */
public final class StringType extends AbstractSpecificType {

	private static final StringType _instance = new StringType();

	private StringType() {
	}

	public static StringType getInstance() {
		return _instance;
	}

	public String getName() {
		return "String";
	}

	public boolean isArgumentDeclarationValueOk(Object value) {
		// A null value is rejected, because instanceof is false for null.
		return value instanceof String;
	}

	public Object getArgumentDeclarationDefaultValue() {
		return "";
	}
}
