/*
 * Swing action that, when run, opens a panel for one fixed declaration through the declaration
 * frame factory of a GUI declaration supplied by a subclass. Everything needed for the panel is
 * captured at construction; only the GUI declaration is looked up when the action runs. The
 * shorter constructors default both the frame-shown and the OK/Cancel flags to true.
 */
package de.daltalia.ki.gui.mas.model;

import de.daltalia.ki.gui.mas.util.declaration.IDeclarationPanelFactory;
import de.daltalia.ki.gui.util.actions.AbstractBoundAction;
import de.daltalia.ki.mas.util.declaration.IDeclaration;

import java.awt.Container;

import javax.swing.Icon;

public abstract class AbstractDeclarationPanelAction extends AbstractBoundAction {

    private final IDeclaration _declaration;
    private final IDeclarationPanelFactory _declarationPanelFactory;
    private final Container _parent;
    private final boolean _shouldTheFrameBeShown;
    private final boolean _shouldUseOkCancelDeclarationPanel;

    public AbstractDeclarationPanelAction(Container parent, String name, Icon icon,
            IDeclaration declaration, IDeclarationPanelFactory declarationPanelFactory) {
        this(parent, name, icon, declaration, declarationPanelFactory, true);
    }

    public AbstractDeclarationPanelAction(Container parent, String name, Icon icon,
            IDeclaration declaration, IDeclarationPanelFactory declarationPanelFactory, boolean shouldUseOkCancelDeclarationPanel) {
        // Passes true for shouldTheFrameBeShown.
        this(parent, name, icon, declaration, declarationPanelFactory, true, shouldUseOkCancelDeclarationPanel);
    }

    public AbstractDeclarationPanelAction(Container parent, String name, Icon icon,
            IDeclaration declaration, IDeclarationPanelFactory declarationPanelFactory, boolean shouldTheFrameBeShown, boolean shouldUseOkCancelDeclarationPanel) {
        super(name, icon);
        _parent = parent;
        _declaration = declaration;
        _declarationPanelFactory = declarationPanelFactory;
        _shouldTheFrameBeShown = shouldTheFrameBeShown;
        _shouldUseOkCancelDeclarationPanel = shouldUseOkCancelDeclarationPanel;
    }

    /**
     * Resolves the frame factory from getGUISeSAmDeclaration() on each call, so the subclass must
     * return a usable GUI declaration by the time the action fires.
     */
    public void doit() {
        GUISeSAmDeclaration.getDeclarationFrameFactory(getGUISeSAmDeclaration()).addPanel(_parent, _declaration,
                _declarationPanelFactory, _shouldTheFrameBeShown, _shouldUseOkCancelDeclarationPanel);
    }

    public abstract IGUISeSAmDeclaration getGUISeSAmDeclaration();
}
