package talnovel.mcge.cmd;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import talnovel.mcge.core.JGraphEditor;
import talnovel.mcge.fig.IFigNode;

/**
 * Aligns the horizontal centers of the selected nodes on the center of their bounds. Locked nodes stay where they are.
 */
public class CmdAlignHCenter extends Cmd {

    public CmdAlignHCenter(JGraphEditor graphEditor, int size) {
        super(graphEditor, "Align horizontal centers", getStandardIcon(size, "general/AlignCenter"));
    }

    /** Needs two unlocked nodes at least. */
    protected boolean canDoIt() {
        return getUnlockedSelectedNodes().size() >= 2;
    }

    public void doIt() {
        Vector nodes = getUnlockedSelectedNodes();
        // The target is the center of the union of all the bounds, not the center of any one node.
        Rectangle all = bounds(nodes);
        // Integer division rounds down; e.g. union x 10, width 101 gives target 60, and a node 30
        // wide then gets x 45.
        int target = all.x + all.width / 2;
        Vector locations = new Vector();
        for (int i = 0; i < nodes.size(); i++) {
            Rectangle r = ((IFigNode) nodes.elementAt(i)).getBounds();
            locations.addElement(new Point(target - r.width / 2, r.y));
        }
        moveNodes(nodes, locations);
    }

    private static Rectangle bounds(Vector nodes) {
        // Expects at least one node, as elementAt(0) throws on an empty vector.
        Rectangle all = ((IFigNode) nodes.elementAt(0)).getBounds();
        for (int i = 1; i < nodes.size(); i++)
            all.add(((IFigNode) nodes.elementAt(i)).getBounds());
        return all;
    }
}
