package de.daltalia.ki.mas.xml.reader.oldfunctions;

import de.daltalia.ki.mas.basics.functionCall.IComposedFunctionCallInternDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.list.FunctionDeclarationList;
import de.daltalia.ki.mas.xml.reader.XMLModelReader;
import de.daltalia.ki.mas.xml.reader.XMLReadException;

/**
 * The function declarations that were removed from the function library but may still appear in
 * old model files. The model reader looks a function up here when the library has no declaration
 * of that name and signature; each of them is an {@link ITransformer} that rewrites its call into
 * calls of the current library.
 */
public final class RemovedFunctionDeclarationList extends FunctionDeclarationList {

	/**
	 * A removed function declaration that can rewrite a call of itself into calls of current
	 * function declarations.
	 */
	public interface ITransformer {

		/**
		 * @return the call that replaces the given call of the removed declaration; it keeps the
		 *         parent of the given call
		 */
		public IComposedFunctionCallInternDeclaration transform(IComposedFunctionCallInternDeclaration composedFunctionCallInternDeclaration, XMLModelReader xmlModelReader) throws XMLReadException;
	}

	private static RemovedFunctionDeclarationList _instance = null;

	/**
	 * Created on the first call. Synchronized so that callers racing on that first call still
	 * share one instance.
	 */
	public static synchronized RemovedFunctionDeclarationList getInstance() {
		if (_instance == null) {
			_instance = new RemovedFunctionDeclarationList();
		}
		return _instance;
	}

	/**
	 * Private, so getInstance hands out the only list. The removed declarations are added once,
	 * when that list is created.
	 */
	private RemovedFunctionDeclarationList() {
		add(new PushVariableGenericFunctionDeclaration());
		add(new PushVariableOfGenericFunctionDeclaration());
		add(new RandomIntGenericFunctionArgsDeclaration());
	}
}
