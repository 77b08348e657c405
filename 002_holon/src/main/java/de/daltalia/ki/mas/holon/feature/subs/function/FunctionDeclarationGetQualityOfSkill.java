/*
 * Defines GetQualityOfSkill, a double-valued model function that returns the quality an agent's
 * SubholonObjectFeature reports for a given Skill. createFunction binds the agent argument and the
 * Skill argument, in that order, into the inner FunctionGetQualityOfSkill. Its executeForDouble
 * evaluates both arguments and delegates to getQualityOfSkill.
 */
package de.daltalia.ki.mas.holon.feature.subs.function;

import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IFunctionList;
import de.daltalia.ki.mas.basics.function.number.AbstractDoubleFunction;
import de.daltalia.ki.mas.basics.functionDeclaration.AbstractSpecificFunctionArgsDeclaration;
import de.daltalia.ki.mas.basics.type.DoubleType;
import de.daltalia.ki.mas.basics.type.GenericSimObjectType;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.holon.feature.SubholonObjectFeature;
import de.daltalia.ki.mas.holon.feature.types.Skill;
import de.daltalia.ki.mas.holon.feature.types.SkillType;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.mas.sim.simulation.ISimulationExecuteFunctionArgs;
import de.daltalia.ki.util.Info6Assert;
import de.daltalia.ki.util.collection.CollectionsHelper;

/**
 * FunctionDeclaration for getting the quality of a Skill
 *
 */
public class FunctionDeclarationGetQualityOfSkill extends AbstractSpecificFunctionArgsDeclaration {

  public FunctionDeclarationGetQualityOfSkill() {
    // A general simulation object is at input position 0 and a Skill is at position 1, matching
    // the argument order in createFunction and the labels below.
    super("GetQualityOfSkill", DoubleType.getInstance(),
        CollectionsHelper.createList(GenericSimObjectType.getGeneralSimObjectType(), SkillType.getInstance()), false);

    setDocumentation("Returns the quality of the given skill for the given agent.");
  }

  @Override
  public IFunction createFunction(ICreateFunctionArgs createFunctionArgs, IFunctionList functions) throws ModelCompilingException {

    // This check has no Info6Assert.ASSERTION_ON guard, so a count of two arguments is asserted on
    // every compile.
    Info6Assert.assertEquals(2, functions.size());

    return new FunctionGetQualityOfSkill(functions.getFunction(0), functions.getFunction(1));
  }

  /**
   * Function that returns the quality of a skill of the given agent
   *
   */
  public class FunctionGetQualityOfSkill extends AbstractDoubleFunction {

    IFunction _agent;
    IFunction _skill;

    public FunctionGetQualityOfSkill(IFunction agent, IFunction skill) {
      _agent = agent;
      _skill = skill;
    }

    @Override
    public String getName() {
      return "GetQualityOfSkill(" + _agent.getName() + ", " + _skill.getName() + ")";
    }

    @Override
    public double executeForDouble(IExecuteFunctionArgs args) throws SimulationRuntimeException {
      ((ISimulationExecuteFunctionArgs) args).getObject();

      // The agent is evaluated before the skill. The code requires the agent to carry a
      // SubholonObjectFeature, because the result of getObjectFeature is cast and used directly.
      IObject agent = (IObject) _agent.execute(args);

      SubholonObjectFeature memberFeature = (SubholonObjectFeature) agent.getObjectFeature(SubholonObjectFeature.class);

      // The Skill argument is evaluated only here, after the feature has been looked up.
      return memberFeature.getQualityOfSkill((Skill) _skill.execute(args));
    }

  }

  @Override
  public String getSpecificInputTypeNameAt(int i) {

    switch (i) {

      case 0:
        return "Holon";

      case 1:
        return "Skill";

    }

    // Indices other than 0 and 1 fall through to Info6Assert.fail(); the empty string is returned
    // only if that call returns normally.
    Info6Assert.fail();

    return "";

  }

}
