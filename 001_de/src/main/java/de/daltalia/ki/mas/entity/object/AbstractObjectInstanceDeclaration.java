/*
 * Holds what an object declaration needs beyond its name: its class, a body declaration built from
 * that class's body, and the feature instance declarations. Subclasses fill the feature
 * declarations by calling initObjectFeatureInstanceDeclarationList from their own constructors,
 * after this constructor has run. Removal clears the feature list, but only when canBeRemoved
 * allows it. A helper removes every declaration of a given list. copyInto transfers per-variable
 * start-value settings and feature settings to another declaration, matching them by position.
 */
package de.daltalia.ki.mas.entity.object;

import de.daltalia.ki.mas.basics.feature.IObjectFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.IObjectFeatureInstanceDeclaration;
import de.daltalia.ki.mas.basics.featureList.ObjectFeatureInstanceDeclarationList;
import de.daltalia.ki.mas.basics.functionCall.IFunctionCallInternDeclaration;
import de.daltalia.ki.mas.entity.body.BodyInstanceDeclaration;
import de.daltalia.ki.mas.entity.body.IBodyInstanceDeclaration;
import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclaration;
import de.daltalia.ki.mas.entity.variable.IBodyVariableInstanceDeclaration;
import de.daltalia.ki.mas.util.declaration.AbstractDocumentableDeclaration;
import de.daltalia.ki.mas.util.declaration.IDeclaration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Base of object instance declarations: the class, the body with the own start values and the
 * feature instance declarations.
 */
public abstract class AbstractObjectInstanceDeclaration extends AbstractDocumentableDeclaration implements IObjectInstanceDeclaration
{
	private final IObjectClassDeclaration _objectClassDeclaration;

	private final BodyInstanceDeclaration _bodyInstanceDeclaration;

	private final ObjectFeatureInstanceDeclarationList _objectFeatureInstanceDeclarationList = new ObjectFeatureInstanceDeclarationList();

	/**
	 * The feature list stays empty here; a subclass constructor fills it once the body declaration
	 * exists.
	 */
	protected AbstractObjectInstanceDeclaration(IObjectClassDeclaration objectClassDeclaration)
	{
		super(objectClassDeclaration.getName());
		_objectClassDeclaration = objectClassDeclaration;
		_bodyInstanceDeclaration = new BodyInstanceDeclaration(objectClassDeclaration.getBodyClassDeclaration());
	}

	public IObjectClassDeclaration getObjectClassDeclaration()
	{
		return _objectClassDeclaration;
	}

	public IBodyInstanceDeclaration getBodyInstanceDeclaration()
	{
		return _bodyInstanceDeclaration;
	}

	public ObjectFeatureInstanceDeclarationList getObjectFeatureInstanceDeclarationList()
	{
		return _objectFeatureInstanceDeclarationList;
	}

	/**
	 * Fills the feature instance declarations from the features of the class.
	 */
	protected void initObjectFeatureInstanceDeclarationList(IObjectClassDeclaration objectClassDeclaration)
	{
		_objectFeatureInstanceDeclarationList.clear();
		for (Iterator it = objectClassDeclaration.getObjectFeatureClassDeclarationList().iterator(); it.hasNext();)
		{
			final IObjectFeatureInstanceDeclaration objectFeatureInstanceDeclaration
				= ((IObjectFeatureClassDeclaration) it.next()).createObjectFeatureInstanceDeclaration(this);
			// A feature class that returns null contributes no entry, so this list can be shorter
			// than the class's feature list and later positions shift.
			if (objectFeatureInstanceDeclaration != null)
				_objectFeatureInstanceDeclarationList.add(objectFeatureInstanceDeclaration);
		}
	}

	/**
	 * Removes the declarations of the given list and empties it.
	 */
	protected void remove(ObjectInstanceDeclarationList objectInstanceDeclarationList)
	{
		// The snapshot is taken and the list emptied before any declaration's remove runs, so the
		// loop walks a copy that later changes to the list cannot disturb.
		final List declarations = new ArrayList(objectInstanceDeclarationList);
		objectInstanceDeclarationList.clear();
		for (Iterator it = declarations.iterator(); it.hasNext();)
			((IDeclaration) it.next()).remove();
	}

	public void remove()
	{
		// A declaration that may not be removed is left untouched, features included.
		if (!canBeRemoved())
			return;
		_objectFeatureInstanceDeclarationList.clear();
		super.remove();
	}

	/**
	 * Copies the name, the own start values of the body variables and the settings of the
	 * features.
	 */
	public void copyInto(Object intoObject, Map objectMapping)
	{
		// Variables and features are paired by index up to the shorter list; with 3 source and 2
		// target body variables only indices 0 and 1 are copied.
		super.copyInto(intoObject, objectMapping);
		final AbstractObjectInstanceDeclaration into = (AbstractObjectInstanceDeclaration) intoObject;
		final List srcList = getBodyInstanceDeclaration().getBodyVariableInstanceDeclarationList();
		final List dstList = into.getBodyInstanceDeclaration().getBodyVariableInstanceDeclarationList();
		for (int i = 0; i < srcList.size() && i < dstList.size(); i++)
		{
			final IBodyVariableInstanceDeclaration src = (IBodyVariableInstanceDeclaration) srcList.get(i);
			final IBodyVariableInstanceDeclaration dst = (IBodyVariableInstanceDeclaration) dstList.get(i);
			dst.setUsesOwnDefaulValueFunctionCallDeclaration(src.getUsesOwnDefaulValueFunctionCallDeclaration());
			// A missing function call stays missing in the target; otherwise the copy is made with
			// the same mapping as the rest of the declaration.
			final IFunctionCallInternDeclaration intern = src.getDefaultValueFunctionCallDeclaration().getFunctionCallInternDeclaration();
			dst.getDefaultValueFunctionCallDeclaration().setFunctionCallInternDeclaration(
				intern == null ? null : (IFunctionCallInternDeclaration) intern.copy(objectMapping));
		}
		for (int i = 0; i < _objectFeatureInstanceDeclarationList.size() && i < into._objectFeatureInstanceDeclarationList.size(); i++)
		{
			final IObjectFeatureInstanceDeclaration src = (IObjectFeatureInstanceDeclaration) _objectFeatureInstanceDeclarationList.get(i);
			final IObjectFeatureInstanceDeclaration dst = (IObjectFeatureInstanceDeclaration) into._objectFeatureInstanceDeclarationList.get(i);
			// Identical pairs and pairs of differing feature types are skipped, which also guards
			// against positions shifted by skipped null features.
			if (src != dst && src.getClass() == dst.getClass())
				src.copyInto(dst, objectMapping);
		}
	}
}
