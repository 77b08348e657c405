package de.daltalia.ki.mas.behaviour.rule;

/**
 * An edge that only documents a relation between two nodes; it has no effect at run time.
 */
public interface IGraphDocumentEdgeDeclaration extends IActivityGraphEdgeDeclaration {

	/**
	 * Exposed so documentation edges can be given a label.
	 */
	public void setName(String name);
}
