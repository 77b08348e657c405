/*
 * Shows a declaration tree model in a scrollable JTree with its root hidden. When the
 * "gUISeSAmDeclaration" property changes, the panel takes the tree model from the new declaration,
 * installs it and expands the rows. One handler takes the tree's mouse events. A left double-click
 * asks the panel action factory manager for the clicked node's property action. A popup trigger
 * shows the manager's popup for the node, or a Refresh menu that reloads the model when no node is
 * under the pointer.
 */
package de.daltalia.ki.gui.mas.model.tree;

import de.daltalia.ki.gui.mas.model.ISeSAmMainDesktopFrame;
import de.daltalia.ki.gui.mas.model.JPanelWithGUISeSAmDeclaration;
import de.daltalia.ki.gui.util.actions.AbstractBoundAction;
import de.daltalia.ki.mas.model.ISeSAmDeclaration;
import de.daltalia.ki.mas.model.tree.ISeSAmDeclarationTreeModel;
import de.daltalia.ki.util.tree.IObjectTreeNode;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.tree.TreePath;

import junit.framework.Assert;

public class SeSAmDeclarationTreePanel extends JPanelWithGUISeSAmDeclaration {
    
	
	/**
	 * This one handler is both the tree's mouse listener and the panel's property listener;
	 * initConnections wires it to both.
	 */
	private final IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private javax.swing.JTree ivjJTree = null;
	
	private ISeSAmDeclarationTreeModel _seSAmDeclarationTreeModel; 
	private ISeSAmMainDesktopFrame     _seSAmMainDesktopFrame;
	
	private final class IvjEventHandler implements java.awt.event.MouseListener, java.beans.PropertyChangeListener {
		public void mouseClicked(java.awt.event.MouseEvent e) {
		    // Only left double-clicks are handled; other clicks pass through unconsumed.
		    if (e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e))
		    {
		        TreePath path = getJTree().getPathForLocation(e.getX(), e.getY());
		        if (path != null)
		        {
		            // Expects every node of the model to be an IObjectTreeNode; actions are looked
		            // up by the node's user object, not by the node.
		            Object object = ((IObjectTreeNode)(path.getLastPathComponent())).getUserObject();
		            if (eventMouseDoubleClicked(object, path))
		            {
		                e.consume();
		                return;
		            }
		        }
		    }
		}
		public void mouseEntered(java.awt.event.MouseEvent e) {}
		public void mouseExited(java.awt.event.MouseEvent e) {}
		/**
		 * The popup is checked on both press and release because platforms differ in which event
		 * counts as the popup trigger.
		 */
		public void mousePressed(java.awt.event.MouseEvent e) {
		    if (e.isPopupTrigger())
		        eventMousePopup(e);
		}
		public void mouseReleased(java.awt.event.MouseEvent e) {
		    if (e.isPopupTrigger())
		        eventMousePopup(e);
		}
		public void propertyChange(java.beans.PropertyChangeEvent evt) {
			if (evt.getPropertyName().equals("gUISeSAmDeclaration"))
			{
				// A null declaration leaves the previously installed model in place.
				if (getGUISeSAmDeclaration() != null)
				{
					setSeSAmDeclarationTreeModel(getGUISeSAmDeclaration().getSeSAmDeclarationTreeModel());
					
					expandFirstCol();
				}
			};
		}
	}

	public SeSAmDeclarationTreePanel() {
		super();
		initialize();
	}
	
	/**
	 * Returns true only when the manager yields a non-null property action. The caller then
	 * consumes the click. Otherwise the tree is left unchanged.
	 */
	protected boolean eventMouseDoubleClicked(Object anObject, TreePath path)
	{
	    if (getGUISeSAmDeclaration() != null && getGUISeSAmDeclaration().getPanelActionFactoryManager().getCanProduceActions(this, anObject))
	    {
	    	final AbstractBoundAction propAction = getGUISeSAmDeclaration().getPanelActionFactoryManager().getPanelActionFactoryFor(this, anObject).getPropertyAction(this, anObject);
	    	if (propAction != null)
	    	{
	    	    // First toggle the expansion state, then run the action later.
	    	    if (getJTree().isExpanded(path))
	    	        getJTree().collapsePath(path);
	    	    else
	    	        getJTree().expandPath(path);
	    	    
	    		// invokeLater runs the action after the current mouse event has been handled and
	    		// consumed.
	    		SwingUtilities.invokeLater(new Runnable()
	    				{
	    					public void run()
	    					{
	    						propAction.doit();
	    					}
	    				});
	    		return true;
	    	}
	    }
	    return false;
	}
	/**
	 * Returns false without showing anything when no declaration is set or the manager cannot
	 * produce actions for the object.
	 */
	protected boolean eventMousePopup(Object anObject, int x, int y)
	{
	    if (getGUISeSAmDeclaration() != null && getGUISeSAmDeclaration().getPanelActionFactoryManager().getCanProduceActions(this, anObject))
	    {
	        getGUISeSAmDeclaration().getPanelActionFactoryManager().createPopup(this, anObject).show(getJTree(), x, y);
	        return true;
	    }
	    return false;
	}
	protected void eventMousePopup(MouseEvent mouseEvent)
	{
		int x = mouseEvent.getX();
		int y = mouseEvent.getY();

	    TreePath path = getJTree().getPathForLocation(x, y);
		if (path != null)
		{
		    Object object = ((IObjectTreeNode)(path.getLastPathComponent())).getUserObject();
		    if (eventMousePopup(object, x, y))
		        mouseEvent.consume();
		}
		else // Refresh, if there is no object that you could click on
		{
            // Reached when the pointer is over no row, such as empty space below the last node.
            JPopupMenu popupComponent = new JPopupMenu();
            popupComponent.add(AbstractBoundAction.createJMenuItem(new AbstractBoundAction("Refresh"){
                public void doit() {
                    getSeSAmDeclarationTreeModel().reload();
                }}, false));
            popupComponent.show(getJTree(), x, y);
		}
	}

	
	/**
	 * Builds the tree once and then keeps it. The root is hidden while root handles stay on, so
	 * top-level children show expand handles. A null transfer handler turns off drag and drop and
	 * clipboard transfers.
	 */
	private javax.swing.JTree getJTree()
	{
		if (ivjJTree == null)
		{
			ivjJTree = new javax.swing.JTree();
			ivjJTree.setName("JTree");
			ivjJTree.setCellRenderer(new SeSAmDeclarationTreeCellRenderer());
			ivjJTree.setShowsRootHandles(true);
			ivjJTree.setLargeModel(true);
			ivjJTree.setBounds(0, 0, 78, 72);
			ivjJTree.setRootVisible(false);
			ivjJTree.setTransferHandler(null);
			ivjJTree.putClientProperty("JTree.lineStyle", "Angled");
			
			// ivjJTree is already assigned here, so this nested call returns the same tree without
			// building another. Registering with ToolTipManager is what makes the renderer's
			// tooltips appear.
			ToolTipManager.sharedInstance().registerComponent(getJTree());
		}
		return ivjJTree;
	}
	
	protected ISeSAmDeclaration getSeSAmDeclaration() {
		if (getGUISeSAmDeclaration() != null)
			return getGUISeSAmDeclaration().getSeSAmDeclaration();
		else
			return null;
	}
	
	public ISeSAmDeclarationTreeModel getSeSAmDeclarationTreeModel()
	{
		return _seSAmDeclarationTreeModel;
	}
	
	public ISeSAmMainDesktopFrame getSeSAmMainDesktopFrame()
	{
		return _seSAmMainDesktopFrame;
	}

	/**
	 * Initializes connections
	 * 
	 */
	private void initConnections() {
		this.addPropertyChangeListener(this.ivjEventHandler);
		
		getJTree().addMouseListener(this.ivjEventHandler);
	}

	/**
	 * The tree must exist before initConnections attaches the handler to it; getJTree creates it
	 * when it is added here.
	 */
	private void initialize() {
		setName("SeSAmDeclarationTreePanel");
		setLayout(new java.awt.BorderLayout());
		setSize(221, 338);
		add(new JScrollPane(getJTree()), "Center");
		
		initConnections();
	}

	public void setSeSAmMainDesktopFrame(ISeSAmMainDesktopFrame newSeSAmMainDesktopFrame)
	{
		// Null is rejected only while Assert.ASSERTION_ON is true; otherwise it is stored as
		// given.
		if (Assert.ASSERTION_ON)
			junit.framework.Assert.assertNotNull(newSeSAmMainDesktopFrame);
		_seSAmMainDesktopFrame = newSeSAmMainDesktopFrame;
	}
	
	/**
	 * Walks from the last row up, because expanding a row inserts rows below it and leaves the
	 * indices above unchanged. With 3 rows it expands rows 2, 1 and 0, so only the rows present at
	 * the start are expanded, one level deep.
	 */
	public void expandFirstCol() {
		for (int i = getJTree().getRowCount() - 1; i >= 0; i--) {
			this.getJTree().expandRow(i);
		}
	}
	
	public void setSeSAmDeclarationTreeModel(ISeSAmDeclarationTreeModel newSeSAmDeclarationTreeModel)
	{
		_seSAmDeclarationTreeModel = newSeSAmDeclarationTreeModel;
		// The JTree repaints from the new model; the stored field is what the Refresh action
		// reloads.
		getJTree().setModel(newSeSAmDeclarationTreeModel);
	}
}
