package de.daltalia.ki.gui.mas.model.graph;

import de.daltalia.ki.gui.mas.model.DefaultDeclarationPanelActionFactory;
import de.daltalia.ki.gui.mas.model.IGUISeSAmDeclaration;
import de.daltalia.ki.gui.mas.util.declaration.IDeclarationPanelFactory;
import de.daltalia.ki.gui.util.actions.AbstractBoundAction;
import de.daltalia.ki.mas.model.graph.UMLLayoutGraphDeclaration;
import de.daltalia.ki.mas.util.declaration.IDeclaration;

import java.awt.Container;

/** Factory containing the defined actions.
 *
 */
public class UMLLayoutGraphDeclarationGraphPanelActionFactory extends DefaultDeclarationPanelActionFactory {
	
	/** Creates the factory for the given declaration.
	 * 
	 */
    public UMLLayoutGraphDeclarationGraphPanelActionFactory (IGUISeSAmDeclaration declaration) {
        super(declaration);
    }

	/** Test if the actions contained canb produce a Declaration with the correct type of objects.
	 * 
	 */
    public boolean getCanProduceDeclarationActions (Container parent, IDeclaration anObject) {
        // Only UMLLayoutGraphDeclaration instances qualify. A null declaration yields false.
        return (anObject instanceof UMLLayoutGraphDeclaration);
    }

	/** returns an Action for the given combination of panel and declaration.
	 * 
	 */
    public AbstractBoundAction getPropertyDeclarationAction (Container parent, IDeclaration anObject) {
        // No property action exists, so callers always receive null and must handle it.
        return null;
    }
    
	/** returns a factory for a PanelDeclaration which is able to create a Panel to show and edit the declaration.
	 * 
	 */
    public IDeclarationPanelFactory getDeclarationPanelFactory (Container parent, IDeclaration anDeclaration) {
    	// Always null: this factory provides no panel factory, so callers must handle null.
    	return null;
    }
}
