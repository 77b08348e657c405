/*
 * Declares the model function HasHolonSkillNeeded, which takes an agent sim object and a Role and
 * yields a boolean. createFunction wraps the two compiled argument functions in
 * FunctionHasHolonSkillNeeded. At run time that class finds a holon type whose template has the
 * role, then asks that template whether any of the agent's subholon skills is needed for the role.
 * Templates come from the HolonObjectFactory singleton, so its state at run time decides the
 * answer.
 */
package de.daltalia.ki.mas.holon.feature.head.function;

import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IFunctionList;
import de.daltalia.ki.mas.basics.function.bool.AbstractBooleanFunction;
import de.daltalia.ki.mas.basics.functionDeclaration.AbstractSpecificFunctionArgsDeclaration;
import de.daltalia.ki.mas.basics.type.BooleanType;
import de.daltalia.ki.mas.basics.type.GenericSimObjectType;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.holon.feature.SubholonObjectFeature;
import de.daltalia.ki.mas.holon.feature.types.HolonType;
import de.daltalia.ki.mas.holon.feature.types.Role;
import de.daltalia.ki.mas.holon.feature.types.RoleType;
import de.daltalia.ki.mas.holon.feature.types.Skill;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.util.Info6Assert;
import de.daltalia.ki.util.collection.CollectionsHelper;

import java.util.Iterator;

public class _FunctionDeclarationHasHolonSkillNeeded extends AbstractSpecificFunctionArgsDeclaration {

	public _FunctionDeclarationHasHolonSkillNeeded() {
		super("HasHolonSkillNeeded", BooleanType.getInstance(), CollectionsHelper.createList(GenericSimObjectType.getGeneralSimObjectType(), RoleType.getInstance()), false);
		this.setDocumentation("Returns whether the given agent has the skill necessary for the given role.");

	}

	@Override
	public IFunction createFunction(ICreateFunctionArgs createFunctionArgs, IFunctionList functions) throws ModelCompilingException {
		if (Info6Assert.ASSERTION_ON) {
			Info6Assert.assertEquals(2, functions.size());
		}
		// Argument 0 is the agent and argument 1 the role, matching the constructor's parameter
		// order and the input names Agent and Role.
		return new FunctionHasHolonSkillNeeded(functions.getFunction(0), functions.getFunction(1));
	}

	public class FunctionHasHolonSkillNeeded extends AbstractBooleanFunction {

		IFunction _role;

		IFunction _agent;

		public FunctionHasHolonSkillNeeded(IFunction agent, IFunction role) {
			this._role = role;
			this._agent = agent;
		}

		@Override
		public String getName() {
			return "HasHolonSkillNeeded(" + this._agent.getName() + ", " + this._role.getName() + ")";
		}

		/**
		 * Example: type T's template has role R, and the agent holds skills A and B. The result is
		 * true as soon as either skill is needed for R in T; if neither is, the result is false
		 * without checking other types that have R. When no template has R, the result is false.
		 * Once a matching type is found, the agent must carry a SubholonObjectFeature.
		 */
		@Override
		public boolean executeForBoolean(IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
			IObject agent = (IObject) _agent.execute(executeFunctionArgs);
			Role role = (Role) _role.execute(executeFunctionArgs);
			Iterator types = HolonObjectFactory.getInstance().getHolonTypes();
			while (types.hasNext()) {
				HolonType type = (HolonType) types.next();
				if (HolonObjectFactory.getInstance().getTypeTemplate(type).hasRole(role)) {
					// Role is found
					Iterator skills = ((SubholonObjectFeature) agent.getObjectFeature(SubholonObjectFeature.class)).getSkills().iterator();
					while (skills.hasNext()) {
						Skill skill = (Skill) skills.next();
						if (HolonObjectFactory.getInstance().getTypeTemplate(type).isSkillNeededForRole(skill, role)) {
							// skill found
							return true;
						}
					}
					return false;
				}
			}
			return false;
		}

		/**
		 * An index beyond 1 fails the assertion; the empty string is returned only if that does
		 * not throw.
		 */
		public String getSpecificInputTypeNameAt(int index) {
			switch (index) {
			case 0:
				return "Agent";
			case 1:
				return "Role";
			}
			Info6Assert.fail();
			return "";
		}

	}

}
