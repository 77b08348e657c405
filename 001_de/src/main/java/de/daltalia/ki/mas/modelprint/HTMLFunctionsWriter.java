/*
 * Renders a model's user functions and their function-call trees as HTML and writes the text
 * through the inherited write method. The two public write methods emit a heading and then one
 * block per user function: its name, anchor, parameter list and body. A body is walked
 * recursively. createFunctionCall unwraps the intern declaration and createFunctionCallIntern
 * boxes it. interpolateTypeResult sends composed calls to a layout chosen by function name and
 * atomic calls to a rendering of their argument. Every openTag on the shared _tags object is
 * balanced by a later argument-less closeTag in the same string.
 */
package de.daltalia.ki.mas.modelprint;

import de.daltalia.ki.mas.basics.functionArgument.IFunctionArgumentDeclaration;
import de.daltalia.ki.mas.basics.functionArgument.IParametricFunctionCallDeclaration;
import de.daltalia.ki.mas.basics.functionArgument.ISpecificFunctionDeclarationWithArgDeclBinds;
import de.daltalia.ki.mas.basics.functionCall.IAtomicFunctionCallInternDeclaration;
import de.daltalia.ki.mas.basics.functionCall.IComposedFunctionCallInternDeclaration;
import de.daltalia.ki.mas.basics.functionCall.IFunctionCallDeclaration;
import de.daltalia.ki.mas.basics.functionCall.IFunctionCallInternDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.ISpecificFunctionDeclaration;
import de.daltalia.ki.mas.basics.functionUser.IUserFunctionDeclaration;
import de.daltalia.ki.mas.basics.functionUser.UserFunctionDeclarationList;
import de.daltalia.ki.mas.basics.type.BooleanType;
import de.daltalia.ki.mas.basics.type.GenericNumberType;
import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.basics.type.ObjectInstanceDeclarationType;
import de.daltalia.ki.mas.basics.type.argument.IArgumentDeclaration;

import java.util.Iterator;

/**
 * Rendering methods are static and use the inherited static _tags, escape, createLink and
 * createAnchor, so createFunctionCall and createFunctionCallIterator can be called without an
 * instance; only the two write methods need one.
 */
public final class HTMLFunctionsWriter extends HTMLModelWriterBase {
	/**
	 * Writes the user functions under a main heading.
	 */
	public void writeUserFunctionsMain(UserFunctionDeclarationList userFunctionsDeclarationList) {
		write("<br><br>" + _tags.openTag("<h4 style=\"margin-left: -2em;\">") + "UserFunctions" + _tags.closeTag());
		// An empty list writes the heading and nothing else.
		write(createUserFunctionsFromIterator(userFunctionsDeclarationList.iterator()));
	}

	/**
	 * Writes the user functions under a subtitle heading.
	 */
	public void writeUserFunctionsSubtitle(UserFunctionDeclarationList userFunctionsDeclarationList) {
		// Same output as writeUserFunctionsMain except for a smaller, lighter h5 heading.
		write("<br><br>" + _tags.openTag("<h5 style=\"margin-left: -0.3em; font-weight:lighter;\">") + "UserFunctions" + _tags.closeTag());
		write(createUserFunctionsFromIterator(userFunctionsDeclarationList.iterator()));
	}


	/**
	 * Creates the user functions from an iterator
	 */
	private String createUserFunctionsFromIterator(Iterator iterator) {
		StringBuffer buffer = new StringBuffer();
		while (iterator.hasNext()) {
			// Every element must be an IUserFunctionDeclaration, otherwise the cast throws
			// ClassCastException.
			IUserFunctionDeclaration userFun = (IUserFunctionDeclaration) iterator.next();
			buffer.append(_tags.openTag("<div style=\"margin-top:2em\">"));
			buffer.append("<em>" + escape(userFun.getName()) + "</em>" + createSpecificFunctionDeclarationWithArgDeclBinds(userFun));
			buffer.append(_tags.closeTag());
		}
		return buffer.toString();
	}

	/**
	 * Also reached from getArgument when an argument's object is a function declaration with
	 * bindings, so such definitions render inline exactly as top-level ones do, starting with
	 * their anchor.
	 */
	private static String createSpecificFunctionDeclarationWithArgDeclBinds(ISpecificFunctionDeclarationWithArgDeclBinds userFun) {
		StringBuffer result = new StringBuffer();
		result.append(createAnchor(userFun));
		IParametricFunctionCallDeclaration currentDecl = userFun.getParametricFunctionCallDeclaration();
		result.append(_tags.openTag("<span style=\"margin-top:0; margin-left:2em;\">"));
		result.append(createParameter(currentDecl));
		result.append(_tags.closeTag());
		result.append(createFunctionCall(currentDecl.getFunctionCallDeclaration()));
		return result.toString();
	}

	/**
	 * For arguments x of type Integer and y of type Boolean this yields "( <u>x</u>:Integer,
	 * <u>y</u>:Boolean )"; with no arguments it yields "(  )".
	 */
	private static String createParameter(IParametricFunctionCallDeclaration currentDecl) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("( ");
		Iterator it = currentDecl.getFunctionArgumentDeclarationList().iterator();
		while (it.hasNext()) {
			IFunctionArgumentDeclaration element = (IFunctionArgumentDeclaration) it.next();
			buffer.append("<u>" + escape(element.getName()) + "</u>");
			buffer.append(":");
			// Get specific type for FunctionArgument
			buffer.append(escape(element.getSpecificType().getName()));
			// The separator is added only when another argument follows, so there is no trailing
			// comma.
			if (it.hasNext()) {
				buffer.append(", ");
			}
		}
		buffer.append(" )");
		return buffer.toString();
	}

	/**
	 * Call results are concatenated with no separator, and each element must be an
	 * IFunctionCallDeclaration.
	 */
	public static String createFunctionCallIterator(Iterator functionsIterator) {
		StringBuffer buffer = new StringBuffer();
		while (functionsIterator.hasNext()) {
			buffer.append(createFunctionCall((IFunctionCallDeclaration) functionsIterator.next()));
		}
		return buffer.toString();
	}

	public static String createFunctionCall(IFunctionCallDeclaration call) {
		// An empty call (e.g. an experiment without action) has no intern declaration and prints nothing.
		if (call.getFunctionCallInternDeclaration() == null) return "";
		return createFunctionCallIntern(call.getFunctionCallInternDeclaration());
	}

	/**
	 * Creates a function call, called by {@link #createFunctionCall(IFunctionCallDeclaration)}
	 */
	public static String createFunctionCallIntern(IFunctionCallInternDeclaration functionCallInternDecl) {
		StringBuffer buffer = new StringBuffer();
		// Composed calls get a silver box and every other intern declaration a green one; the else
		// branch casts to atomic, so any other kind throws here.
		if (functionCallInternDecl instanceof IComposedFunctionCallInternDeclaration) {
			buffer.append(_tags.openTag("<div style=\"border: silver thin solid;margin: 0.5em 0;\">"));
			buffer.append(createReasoningComposedFunctionCall((IComposedFunctionCallInternDeclaration) functionCallInternDecl));
			buffer.append(_tags.closeTag());
		} else {
			buffer.append(_tags.openTag("<div style=\"border: green thin solid;margin: 0.5em 0;\">"));
			buffer.append(createReasoningAtomicFunctionCall((IAtomicFunctionCallInternDeclaration) functionCallInternDecl));
			buffer.append(_tags.closeTag());
		}
		return buffer.toString();
	}

	/**
	 * Unlike createFunctionCallIntern, no bordered div is added, so nested children appear inline
	 * inside their parent's box. An unknown kind yields a fixed error text instead of an
	 * exception.
	 */
	public static String interpolateTypeResult(IFunctionCallInternDeclaration functionCallInternDeclaration) {
		String result;
		if (functionCallInternDeclaration instanceof IComposedFunctionCallInternDeclaration) {
			result = createReasoningComposedFunctionCall((IComposedFunctionCallInternDeclaration) functionCallInternDeclaration);
		} else if (functionCallInternDeclaration instanceof IAtomicFunctionCallInternDeclaration) {
			result = createReasoningAtomicFunctionCall((IAtomicFunctionCallInternDeclaration) functionCallInternDeclaration);
		} else {
			result = "Error in HTMLFunctions.interpolateTypeResult()";
		}
		return result;
	}

	/**
	 * Creates the inner content of a composed function call, called by {@link #createFunctionCallIntern(IFunctionCallInternDeclaration)}.
	 */
	private static String createReasoningComposedFunctionCall(IComposedFunctionCallInternDeclaration icDec) {
		StringBuffer buffer = new StringBuffer();
		ISpecificFunctionDeclaration functionDeclaration = icDec.getSpecificFunctionDeclaration();
		String functionsName = functionDeclaration.getName();
		if (functionsName.equals("Filter") || functionsName.equals("DoWith") || functionsName.equals("ForElements") || functionsName.equals("Map")) {
			// These four names need exactly two children. Child 1 is printed first, so children
			// [A, B] render as "Filter (B) (A)". Any other count prints a console message and adds
			// nothing, leaving an empty box.
			if (icDec.getChildCount() == 2) {
				buffer.append(escape(functionsName));

				IFunctionCallInternDeclaration param2 = icDec.getChild(0);
				IFunctionCallInternDeclaration param1 = icDec.getChild(1);
				String param1Result = interpolateTypeResult(param1);
				String param2Result = interpolateTypeResult(param2);

				buffer.append(" (" + param1Result + ") (" + param2Result + ")");

			} else {
				System.out.println("Function argumentlength not matched in HTMLFunctionsWriter.createReasoningComposedFunctionCall(Composed)");
			}
		} else if (functionsName.equals("ForTimes")) {
			buffer.append(escape(functionsName));

			// ForTimes needs at least three children and prints them in the order 1, 2, 0. For
			// children [body, 1, 10] the result is "ForTimes: 1 <i>to</i> 10body", with no space
			// before the body.
			IFunctionCallInternDeclaration param1 = icDec.getChild(1);
			IFunctionCallInternDeclaration param2 = icDec.getChild(2);
			IFunctionCallInternDeclaration param3 = icDec.getChild(0);
			String param1Result = interpolateTypeResult(param1);
			String param2Result = interpolateTypeResult(param2);
			String param3Result = interpolateTypeResult(param3);

			buffer.append(": " + param1Result + " <i>to</i> " + param2Result + param3Result);

		} else if (functionsName.equals("If Then Else")) {
			// Children are read in stored order as condition, then-branch and else-branch, and two
			// line breaks follow the else-branch.
			IFunctionCallInternDeclaration param1 = icDec.getChild(0);
			IFunctionCallInternDeclaration param2 = icDec.getChild(1);
			IFunctionCallInternDeclaration param3 = icDec.getChild(2);
			String param1Result = interpolateTypeResult(param1);
			String param2Result = interpolateTypeResult(param2);
			String param3Result = interpolateTypeResult(param3);
			buffer.append("<u>If</u> " + param1Result + " <u>then</u> " + param2Result + " <u>else</u> " + param3Result + "<br><br>");
		} else if (functionsName.equals("GetVariableFrom")) {
			buffer.append("Get " + interpolateTypeResult(icDec.getChild(0)) + " from " + interpolateTypeResult(icDec.getChild(1)));
		} else if (functionsName.equals("SetVariableOf")) {
			// Output order differs from child order: child 0 comes first, child 2 follows "of" and
			// child 1 follows "to"; IncrementVarOf below uses the same order with "for".
			buffer.append("Set " + interpolateTypeResult(icDec.getChild(0)) + " of " + interpolateTypeResult(icDec.getChild(2)) + " to "
					+ interpolateTypeResult(icDec.getChild(1)));
		} else if (functionsName.equals("IncrementVarOf")) {
			buffer.append("Increment " + interpolateTypeResult(icDec.getChild(0)) + " of " + interpolateTypeResult(icDec.getChild(2)) + " for "
					+ interpolateTypeResult(icDec.getChild(1)));
		} else if (functionsName.equals("RandomInt")) {
			buffer.append("RandomInt between <span style=\"background:khaki;\">" + interpolateTypeResult(icDec.getChild(0)) + "</span> and "
					+ "<span style=\"background:khaki;\">" + interpolateTypeResult(icDec.getChild(1)) + "</span>");
		} else {
			// Fallback for all other names: user functions become a link to their definition,
			// built-in functions show only their escaped name.
			if (functionDeclaration instanceof IUserFunctionDeclaration) {
				buffer.append(createLink(functionDeclaration, functionsName));
			} else {
				buffer.append(escape(functionsName));
			}
			buffer.append(" ");
			// Starting at -1 and incrementing before use gives the first child index 0 when its
			// input name is looked up.
			int index = -1;
			Iterator it = icDec.getChildren();
			while (it.hasNext()) {
				index++;// Do not delete, necessary for argName!
				IFunctionCallInternDeclaration functionCallInternDeclaration = (IFunctionCallInternDeclaration) it.next();
				// shortName is fixed at false here, so each child is always wrapped in its own
				// indented div.
				boolean shortName = false;
				if (!shortName) {
					buffer.append(_tags.openTag("<div style=\"margin-left:1em;\">"));
				}
				String argName = functionDeclaration.getSpecificInputTypeNameAt(index);
				// A null name skips the label and the second div, and the matching closeTag below
				// is then skipped too, so opens and closes stay equal in number.
				if (argName != null) {
					buffer.append("<em>");
					buffer.append(escape(argName));
					buffer.append("</em>: <br>");
					buffer.append(_tags.openTag("<div style=\"margin-left:1em;\">"));
				}
				buffer.append(interpolateTypeResult(functionCallInternDeclaration) + " ");
				if (!shortName) {
					buffer.append(_tags.closeTag());
				}
				if (argName != null) {
					buffer.append(_tags.closeTag());
				}
			}
		}
		return buffer.toString();
	}

	/**
	 * Creates the inner content of an atomic function call, called by {@link #createFunctionCallIntern(IFunctionCallInternDeclaration)}
	 */
	private static String createReasoningAtomicFunctionCall(IAtomicFunctionCallInternDeclaration atomic) {
		// An atomic call is rendered only through its argument declaration.
		return getArgument(atomic.getArgumentDeclaration());
	}

	private static String getArgument(IArgumentDeclaration argument) {
		// Arguments that refer to a function parameter print as "(name:Parameter)" rather than a
		// value.
		if (argument instanceof IFunctionArgumentDeclaration) {
			return "(" + escape(((IFunctionArgumentDeclaration) argument).getName()) + ":Parameter" + ")";
		} else {
			ISpecificType specificType = argument.getSpecificType();

			// Numbers and booleans print as plain literal text. Function definitions are inlined,
			// object instance types show an italic name, and any other object becomes a link.
			if (GenericNumberType.getInstance().canCreate(specificType) || (specificType instanceof BooleanType)) {
				return escape(getArgDeclObjectName(argument));
			} else if (argument.getObject() instanceof ISpecificFunctionDeclarationWithArgDeclBinds) {
				return createSpecificFunctionDeclarationWithArgDeclBinds((ISpecificFunctionDeclarationWithArgDeclBinds) argument.getObject());
			} else {
				if (specificType instanceof ObjectInstanceDeclarationType) {
					return "<em>" + escape(getArgDeclObjectName(argument)) + "</em>";
				} else {
					return createLink(argument.getObject(), getArgDeclObjectName(argument));
				}
			}
		}
	}

	private static void appendArgDeclObjectName(StringBuffer buff, IArgumentDeclaration argumentDeclaration) {
		// The printed name is built by the argument's own specific type from the argument's
		// object, so how a value looks depends on that type's implementation.
		argumentDeclaration.getSpecificType().appendNameForArgumentDeclarationObject(buff, argumentDeclaration.getObject(), 0, 100);
	} // appendArgDeclObjectName

	/**
	 * Wraps appendArgDeclObjectName in a fresh buffer, so callers get a String they can escape or
	 * pass to createLink.
	 */
	private static String getArgDeclObjectName(IArgumentDeclaration argumentDeclaration) {
		StringBuffer buff = new StringBuffer();
		appendArgDeclObjectName(buff, argumentDeclaration);
		return buff.toString();
	}
}
