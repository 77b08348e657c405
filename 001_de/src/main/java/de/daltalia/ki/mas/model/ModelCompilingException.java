package de.daltalia.ki.mas.model;

/**
 * Thrown when a declaration of a model cannot be compiled into runnable functions, e.g. a
 * function call whose declaration is missing or whose arguments do not fit.
 */
public class ModelCompilingException extends Exception {

	/**
	 * A checked exception, so every caller has to deal with a model that cannot be compiled.
	 */
	public ModelCompilingException() {
		super();
	}

	public ModelCompilingException(String message) {
		super(message);
	}

	public ModelCompilingException(String message, Throwable cause) {
		super(message, cause);
	}

	public ModelCompilingException(Throwable cause) {
		super(cause);
	}
}
