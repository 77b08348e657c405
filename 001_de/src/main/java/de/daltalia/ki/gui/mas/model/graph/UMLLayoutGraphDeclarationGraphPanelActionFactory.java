package de.daltalia.ki.gui.mas.model.graph;

import de.daltalia.ki.gui.mas.model.DefaultDeclarationPanelActionFactory;
import de.daltalia.ki.gui.mas.model.IGUISeSAmDeclaration;
import de.daltalia.ki.gui.mas.util.declaration.IDeclarationPanel;
import de.daltalia.ki.gui.mas.util.declaration.IDeclarationPanelFactory;
import de.daltalia.ki.gui.util.JDisposeablePanel;
import de.daltalia.ki.gui.util.actions.AbstractBoundAction;
import de.daltalia.ki.mas.model.graph.UMLLayoutGraphDeclaration;
import de.daltalia.ki.mas.util.declaration.IDeclaration;

import java.awt.Container;

import javax.swing.Icon;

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
        return new UMLLayoutGraphDeclarationAction(parent, anObject, getDeclarationPanelFactory(parent, anObject),
        		getGUISeSAmDeclaration());
    }
    
	/** returns a factory for a PanelDeclaration which is able to create a Panel to show and edit the declaration.
	 * 
	 */
    public IDeclarationPanelFactory getDeclarationPanelFactory (Container parent, IDeclaration anDeclaration) {
    	return new IDeclarationPanelFactory() {
    		public IDeclarationPanel createDeclarationPanel(IDeclaration declaration) {
    			return new UMLLayoutGraphDeclarationGraphPanel();
    		}
    		public String getDeclarationTitle(IDeclaration declaration) {
    			return declaration.getName();
    		}
    		public Icon getIcon(IDeclaration declaration) {
    			return null;
    		}
    		public boolean getCanProducePanels(Container parent, Object anObject) {
    			return anObject instanceof UMLLayoutGraphDeclaration;
    		}
    		public JDisposeablePanel createObjectPanel(Object object) {
    			return null;
    		}
    		public String getObjectTitle(Object object) {
    			return null;
    		}
    	};
    }
}
