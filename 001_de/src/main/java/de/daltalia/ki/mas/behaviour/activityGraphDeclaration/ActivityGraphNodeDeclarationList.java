/*
 * accept answers true only for IActivityGraphNodeDeclaration instances; null and every other
 * object give false, as instanceof does.
 */
package de.daltalia.ki.mas.behaviour.activityGraphDeclaration;

import de.daltalia.ki.mas.util.declaration.DefaultDeclarationList;

/**
 * The nodes of an activity graph.
 */
public class ActivityGraphNodeDeclarationList extends DefaultDeclarationList {

	public boolean accept(Object object) {
		return object instanceof IActivityGraphNodeDeclaration;
	}
}
