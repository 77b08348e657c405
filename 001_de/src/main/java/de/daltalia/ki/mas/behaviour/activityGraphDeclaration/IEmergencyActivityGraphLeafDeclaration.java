package de.daltalia.ki.mas.behaviour.activityGraphDeclaration;

/**
 * The node the emergency rules of an activity graph start at: they are checked in every step,
 * whichever node of the graph the agent is in, before the rules of that node.
 */
public interface IEmergencyActivityGraphLeafDeclaration extends IActivityGraphLeafDeclaration {
}
