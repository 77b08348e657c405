package de.daltalia.ki.mas.xml.reader;

/**
 * Raised when a model file cannot be read into a model: the file is no well-formed model file, or
 * it refers to a class, function or element that does not exist. The message names the cause.
 */
public class XMLReadException extends Exception {

	public XMLReadException(String message) {
		super(message);
	}

	public XMLReadException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * The cause must not be null; its message becomes the message of this exception and may itself
	 * be null.
	 */
	public XMLReadException(Throwable cause) {
		super(cause.getMessage(), cause);
	}
}
