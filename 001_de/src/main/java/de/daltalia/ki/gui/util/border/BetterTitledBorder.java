package de.daltalia.ki.gui.util.border;

import javax.swing.border.TitledBorder;

/**
 * A titled border that can also be created without a title, like the other bean-style borders of
 * this package.
 */
public class BetterTitledBorder extends TitledBorder
{
	/**
	 * Creates a titled border with an empty title.
	 */
	public BetterTitledBorder()
	{
		// Allows creation without arguments; the title can be set later through setTitle.
		this("");
	}


	/**
	 * Creates a titled border with the given title.
	 * @param title the text of the title
	 */
	public BetterTitledBorder(String title)
	{
		super(title);
	}
}
