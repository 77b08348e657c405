package de.daltalia.ki.mas.behaviour.activityGraphDeclaration;

/**
 * The end node of an activity graph: reaching it leaves the graph (of a composed node, to follow
 * the rules of that node).
 */
public interface IExitActivityGraphLeafDeclaration extends IActivityGraphLeafDeclaration {
}
