package talnovel.mcge.cmd;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import talnovel.mcge.core.JGraphEditor;
import talnovel.mcge.fig.IFigNode;

/**
 * Aligns the vertical centers of the selected nodes on the middle of their bounds. Locked nodes stay where they are.
 */
public class CmdAlignVCenter extends Cmd {

    public CmdAlignVCenter(JGraphEditor graphEditor, int size) {
        super(graphEditor, "Align vertical centers", getStandardIcon(size, "general/AlignJustifyVertical"));
    }

    /** Needs two unlocked nodes at least. */
    protected boolean canDoIt() {
        return getUnlockedSelectedNodes().size() >= 2;
    }

    public void doIt() {
        Vector nodes = getUnlockedSelectedNodes();
        Rectangle all = bounds(nodes);
        // Integer division rounds down; e.g. union y 20, height 101 gives target 70, and a node 30
        // high then gets y 55.
        int target = all.y + all.height / 2;
        Vector locations = new Vector();
        for (int i = 0; i < nodes.size(); i++) {
            Rectangle r = ((IFigNode) nodes.elementAt(i)).getBounds();
            locations.addElement(new Point(r.x, target - r.height / 2));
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
