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
 * Text field for an Integer that is published as the bound property "integer". The text typed by
 * the user is taken over on focus loss or Enter; text that is no integer is replaced by the last
 * valid value. An empty text stands for null.
 */
public class BoundJIntegerTextField extends
														AbstractBoundTextField
																	 implements IDisposeable
{

  private boolean _disposed = false;

	class EventHandler implements ActionListener, FocusListener
	{

		public void focusGained (FocusEvent e)
		{
			if (e.getSource () == BoundJIntegerTextField.this)
			{
        // One handler serves both listener kinds and reacts only to events of this field.
        selectAll();
			}
		}

	  public void focusLost (FocusEvent e)
		{
			if (e.getSource () == BoundJIntegerTextField.this)
			{
			  takeOverText ();
			}
		}

	  public void actionPerformed (ActionEvent e)
		{
			if (e.getSource () == BoundJIntegerTextField.this)
			{
			  takeOverText ();
			}
		}
	}

	private EventHandler _eventHandler = new EventHandler ();

	/**
	 * The value of the "integer" property; null while the field is empty.
	 */
	private Integer _integer = null;

  public BoundJIntegerTextField ()
	{
		initialize ();
	}

  public void dispose ()
  {
    if (Assert.ASSERTION_ON)
    {
      // When ASSERTION_ON is set, a second dispose fails this assertion.
      Assert.assertEquals (false, isDisposed ());
    }
    _disposed = true;
  }

	public Integer getInteger ()
	{
		return _integer;
	}

	/**
	 * @return the value as int; 0 while the field is empty
	 */
	public int getIntegerValue ()
	{
		// Null and 0 cannot be told apart through this method.
		return _integer == null ? 0 : _integer.intValue ();
	}

	private void initConnections ()
	{
	  addFocusListener (_eventHandler);
	  addActionListener (_eventHandler);
	}

	private void initialize ()
	{
		setName ("BoundJIntegerTextField");
		setSize (202, 31);
		// No text is set: the field starts empty and the value is null.
		initConnections ();
	}

  public boolean isDisposed ()
  {
    return _disposed;
  }

  public void selectAll()
  {
    Document doc = getDocument();
    if (doc != null)
    {
      setCaretPosition (getDocument ().getLength ());
      // Selects from the end back to the start, so the caret stays at position 0.
      moveCaretPosition (0);
    }
  }

	/**
	 * Sets the value, shows it in the field and fires "integer" if it differs from the old value.
	 */
	public void setInteger (Integer newValue)
	{
		Integer oldValue = _integer;
		_integer = newValue;
		String text = newValue == null ? "" : newValue.toString ();
		// Text is rewritten only when it differs, so no needless document events occur.
		if (!text.equals (getText ()))
		{
			setText (text);
		}
		// Fires only when Utils.equals reports a change between the old and the new Integer.
		if (!Utils.equals (oldValue, newValue))
		{
			firePropertyChange ("integer", oldValue, newValue);
		}
	}

	public void setIntegerValue (int newValue)
	{
		setInteger (Integer.valueOf (newValue));
	}

	/**
	 * Parses the text of the field into the "integer" property; unparsable text is reverted.
	 */
	protected void takeOverText ()
	{
		String text = getText ().trim ();
		// Empty or blank text stands for null, not for 0.
		if (text.length () == 0)
		{
			setInteger (null);
			return;
		}
		try
		{
			// Text is trimmed and normalized, e.g. " 007 " becomes 7 and is shown as "7"; "1.5" or
			// "2147483648" (above int range) throw and are reverted.
			setInteger (Integer.valueOf (text));
		}
		catch (NumberFormatException e)
		{
			// Reverting rewrites the text from the old value; the value is unchanged, so no event
			// fires.
			setInteger (_integer);
		}
	}
}
