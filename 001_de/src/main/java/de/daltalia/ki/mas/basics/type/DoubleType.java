package de.daltalia.ki.mas.basics.type;

/**
 * The type of floating point numbers. An integer fits where a double is expected.
 */
public final class DoubleType extends AbstractSpecificType {

	private static final DoubleType _instance = new DoubleType();

	private DoubleType() {
	}

	public static DoubleType getInstance() {
		return _instance;
	}

	public String getName() {
		return "Double";
	}

	public boolean isMoreSpecific(ISpecificType type) {
		// Integer values fit where a Double is expected, but IntegerType keeps the default rule,
		// so a Double does not fit where an Integer is expected.
		return type == this || type == IntegerType.getInstance();
	}

	public boolean isArgumentDeclarationValueOk(Object value) {
		// Integer constants are accepted as well as Double ones, in line with isMoreSpecific.
		return value instanceof Double || value instanceof Integer;
	}

	public Object getArgumentDeclarationDefaultValue() {
		return new Double(0);
	}
}
