/*
 * Declares a world class: an activity agent class named "World" that starts with the spatial map
 * feature and creates world instance declarations. Overriding
 * createActivityAgentInstanceDeclaration also routes the inherited agent and object create methods
 * to the world instance factory. A flag tells whether the world is updated before its objects, and
 * it is carried over on copy.
 */
package de.daltalia.ki.mas.entity.objectclass.agentclass;

import de.daltalia.ki.mas.basics.feature.spatial.SpatialMapFeatureClassDeclaration;
import de.daltalia.ki.mas.entity.object.agent.IActivityAgentInstanceDeclaration;
import de.daltalia.ki.mas.entity.object.world.ActivityWorldInstanceDeclarationFactory;
import de.daltalia.ki.mas.entity.object.world.IActivityWorldInstanceDeclaration;
import de.daltalia.ki.mas.entity.object.world.IWorldInstanceDeclaration;
import de.daltalia.ki.util.copy.ICopyable;

import java.util.Map;

/**
 * The implementation of <A HREF="IActivityWorldClassDeclaration.html">IActivityWorldClassDeclaration</A>.
 */
public class ActivityWorldClassDeclaration extends ActivityAgentClassDeclaration implements IActivityWorldClassDeclaration
{
	private boolean _updateBeforeAllObjects = false;

	public ActivityWorldClassDeclaration()
	{
		super("World");

		// Every world has the spatial map built in.
		getObjectFeatureClassDeclarationList().add(SpatialMapFeatureClassDeclaration.getInstance().createObjectFeatureClassDeclaration(this));
	}

	public IActivityWorldInstanceDeclaration createActivityWorldInstanceDeclaration()
	{
		return ActivityWorldInstanceDeclarationFactory.createActivityWorldInstanceDeclaration(this);
	}

	public IActivityAgentInstanceDeclaration createActivityAgentInstanceDeclaration()
	{
		return createActivityWorldInstanceDeclaration();
	}

	public IWorldInstanceDeclaration createWorldInstanceDeclaration()
	{
		return createActivityWorldInstanceDeclaration();
	}

	public boolean isUpdateBeforeAllObjects()
	{
		return _updateBeforeAllObjects;
	}

	public void setUpdateBeforeAllObjects(boolean updateBeforeAllObjects)
	{
		// State listeners are told only on a real change, so setting true twice fires one event.
		if (_updateBeforeAllObjects != updateBeforeAllObjects)
		{
			_updateBeforeAllObjects = updateBeforeAllObjects;
			fireStateChanged();
		}
	}

	/**
	 * The no-argument constructor already adds the spatial map feature; the name is then set from
	 * the original.
	 */
	protected ICopyable createInstance(Map objectMapping)
	{
		final ActivityWorldClassDeclaration copy = new ActivityWorldClassDeclaration();
		copy.setName(getName());
		return copy;
	}

	public void copyInto(Object intoObject, Map objectMapping)
	{
		// The superclass copy carries the reasoning engines. The flag goes through the setter, so
		// the copy fires an event only if its value differs.
		super.copyInto(intoObject, objectMapping);
		((ActivityWorldClassDeclaration) intoObject).setUpdateBeforeAllObjects(isUpdateBeforeAllObjects());
	}
}
