package de.daltalia.ki.gui.mas.model.graph;

import de.daltalia.ki.gui.mas.model.IGUISeSAmDeclaration;
import de.daltalia.ki.gui.mas.util.declaration.AbstractDeclarationPanel;
import de.daltalia.ki.mas.util.declaration.IDeclaration;

import talnovel.mcge.net.INetGraphModel;

/** Class used to display and edit UMLLayout-Declarations.
 *
 */
public class UMLLayoutGraphDeclarationGraphPanel extends AbstractDeclarationPanel {

	/** Editor used to display and edit.
	 * 
	 */
    UMLLayoutGraphEditor _editor = new UMLLayoutGraphEditor();

	/** Constructor used to create a Panel containing the editor.
	 * 
	 */
    public UMLLayoutGraphDeclarationGraphPanel() {
        add(_editor);
    }
    
    public IDeclaration getDeclaration() {
        // The cast relies on UMLLayoutGraphEditor.makeGraph creating a UMLLayoutGraph.
        return ((UMLLayoutGraph)_editor.getGraph()).getUMLLayoutGraphDeclaration();
    }

	/** Sets a new Declaration
	 * 
	 * @param newDecl to be set, must be instance of UMLLayoutGraphDeclaration 
	 *
	 */
    public void setDeclaration(IDeclaration newDecl) {
	    // The cast fails for non-graph declarations, and RubberGraph rejects other model types. A
	    // new non-null model rebuilds the brain and restarts the layout.
	    _editor.getGraph().setNetGraphModel((INetGraphModel)newDecl);
	    // A full repaint also triggers the first rubberize step.
	    _editor.getGraph().damagedAll();
    }

	/**
	 * 
	 * @param guiSeSAmDeclaration Parent Declaration
	 */
	public void setGUISeSAmDeclaration(IGUISeSAmDeclaration guiSeSAmDeclaration) {
        ((UMLLayoutGraph)_editor.getGraph()).setGUISeSAmDeclaration(guiSeSAmDeclaration);
    }
}
