package de.daltalia.ki.util;

/**
 * Carries a checked exception through code that may only throw unchecked ones. The message and
 * the cause are those of the wrapped exception.
 */
public class ExceptionAdapter extends RuntimeException {

	public ExceptionAdapter(Exception exception) {
		// The message is the wrapped exception's toString, so it includes its class name.
		super(exception.toString(), exception);
	}

	/** @return the wrapped exception */
	public Exception getOriginalException() {
		// The cast always holds, since the constructor sets an Exception as the cause.
		return (Exception) getCause();
	}
}
