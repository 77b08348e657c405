package de.daltalia.ki.mas.xml.writer;

/**
 * The Class XMLWriteException.  
 */
public class XMLWriteException extends Exception {

  /**
   * Constructor.
   */
  public XMLWriteException() {
    // Checked exception raised when XML output cannot be written; callers must catch or declare
    // it.
    super();
  }

  /**
   * Instantiates a new xML write exception.
   * 
   * @param s the message
   */
  public XMLWriteException(String s) {
    super(s);
  }

  /**
   * Instantiates a new xML write exception.
   * 
   * @param s the message
   * @param t the cause
   */
  public XMLWriteException(String s, Throwable t) {
    // Keeps the underlying failure as the cause so its stack trace is not lost.
    super(s, t);
  }

  /**
   * Instantiates a new xML write exception.
   * 
   * @param c the cause
   */
  public XMLWriteException(Throwable c) {
    super(c);
  }
}
