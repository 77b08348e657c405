package de.daltalia.ki.mas.holon.feature;

import de.daltalia.ki.mas.basics.feature.AbstractFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.IObjectFeatureClassDeclaration;
import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclaration;
import de.daltalia.ki.mas.entity.objectclass.agentclass.IAgentClassDeclaration;
import de.daltalia.ki.mas.entity.objectclass.worldclass.IWorldClassDeclaration;
import de.daltalia.ki.util.copy.ICopyable;

import java.util.Iterator;
import java.util.Map;

/**
 * Singleton feature declaration for agent classes whose agents can be members (subholons) of
 * holons.
 */
public class SubholonFeatureClassDeclaration extends AbstractFeatureClassDeclaration {

	private static final long serialVersionUID = 1L;

	/**
	 * Created eagerly, under the name of the per-class declaration.
	 */
	private static SubholonFeatureClassDeclaration _instance = new SubholonFeatureClassDeclaration(SubholonObjectFeatureClassDeclaration.NAME);

	private SubholonFeatureClassDeclaration(String name) {
		super(name);
	}

	public static final SubholonFeatureClassDeclaration getInstance() {
		return _instance;
	}

	/**
	 * The functions of the subholon feature, which every declaration of it shares.
	 */
	public Iterator getFunctionDeclarations() {
		// A declaration for no class is built only to list the functions. The singleton and every
		// per-class declaration therefore report the same set.
		return new SubholonObjectFeatureClassDeclaration(null).getFunctionDeclarations();
	}

	public ICopyable copy(Map objectMapping) {
		// singleton: the same instance stands for every copy
		return this;
	}

	/**
	 * Nothing to copy, since copy hands back this same instance.
	 */
	public void copyInto(Object dstObject, Map objectMapping) {}

	/**
	 * Agent classes that are not world classes get their own declaration; every other class gets
	 * null.
	 */
	public IObjectFeatureClassDeclaration createObjectFeatureClassDeclaration(IObjectClassDeclaration objectClassDeclaration) {
		if (canAddFeatureClassDeclarationTo(objectClassDeclaration))
			return new SubholonObjectFeatureClassDeclaration(objectClassDeclaration);
		return null;
	}

	public boolean canAddFeatureClassDeclarationTo(IObjectClassDeclaration objectClassDeclaration) {
		// A class that is both an agent class and a world class is refused.
		return objectClassDeclaration instanceof IAgentClassDeclaration && !(objectClassDeclaration instanceof IWorldClassDeclaration);
	}
}
