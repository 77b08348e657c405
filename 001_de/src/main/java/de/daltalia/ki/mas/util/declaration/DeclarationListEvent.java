package de.daltalia.ki.mas.util.declaration;

import java.util.EventObject;

/**
 * A declaration was added to or removed from an {@link IDeclarationList} (the source).
 */
public class DeclarationListEvent extends EventObject {

	private final IDeclaration _declaration;

	private final int _index;

	/**
	 * @param source the list
	 * @param declaration the declaration added or removed
	 * @param index its index in the list (after adding, before removing)
	 */
	public DeclarationListEvent(IDeclarationList source, IDeclaration declaration, int index) {
		// The source is the list, so getDeclarationList may cast it.
		super(source);
		_declaration = declaration;
		_index = index;
	}

	public IDeclaration getDeclaration() {
		return _declaration;
	}

	public IDeclarationList getDeclarationList() {
		return (IDeclarationList) getSource();
	}

	public int getIndex() {
		// When DefaultDeclarationList.set replaces a declaration, the removal and the add carry
		// the same index.
		return _index;
	}
}
