package de.daltalia.ki.gui.mas.model.graph;

import de.daltalia.ki.gui.util.actions.AbstractBoundAction;

/** Class used to implement actions for UMLLayoutGraphs.
 *
 */
public class UMLLayoutGraphDeclarationAction extends AbstractBoundAction {

	/** Default construcotr used to name the action.
	 * 
	 */
    public UMLLayoutGraphDeclarationAction() {
        // The name is passed to the superclass. doit is empty, so running the action changes
        // nothing.
        super("UMLGraphLayout");
    }
    
	/** Does nothing at the moment.
	 * 
	 */
    public void doit() {
    }
}
