/*
 * Declares a generic void function "PushVariableOf" with the signature (Var<Set<T>>, T, Body). It
 * differs from PushVariable by a third argument of the general sim-object type, which is passed on
 * to the variable lookup. Its specific declarations fail an assertion when asked for a function.
 * transform rewrites each call into Push(value, GetVariableOf(var, body)). T comes either from
 * DependentTypeBindings or from the set element type found in the argument types, and both routes
 * use the private factory method.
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
import de.daltalia.ki.mas.basics.type.GenericSimObjectType;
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

final class PushVariableOfGenericFunctionDeclaration extends AbstractGenericFunctionDeclarationWithUnspecificDependents implements RemovedFunctionDeclarationList.ITransformer {
	
	/**
	 * Static so that the dependent type handed to the super constructor and the key used in
	 * getBindingFor are the same instance.
	 */
	private static final IDependentType typeDependentT = new UnconstraintDependentType("Set Type");
	
	public PushVariableOfGenericFunctionDeclaration() {
		super("PushVariableOf", VoidType.getInstance(), CollectionsHelper.createList(typeDependentT));
		setExpertFunctionDeclaration(true);
	}
	
	/**
	 * Builds a three-argument specific declaration: index 0 is a variable holding an iterator of
	 * T, index 1 is T, index 2 is the general sim-object type, and any other index fails the
	 * assertion.
	 */
	private ISpecificFunctionDeclaration createFunctionDeclaration(final ISpecificType typeT) {
		return new AbstractSpecificFunctionAdapterGenericFunctionDeclaration(this, 3) {
			
			public ISpecificType getSpecificOutputType() {
				return VoidType.getInstance();
			}
			
			public ISpecificType getSpecificInputTypeAt(int index) {
				// Uses the flags (true, true) for the variable type, unlike PushVariable's (false,
				// true); the meaning of these flags is defined by
				// GenericVariableClassDeclarationType.
				if(index == 0)
					return (SpecificVariableClassDeclarationType)GenericVariableClassDeclarationType.getInstance(true, true).createSpecificVariableType(GenericIteratorType.getInstance().createSpecificIteratorType(typeT));
				if(index == 1)
					return typeT;
				if(index == 2)
					return GenericSimObjectType.getGeneralSimObjectType();
				Assert.fail();
				return null;
			}
			
			// The assertion fails on every call, so a PushVariableOf call has to be rewritten by
			// transform before it can run.
			public IFunction createFunction(ICreateFunctionArgs createFunctionArgs, IFunctionList functions) {
				Assert.fail();
				return null;
			}
		};
	}
	
	/**
	 * Only T is taken from the bindings; outputType is ignored since the output is void.
	 */
	public ISpecificFunctionDeclaration createFunctionDeclaration(ISpecificType outputType, DependentTypeBindings bindings) {
		ISpecificType typeT = bindings.getBindingFor(typeDependentT);
		return createFunctionDeclaration(typeT);
	}
	
	/**
	 * Accepts exactly three argument types and returns null on any mismatch; for example, two
	 * types, or four types, are rejected by the null and hasNext checks.
	 */
	public ISpecificFunctionDeclaration createFunctionDeclaration(Iterator inputTypes) {
		ISpecificType variableType = getNextSpecificType(inputTypes);
		ISpecificType typeT = getNextSpecificType(inputTypes);
		ISpecificType bodyImageType = getNextSpecificType(inputTypes);
		if(variableType == null || typeT == null || bodyImageType == null || inputTypes.hasNext())
			return null;
		// The body type has to be equal to the general sim-object type; a more specific sim-object
		// type fails this equals test and yields null.
		if(!bodyImageType.equals(GenericSimObjectType.getGeneralSimObjectType()))
			return null;
		if(!(variableType instanceof SpecificVariableClassDeclarationType))
			return null;
		SpecificVariableClassDeclarationType specificVariableClassDeclarationType = (SpecificVariableClassDeclarationType)variableType;
		if(!(specificVariableClassDeclarationType.getVariableClassDeclarationType() instanceof SpecificIteratorType))
			return null;
		SpecificIteratorType specificSetType = (SpecificIteratorType)specificVariableClassDeclarationType.getVariableClassDeclarationType();
		ISpecificType iteratorSpecificType = specificSetType.getIteratorSpecificType();
		// The value type must pass isMoreSpecific against the set's element type, and the
		// declaration is then built from that element type.
		if(!iteratorSpecificType.isMoreSpecific(typeT))
			return null;
		return createFunctionDeclaration(iteratorSpecificType);
	}
	
	public String getSignatureWithoutNameAndOutputType(ISpecificType outputType) {
		return "(Var<Set<T>>, T, Body)";
	}
	
	/**
	 * Rewrites PushVariableOf(var, value, body) into Push(value, GetVariableOf(var, body)),
	 * reusing the three original child calls.
	 */
	public IComposedFunctionCallInternDeclaration transform(IComposedFunctionCallInternDeclaration composedFunctionCallInternDeclaration, XMLModelReader xmlModelReader) {
		ISpecificFunctionDeclaration pushVarSpecificFunctionDeclaration = composedFunctionCallInternDeclaration.getSpecificFunctionDeclaration();
		int variableIndex = 0;
		int valueIndex = 1;
		int bodyIndex = 2;
		SpecificVariableClassDeclarationType variableType = (SpecificVariableClassDeclarationType)pushVarSpecificFunctionDeclaration.getSpecificInputTypeAt(variableIndex);
		ISpecificType valueType = pushVarSpecificFunctionDeclaration.getSpecificInputTypeAt(valueIndex);
		ISpecificType bodyType = pushVarSpecificFunctionDeclaration.getSpecificInputTypeAt(bodyIndex);
		// GetVariableOf is looked up with the variable's content type as output and (variable
		// type, body type) as inputs, matching the two children passed to it below.
		ISpecificFunctionDeclaration getVariableOfSpecFunDecl = FunctionDeclarationVariableFactory.GET_VARIABLE_OF_GENERIC_FUNCTION_DECLARATION.createFunctionDeclaration(variableType.getVariableClassDeclarationType(), CollectionsHelper.createIterator(variableType, bodyType));
		Assert.assertNotNull(getVariableOfSpecFunDecl);
		// Parent is null here because this call is placed under the new Push call; the children
		// are the original variable and body arguments, in that order.
		IComposedFunctionCallInternDeclaration getVariableCall = FunctionCallDeclarationFactory.getInstance().createComposedFunctionCallInternDeclaration(null, getVariableOfSpecFunDecl, CollectionsHelper.createList(composedFunctionCallInternDeclaration.getChild(variableIndex), composedFunctionCallInternDeclaration.getChild(bodyIndex)));
		// Push needs a list type, so one is built over the same element type as the variable's
		// iterator.
		SpecificListType listType = GenericListType.getInstance().createSpecificListType(((SpecificIteratorType)variableType.getVariableClassDeclarationType()).getIteratorSpecificType());
		ISpecificFunctionDeclaration pushSpecFunDecl = FunctionDeclarationListFunctionsFactory.PUSH_GENERIC_FUNCTION_DECL.createFunctionDeclaration(VoidType.getInstance(), CollectionsHelper.createIterator(valueType, listType));
		Assert.assertNotNull(pushSpecFunDecl);
		// Push takes (value, list); the new call is attached to the original parent, so it
		// replaces the old call in the tree.
		return FunctionCallDeclarationFactory.getInstance().createComposedFunctionCallInternDeclaration(composedFunctionCallInternDeclaration.getParent(), pushSpecFunDecl, CollectionsHelper.createList(composedFunctionCallInternDeclaration.getChild(valueIndex), getVariableCall));
	}
}
