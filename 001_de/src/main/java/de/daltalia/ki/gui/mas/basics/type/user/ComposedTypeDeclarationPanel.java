/*
 * Edits a user-defined composed type in a Swing panel: a list of the type's own attributes with
 * New and Remove buttons, a detail area for the selected attribute's name, type and writeable
 * flag, and a combo box that picks the father type. A declaration comes in through setDeclaration,
 * then setUserTypeDeclaration, then setMyComposedType, which fills the list and selects its first
 * attribute. Each list selection runs setMySelectedAttribute, which loads the detail fields. Edits
 * in those fields return through listeners to eventAttributeAltered, while adding and removing go
 * through the refactoring commands, each behind the askAreYouSure prompt shown when other
 * declarations refer to the type. The shared interactiveChange flag is cleared while the panel
 * fills its own fields, so those updates are neither prompted for nor written back.
 */
package de.daltalia.ki.gui.mas.basics.type.user;

import de.daltalia.ki.gui.mas.basics.type.SpecificTypeDefinePanel;
import de.daltalia.ki.gui.mas.model.IGUISeSAmDeclaration;
import de.daltalia.ki.gui.mas.util.declaration.AbstractDeclarationPanel;
import de.daltalia.ki.gui.util.NamedCellRendererAdapter;
import de.daltalia.ki.gui.util.SwingMoreUtilities;
import de.daltalia.ki.gui.util.actions.AbstractBoundAction;
import de.daltalia.ki.gui.util.border.BetterTitledBorder;
import de.daltalia.ki.gui.util.bound.BetterBoundJTextField;
import de.daltalia.ki.mas.basics.search.SearchReferencesHelper;
import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.basics.type.TypeManager;
import de.daltalia.ki.mas.basics.type.composed.IComposedTypeAttribute;
import de.daltalia.ki.mas.basics.type.composed.ISpecificComposedType;
import de.daltalia.ki.mas.basics.type.composed.RootComposedType;
import de.daltalia.ki.mas.basics.type.composed.SpecificComposedType;
import de.daltalia.ki.mas.basics.type.user.IUserTypeDeclaration;
import de.daltalia.ki.mas.refactoring.AddUserTypeAttribute;
import de.daltalia.ki.mas.refactoring.ChangeUserTypeAttributeRepair;
import de.daltalia.ki.mas.refactoring.RemoveUserTypeAttribute;
import de.daltalia.ki.mas.util.declaration.IDeclaration;
import de.daltalia.ki.util.collection.CollectionsHelper;
import de.daltalia.ki.util.functions.IPredicateFunction;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import junit.framework.Assert;

/**
 * Builds its whole component tree in initialize(), which both constructors call, and keeps the
 * composed type being edited and its selected attribute as the state that all handlers read and
 * write.
 */
public class ComposedTypeDeclarationPanel extends AbstractDeclarationPanel {
    /**
     * Created lazily by getWriteableJCheckBox and placed in the name row of the detail panel, so
     * it is enabled and disabled along with that panel.
     */
    private JCheckBox _writeableJCheckBox;
    private IUserTypeDeclaration _userTypeDeclaration;
    private JPanel attributeDefinitionPanel = null;
    private JPanel inheritanceDefinitionPanel = null;
    private JButton jButtonRemove = null;
    private JButton jButtonNew = null;
    private JLabel jLabelAttributes = null;
    private JPanel attributeListPanel = null;
    /**
     * The attribute the detail fields currently show and write into; null disables the detail
     * panel and makes eventAttributeAltered only repaint the list.
     */
    private IComposedTypeAttribute mySelectedAttribute = null;
    private JTextField attributeDefinitionNameLabel = null;
    /**
     * The type whose own attributes fill the list and whose father the combo box edits; null until
     * a declaration with a composed type is set.
     */
    private SpecificComposedType myComposedType = null;

    /**
     * Routes the New and Remove clicks, the "specificType" property change of the type panel and
     * the list selection changes to the matching connEtoC wrapper by comparing the event source
     * with the lazily built components.
     */
    class EventHandler
        implements
            ActionListener,
            PropertyChangeListener,
            ListSelectionListener {
        public void actionPerformed(ActionEvent e) {
            if (e.getSource() == ComposedTypeDeclarationPanel.this
                .getJButtonNew()) {
                ComposedTypeDeclarationPanel.this.connEtoCNew(e);
            }
            if (e.getSource() == ComposedTypeDeclarationPanel.this
                .getJButtonRemove()) {
                ComposedTypeDeclarationPanel.this.connEtoCRemove(e);
            }
        }

        public void propertyChange(PropertyChangeEvent evt) {
            // Only the "specificType" property counts, so other property changes that the type
            // panel fires, such as enable or layout changes, do not write the attribute back.
            if (
                evt.getSource() == ComposedTypeDeclarationPanel.this
                    .getSpecificTypeDefinePanel()
                && evt.getPropertyName().equals("specificType")) {
                ComposedTypeDeclarationPanel.this.connEtoCAttributeAltered(evt);
            }
        }

        public void valueChanged(ListSelectionEvent e) {
            if (
                e.getSource() == ComposedTypeDeclarationPanel.this
                    .getUserTypeAttributeList()) {
                ComposedTypeDeclarationPanel.this
                    .connEtoCAttributeSelectionChanged(e);
            }
        }
    }

    /**
     * One shared handler instance; initConnections registers it on the list, both buttons and the
     * type panel.
     */
    private final EventHandler eventHandler = new EventHandler();
    private JList userTypeAttributeList = null;
    /**
     * True while the user edits. Code that fills the fields itself sets it to false so that the
     * change events it causes neither prompt nor write the old values back into the model.
     */
    private boolean interactiveChange = true;
    private SpecificTypeDefinePanel specificTypeDefinePanel = null;
    private JComboBox comboBoxFather = null;

    /**
     * Builds the panel without a GUI declaration; the inheritance part needs one, so its build
     * fails and is only printed by handleException until setGUISeSAmDeclaration is called.
     */
    public ComposedTypeDeclarationPanel() {
        super();
        initialize();
    }

    /**
     * Sets the GUI declaration before initialize(), because building the father combo box reads
     * the model's composed types from it.
     */
    public ComposedTypeDeclarationPanel(IGUISeSAmDeclaration guiSeSAmDeclaration) {
        setGUISeSAmDeclaration(guiSeSAmDeclaration);
        initialize();
    }

    public void applyButton_ActionPerformed(ActionEvent actionEvent) {
    }

    /**
     * Each connEtoC wrapper catches every Throwable, including failed Assert checks, and prints
     * it, so no failure in a handler propagates into Swing's event dispatch.
     */
    private void connEtoCAttributeSelectionChanged(ListSelectionEvent e) {
        try {
            this.eventAttributeSelectionChanged(e);
        } catch (Throwable exception) {
            handleException(exception);
        }
    }

    private void connEtoCNew(ActionEvent e) {
        try {
            this.eventNew(e);
        } catch (Throwable exception) {
            handleException(exception);
        }
    }

    private void connEtoCRemove(ActionEvent e) {
        try {
            this.eventRemove(e);
        } catch (Throwable exception) {
            handleException(exception);
        }
    }

    /**
     * The new type is read from the panel again here, but the one-argument eventAttributeAltered
     * ignores it anyway and reads every field itself.
     */
    private void connEtoCAttributeAltered(PropertyChangeEvent e) {
        try {
            this.eventAttributeAltered(
                this.getSpecificTypeDefinePanel().getSpecificType());
        } catch (Throwable exception) {
            handleException(exception);
        }
    }

    public void eventAttributeAltered(ISpecificType type) {
        this.eventAttributeAltered();
    }

    public void eventAttributeAltered(ActionEvent actionEvent) {
        this.eventAttributeAltered();
    }

    /**
     * Copies the name field, the type panel and the writeable checkbox into the selected attribute, notifies the composed
     * type, then repairs the declarations that refer to it. Nothing happens while
     * interactiveChange is false. With no selected attribute, the list is only repainted.
     */
    public void eventAttributeAltered() {
        // The repaint below is needed because the list cells render the attribute objects
        // themselves, and their names change in place without the list data being replaced.
        if (this.interactiveChange) {
            if (this.mySelectedAttribute != null) {
                // A refused prompt leaves the attribute untouched, while the fields keep the
                // user's edits until the next selection reloads them.
                if (this.askAreYouSure()) {
                    this.mySelectedAttribute.setAttributeName(
                        this.getAttributeDefinitionNameLabel().getText());
                    this.mySelectedAttribute.setAttributeType(
                        this.getSpecificTypeDefinePanel().getSpecificType());
                    this.mySelectedAttribute.setWriteable(
                        this.getWriteableJCheckBox().isSelected());
                    this.myComposedType.attributeAltered(
                        this.mySelectedAttribute);
                    ChangeUserTypeAttributeRepair.execute(
                        this.getGUISeSAmDeclaration().getSeSAmDeclaration(),
                        this.mySelectedAttribute);
                }
            }
            this.getUserTypeAttributeList().invalidate();
            this.getUserTypeAttributeList().repaint();
        }
    }

    public void eventAttributeSelectionChanged(
        ListSelectionEvent listSelectionEvent) {
        this.eventAttributeSelectionChanged();
    }

    /**
     * Loads whichever attribute is selected in the list into the detail fields; a cleared
     * selection gives null and disables the detail panel.
     */
    public void eventAttributeSelectionChanged() {
        Object selectedObj = this.getUserTypeAttributeList().getSelectedValue();
        Assert.assertTrue(
            selectedObj == null
                || selectedObj instanceof IComposedTypeAttribute);
        // Filling the name field and the type panel raises the same change events that user edits
        // do; with the flag cleared, eventAttributeAltered ignores them instead of writing them
        // back. The flag always ends as true, whatever it was before; setDeclaration restores its
        // own saved value afterwards.
        this.interactiveChange = false;
        this.setMySelectedAttribute(
            (IComposedTypeAttribute) this.getUserTypeAttributeList()
                .getSelectedValue());
        this.interactiveChange = true;
    }

    /**
     * Runs on every combo box action event and writes the chosen item straight into the edited
     * type as its father, with no prompt. A null choice is passed on as null.
     */
    public void eventFatherSelectionChanged() {
        Object selectedObj = this.getComboBoxFather().getSelectedItem();
        Assert.assertTrue(
            selectedObj == null || selectedObj instanceof ISpecificComposedType);
        this.myComposedType
            .setFather((ISpecificComposedType) selectedObj);

    }

    /**
     * Without a composed type nothing is added. The prompt is skipped while interactiveChange is
     * false, so only user-driven calls can be cancelled.
     */
    public void eventNew(ActionEvent actionEvent) {
        if (this.getMyComposedType() == null) {
            return;
        }
        if (this.interactiveChange)
        if (this.askAreYouSure() == false) return;
        AddUserTypeAttribute.execute(
            this.getGUISeSAmDeclaration().getSeSAmDeclaration(),
            this.getMyComposedType());
        // The list is rebuilt from the type's current own attributes and the last entry selected;
        // for example, two attributes plus the new one give three entries, index 2 is selected,
        // and the selection listener loads it into the detail fields.
        Object[] attributeArray = CollectionsHelper
            .asArray(this.getMyComposedType().getOwnAttributes());
        this.getUserTypeAttributeList().setListData(attributeArray);
        this.getUserTypeAttributeList().setSelectedValue(
            attributeArray[attributeArray.length - 1], true);

    }

    /**
     * Returns true at once when the search finds no declaration that refers to this type;
     * otherwise it shows a yes/no warning through the frame factory and reads the chosen value
     * back from the option pane.
     */
    private boolean askAreYouSure() {
        if (SearchReferencesHelper.findReferences(getUserTypeDeclaration(),this.getGUISeSAmDeclaration().getSeSAmDeclaration()).hasNext()){
            JOptionPane dialog = new JOptionPane();
            dialog.setMessage(new JLabel("<html>The composed type is referenced by other declarations.<br>This might cause model inconsitency. Some declarations are going <br>to be modified automatically. Do you want to continue?</html>"));
            dialog.setVisible(true);
            dialog.setOptionType(JOptionPane.YES_NO_OPTION);
            // The answer is read right after this call, so the result relies on addModalPanel
            // returning only after the dialog is closed.
            this.getGUISeSAmDeclaration().getFrameFactory().addModalPanel(null,"Warning", dialog);
            // only an explicit "No" cancels the change
            if (
                (dialog.getValue() != null)
                    && (dialog.getValue() instanceof Integer)
                    && ((Integer)dialog.getValue()).intValue() == JOptionPane.NO_OPTION)
                return false;

        }
        return true;
    }

    /**
     * Does nothing without a selection. After removal the list gets new data, which clears the
     * JList selection, so the listener runs with no value and the detail panel is disabled.
     */
    public void eventRemove(ActionEvent actionEvent) {
        Object selectedObj = this.getUserTypeAttributeList().getSelectedValue();
        if (selectedObj == null) {
            return;
        }
        if (this.askAreYouSure() == false) return;
        Assert.assertTrue(selectedObj instanceof IComposedTypeAttribute);
        RemoveUserTypeAttribute.execute(
            this.getGUISeSAmDeclaration().getSeSAmDeclaration(),
            (IComposedTypeAttribute) selectedObj);
        this.getUserTypeAttributeList().setListData(
            CollectionsHelper
                .asArray(this.getMyComposedType().getOwnAttributes()));
    }

    /**
     * The name editor of the detail panel; its "text" listener, added in
     * getAttributeDefinitionPanel, sends every change to eventAttributeAltered.
     */
    private JTextField getAttributeDefinitionNameLabel() {
        if (this.attributeDefinitionNameLabel == null) {
            try {
                this.attributeDefinitionNameLabel = new BetterBoundJTextField();
                this.attributeDefinitionNameLabel
                    .setName("AttributeDefinitionNameLabel");
            } catch (Throwable exception) {
                this.handleException(exception);
            }
        }
        return this.attributeDefinitionNameLabel;
    }

    /**
     * Lays out the name row and the type panel in one column and starts with everything disabled,
     * because no attribute is selected yet.
     */
    private JPanel getAttributeDefinitionPanel() {
        if (this.attributeDefinitionPanel == null) {
            try {
                this.attributeDefinitionPanel = new JPanel();
                this.attributeDefinitionPanel
                    .setName("AttributeDefinitionPanel");
                this.attributeDefinitionPanel.setBorder(
                    BorderFactory.createCompoundBorder(
                        new BetterTitledBorder("Selected Attribute"),
                        BorderFactory.createEmptyBorder(0, 3, 0, 3)));
                this.attributeDefinitionPanel.setLayout(new GridBagLayout());
                Box nameBox = Box.createHorizontalBox();
                nameBox.add(new JLabel("Name:  "));
                nameBox.add(this.getAttributeDefinitionNameLabel());
                nameBox.add(Box.createHorizontalStrut(3));
                nameBox.add(Box.createHorizontalGlue());
                nameBox.add(this.getWriteableJCheckBox());
                GridBagConstraints constraintsAttributeDefinitionNameLabel =
                    new GridBagConstraints();
                constraintsAttributeDefinitionNameLabel.gridx = 0;
                constraintsAttributeDefinitionNameLabel.gridy = 0;
                constraintsAttributeDefinitionNameLabel.fill =
                    GridBagConstraints.HORIZONTAL;
                constraintsAttributeDefinitionNameLabel.weightx = 1.0D;
                constraintsAttributeDefinitionNameLabel.anchor =
                    GridBagConstraints.NORTHWEST;
                this.getAttributeDefinitionPanel().add(
                    nameBox,
                    constraintsAttributeDefinitionNameLabel);
                GridBagConstraints constraintsSpecificTypeDefinePanel =
                    new GridBagConstraints();
                constraintsSpecificTypeDefinePanel.gridx = 0;
                constraintsSpecificTypeDefinePanel.gridy = 2;
                constraintsSpecificTypeDefinePanel.weightx = 1.0D;
                constraintsSpecificTypeDefinePanel.weighty = 1.0D;
                constraintsSpecificTypeDefinePanel.anchor =
                    GridBagConstraints.NORTHWEST;
                constraintsSpecificTypeDefinePanel.insets.top = 11;
                this.getAttributeDefinitionPanel().add(
                    this.getSpecificTypeDefinePanel(),
                    constraintsSpecificTypeDefinePanel);
                // Disabled until setMySelectedAttribute gets a non-null attribute, so nothing can
                // be typed before there is an attribute to write into.
                SwingMoreUtilities.setEnableAllComponentsRecursive(
                    this.getAttributeDefinitionPanel(),
                    false);
                // Each "text" change of the name field writes the whole detail state back; while
                // the panel itself fills the field, interactiveChange blocks this.
                this.getAttributeDefinitionNameLabel().addPropertyChangeListener(
                    "text",
                    new PropertyChangeListener() {
                        public void propertyChange(PropertyChangeEvent evt) {
                            ComposedTypeDeclarationPanel.this
                                .eventAttributeAltered();
                        }
                    });
            } catch (Throwable exception) {
                this.handleException(exception);
            }
        }
        return this.attributeDefinitionPanel;
    }

    /**
     * Builds the father row, which requires the GUI declaration to be set; the default selection
     * is made before the action listener is added, so it does not reach
     * eventFatherSelectionChanged while no composed type is set yet.
     */
    private JPanel getInheritanceDefinitionPanel() {
        if (this.inheritanceDefinitionPanel == null) {
            try {
                this.inheritanceDefinitionPanel = new JPanel();
                this.inheritanceDefinitionPanel
                    .setName("InheritanceDefinitionPanel");
                this.inheritanceDefinitionPanel.setBorder(
                    BorderFactory.createCompoundBorder(
                        new BetterTitledBorder("Inheritance"),
                        BorderFactory.createEmptyBorder(0, 3, 0, 3)));
                this.inheritanceDefinitionPanel
                    .setLayout(new FlowLayout());
                    Assert.assertNotNull(this.getGUISeSAmDeclaration());
                    // getComboBoxPossibleFathers has already stored the combo box in the field;
                    // the assignment only keeps the same instance.
                    this.comboBoxFather = this.getComboBoxPossibleFathers();
                    this.comboBoxFather.setRenderer((new NamedCellRendererAdapter(this.comboBoxFather.getRenderer())));
                    this.comboBoxFather.setSelectedItem(RootComposedType.getInstance());
                    Box nameBox = Box.createHorizontalBox();
                    nameBox.add(new JLabel("Father:  "));
                    nameBox.add(this.comboBoxFather);
                    this.getInheritanceDefinitionPanel().add(nameBox);

                    this.comboBoxFather.addActionListener(new ActionListener(){
                        public void actionPerformed(ActionEvent event){
                            eventFatherSelectionChanged();
                        }
                    });
            } catch (Throwable exception) {
                this.handleException(exception);
            }
        }
        return this.inheritanceDefinitionPanel;
    }
    /**
     * Creates the combo box on first use and fills it from the current composed type, which is
     * still null during initialize, so every composed type of the model is listed at first.
     */
    private JComboBox getComboBoxPossibleFathers(){
        if (this.comboBoxFather == null){
            this.comboBoxFather = new JComboBox();
            this.updateComboBoxFather(this.getMyComposedType());
        }
        return this.comboBoxFather;
    }
    /**
     * Replaces the combo box model with the model's composed types that pass the filter, then
     * selects the earlier item again only if the new model still holds it.
     */
    private void updateComboBoxFather(ISpecificComposedType son){
        Object selectedItem = this.comboBoxFather.getSelectedItem();
        this.comboBoxFather.setModel(new DefaultComboBoxModel(CollectionsHelper.asArray(
            CollectionsHelper.select(
                TypeManager.getInstance().getAllComposedTypes(this.getGUISeSAmDeclaration().getSeSAmDeclaration()),
                new IPredicateFunction(){
                    public boolean isElementOk(Object obj) throws Exception {
                        // With no son every type passes; otherwise the son itself is left out, and
                        // so is any type for which son.isMoreSpecific returns true.
                        return son == null || son != obj && !son.isMoreSpecific((ISpecificComposedType)obj);
                    }
                }
            )
        )));
        // getIndexOf compares with equals and returns -1 when the item is missing, so a vanished
        // earlier choice leaves the new model's default selection.
        if (((DefaultComboBoxModel)this.comboBoxFather.getModel()).getIndexOf(selectedItem) > -1)
            this.comboBoxFather.setSelectedItem(selectedItem);
    }

    public IDeclaration getDeclaration() {
        return this.getUserTypeDeclaration();
    }

    private JButton getJButtonRemove() {
        if (this.jButtonRemove == null) {
            try {
                this.jButtonRemove = new JButton();
                this.jButtonRemove.setName("JButton1");
                this.jButtonRemove.setText("Remove");
            } catch (Throwable exception) {
                this.handleException(exception);
            }
        }
        return this.jButtonRemove;
    }

    private JButton getJButtonNew() {
        if (this.jButtonNew == null) {
            try {
                this.jButtonNew = new JButton();
                this.jButtonNew.setName("JButton2");
                this.jButtonNew.setText("New");
            } catch (Throwable exception) {
                this.handleException(exception);
            }
        }
        return this.jButtonNew;
    }

    private JLabel getJLabelAttributes() {
        if (this.jLabelAttributes == null) {
            try {
                this.jLabelAttributes = new JLabel();
                this.jLabelAttributes.setName("JLabel2");
                this.jLabelAttributes.setText("Attributes:");
            } catch (Throwable exception) {
                this.handleException(exception);
            }
        }
        return this.jLabelAttributes;
    }

    private JPanel getAttributeListPanel() {
        if (this.attributeListPanel == null) {
            try {
                this.attributeListPanel = new JPanel();
                this.attributeListPanel.setName("JPanel4");
                this.attributeListPanel.setLayout(new GridBagLayout());
                GridBagConstraints constraintsJLabelAttributes =
                    new GridBagConstraints();
                constraintsJLabelAttributes.gridx = 0;
                constraintsJLabelAttributes.gridy = 2;
                constraintsJLabelAttributes.anchor = GridBagConstraints.WEST;
                this.getAttributeListPanel().add(
                    this.getJLabelAttributes(),
                    constraintsJLabelAttributes);
                GridBagConstraints constraintsUserTypeAttributeList =
                    new GridBagConstraints();
                constraintsUserTypeAttributeList.gridx = 0;
                constraintsUserTypeAttributeList.gridy = 3;
                constraintsUserTypeAttributeList.fill = GridBagConstraints.BOTH;
                constraintsUserTypeAttributeList.insets.top = 3;
                constraintsUserTypeAttributeList.weightx = 1.0D;
                constraintsUserTypeAttributeList.weighty = 1.0D;
                this.getAttributeListPanel().add(
                    new JScrollPane(this.getUserTypeAttributeList()),
                    constraintsUserTypeAttributeList);
                JPanel buttonPanel = new JPanel();
                buttonPanel
                    .setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
                buttonPanel.add(this.getJButtonNew());
                buttonPanel.add(Box.createHorizontalStrut(3));
                buttonPanel.add(this.getJButtonRemove());
                GridBagConstraints constraintsJButtonPanel =
                    new GridBagConstraints();
                constraintsJButtonPanel.gridx = 0;
                constraintsJButtonPanel.gridy = 4;
                constraintsJButtonPanel.weightx = 1.0D;
                constraintsJButtonPanel.fill = GridBagConstraints.HORIZONTAL;
                constraintsJButtonPanel.anchor = GridBagConstraints.SOUTHEAST;
                constraintsJButtonPanel.insets.top = 3;
                this.getAttributeListPanel().add(buttonPanel, constraintsJButtonPanel);
            } catch (Throwable exception) {
                this.handleException(exception);
            }
        }
        return this.attributeListPanel;
    }

    private SpecificComposedType getMyComposedType() {
        return myComposedType;
    }

    private IComposedTypeAttribute getMySelectedAttribute() {
        return mySelectedAttribute;
    }

    private SpecificTypeDefinePanel getSpecificTypeDefinePanel() {
        if (this.specificTypeDefinePanel == null) {
            try {
                this.specificTypeDefinePanel = new SpecificTypeDefinePanel();
                this.specificTypeDefinePanel
                    .setName("SpecificTypeDefinePanel");
            } catch (Throwable exception) {
                this.handleException(exception);
            }
        }
        return this.specificTypeDefinePanel;
    }

    /**
     * Single selection mode makes getSelectedValue return the one attribute that the detail panel
     * edits.
     */
    private JList getUserTypeAttributeList() {
        if (this.userTypeAttributeList == null) {
            try {
                this.userTypeAttributeList = new JList();
                this.userTypeAttributeList
                    .setName("UserTypeAttributeList");
                // Wraps the list's default renderer in NamedCellRendererAdapter instead of
                // replacing it.
                this.userTypeAttributeList.setCellRenderer(
                    new NamedCellRendererAdapter(
                        this.userTypeAttributeList.getCellRenderer()));
                this.userTypeAttributeList
                    .setSelectionMode(
                        ListSelectionModel.SINGLE_SELECTION);
            } catch (Throwable exception) {
                this.handleException(exception);
            }
        }
        return this.userTypeAttributeList;
    }

    /**
     * Every caught failure in this class ends here and is only printed to standard output; the
     * panel keeps running with whatever was built before the failure.
     */
    private void handleException(Throwable exception) {
        exception.printStackTrace(System.out);
    }

    /**
     * Runs last in initialize, after every component exists, so building the layout triggers no
     * handlers.
     */
    private void initConnections() {
        this.getUserTypeAttributeList().addListSelectionListener(
            this.eventHandler);
        this.getJButtonNew().addActionListener(this.eventHandler);
        this.getJButtonRemove().addActionListener(this.eventHandler);
        this.getSpecificTypeDefinePanel().addPropertyChangeListener(
            this.eventHandler);
    }

    /**
     * Places the attribute list on the left across two rows, the attribute details at the top
     * right and the inheritance row at the bottom right, all sharing extra space through weight
     * 1.0.
     */
    private void initialize() {
        try {
            this.setName("ComposedTypeDefineDefinePanel");
            this.setLayout(new GridBagLayout());
            this.setSize(443, 233);
            GridBagConstraints constraintsAttributeListPanel =
                new GridBagConstraints();
            constraintsAttributeListPanel.gridx = 0;
            constraintsAttributeListPanel.gridy = 0;
            constraintsAttributeListPanel.gridheight = 2;
            constraintsAttributeListPanel.fill = GridBagConstraints.BOTH;
            constraintsAttributeListPanel.weightx = 1.0D;
            constraintsAttributeListPanel.weighty = 1.0D;
            constraintsAttributeListPanel.insets.left = 3;
            constraintsAttributeListPanel.insets.right = 3;
            this.add(
                this.getAttributeListPanel(),
                constraintsAttributeListPanel);
            GridBagConstraints constraintsAttributeDefinitionPanel =
                new GridBagConstraints();
            constraintsAttributeDefinitionPanel.gridx = 1;
            constraintsAttributeDefinitionPanel.gridy = 0;
            constraintsAttributeDefinitionPanel.fill =
                GridBagConstraints.BOTH;
            constraintsAttributeDefinitionPanel.weightx = 1.0D;
            constraintsAttributeDefinitionPanel.weighty = 1.0D;
            constraintsAttributeDefinitionPanel.insets.left = 3;
            constraintsAttributeDefinitionPanel.insets.right = 3;
            this.add(
                this.getAttributeDefinitionPanel(),
                constraintsAttributeDefinitionPanel);
            GridBagConstraints constraintsInheritanceDefinitionPanel =
                    new GridBagConstraints();
                constraintsInheritanceDefinitionPanel.gridx = 1;
                constraintsInheritanceDefinitionPanel.gridy = 1;
                constraintsInheritanceDefinitionPanel.fill =
                    GridBagConstraints.BOTH;
                constraintsInheritanceDefinitionPanel.weightx = 1.0D;
                constraintsInheritanceDefinitionPanel.gridwidth = 1;
                constraintsInheritanceDefinitionPanel.weighty = 1.0D;
                constraintsInheritanceDefinitionPanel.insets.left = 3;
                constraintsInheritanceDefinitionPanel.insets.right = 3;
                this.add(
                    this.getInheritanceDefinitionPanel(),
                    constraintsInheritanceDefinitionPanel);
            this.initConnections();
        } catch (Throwable exception) {
            this.handleException(exception);
        }
    }

    /**
     * Saves and restores interactiveChange so that loading a declaration fills the fields without
     * prompts or writes. A declaration that is not an IUserTypeDeclaration fails with
     * ClassCastException at the cast.
     */
    public void setDeclaration(IDeclaration decl) {
        boolean memorize = this.interactiveChange;
        this.interactiveChange = false;
        this.setUserTypeDeclaration((IUserTypeDeclaration) decl);
        this.interactiveChange = memorize;
    }

    /**
     * The type panel needs the same GUI declaration; calling getSpecificTypeDefinePanel here
     * creates it early when the one-argument constructor runs.
     */
    public void setGUISeSAmDeclaration(IGUISeSAmDeclaration guiSeSAmDeclaration) {
        super.setGUISeSAmDeclaration(guiSeSAmDeclaration);
        this.getSpecificTypeDefinePanel().setGUISeSAmDeclaration(
            guiSeSAmDeclaration);
    }

    /**
     * Nothing happens when the same type is set again. Otherwise the list is refilled and index 0
     * selected if there are attributes, and that selection loads the first attribute through the
     * list listener.
     */
    private void setMyComposedType(SpecificComposedType newValue) {
        if (this.myComposedType != newValue) {
            try {
                this.myComposedType = newValue;
                if (newValue != null) {
                    this.getUserTypeAttributeList().setListData(
                        CollectionsHelper.asArray(newValue.getOwnAttributes()));
                    if (newValue.getAttributeListSize() > 0)
                        this.getUserTypeAttributeList().setSelectedIndex(0);
                    // The father is selected before the combo model is rebuilt below, so
                    // updateComboBoxFather finds it as the current choice and keeps it selected if
                    // it passes the filter.
                    if (newValue.getFather() != null)
                        this.getComboBoxFather().getModel().setSelectedItem(newValue.getFather());
                } else {
                    // With no type the list keeps its earlier data, and the detail fields are
                    // reloaded from the list's current selection.
                    this.eventAttributeSelectionChanged();
                }
                // Rebuilds the father choices for the new type, so that the type itself and the
                // types its filter rejects cannot be chosen as its father.
                this.updateComboBoxFather(newValue);
            } catch (Throwable exception) {
                this.handleException(exception);
            }
        }
    }

    /**
     * An unchanged value is ignored. The detail panel is enabled exactly when there is an
     * attribute, and the type, the name and the writeable flag are then copied into its fields.
     */
    private void setMySelectedAttribute(IComposedTypeAttribute newValue) {
        if (this.mySelectedAttribute != newValue) {
            try {
                this.mySelectedAttribute = newValue;
                SwingMoreUtilities.setEnableAllComponentsRecursive(
                    this.getAttributeDefinitionPanel(),
                    newValue != null);
                if (newValue != null) {
                    this.getSpecificTypeDefinePanel().setSpecificType(
                        newValue.getAttributeType());
                    this.getAttributeDefinitionNameLabel().setText(
                        newValue.getAttributeName());
                    this.getWriteableJCheckBox().setSelected(newValue.isWriteable());
                }
            } catch (Throwable exception) {
                this.handleException(exception);
            }
        }
    }

    protected JCheckBox getWriteableJCheckBox() {
        if (this._writeableJCheckBox == null) {
            // A user click takes the usual alteration path, including the reference prompt, which
            // writes the writeable flag into the selected attribute. The checkbox is then resynced.
            this._writeableJCheckBox = new JCheckBox(new AbstractBoundAction("writeable" ) {
                public void doit() {
                    if (ComposedTypeDeclarationPanel.this.getMySelectedAttribute() != null) {
                        ComposedTypeDeclarationPanel.this.eventAttributeAltered();
                        // If the prompt was refused, the attribute keeps its old flag, so the box
                        // is set back to that value instead of showing the click.
                        ComposedTypeDeclarationPanel.this.getWriteableJCheckBox().setSelected(ComposedTypeDeclarationPanel.this.getMySelectedAttribute().isWriteable());
                    }
                }
            });
        }
        return _writeableJCheckBox;
    }

    public IUserTypeDeclaration getUserTypeDeclaration() {
        return this._userTypeDeclaration;
    }

    /**
     * A null declaration is stored, but the previous composed type stays shown. A non-null
     * declaration must have a composed type, which setMyComposedType then loads.
     */
    public void setUserTypeDeclaration(IUserTypeDeclaration userTypeDeclaration) {
        this._userTypeDeclaration = userTypeDeclaration;
        if (userTypeDeclaration!=null)
        {
            Assert.assertNotNull(userTypeDeclaration.getSpecificComposedType());
            this.setMyComposedType(userTypeDeclaration.getSpecificComposedType());
        }
    }

    /**
     * @return Returns the comboBoxFather.
     */
    public JComboBox getComboBoxFather() {
        // May be null until getInheritanceDefinitionPanel has run; initialize builds it, but
        // setMyComposedType calls this getter without a null check.
        return comboBoxFather;
    }
}
