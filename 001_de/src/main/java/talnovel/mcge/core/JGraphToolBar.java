package talnovel.mcge.core;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JToolBar;

/**
 * Toolbar of a <code>JGraph</code>: its buttons show the icon of their command, and its
 * name as tool tip.
 */
public class JGraphToolBar extends JToolBar {

    public JGraphToolBar() {
        // Buttons show their border only while the mouse is over them.
        setRollover(true);
    }

    protected JButton createActionComponent(Action a) {
        JButton button = super.createActionComponent(a);
        // A command without an icon shows its name instead.
        button.setHideActionText(a.getValue(Action.SMALL_ICON) != null);
        // The name is the tool tip whether or not an icon is shown.
        button.setToolTipText((String) a.getValue(Action.NAME));
        return button;
    }
}
