package de.daltalia.ki.mas.basics.feature;

import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclaration;
import de.daltalia.ki.mas.util.declaration.IDocumentableDeclaration;

import java.util.Iterator;

/**
 * A feature that object classes can have, e.g. spatial info or evolution: it brings variables and
 * functions. For each object class that has it, it creates an object feature class declaration.
 */
public interface IFeatureClassDeclaration extends IDocumentableDeclaration
{
	/**
	 * Returns the declaration of this feature for the given object class, or null when the class
	 * cannot have this feature.
	 */
	public IObjectFeatureClassDeclaration createObjectFeatureClassDeclaration(IObjectClassDeclaration objectClassDeclaration);

	/**
	 * AbstractFeaturePlusAllDeclaration returns null from createObjectFeatureClassDeclaration
	 * exactly when this is false.
	 */
	public boolean canAddFeatureClassDeclarationTo(IObjectClassDeclaration objectClassDeclaration);

	/**
	 * The function declarations that objects with this feature can use.
	 */
	public Iterator getFunctionDeclarations();

	/**
	 * The function declarations of this feature that every model can use.
	 */
	public Iterator getDefaultFunctionDeclarations();

	/**
	 * The feature variable class declarations, which every object with this feature has in its
	 * body.
	 */
	public Iterator getVariableClassDeclarations();
}
