/*
 * Gives list entries their display text for a wrapped ListCellRenderer. Function declarations get
 * a full signature built from their input types, argument names and output type; any other named
 * value keeps the text the base adapter gives it.
 */
package de.daltalia.ki.gui.mas.basics.functionArgument;

import de.daltalia.ki.gui.util.NamedCellRendererAdapter;
import de.daltalia.ki.mas.basics.functionDeclaration.ISpecificFunctionDeclaration;
import de.daltalia.ki.util.name.INamed;

import javax.swing.ListCellRenderer;

/**
 * Renders functions with arguments as their signature, e.g. "distance(Position a, Position b):
 * Double".
 */
public class SpecificFunctionDeclarationWithArgDeclBindsCellRendererAdapter extends NamedCellRendererAdapter {

	public SpecificFunctionDeclarationWithArgDeclBindsCellRendererAdapter(ListCellRenderer cellRenderer) {
		super(cellRenderer);
	}

	protected String getName(INamed value) {
		if (value instanceof ISpecificFunctionDeclaration) {
			return getSpecificFunctionDeclarationWithArgDeclBindsName((ISpecificFunctionDeclaration) value);
		}
		return super.getName(value);
	}

	/**
	 * @return the name, the types and names of the arguments and the output type
	 */
	public static String getSpecificFunctionDeclarationWithArgDeclBindsName(ISpecificFunctionDeclaration functionDeclaration) {
		StringBuffer buff = new StringBuffer(functionDeclaration.getName());
		buff.append('(');
		// For example, name f with inputs Integer n and an unnamed Double and no output type gives
		// "f(Integer n, Double): ?".
		for (int i = 0; i < functionDeclaration.getSpecificInputTypeCount(); i++) {
			if (i > 0) {
				buff.append(", ");
			}
			buff.append(functionDeclaration.getSpecificInputTypeAt(i).getName());
			String argumentName = functionDeclaration.getSpecificInputTypeNameAt(i);
			// A null or empty argument name leaves only the type in that slot.
			if (argumentName != null && argumentName.length() > 0) {
				buff.append(' ').append(argumentName);
			}
		}
		buff.append("): ");
		buff.append(functionDeclaration.getSpecificOutputType() == null ? "?" : functionDeclaration.getSpecificOutputType().getName());
		return buff.toString();
	}
}
