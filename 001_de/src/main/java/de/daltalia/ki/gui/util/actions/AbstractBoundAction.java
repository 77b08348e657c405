package de.daltalia.ki.gui.util.actions;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.SwingConstants;

/**
 * Base for actions whose work goes into doit(); the name, icons and descriptions live in the
 * AbstractAction value table under the standard Action keys.
 */
public abstract class AbstractBoundAction extends AbstractAction
{

	public AbstractBoundAction ()
	{
		super ();
	}

	public AbstractBoundAction (String name)
	{
		super (name);
	}

	public AbstractBoundAction (String name, Icon icon)
	{
		super (name, icon);
	}
	
	public AbstractBoundAction (Icon icon)
	{
		super (null, icon);
	}

	/**
	 * Final, so every subclass's work runs through doit() and the event itself is never passed on.
	 */
	public final void actionPerformed(ActionEvent evt)
	{
		doit ();
	}

	/**
	 * performs the actual action.
	 */
	public abstract void doit ();

	public static JMenuItem createJMenuItem (Action action)
	{
	  return createJMenuItem (action, false);
	}

	/**
	 * The item is built from the action's NAME and SMALL_ICON values as they are now; later
	 * changes to those values are not copied to the item.
	 */
	public static JMenuItem createJMenuItem (Action action, boolean isFontBold)
	{
		JMenuItem menuItem = new JMenuItem ((String) action.getValue (Action.NAME), (Icon) action.getValue (Action.SMALL_ICON));
		setActionAndFont (menuItem, action, isFontBold);
		return menuItem;
	}

	/**
	 * returns a longer description
	 */
	public String getDescription ()
	{
		return (String) getValue (LONG_DESCRIPTION);
	}

	/**
	 * returns an icon for the button
	 * 
	 * @return icon
	 */
	public Icon getIcon ()
	{
		return (Icon) getValue (SMALL_ICON);
	}

	/**
	 * displayed name
	 */
	public String getName ()
	{
		return (String) getValue (NAME);
	}

	/**
	 * returns a short description
	 * 
	 * @return short description
	 */
	public String getShortDescription ()
	{
		return (String) getValue (SHORT_DESCRIPTION);
	}

	public static void setActionAndFont (JMenuItem menuItem, ActionListener action, boolean isFontBold)
	{
		menuItem.addActionListener (action);
		setFont (menuItem, isFontBold);
	}

	/**
	 * The enabled state is copied once, when the item is built; the item is not bound to later
	 * enable changes of the action.
	 */
	public static void setActionAndFont (JMenuItem menuItem, Action action, boolean isFontBold)
	{
		menuItem.setEnabled (action.isEnabled ());
		menuItem.addActionListener (action);
		setFont (menuItem, isFontBold);
	}

	/**
	 * sets the longer description
	 */
	public void setDescription (String name)
	{
		putValue (LONG_DESCRIPTION, name);
	}

	/**
	 * Text sits right of the icon and is centered vertically, so item texts line up across a menu.
	 */
	public static void setFont (JMenuItem menuItem, boolean isFontBold)
	{
		// set alignment for all icons of the menus
		menuItem.setHorizontalTextPosition (SwingConstants.RIGHT);
		menuItem.setVerticalTextPosition (SwingConstants.CENTER);

	  Font menuItemFont = menuItem.getFont ();

	  // A new Font is made only when the bold state has to change, so an item that already has the
	  // wanted style keeps its font object.
	  if (isFontBold && !menuItemFont.isBold ())
	  {
		menuItem.setFont (new Font (menuItemFont.getName (), menuItemFont.getStyle () | Font.BOLD, menuItemFont.getSize ()));
	  }
	  else if (!isFontBold && menuItemFont.isBold ())
	  {
		menuItem.setFont (new Font (menuItemFont.getName (), menuItemFont.getStyle () & Font.PLAIN, menuItemFont.getSize ()));
	  }
	}

	/**
	 * sets the icon
	 * 
	 * @param icon the icon
	 */
	public void setIcon (Icon icon)
	{
		putValue (SMALL_ICON, icon);
	}

	/**
	 * sets the name of the button
	 */
	public void setName (String name)
	{
		putValue (NAME, name);
	}

	/**
	 * sets a short description
	 * 
	 * @param name the short description
	 */
	public void setShortDescription (String name)
	{
		putValue (SHORT_DESCRIPTION, name);
	}

}
