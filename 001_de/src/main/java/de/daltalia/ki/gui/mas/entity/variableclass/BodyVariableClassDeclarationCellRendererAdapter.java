package de.daltalia.ki.gui.mas.entity.variableclass;

import de.daltalia.ki.gui.util.NamedCellRendererAdapter;
import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.IBodyVariableClassDeclaration;

/**
 * Texts of the body variables of an object class: the label of their variable class, the
 * tooltip also names the object class.
 */
public final class BodyVariableClassDeclarationCellRendererAdapter {

	private BodyVariableClassDeclarationCellRendererAdapter() {
	}

	/**
	 * @param objectClassDeclaration the object class whose body holds the variable, or null
	 */
	public static String getBodyVariableClassDeclarationText(IBodyVariableClassDeclaration bodyVariableClassDeclaration,
			IObjectClassDeclaration objectClassDeclaration) {
		// The text is that of the variable class alone.
		return VariableClassDeclarationCellRendererAdapter.getVariableClassDeclarationText(
				bodyVariableClassDeclaration.getVariableClassDeclaration());
	}

	/**
	 * @param objectClassDeclaration the object class whose body holds the variable, or null
	 */
	public static String getBodyVariableClassDeclarationToolTipText(IBodyVariableClassDeclaration bodyVariableClassDeclaration,
			IObjectClassDeclaration objectClassDeclaration) {
		String text = VariableClassDeclarationCellRendererAdapter.getVariableClassDeclarationToolTipText(
				bodyVariableClassDeclaration.getVariableClassDeclaration());
		// Without an object class, the tooltip is the variable class's own.
		if (objectClassDeclaration == null) {
			return text;
		}
		// A further paragraph names the object class, quoted by getQuotedString.
		return text + "<P>Variable of " + NamedCellRendererAdapter.getQuotedString(objectClassDeclaration.getName());
	}
}
