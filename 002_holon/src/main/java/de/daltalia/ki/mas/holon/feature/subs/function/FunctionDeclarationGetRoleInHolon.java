/*
 * Defines GetRoleInHolon, which returns the Role that the current simulation object holds in a
 * holon named by a HolonId. The object is not an argument but comes from the execution context.
 * execute casts the arguments to ISimulationExecuteFunctionArgs, takes getObject(), and asks that
 * object's SubholonObjectFeature for its role under the evaluated HolonId.
 */
package de.daltalia.ki.mas.holon.feature.subs.function;

import de.daltalia.ki.mas.basics.function.AbstractFunction;
import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IFunctionList;
import de.daltalia.ki.mas.basics.functionDeclaration.AbstractSpecificFunctionArgsDeclaration;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.holon.feature.SubholonObjectFeature;
import de.daltalia.ki.mas.holon.feature.types.HolonId;
import de.daltalia.ki.mas.holon.feature.types.HolonIdType;
import de.daltalia.ki.mas.holon.feature.types.RoleType;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.mas.sim.simulation.ISimulationExecuteFunctionArgs;
import de.daltalia.ki.util.Info6Assert;
import de.daltalia.ki.util.collection.CollectionsHelper;

/**
 * FunctionDeclaration for getting the role of the current object in the given holon.
 *
 */
public class FunctionDeclarationGetRoleInHolon extends AbstractSpecificFunctionArgsDeclaration {

  public FunctionDeclarationGetRoleInHolon() {

    // Takes a single HolonId input and returns a Role-typed value.
    super("GetRoleInHolon", RoleType.getInstance(),
        CollectionsHelper.createList(HolonIdType.getInstance()), false);

    setDocumentation("Returns the role of the current agent in the given holon (per Id).");

  }

  @Override
  public IFunction createFunction(ICreateFunctionArgs createFunctionArgs, IFunctionList functions) throws ModelCompilingException {

    // The one-argument count is checked only while Info6Assert.ASSERTION_ON is set.
    if (Info6Assert.ASSERTION_ON) {
      Info6Assert.assertEquals(1, functions.size());
    }

    return new FunctionGetRoleInHolon(functions.getFunction(0));

  }

  /**
   * Index 0 is labelled Holon; other indices are delegated to the superclass.
   */
  @Override
  public String getSpecificInputTypeNameAt(int i) {
    switch (i) {
      case 0:
        return "Holon";
      default:
        return super.getSpecificInputTypeNameAt(i);
    }
  }

  public class FunctionGetRoleInHolon extends AbstractFunction {

    IFunction _holonId;

    public FunctionGetRoleInHolon(IFunction function) {
      _holonId = function;
    }

    @Override
    public Object execute(IExecuteFunctionArgs iExecuteFunctionArgs) throws SimulationRuntimeException {

      // The object comes from the simulation context, so args must be an
      // ISimulationExecuteFunctionArgs and the object must have a SubholonObjectFeature. Otherwise
      // the cast throws a ClassCastException, or the getRole call on a null feature throws a
      // NullPointerException.
      IObject simObject = ((ISimulationExecuteFunctionArgs) iExecuteFunctionArgs).getObject();
      SubholonObjectFeature feature = (SubholonObjectFeature) simObject.getObjectFeature(SubholonObjectFeature.class);
      // The HolonId argument is evaluated here, after the feature has been looked up.
      return feature.getRole((HolonId) _holonId.execute(iExecuteFunctionArgs));
    }

    @Override
    public String getName() {
      return "GetRoleInHolon(" + _holonId.getName() + ")";
    }
  }
}
