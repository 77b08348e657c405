/*
 * Shows a list of icons as one icon, laid out in a row (the default) or a column with a gap
 * (default 1) between neighbours. Size and painting walk the list in order on every call. Every
 * element must be an Icon, or the casts fail.
 */
package de.daltalia.ki.gui.mas.model.tree;

import de.daltalia.ki.util.collection.CollectionsHelper;

import java.awt.Component;
import java.awt.Graphics;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;

public class ManyIconsAsOneIcon implements Icon {
	
	private final List _iconList;
	
	private int _gap = 1;
	
	private boolean _horizontal = true;
	
	public ManyIconsAsOneIcon(List iconList) {
		_iconList = iconList;
	}
	
	public ManyIconsAsOneIcon(Icon iconA, Icon iconB) {
		this(CollectionsHelper.createList(iconA, iconB));
	}
	
	public int getGap() {
		return _gap;
	}
	
	public void setGap(int newGap) {
		_gap = newGap;
	}
	
	public boolean isHorizontal() {
		return _horizontal;
	}
	
	public void setHorizontal(boolean newHorizontal) {
		_horizontal = newHorizontal;
	}
	
	/**
	 * In a row the height is the tallest icon. In a column it is the sum plus the gaps: 16 and 20
	 * with gap 1 give 37. An empty list gives 0.
	 */
	public int getIconHeight() {
		int height = 0;
		
		Iterator it = _iconList.iterator();
		
		if(isHorizontal()) {
			while(it.hasNext()) {
				Icon currIcon = (Icon)it.next();
				
				height = Math.max(currIcon.getIconHeight(), height);
			}
		}
		else {
			while(it.hasNext()) {
				Icon currIcon = (Icon)it.next();
				
				height += currIcon.getIconHeight();
				
				// A gap is added only when another icon follows, so n icons have n-1 gaps.
				if(it.hasNext()) height += getGap();
			}
		}
		
		return height;
	}
	
	/**
	 * Mirrors getIconHeight with the axes swapped: a column uses the widest icon, and a row sums
	 * the widths and gaps.
	 */
	public int getIconWidth() {
		int width = 0;
		
		Iterator it = _iconList.iterator();
		
		if(!isHorizontal()) {
			while(it.hasNext()) {
				Icon currIcon = (Icon)it.next();
				
				width = Math.max(currIcon.getIconWidth(), width);
			}
		}
		else {
			while(it.hasNext()) {
				Icon currIcon = (Icon)it.next();
				
				width += currIcon.getIconWidth();
				
				if(it.hasNext()) width += getGap();
			}
		}
		
		return width;
	}
	
	/**
	 * Each icon is painted at a running offset that moves by its own extent plus the gap. The
	 * other coordinate stays at x or y, so icons line up at the top edge in a row or the left edge
	 * in a column.
	 */
	public void paintIcon(Component c, Graphics g, int x, int y) {
		int currX = x;
		int currY = y;
		
		Iterator it = _iconList.iterator();
		
		while(it.hasNext()) {
			Icon currIcon = (Icon)it.next();
			
			currIcon.paintIcon(c, g, currX, currY);
			
			if(_horizontal) {
				currX += currIcon.getIconWidth();
				
				if(it.hasNext()) currX += getGap();
			}
			else {
				currY += currIcon.getIconHeight();
				
				if(it.hasNext()) currY += getGap();
			}
		}
	}
}
