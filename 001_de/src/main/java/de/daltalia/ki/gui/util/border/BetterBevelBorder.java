package de.daltalia.ki.gui.util.border;

import java.awt.Color;

import javax.swing.border.BevelBorder;

/**
 * A generic beveled border that can be used in two 
 * configurations: lowered or raised.  This class 
 * also supports two colors --      one for the highlighted edge
 * pixels and one for the shadow edge pixels.
 * The shadow and highlight colors have slightly different effects 
 * depending on the configuration: lowered or raised. In the 
 * raised configuration, the color rendered at along the bottom and 
 * right edges is a shadow and the color rendered along the top
 * and left are a highlight. In the lowered configuration, the colors
 * of the highlight and shadow are swapped when rendering the borders. <p>
*/ 

public class BetterBevelBorder extends BevelBorder {
	/**
	 * Create a bevel border of the specified type
	 * with the specified highlight and shadow colors.
	 * The highlight and shadow colors are used for both
	 * the inner and outer highlight and shadow edges.
	 *
	 * @param bevelType the type of beveled border desired
	 * @param highlight the color to use for the bevel highlight
	 * @param shadow the color to use for the bevel shadow
	 * @see BevelBorder
	 */
	public BetterBevelBorder(int bevelType, Color highlight, Color shadow) {
		super(bevelType, highlight, shadow);
	}
	/**
	 * Create a bevel border of the specified type 
	 * with the specified highlight outer and inner and 
	 * shadow outer and inner colors.
	 *
	 * @param bevelType the type of beveled border desired
	 * @param highlightOuter the color to use for the bevel outer highlight
	 * @param highlightInner the color to use for the bevel inner highlight
	 * @param shadowOuter the color to use for the bevel outer shadow
	 * @param shadowInner the color to use for the bevel inner shadow
	 * @see BevelBorder
	 */
	public BetterBevelBorder(int bevelType, Color highlightOuter, Color highlightInner,
					   Color shadowOuter, Color shadowInner) {
		super(bevelType, highlightOuter, highlightInner, shadowOuter, shadowInner);
	}
	/**
	 * Create a bevel border of the specified type,
	 * using the brighter and darker 
	 * shades of the component's background color
	 * for highlighting and shading.
	 *
	 * @param bevelType the type of beveled border desired
	 */
	public BetterBevelBorder(int bevelType) {
		super(bevelType);
	}
	
	/**
	 * With no arguments the border is lowered, and its colors come from the component's
	 * background.
	 */
	public BetterBevelBorder()
	{
	  this (LOWERED);
	}
	

	/**
	 * The value is the LOWERED or RAISED constant inherited from BevelBorder.
	 */
	public int getBevelType()
	{
	  return bevelType;
	}

	public Color getHighlightInner()
	{
	  return highlightInner;
	}

	public Color getHighlightOuter()
	{
	  return highlightOuter;
	}

	public Color getShadowInner()
	{
	  return shadowInner;
	}

	public Color getShadowOuter()
	{
	  return shadowOuter;
	}

	/**
	 * The setters only assign the field. The border is not repainted here, so the host component
	 * must be repainted to show the change.
	 */
	public void setBevelType(int newBevelType)
	{
	  bevelType = newBevelType;
	}

	public void setHighlightInner(Color newHighlightInner)
	{
	  highlightInner = newHighlightInner;
	}

	public void setHighlightOuter(Color newHighlightOuter)
	{
	  highlightOuter = newHighlightOuter;
	}
	
	public void setShadowInner(Color newShadowInner)
	{
	  shadowInner = newShadowInner;
	}

	public void setShadowOuter(Color newShadowOuter)
	{
	  shadowOuter = newShadowOuter;
	}
}
