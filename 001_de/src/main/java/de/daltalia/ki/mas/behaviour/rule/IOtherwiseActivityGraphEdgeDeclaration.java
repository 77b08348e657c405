package de.daltalia.ki.mas.behaviour.rule;

/**
 * The transition a decision node takes when none of its rules holds.
 */
public interface IOtherwiseActivityGraphEdgeDeclaration extends IActivityGraphTransitionEdgeDeclaration {
}
