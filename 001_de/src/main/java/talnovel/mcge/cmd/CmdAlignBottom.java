package talnovel.mcge.cmd;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import talnovel.mcge.core.JGraphEditor;
import talnovel.mcge.fig.IFigNode;

/**
 * Aligns the bottoms of the selected nodes on the bottom-most one. Locked nodes stay where they are.
 */
public class CmdAlignBottom extends Cmd {

    public CmdAlignBottom(JGraphEditor graphEditor, int size) {
        super(graphEditor, "Align bottom", getStandardIcon(size, "general/AlignBottom"));
    }

    /** Needs two unlocked nodes at least. */
    protected boolean canDoIt() {
        return getUnlockedSelectedNodes().size() >= 2;
    }

    public void doIt() {
        Vector nodes = getUnlockedSelectedNodes();
        // Starts below any real bottom, so the first node always replaces it.
        int target = Integer.MIN_VALUE;
        for (int i = 0; i < nodes.size(); i++) {
            Rectangle b = ((IFigNode) nodes.elementAt(i)).getBounds();
            target = Math.max(target, b.y + b.height);
        }
        Vector locations = new Vector();
        for (int i = 0; i < nodes.size(); i++) {
            Rectangle r = ((IFigNode) nodes.elementAt(i)).getBounds();
            // Only y changes; e.g. target 200 and height 50 give y 150, so every bottom lands on
            // 200.
            locations.addElement(new Point(r.x, target - r.height));
        }
        moveNodes(nodes, locations);
    }
}
