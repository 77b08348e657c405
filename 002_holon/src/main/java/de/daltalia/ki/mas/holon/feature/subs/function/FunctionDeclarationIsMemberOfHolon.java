/*
 * Defines IsMemberOfHolon, a boolean model function that tells whether the current simulation
 * object belongs to the holon named by a HolonId. createFunction wraps the one HolonId argument in
 * FunctionIsMemberOfHolon. Its executeForBoolean takes the object from the simulation context and
 * asks that object's SubholonObjectFeature through isMember.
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
import de.daltalia.ki.mas.holon.feature.types.HolonId;
import de.daltalia.ki.mas.holon.feature.types.HolonIdType;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.mas.sim.simulation.ISimulationExecuteFunctionArgs;
import de.daltalia.ki.util.Info6Assert;
import de.daltalia.ki.util.collection.CollectionsHelper;

/**
 * FunctionDeclaration for checking whether the current object is member of the holon .
 *
 */
public class FunctionDeclarationIsMemberOfHolon extends AbstractSpecificFunctionArgsDeclaration {

  public FunctionDeclarationIsMemberOfHolon() {

    // Takes one HolonId input and returns a Boolean result.
    super("IsMemberOfHolon", BooleanType.getInstance(),
        CollectionsHelper.createList(HolonIdType.getInstance()), false);

    setDocumentation("Returns whether the current agent is a member of the given holon.");

  }

  @Override
  public IFunction createFunction(ICreateFunctionArgs createFunctionArgs, IFunctionList functions) throws ModelCompilingException {

    // The one-argument count is asserted only while Info6Assert.ASSERTION_ON is set.
    if (Info6Assert.ASSERTION_ON) {
      Info6Assert.assertEquals(1, functions.size());
    }

    return new FunctionIsMemberOfHolon(functions.getFunction(0));

  }

  /**
   * Index 0 is labelled HolonId; every other index gets an empty string rather than a superclass
   * label.
   */
  @Override
  public String getSpecificInputTypeNameAt(int i) {
    switch (i) {
      case 0:
        return "HolonId";
      default:
        return "";
    }
  }

  public class FunctionIsMemberOfHolon extends AbstractBooleanFunction {

    IFunction _holonId;

    public FunctionIsMemberOfHolon(IFunction holonId) {
      _holonId = holonId;
    }

    @Override
    public String getName() {
      return "IsMemberOfHolon(" + _holonId.getName() + ")";
    }

    @Override
    public boolean executeForBoolean(IExecuteFunctionArgs arg) throws SimulationRuntimeException {

      // The object tested is the one the simulation is executing for, so arg must be an
      // ISimulationExecuteFunctionArgs and that object must have a SubholonObjectFeature, or the
      // cast or the isMember call throws.
      IObject simObject = ((ISimulationExecuteFunctionArgs) arg).getObject();
      SubholonObjectFeature feature = (SubholonObjectFeature) simObject.getObjectFeature(SubholonObjectFeature.class);
      // The HolonId is evaluated only after the context object and its feature have been resolved.
      return feature.isMember((HolonId) _holonId.execute(arg));

    }
  }
}
