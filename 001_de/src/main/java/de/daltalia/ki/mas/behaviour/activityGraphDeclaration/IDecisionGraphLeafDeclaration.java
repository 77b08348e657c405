package de.daltalia.ki.mas.behaviour.activityGraphDeclaration;

/**
 * A decision node: the agent passes it at once along the first rule whose condition holds, or
 * else along its otherwise edge.
 */
public interface IDecisionGraphLeafDeclaration extends IActivityGraphLeafDeclaration {
}
