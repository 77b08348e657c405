/*
 * Defines IsMemberOfHolonOfHolonType, a boolean model function that tells whether the current
 * simulation object is a member of any holon of the given HolonType. createFunction wraps the
 * single argument in an inner class that keeps the name FunctionIsMemberOfHolon. Its
 * executeForBoolean reads the object from the simulation context and delegates to
 * isMemberInInstanceOfType on that object's SubholonObjectFeature.
 */
package de.daltalia.ki.mas.holon.feature.subs.function;

import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IFunctionList;
import de.daltalia.ki.mas.basics.function.bool.AbstractBooleanFunction;
import de.daltalia.ki.mas.basics.functionDeclaration.AbstractSpecificFunctionArgsDeclaration;
import de.daltalia.ki.mas.basics.type.BooleanType;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.holon.feature.SubholonObjectFeature;
import de.daltalia.ki.mas.holon.feature.types.HolonType;
import de.daltalia.ki.mas.holon.feature.types.HolonTypeType;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.mas.sim.simulation.ISimulationExecuteFunctionArgs;
import de.daltalia.ki.util.Info6Assert;
import de.daltalia.ki.util.collection.CollectionsHelper;

/**
 * FunctionDeclaration for checking whether the current object is member of any holon of given type.
 *
 */
public class FunctionDeclarationIsMemberOfHolonOfHolonType extends AbstractSpecificFunctionArgsDeclaration {

  public FunctionDeclarationIsMemberOfHolonOfHolonType() {

    // Takes one input typed by HolonTypeType and returns a Boolean result.
    super("IsMemberOfHolonOfHolonType", BooleanType.getInstance(),
        CollectionsHelper.createList(HolonTypeType.getInstance()), false);

    setDocumentation("Returns whether the current agent is a member of a holon of the given holonType.");

  }

  @Override
  public IFunction createFunction(ICreateFunctionArgs createFunctionArgs, IFunctionList functions) throws ModelCompilingException {

    // The one-argument count is asserted only while Info6Assert.ASSERTION_ON is set.
    if (Info6Assert.ASSERTION_ON) {
      Info6Assert.assertEquals(1, functions.size());
    }

    return new FunctionIsMemberOfHolon(functions.getFunction(0));

  }

  @Override
  public String getSpecificInputTypeNameAt(int i) {
    // Index 0 is labelled HolonType; any other index gets an empty string.
    switch (i) {
      case 0:
        return "HolonType";
      default:
        return "";
    }
  }

  public class FunctionIsMemberOfHolon extends AbstractBooleanFunction {

    IFunction _holonType;

    public FunctionIsMemberOfHolon(IFunction holonType) {
      _holonType = holonType;
    }

    @Override
    public boolean executeForBoolean(IExecuteFunctionArgs arg) throws SimulationRuntimeException {

      // The object comes from the simulation context, so arg must be an
      // ISimulationExecuteFunctionArgs and the object must carry a SubholonObjectFeature for the
      // call below to succeed.
      IObject simObject = ((ISimulationExecuteFunctionArgs) arg).getObject();
      SubholonObjectFeature subFeature = (SubholonObjectFeature) simObject.getObjectFeature(SubholonObjectFeature.class);

      // The HolonType argument is evaluated last and cast directly, relying on the declared
      // HolonTypeType input.
      return subFeature.isMemberInInstanceOfType((HolonType) _holonType.execute(arg));
    }
  }
}
