/*
 * Defines the model function GetHolonsWithSkill, which filters a list of simulation objects down
 * to those whose SubholonObjectFeature reports a given Skill. The declaration fixes the function
 * name, the list return type and the two input types. createFunction binds the two compiled
 * argument functions, in declared order, into an inner FunctionGetHolonsWithSkill. At run time
 * execute evaluates the Skill argument first and the list argument second, then walks the list
 * once and keeps matching objects in their original order.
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
import de.daltalia.ki.mas.holon.feature.types.Skill;
import de.daltalia.ki.mas.holon.feature.types.SkillType;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.util.Info6Assert;
import de.daltalia.ki.util.collection.CollectionsHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * FunctionDeclaration for FunctionGetHolonsWithSkill
 */
public class FunctionDeclarationGetHolonsWithSkill extends AbstractSpecificFunctionArgsDeclaration {

  public FunctionDeclarationGetHolonsWithSkill() {

    // The Skill type is at input position 0 and the object list is at position 1; createFunction
    // and getSpecificInputTypeNameAt rely on this same order.
    super("GetHolonsWithSkill", 
        GenericListType.getInstance().createSpecificListType(GenericSimObjectType.getGeneralSimObjectType()),
        CollectionsHelper.createList(SkillType.getInstance(), 
        GenericListType.getInstance().createSpecificListType(GenericSimObjectType.getGeneralSimObjectType())),
        false);

    setDocumentation("Returns a list of holons with the given Skill filterd from the given list. If the list is empty all Holons in the system are considered.");

  }

  @Override
  public IFunction createFunction(ICreateFunctionArgs createFunctionArgs, IFunctionList functions)
      throws ModelCompilingException {

    // The argument count is checked only while Info6Assert.ASSERTION_ON is set; otherwise the two
    // getFunction calls run unchecked.
    if (Info6Assert.ASSERTION_ON) {
      Info6Assert.assertEquals(2, functions.size());
    }

    return new FunctionGetHolonsWithSkill(functions.getFunction(0), functions.getFunction(1));

  }

  /**
   * Gives readable labels for the two inputs; any other index is passed on to the superclass.
   */
  @Override
  public String getSpecificInputTypeNameAt(int i) {
    switch (i) {
      case 0:
        return "Skill";
      case 1:
        return "List of Holons to be filtered";
      default:
        return super.getSpecificInputTypeNameAt(i);
    }
  }

  public class FunctionGetHolonsWithSkill extends AbstractFunction {

    private final IFunction _skill;

    private final IFunction _holons;

    public FunctionGetHolonsWithSkill(IFunction skill, IFunction holons) {
      this._skill = skill;
      this._holons = holons;
    }

    @Override
    public Object execute(IExecuteFunctionArgs args) throws SimulationRuntimeException {
      // The cast expects the first argument to evaluate to a Skill, as the declared SkillType
      // input is meant to ensure.
      Skill skill = (Skill) _skill.execute(args);

      Iterator<IObject> holons = ((List<IObject>) _holons.execute(args)).iterator();

      // A new ArrayList is built on each call, so the input list is never modified; an empty input
      // list gives an empty result.
      List<IObject> result = new ArrayList<>();

      while (holons.hasNext()) {
        IObject agent = holons.next();
        // The null check comes before the cast, so objects without a SubholonObjectFeature are
        // skipped and mixed lists are allowed. For example, of three objects where only one has
        // the feature and the skill, the result holds just that one.
        if (agent.getObjectFeature(SubholonObjectFeature.class) != null && ((SubholonObjectFeature) agent.getObjectFeature(SubholonObjectFeature.class)).hasSkill(skill)) {
          result.add(agent);
        }
      }
      return result;
    }

    @Override
    public String getName() {
      // Builds a display name from the argument functions' names, e.g. GetHolonsWithSkill(s, list)
      // for arguments named s and list.
      return "GetHolonsWithSkill(" + _skill.getName() + ", " + _holons.getName() + ")";
    }

  }

}
