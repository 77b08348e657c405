/*
 * A formatted text field that reports edits through a bound "text" property. Its inner
 * EventHandler is registered as a key listener and an action listener. Each key release or action
 * event calls setOldValueAndFirePropertyChangeEvent, which compares the current text with
 * ivjOldValue and fires "text" only when they differ. setText stores the text it sets as the new
 * old value, so the next key release does not report that text a second time. dispose marks the
 * field as disposed and expects to be called only once.
 */
package de.daltalia.ki.gui.util.bound;

import de.daltalia.ki.gui.util.IDisposeable;
import de.daltalia.ki.util.Utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JFormattedTextField;
import javax.swing.text.Document;

import junit.framework.Assert;

public class BestBoundJTextField extends JFormattedTextField
																	 implements IDisposeable
{
	  
  private boolean _disposed = false;
  
	class EventHandler implements ActionListener, KeyListener 
	{
		public void keyPressed(KeyEvent e) 
		{
		}
		
		public void keyTyped (KeyEvent e)
		{
		}
		
		/**
		 * Any released key triggers the comparison, including keys that do not change the text.
		 */
		public void keyReleased (KeyEvent e)
		{
			if (e.getSource() == BestBoundJTextField.this)
			{
			  setOldValueAndFirePropertyChangeEvent ();
			}
		}
    
		public void focusGained (FocusEvent e)
		{ 
			if (e.getSource () == BestBoundJTextField.this)
			{
        selectAll();
			}
		}
		
	  public void focusLost (FocusEvent e)
		{
			if (e.getSource () == BestBoundJTextField.this)
			{
			  setOldValueAndFirePropertyChangeEvent ();
			}
		}
	
	  public void actionPerformed (ActionEvent e)
		{
			if (e.getSource () == BestBoundJTextField.this)
			{
			  setOldValueAndFirePropertyChangeEvent ();
			}
		}
	}
	
	private EventHandler _eventHandler = new EventHandler ();
	
	  /**
	   * The last text reported through the "text" property; it stays null until the first report
	   * or setText call.
	   */
	  private String ivjOldValue = null;
    
  public BestBoundJTextField ()
	{
		initialize ();
	}
  
  public void dispose ()
  {
    // The stored text is cleared before the double-dispose check; when Assert.ASSERTION_ON is set,
    // a second call fails that assertion.
    ivjOldValue = "";
    if (Assert.ASSERTION_ON)
    {
      Assert.assertEquals (false, isDisposed ());
    }
    _disposed = true;
  }

	/**
	 * Gets the oldValue property (java.lang.String).
	 * 
	 * @return The oldValue property value.
	 * @see #setOldValue
	 */
	private String getOldValue ()
	{
		return ivjOldValue;
	}
	
	private void initConnections ()
	{
	  addKeyListener (_eventHandler);
	  addActionListener (_eventHandler);
	}

	/**
	 * Initializes connections
	 */
	private void initialize ()
	{
		setName ("BetterBoundJTextField");
		setSize (202, 31);
		initConnections ();
	}

  public boolean isDisposed ()
  {
    return _disposed;
  }
  
  /* (non-Javadoc)
   * @see javax.swing.text.JTextComponent#selectAll()
   */
  public void selectAll()
  {
    // The mark goes to the end and the caret to 0, so all the text is selected and the caret sits
    // at the start; a null document leaves the selection unchanged.
    Document doc = getDocument();
    if (doc != null)
    {
      setCaretPosition (getDocument ().getLength ());
      moveCaretPosition (0);
    }
  }
	
	/**
	 * Sets the oldValue property (java.lang.String).
	 * 
	 * @param newValue The new value for the property.
	 * @see #getOldValue
	 */
	private void setOldValue (java.lang.String newValue)
	{
		// This compares references, not contents, so an equal but distinct string still reaches
		// firePropertyChange, which itself drops events whose old and new values are equal and
		// non-null.
		if (ivjOldValue != newValue)
		{
		  java.lang.String oldValue = getOldValue ();
		  
			ivjOldValue = newValue;
			firePropertyChange ("text", oldValue, newValue);
		}
	}
	
	/**
	 * This implementation checks the current value of the text field, and
	 * compares it with the existing value, and only then fires a PropertyChangeEvent
	 * and updates the stored old text.
	 */
	protected void setOldValueAndFirePropertyChangeEvent ()
	{  
		String oldValue =  getOldValue ();
		java.lang.String newValue = getText ();
			
		// The two texts are compared with Utils.equals; only on a mismatch are ivjOldValue and
		// listeners updated.
		if (!Utils.equals (oldValue, newValue))
		{   
			ivjOldValue = newValue;
			firePropertyChange ("text", oldValue, newValue);
		}
	}
	
	public void setText (String t)
	{
		// The text is set first so that getText already returns t when listeners receive the
		// "text" event from setOldValue.
		super.setText (t);
		setOldValue (t);
	}
  
  
}
