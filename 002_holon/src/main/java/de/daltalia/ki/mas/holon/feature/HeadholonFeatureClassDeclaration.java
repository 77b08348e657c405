package de.daltalia.ki.mas.holon.feature;

import de.daltalia.ki.mas.basics.feature.AbstractFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.IObjectFeatureClassDeclaration;
import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclaration;
import de.daltalia.ki.mas.entity.objectclass.agentclass.IAgentClassDeclaration;
import de.daltalia.ki.mas.entity.objectclass.worldclass.IWorldClassDeclaration;
import de.daltalia.ki.util.copy.ICopyable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * Singleton feature declaration for agent classes whose agents can head holons.
 */
public class HeadholonFeatureClassDeclaration extends AbstractFeatureClassDeclaration {

	private static final long serialVersionUID = 1L;

	private ArrayList _functionsList = new ArrayList();

	private ArrayList _defaultFunctionList = new ArrayList();
	
	private static HeadholonFeatureClassDeclaration _instance = new HeadholonFeatureClassDeclaration("HeadholonFeature");
	
	private HeadholonFeatureClassDeclaration(String shortDescription) {
		super(shortDescription);
	}
	
	public static final HeadholonFeatureClassDeclaration getInstance(){
		return _instance;
	}

	public Iterator getFunctionDeclarations(){
		return _functionsList.iterator();
	}

	public Iterator getDefaultFunctionDeclarations(){
		return _defaultFunctionList.iterator();
	}

	public ICopyable copy(Map objectMapping) {
		// because HeadholonFeatureClassDeclaration is a singleton class
		// this Instanz will be returned everytime.
		 return this;
	}

	/**
	 * Nothing to copy into, since copy hands back this same shared instance.
	 */
	public void copyInto(Object dstObject, Map objectMapping) {}

	public IObjectFeatureClassDeclaration createObjectFeatureClassDeclaration(IObjectClassDeclaration objectClassDeclaration) {
		// Only agent classes qualify, and world classes are excluded even though they are agents;
		// every other class gets null.
		if(objectClassDeclaration instanceof IAgentClassDeclaration && !(objectClassDeclaration instanceof IWorldClassDeclaration)){
			// A head class also needs the SubholonFeature. The name check adds it once, so a
			// second call does not add it again.
			if(!objectClassDeclaration.getObjectFeatureClassDeclarationList().containsDeclaration("SubholonFeature")){
				objectClassDeclaration.getObjectFeatureClassDeclarationList().add(SubholonFeatureClassDeclaration.getInstance().createObjectFeatureClassDeclaration(objectClassDeclaration));
			}
			return new HeadholonObjectFeatureClassDeclaration();
		}
		return null;
	}

	/**
	 * Same condition as createObjectFeatureClassDeclaration, so the two must change together.
	 */
	public boolean canAddFeatureClassDeclarationTo(IObjectClassDeclaration objectClassDeclaration) {
		if(objectClassDeclaration instanceof IAgentClassDeclaration && !(objectClassDeclaration instanceof IWorldClassDeclaration))
			return true;
		return false;
	}
}
