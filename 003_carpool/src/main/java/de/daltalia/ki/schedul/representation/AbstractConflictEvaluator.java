package de.daltalia.ki.schedul.representation;

import de.daltalia.ki.util.name.AbstractNamed;

/**
 * Base of conflict evaluators.
 */
public abstract class AbstractConflictEvaluator extends AbstractNamed implements IConflictEvaluator {
}
