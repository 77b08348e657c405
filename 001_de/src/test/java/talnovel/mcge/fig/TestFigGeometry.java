package talnovel.mcge.fig;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Arrays;

import junit.framework.TestCase;

import talnovel.mcge.net.DefaultNetGraphModel;
import talnovel.mcge.net.DefaultNetNode;

/**
 * Where edges meet node outlines, and when a control point of an edge is dropped.
 */
public class TestFigGeometry extends TestCase {

    public void testIntersectionWithTheOutline() {
        FigNodePolygon node = new FigNodePolygon(new DefaultNetNode(new DefaultNetGraphModel()), 100, 100, 100, 50);
        // Center (150, 125): toward the right the line leaves through the right side, toward
        // the bottom through the bottom side, shifted when the node is shifted.
        assertEquals(new Point(200, 125), node.intersectWith(new Point(400, 125), 0, 0));
        // Direction (40, 100): the bottom side is 25 below the center, so x moves by 10.
        assertEquals(new Point(160, 150), node.intersectWith(new Point(190, 225), 0, 0));
        // With the shift (10, 10) the center is (160, 135) and the right side is at x = 210.
        assertEquals(new Point(210, 135), node.intersectWith(new Point(400, 135), 10, 10));
    }

    public void testOnlyAStraightInnerControlPointIsDropped() {
        Point a = new Point(0, 0), m = new Point(50, 3), b = new Point(100, 0), bent = new Point(50, 40);
        ArrayList points = new ArrayList(Arrays.asList(new Point[] {a, m, b}));
        // An end point is never dropped.
        assertFalse(AbstractFigEdge.tryToRemoveTheCurrentCtrlPoint(null, a, points));
        // m lies 3 off the line from a to b, so it counts as straight and is dropped.
        assertTrue(AbstractFigEdge.tryToRemoveTheCurrentCtrlPoint(null, m, points));
        assertEquals(Arrays.asList(new Point[] {a, b}), points);
        points.add(1, bent);
        // bent lies 40 off the line and is kept.
        assertFalse(AbstractFigEdge.tryToRemoveTheCurrentCtrlPoint(null, bent, points));
        assertEquals(3, points.size());
    }
}
