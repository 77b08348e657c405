package talnovel.mcge.cmd;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import talnovel.mcge.core.JGraphEditor;
import talnovel.mcge.fig.IFigNode;

/**
 * Aligns the right sides of the selected nodes on the right-most one. Locked nodes stay where they are.
 */
public class CmdAlignRight extends Cmd {

    public CmdAlignRight(JGraphEditor graphEditor, int size) {
        super(graphEditor, "Align right", getStandardIcon(size, "general/AlignRight"));
    }

    /** Needs two unlocked nodes at least. */
    protected boolean canDoIt() {
        return getUnlockedSelectedNodes().size() >= 2;
    }

    public void doIt() {
        Vector nodes = getUnlockedSelectedNodes();
        int target = Integer.MIN_VALUE;
        for (int i = 0; i < nodes.size(); i++) {
            Rectangle b = ((IFigNode) nodes.elementAt(i)).getBounds();
            // A right side is x + width; e.g. x 100, width 80 gives 180.
            target = Math.max(target, b.x + b.width);
        }
        Vector locations = new Vector();
        for (int i = 0; i < nodes.size(); i++) {
            Rectangle r = ((IFigNode) nodes.elementAt(i)).getBounds();
            // Only x changes; e.g. target 300 and width 80 give x 220, so every right side lands
            // on 300.
            locations.addElement(new Point(target - r.width, r.y));
        }
        moveNodes(nodes, locations);
    }
}
