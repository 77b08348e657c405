/*
 * Class-level declaration of the subholon feature, acting as its own instance declaration, listing
 * the model functions agents can call and holding a template competency manager.
 * createObjectFeature builds a SubholonObjectFeature only for agent objects that are not worlds,
 * giving each one the structure returned by copyStructure of the template.
 * createObjectFeatureInstanceDeclaration applies the same agent-but-not-world test to class
 * declarations. The function list is static, filled once when the class loads and shared by all
 * instances, while each instance has its own template. All competency methods forward to that
 * template.
 */
package de.daltalia.ki.mas.holon.feature;

import de.daltalia.ki.mas.basics.feature.AbstractObjectFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.IFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.IObjectFeature;
import de.daltalia.ki.mas.basics.feature.IObjectFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.IObjectFeatureInstanceDeclaration;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.entity.object.IObjectCreateFunctionArgs;
import de.daltalia.ki.mas.entity.object.IObjectInstanceDeclaration;
import de.daltalia.ki.mas.entity.object.agent.IAgent;
import de.daltalia.ki.mas.entity.object.world.IWorld;
import de.daltalia.ki.mas.entity.objectclass.IClassDeclaration;
import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclaration;
import de.daltalia.ki.mas.entity.objectclass.agentclass.IAgentClassDeclaration;
import de.daltalia.ki.mas.entity.objectclass.worldclass.IWorldClassDeclaration;
import de.daltalia.ki.mas.holon.feature.auxiliary.factories.CompetencyManager;
import de.daltalia.ki.mas.holon.feature.auxiliary.factories.ICompetencyManager;
import de.daltalia.ki.mas.holon.feature.subs.function.FunctionDeclarationAddOrChangeCompetency;
import de.daltalia.ki.mas.holon.feature.subs.function.FunctionDeclarationGetAgentsConcerningCommunication;
import de.daltalia.ki.mas.holon.feature.subs.function.FunctionDeclarationGetFreeAgents;
import de.daltalia.ki.mas.holon.feature.subs.function.FunctionDeclarationGetHeadOfHolon;
import de.daltalia.ki.mas.holon.feature.subs.function.FunctionDeclarationGetHeadsOfHolonType;
import de.daltalia.ki.mas.holon.feature.subs.function.FunctionDeclarationGetHolonsWithSkill;
import de.daltalia.ki.mas.holon.feature.subs.function.FunctionDeclarationGetHolonsWithSkillNeededForRole;
import de.daltalia.ki.mas.holon.feature.subs.function.FunctionDeclarationGetQualityOfSkill;
import de.daltalia.ki.mas.holon.feature.subs.function.FunctionDeclarationGetRoleInHolon;
import de.daltalia.ki.mas.holon.feature.subs.function.FunctionDeclarationIsMemberOfHolon;
import de.daltalia.ki.mas.holon.feature.subs.function.FunctionDeclarationIsMemberOfHolonOfHolonType;
import de.daltalia.ki.mas.holon.feature.subs.function.FunctionDeclarationIsRoleInHolon;
import de.daltalia.ki.mas.holon.feature.subs.function.FunctionDeclarationLeaveHolon;
import de.daltalia.ki.mas.holon.feature.subs.function.FunctionDeclarationRemoveCompetency;
import de.daltalia.ki.mas.holon.feature.subs.function.comm.FunctionDeclarationClearAnswerToRequest;
import de.daltalia.ki.mas.holon.feature.subs.function.comm.FunctionDeclarationClearOfferConfirmation;
import de.daltalia.ki.mas.holon.feature.subs.function.comm.FunctionDeclarationClearOffersForRole;
import de.daltalia.ki.mas.holon.feature.subs.function.comm.FunctionDeclarationGetAnswerToRequest;
import de.daltalia.ki.mas.holon.feature.subs.function.comm.FunctionDeclarationGetOfferConfirmation;
import de.daltalia.ki.mas.holon.feature.subs.function.comm.FunctionDeclarationGetOffererOfOffer;
import de.daltalia.ki.mas.holon.feature.subs.function.comm.FunctionDeclarationGetValueOfOffer;
import de.daltalia.ki.mas.holon.feature.subs.function.comm.FunctionDeclarationIsAnswerAffirmative;
import de.daltalia.ki.mas.holon.feature.subs.function.comm.FunctionDeclarationIsOfferAvailable;
import de.daltalia.ki.mas.holon.feature.subs.function.comm.FunctionDeclarationPopAnswerToRequest;
import de.daltalia.ki.mas.holon.feature.subs.function.comm.FunctionDeclarationPopOfferConfirmation;
import de.daltalia.ki.mas.holon.feature.subs.function.comm.FunctionDeclarationPopOfferersForRole;
import de.daltalia.ki.mas.holon.feature.subs.function.comm.FunctionDeclarationPopOffersForRole;
import de.daltalia.ki.mas.holon.feature.subs.function.comm.FunctionDeclarationRequestRole;
import de.daltalia.ki.mas.holon.feature.subs.function.comm.FunctionDeclarationSendAnswerToOffer;
import de.daltalia.ki.mas.holon.feature.subs.function.comm.FunctionDeclarationWasAnswerToRequestReceived;
import de.daltalia.ki.mas.holon.feature.subs.function.comm.FunctionDeclarationWasConfirmOfferReceived;
import de.daltalia.ki.mas.holon.feature.subs.function.sema.FunctionDeclarationActivateSemaphore;
import de.daltalia.ki.mas.holon.feature.subs.function.sema.FunctionDeclarationDeactivateSemaphore;
import de.daltalia.ki.mas.holon.feature.subs.function.sema.FunctionDeclarationIsSemaphoreActivated;
import de.daltalia.ki.mas.holon.feature.types.Competency;
import de.daltalia.ki.mas.holon.feature.types.Skill;
import de.daltalia.ki.mas.sim.simulation.SimulationFunctionArgs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SubholonObjectFeatureClassDeclaration extends
		AbstractObjectFeatureClassDeclaration implements
		IObjectFeatureInstanceDeclaration, ICompetencyManager {
	/**
	 * Public name constant for this feature declaration.
	 */
	public final static String NAME = "SubholonFeature";
	/**
	 * Nothing in this class adds to it, so getVariableClassDeclarations yields an empty iterator.
	 */
	private ArrayList _variableList = new ArrayList();
	/**
	 * Static, so every declaration instance returns the same function declaration objects, filled
	 * once by the static block below.
	 */
	private static ArrayList _functionsList = new ArrayList();

	public SubholonObjectFeatureClassDeclaration(
			IObjectClassDeclaration objectClassDeclaration) {
		super(objectClassDeclaration);
	}

	public IFeatureClassDeclaration getFeatureClassDeclaration() {
		// Same singleton that SubholonObjectFeature reports, tying both to one feature class.
		return SubholonFeatureClassDeclaration.getInstance();
	}

	// implemented abstract methods
	public IClassDeclaration getClassDeclaration() {
		return getObjectClassDeclaration();
	}

	public Iterator getFunctionDeclarations() {
		return _functionsList.iterator();
	}

	public Iterator getVariableClassDeclarations() {
		return _variableList.iterator();
	}

	public IObjectFeature createObjectFeature(
			IObjectCreateFunctionArgs createObjectFunctionArgs) {
		// Only agents get the feature; the second test excludes world objects even when they also
		// pass the IAgent test, and every other object gets null.
		if (createObjectFunctionArgs.getObject() instanceof IAgent
				&& !(createObjectFunctionArgs.getObject() instanceof IWorld)) {
			IObject obj = createObjectFunctionArgs.getObject();
			// Assumes the creation args are SimulationFunctionArgs, which supplies the world;
			// other argument types fail with ClassCastException.
			SimulationFunctionArgs simFuncArgs = (SimulationFunctionArgs) createObjectFunctionArgs;
			// Each agent receives the structure from copyStructure of this declaration's template
			// rather than the template itself.
			return new SubholonObjectFeature(obj, simFuncArgs
					.getWorld(), getCompetencyManager().copyStructure());
		}
		return null;
	}

	public IObjectFeatureClassDeclaration getObjectFeatureClassDeclaration() {
		// This class serves as both the class declaration and the instance declaration, so it
		// returns itself.
		return this;
	}

	public IObjectFeatureInstanceDeclaration createObjectFeatureInstanceDeclaration(
			IObjectInstanceDeclaration objectInstanceDeclaration) {
		// Same agent-but-not-world rule as createObjectFeature, applied to the class declaration;
		// the single shared declaration is returned for every accepted instance.
		if (objectInstanceDeclaration.getObjectClassDeclaration() instanceof IAgentClassDeclaration
				&& !(objectInstanceDeclaration.getObjectClassDeclaration() instanceof IWorldClassDeclaration))
			return this;
		else
			return null;
	}

	/**
	 * Template competencies edited at declaration level; one per declaration instance.
	 */
	private ICompetencyManager _competencyManager = new CompetencyManager();

	// static constructor
	static {
		// Insertion order here is the order getFunctionDeclarations returns.
		_functionsList.add(new FunctionDeclarationGetRoleInHolon());
		_functionsList.add(new FunctionDeclarationGetHeadOfHolon());
		_functionsList.add(new FunctionDeclarationGetHeadsOfHolonType());
		_functionsList.add(new FunctionDeclarationIsMemberOfHolon());
		_functionsList
				.add(new FunctionDeclarationIsMemberOfHolonOfHolonType());
		_functionsList.add(new FunctionDeclarationIsRoleInHolon());
		_functionsList.add(new FunctionDeclarationLeaveHolon());
		_functionsList
				.add(new FunctionDeclarationGetAgentsConcerningCommunication());
		_functionsList.add(new FunctionDeclarationGetHolonsWithSkillNeededForRole());
		_functionsList.add(new FunctionDeclarationRequestRole());
		_functionsList.add(new FunctionDeclarationPopAnswerToRequest());
		_functionsList.add(new FunctionDeclarationClearAnswerToRequest());
		_functionsList.add(new FunctionDeclarationGetAnswerToRequest());
		_functionsList.add(new FunctionDeclarationWasAnswerToRequestReceived());
		_functionsList.add(new FunctionDeclarationIsAnswerAffirmative());
		_functionsList.add(new FunctionDeclarationIsOfferAvailable());
		_functionsList.add(new FunctionDeclarationPopOfferersForRole());
		_functionsList.add(new FunctionDeclarationSendAnswerToOffer());
		_functionsList.add(new FunctionDeclarationClearOfferConfirmation());
		_functionsList.add(new FunctionDeclarationGetOfferConfirmation());
		_functionsList.add(new FunctionDeclarationPopOfferConfirmation());
		_functionsList.add(new FunctionDeclarationWasConfirmOfferReceived());
		_functionsList.add(new FunctionDeclarationClearOffersForRole());
		_functionsList.add(new FunctionDeclarationPopOffersForRole());
		_functionsList.add(new FunctionDeclarationGetOffererOfOffer());
		_functionsList.add(new FunctionDeclarationGetValueOfOffer());
		_functionsList.add(new FunctionDeclarationAddOrChangeCompetency());
		_functionsList.add(new FunctionDeclarationRemoveCompetency());
		_functionsList.add(new FunctionDeclarationActivateSemaphore());
		_functionsList.add(new FunctionDeclarationDeactivateSemaphore());
		_functionsList.add(new FunctionDeclarationIsSemaphoreActivated());
		_functionsList.add(new FunctionDeclarationGetHolonsWithSkill());
		_functionsList.add(new FunctionDeclarationGetFreeAgents());
		_functionsList.add(new FunctionDeclarationGetQualityOfSkill());
	}

	/**
	 * All competency methods of this class go through this template.
	 */
	private ICompetencyManager getCompetencyManager() {
		return _competencyManager;
	}

	public Iterator getCompetencies() {
		return getCompetencyManager().getCompetencies();
	}

	public Competency getCompetency(Skill skill) {
		return getCompetencyManager().getCompetency(skill);
	}

	public void addCompetency(Competency comp) {
		getCompetencyManager().addCompetency(comp);
	}

	public void removeCompetency(Competency comp) {
		getCompetencyManager().removeCompetency(comp);
	}

	public List getSkills() {
		return getCompetencyManager().getSkills();
	}

	public void removeCompetencyViaSkill(Skill skill) {
		getCompetencyManager().removeCompetencyViaSkill(skill);
	}

	public ICompetencyManager copyStructure() {
		// What createObjectFeature hands to each newly created agent feature.
		return getCompetencyManager().copyStructure();
	}

	public boolean containsSkill(Skill skill) {
		return getCompetencyManager().containsSkill(skill);
	}

}
