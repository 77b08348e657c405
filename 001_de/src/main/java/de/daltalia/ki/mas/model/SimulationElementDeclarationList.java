package de.daltalia.ki.mas.model;

import de.daltalia.ki.mas.util.declaration.DefaultDeclarationList;
import de.daltalia.ki.mas.util.declaration.IDeclaration;

import java.util.Iterator;

/**
 * A list of simulation elements (situations, simulations, experiments, analyses) of one kind,
 * searchable by name.
 */
public class SimulationElementDeclarationList extends DefaultDeclarationList {

	private final Class _elementClass;

	/**
	 * @param elementClass the type of the declarations the list accepts
	 */
	public SimulationElementDeclarationList(Class elementClass) {
		super();
		_elementClass = elementClass;
	}

	public boolean accept(Object object) {
		// Subtypes of elementClass are accepted as well; null is never accepted.
		return _elementClass.isInstance(object);
	}

	/**
	 * @return the first declaration with the name, or null
	 */
	public IDeclaration getDeclarationByName(String name) {
		// When several declarations share a name, the iteration order decides which one is found.
		for (Iterator it = iterator(); it.hasNext();) {
			final IDeclaration declaration = (IDeclaration) it.next();
			// name must not be null; a declaration without a name never matches.
			if (name.equals(declaration.getName())) {
				return declaration;
			}
		}
		return null;
	}
}
