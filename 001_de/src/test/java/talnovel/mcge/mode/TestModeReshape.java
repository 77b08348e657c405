package talnovel.mcge.mode;

import java.awt.Rectangle;

import junit.framework.TestCase;

/**
 * The bounds a node gets when one of its handles is dragged.
 */
public class TestModeReshape extends TestCase {

    public void testHandlesMoveTheirSidesButKeepAMinimumSize() {
        Rectangle r = new Rectangle(100, 100, 100, 50);
        // Top left handle: the left and top sides move.
        assertEquals(new Rectangle(90, 80, 110, 70), ModeReshape.resize(r, 0, -10, -20));
        // Right handle dragged far to the left: the node keeps the minimum width.
        assertEquals(new Rectangle(100, 100, ModeReshape.MIN_SIZE, 50), ModeReshape.resize(r, 3, -500, 40));
    }
}
