/*
 * Single shared factory that makes documentation edges between graph nodes, through either the
 * edge factory method or the generic declaration method.
 */
package de.daltalia.ki.mas.behaviour.rule;

import de.daltalia.ki.mas.util.declaration.AbstractDeclarationFactory;
import de.daltalia.ki.mas.util.declaration.IDeclaration;

/**
 * Factory for documentation edges.
 */
public final class DocumentEdgeDeclerationFactory extends AbstractDeclarationFactory implements IActivityGraphEdgeDeclarationFactory {

	private static final DocumentEdgeDeclerationFactory _instance = new DocumentEdgeDeclerationFactory();

	private DocumentEdgeDeclerationFactory() {
	}

	public static DocumentEdgeDeclerationFactory getInstance() {
		return _instance;
	}

	public IActivityGraphEdgeDeclaration createActivityGraphEdgeDeclaration() {
		// Each call returns a new edge with both nodes unset; the edge class is package-private,
		// so code outside the package gets one through here.
		return new GraphDocumentEdgeDeclaration();
	}

	public IDeclaration createDeclaration() {
		return createActivityGraphEdgeDeclaration();
	}
}
