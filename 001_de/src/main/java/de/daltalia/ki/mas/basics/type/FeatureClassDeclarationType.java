package de.daltalia.ki.mas.basics.type;

import de.daltalia.ki.mas.basics.feature.IFeatureClassDeclaration;

/**
 * The type of feature class declarations as constants, e.g. the user feature an object function
 * refers to.
 */
public final class FeatureClassDeclarationType extends AbstractSpecificType {

	private static final FeatureClassDeclarationType _instance = new FeatureClassDeclarationType();

	private FeatureClassDeclarationType() {
	}

	public static FeatureClassDeclarationType getInstance() {
		return _instance;
	}

	public String getName() {
		return "FeatureClass";
	}

	public boolean isArgumentDeclarationValueOk(Object value) {
		// Null is allowed, so a declaration can exist before a feature class is chosen. The
		// default constant is null.
		return value == null || value instanceof IFeatureClassDeclaration;
	}
}
