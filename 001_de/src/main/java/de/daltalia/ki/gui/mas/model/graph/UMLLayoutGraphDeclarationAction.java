package de.daltalia.ki.gui.mas.model.graph;

import de.daltalia.ki.gui.mas.model.GUISeSAmDeclaration;
import de.daltalia.ki.gui.mas.model.IGUISeSAmDeclaration;
import de.daltalia.ki.gui.mas.util.declaration.IDeclarationPanelFactory;
import de.daltalia.ki.gui.util.actions.AbstractBoundAction;
import de.daltalia.ki.mas.util.declaration.IDeclaration;

import java.awt.Container;

/** Class used to implement actions for UMLLayoutGraphs.
 *
 */
public class UMLLayoutGraphDeclarationAction extends AbstractBoundAction {

	private final Container _parent;
	private final IDeclaration _declaration;
	private final IDeclarationPanelFactory _declarationPanelFactory;
	private final IGUISeSAmDeclaration _guiSeSAmDeclaration;

	/** Names the action and keeps the declaration whose graph panel doit opens.
	 * 
	 */
    public UMLLayoutGraphDeclarationAction(Container parent, IDeclaration declaration,
    		IDeclarationPanelFactory declarationPanelFactory, IGUISeSAmDeclaration guiSeSAmDeclaration) {
        // The name is passed to the superclass.
        super("UMLGraphLayout");
        _parent = parent;
        _declaration = declaration;
        _declarationPanelFactory = declarationPanelFactory;
        _guiSeSAmDeclaration = guiSeSAmDeclaration;
    }
    
	/** Opens the graph panel of the declaration, which lays out the graph.
	 * 
	 */
    public void doit() {
    	GUISeSAmDeclaration.getDeclarationFrameFactory(_guiSeSAmDeclaration).addPanel(_parent, _declaration,
    			_declarationPanelFactory, true, false);
    }
}
