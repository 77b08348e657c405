package de.daltalia.ki.schedul.application.carpool.gui;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.JTable;

/**
 * An icon, that provides a dynamical graphical-symbol for JTables, scaled to the column width and row height.
 */

public class CellIcon extends ImageIcon {
    private JTable table;

    private int column;

    public CellIcon(JTable table, int column, String filename) {
	super(filename);
	this.table = table;
	this.column = column;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
	// The image is drawn at the graphics origin, not at x and y. It is stretched to the current
	// column width and row height on every paint, so it follows column resizing.
	g.drawImage(getImage(), 0, 0, table.getColumnModel().getColumn(column).getWidth(), table.getRowHeight(), c);
    }

}
