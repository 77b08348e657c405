/*
 * Describes one body variable within one object instance declaration, taking its name from the
 * class's body variable. Each instance owns a start value call typed to the variable's type and a
 * flag telling whether that call is used. getEffectiveDefaultValueFunctionCallDeclaration picks
 * the call that gives the start value, falling back from the instance to the class feature and
 * then to the variable.
 */
package de.daltalia.ki.mas.entity.variable;

import de.daltalia.ki.mas.basics.functionCall.FunctionCallDeclarationFactory;
import de.daltalia.ki.mas.basics.functionCall.IFunctionCallDeclaration;
import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.entity.variableclass.IBodyFeatureVariableClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.IBodyVariableClassDeclaration;
import de.daltalia.ki.util.name.AbstractNamed;

import java.io.Serializable;

/**
 * The implementation of <A HREF="IBodyVariableInstanceDeclaration.html">IBodyVariableInstanceDeclaration</A>.
 */
public class BodyVariableInstanceDeclaration extends AbstractNamed implements IBodyVariableInstanceDeclaration, Serializable
{
	private final IBodyVariableClassDeclaration _bodyVariableClassDeclaration;

	/**
	 * Created without a type; the constructor then sets the variable's type as its most general
	 * output type. The call exists even while the flag is off, so switching the flag keeps its
	 * contents.
	 */
	private final IFunctionCallDeclaration _defaultValueFunctionCallDeclaration = FunctionCallDeclarationFactory.getInstance().createFunctionCallDeclaration((ISpecificType) null);

	private boolean _usesOwnDefaultValueFunctionCallDeclaration = false;

	public BodyVariableInstanceDeclaration(IBodyVariableClassDeclaration bodyVariableClassDeclaration)
	{
		_bodyVariableClassDeclaration = bodyVariableClassDeclaration;
		_defaultValueFunctionCallDeclaration.setMostGeneralOutputType(bodyVariableClassDeclaration.getVariableClassDeclaration().getSpecificType());
	}

	/**
	 * The name is read from the class's body variable on each call, so it always follows that
	 * variable's name.
	 */
	public String getName()
	{
		return _bodyVariableClassDeclaration.getName();
	}

	public IBodyVariableClassDeclaration getBodyVariableClassDeclaration()
	{
		return _bodyVariableClassDeclaration;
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
	}

	/**
	 * The call giving the start value of the variable of an object of this declaration: the own
	 * one if used, else the one the class gives the feature variable, else the one of the
	 * variable.
	 */
	public IFunctionCallDeclaration getEffectiveDefaultValueFunctionCallDeclaration()
	{
		if (getUsesOwnDefaulValueFunctionCallDeclaration())
			return getDefaultValueFunctionCallDeclaration();
		// Example: with the own flag off and a feature body variable whose flag is on, the
		// feature's call is returned. If that flag is off too, or the body variable belongs to no
		// feature, the variable's call is used.
		if (_bodyVariableClassDeclaration instanceof IBodyFeatureVariableClassDeclaration)
		{
			final IBodyFeatureVariableClassDeclaration bodyFeatureVariableClassDeclaration = (IBodyFeatureVariableClassDeclaration) _bodyVariableClassDeclaration;
			if (bodyFeatureVariableClassDeclaration.getUsesOwnDefaulValueFunctionCallDeclaration())
				return bodyFeatureVariableClassDeclaration.getDefaultValueFunctionCallDeclaration();
		}
		return _bodyVariableClassDeclaration.getVariableClassDeclaration().getDefaultValueFunctionCallDeclaration();
	}
}
