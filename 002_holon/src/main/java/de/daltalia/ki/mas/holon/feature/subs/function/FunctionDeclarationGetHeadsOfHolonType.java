/*
 * Finds, at simulation time, every object in the world that heads a holon of a given type, and
 * returns them as a list. The declaration gives the model compiler the function's name, its
 * list-of-objects result and its single holon-type argument. createFunction then wraps the
 * compiled argument into FunctionGetHeadsOfHolonType, whose execute evaluates that argument first
 * and then scans all objects of the world.
 */
package de.daltalia.ki.mas.holon.feature.subs.function;

import de.daltalia.ki.mas.basics.function.AbstractFunction;
import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IFunctionList;
import de.daltalia.ki.mas.basics.functionDeclaration.AbstractSpecificFunctionArgsDeclaration;
import de.daltalia.ki.mas.basics.type.GenericListType;
import de.daltalia.ki.mas.basics.type.GenericSimObjectType;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.holon.feature.HeadholonObjectFeature;
import de.daltalia.ki.mas.holon.feature.types.HolonType;
import de.daltalia.ki.mas.holon.feature.types.HolonTypeType;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.mas.sim.simulation.ISimulationExecuteFunctionArgs;
import de.daltalia.ki.util.Info6Assert;
import de.daltalia.ki.util.collection.CollectionsHelper;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Declares the GetHeadsOfHolonType function: the agents of the world heading a holon of a type, e.g. to request a role from.
 */
public class FunctionDeclarationGetHeadsOfHolonType extends AbstractSpecificFunctionArgsDeclaration {

	public FunctionDeclarationGetHeadsOfHolonType() {
		super("GetHeadsOfHolonType", GenericListType.getInstance().createSpecificListType(GenericSimObjectType.getGeneralSimObjectType()), CollectionsHelper.createList(HolonTypeType.getInstance()), false);
		setDocumentation("Returns all agents of the world that head a holon of the given type (AnyType: of any type).");
	}

	@Override
	public IFunction createFunction(ICreateFunctionArgs createFunctionArgs, IFunctionList functions) throws ModelCompilingException {
		// Exactly one argument function must arrive, matching the single holon-type entry of the
		// signature passed to super.
		Info6Assert.assertEquals(1, functions.size());
		return new FunctionGetHeadsOfHolonType(functions.getFunction(0));
	}

	@Override
	public String getSpecificInputTypeNameAt(int index) {
		// Names each argument position for display; only index 0 exists.
		switch (index) {
		case 0:
			return "HolonType";
		}
		// Any other index fails the assertion; the empty string is what comes back only if that
		// call returns.
		Info6Assert.fail();
		return "";
	}

	/**
	 * A non-static inner class, so each instance also holds a reference to the declaration that
	 * made it.
	 */
	public class FunctionGetHeadsOfHolonType extends AbstractFunction {

		private final IFunction _type;

		public FunctionGetHeadsOfHolonType(IFunction type) {
			_type = type;
		}

		@Override
		public String getName() {
			return "GetHeadsOfHolonType(" + _type.getName() + ")";
		}

		@Override
		public Object execute(IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
			// The type expression is evaluated anew on every execution, so the type may differ
			// from call to call.
			HolonType type = (HolonType) _type.execute(executeFunctionArgs);
			List result = new ArrayList();
			for (Iterator objects = ((ISimulationExecuteFunctionArgs) executeFunctionArgs).getWorld().getAllObjects(true, true); objects.hasNext();) {
				IObject object = (IObject) objects.next();
				// Objects without a HeadholonObjectFeature give null here and are skipped. For
				// example, if two of three objects head a holon of the asked type, the list holds
				// those two in iteration order; if none match, the list is empty.
				HeadholonObjectFeature headFeature = (HeadholonObjectFeature) object.getObjectFeature(HeadholonObjectFeature.class);
				if (headFeature != null && headFeature.isHeadOfInstanceOfType(type))
					result.add(object);
			}
			return result;
		}
	}
}
