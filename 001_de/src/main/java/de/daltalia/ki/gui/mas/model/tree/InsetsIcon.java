/*
 * Wraps another icon in empty margins. The reported size is the inner icon's size plus the insets,
 * and painting shifts the inner icon right by the left inset and down by the top inset. Null
 * insets count as zero on every side.
 */
package de.daltalia.ki.gui.mas.model.tree;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.Icon;

public class InsetsIcon implements Icon {
	
	private final Icon _icon;
	
	private Insets _insets = null;
	
	/**
	 * Leaves the insets null, so the wrapper reports exactly the inner icon's size.
	 */
	public InsetsIcon(Icon icon) {
		_icon = icon;
	}
	
	public InsetsIcon(Icon icon, int border) {
		this(icon, new Insets(border, border, border, border));
	}
	
	public InsetsIcon(Icon icon, Insets border) {
		_icon = icon;
		
		setInsets(border);
	}
	
	public Insets getInsets() {
		return _insets;
	}
	
	public void setInsets(Insets newInsets) {
		_insets = newInsets;
	}
	
	public int getIconHeight() {
		// For example, top 2, bottom 3 and an inner height of 16 give 21.
		return getTop() + _icon.getIconHeight() + getBottom();
	}
	
	public int getIconWidth() {
		return getLeft() + _icon.getIconWidth() + getRight();
	}
	
	public void paintIcon(Component c, Graphics g, int x, int y) {
		_icon.paintIcon(c, g, x + getLeft(), y + getTop());
	}
	
	private int getBottom() {
		return getInsets() == null ? 0 : getInsets().bottom;
	}
	
	private int getLeft() {
		return getInsets() == null ? 0 : getInsets().left;
	}
	
	private int getRight() {
		return getInsets() == null ? 0 : getInsets().right;
	}
	
	private int getTop() {
		return getInsets() == null ? 0 : getInsets().top;
	}
}
