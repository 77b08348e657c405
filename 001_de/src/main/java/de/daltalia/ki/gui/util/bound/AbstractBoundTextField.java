package de.daltalia.ki.gui.util.bound;

import java.awt.Graphics;
import java.text.Format;

import javax.swing.JFormattedTextField;

/**
 * Formatted text field that selects all of its text the first time it is painted.
 */
public abstract class AbstractBoundTextField extends
														JFormattedTextField
{
	public AbstractBoundTextField (Format format)
	{
		super (format);
	}
	
	/**
	 * Constructor for AbstractBoundTextField.
	 */
	public AbstractBoundTextField ()
	{
		super ();
	}
	

	/**
	 * The caret is put at 0 and then dragged to the end, so the mark is at the start and the dot
	 * at the end.
	 */
	public void selectAll ()
	{
	  getCaret ().setDot (0);
	  getCaret ().moveDot (getText ().length ());
	}
	
	
	/*(non-Javadoc)
	 * @see java.awt.Component#paint(java.awt.Graphics)
	 */
	
  private boolean firstTimeShown = false;
  
	/**
	 * The flag makes the selection happen on the first paint only; later repaints keep the user's
	 * own selection.
	 */
	public void paint (Graphics g)
	{
	  super.paint(g);
	  // Normally, when a dialog pops up that must select a field the desire is
		// for all the text to be selected, so you could always type in the field and
		// start fresh.
	  if (!firstTimeShown)
	  {
		  firstTimeShown = true;
		  selectAll ();
		}
	}
}
