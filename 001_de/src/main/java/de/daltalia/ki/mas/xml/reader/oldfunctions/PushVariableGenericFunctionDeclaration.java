/*
 * Declares a generic void function "PushVariable" with the signature (Var<Set<T>>, T), whose
 * specific declarations describe argument types but never build a runnable function. As a
 * RemovedFunctionDeclarationList.ITransformer, transform rewrites each call into the list Push
 * declaration, applied to the pushed value and to a GetVariable call on the original variable
 * argument. The element type T is found in one of two ways: read from DependentTypeBindings, or
 * inferred from a sequence of argument types. Both routes end in the private
 * createFunctionDeclaration(ISpecificType), which builds the anonymous specific declaration.
 */
package de.daltalia.ki.mas.xml.reader.oldfunctions;

import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IFunctionList;
import de.daltalia.ki.mas.basics.function.list.FunctionDeclarationListFunctionsFactory;
import de.daltalia.ki.mas.basics.function.variable.FunctionDeclarationVariableFactory;
import de.daltalia.ki.mas.basics.functionCall.FunctionCallDeclarationFactory;
import de.daltalia.ki.mas.basics.functionCall.IComposedFunctionCallInternDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.AbstractGenericFunctionDeclarationWithUnspecificDependents;
import de.daltalia.ki.mas.basics.functionDeclaration.AbstractSpecificFunctionAdapterGenericFunctionDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.ISpecificFunctionDeclaration;
import de.daltalia.ki.mas.basics.type.GenericIteratorType;
import de.daltalia.ki.mas.basics.type.GenericListType;
import de.daltalia.ki.mas.basics.type.GenericVariableClassDeclarationType;
import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.basics.type.SpecificIteratorType;
import de.daltalia.ki.mas.basics.type.SpecificListType;
import de.daltalia.ki.mas.basics.type.SpecificVariableClassDeclarationType;
import de.daltalia.ki.mas.basics.type.VoidType;
import de.daltalia.ki.mas.basics.type.dependent.DependentTypeBindings;
import de.daltalia.ki.mas.basics.type.dependent.IDependentType;
import de.daltalia.ki.mas.basics.type.dependent.UnconstraintDependentType;
import de.daltalia.ki.mas.xml.reader.XMLModelReader;
import de.daltalia.ki.util.collection.CollectionsHelper;

import java.util.Iterator;

import junit.framework.Assert;

final class PushVariableGenericFunctionDeclaration extends AbstractGenericFunctionDeclarationWithUnspecificDependents implements RemovedFunctionDeclarationList.ITransformer {
	
	/**
	 * One static instance stands for the element type T, so the key registered through the super
	 * constructor is the same object later used to look up the binding.
	 */
	private static final IDependentType typeDependentT = new UnconstraintDependentType("Set Type");
	
	public PushVariableGenericFunctionDeclaration() {
		super("PushVariable", VoidType.getInstance(), CollectionsHelper.createList(typeDependentT));
		setDocumentation("Pushs operand (Arg2) onto Set (Arg1), so (Arg2) is the new last-in value of Set (Arg1)");
		setExpertFunctionDeclaration(true);
	}
	
	/**
	 * Builds a two-argument specific declaration around T: index 0 is a variable type holding an
	 * iterator of T, index 1 is T itself, the output is void, and any other index fails the
	 * assertion.
	 */
	private ISpecificFunctionDeclaration createFunctionDeclaration(final ISpecificType typeT) {
		return new AbstractSpecificFunctionAdapterGenericFunctionDeclaration(this, 2) {
			
			public ISpecificType getSpecificOutputType() {
				return VoidType.getInstance();
			}
			
			public ISpecificType getSpecificInputTypeAt(int index) {
				// The variable type comes from
				// GenericVariableClassDeclarationType.getInstance(false, true), whereas
				// PushVariableOf passes (true, true); apart from that flag, the two argument-0
				// types are built the same way.
				if(index == 0)
					return (SpecificVariableClassDeclarationType)GenericVariableClassDeclarationType.getInstance(false, true).createSpecificVariableType(GenericIteratorType.getInstance().createSpecificIteratorType(typeT));
				if(index == 1)
					return typeT;
				Assert.fail();
				return null;
			}
			
			// The assertion fails on every call, so a PushVariable call can only be run after
			// transform has replaced it.
			public IFunction createFunction(ICreateFunctionArgs createFunctionArgs, IFunctionList functions) {
				Assert.fail();
				return null;
			}
		};
	}
	
	/**
	 * Takes T from the bindings; outputType is not read because the output is void in every case.
	 */
	public ISpecificFunctionDeclaration createFunctionDeclaration(ISpecificType outputType, DependentTypeBindings bindings) {
		ISpecificType typeT = bindings.getBindingFor(typeDependentT);
		return createFunctionDeclaration(typeT);
	}
	
	/**
	 * Infers T from exactly two argument types and returns null on any mismatch; for example, a
	 * third type, a first type that is not a variable, or a variable not holding an iterator type
	 * each give null.
	 */
	public ISpecificFunctionDeclaration createFunctionDeclaration(Iterator inputTypes) {
		ISpecificType specificTypeA = getNextSpecificType(inputTypes);
		ISpecificType typeT = getNextSpecificType(inputTypes);
		if(specificTypeA == null || typeT == null || inputTypes.hasNext())
			return null;
		if(!(specificTypeA instanceof SpecificVariableClassDeclarationType))
			return null;
		SpecificVariableClassDeclarationType specificVariableClassDeclarationType = (SpecificVariableClassDeclarationType)specificTypeA;
		if(!(specificVariableClassDeclarationType.getVariableClassDeclarationType() instanceof SpecificIteratorType))
			return null;
		SpecificIteratorType specificSetType = (SpecificIteratorType)specificVariableClassDeclarationType.getVariableClassDeclarationType();
		ISpecificType iteratorSpecificType = specificSetType.getIteratorSpecificType();
		// The value type must pass isMoreSpecific against the set's element type.
		if(!iteratorSpecificType.isMoreSpecific(typeT))
			return null;
		// The declaration is built with the set's element type, not with the value type that was
		// passed in, so later lookups see the set's T.
		return createFunctionDeclaration(iteratorSpecificType);
	}
	
	public String getSignatureWithoutNameAndOutputType(ISpecificType outputType) {
		return "(Var<Set<T>>, T)";
	}
	
	/**
	 * Rewrites PushVariable(var, value) into Push(value, GetVariable(var)), reusing the original
	 * child calls instead of copying them.
	 */
	public IComposedFunctionCallInternDeclaration transform(IComposedFunctionCallInternDeclaration composedFunctionCallInternDeclaration, XMLModelReader xmlModelReader) {
		ISpecificFunctionDeclaration pushVarSpecificFunctionDeclaration = composedFunctionCallInternDeclaration.getSpecificFunctionDeclaration();
		int variableIndex = 0;
		int valueIndex = 1;
		SpecificVariableClassDeclarationType variableType = (SpecificVariableClassDeclarationType)pushVarSpecificFunctionDeclaration.getSpecificInputTypeAt(variableIndex);
		ISpecificType valueType = pushVarSpecificFunctionDeclaration.getSpecificInputTypeAt(valueIndex);
		// GetVariable is looked up with the variable's content type (the Set<T>) as output and the
		// variable type as its only input; the assertion stops the rewrite if no matching
		// declaration exists.
		ISpecificFunctionDeclaration getVariableOfSpecFunDecl = FunctionDeclarationVariableFactory.GET_VARIABLE_GENERIC_FUNCTION_DECLARATION.createFunctionDeclaration(variableType.getVariableClassDeclarationType(), CollectionsHelper.createIterator(variableType));
		Assert.assertNotNull(getVariableOfSpecFunDecl);
		// Parent is null because this call becomes a child of the new Push call built below; its
		// only argument is the original variable child.
		IComposedFunctionCallInternDeclaration getVariableCall = FunctionCallDeclarationFactory.getInstance().createComposedFunctionCallInternDeclaration(null, getVariableOfSpecFunDecl, CollectionsHelper.createList(composedFunctionCallInternDeclaration.getChild(variableIndex)));
		// Push works on a list type, so a list over the iterator's element type is made to match
		// the Set<T> held by the variable.
		SpecificListType listType = GenericListType.getInstance().createSpecificListType(((SpecificIteratorType)variableType.getVariableClassDeclarationType()).getIteratorSpecificType());
		// Push takes its arguments as (value, list), the reverse of PushVariable's (variable,
		// value) order, so the child list below follows that order.
		ISpecificFunctionDeclaration pushSpecFunDecl = FunctionDeclarationListFunctionsFactory.PUSH_GENERIC_FUNCTION_DECL.createFunctionDeclaration(VoidType.getInstance(), CollectionsHelper.createIterator(valueType, listType));
		Assert.assertNotNull(pushSpecFunDecl);
		// The new call is attached to the original call's parent, so it takes the old call's place
		// in the tree.
		return FunctionCallDeclarationFactory.getInstance().createComposedFunctionCallInternDeclaration(composedFunctionCallInternDeclaration.getParent(), pushSpecFunDecl, CollectionsHelper.createList(composedFunctionCallInternDeclaration.getChild(valueIndex), getVariableCall));
	}
}
