/*
 * Singleton type of truth values: only Boolean constants pass the check and a new argument
 * declaration starts as FALSE; the rest is inherited.
 */
package de.daltalia.ki.mas.basics.type;

/**
 * The type of truth values.
 */
public final class BooleanType extends AbstractSpecificType {

	private static final BooleanType _instance = new BooleanType();

	private BooleanType() {
	}

	public static BooleanType getInstance() {
		return _instance;
	}

	public String getName() {
		return "Boolean";
	}

	public boolean isArgumentDeclarationValueOk(Object value) {
		return value instanceof Boolean;
	}

	public Object getArgumentDeclarationDefaultValue() {
		return Boolean.FALSE;
	}
}
