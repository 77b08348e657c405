/*
 * Implements a modeller-written feature that stands for itself at every level: the class, object
 * class and instance declaration getters and factories all return this same object, so every
 * object class given the feature shares one declaration. Its variables and user functions live in
 * two owned list-and-factory holders that the iterators read. Removal tears both down before the
 * declaration itself, and copying starts from an empty declaration and appends a copy of each
 * entry.
 */
package de.daltalia.ki.mas.basics.feature.user;

import de.daltalia.ki.mas.basics.feature.AbstractObjectFeature;
import de.daltalia.ki.mas.basics.feature.IFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.IObjectFeature;
import de.daltalia.ki.mas.basics.feature.IObjectFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.IObjectFeatureInstanceDeclaration;
import de.daltalia.ki.mas.basics.functionUser.UserFunctionDeclarationListAndFactory;
import de.daltalia.ki.mas.entity.object.IObjectCreateFunctionArgs;
import de.daltalia.ki.mas.entity.object.IObjectInstanceDeclaration;
import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.FeatureVariableClassDeclarationListAndFactory;
import de.daltalia.ki.mas.util.declaration.AbstractDocumentableDeclaration;
import de.daltalia.ki.mas.util.declaration.IDeclaration;
import de.daltalia.ki.util.collection.CollectionsHelper;
import de.daltalia.ki.util.copy.ICopyable;

import java.util.Iterator;
import java.util.Map;

/**
 * The implementation of <A HREF="IUserFeatureClassDeclaration.html">IUserFeatureClassDeclaration</A>.
 */
public class UserFeatureClassDeclaration extends AbstractDocumentableDeclaration implements IUserFeatureClassDeclaration
{
	private final FeatureVariableClassDeclarationListAndFactory _featureVariableClassDeclarationListAndFactory = new FeatureVariableClassDeclarationListAndFactory();

	private final UserFunctionDeclarationListAndFactory _userFunctionDeclarationListAndFactory = new UserFunctionDeclarationListAndFactory();

	public UserFeatureClassDeclaration()
	{
		super("Feature");
	}

	public FeatureVariableClassDeclarationListAndFactory getFeatureVariableClassDeclarationListAndFactory()
	{
		return _featureVariableClassDeclarationListAndFactory;
	}

	public UserFunctionDeclarationListAndFactory getUserFunctionDeclarationListAndFactory()
	{
		return _userFunctionDeclarationListAndFactory;
	}

	public IFeatureClassDeclaration getFeatureClassDeclaration()
	{
		return this;
	}

	public IObjectFeatureClassDeclaration getObjectFeatureClassDeclaration()
	{
		return this;
	}

	/**
	 * Any object class may take a user feature.
	 */
	public boolean canAddFeatureClassDeclarationTo(IObjectClassDeclaration objectClassDeclaration)
	{
		return true;
	}

	public IObjectFeatureClassDeclaration createObjectFeatureClassDeclaration(IObjectClassDeclaration objectClassDeclaration)
	{
		// Returns the same object for every class, so there are no per-class settings to keep
		// apart.
		return this;
	}

	public IObjectFeatureInstanceDeclaration createObjectFeatureInstanceDeclaration(IObjectInstanceDeclaration objectInstanceDeclaration)
	{
		return this;
	}

	public Iterator getFunctionDeclarations()
	{
		return _userFunctionDeclarationListAndFactory.getUserFunctionDeclarationList().iterator();
	}

	public Iterator getDefaultFunctionDeclarations()
	{
		// A user feature brings no default functions; its functions are only those the modeller
		// wrote.
		return CollectionsHelper.EMPTY_ITERATOR;
	}

	public Iterator getVariableClassDeclarations()
	{
		return _featureVariableClassDeclarationListAndFactory.getVariableClassDeclarationList().iterator();
	}

	/**
	 * The state of a user feature lives in the variables of the body, so its object feature only
	 * names the feature.
	 */
	public IObjectFeature createObjectFeature(IObjectCreateFunctionArgs objectCreateFunctionArgs)
	{
		// The object feature holds no state of its own and reports this declaration's name and
		// this declaration as its feature class.
		return new AbstractObjectFeature()
		{
			public String getName()
			{
				return UserFeatureClassDeclaration.this.getName();
			}

			public IFeatureClassDeclaration getFeatureClassDeclaration()
			{
				return UserFeatureClassDeclaration.this;
			}
		};
	}

	public void remove()
	{
		// A declaration that may not be removed is left whole, with its variables and functions
		// kept.
		if (!canBeRemoved())
			return;
		// Loops over a copy of the variables, so removals that change the live list do not disturb
		// the iteration.
		for (Iterator it = CollectionsHelper.asArrayList(getVariableClassDeclarations()).iterator(); it.hasNext();)
			((IDeclaration) it.next()).remove();
		_userFunctionDeclarationListAndFactory.remove();
		// The declaration itself goes last, after its variables and functions.
		super.remove();
	}

	protected ICopyable createInstance(Map objectMapping)
	{
		// Starts with empty lists, which copyInto then fills.
		return new UserFeatureClassDeclaration();
	}

	/**
	 * Copies the variables and the user functions.
	 */
	public void copyInto(Object intoObject, Map objectMapping)
	{
		// The objectMapping is passed unchanged to every element copy; copies are appended, so a
		// target that already had entries keeps them in front.
		super.copyInto(intoObject, objectMapping);
		final UserFeatureClassDeclaration into = (UserFeatureClassDeclaration) intoObject;
		for (Iterator it = getVariableClassDeclarations(); it.hasNext();)
			into.getFeatureVariableClassDeclarationListAndFactory().getVariableClassDeclarationList().add(((IDeclaration) it.next()).copy(objectMapping));
		for (Iterator it = getFunctionDeclarations(); it.hasNext();)
			into.getUserFunctionDeclarationListAndFactory().getUserFunctionDeclarationList().add(((IDeclaration) it.next()).copy(objectMapping));
	}
}
