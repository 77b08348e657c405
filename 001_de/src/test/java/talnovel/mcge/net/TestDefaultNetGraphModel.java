/*
 * Tests that removing a node from the default graph model also removes the edges at that node, and
 * the order in which listeners hear of it. Three nodes are joined in a cycle a→b→c→a, and then b
 * is removed. The recorded events show the edge removals arriving before the node removal.
 * Afterwards only the edge c→a is left, and node a no longer lists its outgoing edge to b.
 */
package talnovel.mcge.net;

import java.util.Vector;

import junit.framework.TestCase;

/**
 * The default graph model: the edges of a node, and the removal of a node with its edges.
 */
public class TestDefaultNetGraphModel extends TestCase {

    /**
     * Minimal edge with fixed ends; the model learns the endpoints only through these two getters.
     */
    private static class Edge implements INetEdge {
        private final INetNode _begin, _end;

        Edge(INetNode begin, INetNode end) {
            _begin = begin;
            _end = end;
        }

        public INetNode getBeginNode() {
            return _begin;
        }

        public INetNode getEndNode() {
            return _end;
        }
    }

    public void testRemovingANodeRemovesItsEdgesFirst() {
        DefaultNetGraphModel model = new DefaultNetGraphModel();
        DefaultNetNode a = new DefaultNetNode(model);
        DefaultNetNode b = new DefaultNetNode(model);
        DefaultNetNode c = new DefaultNetNode(model);
        model.addNode(a);
        model.addNode(b);
        model.addNode(c);
        Edge ab = new Edge(a, b);
        Edge bc = new Edge(b, c);
        Edge ca = new Edge(c, a);
        model.addEdge(ab);
        model.addEdge(bc);
        model.addEdge(ca);
        // Edge ab is b's only incoming edge and bc its only outgoing one, so the first element of
        // each iterator has to be that edge.
        assertSame(ab, b.getIncomingNodeEdges().next());
        assertSame(bc, b.getOutgoingNodeEdges().next());

        final Vector events = new Vector();
        model.addNetGraphModelChangedListener(new NetGraphModelChangedListener() {
            public void addedNode(NetGraphModelChangedEvent e) {
                events.add("+" + e.getNetNode());
            }
            public void removedNode(NetGraphModelChangedEvent e) {
                events.add("-node");
            }
            public void addedEdge(NetGraphModelChangedEvent e) {
                events.add("+" + e.getNetEdge());
            }
            public void removedEdge(NetGraphModelChangedEvent e) {
                // Any edge other than ab is recorded as "-bc", so a removal of ca would also show
                // up as "-bc"; the number of entries in the expected string is what shows that
                // only two edges went.
                events.add(e.getNetEdge() == ab ? "-ab" : "-bc");
            }
        });
        model.removeNode(b);
        // Pins the order: both edges of b are reported, ab before bc, and only then the node
        // itself.
        assertEquals("[-ab, -bc, -node]", events.toString());
        assertSame(ca, model.getEdges().next());
        // The edge ab was a's only outgoing edge, so removing b must also unlink it from a's own
        // edge list.
        assertFalse(a.getOutgoingNodeEdges().hasNext());
    }
}
