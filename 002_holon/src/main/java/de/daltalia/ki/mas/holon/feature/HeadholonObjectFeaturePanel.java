/*
 * Swing panel for a head-holon feature with four parts: a holon selector, the roles of the chosen
 * holon, a name-sorted list of the agents that hold the chosen role, and an abstraction table
 * driven by a holon-type selector. Choosing a holon runs updateDataFromHolonId, which refills the
 * roles box. Choosing a role refills the agent list and its border title. Every widget is built
 * lazily by its getter, so the layout code and the update methods share the same instances. The
 * feature must be set before initialize for the abstraction panel to be built around the feature's
 * body.
 */
package de.daltalia.ki.mas.holon.feature;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.daltalia.ki.mas.entity.body.IBody;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.holon.feature.gui.dialogs.HolonTypeTypeArgumentEditor;
import de.daltalia.ki.mas.holon.feature.head.function.HolonObjectFactory;
import de.daltalia.ki.mas.holon.feature.types.HolonObject;
import de.daltalia.ki.mas.holon.feature.types.HolonType;
import de.daltalia.ki.mas.holon.feature.types.Role;
import de.daltalia.ki.mas.holon.tools.IntVector;
import de.daltalia.ki.mas.holon.tools.comparators.AgentNameComparator;
import de.daltalia.ki.util.collection.CollectionsHelper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.util.Comparator;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class HeadholonObjectFeaturePanel extends MyFeaturePanel {

	/**
	 * Base text of the agent pane's border; updateAgentsInRolePanelTitle appends the counts to it.
	 */
	private final static String HOLONS_IN_ROLE_TITLE = "Holons in Role";

	private JComboBox _rolesBox = null;
	private JButton _showStructButton = null;
	private JScrollPane _agentsInRolePane = null;
	private JList _agentWithRoleList = null;
	private JComboBox _holonIdBox = null;
	/**
	 * Background for the agent list when it is disabled; _enabledColor is captured from the list's
	 * own default background when the list is first built.
	 */
	private Color _disabledColor = new Color(235,235,235);
	private Color _enabledColor = null;

	private VariableWithValuesTablePanel _abstractionPanel;
	private ListSelectionListener _agentsWithRoleListDefaultListener;

	/**
	 * Order matters here: the feature is set first so that initialize can create the abstraction
	 * panel with the feature's body, and initData then fills the selectors.
	 */
	public HeadholonObjectFeaturePanel(HeadholonObjectFeature feature){
		super();
		setObjectFeature(feature);
		initialize();
		initData();
	}

	/**
	 * Without a feature, initData is not called, so the selectors stay empty until a refresh.
	 */
	public HeadholonObjectFeaturePanel(){
		super();
		initialize();
	}

	@Override
	protected void initData(){
		// The box is cleared first so that holon ids from an earlier refresh do not remain.
		getHolonIdBox().removeAllItems();
		if(getObjectFeature() != null)
			initHolonIdBox(((HeadholonObjectFeature) getObjectFeature()).getHolonIds());
		// Called explicitly so the roles and agent list match the current selection even when no
		// holon id was added.
		updateDataFromHolonId();

		updateAbstractionPanel();
	}

	private void updateDataFromHolonId() {
		// The show button is re-enabled only when a holon is selected, so it stays disabled while
		// the holon box is empty.
		getRolesBox().removeAllItems();
		getShowStructButton().setEnabled(false);
		HolonObject object = getCurrentHolonObject();
		if(object != null){
			getShowStructButton().setEnabled(true);
			Iterator roles = object.getRoles();
			// The default role is always the first entry, followed by the roles the holon
			// declares.
			getRolesBox().addItem(Role.getDefaultRole());
			while(roles.hasNext()){
				Role role = (Role) roles.next();
				getRolesBox().addItem(role);
			}
		}
		updateAgentWithRoleListFromSelectedRole();
	}

	/**
	 * Returns null when there is no feature, and otherwise whatever the feature returns for the
	 * selected id.
	 */
	private HolonObject getCurrentHolonObject(){
		if(getObjectFeature() == null)
			return null;
		HolonObject object = ((HeadholonObjectFeature) getObjectFeature()).getHolonObject(getIdOfCurrentHolonObject());
		return object;
	}

	/**
	 * The list is cleared before any early return, so it never shows agents from a previous holon
	 * or role.
	 */
	private void updateAgentWithRoleListFromSelectedRole(){
		((DefaultListModel) getAgentsWithRoleList().getModel()).clear();
		HolonObject object = getCurrentHolonObject();
		if(object == null){
			getAgentsWithRoleList().setEnabled(false);
			getAgentsWithRoleList().setBackground(_disabledColor);
			setTitleOfAgentsInRolePane(HOLONS_IN_ROLE_TITLE);
			return;
		}
		Role role = (Role) getRolesBox().getSelectedItem();
		// Agents are sorted by AgentNameComparator and wrapped in SimObjectListWrapper so the list
		// shows them consistently.
		Iterator agents = CollectionsHelper.asSortedArrayList(object.getAgentsWithRole(role), new AgentNameComparator()).iterator();
		while(agents.hasNext()){
			IObject agent = (IObject) agents.next();
			((DefaultListModel) getAgentsWithRoleList().getModel()).addElement(new SimObjectListWrapper(agent));
		}
		// The list is enabled only when the role has at least one agent, and the saved default
		// background is restored.
		if(getAgentsWithRoleList().getModel().getSize() > 0){
			getAgentsWithRoleList().setEnabled(true);
			getAgentsWithRoleList().setBackground(_enabledColor);
		}
		else{
			getAgentsWithRoleList().setEnabled(false);
			getAgentsWithRoleList().setBackground(_disabledColor);
		}
		updateAgentsInRolePanelTitle(object, role);
	}

	/**
	 * A required count of 0 means the role has no limit; for example, 3 agents give "Holons in
	 * Role (3 of unbound)", and otherwise the required value's string form is inserted before
	 * "cast".
	 */
	private void updateAgentsInRolePanelTitle(HolonObject object, Role role) {
		if(object.getRequiredNumberOfAgentsInRole(role).getValue() == 0)
			setTitleOfAgentsInRolePane(HOLONS_IN_ROLE_TITLE + " (" + object.getNumberOfAgentsInRole(role) + " of unbound)");
		else
			setTitleOfAgentsInRolePane(HOLONS_IN_ROLE_TITLE + " (" + object.getNumberOfAgentsInRole(role) + " of " + object.getRequiredNumberOfAgentsInRole(role) + " cast)");
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		// Labels go in column 1 and controls in column 3; column 5 holds the agent pane across
		// rows 1 to 9, and row 11 gives the abstraction table the full width and the remaining
		// height.
		FormLayout layout = new FormLayout(	"pref, 4dlu, pref, 4dlu, pref:grow(0.3)",
											"pref, 2dlu, pref, 2dlu, pref, 8dlu, pref, 2dlu, pref, 4dlu, min:grow");
		PanelBuilder builder = new PanelBuilder(layout, this);
		CellConstraints cc = new CellConstraints();


		builder.add(new JLabel("Holon:"), 		cc.xy(1, 1));
		builder.add(getHolonIdBox(), 			cc.xy(3, 1));

		builder.add(new JLabel("Role:"), 		cc.xy(1, 3));
		builder.add(getRolesBox(), 				cc.xy(3, 3));


		builder.add(new JLabel("Type:"), 		cc.xy(1, 5));
		builder.add(getShowStructButton(), 		cc.xy(3, 5));

		builder.add(getAgentsInRolePane(), 		cc.xywh(5, 1, 1, 9));

		JLabel label = new JLabel("Abstr:");
		label.setToolTipText("Abstraction Level");
		builder.add(label,		 				cc.xy(1, 7));
		builder.add(getHolonTypeSelectorBoxForAbstractionLevel(),	cc.xy(3, 7));

		builder.add(getAbstractionPanel(),		cc.xywh(1, 11, 5, 1));

		updateAbstractionPanel();
	}

	/**
	 * Lazily created; it gets a body only if a feature exists at the first call, and otherwise
	 * updateAbstractionPanel assigns the body later.
	 */
	private VariableWithValuesTablePanel getAbstractionPanel() {
		if(_abstractionPanel == null && getObjectFeature() != null){
			IBody object = ((HeadholonObjectFeature) getObjectFeature()).getIObject().getBody();
			_abstractionPanel = new VariableWithValuesTablePanel(object);
		}
		else if(_abstractionPanel == null)
			_abstractionPanel = new VariableWithValuesTablePanel();

		return _abstractionPanel;
	}

	/**
	 * Re-reads all data from the feature; the widgets are kept, not rebuilt.
	 */
	public void refresh(){
		initData();
	}

	private JComboBox getRolesBox(){
		if(_rolesBox == null) {
            _rolesBox = new JComboBox<>();
			_rolesBox.setName("roleSelectorBox");
			_rolesBox.setToolTipText("Available roles in selected holon (per ID).");
			_rolesBox.setPreferredSize(new Dimension(140, 23));
			_rolesBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					updateAgentWithRoleListFromSelectedRole();
				}
			});
		}
		return _rolesBox;
	}

	/**
	 * Passed to the type editor to allow or block editing; by default the editor only displays the
	 * type.
	 */
	private boolean _showStructButtonEdits = false;
    private TitledBorder _border;
    private JComboBox _holonTypeSelectorBox;

	public void setShowStructButtonEdits(boolean value) {
		_showStructButtonEdits = value;
	}

	public boolean getShowStructButtonEdits() {
		return _showStructButtonEdits;
	}

	private JButton getShowStructButton(){
		if(_showStructButton == null){
			_showStructButton = new JButton();
			_showStructButton.setText("Show in HolonType editor");
			_showStructButton.setToolTipText("Show structure of current HolonType.");
			_showStructButton.setHorizontalAlignment(SwingConstants.LEFT);
			_showStructButton.setPreferredSize(new Dimension(140, 23));
			_showStructButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Uses the type of the selected holon, not the type chosen in the abstraction
					// selector.
					HolonType currentlyDisplayedHolonType = getCurrentlyDisplayedHolonType();
					if(currentlyDisplayedHolonType == null)
						return;
					// A new editor is created on every click and given the panel's GUI
					// declaration.
					HolonTypeTypeArgumentEditor editorPanel = new HolonTypeTypeArgumentEditor();
					editorPanel.setGUISeSAmDeclaration( getGUISeSAmDeclaration() );
					editorPanel.setEditEnabled(getShowStructButtonEdits());
					editorPanel.editCurrentType(currentlyDisplayedHolonType);
				}
			});
		}
		return _showStructButton;
	}

	private void setTitleOfAgentsInRolePane(String title){
		// The border is changed in place, so a repaint is needed for the new title to appear.
		getTitleBorder().setTitle(title);
		getAgentsInRolePane().repaint();
	}

	private TitledBorder getTitleBorder(){
		if(_border == null)
			_border = BorderFactory.createTitledBorder(HOLONS_IN_ROLE_TITLE);
		return _border;
	}

	private JScrollPane getAgentsInRolePane(){
		if(_agentsInRolePane == null){
			_agentsInRolePane = new JScrollPane();
			_agentsInRolePane.setBorder(getTitleBorder());
			_agentsInRolePane.setViewportView(getAgentsWithRoleList());
			_agentsInRolePane.setBounds(new Rectangle(152, 9, 259, 98));
		}
		return _agentsInRolePane;
	}

	private JList getAgentsWithRoleList(){
		if(_agentWithRoleList == null){
			_agentWithRoleList = new JList<>();
			// Read before any background change, so it holds the list's default color used later
			// for the enabled state.
			_enabledColor = _agentWithRoleList.getBackground();
			_agentWithRoleList.setModel(new DefaultListModel<>());
			_agentWithRoleList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			_agentWithRoleList.addListSelectionListener(getAgentsWithRoleListDefaultListener());
			_agentWithRoleList.setToolTipText("Agents in selected role");
		}
		return _agentWithRoleList;
	}

	/**
	 * Removes the default selection handler, so selecting an agent no longer calls
	 * displaySimObject, and lets the caller's mouse listener handle the list instead; each call
	 * adds another mouse listener.
	 */
	public void addAgentsWithRoleListMouseListener(MouseListener listener){
		getAgentsWithRoleList().removeListSelectionListener(getAgentsWithRoleListDefaultListener());
		getAgentsWithRoleList().addMouseListener(listener);
	}

	private ListSelectionListener getAgentsWithRoleListDefaultListener(){
		if(_agentsWithRoleListDefaultListener == null){
			_agentsWithRoleListDefaultListener = new ListSelectionListener(){
				public void valueChanged(ListSelectionEvent e) {
					// Skips events while the selection is still changing; a null value occurs when
					// the selection is cleared, for example when the model is emptied.
					if (!e.getValueIsAdjusting()) {
						SimObjectListWrapper selectedObject = (SimObjectListWrapper) getAgentsWithRoleList().getSelectedValue();
						if(selectedObject == null)
							return;
						displaySimObject(selectedObject.getObject());
					}
				}
			};
		}
		return _agentsWithRoleListDefaultListener;
	}

	@Override
	protected JComboBox getHolonIdBox(){
		if(_holonIdBox == null){
			_holonIdBox = new JComboBox<>();
			_holonIdBox.setToolTipText("Holons in which this agent is head.");
			_holonIdBox.setPreferredSize(new Dimension(140, 23));
			_holonIdBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					updateDataFromHolonId();
				}
			});
		}
		return _holonIdBox;
	}

	private JComboBox getHolonTypeSelectorBoxForAbstractionLevel() {
		if(_holonTypeSelectorBox == null){
			_holonTypeSelectorBox = new JComboBox<>();
			_holonTypeSelectorBox.setToolTipText("HolonTypes available to the agent-class of the current agent.");
			_holonTypeSelectorBox.setPreferredSize(new Dimension(140, 23));
			// The types come from the factory singleton, sorted by getValue, and are read only
			// once when the box is created.
			Iterator it = CollectionsHelper.asSortedArrayList(HolonObjectFactory.getInstance().getHolonTypes(), new Comparator(){
				public int compare(Object arg0, Object arg1) {
					return ((HolonType) arg0).getValue().compareTo(((HolonType) arg1).getValue());
				}
			}).iterator();
			while(it.hasNext()){
				HolonType type = (HolonType) it.next();
				_holonTypeSelectorBox.addItem(type);
			}
			_holonTypeSelectorBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					updateAbstractionPanel();
				}
			});
		}
		return _holonTypeSelectorBox;
	}

	protected HolonType getCurrentlyDisplayedHolonType(){
		HolonObject currentHolonObject = getCurrentHolonObject();
		if(currentHolonObject == null)
			return null;
		return currentHolonObject.getType();
	}

	/**
	 * Unlike getCurrentlyDisplayedHolonType, this reads the abstraction selector, not the selected
	 * holon.
	 */
	protected HolonType getCurrentlySelectedHolonType(){
		return (HolonType) getHolonTypeSelectorBoxForAbstractionLevel().getSelectedItem();
	}

	private IntVector getIndizesOfAbstrationListForType(HolonType type){
		if(getObjectFeature() == null)
			return null;
		return ((HeadholonObjectFeature) getObjectFeature()).getIndizesOfAbstrationListForType(type);
	}

	/**
	 * Does nothing without a feature; otherwise it reassigns the body each time and shows the
	 * abstraction indices for the selected type.
	 */
	private void updateAbstractionPanel() {
		if(getObjectFeature() != null){
			getAbstractionPanel().setBody(((HeadholonObjectFeature) getObjectFeature()).getIObject().getBody() );
			getAbstractionPanel().updateAbstractionList(getIndizesOfAbstrationListForType(getCurrentlySelectedHolonType()));
		}
	}

}
