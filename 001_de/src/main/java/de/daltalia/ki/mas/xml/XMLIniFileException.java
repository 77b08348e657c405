/*
 * A checked exception whose four constructors pass an optional message and an optional cause
 * straight on to the matching Exception constructors.
 */
package de.daltalia.ki.mas.xml;

public class XMLIniFileException extends Exception {

	public XMLIniFileException() {
		super();
	}

	public XMLIniFileException(String msg) {
		super(msg);
	}

	public XMLIniFileException(String msg, Throwable nestedThrowable) {
		super(msg, nestedThrowable);
	}
	public XMLIniFileException(Throwable nestedThrowable) {
		super(nestedThrowable);
	}
}
