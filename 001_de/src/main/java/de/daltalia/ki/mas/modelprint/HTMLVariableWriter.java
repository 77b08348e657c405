package de.daltalia.ki.mas.modelprint;

import de.daltalia.ki.mas.basics.functionCall.IAtomicFunctionCallInternDeclaration;
import de.daltalia.ki.mas.basics.functionCall.IFunctionCallDeclaration;
import de.daltalia.ki.mas.basics.functionCall.IFunctionCallInternDeclaration;
import de.daltalia.ki.mas.entity.bodyclass.IBodyClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.IBodyVariableClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.IVariableClassDeclaration;

import java.util.Iterator;

/**
 * Writes the variables of a class or a feature as rows of a table: name, type, access and the calls of the start and the next value.
 */
class HTMLVariableWriter extends HTMLModelWriterBase {

	/**
	 * Writes the variables of the given body as a table under a heading.
	 */
	public void writeBodyVariables(IBodyClassDeclaration bodyClassDeclaration) {
		// The heading is opened and closed within one string, so the tag stack is the same after
		// this write as before it.
		write("<br><br>" + _tags.openTag("<h4 style=\"margin-left: -2em;\">") + "Variables" + _tags.closeTag());
		StringBuffer result = new StringBuffer();
		// Each row must leave the tag stack as it found it, so that the closeTag after the loop
		// closes this table.
		result.append(_tags.openTag("<table cellpadding=\"10\">"));
		for (Iterator it = bodyClassDeclaration.getBodyVariableClassDeclarationListAndFactory().getBodyVariableClassDeclarationList().iterator(); it.hasNext();) {
			IBodyVariableClassDeclaration element = (IBodyVariableClassDeclaration) it.next();
			// Anchor of the body variable, placed before the row that carries the anchor of its
			// variable class declaration, so links to either part lead here.
			result.append(createAnchor(element));
			result.append(createVariableClassDeclaration(element.getVariableClassDeclaration()));
		}
		result.append(_tags.closeTag());
		write(result.toString());
	}

	/**
	 * @return one table row for the given variable, with the anchor that links to the variable lead to.
	 */
	public String createVariableClassDeclaration(IVariableClassDeclaration variableClassDeclaration) {
		StringBuffer result = new StringBuffer();
		result.append(_tags.openTag("<tr>"));
		// Each cell is opened and closed in one expression; only the row stays open until the
		// closeTag before the return.
		result.append(_tags.openTag("<td valign=\"top\">") + createAnchor(variableClassDeclaration) + "<u>" + escape(variableClassDeclaration.getName()) + "</u>"
				+ _tags.closeTag());
		result.append(_tags.openTag("<td valign=\"top\">") + escape(variableClassDeclaration.getSpecificType().getName()) + _tags.closeTag());
		result.append(_tags.openTag("<td valign=\"top\">") + (variableClassDeclaration.isWriteable() ? "writeable" : "read only")
				+ (variableClassDeclaration.isExternal() ? ", external" : "") + _tags.closeTag());
		result.append(_tags.openTag("<td valign=\"top\">") + createValue("Start value", variableClassDeclaration.getDefaultValueFunctionCallDeclaration())
				+ createValue("Next value", variableClassDeclaration.getNextValueFunctionCallDeclaration()) + _tags.closeTag());
		result.append(_tags.closeTag());
		return result.toString();
	}

	/**
	 * @return the given call under the given title, or an empty string if the call is empty.
	 */
	private static String createValue(String title, IFunctionCallDeclaration call) {
		// A call counts as empty when it is null, has no intern part, or is atomic without an
		// argument; then this title is left out.
		if (call == null) return "";
		IFunctionCallInternDeclaration intern = call.getFunctionCallInternDeclaration();
		if (intern == null || (intern instanceof IAtomicFunctionCallInternDeclaration && ((IAtomicFunctionCallInternDeclaration) intern).getArgumentDeclaration() == null)) return "";
		// Only the title is escaped here; the markup of the call comes from HTMLFunctionsWriter as
		// it is.
		return "<em>" + escape(title) + ":</em>" + HTMLFunctionsWriter.createFunctionCall(call);
	}

}
