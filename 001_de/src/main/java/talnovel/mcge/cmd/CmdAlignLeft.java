package talnovel.mcge.cmd;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import talnovel.mcge.core.JGraphEditor;
import talnovel.mcge.fig.IFigNode;

/**
 * Aligns the left sides of the selected nodes on the left-most one. Locked nodes stay where they are.
 */
public class CmdAlignLeft extends Cmd {

    public CmdAlignLeft(JGraphEditor graphEditor, int size) {
        super(graphEditor, "Align left", getStandardIcon(size, "general/AlignLeft"));
    }

    /** Needs two unlocked nodes at least. */
    protected boolean canDoIt() {
        return getUnlockedSelectedNodes().size() >= 2;
    }

    public void doIt() {
        Vector nodes = getUnlockedSelectedNodes();
        // Starts beyond any real x, so the first node always replaces it.
        int target = Integer.MAX_VALUE;
        for (int i = 0; i < nodes.size(); i++)
            target = Math.min(target, ((IFigNode) nodes.elementAt(i)).getBounds().x);
        Vector locations = new Vector();
        for (int i = 0; i < nodes.size(); i++) {
            Rectangle r = ((IFigNode) nodes.elementAt(i)).getBounds();
            // Only x changes; each node keeps its y.
            locations.addElement(new Point(target, r.y));
        }
        moveNodes(nodes, locations);
    }
}
