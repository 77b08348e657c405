package talnovel.mcge.fig;

import java.awt.Graphics2D;
import java.awt.Point;

import javax.swing.JPopupMenu;

import talnovel.mcge.core.JGraph;
import talnovel.mcge.util.prefs.Prefs;

/**
 * A figure held by a layer: it can be hit by the mouse, selected, locked and moved.
 */
public interface IFigLayered extends IFig {

    /**
     * Tests whether the point hits the figure.
     * @param p a point relative to the location of the figure.
     */
    public boolean hit(Point p, Prefs prefs);

    /**
     * ModeSelect reads this to decide whether a press replaces the selection, and ModeReshape only
     * changes control points of selected edges.
     */
    public boolean isSelected();

    public void setSelected(boolean selected);

    /** A locked figure can be neither moved nor reshaped nor deleted. */
    public boolean isLocked();

    /**
     * A locked figure starts no ModeMove in ModeSelect, and ModeReshape neither resizes it nor
     * changes its control points.
     */
    public void setLocked(boolean locked);

    /** Tells whether the figure can be dragged on its own. */
    public boolean isMovable();

    /** Paints the figure moved by (dx, dy), as a shadow while it is being dragged. */
    public void paintShadow(Graphics2D g2d, int dx, int dy, Prefs prefs);

    /**
     * Returns the popup menu of the figure.
     * @param forOnlyOneFig true if this figure is the only one selected.
     */
    public JPopupMenu getPopupMenu(JGraph graph, boolean forOnlyOneFig);

    /**
     * Edits the properties of the figure, e.g. on a double click.
     * @return true if the figure has something to edit.
     */
    public boolean editProperties(JGraph graph);

    /** Drops any temporary state of the figure. */
    public void cleanUp();
}
