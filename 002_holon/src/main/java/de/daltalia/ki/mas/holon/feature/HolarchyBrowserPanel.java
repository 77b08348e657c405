/*
 * Shows a world's holon objects as a list, a graph and two info panels, and lets a user jump
 * between them. refresh copies the world's objects into one snapshot that feeds the list panel and
 * the graph, and backs the name lookup for graph cells. Picking an entry in the list loads that
 * object's head and subholon features into the info panels. Double-clicks in the graph or the head
 * panel's agent list, and the subholon head button, all go through setSelectedItemInHolonPanel, so
 * the list's selection listener does the rest.
 */
package de.daltalia.ki.mas.holon.feature;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.daltalia.ki.gui.mas.model.AbstractObjectFeaturePanel;
import de.daltalia.ki.gui.mas.model.IGUISeSAmDeclaration;
import de.daltalia.ki.mas.basics.feature.IObjectFeature;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.entity.object.world.IWorld;
import de.daltalia.ki.mas.holon.feature.gui.components.HolonGroupPanel;
import de.daltalia.ki.mas.holon.feature.gui.components.JHolarchyGraph;
import de.daltalia.ki.mas.holon.feature.gui.components.JInfoSelectionPanel;
import de.daltalia.ki.util.Info6Assert;
import de.daltalia.ki.util.collection.CollectionsHelper;
import de.daltalia.ki.util.functions.IDoitFunction;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jgraph.graph.DefaultEdge;
import org.jgraph.graph.DefaultGraphCell;

/**
 * Browser to walk through the generated (multilevel) hierachies of holons.
 */

public class HolarchyBrowserPanel extends AbstractObjectFeaturePanel 
{
	private	HolonGroupPanel 	_holonDeclarationListPanel;
	/**
	 * Snapshot of the world's objects from the last refresh; it is null until refresh runs, and
	 * the graph double-click lookup reads it.
	 */
	private List				_list;
	private HeadholonObjectFeaturePanel _headholonPanel;
	private SubholonObjectFeaturePanel _subholonPanel;
	private JHolarchyGraph		_holarchyGraph;
	private JInfoSelectionPanel	_infoSelPanel;
	/**
	 * Last object whose features were loaded into the info panels; it is compared by reference, so
	 * selecting the same object again does not reload them.
	 */
	private IObject				_oldSelection;

	/**
	 * Updates the available entries in the holon list and the graph.
	 */	
	public void refresh()
	{
		// The world's object iterator is copied into a new list, so the list panel, the graph and
		// findEntryInDataFittingName all work on the same snapshot.
		setData(CollectionsHelper.asArrayList(getWorld().getAllObjects(true, true)));
		getHolonsList().updateData(getData());
		getHolonsList().refresh();

		getHolarchyGraph().refresh(getData());
	}
	
	private List getData() 
	{
		return _list;
	}
	
	private void setData(List list) 
	{
		_list = list;
	}
	
	protected IWorld getWorld()
	{
		return
			((HolonAdminObjectFeature)getObjectFeature()).getWorld();
	}
	
	
/* Constructors	
 ********************************************/

	public HolarchyBrowserPanel(IObjectFeature feature) 
	{
		// The feature is set before initialize, because building the holon list reads the world
		// from this feature.
		setObjectFeature(feature);

		initialize();
	}
	
	@Override
	public void setGUISeSAmDeclaration(IGUISeSAmDeclaration seSAmDeclaration) 
	{
		super.setGUISeSAmDeclaration(seSAmDeclaration);
		
		// The declaration is forwarded to the list and both info panels, which initialize has
		// already built.
		getHolonsList().setGUISeSAmDeclaration(seSAmDeclaration);
		getInfoForHeadHolon().setGUISeSAmDeclaration(seSAmDeclaration);
		getInfoForSubHolon().setGUISeSAmDeclaration(seSAmDeclaration);
	}
		
/* Layout Methods	
 ********************************************/

	protected HolonAdminObjectFeature getHolonAdminObjectFeature()
	{
		return (HolonAdminObjectFeature) getObjectFeature();
	}
		
	private void initialize() 
	{
		JSplitPane	parentPane =
						new JSplitPane();
		parentPane.setOneTouchExpandable(true);
		parentPane.setLeftComponent(getHolonsList());

		// One column; rows 1, 3 and 5 hold the selection panel, the subholon info and the head
		// info, with 4dlu gaps between them, and only the last row grows.
		FormLayout 	layout =
						new FormLayout("pref:grow", "pref, 4dlu, default, 4dlu, default:grow");
		JPanel		panel =
						new JPanel();
		PanelBuilder	builder =
							new PanelBuilder(layout, panel);
		CellConstraints cc =
							new CellConstraints();
		
		builder.add(getInfoSelectionPanel(), cc.xy(1,1));
		builder.add(getInfoForSubHolon(), cc.xy(1,3));
		builder.add(getInfoForHeadHolon(), cc.xy(1,5));

		JScrollPane		scroll =
						new JScrollPane(getHolarchyGraph());

		JSplitPane	pane2 =
						new JSplitPane();
		pane2.setOneTouchExpandable(true);
		pane2.setOrientation(JSplitPane.VERTICAL_SPLIT);
		pane2.setTopComponent(builder.getPanel());
		pane2.setBottomComponent(scroll);
		pane2.setDividerLocation(0.6);
		
		JScrollPane	scroll2 =
						new JScrollPane(pane2);

		parentPane.setRightComponent(scroll2);
		// A ratio of 1.0 asks for the divider at the far right edge, giving the list the full
		// width.
		parentPane.setDividerLocation(1.0);
		
		add(parentPane);
	}
	
	
	
	private MyFeaturePanel getInfoForHeadHolon() 
	{
		if (_headholonPanel == null) 
		{
			_headholonPanel =
				new HeadholonObjectFeaturePanel();

			_headholonPanel.addAgentsWithRoleListMouseListener
				(new MouseAdapter()
				{
					@Override
					public void mouseClicked(MouseEvent e) 
					{
						// On a double-click, the agent selected in the head panel's list is
						// unwrapped from its list wrapper and selected in the holon list.
						if (e.getClickCount() == 2)
						{
							setSelectedItemInHolonPanel
								(((SimObjectListWrapper)((JList)e.getSource()).getSelectedValue()).getObject());
						}
					}
				}
				);

			_headholonPanel.setBorder(BorderFactory.createTitledBorder("Info on HeadHolon"));
			_headholonPanel.setShowStructButtonEdits(false);
		}
		return (_headholonPanel);
	}

	protected void resetHolonsList()
	{
		getInfoSelectionPanel().setLevel("All levels");
		getHolonsList().refresh();
	}
	
	private MyFeaturePanel getInfoForSubHolon() 
	{
		if (_subholonPanel == null) 
		{
			_subholonPanel =
				new SubholonObjectFeaturePanel();

			_subholonPanel.setHeadButtonDoitFunction
				(new IDoitFunction()
				{
					public void doit(Object args) 
						throws Exception 
					{
						setSelectedItemInHolonPanel(args);
					}
				}
				);

			_subholonPanel.setBorder(BorderFactory.createTitledBorder("Info on SubHolon"));
		}
		return (_subholonPanel);
	}

	@Override
	public void dispose()
	{
		super.dispose();

		getHolonsList().dispose();
	}
	
	private JHolarchyGraph getHolarchyGraph()
	{
		if (_holarchyGraph == null)
		{
			_holarchyGraph =
				new JHolarchyGraph();
				
			_holarchyGraph.getJGraph().addMouseListener
			(new MouseAdapter()
				{
				@Override
				public void mousePressed(MouseEvent e)
				{
					// Only vertex cells react to a double press: edges and empty space (a null
					// cell) are ignored, and a vertex's user object is matched against object
					// names to find what to select.
					if (e.getClickCount() == 2)
					{
						Object cell = 
							getHolarchyGraph().getJGraph().getFirstCellForLocation(e.getX(), e.getY());
						if (!(cell instanceof DefaultEdge))
							if (cell instanceof DefaultGraphCell)
							{
								setSelectedItemInHolonPanel
								(findEntryInDataFittingName(((DefaultGraphCell)cell).getUserObject()));
							}
					}
				}
			 }
			 );
		}
		
		return _holarchyGraph;
	}
	
	/**
	 * Linear search of the last refresh's snapshot for the first object whose name equals the
	 * given user object; with no match Info6Assert.fail is called, and null is returned if that
	 * call returns.
	 */
	protected IObject findEntryInDataFittingName(Object userObject)
	{
		Iterator	iter =
						getData().iterator();

		while (iter.hasNext())
		{
			IObject	object =
						(IObject) iter.next();
					
			if (object.getName().equals(userObject))
				return object;
		}

		Info6Assert.fail(("IObject '") + userObject + "' not found in data.");
		
		return null;	
	}

	private JInfoSelectionPanel getInfoSelectionPanel() 
	{
		if (_infoSelPanel == null) 
		{
			_infoSelPanel =
				new JInfoSelectionPanel(this);
		}
		return (_infoSelPanel);
	}

/* getter for the List Panel
 ********************************************/

	public HolonGroupPanel getHolonsList() 
	{
		if (_holonDeclarationListPanel == null) 
		{
			_holonDeclarationListPanel =
				new HolonGroupPanel();

			_holonDeclarationListPanel.setWorld(getHolonAdminObjectFeature().getWorld());
			
			_holonDeclarationListPanel.setSortedList(true);

			_holonDeclarationListPanel.addListSelectionListener
				(new ListSelectionListener() 
				{
					public void valueChanged(ListSelectionEvent e) 
					{
						// Events fired while the value is still adjusting are dropped, so the info
						// panels load once per final selection.
						if (!e.getValueIsAdjusting())
							eventSelectionChanged();
					}
				}
				);
			
			_holonDeclarationListPanel.setEditable(false);
		}
		
		return _holonDeclarationListPanel;
	}
	
	/**
	 * React on selection in the list (show infos)  
	 */
	protected void eventSelectionChanged()
	{
		if (!getHolonsList().isSelectionEmpty() && (getHolonsList().getSelectedValue() != null))
		{
			// Choosing the object that is already shown leaves the info panels as they are.
			if (_oldSelection != getHolonsList().getSelectedValue())
			{
				getInfoForHeadHolon().setEnabled(true);
				getInfoForSubHolon().setEnabled(true);
				IObject object =
				(IObject) getHolonsList().getSelectedValue();
				// Whatever getObjectFeature returns for each feature class is handed to the
				// matching panel unchanged.
				getInfoForHeadHolon().setObjectFeature
					(object.getObjectFeature(HeadholonObjectFeature.class));
				
				getInfoForSubHolon().setObjectFeature
				(object.getObjectFeature(SubholonObjectFeature.class));

				_oldSelection = (IObject) getHolonsList().getSelectedValue();
			}
		}
		else
		{
			// With no selection the info panels are disabled; the list stays enabled so a holon
			// can be selected again.
			getInfoForHeadHolon().setEnabled(false);
			getInfoForSubHolon().setEnabled(false);
			getHolonsList().setEnabled(true);
		}			
	}
	
	/**
	 * With automatic update off we only can update the current selected Holon.
	 */
	public boolean isAutomaticUpdate()
	{
		return getHolonsList().isAutomaticUpdate();
	}
	
	/**
	 * With automatic update off we only can update the current selected Holon.
	 * This method can be used to switch update functionality.
	 * @param automaticUpdate
	 */
	public void setAutomaticUpdate(boolean automaticUpdate)
	{
		getHolonsList().setAutomaticUpdate(automaticUpdate);
	}

	/**
	 * Every jump from the graph or the info panels ends here; after the reset, the new selection
	 * reaches eventSelectionChanged through the list's selection listener.
	 */
	protected void setSelectedItemInHolonPanel(Object obj) 
	{
		// RefreshHolonsList on Root first
		resetHolonsList();
		
		// select the element
		getHolonsList().setSelectedValue(obj);
	}

}
