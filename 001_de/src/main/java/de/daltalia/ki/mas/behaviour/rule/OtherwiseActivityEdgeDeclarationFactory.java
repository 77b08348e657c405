/*
 * Single shared factory for otherwise edges; both the edge factory method and the generic
 * declaration method return a new edge named otherwise with no nodes set.
 */
package de.daltalia.ki.mas.behaviour.rule;

import de.daltalia.ki.mas.util.declaration.AbstractDeclarationFactory;
import de.daltalia.ki.mas.util.declaration.IDeclaration;

/**
 * Factory for otherwise edges of decisions.
 */
public final class OtherwiseActivityEdgeDeclarationFactory extends AbstractDeclarationFactory implements IActivityGraphEdgeDeclarationFactory {

	private static final OtherwiseActivityEdgeDeclarationFactory _instance = new OtherwiseActivityEdgeDeclarationFactory();

	private OtherwiseActivityEdgeDeclarationFactory() {
	}

	public static OtherwiseActivityEdgeDeclarationFactory getInstance() {
		return _instance;
	}

	public IActivityGraphEdgeDeclaration createActivityGraphEdgeDeclaration() {
		// Builds the package-private edge class, which code outside the package cannot construct
		// itself.
		return new OtherwiseActivityEdgeDeclaration();
	}

	public IDeclaration createDeclaration() {
		return createActivityGraphEdgeDeclaration();
	}
}
