/*
 * Builds a three-column Swing editor for a HolonObject: roles on the left, then concerns or needed
 * skills for the selected role, then communication partners for the selected role and concern. A
 * combo box switches between the "Information flow" and "Needed Skills" views. Changes flow from
 * left to right. Picking a role or changing the combo refills the middle list through
 * updateSecondLevelPanel, which selects its first entry and refills the right list through
 * updateThirdLevelPanel. Picking a middle entry refreshes only the right list. Components are
 * built lazily by their getters, and the OK button writes the name field into the edited
 * HolonType.
 */
package de.daltalia.ki.mas.holon.feature.dialogs.holonobjecteditor;

import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.factories.ButtonBarFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.daltalia.ki.gui.mas.model.IGUISeSAmDeclaration;
import de.daltalia.ki.gui.mas.util.declaration.IDeclarationFrameFactory;
import de.daltalia.ki.gui.util.JEditMutableListPanel;
import de.daltalia.ki.gui.util.SwingMoreUtilities;
import de.daltalia.ki.gui.util.actions.AbstractBoundAction;
import de.daltalia.ki.mas.holon.feature.auxiliary.factories.SkillFactory;
import de.daltalia.ki.mas.holon.feature.head.function.HolonObjectFactory;
import de.daltalia.ki.mas.holon.feature.types.Concern;
import de.daltalia.ki.mas.holon.feature.types.HolonObject;
import de.daltalia.ki.mas.holon.feature.types.HolonType;
import de.daltalia.ki.mas.holon.feature.types.Role;
import de.daltalia.ki.mas.holon.feature.types.Skill;
import de.daltalia.ki.mas.holon.tools.comparators.RoleComparator;
import de.daltalia.ki.util.collection.CollectionsHelper;
import de.daltalia.ki.util.factory.IObjectFactory;
import de.daltalia.ki.util.list.DefaultMutableListModel;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class HolonObjectEditorPanel extends JPanel {

	private static final String TITLE = "Create new HolonObject";

	/**
	 * The object that all three lists read from and write into.
	 */
	private final HolonObject _object;
	/**
	 * Type whose value fills the name field and is written back from it; getTitle reads it too.
	 */
	private final HolonType _type;
	private JEditMutableListPanel _roleList;
	/**
	 * Model of the role list, holding one RoleWithCardinalityWrapper per role of the object.
	 */
	private DefaultMutableListModel _model;
	/**
	 * Holds TXT_INFO and TXT_NEEDED_SKILLS; its selection decides what the middle and right lists
	 * show.
	 */
	private JComboBox _infoSelSpinner;
	private String _oldStructValue = "";
	

	public static final String TXT_NEEDED_SKILLS = "Needed Skills";
	public static final String TXT_INFO = "Information flow";
	
	private JPanel _buttonPanel;
	private JTextField _typeField;
	private JPanel _secondLevelPanel;
	/**
	 * The middle and right borders start with a blank title; the update methods set it once a role
	 * is selected.
	 */
	private TitledBorder _secondLevelPanelBorder = BorderFactory.createTitledBorder(" ");
	private JEditMutableListPanel _secondLevelList;
	private JPanel _firstLevelPanel;
	private TitledBorder _firstLevelPanelBorder = BorderFactory.createTitledBorder("Roles");
	private JPanel _thirdLevelPanel;
	private TitledBorder _thirdLevelPanelBorder = BorderFactory.createTitledBorder(" ");
	private JEditMutableListPanel _thirdLevelList;
	private final IDeclarationFrameFactory _factory;

	
	/**
	 * Builds the whole component tree at once, so type and object must be non-null: getTypeField
	 * reads the type's value and the role list reads the object's roles.
	 */
	public HolonObjectEditorPanel(HolonType type, HolonObject object, IDeclarationFrameFactory factory) {
		super();
		_type = type;
		_object = object;
		_factory = factory;
		initialize();
	}

	/**
	 * Edits a fresh HolonType and an unregistered HolonObject from the factory.
	 */
	public HolonObjectEditorPanel(IDeclarationFrameFactory factory) {
		this(new HolonType(), HolonObjectFactory.getInstance().createUnregisteredHolonObject(),factory);
	}

	public HolonObjectEditorPanel(HolonType type, IDeclarationFrameFactory factory) {
		this(type, HolonObjectFactory.getInstance().createUnregisteredHolonObject(), factory);
	}
	
	protected IDeclarationFrameFactory getFrameFactory() {
		return _factory;
	}
	
	/**
	 * For example, a type whose value is "Robot" gives "Create new HolonObject of type Robot".
	 */
	public String getTitle() {
		if (_type == null) {
			return TITLE;
		}
		return TITLE + " of type " + _type.getValue();
	}


	/**
	 * Switches editing for all three lists; updateThirdLevelPanel may later set the right list's
	 * editability again, depending on the view.
	 */
	public void setEditable(boolean editable) {
		getFirstLevelList().setEditable(editable);
		getSecondLevelList().setEditable(editable);
		getThirdLevelList().setEditable(editable);
	}


	private void initialize() {
		
		// Five columns hold the three lists in columns 1, 3 and 5 with 4dlu gaps between them; the
		// rows are the header, a 10dlu gap, the growing list row, a gap and the OK bar.
		FormLayout layout = new FormLayout("pref:grow, 4dlu, pref:grow, 4dlu, pref:grow",
		        "pref, 10dlu, top:pref:grow, 4dlu, pref,");
		
		// Grouping columns 1, 3 and 5 gives the three list panels equal widths.
		layout.setColumnGroups(new int[][] { { 1, 3, 5 } });
		
		this.setLayout(layout);
		CellConstraints cc = new CellConstraints();
		
		// The header is added first because it builds the combo box, which the role list's
		// selection listener reads when getFirstLevelList selects the first role.
		this.add(getButtonPanel(), cc.xy(1, 1));
		this.add(getFirstLevelPanel(), cc.xy(1, 3));
		// The OK bar spans all five columns.
		this.add(this.createOkCancelButtenBarPanel(this), cc.xywh(1, 5, 5, 1));
		this.add(getSecondLevelPanel(), cc.xy(3, 3));
		this.add(getThirdLevelPanel(), cc.xy(5, 3));
		// A final refresh so the middle and right lists match the role selected during
		// construction.
		updateSecondLevelPanel();
		
	}


	private JPanel getButtonPanel() {
		if (_buttonPanel == null) {
			_buttonPanel = new JPanel();
			FormLayout layout = new FormLayout("pref, 4dlu, min:grow", "pref, 4dlu, pref");
			_buttonPanel.setLayout(layout);
			CellConstraints cc = new CellConstraints();
			_buttonPanel.add(new JLabel("Name of Type:"),cc.xy(1, 1));
			_buttonPanel.add(getTypeField(),cc.xy(3, 1));
			
			_buttonPanel.add(new JLabel("Show information:"),cc.xy(1, 3));
			_buttonPanel.add(getInfoSelSpinner(), cc.xy(3, 3));
		}
		return _buttonPanel;
	}


	private JPanel getThirdLevelPanel() {
		if (_thirdLevelPanel == null) {
			_thirdLevelPanel = new JPanel();
			_thirdLevelPanel.setBorder(_thirdLevelPanelBorder);
			_thirdLevelPanel.setLayout(new FormLayout("4dlu, default:grow, 4dlu",
			        "default:grow"));
			_thirdLevelPanel.add(this.getThirdLevelList(), new CellConstraints(2, 1));
		}
		return _thirdLevelPanel;
	}


	/**
	 * Built lazily; _thirdLevelList is assigned before updateThirdLevelPanel runs, so that
	 * method's own call to getThirdLevelList returns this instance rather than building another
	 * one.
	 */
	private JEditMutableListPanel getThirdLevelList()
	{
		if(_thirdLevelList == null)
		{			
			_thirdLevelList = new MyThirdLevelListPanelWithAddButton(this, this.getFrameFactory());
			_thirdLevelList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			_thirdLevelList.setEditable(true);
			
			updateThirdLevelPanel();
		}
		return _thirdLevelList;
	}
	
	/**---------------------------------
	 *  first level = Roles
	 * ---------------------------------*/
	
	private JPanel getFirstLevelPanel() {
		if (_firstLevelPanel == null) {
			_firstLevelPanel = new JPanel();
			_firstLevelPanel.setBorder(_firstLevelPanelBorder);
			_firstLevelPanel.setLayout(new FormLayout("4dlu, default:grow, 4dlu",
					"default:grow"));
			_firstLevelPanel.add(getFirstLevelList(), new CellConstraints(2, 1));
		}
		return _firstLevelPanel;
	}

	/**---------------------------------
	 *  second level = Concerns or Skills
	 * ---------------------------------*/
	
	private JPanel getSecondLevelPanel() {
		if (_secondLevelPanel == null) {
			_secondLevelPanel = new JPanel();
			_secondLevelPanel.setBorder(_secondLevelPanelBorder);
			_secondLevelPanel.setLayout(new FormLayout("4dlu, default:grow, 4dlu",
			        "default:grow"));
			_secondLevelPanel.add(getSecondLevelList(), new CellConstraints(2, 1));
		}
		return _secondLevelPanel;
	}

	/**
	 * The listener ignores events while a selection is still adjusting, so the right list is
	 * rebuilt once per settled choice. The concern factory is only the starting default;
	 * updateSecondLevelPanel swaps in the skill factory in the Needed Skills view.
	 */
	private JEditMutableListPanel getSecondLevelList() {
		if(_secondLevelList == null){
			_secondLevelList = new MySecondLevelListPanel(this);
			_secondLevelList.addListSelectionListener(new ListSelectionListener() {

				@Override
				public void valueChanged(ListSelectionEvent e) {
					if(e.getValueIsAdjusting() == false)
					{
						updateThirdLevelPanel();
					}
				}
			});
			_secondLevelList.setObjectFactory(getConcernObjectFactory());
			updateSecondLevelPanel();
		}
		return _secondLevelList;
	}
	
	/**
	 * Clears the right list. In the information-flow view, with a role and a concern selected, it
	 * refills the list with the roles the object names as communication partners for that pair. In
	 * the Needed Skills view, with a role selected, the list stays empty and becomes read-only.
	 * The first entry, if any, is then selected. The border is set again and the panel repainted,
	 * because changing a TitledBorder's title does not redraw anything by itself.
	 */
	void updateThirdLevelPanel()
	{
		String info = getSelectedInfo();
		DefaultMutableListModel model = (DefaultMutableListModel) getThirdLevelList().getModel();
		model.clear();
				
		// getActiveConcernInSecondLevel is only reached in the information-flow view, where the
		// middle list holds Concerns.
		if (info != null && info.equals(TXT_INFO) && (getActiveRoleInFirstLevel() != null) && (getActiveConcernInSecondLevel() != null)) {
			
			this.getThirdLevelList().setEditable(true);
			_thirdLevelPanelBorder.setTitle("Partners for communication");
			
			Iterator roles = this.getHolonObject().getRolesConcerningCommunication(getActiveRoleInFirstLevel(), getActiveConcernInSecondLevel()).iterator();
			while(roles.hasNext())
			{
				model.add(roles.next());
			}
				
		}
		else if(info.equals(TXT_NEEDED_SKILLS))
		{
			if(getActiveRoleInFirstLevel() != null)
			{
				_thirdLevelPanelBorder.setTitle("unused");
				this.getThirdLevelList().setEditable(false);
			}
		}

		if(model.getSize() > 0)
		{
			_thirdLevelList.setSelectedIndex(0);
		}

		this.getThirdLevelPanel().setBorder(_thirdLevelPanelBorder);
		this.getThirdLevelPanel().repaint();
	}
	
	/**
	 * Refills the middle list from the object. In the information-flow view it shows the concerns
	 * for the selected role's communication partners; in the Needed Skills view it shows the
	 * skills that role needs. It also sets which factory creates new middle entries, then selects
	 * the first entry. With no role selected, the list stays empty and keeps its previous title
	 * and factory.
	 */
	private void updateSecondLevelPanel() {
		String info = getSelectedInfo();
		DefaultMutableListModel model = (DefaultMutableListModel) this.getSecondLevelList().getModel();
		model.clear();
		
		if (info != null && info.equals(TXT_INFO) && (getActiveRoleInFirstLevel() != null)) {
			_secondLevelPanelBorder.setTitle("Concerns");	

			Iterator concerns = getHolonObject().getConcernsForCommunicationPartnersOfRole(getActiveRoleInFirstLevel());
			while(concerns.hasNext())
			{
				model.add(concerns.next());
			}
			
			_secondLevelList.setObjectFactory(getConcernObjectFactory());
			
		}
		else if(info.equals(TXT_NEEDED_SKILLS))
		{
			if(getActiveRoleInFirstLevel() != null)
			{
				_secondLevelPanelBorder.setTitle("Skills");
		
				Iterator skills = getHolonObject().getSkillsNeededForRole(getActiveRoleInFirstLevel());
				while(skills.hasNext())
				{
					model.add(skills.next());
				}
				
				_secondLevelList.setObjectFactory(getSkillObjectFactory());
				
			}
		}

		if(model.getSize() > 0)
		{
			_secondLevelList.setSelectedIndex(0);
		}
		
		// Called directly so the right list is rebuilt even if no selection event reaches the
		// middle list's listener.
		this.updateThirdLevelPanel();

		this.getSecondLevelPanel().setBorder(_secondLevelPanelBorder);
		this.getSecondLevelPanel().repaint();
		
		if(getActiveRoleInFirstLevel() != null)
		{
			_oldStructValue = info;
		}
	}




	private IObjectFactory getSkillObjectFactory() 
	{
		return new SkillFactory();
	}

	/**
	 * Returns a new factory on each call; it creates blank Concerns for the middle list in the
	 * information-flow view.
	 */
	private IObjectFactory getConcernObjectFactory()
	{
		return new IObjectFactory()
		{
			@Override
			public Object createObject() throws Exception {
				return new Concern();
			}
			@Override
			public String getName() {
				return "Concern Factory";
			}

			@Override
			public void appendName(StringBuffer buff, int currDepth, int maxDepth) {
			}
		};
	}	

	/**
	 * Static because the static initListPanelAndPackIntoScrollPaneForFirstLevelList uses it; each
	 * new entry wraps a fresh Role with cardinality 0.
	 */
	private static IObjectFactory getRoleObjectFactory()
	{
		return new IObjectFactory()
		{
			@Override
			public Object createObject() throws Exception {
				return new RoleWithCardinalityWrapper(new Role(),new ChangeableInteger(0));
			}
			@Override
			public String getName() {
				return "Role Factory";
			}

			@Override
			public void appendName(StringBuffer buff, int currDepth, int maxDepth) {
			}
		};
	}	

	/**
	 * Returns TXT_INFO or TXT_NEEDED_SKILLS. TXT_INFO is selected from the start because it is the
	 * first item added to the combo box.
	 */
	String getSelectedInfo() 
	{
		return (String)getInfoSelSpinner().getSelectedItem();
	}

	/**
	 * Fills the role list once from the object's roles, sorted with RoleComparator, and wraps each
	 * role with the object's required number of agents for it.
	 */
	private JEditMutableListPanel getFirstLevelList() {
		if(_roleList == null)
		{
			_roleList = new MyFirstLevelListPanel(this);
			_model = (DefaultMutableListModel)_roleList.getModel();
					
			// construct role list
			Iterator roles = CollectionsHelper.asSortedArrayList(getHolonObject().getRoles(), new RoleComparator()).iterator();
				
			while(roles.hasNext())
			{
				Role role = (Role) roles.next();
				_model.add(new RoleWithCardinalityWrapper(role,getHolonObject().getRequiredNumberOfAgentsInRole(role)));
			}
			
			// The shared static helper sets the model, single selection, the listener, editing and
			// the role factory.
			initListPanelAndPackIntoScrollPaneForFirstLevelList(_roleList, _model, new ListSelectionListener()
			{
				@Override
				public void valueChanged(ListSelectionEvent e) 
				{
					if(e.getValueIsAdjusting() == false)
					{					
						updateSecondLevelPanel();
					}
				}
			});
			
			// _roleList is already assigned here, so the listener's calls back into
			// getFirstLevelList during this selection return this list instead of building a
			// second one.
			if(_roleList.getModel().getSize() > 0)
			{
				_roleList.setSelectedIndex(0);
			}
			
		}

		return _roleList;
	}

	
	/**
	 * Sets up a first-level list panel with the given model and listener, for single selection,
	 * editing and role creation; no scroll pane is created here.
	 */
	public static void initListPanelAndPackIntoScrollPaneForFirstLevelList(JEditMutableListPanel panel, ListModel model, ListSelectionListener listener)
	{
		panel.setModel(model);
		panel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		panel.addListSelectionListener(listener);
		panel.setEditable(true);
		panel.setObjectFactory(getRoleObjectFactory());
	}
	
	private JComboBox getInfoSelSpinner() {
		if(_infoSelSpinner == null)
		{
			_infoSelSpinner = new JComboBox<String>();
			
			_infoSelSpinner.addItem(TXT_INFO);
			_infoSelSpinner.addItem(TXT_NEEDED_SKILLS);
			_infoSelSpinner.setFocusable(false);
			
			// The listener is added after both items, so filling the box triggers no update; any
			// later choice refills the middle list and, through it, the right list.
			_infoSelSpinner.addActionListener(new ActionListener()
			{				
				@Override
				public void actionPerformed(ActionEvent e) 
				{
					updateSecondLevelPanel();
				}
			});
		}
		return _infoSelSpinner;
	}


	/**
	 * Selected entry of the left list, or null when nothing is selected.
	 */
	public RoleWithCardinalityWrapper getActiveRoleWithCardinalityWrapper()
	{
		return ((RoleWithCardinalityWrapper) getFirstLevelList().getSelectedValue());
	}
	
	public Role getActiveRoleInFirstLevel()
	{
		RoleWithCardinalityWrapper roleWithCardinalityWrapper = getActiveRoleWithCardinalityWrapper();
		if(roleWithCardinalityWrapper != null)
		{
			return roleWithCardinalityWrapper.getRole();
		}
		return null;			
	}	
	
	/**
	 * Only call this in the information-flow view, where the middle list holds Concerns; a
	 * selected Skill cannot be cast.
	 */
	public Concern getActiveConcernInSecondLevel() 
	{
		return (Concern)getSecondLevelList().getSelectedValue();
	}


	/**
	 * Returns null when nothing is selected or the selection is a Concern, so it can be used in
	 * either view.
	 */
	public Skill getActiveSkill() 
	{
		Object value = getSecondLevelList().getSelectedValue();
		if(value != null && value instanceof Skill)
		{
			return (Skill)value;
		}
		return null;
	}

	public HolonObject getHolonObject() {
		return _object;
	}


	/**
	 * A null type value shows as empty text. The caret listener writes the text into the HolonType
	 * on every caret move, so the type follows edits as they are typed and not only on OK.
	 */
	private JTextField getTypeField()
	{
		if(_typeField == null)
		{	
			boolean isEmpty = _type.getValue() == null;
			_typeField = new JTextField(isEmpty?"":_type.getValue(),20);
			_typeField.addCaretListener(new CaretListener()
			{
				@Override
				public void caretUpdate(CaretEvent e)
				{
					getHolonType().setValue(getTypeField().getText());
				}
			});
		}
		return _typeField;
	}



	/**
	 * Becomes true only when OK is pressed; closing the window any other way leaves it false for
	 * getIsOked.
	 */
	private boolean _isOked = false;
	private IGUISeSAmDeclaration _guiSeSAmDeclaration;
	private void setIsOked(boolean b) 
	{
		_isOked = b;	
	}

	public boolean getIsOked() 
	{
		return _isOked;
	}


	/**
	 * The bar holds only an OK button. OK writes the name field into the type once more, sets the
	 * OK flag and closes the window that contains parent.
	 */
	private JPanel createOkCancelButtenBarPanel(final Component parent) {
		
		JButton okButton = new JButton(new AbstractBoundAction("Ok")
		{
			@Override
			public void doit()
			{
				getHolonType().setValue(getTypeField().getText());
				setIsOked(true);
				SwingMoreUtilities.closeRootWindow(parent);	
			}
		});
		
		okButton.setMnemonic('o');

		JPanel buttonBarPanel = ButtonBarFactory.buildOKBar(okButton);
		buttonBarPanel.setBorder(Borders.DLU2_BORDER);
		return buttonBarPanel;
	}




	public HolonType getHolonType() {
		return _type;
	}



	/**
	 * Passes the declaration to the left and middle lists, whose editItem methods open their
	 * editors through its frame factory; the right list gets its frame factory through its
	 * constructor instead.
	 */
	public void setGUISeSAmDeclaration(IGUISeSAmDeclaration seSAmDeclaration) {
		_guiSeSAmDeclaration = seSAmDeclaration;
		((MyXLevelListPanel)getFirstLevelList()).setGUISeSAmDeclaration(seSAmDeclaration);
		((MyXLevelListPanel)getSecondLevelList()).setGUISeSAmDeclaration(seSAmDeclaration);
	}


}
