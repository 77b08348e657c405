package de.daltalia.ki.mas.behaviour.rule;

/**
 * An edge an agent moves along from one node to the other at run time.
 */
public interface IActivityGraphTransitionEdgeDeclaration extends IActivityGraphEdgeDeclaration {
}
