/*
 * Writes one text line per simulation event to a PrintWriter, prefixed with the current wall-clock
 * milliseconds in brackets. Each handler first calls the AbstractLogger implementation and then
 * formats its line. Lines are written only while getSituation() returns non-null. The writer must
 * be set through setPrintWriter before any such line is written, because println dereferences it
 * without a null check. Output is flushed once per time step.
 */
package de.daltalia.ki.mas.sim.logging;

import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.behaviour.activityGraph.IActivityGraphLeaf;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.entity.object.agent.IActivityAgent;
import de.daltalia.ki.mas.entity.object.world.WorldEvent;
import de.daltalia.ki.mas.entity.variable.IBodyVariableInstanceDeclaration;
import de.daltalia.ki.mas.sim.listener.ActivityAgentEvent;
import de.daltalia.ki.mas.sim.listener.AgentActionChangedEvent;
import de.daltalia.ki.mas.sim.listener.CurrentActivityGraphLeafChangedEvent;
import de.daltalia.ki.mas.sim.listener.ObjectEvent;
import de.daltalia.ki.mas.sim.listener.VariableChangedEvent;
import de.daltalia.ki.mas.sim.simulation.ISimulation;
import de.daltalia.ki.mas.sim.simulation.SimulationEvent;
import de.daltalia.ki.mas.sim.situation.ISituation;
import de.daltalia.ki.mas.sim.situation.SituationEvent;

import java.io.PrintWriter;

/**
 * A listener writing its events to a PrintWriter. Can be used for debug logging.
 * 
 */
public final class
StreamOutputLogger
extends
	AbstractLogger
{
	/* Limits the depth used when appending the names of objects and values,
	 * so that a single logged line does not get too long.
	 */
	private static final int
	_MAX_DEPTH = 10;

	/**
	 * Null until setPrintWriter is called. It is replaced, not closed, by later calls.
	 */
	private PrintWriter 
	_printWriter;

	@Override
	public void 
	addedObject(
			final WorldEvent event)
	{
		super.addedObject(event);
		// Names both the object that was added and the object that caused the addition.
		println("Added '" + event.getObject().getName() + "' by '"+ event.getActiveObject().getName() + "'", true);
	}

	@Override
	public void
	currentActionChanged(
			final AgentActionChangedEvent event)
	{
		super.currentActionChanged(event);
		// The event source is expected to be the acting object. Old and new actions are
		// dereferenced without a null check.
		final IObject object = (IObject) event.getSource();
		println("CurrentActionChanged from: " + event.getOldCurrentAction().getName() + " to: " + event.getNewCurrentAction().getName() + " by '" + object.getName() +"'", true);

	}

	@Override
	public void
	currentActivityGraphLeafChanged(
			final CurrentActivityGraphLeafChangedEvent event)
	{
		super.currentActivityGraphLeafChanged(event);
		final IActivityAgent activityAgent = (IActivityAgent) event.getSource();
		
		final IActivityGraphLeaf oldAtomicActivity = event.getOldActivityGraphLeaf();
		final IActivityGraphLeaf newAtomicActivity = event.getNewActivityGraphLeaf();
		
		// The old or new leaf may be null, for example when there is no current leaf. In that case
		// the literal "null" is printed instead of a name.
		println("CurrentActivityChanged from: '"+
				(oldAtomicActivity == null ? "null" : oldAtomicActivity.getName())+ "' to: '" +
				(newAtomicActivity == null ? "null" : newAtomicActivity.getName())+ "' by '" + activityAgent.getName() +"'", true);

	}

	/**
	 * Getter of printWriter.
	 * 
	 * @return Returns the printWriter.
	 */
	public PrintWriter 
	getPrintWriter()
	{
		return _printWriter;
	}

	@Override
	public void
	nextTimeStep(
			final SituationEvent event)
	{
		super.nextTimeStep(event);
		final ISituation situation = (ISituation) event.getSource();
		println("NextTimeStep in '" + situation.getName() + "' current Time: " + event.getTimeDurationInTicks(), true);
		// This is the only flush, so all lines logged during a step become visible when the next
		// step event arrives.
		getPrintWriter().flush();
	}

	private void
	println(
			final String string, 
			final boolean withTime)
	{
		// getSituation() comes from AbstractLogger. While it is null, lines are dropped silently.
		// With withTime set, a line reads "[<millis>]: <text>".
		if(getSituation() != null)
		{
			getPrintWriter().println(withTime ? ("[" +System.currentTimeMillis()+"]: " + string) : string);
		}
	}

	@Override
	public void
	removedObject(
			final WorldEvent event)
	{
		super.removedObject(event);
		println("Removed '" + event.getObject().getName() + "' by '" + event.getActiveObject().getName() + "'", true);		
	}

	public void 
	setPrintWriter(
			final PrintWriter newPrintWriter)
	{
		_printWriter = newPrintWriter;
	}

	@Override
	protected void 
	finishedSimulation(
			final ISimulation s)
	{
		super.finishedSimulation(s);
		println("Simulation '" + s.getName() + "' finished", true);
	}

	@Override
	protected void 
	pausedSimulation(
			final ISimulation s)
	{
		super.pausedSimulation(s);
		println("Simulation '" + s.getName() + "' paused", true);
	}

	@Override
	public void
	reseted(
			final SimulationEvent event)
	{
		super.reseted(event);
		final ISimulation s = (ISimulation) event.getSource();
		println("Simulation '" + s.getName() + "' reseted", true);
	}

	@Override
	protected void 
	startedSimulation(
			final ISimulation s)
	{
		super.startedSimulation(s);
		println("Simulation '" + s.getName() + "' started", true);
	}

	@Override
	public void
	variableValueChanged(
			final VariableChangedEvent event)
	{
		super.variableValueChanged(event);

		final IObject variableOwner = event.getBodyVariableOwner();
		final IObject settingObject = event.getSettingObject();

		final StringBuffer buff = new StringBuffer();

		// The owner's body declaration for the variable gives its specific type, which renders the
		// old and new values in the same way the variable is typed.
		final IBodyVariableInstanceDeclaration bodyVariableInstanceDeclaration = variableOwner.getBody().getBodyVariableInstanceDeclarationFor(event.getBodyVariable());
		final ISpecificType type = bodyVariableInstanceDeclaration
				.getBodyVariableClassDeclaration()
				.getVariableClassDeclaration()
				.getSpecificType();

		// Dynamic updates are logged as "Updated". Every other change is logged as "Changed".
		if(event.isDynamicUpdate())
		{
			buff.append("Updated");
		}
		else
		{
			buff.append("Changed");
		}
		buff.append(" value of variable '");
		// Each name is appended starting at depth 0 and limited to _MAX_DEPTH levels of nesting.
		bodyVariableInstanceDeclaration.appendName(buff, 0, _MAX_DEPTH);
		buff.append("' from: '");
		type.appendNameForArgumentObject(buff, event.getOldValue(), 0, _MAX_DEPTH);
		buff.append("' to: '");
		type.appendNameForArgumentObject(buff, event.getNewValue(), 0, _MAX_DEPTH);
		buff.append("' of '");
		variableOwner.appendName(buff, 0, _MAX_DEPTH);

		// The setter is added only when it is known and differs from the owner, so self-changes
		// omit the "by" part.
		if(variableOwner != settingObject && settingObject != null)
		{
			buff.append("' by: '");
			settingObject.appendName(buff, 0, _MAX_DEPTH);
		}
		buff.append("'");

		println(buff.toString(), true);
	}

	public void 
	actingFinished(
			final ActivityAgentEvent event)
	{
		super.actingFinished(event);
		println("Agent '" + event.getAgent().getName() + "' finished acting", true);

	}

	public void 
	actingStarts(
			final ActivityAgentEvent event)
	{
		super.actingStarts(event);
		// Reads the agent's current action at the moment acting starts, which the event itself
		// does not carry.
		println("Agent '" + event.getAgent().getName() + "' starts acting of " + event.getAgent().getCurrentAction().getName(), true);

	}

	public void 
	reasoningFinished(
			final ActivityAgentEvent event)
	{
		super.reasoningFinished(event);
		println("Agent '" + event.getAgent().getName() + "' finished reasoning", true);

	}

	public void 
	reasoningStarts(
			final ActivityAgentEvent event)
	{
		super.reasoningStarts(event);
		println("Agent '" + event.getAgent().getName() + "' starts reasoning", true);

	}

	public void 
	updateFinished(
			final ObjectEvent event)
	{
		super.updateFinished(event);
		println("Object '" + event.getObject().getName() + "' finished update", true);

	}

	public void 
	updateStarts(
			final ObjectEvent event)
	{
		super.updateStarts(event);
		println("Object '" + event.getObject().getName() + "' starts update", true);

	}
}
