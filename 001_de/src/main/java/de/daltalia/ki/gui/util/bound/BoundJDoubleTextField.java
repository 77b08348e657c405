package de.daltalia.ki.gui.util.bound;

import de.daltalia.ki.gui.util.IDisposeable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.text.Document;

import junit.framework.Assert;

/**
 * Text field for a double that is published as the bound property "doubleValue". The text typed
 * by the user is taken over on focus loss or Enter; text that is no number is replaced by the last
 * valid value.
 */
public class BoundJDoubleTextField extends
														AbstractBoundTextField
																	 implements IDisposeable
{

  private boolean _disposed = false;

	class EventHandler implements ActionListener, FocusListener
	{

		public void focusGained (FocusEvent e)
		{
			// One handler serves both listener kinds and reacts only to events of this field.
			if (e.getSource () == BoundJDoubleTextField.this)
			{
        selectAll();
			}
		}

	  public void focusLost (FocusEvent e)
		{
			if (e.getSource () == BoundJDoubleTextField.this)
			{
			  takeOverText ();
			}
		}

	  public void actionPerformed (ActionEvent e)
		{
			if (e.getSource () == BoundJDoubleTextField.this)
			{
			  takeOverText ();
			}
		}
	}

	private EventHandler _eventHandler = new EventHandler ();

	/**
	 * The value of the "doubleValue" property.
	 */
	private double _doubleValue = 0;

  public BoundJDoubleTextField ()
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

	public double getDoubleValue ()
	{
		return _doubleValue;
	}

	private void initConnections ()
	{
	  addFocusListener (_eventHandler);
	  addActionListener (_eventHandler);
	}

	private void initialize ()
	{
		setName ("BoundJDoubleTextField");
		setSize (202, 31);
		// The field starts with "0.0", matching the initial value.
		setText (Double.toString (_doubleValue));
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
      // Selects from the end back to the start, so the caret stays at position 0 and the start of
      // long text stays visible.
      setCaretPosition (getDocument ().getLength ());
      moveCaretPosition (0);
    }
  }

	/**
	 * Sets the value, shows it in the field and fires "doubleValue" if it differs from the old
	 * value.
	 */
	public void setDoubleValue (double newValue)
	{
		double oldValue = _doubleValue;
		_doubleValue = newValue;
		String text = Double.toString (newValue);
		// Text is rewritten only when it differs, so no needless document events occur.
		if (!text.equals (getText ()))
		{
			setText (text);
		}
		// Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, so those cases
		// behave unlike ==.
		if (Double.compare (oldValue, newValue) != 0)
		{
			firePropertyChange ("doubleValue", oldValue, newValue);
		}
	}

	/**
	 * Parses the text of the field into the "doubleValue" property; unparsable text is reverted.
	 */
	protected void takeOverText ()
	{
		try
		{
			// Blanks are trimmed and the text is normalized, e.g. " 1e3 " becomes 1000.0 and is
			// shown as "1000.0"; empty text throws.
			setDoubleValue (Double.parseDouble (getText ().trim ()));
		}
		catch (NumberFormatException e)
		{
			// Reverting rewrites the text from the old value; the value is unchanged, so no event
			// fires.
			setDoubleValue (_doubleValue);
		}
	}
}
