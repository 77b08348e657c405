/*
 * Declares a generic RandomInt function with a double output that accepts two numeric arguments,
 * at least one of them double. Matching argument types give a specific declaration that cannot
 * create a function. transform rewrites each call into RANDOM_INT_SPECIFIC_FUN_DECL, converting
 * both arguments to integers along the way.
 */
package de.daltalia.ki.mas.xml.reader.oldfunctions;

import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IFunctionList;
import de.daltalia.ki.mas.basics.function.number.FunctionDeclarationNumberFactory;
import de.daltalia.ki.mas.basics.function.random.FunctionDeclarationRandomFactory;
import de.daltalia.ki.mas.basics.functionCall.FunctionCallDeclarationFactory;
import de.daltalia.ki.mas.basics.functionCall.IAtomicFunctionCallInternDeclaration;
import de.daltalia.ki.mas.basics.functionCall.IComposedFunctionCallInternDeclaration;
import de.daltalia.ki.mas.basics.functionCall.IFunctionCallInternDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.AbstractGenericFunctionDeclarationWithoutDependents;
import de.daltalia.ki.mas.basics.functionDeclaration.AbstractSpecificFunctionArgsDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.IGenericFunctionDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.ISpecificFunctionDeclaration;
import de.daltalia.ki.mas.basics.type.DoubleType;
import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.basics.type.IntegerType;
import de.daltalia.ki.mas.xml.reader.XMLModelReader;
import de.daltalia.ki.mas.xml.reader.XMLReadException;
import de.daltalia.ki.util.collection.CollectionsHelper;

import java.util.Iterator;

public class RandomIntGenericFunctionArgsDeclaration extends AbstractGenericFunctionDeclarationWithoutDependents implements RemovedFunctionDeclarationList.ITransformer {
	protected RandomIntGenericFunctionArgsDeclaration() {
		super(FunctionDeclarationRandomFactory.RANDOM_INT_SPECIFIC_FUN_DECL.getName(), DoubleType.getInstance());
	}
	
	/**
	 * Lookup by output type is not supported; only lookup by input types below returns a
	 * declaration.
	 */
	public ISpecificFunctionDeclaration createFunctionDeclaration(ISpecificType outputType) {
		throw new UnsupportedOperationException();
	}
	
	public ISpecificFunctionDeclaration createFunctionDeclaration(Iterator inputTypes) {
		// Sicherstellen, dass 2 Eingabeparameter gegeben sind, davon mindestens einer des Typs double
		ISpecificType type1 = getNextSpecificType(inputTypes);
		ISpecificType type2 = getNextSpecificType(inputTypes);
		if(inputTypes.hasNext() || type1 == null || type2 == null)
			return null;
		// Null unless the pair is (double, double), (int, double) or (double, int); for example,
		// (int, int) makes all three bracketed clauses true and is rejected.
		if((!DoubleType.getInstance().equals(type1) || !DoubleType.getInstance().equals(type2)) && (!IntegerType.getInstance().equals(type1) || !DoubleType.getInstance().equals(type2)) && (!DoubleType.getInstance().equals(type1) || !IntegerType.getInstance().equals(type2)))
			return null;
		// A new instance is returned on each match, and it lists two double inputs whatever pair
		// was actually accepted.
		return new RandomIntSpecificFunctionArgsDeclaration();
	}
	
	public IComposedFunctionCallInternDeclaration transform(IComposedFunctionCallInternDeclaration composedFunctionCallInternDeclaration, XMLModelReader xmlModelReader) throws XMLReadException {
		IComposedFunctionCallInternDeclaration composedFunctionCall = composedFunctionCallInternDeclaration;
		// Both children pass through createNewChild; the new call is attached to the original
		// parent, so it takes the old call's place.
		return FunctionCallDeclarationFactory.getInstance().createComposedFunctionCallInternDeclaration(composedFunctionCallInternDeclaration.getParent(), FunctionDeclarationRandomFactory.RANDOM_INT_SPECIFIC_FUN_DECL, CollectionsHelper.createList(createNewChild(composedFunctionCall.getChild(0)), createNewChild(composedFunctionCallInternDeclaration.getChild(1))));
	}
	
	/**
	 * A composed child whose output is already integer is returned unchanged; any other composed
	 * child is wrapped in FLOOR with a null parent, since it becomes an argument of the new call.
	 */
	private IFunctionCallInternDeclaration createNewChild(IFunctionCallInternDeclaration child) {
		if(child instanceof IComposedFunctionCallInternDeclaration) {
			if(IntegerType.getInstance().equals(child.getSpecificOutputType()))
				return child;
			return FunctionCallDeclarationFactory.getInstance().createComposedFunctionCallInternDeclaration(null, FunctionDeclarationNumberFactory.FLOOR_FUNCTION_DECLARATION, CollectionsHelper.createList(child));
		}
		
		// Bilde den double-Wert des Kindes ab in das Intervall der
		// ganzzahligen Zahlen ab
		double value = ((Number)((IAtomicFunctionCallInternDeclaration)child).getArgumentDeclaration().getObject()).doubleValue();
		// Every non-composed child is cast to an atomic call whose object must be a Number. The
		// value is floored and then narrowed: 2.7 gives 2, -2.5 gives -3, and values outside the
		// int range saturate at Integer.MAX_VALUE or Integer.MIN_VALUE.
		return FunctionCallDeclarationFactory.getInstance().createAtomicFunctionCallInternDeclaration(null, IntegerType.getInstance(), new Integer((int)Math.floor(value)));
	}
	
	/**
	 * The specific declaration has integer output and two double inputs, while the enclosing
	 * generic declaration has double output; getGenericFunctionDeclaration returns the enclosing
	 * instance that created it.
	 */
	private final class RandomIntSpecificFunctionArgsDeclaration extends AbstractSpecificFunctionArgsDeclaration {
		public RandomIntSpecificFunctionArgsDeclaration() {
			super("RandomInt", IntegerType.getInstance(), CollectionsHelper.createList(DoubleType.getInstance(), DoubleType.getInstance()), false);
		}
		
		public IFunction createFunction(ICreateFunctionArgs createFunctionArgs, IFunctionList functions) {
			throw new UnsupportedOperationException();
		}
		
		public IGenericFunctionDeclaration getGenericFunctionDeclaration() {
			return RandomIntGenericFunctionArgsDeclaration.this;
		}
	}
	
	/**
	 * Returns null, so no signature text is given for this declaration.
	 */
	public String getSignatureWithoutNameAndOutputType(ISpecificType outputType) {
		return null;
	}
}
