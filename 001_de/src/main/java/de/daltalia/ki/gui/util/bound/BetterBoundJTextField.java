package de.daltalia.ki.gui.util.bound;

import de.daltalia.ki.gui.util.IDisposeable;
import de.daltalia.ki.util.Utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.text.Document;

import junit.framework.Assert;

/**
 * Formatted text field that reports user edits as "text" property changes on focus loss or Enter.
 * It also selects all text on focus gain.
 */
public class BetterBoundJTextField extends
														AbstractBoundTextField
																	 implements IDisposeable
{
	  
  private boolean _disposed = false;

	class EventHandler implements ActionListener, FocusListener
	{
		
		public void focusGained (FocusEvent e)
		{ 
			if (e.getSource () == BetterBoundJTextField.this)
			{
        selectAll();
			}
		}
		
	  public void focusLost (FocusEvent e)
		{
			if (e.getSource () == BetterBoundJTextField.this)
			{
			  setOldValueAndFirePropertyChangeEvent ();
			}
		}
	
	  public void actionPerformed (ActionEvent e)
		{
			if (e.getSource () == BetterBoundJTextField.this)
			{
			  setOldValueAndFirePropertyChangeEvent ();
			}
		}
	}
	
	private EventHandler _eventHandler = new EventHandler ();
	
	  private String ivjOldValue = null;
    
  public BetterBoundJTextField ()
	{
		initialize ();
	}
  
  /**
   * Calling this twice fails the assertion when assertions are switched on. The stored value is
   * cleared to "" first.
   */
  public void dispose ()
  {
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
	  addFocusListener (_eventHandler);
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
		// This compares references, not contents.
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
			
		// This compares contents, so Enter or focus loss without an edit fires nothing.
		if (!Utils.equals (oldValue, newValue))
		{   
			ivjOldValue = newValue;
			firePropertyChange ("text", oldValue, newValue);
		}
	}
	
	/**
	 * The stored value is synced so this text becomes the baseline for the next compare.
	 */
	public void setText (String t)
	{
		super.setText (t);
		setOldValue (t);
	}
  
  
}
