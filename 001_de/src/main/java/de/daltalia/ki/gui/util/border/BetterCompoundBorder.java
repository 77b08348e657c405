package de.daltalia.ki.gui.util.border;

import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

/**
 * A class which implements a compound border.  In this border, each of the two
 * constituent borders are separate, adjacent borders.
 * <p>
 *
 */
public class BetterCompoundBorder extends					CompoundBorder
{
	/**
	 * Creates a compound border with <code>null</code> for the
	 * outside and inside borders.
	 */
	public BetterCompoundBorder()
	{
		super();
	}


	public BetterCompoundBorder(Border outsideBorder, Border insideBorder)
	{
		super(outsideBorder, insideBorder);
	}


	public Border getInsideBorder()
	{
		return insideBorder;
	}


  public Border getOutsideBorder()
	{
		return outsideBorder;
	}


	/**
	 * Only the field is assigned; the component has to revalidate or repaint for new insets or
	 * painting to show.
	 */
	public void setInsideBorder(Border newInsideBorder)
	{
		insideBorder = newInsideBorder;
	}


	public void setOutsideBorder(Border newOutsideBorder)
	{
		outsideBorder = newOutsideBorder;
	}
}
