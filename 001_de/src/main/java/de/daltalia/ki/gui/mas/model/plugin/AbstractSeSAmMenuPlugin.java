/*
 * Base class for menu plugins: createJMenuItemForPlugin builds a JMenuItem, registers this object
 * as its ActionListener and hands the item to the subclass's initMenuItem, so a click reaches
 * actionPerformed and then doit. The host must call setGUISeSAmDeclaration before
 * getSeSAmDeclaration or any openWindow runs, because they use the stored declaration without a
 * null check. Each openWindow overload casts the declaration's frame factory to
 * JInternalFrameFactory and places the panel relative to the component given to setParent.
 */
package de.daltalia.ki.gui.mas.model.plugin;

import de.daltalia.ki.gui.mas.model.IGUISeSAmDeclaration;
import de.daltalia.ki.gui.mas.model.JInternalFrameFactory;
import de.daltalia.ki.mas.model.ISeSAmDeclaration;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRootPane;

public abstract class AbstractSeSAmMenuPlugin implements ISeSAmMenuPlugin, ActionListener {


	private IGUISeSAmDeclaration _guiSeSAmDeclaration;

	private Component _parent;

	/**
	 * Final, so subclasses cannot skip doit when they react to the menu item.
	 */
	public final void actionPerformed(ActionEvent e) {
		this.doit();
	}

	public void setGUISeSAmDeclaration(IGUISeSAmDeclaration guiSeSAmDeclaration) {
		_guiSeSAmDeclaration = guiSeSAmDeclaration;
	}

	public void setParent(Component parent) {
		_parent = parent;
	}

	public Component getParent() {
		return _parent;
	}

	public abstract void doit();

	public JMenuItem createJMenuItemForPlugin() {
		JMenuItem item = new JMenuItem();

		// The listener is added before initMenuItem, so any listener the subclass adds runs in
		// addition to this one.
		item.addActionListener(this);

		initMenuItem(item);

		return item;
	}

	public abstract void initMenuItem(JMenuItem item);

	public ISeSAmDeclaration getSeSAmDeclaration() {
		return _guiSeSAmDeclaration.getSeSAmDeclaration();
	}

	public IGUISeSAmDeclaration getGUISeSAmDeclaration() {
		return _guiSeSAmDeclaration;
	}

	protected JInternalFrame openWindow(JPanel panel, String title) {
		return ((JInternalFrameFactory) getGUISeSAmDeclaration().getFrameFactory()).addInternalFrame(this.getParent(), title, panel, true, 2);
	}


	/**
	 * With closeWindow true the call matches the two-argument overload; false passes 0 where that
	 * overload passes 2.
	 */
	protected JInternalFrame openWindow(JPanel panel, String title, boolean closeWindow) {
		if (closeWindow) {
			return ((JInternalFrameFactory) getGUISeSAmDeclaration().getFrameFactory()).addInternalFrame(this.getParent(), title, panel, true, 2);
		} else {
			return ((JInternalFrameFactory) getGUISeSAmDeclaration().getFrameFactory()).addInternalFrame(this.getParent(), title, panel, true, 0);
		}
	}

	protected JRootPane openWindow(JPanel panel, String title, Runnable windowClosingFunction ) {
		return ((JInternalFrameFactory)getGUISeSAmDeclaration().getFrameFactory()).addPanel(this.getParent(), title, panel, true, 2, windowClosingFunction);
	}

}
