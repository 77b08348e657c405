package de.daltalia.ki.gui.util.bound;

import de.daltalia.ki.gui.util.IDisposeable;
import de.daltalia.ki.util.Utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextArea;
import javax.swing.text.Document;

import junit.framework.Assert;

/**
 * Text area that keeps the last text it reported and fires a "text" change when it loses focus
 * with different text.
 */
public class BetterBoundJTextArea extends JTextArea implements IDisposeable
{
	  
  private boolean _disposed = false;

	/**
	 * This is added only as a FocusListener, because JTextArea has no action events.
	 */
	class EventHandler implements ActionListener, FocusListener
	{
		
		public void focusGained (FocusEvent e)
		{ 
			if (e.getSource () == BetterBoundJTextArea.this)
			{
        selectAll();
			}
		}
		
	  public void focusLost (FocusEvent e)
		{
			if (e.getSource () == BetterBoundJTextArea.this)
			{
			  setOldValueAndFirePropertyChangeEvent ();
			}
		}
	
	  public void actionPerformed (ActionEvent e)
		{
			if (e.getSource () == BetterBoundJTextArea.this)
			{
			  setOldValueAndFirePropertyChangeEvent ();
			}
		}
	}
	
	private EventHandler _eventHandler = new EventHandler ();
	
	  private String ivjOldValue = null;
    
  public BetterBoundJTextArea ()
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
		// This compares references, so a distinct but equal string still fires.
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
			
		// This compares contents, so focus loss without an edit fires nothing.
		if (!Utils.equals (oldValue, newValue))
		{   
			ivjOldValue = newValue;
			firePropertyChange ("text", oldValue, newValue);
		}
	}
	
	/**
	 * The stored value is synced so programmatic text does not count as a user change later.
	 */
	public void setText (String t)
	{
		super.setText (t);
		setOldValue (t);
	}
  
  
}
