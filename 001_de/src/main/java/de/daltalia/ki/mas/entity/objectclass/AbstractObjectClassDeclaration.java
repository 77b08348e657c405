package de.daltalia.ki.mas.entity.objectclass;

import de.daltalia.ki.mas.basics.feature.IObjectFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.user.IUserFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.featureList.IObjectFeatureClassDeclarationList;
import de.daltalia.ki.mas.basics.featureList.ObjectFeatureClassDeclarationList;
import de.daltalia.ki.mas.entity.bodyclass.BodyClassDeclaration;
import de.daltalia.ki.mas.entity.bodyclass.IBodyClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.BodyVariableClassDeclarationList;
import de.daltalia.ki.mas.entity.variableclass.IBodyVariableClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.IFeatureVariableClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.IVariableClassDeclaration;
import de.daltalia.ki.mas.util.declaration.AbstractDocumentableDeclaration;
import de.daltalia.ki.mas.util.declaration.DeclarationListEvent;
import de.daltalia.ki.mas.util.declaration.DeclarationListListener;
import de.daltalia.ki.mas.util.declaration.IDeclaration;
import de.daltalia.ki.mas.util.declaration.IDeclarationList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Base of object class declarations: a body of variables and a list of features. The variables a
 * feature declares enter the body when the feature is added and leave it when it is removed; the
 * variables added to or removed from a user feature on the class enter or leave it too.
 */
public abstract class AbstractObjectClassDeclaration extends AbstractDocumentableDeclaration implements IObjectClassDeclaration
{
	/**
	 * The variables of the body come from the class itself and from its features.
	 */
	private final BodyClassDeclaration _bodyClassDeclaration = new BodyClassDeclaration();

	private final ObjectFeatureClassDeclarationList _objectFeatureClassDeclarationList = new ObjectFeatureClassDeclarationList();

	/**
	 * Listens to the feature list and to the variable lists of the user features on it, so the
	 * body follows the variables of the features.
	 */
	private final class FeatureListListener implements DeclarationListListener, Serializable
	{
		/**
		 * The variables of the added or removed feature, or the added or removed variable of a
		 * user feature; the variable list of a user feature is followed while the feature is on
		 * the class.
		 */
		private Iterator getVariableClassDeclarations(DeclarationListEvent event, boolean added)
		{
			// A single variable comes from the variable list of a user feature, which this
			// listener also follows.
			if (event.getDeclaration() instanceof IVariableClassDeclaration)
				return Collections.singletonList(event.getDeclaration()).iterator();
			if (event.getDeclaration() instanceof IUserFeatureClassDeclaration)
			{
				// The variable list of a user feature is followed from the moment the feature is
				// added and no longer once it is removed.
				final IDeclarationList variables = ((IUserFeatureClassDeclaration) event.getDeclaration()).getFeatureVariableClassDeclarationListAndFactory().getVariableClassDeclarationList();
				if (added)
					variables.addDeclarationListListener(this);
				else
					variables.removeDeclarationListListener(this);
			}
			// The feature's own variables are returned for user features as well.
			return ((IObjectFeatureClassDeclaration) event.getDeclaration()).getVariableClassDeclarations();
		}

		public void declarationAdded(DeclarationListEvent event)
		{
			// A variable the body has already (e.g. read from a model file) is not added twice.
			for (Iterator it = getVariableClassDeclarations(event, true); it.hasNext();)
			{
				final IVariableClassDeclaration variableClassDeclaration = (IVariableClassDeclaration) it.next();
				if (getBodyVariableClassDeclarationList().getBodyVariableClassDeclaration(variableClassDeclaration) == null)
					getBodyVariableClassDeclarationList().add(variableClassDeclaration.createBodyVariableClassDeclaration());
			}
			// Listeners of the class hear one change per event, after the body has changed.
			fireStateChanged();
		}

		public void declarationRemoved(DeclarationListEvent event)
		{
			// The variables are collected first, so each body variable can be tested against all
			// of them.
			final List variables = new ArrayList();
			for (Iterator it = getVariableClassDeclarations(event, false); it.hasNext();)
				variables.add(it.next());
			// Runs over a copy, since removing a body variable may take it out of this list.
			for (Iterator it = new ArrayList(getBodyVariableClassDeclarationList()).iterator(); it.hasNext();)
			{
				final IBodyVariableClassDeclaration bodyVariableClassDeclaration = (IBodyVariableClassDeclaration) it.next();
				if (variables.contains(bodyVariableClassDeclaration.getVariableClassDeclaration()))
					bodyVariableClassDeclaration.remove();
			}
			fireStateChanged();
		}
	}

	protected AbstractObjectClassDeclaration(String name)
	{
		super(name);
		// Registered in the constructor, before any feature can be added, so the variables of
		// every feature enter the body.
		_objectFeatureClassDeclarationList.addDeclarationListListener(new FeatureListListener());
	}

	public IBodyClassDeclaration getBodyClassDeclaration()
	{
		return _bodyClassDeclaration;
	}

	public IObjectFeatureClassDeclarationList getObjectFeatureClassDeclarationList()
	{
		return _objectFeatureClassDeclarationList;
	}

	private BodyVariableClassDeclarationList getBodyVariableClassDeclarationList()
	{
		return _bodyClassDeclaration.getBodyVariableClassDeclarationListAndFactory().getBodyVariableClassDeclarationList();
	}

	/**
	 * Removes the features and the body variables with this class.
	 */
	public void remove()
	{
		if (!canBeRemoved())
			return;
		// A feature that is its own feature class (a user feature) belongs to the model and stays.
		for (Iterator it = new ArrayList(_objectFeatureClassDeclarationList).iterator(); it.hasNext();)
		{
			final IObjectFeatureClassDeclaration objectFeatureClassDeclaration = (IObjectFeatureClassDeclaration) it.next();
			if (objectFeatureClassDeclaration.getFeatureClassDeclaration() != objectFeatureClassDeclaration)
				objectFeatureClassDeclaration.remove();
		}
		_objectFeatureClassDeclarationList.clear();
		// The remaining body variables, the own variables of the class among them, are removed
		// through a copy of the list, since a removal may change it.
		for (Iterator it = new ArrayList(getBodyVariableClassDeclarationList()).iterator(); it.hasNext();)
			((IDeclaration) it.next()).remove();
		getBodyVariableClassDeclarationList().clear();
		super.remove();
	}

	/**
	 * Copies the features and the body variables.
	 */
	public void copyInto(Object intoObject, Map objectMapping)
	{
		super.copyInto(intoObject, objectMapping);
		final AbstractObjectClassDeclaration into = (AbstractObjectClassDeclaration) intoObject;
		// The mapping learns of this class before the features are copied, so copied features that
		// refer to this class can be mapped to the copy.
		if (objectMapping != null)
			objectMapping.put(this, into);
		// The features bring their variables into the copied body themselves.
		into._objectFeatureClassDeclarationList.clear();
		for (Iterator it = _objectFeatureClassDeclarationList.iterator(); it.hasNext();)
		{
			final IObjectFeatureClassDeclaration objectFeatureClassDeclaration = (IObjectFeatureClassDeclaration) it.next();
			// Features of their own class are copied. A user feature is shared: the copy mapped
			// for it earlier if there is one, otherwise the same feature.
			if (objectFeatureClassDeclaration.getFeatureClassDeclaration() != objectFeatureClassDeclaration)
				into._objectFeatureClassDeclarationList.add(objectFeatureClassDeclaration.copy(objectMapping));
			else if (objectMapping != null && objectMapping.containsKey(objectFeatureClassDeclaration))
				into._objectFeatureClassDeclarationList.add(objectMapping.get(objectFeatureClassDeclaration));
			else
				into._objectFeatureClassDeclarationList.add(objectFeatureClassDeclaration);
		}
		for (Iterator it = getBodyVariableClassDeclarationList().iterator(); it.hasNext();)
		{
			final IBodyVariableClassDeclaration bodyVariableClassDeclaration = (IBodyVariableClassDeclaration) it.next();
			// Feature variables are skipped: they entered the copied body when the features were
			// added above, and copying them too would add them twice.
			if (!(bodyVariableClassDeclaration.getVariableClassDeclaration() instanceof IFeatureVariableClassDeclaration))
				into.getBodyVariableClassDeclarationList().add(bodyVariableClassDeclaration.copy(objectMapping));
		}
	}
}
