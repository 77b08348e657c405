/*
 * Defines IsRoleInHolon, a boolean model function that tells whether the current simulation object
 * holds a given Role in the holon named by a HolonId. createFunction passes the HolonId and Role
 * arguments, in declared order, to an inner class that keeps the name FunctionIsMemberOfHolon. Its
 * executeForBoolean reads the context object and asks that object's SubholonObjectFeature through
 * isRoleInHolon.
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
import de.daltalia.ki.mas.holon.feature.types.Role;
import de.daltalia.ki.mas.holon.feature.types.RoleType;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.mas.sim.simulation.ISimulationExecuteFunctionArgs;
import de.daltalia.ki.util.Info6Assert;
import de.daltalia.ki.util.collection.CollectionsHelper;

/**
 * FunctionDeclaration for checking whether the current object has the given Role in the given holon.
 *
 */
public class FunctionDeclarationIsRoleInHolon extends AbstractSpecificFunctionArgsDeclaration {

  public FunctionDeclarationIsRoleInHolon() {

    // The HolonId is at input position 0 and the Role at position 1; the inner class constructor
    // takes them in the same order.
    super("IsRoleInHolon", BooleanType.getInstance(),
        CollectionsHelper.createList(HolonIdType.getInstance(), RoleType.getInstance()), false);

    setDocumentation("Returns whether the current agent has the given role in the given holon.");

  }

  @Override
  public IFunction createFunction(ICreateFunctionArgs createFunctionArgs, IFunctionList functions) throws ModelCompilingException {

    // This count of two is asserted on every compile, not only under Info6Assert.ASSERTION_ON.
    Info6Assert.assertEquals(2, functions.size());

    return new FunctionIsMemberOfHolon(functions.getFunction(0), functions.getFunction(1));

  }

  /**
   * Labels the two inputs; other indices get an empty string.
   */
  @Override
  public String getSpecificInputTypeNameAt(int i) {
    switch (i) {
      case 0:
        return "HolonId";
      case 1:
        return "Role";
      default:
        return "";
    }
  }

  /**
   * Function to check whether the current object has the given Role in the given holon.
   */
  public class FunctionIsMemberOfHolon extends AbstractBooleanFunction {

    IFunction _holonId;
    IFunction _role;

    public FunctionIsMemberOfHolon(IFunction holonId, IFunction role) {
      _holonId = holonId;
      _role = role;
    }

    @Override
    public String getName() {
      return "IsRoleInHolon(" + _holonId.getName() + ", " + _role.getName() + ")";
    }

    @Override
    public boolean executeForBoolean(IExecuteFunctionArgs arg) throws SimulationRuntimeException {

      // The object comes from the simulation context, so arg must be an
      // ISimulationExecuteFunctionArgs and the object must have a SubholonObjectFeature, or the
      // cast or the call below throws.
      IObject simObject = ((ISimulationExecuteFunctionArgs) arg).getObject();

      SubholonObjectFeature feature = (SubholonObjectFeature) simObject.getObjectFeature(SubholonObjectFeature.class);
      // isRoleInHolon takes the role first and the HolonId second, the reverse of the declared
      // input order. Java evaluates method arguments left to right, so the Role function runs
      // before the HolonId function.
      return feature.isRoleInHolon((Role) _role.execute(arg), (HolonId) _holonId.execute(arg));

    }
  }
}
