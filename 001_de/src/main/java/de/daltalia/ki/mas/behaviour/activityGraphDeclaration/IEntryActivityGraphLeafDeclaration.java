package de.daltalia.ki.mas.behaviour.activityGraphDeclaration;

/**
 * The start node of an activity graph: entering the graph means following its rules at once.
 */
public interface IEntryActivityGraphLeafDeclaration extends IActivityGraphLeafDeclaration {
}
