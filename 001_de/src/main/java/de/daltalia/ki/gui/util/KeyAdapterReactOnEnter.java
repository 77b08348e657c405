/*
 * Key listener that moves focus off the given formatted text field to the next component when the
 * Enter key is released.
 */
package de.daltalia.ki.gui.util;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JFormattedTextField;

public class KeyAdapterReactOnEnter
	extends KeyAdapter
{
	private final JFormattedTextField _field;
	
	public KeyAdapterReactOnEnter (JFormattedTextField field)
	{
		_field = field;
		
		return;
	}
	
	public void keyReleased (KeyEvent e)
	{
		if (e.getKeyCode() == KeyEvent.VK_ENTER)
		{
			// We're done
			_field.transferFocus();
		}
		
		return;
	}

}
