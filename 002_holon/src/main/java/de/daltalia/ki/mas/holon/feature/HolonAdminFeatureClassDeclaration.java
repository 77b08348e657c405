package de.daltalia.ki.mas.holon.feature;

import de.daltalia.ki.mas.basics.feature.AbstractFeaturePlusAllDeclaration;
import de.daltalia.ki.mas.basics.feature.IObjectFeature;
import de.daltalia.ki.mas.basics.feature.IObjectFeatureClassDeclaration;
import de.daltalia.ki.mas.entity.object.IObjectCreateFunctionArgs;
import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclaration;
import de.daltalia.ki.mas.entity.objectclass.worldclass.IWorldClassDeclaration;
import de.daltalia.ki.mas.holon.feature.auxiliary.factories.SkillRegistry;
import de.daltalia.ki.mas.holon.feature.head.function.HolonObjectFactory;
import de.daltalia.ki.util.collection.CollectionsHelper;

import java.util.Iterator;

public class HolonAdminFeatureClassDeclaration 
extends AbstractFeaturePlusAllDeclaration	
{
/* Class attributes
 ************************** */
	public static String				NAME =
													"HolonAdminFeature";
	
	/**
	 * Single shared declaration; the constructor is private, so every caller goes through
	 * getInstance().
	 */
	private static HolonAdminFeatureClassDeclaration 	_instance =
															new HolonAdminFeatureClassDeclaration(NAME);
	
	private IObjectClassDeclaration _oldDecl =
									null; 	
/* 	
 ************************** */

	/**
	 * Constructur with a 'name' as argument.
	 * @param name is type of 'String'.
	 */
	private HolonAdminFeatureClassDeclaration(String name) 
	{
		super(name);
	}
	
/* Instance
 ************************** */

	public static HolonAdminFeatureClassDeclaration getInstance()
	{
		return (_instance);
	}
	
/* 
 ************************** */
	
	public IObjectFeature createObjectFeature(IObjectCreateFunctionArgs createObjectFunctionArgs) 
	{
		return HolonAdminObjectFeature.getInstance(createObjectFunctionArgs.getObject());
	}

	@Override
	public IObjectFeatureClassDeclaration createObjectFeatureClassDeclaration(IObjectClassDeclaration objectClassDeclaration) 
	{
		// The feature may only be attached to world classes; for any other class declaration no
		// feature declaration is made.
		if (objectClassDeclaration instanceof IWorldClassDeclaration)
		{
			// When a second world class declaration comes in, the static holon object factory and
			// the skill registry still hold entries from the previous one and are cleared first.
			if (_oldDecl != null)
			{
				clearSaticClasses();
			}
			// Remembers the latest world declaration so the next one triggers the clearing step
			// above.
			_oldDecl = objectClassDeclaration;
			return this;

		}
		else
			return null;
	}
	
	/**
	 * Clears the static holon object factory and the skills when a further world class declaration is set.
	 */
	private void clearSaticClasses()
	{
		System.out.println("HolonAdminFeatureClassDeclaration: clearing static classes.");
		HolonObjectFactory.getInstance().clear();
		SkillRegistry.getInstance().clear();
	}

	public Iterator getFunctionDeclarations() 
	{
		// This feature declares no functions and no variables of its own.
		return CollectionsHelper.EMPTY_ITERATOR;
	}

	public Iterator getVariableClassDeclarations() 
	{
		return CollectionsHelper.EMPTY_ITERATOR;
	}
	
	/* Test if adding is allowed
	 */

	public boolean canAddFeatureClassDeclarationTo(IObjectClassDeclaration objectClassDeclaration) 
	{
		return objectClassDeclaration instanceof IWorldClassDeclaration;
	}
	
}
