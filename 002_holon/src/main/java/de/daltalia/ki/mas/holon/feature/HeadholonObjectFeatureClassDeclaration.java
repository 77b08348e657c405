package de.daltalia.ki.mas.holon.feature;

import de.daltalia.ki.mas.basics.feature.AbstractObjectFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.IFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.IObjectFeature;
import de.daltalia.ki.mas.basics.feature.IObjectFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.IObjectFeatureInstanceDeclaration;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.entity.object.IObjectCreateFunctionArgs;
import de.daltalia.ki.mas.entity.object.IObjectInstanceDeclaration;
import de.daltalia.ki.mas.entity.object.agent.IAgent;
import de.daltalia.ki.mas.entity.object.world.IWorld;
import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclaration;
import de.daltalia.ki.mas.holon.feature.types.HolonType;
import de.daltalia.ki.mas.util.declaration.DefaultDeclarationList;
import de.daltalia.ki.mas.util.declaration.IDeclarationList;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Agent-class-level declaration of the headholon feature. It offers the head functions of
 * {@link HeadholonFeatureClassDeclaration} and keeps, per holon type, the body variables that
 * describe a holon of that type at its abstraction level. Every agent of the class shares this one
 * declaration.
 */
public class HeadholonObjectFeatureClassDeclaration extends AbstractObjectFeatureClassDeclaration implements
		IObjectFeatureInstanceDeclaration
{
	private static final long serialVersionUID = 1L;

	/**
	 * HolonType to the list of body variable class declarations of its abstraction level.
	 */
	private HashMap _type2AbstractionLevel = new HashMap();

	public HeadholonObjectFeatureClassDeclaration()
	{
		this(null);
	}

	public HeadholonObjectFeatureClassDeclaration(IObjectClassDeclaration objectClassDeclaration)
	{
		super(objectClassDeclaration);
	}

	public IFeatureClassDeclaration getFeatureClassDeclaration()
	{
		return HeadholonFeatureClassDeclaration.getInstance();
	}

	public IObjectFeatureClassDeclaration getObjectFeatureClassDeclaration()
	{
		return this;
	}

	/**
	 * Agents that are not worlds get the feature; every such instance shares this declaration.
	 */
	public IObjectFeatureInstanceDeclaration createObjectFeatureInstanceDeclaration(IObjectInstanceDeclaration objectInstanceDeclaration)
	{
		return this;
	}

	public IObjectFeature createObjectFeature(IObjectCreateFunctionArgs createObjectFunctionArgs)
	{
		IObject object = createObjectFunctionArgs.getObject();
		if (object instanceof IAgent && !(object instanceof IWorld))
			return new HeadholonObjectFeature(object, this);
		return null;
	}

	/**
	 * The list is made empty on the first request for a type and kept afterwards.
	 */
	public IDeclarationList getAbstractionLevelDeclarationListForType(HolonType type)
	{
		IDeclarationList list = (IDeclarationList) _type2AbstractionLevel.get(type);
		if (list == null)
		{
			list = new DefaultDeclarationList();
			_type2AbstractionLevel.put(type, list);
		}
		return list;
	}

	public void copyInto(Object intoObject, Map objectMapping)
	{
		super.copyInto(intoObject, objectMapping);
		// Each type gets a list of its own, so the copy's lists change apart from these.
		HashMap type2AbstractionLevel = new HashMap();
		for (Iterator it = _type2AbstractionLevel.entrySet().iterator(); it.hasNext();)
		{
			Map.Entry entry = (Map.Entry) it.next();
			IDeclarationList list = new DefaultDeclarationList();
			list.addAll((IDeclarationList) entry.getValue());
			type2AbstractionLevel.put(entry.getKey(), list);
		}
		((HeadholonObjectFeatureClassDeclaration) intoObject)._type2AbstractionLevel = type2AbstractionLevel;
	}
}
