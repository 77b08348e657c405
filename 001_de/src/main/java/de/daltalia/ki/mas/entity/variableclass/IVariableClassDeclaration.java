package de.daltalia.ki.mas.entity.variableclass;

import de.daltalia.ki.mas.basics.functionCall.IFunctionCallDeclaration;
import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.util.declaration.IDocumentableDeclaration;

import java.util.Iterator;

/**
 * The declaration of a variable: its type, whether functions may write it (writeable) and
 * whether other objects may read and write it (external), the function call giving its start
 * value and the optional one giving its value in the next step.
 */
public interface IVariableClassDeclaration extends IDocumentableDeclaration
{
	/**
	 * Names of the properties whose changes the setters announce; listeners tell the events apart
	 * by them.
	 */
	public static final String SPECIFIC_TYPE_PROPERTY = "specificType";
	public static final String WRITEABLE_PROPERTY = "writeable";
	public static final String EXTERNAL_PROPERTY = "external";

	public ISpecificType getSpecificType();

	/**
	 * Setting the type also limits the output type of the start and next value calls to it.
	 */
	public void setSpecificType(ISpecificType specificType);

	public boolean isWriteable();

	public void setWriteable(boolean writeable);

	public boolean isExternal();

	public void setExternal(boolean external);

	/**
	 * The call computing the start value; its intern declaration is empty for a variable
	 * without start value.
	 */
	public IFunctionCallDeclaration getDefaultValueFunctionCallDeclaration();

	/**
	 * The call computing the value of the next step; its intern declaration is empty when the
	 * value is only changed by actions.
	 */
	public IFunctionCallDeclaration getNextValueFunctionCallDeclaration();

	/**
	 * Tells whether the next value call is used; new variables change only by actions.
	 */
	public boolean getHasNextValueFunctionCallDeclaration();

	/**
	 * Switching it off does not clear the next value call; the call is kept and used again once
	 * switched on.
	 */
	public void setHasNextValueFunctionCallDeclaration(boolean hasNextValueFunctionCallDeclaration);

	/**
	 * Tells whether the value of the variable is shown with the name of its objects.
	 */
	public boolean isPartOfName();

	/**
	 * Setting the value it already has sends no event.
	 */
	public void setPartOfName(boolean partOfName);

	/**
	 * Creates a body variable of this variable, to be added to the body of an object class.
	 */
	public IBodyVariableClassDeclaration createBodyVariableClassDeclaration();

	/**
	 * The body variables created from this variable that are in a body.
	 */
	public Iterator getBodyVariableClassDeclarations();
}
