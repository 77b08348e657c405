package de.daltalia.ki.gui.util.border;

import java.awt.Color;

import javax.swing.border.LineBorder;

/**
 * A class which implements a line border of arbitrary thickness
 * and of a single color.
 * <p>
 *
 */
public class BetterLineBorder extends				LineBorder
{


	/**
	 * Creates a lined border of the specified color.
	 * @param color 	the color for the border
	 */
	public BetterLineBorder(Color color) {
		this(color, 1);
	}

	/**
	 * Creates a lined border of the specified color and thickness.
	 * @param color the color of the border
	 * @param thickness the thickness of the border
	 */
	public BetterLineBorder(Color color, int thickness) {
		super(color, thickness);
	
	}
	
	/**
	 * The defaults are a black line with a thickness of 1.
	 */
	public BetterLineBorder ()
	{
	  this (Color.black);
	}


	public Color getLineColor()
	{
		return lineColor;
	}


	/**
	 * Return the thickness of the border.
	 */
	public int getThickness()
	{
		return thickness;
	}


  public boolean isRoundedCorners()
	{
		return roundedCorners;
	}

	
	public void setLineColor(Color newLineColor)
	{
		lineColor = newLineColor;
	}


	public void setRoundedCorners(boolean newRoundedCorners)
	{
	  roundedCorners = newRoundedCorners;
	}


	/**
	 * This changes the insets the border reports, so the host component needs a revalidate for the
	 * new thickness to take effect.
	 */
	public void setThickness(int newThickness)
	{
		thickness = newThickness;
	}
}
