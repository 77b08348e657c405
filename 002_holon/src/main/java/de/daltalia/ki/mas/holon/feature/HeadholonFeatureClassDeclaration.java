/*
 * Declares the head-holon feature class as one shared instance. Its private constructor builds a
 * fixed list of fifteen function declarations once, and callers read that list through iterators.
 * It also decides which object classes may carry the feature. Attaching it to an agent class that
 * is not a world class first adds the subholon feature if the class lacks it, then returns a fresh
 * per-class declaration; any other class gets null. Copying returns the same instance, so copied
 * models share it.
 */
package de.daltalia.ki.mas.holon.feature;

import de.daltalia.ki.mas.basics.feature.AbstractFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.IObjectFeatureClassDeclaration;
import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclaration;
import de.daltalia.ki.mas.entity.objectclass.agentclass.IAgentClassDeclaration;
import de.daltalia.ki.mas.entity.objectclass.worldclass.IWorldClassDeclaration;
import de.daltalia.ki.mas.holon.feature.head.function.FunctionDeclarationIsHeadOfHolon;
import de.daltalia.ki.mas.holon.feature.head.function.FunctionDeclarationIsMemberOfHolon;
import de.daltalia.ki.mas.holon.feature.head.function.FunctionDeclarationIsMemberOfHolonOfHolonType;
import de.daltalia.ki.mas.holon.feature.head.function.FunctionDeclarationRemoveAgentForRoleInHolon;
import de.daltalia.ki.mas.holon.feature.head.function.FunctionDeclarationSetRequiredNumberOfAgentsInRole;
import de.daltalia.ki.mas.holon.feature.head.function.FunctionDeclarationTerminateHolon;
import de.daltalia.ki.mas.holon.feature.head.function._FunctionDeclarationHasHolonSkillNeeded;
import de.daltalia.ki.mas.holon.feature.head.function.comm.FunctionDeclarationClearAnswerToOffer;
import de.daltalia.ki.mas.holon.feature.head.function.comm.FunctionDeclarationClearAnswersToOffer;
import de.daltalia.ki.mas.holon.feature.head.function.comm.FunctionDeclarationConfirmOffer;
import de.daltalia.ki.mas.holon.feature.head.function.comm.FunctionDeclarationPopAnswersToOffer;
import de.daltalia.ki.mas.holon.feature.head.function.comm.FunctionDeclarationPopRequestersForRole;
import de.daltalia.ki.mas.holon.feature.head.function.comm.FunctionDeclarationSendAnswerToRequest;
import de.daltalia.ki.mas.holon.feature.head.function.comm.FunctionDeclarationWasAnswerToOfferReceived;
import de.daltalia.ki.mas.holon.feature.head.function.comm.FunctionDeclarationWasAnswersToOfferReceived;
import de.daltalia.ki.util.copy.ICopyable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class HeadholonFeatureClassDeclaration extends AbstractFeatureClassDeclaration {

	private static final long serialVersionUID = 1L;

	private ArrayList _functionsList = new ArrayList();

	/**
	 * Nothing in this class adds to this list, so getDefaultFunctionDeclarations yields an empty
	 * iterator.
	 */
	private ArrayList _defaultFunctionList = new ArrayList();
	
	/**
	 * Built eagerly when the class loads, so the function list is complete before any caller
	 * reaches getInstance.
	 */
	private static HeadholonFeatureClassDeclaration _instance = new HeadholonFeatureClassDeclaration("HeadholonFeature");
	
	/**
	 * Private so the object held by getInstance stays the only one; the order of the adds below
	 * fixes the order in which getFunctionDeclarations iterates.
	 */
	private HeadholonFeatureClassDeclaration(String shortDescription) {
		super(shortDescription);
		_functionsList.add(new FunctionDeclarationIsHeadOfHolon());
		_functionsList.add(new FunctionDeclarationIsMemberOfHolon());
		_functionsList.add(new FunctionDeclarationIsMemberOfHolonOfHolonType());
		_functionsList.add(new FunctionDeclarationRemoveAgentForRoleInHolon());
		_functionsList.add(new FunctionDeclarationSetRequiredNumberOfAgentsInRole());
		_functionsList.add(new FunctionDeclarationTerminateHolon());
		_functionsList.add(new _FunctionDeclarationHasHolonSkillNeeded());
		_functionsList.add(new FunctionDeclarationClearAnswerToOffer());
		_functionsList.add(new FunctionDeclarationClearAnswersToOffer());
		_functionsList.add(new FunctionDeclarationConfirmOffer());
		_functionsList.add(new FunctionDeclarationPopAnswersToOffer());
		_functionsList.add(new FunctionDeclarationPopRequestersForRole());
		_functionsList.add(new FunctionDeclarationSendAnswerToRequest());
		_functionsList.add(new FunctionDeclarationWasAnswerToOfferReceived());
		_functionsList.add(new FunctionDeclarationWasAnswersToOfferReceived());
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
	 * Left empty because copy hands back this same instance, so there is no separate destination
	 * whose state needs filling.
	 */
	public void copyInto(Object dstObject, Map objectMapping) {}

	public IObjectFeatureClassDeclaration createObjectFeatureClassDeclaration(IObjectClassDeclaration objectClassDeclaration) {
		// A class that is both an agent class and a world class is rejected; this is the same test
		// as canAddFeatureClassDeclarationTo, so a class accepted there never gets null here.
		if(objectClassDeclaration instanceof IAgentClassDeclaration && !(objectClassDeclaration instanceof IWorldClassDeclaration)){
			// The subholon feature is added alongside the head feature, checked by its declaration
			// name, so calling this again for the same class does not add it twice.
			if(!objectClassDeclaration.getObjectFeatureClassDeclarationList().containsDeclaration("SubholonFeature")){
				objectClassDeclaration.getObjectFeatureClassDeclarationList().add(SubholonFeatureClassDeclaration.getInstance().createObjectFeatureClassDeclaration(objectClassDeclaration));
			}
			return new HeadholonObjectFeatureClassDeclaration();
		}
		return null;
	}

	/**
	 * Keep this condition identical to the one in createObjectFeatureClassDeclaration, otherwise
	 * an accepted class could receive a null declaration.
	 */
	public boolean canAddFeatureClassDeclarationTo(IObjectClassDeclaration objectClassDeclaration) {
		if(objectClassDeclaration instanceof IAgentClassDeclaration && !(objectClassDeclaration instanceof IWorldClassDeclaration))
			return true;
		return false;
	}
}
