/*
 * Defines GetHolonsWithSkillNeededForRole, which filters a list of simulation objects down to
 * those having at least one skill that the given Role needs. createFunction binds the Role
 * argument and the object list, in that order, into the inner FunctionGetHolonsWithSkill. On
 * execute, the Role is mapped through the HolonObjectFactory singleton to a HolonType and then to
 * that type's template HolonObject. The template's getSkillsNeededForRole supplies the needed
 * skills, and agentHasSkillNeeded tests each object's SubholonObjectFeature against them.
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
import de.daltalia.ki.mas.holon.feature.SubholonObjectFeature;
import de.daltalia.ki.mas.holon.feature.head.function.HolonObjectFactory;
import de.daltalia.ki.mas.holon.feature.types.HolonObject;
import de.daltalia.ki.mas.holon.feature.types.HolonType;
import de.daltalia.ki.mas.holon.feature.types.Role;
import de.daltalia.ki.mas.holon.feature.types.RoleType;
import de.daltalia.ki.mas.holon.feature.types.Skill;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.util.Info6Assert;
import de.daltalia.ki.util.collection.CollectionsHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * FunctionDeclaration for FunctionGetHolonsWithSkillNeededForRole
 */
public class FunctionDeclarationGetHolonsWithSkillNeededForRole extends AbstractSpecificFunctionArgsDeclaration {

  public FunctionDeclarationGetHolonsWithSkillNeededForRole() {

    // The Role is at input position 0 and the list to filter is at position 1;
    // getSpecificInputTypeNameAt and createFunction use the same order.
    super("GetHolonsWithSkillNeededForRole", 
        GenericListType.getInstance().createSpecificListType(GenericSimObjectType.getGeneralSimObjectType()),
        CollectionsHelper.createList(RoleType.getInstance(), 
        GenericListType.getInstance().createSpecificListType(GenericSimObjectType.getGeneralSimObjectType())),
        false);

    setDocumentation("Returns a list of holons with a skill needed for the given Role.");

  }

  @Override
  public IFunction createFunction(ICreateFunctionArgs createFunctionArgs, IFunctionList functions)
      throws ModelCompilingException {

    // This size check is not wrapped in an Info6Assert.ASSERTION_ON test, so it runs on every
    // compile.
    Info6Assert.assertEquals(2, functions.size());

    return new FunctionGetHolonsWithSkill(functions.getFunction(0), functions.getFunction(1));

  }

  @Override
  public String getSpecificInputTypeNameAt(int i) {
    switch (i) {
      case 0:
        return "Role";
      case 1:
        return "List of Holons to be filtered";
      default:
        return super.getSpecificInputTypeNameAt(i);
    }
  }

  public class FunctionGetHolonsWithSkill extends AbstractFunction {

    private final IFunction _role;

    private final IFunction _holons;

    public FunctionGetHolonsWithSkill(IFunction role, IFunction holons) {
      this._role = role;
      this._holons = holons;
    }

    @Override
    public Object execute(IExecuteFunctionArgs args) throws SimulationRuntimeException {
      Role role = (Role) _role.execute(args);

      HolonObjectFactory factory = HolonObjectFactory.getInstance();

      // Resolves the role to the holon type that defines it; the assertion below checks that such
      // a type exists before its template is fetched.
      HolonType holonType = factory.getHolonTypeWithRole(role);

      Info6Assert.assertNotNull("Role given does not match any HolonType.", holonType);

      // The skills a role needs are read from this type template, not from any of the objects
      // being filtered.
      HolonObject holon = factory.getTypeTemplate(holonType);

      // The Role and factory lookups are done before the list argument is evaluated.
      Iterator<IObject> holons = ((List<IObject>) _holons.execute(args)).iterator();

      List<IObject> result = new ArrayList<>();

      while (holons.hasNext()) {
        IObject agent = holons.next();
        // The needed-skill Iterator is fetched inside the loop, once per object, because
        // agentHasSkillNeeded advances whatever iterator it gets; one shared iterator would
        // already be used up after the first object. Objects without a SubholonObjectFeature are
        // skipped by the null check.
        if (agent.getObjectFeature(SubholonObjectFeature.class) != null && agentHasSkillNeeded((SubholonObjectFeature) agent.getObjectFeature(SubholonObjectFeature.class), holon.getSkillsNeededForRole(role))) {
          result.add(agent);
        }
      }
      return result;
    }

    /**
     * Returns true at the first needed skill the agent has, so one match is enough. For example,
     * with needed skills A and B and an agent holding only B, it returns true after two checks. An
     * empty iterator gives false.
     */
    private boolean agentHasSkillNeeded(SubholonObjectFeature agent, Iterator<Skill> skillsNeededForRole) {
      while (skillsNeededForRole.hasNext()) {
        Skill skill = skillsNeededForRole.next();
        if (agent.hasSkill(skill)) {
          return true;
        }
      }
      return false;
    }

  }

}
