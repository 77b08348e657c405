/*
 * Body variable for a feature variable that can override, at class level, the feature variable's
 * start value call. It owns a call typed to the feature variable's type and a flag that selects
 * it. Instance declarations consult this pair before falling back to the variable.
 */
package de.daltalia.ki.mas.entity.variableclass;

import de.daltalia.ki.mas.basics.functionCall.FunctionCallDeclarationFactory;
import de.daltalia.ki.mas.basics.functionCall.IFunctionCallDeclaration;
import de.daltalia.ki.mas.basics.type.ISpecificType;

import java.util.Map;

/**
 * The body variable of a feature variable.
 */
public class BodyFeatureVariableClassDeclaration extends BodyVariableClassDeclaration implements IBodyFeatureVariableClassDeclaration
{
	private final IFunctionCallDeclaration _defaultValueFunctionCallDeclaration = FunctionCallDeclarationFactory.getInstance().createFunctionCallDeclaration((ISpecificType) null);

	private boolean _usesOwnDefaultValueFunctionCallDeclaration = false;

	public BodyFeatureVariableClassDeclaration(IFeatureVariableClassDeclaration featureVariableClassDeclaration)
	{
		super(featureVariableClassDeclaration);
		_defaultValueFunctionCallDeclaration.setMostGeneralOutputType(featureVariableClassDeclaration.getSpecificType());
	}

	public IFunctionCallDeclaration getDefaultValueFunctionCallDeclaration()
	{
		return _defaultValueFunctionCallDeclaration;
	}

	public boolean getUsesOwnDefaulValueFunctionCallDeclaration()
	{
		return _usesOwnDefaultValueFunctionCallDeclaration;
	}

	public void setUsesOwnDefaulValueFunctionCallDeclaration(boolean usesOwn)
	{
		_usesOwnDefaultValueFunctionCallDeclaration = usesOwn;
		// Listeners are notified on every call, even when the flag keeps its value.
		fireStateChanged();
	}

	public void copyInto(Object intoObject, Map objectMapping)
	{
		super.copyInto(intoObject, objectMapping);
		// The cast requires the copy to be a body feature variable. The flag is written directly
		// without an event, and the call's contents are copied into the copy's own final call
		// object.
		final BodyFeatureVariableClassDeclaration into = (BodyFeatureVariableClassDeclaration) intoObject;
		into._usesOwnDefaultValueFunctionCallDeclaration = _usesOwnDefaultValueFunctionCallDeclaration;
		VariableClassDeclaration.copyFunctionCallDeclaration(getDefaultValueFunctionCallDeclaration(), into.getDefaultValueFunctionCallDeclaration(), objectMapping);
	}
}
