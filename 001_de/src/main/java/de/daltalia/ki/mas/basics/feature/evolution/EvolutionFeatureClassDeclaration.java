/*
 * Singleton feature class named "Evolution". It creates one EvolutionObjectFeatureClassDeclaration
 * per object class and supplies two fixed sets of function declarations. Both sets are built
 * lazily on first request and then kept for the life of the singleton, so every caller iterates
 * the same two lists. The feature declares no variable classes of its own.
 */
package de.daltalia.ki.mas.basics.feature.evolution;

import de.daltalia.ki.mas.basics.feature.AbstractFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.IObjectFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.list.FunctionDeclarationList;
import de.daltalia.ki.mas.basics.functionDeclaration.list.IFunctionDeclarationList;
import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclaration;
import de.daltalia.ki.util.collection.CollectionsHelper;

import java.util.Iterator;

public final class EvolutionFeatureClassDeclaration extends
		AbstractFeatureClassDeclaration {

	/**
	 * Created eagerly; the private constructor keeps it the only instance.
	 */
	private static final EvolutionFeatureClassDeclaration _instance =
		new EvolutionFeatureClassDeclaration();

	private IFunctionDeclarationList _functionDeclarationList;

	private IFunctionDeclarationList _defaultFunctionDeclarationList;

	private EvolutionFeatureClassDeclaration() {
		super("Evolution");
	}

	public IObjectFeatureClassDeclaration createObjectFeatureClassDeclaration(
		IObjectClassDeclaration objectClassDeclaration) {
		return new EvolutionObjectFeatureClassDeclaration(
			objectClassDeclaration);
	}

	/**
	 * Synchronized so that two threads asking at the same moment cannot each build and fill a
	 * separate list. Later calls return the cached list.
	 */
	private synchronized IFunctionDeclarationList getFunctionDeclarationList() {
		if (_functionDeclarationList == null) {
			_functionDeclarationList = new FunctionDeclarationList();
			insertFunctions(_functionDeclarationList);
		}
		return _functionDeclarationList;
	}

	/**
	 * Same lazy pattern as the main list, guarded by the same instance lock.
	 */
	private synchronized IFunctionDeclarationList getDefaultFunctionDeclarationList() {
		if (_defaultFunctionDeclarationList == null) {
			_defaultFunctionDeclarationList = new FunctionDeclarationList();
			insertDefaultFunctions(_defaultFunctionDeclarationList);
		}
		return _defaultFunctionDeclarationList;
	}

	public Iterator getFunctionDeclarations() {
		return getFunctionDeclarationList().iterator();
	}

	public Iterator getDefaultFunctionDeclarations() {
		return getDefaultFunctionDeclarationList().iterator();
	}

	public final static EvolutionFeatureClassDeclaration getInstance() {
		return _instance;
	}

	/**
	 * An empty iterator, because the feature adds no variable classes.
	 */
	public Iterator getVariableClassDeclarations() {
		return CollectionsHelper.EMPTY_ITERATOR;
	}

	/**
	 * Four declarations, added in a fixed order that getFunctionDeclarations then yields. Inherit,
	 * crossover and melting are built with true here, while set-gene-value is built with false.
	 */
	private void insertFunctions(
		IFunctionDeclarationList functionDeclarationList) {
		functionDeclarationList.add(new InheritSpecificFunctionDeclaration(
			true));
		functionDeclarationList
			.add(new CrossoverSpecificFunctionDeclaration(true));
		functionDeclarationList.add(new MeltingSpecificFunctionDeclaration(
			true));
		functionDeclarationList
			.add(new SetGeneValueSpecificFunctionDeclaration(false));
	}

	/**
	 * Eight default declarations in this order. Inherit, crossover and melting also appear here,
	 * built with the opposite flag from the main list.
	 */
	private void insertDefaultFunctions(
		IFunctionDeclarationList functionDeclarationList) {
		functionDeclarationList
			.add(new IsDiploidSpecificFunctionDeclaration(true));
		functionDeclarationList.add(new InheritSpecificFunctionDeclaration(
			false));
		functionDeclarationList
			.add(new SetDiploidSpecificFunctionDeclaration());
		functionDeclarationList
			.add(new MutateAllSpecificFunctionDeclaration());
		functionDeclarationList.add(new CrossoverSpecificFunctionDeclaration(
			false));
		functionDeclarationList
			.add(new MultipleCrossoverSpecificFunctionDeclaration(true));
		functionDeclarationList.add(new MeltingSpecificFunctionDeclaration(
			false));
		functionDeclarationList
			.add(new RouletteWheelGenericFunctionDeclaration());
	}

	public String getBuildNumber() {
		return "1301";
	}

}
