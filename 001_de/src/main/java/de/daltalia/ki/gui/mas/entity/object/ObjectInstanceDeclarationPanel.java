/*
 * Edits one object instance declaration in a Swing panel. The panel has a name row backed by a
 * documentable panel, a read-only class row with a button that replaces the instance with a new
 * one of another object class, a variables section, and below them the declaration panels of the
 * instance's features. Setting the instance through setObjectInstanceDeclarationIntern pushes it
 * in a fixed order into the feature list panel, the variables panel, the documentable panel and
 * the class name panel, then rebuilds the feature area and fires a bound property change. A
 * private EventHandler copies the GUI declaration both ways between this panel and two subpanels,
 * and takes back any instance set on the documentable panel. The aligning flags stop these copies
 * from echoing back into themselves.
 */
package de.daltalia.ki.gui.mas.entity.object;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.FormLayout;

import de.daltalia.ki.gui.mas.basics.feature.FeatureInstanceDeclarationListPanel;
import de.daltalia.ki.gui.mas.entity.variable.BodyVariableInstanceDeclarationListWithSelectionPanel;
import de.daltalia.ki.gui.mas.model.GUISeSAmDeclaration;
import de.daltalia.ki.gui.mas.model.IDeclarationPanelAndActionFactory;
import de.daltalia.ki.gui.mas.util.declaration.AbstractDeclarationPanel;
import de.daltalia.ki.gui.mas.util.declaration.IDeclarationPanel;
import de.daltalia.ki.gui.mas.util.declaration.IDeclarationPanelFactory;
import de.daltalia.ki.gui.util.JDocumentablePanel;
import de.daltalia.ki.gui.util.JNamedPanel;
import de.daltalia.ki.gui.util.SwingMoreUtilities;
import de.daltalia.ki.gui.util.actions.AbstractBoundAction;
import de.daltalia.ki.mas.basics.feature.IObjectFeatureInstanceDeclaration;
import de.daltalia.ki.mas.basics.functionArgument.IFunctionArgumentDeclarationList;
import de.daltalia.ki.mas.entity.body.IBodyInstanceDeclaration;
import de.daltalia.ki.mas.entity.object.IObjectInstanceDeclaration;
import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclaration;
import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclarationList;
import de.daltalia.ki.mas.entity.variable.BodyVariableInstanceDeclarationList;
import de.daltalia.ki.mas.util.declaration.IDeclaration;
import de.daltalia.ki.util.collection.CollectionsHelper;
import de.daltalia.ki.util.comparator.NamedComparator;
import de.daltalia.ki.util.functions.IMapFunction;
import de.daltalia.ki.util.name.NamedToStringMethodWrapper;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Subpanels are created lazily by their getters on first call, so code should reach them through
 * the getters rather than the fields. The constructor builds all of them at once through
 * initialize.
 */
public class ObjectInstanceDeclarationPanel extends AbstractDeclarationPanel {

    private JLabel classLabel = null;
    private JLabel nameLabel = null;
    private JPanel panel = null;
    private IObjectInstanceDeclaration objectInstanceDeclarationIntern = null;
    /**
     * Set while connPtoP1SetTarget or connPtoP1SetSource runs. A "documentable" change raised
     * during that copy is then ignored instead of being copied back, and the flag is reset on
     * failure as well.
     */
    private boolean p1Aligning = false;
    /**
     * A single listener for every source this panel watches: the panel itself, two subpanels, the
     * documentable panel and the change-class button.
     */
    private final EventHandler eventHandler = new EventHandler();
    /**
     * Guards the two-way copy of the GUI declaration with the feature list panel, the same way
     * p1Aligning guards the documentable copy.
     */
    private boolean p3Aligning = false;
    /**
     * Guards the two-way copy of the GUI declaration with the variables panel, so the value just
     * pushed there is not pulled straight back.
     */
    private boolean p8Aligning = false;
    private JDocumentablePanel documentablePanel = null;
    private JNamedPanel objectClassDeclarationNamePanel = null;
    private JButton changeClassButton = null;
    /**
     * Source of choices for the change-class dialog. While it is null,
     * changeObjectClassDeclaration does nothing.
     */
    private IObjectClassDeclarationList fieldObjectClassDeclarationList = null;
    private BodyVariableInstanceDeclarationListWithSelectionPanel bodyVariableInstanceDeclarationListPanel = null;
    private FeatureInstanceDeclarationListPanel featureInstanceDeclarationListPanel = null;

    /**
     * Defaults to true, so feature panels are built as soon as an instance is set. When false,
     * getFeatureDeclarationPanel returns null and no feature area is added.
     */
    private boolean _showObjectInstanceDeclarationFeatures = true;

    /**
     * Starts false, which matches the change-class button being created disabled. setEnabled
     * restores the button from this flag rather than from the panel's own state.
     */
    private boolean _changeClassButtonEnabled;

    /**
     * Builds the whole component tree through initialize. No instance is set yet, so the subpanels
     * start empty.
     */
    public ObjectInstanceDeclarationPanel() {
        super();
        initialize();
    }

    /**
     * chooses a new object class declaration fom a dropdown list of known objectclasses and - if
     * really is new and the old instance object is deletable - deletes the old objectinstance
     * declaration und creates a new one for the new class
     * 
     */
    protected void changeObjectClassDeclaration() {
        // Without a class list there is nothing to choose from, so the current instance is left
        // untouched.
        if (getObjectClassDeclarationList() != null) {
            IObjectClassDeclaration objectClassDeclaration = choiceObjectClassDeclaration();
            // A new instance is made only when a class was chosen and it differs from the current
            // instance's class, or when no instance is set. Example: for an instance of class A,
            // picking A again changes nothing, while picking B goes on to replace it.
            if (objectClassDeclaration != null
                    && (getObjectInstanceDeclaration() == null
                    || !objectClassDeclaration.equals(getObjectInstanceDeclaration().getObjectClassDeclaration()))) {
                // The old instance is removed from the model only if it allows removal. Either
                // way, the panel then switches to the new instance.
                if (getObjectInstanceDeclaration() != null && getObjectInstanceDeclaration().canBeRemoved()) {
                    getObjectInstanceDeclaration().remove();
                }
                // The new instance comes from the chosen class and goes through the normal setter,
                // so every subpanel is refreshed and a property change is fired.
                this.setObjectInstanceDeclaration(objectClassDeclaration.createObjectInstanceDeclaration());
            }
        }
    }

    /**
     * Returns the class the user picked. Returns null when there is no list, when the list is
     * empty, or when the dialog is not confirmed with OK.
     */
    protected IObjectClassDeclaration choiceObjectClassDeclaration() {
        IObjectClassDeclarationList objectClassDeclarationList = getObjectClassDeclarationList();
        if (objectClassDeclarationList != null && !objectClassDeclarationList.isEmpty()) {
            // With a single class there is no real choice, so it is returned at once without a
            // dialog, even if it is already the current class.
            if (objectClassDeclarationList.size() == 1) {
                return (IObjectClassDeclaration) objectClassDeclarationList.get(0);
            } else {
                // Copied into a new ArrayList, so sorting for display does not reorder the model's
                // own class list.
                ArrayList selectionValues = new ArrayList(objectClassDeclarationList);
                Collections.sort(selectionValues, NamedComparator.getInstance());
                // The current class is preselected when it is in the list; otherwise, or with no
                // instance, the first sorted entry is. Example: three sorted classes with the
                // current class at position 2 give selectedIndex 2, while a class missing from the
                // list gives indexOf -1 and 0 stays.
                int selectedIndex = 0;
                if (getObjectInstanceDeclaration() != null) {
                    int index = selectionValues.indexOf(getObjectInstanceDeclaration().getObjectClassDeclaration());
                    if (index != -1) {
                        selectedIndex = index;
                    }
                }
                final JOptionPane optionPane = new JOptionPane("Choice Object Class: ", JOptionPane.QUESTION_MESSAGE,
                        JOptionPane.OK_CANCEL_OPTION);
                // Each class is wrapped before it is handed to the option pane. The wrappers keep
                // the sorted order, so selectedIndex picks the matching entry at the next steps.
                final Object[] namedWrapperList = CollectionsHelper.asArray(CollectionsHelper.map(
                        selectionValues.iterator(), new IMapFunction() {
                            public Object map(final Object obj) {
                                return new NamedToStringMethodWrapper((IObjectClassDeclaration) obj);
                            }
                        }));
                optionPane.setSelectionValues(namedWrapperList);
                optionPane.setInitialSelectionValue(namedWrapperList[selectedIndex]);
                // With selection values set, wanting input makes the option pane offer those
                // values as a choice, and getInputValue later returns the chosen wrapper.
                optionPane.setWantsInput(true);
                // Shown as a modal panel titled "Which Class:" through the frame factory of the
                // current GUI declaration. The outcome is read from the option pane once that call
                // returns.
                GUISeSAmDeclaration.getDeclarationFrameFactory(getGUISeSAmDeclaration()).addModalPanel(this,
                        "Which Class:", optionPane);
                if (SwingMoreUtilities.userChoiceOption(optionPane, JOptionPane.OK_OPTION)) {
                    // The selected entry is a wrapper, so the class is taken back out of it before
                    // it is returned.
                    return (IObjectClassDeclaration) ((NamedToStringMethodWrapper) optionPane.getInputValue())
                            .getNamedObject();
                } else {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Reacts on the change class button.
     */
    private void connEtoC1(java.awt.event.ActionEvent arg1) {
        // Any failure while choosing or replacing the class is printed, so the button click never
        // throws into the event dispatch code.
        try {
            changeObjectClassDeclaration();
        } catch (java.lang.Throwable exception) {
            handleException(exception);
        }
    }

    /**
     * Notifies about a changed object instance declaration.
     */
    private void connEtoC2(de.daltalia.ki.mas.entity.object.IObjectInstanceDeclaration value) {
        // Called last in setObjectInstanceDeclarationIntern, after every subpanel has the new
        // instance, so the feature area is rebuilt against it.
        try {
            eventObjectInstanceDeclarationChanged();
        } catch (java.lang.Throwable exception) {
            handleException(exception);
        }
    }

    /**
     * Passes the body variables of the object instance declaration to the variables panel.
     */
    private void connEtoM1(de.daltalia.ki.mas.entity.object.IObjectInstanceDeclaration value) {
        try {
            // With no instance, the variables panel keeps whatever list it had before. Only a
            // non-null instance replaces it.
            if (getObjectInstanceDeclarationIntern() == null)
                return;
            // The list is taken from the instance's body declaration through
            // getBodyVariableInstanceDeclarationList. That method is protected, so a subclass can
            // supply a different list.
            getBodyVariableInstanceDeclarationListWithSelectionPanel().setBodyVariableInstanceDeclarationList(
                    getBodyVariableInstanceDeclarationList(getObjectInstanceDeclarationIntern().getBodyInstanceDeclaration()));
        } catch (java.lang.Throwable exception) {
            handleException(exception);
        }
    }

    /**
     * Takes the object instance declaration from the documentable panel.
     */
    private void connPtoP1SetSource() {
        try {
            // Skipped while a copy toward the documentable panel is in progress, so the panel's
            // reaction to being set does not re-enter the setter.
            if (!p1Aligning) {
                p1Aligning = true;
                // Whatever the documentable panel now holds is cast to an object instance
                // declaration and run through the full setter, which also refreshes the other
                // subpanels.
                setObjectInstanceDeclarationIntern((IObjectInstanceDeclaration) getDocumentablePanel().getDocumentable());
                p1Aligning = false;
            }
        } catch (java.lang.Throwable exception) {
            p1Aligning = false;
            handleException(exception);
        }
    }

    /**
     * Passes the object instance declaration to the documentable panel.
     */
    private void connPtoP1SetTarget() {
        try {
            if (!p1Aligning) {
                p1Aligning = true;
                // A null instance is not passed on, so the documentable panel keeps its previous
                // content when this panel is cleared.
                if (getObjectInstanceDeclarationIntern() != null) {
                    getDocumentablePanel().setDocumentable(getObjectInstanceDeclarationIntern());
                }
                p1Aligning = false;
            }
        } catch (java.lang.Throwable exception) {
            p1Aligning = false;
            handleException(exception);
        }
    }

    /**
     * Shows the object class of the object instance declaration.
     */
    private void connPtoP2SetTarget() {
        try {
            // As with the other target copies, a null instance leaves the class name panel as it
            // was.
            if (getObjectInstanceDeclarationIntern() != null) {
                getObjectClassDeclarationNamePanel().setNamed(getObjectInstanceDeclarationIntern().getObjectClassDeclaration());
            }
        } catch (java.lang.Throwable exception) {
            handleException(exception);
        }
    }

    /**
     * Takes the GUI declaration from the feature list panel.
     */
    private void connPtoP3SetSource() {
        try {
            if (!p3Aligning) {
                // Pulls the feature list panel's GUI declaration into this panel. The flag keeps
                // the resulting change on this panel from pushing the same value back.
                p3Aligning = true;
                setGUISeSAmDeclaration(getFeatureInstanceDeclarationListPanel().getGUISeSAmDeclaration());
                p3Aligning = false;
            }
        } catch (java.lang.Throwable exception) {
            p3Aligning = false;
            handleException(exception);
        }
    }

    /**
     * Passes the GUI declaration to the feature list panel.
     */
    private void connPtoP3SetTarget() {
        try {
            if (!p3Aligning) {
                // The flag suppresses connPtoP3SetSource while the feature list panel reports the
                // value it was just given; without it, that value would be set straight back here.
                p3Aligning = true;
                getFeatureInstanceDeclarationListPanel().setGUISeSAmDeclaration(this.getGUISeSAmDeclaration());
                p3Aligning = false;
            }
        } catch (java.lang.Throwable exception) {
            p3Aligning = false;
            handleException(exception);
        }
    }

    /**
     * Passes the feature list of the object instance declaration to the feature list panel.
     */
    private void connPtoP4SetTarget() {
        try {
            if (getObjectInstanceDeclarationIntern() != null) {
                // The feature list panel gets the instance's feature list as its model.
                // getFeatureDeclarationPanel later iterates over this same list to build the
                // feature tabs.
                getFeatureInstanceDeclarationListPanel().setDeclarationListModel(
                        getObjectInstanceDeclarationIntern().getObjectFeatureInstanceDeclarationList());
            }
        } catch (java.lang.Throwable exception) {
            handleException(exception);
        }
    }

    /**
     * Passes the object class of the object instance declaration to the variables panel.
     */
    private void connPtoP5SetTarget() {
        try {
            if (getObjectInstanceDeclarationIntern() != null) {
                // Besides the variable list passed in connEtoM1, the variables panel is also given
                // the instance's object class.
                getBodyVariableInstanceDeclarationListWithSelectionPanel().setObjectClassDeclaration(
                        getObjectInstanceDeclarationIntern().getObjectClassDeclaration());
            }
        } catch (java.lang.Throwable exception) {
            handleException(exception);
        }
    }

    /**
     * Takes the GUI declaration from the variables panel.
     */
    private void connPtoP8SetSource() {
        try {
            if (!p8Aligning) {
                p8Aligning = true;
                // Pulls the variables panel's GUI declaration into this panel, guarded like the
                // feature list copy.
                setGUISeSAmDeclaration(getBodyVariableInstanceDeclarationListWithSelectionPanel().getGUISeSAmDeclaration());
                p8Aligning = false;
            }
        } catch (java.lang.Throwable exception) {
            p8Aligning = false;
            handleException(exception);
        }
    }

    /**
     * Passes the GUI declaration to the variables panel.
     */
    private void connPtoP8SetTarget() {
        try {
            if (!p8Aligning) {
                p8Aligning = true;
                getBodyVariableInstanceDeclarationListWithSelectionPanel().setGUISeSAmDeclaration(
                        this.getGUISeSAmDeclaration());
                p8Aligning = false;
            }
        } catch (java.lang.Throwable exception) {
            p8Aligning = false;
            handleException(exception);
        }
    }

    @Override
    public void dispose() {
        // Each subpanel and every tracked feature declaration panel is disposed before the
        // superclass's own dispose runs.
        this.getBodyVariableInstanceDeclarationListWithSelectionPanel().dispose();
        this.getFeatureInstanceDeclarationListPanel().dispose();
        this.getObjectClassDeclarationNamePanel().dispose();
        disposeFeatureDeclarationPanel();
        super.dispose();
    }

    protected void eventObjectInstanceDeclarationChanged() {
        // Only the feature area depends on this event; the other subpanels are updated directly by
        // the setter.
        updateFeatureDeclarationPanel();
    }

    protected BodyVariableInstanceDeclarationList getBodyVariableInstanceDeclarationList(final IBodyInstanceDeclaration bodyInstanceDeclaration) {
        // Kept as a separate protected method so a subclass can pick the variable list handed to
        // the variables panel.
        return bodyInstanceDeclaration.getBodyVariableInstanceDeclarationList();
    }

    /**
     * Return the BodyVariableInstanceDeclarationListPanel property value.
     * 
     * @return BodyVariableInstanceDeclarationListPanel
     */
    private BodyVariableInstanceDeclarationListWithSelectionPanel getBodyVariableInstanceDeclarationListWithSelectionPanel() {
        // Created on the first call and reused afterwards. If construction fails, the failure is
        // printed and the field stays null, so a later call tries again; the other lazy getters
        // work the same way.
        if (bodyVariableInstanceDeclarationListPanel == null) {
            try {
                bodyVariableInstanceDeclarationListPanel = new BodyVariableInstanceDeclarationListWithSelectionPanel();
                bodyVariableInstanceDeclarationListPanel.setName("BodyVariableInstanceDeclarationListWithSelectionPanel");
            } catch (java.lang.Throwable exception) {
                handleException(exception);
            }
        }
        return bodyVariableInstanceDeclarationListPanel;
    }

    /**
     * Return the ChangeClassButton property value.
     * 
     * @return JButton
     */
    private JButton getChangeClassButton() {
        if (changeClassButton == null) {
            try {
                changeClassButton = new JButton();
                changeClassButton.setName("ChangeClassButton");
                changeClassButton.setText("Change Class ...");
                // Starts disabled; only setChangeClassButtonEnabled, or setEnabled through the
                // remembered flag, turns it on.
                changeClassButton.setEnabled(false);
            } catch (java.lang.Throwable exception) {
                handleException(exception);
            }
        }
        return changeClassButton;
    }

    /**
     * Return the ChangeClassButtonEnabled property value.
     * 
     * @return boolean
     */
    public boolean getChangeClassButtonEnabled() {
        return _changeClassButtonEnabled;
    }

    /**
     * Implementation method of the interface DeclarationPanel.
     * 
     * @see de.daltalia.ki.gui.mas.util.declaration.IDeclarationPanel#getDeclaration()
     */
    @Override
    public IDeclaration getDeclaration() {
        // The declaration behind this panel is the current object instance declaration, which may
        // be null.
        return this.getObjectInstanceDeclaration();
    }

    /**
     * Return the FeatureInstanceDeclarationListPanel property value.
     * 
     * @return FeatureInstanceDeclarationListPanel
     */
    private FeatureInstanceDeclarationListPanel getFeatureInstanceDeclarationListPanel() {
        if (featureInstanceDeclarationListPanel == null) {
            try {
                featureInstanceDeclarationListPanel = new FeatureInstanceDeclarationListPanel();
                featureInstanceDeclarationListPanel.setName("FeatureInstanceDeclarationListPanel");
            } catch (java.lang.Throwable exception) {
                handleException(exception);
            }
        }
        return featureInstanceDeclarationListPanel;
    }

    /**
     * Return the JDocumentablePanel property value.
     * 
     * @return JDocumentablePanel
     */
    private JDocumentablePanel getDocumentablePanel() {
        if (documentablePanel == null) {
            try {
                documentablePanel = new JDocumentablePanel();
                documentablePanel.setName("JDocumentablePanel");
            } catch (java.lang.Throwable exception) {
                handleException(exception);
            }
        }
        return documentablePanel;
    }

    /**
     * Return the JLabelClass property value.
     * 
     * @return JLabel
     */
    private JLabel getClassLabel() {
        if (classLabel == null) {
            try {
                classLabel = new JLabel();
                classLabel.setName("JLabelClass");
                classLabel.setText("Class:");
            } catch (java.lang.Throwable exception) {
                handleException(exception);
            }
        }
        return classLabel;
    }

    /**
     * Return the JLabelName property value.
     * 
     * @return JLabel
     */
    private JLabel getNameLabel() {
        if (nameLabel == null) {
            try {
                nameLabel = new JLabel();
                nameLabel.setName("JLabelName");
                nameLabel.setText("Name:");
            } catch (java.lang.Throwable exception) {
                handleException(exception);
            }
        }
        return nameLabel;
    }

    /**
     * Return the JPanel property value.
     * 
     * @return JPanel
     */
    private javax.swing.JPanel getPanel() {
        if (panel == null) {
            try {
                panel = new javax.swing.JPanel();
                panel.setName("JPanel");
                java.awt.GridBagConstraints constraintsJLabelName = new java.awt.GridBagConstraints();
                constraintsJLabelName.gridx = 0;
                constraintsJLabelName.gridy = 0;
                constraintsJLabelName.anchor = java.awt.GridBagConstraints.EAST;
                constraintsJLabelName.insets.right = 5;
                java.awt.GridBagConstraints constraintsJDocumentablePanel = new java.awt.GridBagConstraints();
                constraintsJDocumentablePanel.gridx = 1;
                constraintsJDocumentablePanel.gridy = 0;
                constraintsJDocumentablePanel.fill = java.awt.GridBagConstraints.HORIZONTAL;
                constraintsJDocumentablePanel.weightx = 1.0;
                constraintsJDocumentablePanel.insets.right = 4;
                java.awt.GridBagConstraints constraintsJLabelClass = new java.awt.GridBagConstraints();
                constraintsJLabelClass.gridx = 0;
                constraintsJLabelClass.gridy = 1;
                constraintsJLabelClass.anchor = java.awt.GridBagConstraints.EAST;
                constraintsJLabelClass.insets.right = 5;
                java.awt.GridBagConstraints constraintsObjectClassDeclarationNamePanel = new java.awt.GridBagConstraints();
                constraintsObjectClassDeclarationNamePanel.gridx = 1;
                constraintsObjectClassDeclarationNamePanel.gridy = 1;
                constraintsObjectClassDeclarationNamePanel.fill = java.awt.GridBagConstraints.HORIZONTAL;
                constraintsObjectClassDeclarationNamePanel.weightx = 1.0;
                constraintsObjectClassDeclarationNamePanel.insets.top = 4;
                constraintsObjectClassDeclarationNamePanel.insets.right = 4;
                java.awt.GridBagConstraints constraintsChangeClassButton = new java.awt.GridBagConstraints();
                constraintsChangeClassButton.gridx = 2;
                constraintsChangeClassButton.gridy = 1;
                constraintsChangeClassButton.fill = java.awt.GridBagConstraints.HORIZONTAL;
                constraintsChangeClassButton.insets = new java.awt.Insets(4, 4, 0, 4);
                java.awt.GridBagConstraints constraintsFeaturesButton = new java.awt.GridBagConstraints();
                constraintsFeaturesButton.gridx = 2;
                constraintsFeaturesButton.gridy = 0;
                constraintsFeaturesButton.fill = java.awt.GridBagConstraints.HORIZONTAL;
                constraintsFeaturesButton.insets = new java.awt.Insets(4, 4, 0, 4);
                // Row 0 holds the name label, the documentable panel and the Features button. Row
                // 1 holds the class label, the class name panel and the change-class button. Row 2
                // spans all three columns with the variables section. Only the middle column and
                // row 2 take extra width, and only row 2 takes extra height.
                panel.setLayout(new java.awt.GridBagLayout());
                // getPanel is called inside its own initialisation, but panel was assigned above,
                // so these calls return at once without rebuilding.
                getPanel().add(getNameLabel(), constraintsJLabelName);
                getPanel().add(getDocumentablePanel(), constraintsJDocumentablePanel);
                getPanel().add(getClassLabel(), constraintsJLabelClass);
                getPanel().add(getObjectClassDeclarationNamePanel(), constraintsObjectClassDeclarationNamePanel);
                getPanel().add(getChangeClassButton(), constraintsChangeClassButton);
                // Opens the shared feature list panel through the GUI declaration's frame factory
                // under the title "Features". The same subpanel instance is shown on every click.
                getPanel().add(
                        new JButton(new AbstractBoundAction("Features ...") {
                            public void doit() {
                                ObjectInstanceDeclarationPanel.this.getGUISeSAmDeclaration().getFrameFactory().addPanel(
                                        ObjectInstanceDeclarationPanel.this, "Features",
                                        ObjectInstanceDeclarationPanel.this.getFeatureInstanceDeclarationListPanel(), true, 1);
                            }
                        }), constraintsFeaturesButton);

                // A JGoodies form with one growing column: a "Variables" separator on the first
                // row and the variables panel filling the growing second row.
                final PanelBuilder builder = new PanelBuilder(new FormLayout("fill:default:grow",
                        "default, fill:default:grow"));
                builder.addSeparator("Variables");
                builder.nextLine();
                builder.add(getBodyVariableInstanceDeclarationListWithSelectionPanel());

                // Places the variables form in grid row 2 across all three columns, where it takes
                // all extra space in both directions.
                GridBagConstraints constraintsJTabbedPane = new GridBagConstraints();
                constraintsJTabbedPane.gridx = 0;
                constraintsJTabbedPane.gridy = 2;
                constraintsJTabbedPane.gridwidth = 3;
                constraintsJTabbedPane.fill = GridBagConstraints.BOTH;
                constraintsJTabbedPane.weightx = 1.0;
                constraintsJTabbedPane.weighty = 1.0;
                getPanel().add(builder.getPanel(), constraintsJTabbedPane);
            } catch (java.lang.Throwable exception) {
                handleException(exception);
            }
        }
        return panel;
    }

    /**
     * Return the ObjectClassDeclarationList property value.
     * 
     * @return IObjectClassDeclarationList
     */
    public IObjectClassDeclarationList getObjectClassDeclarationList() {
        return fieldObjectClassDeclarationList;
    }

    /**
     * Return the ObjectClassDeclarationNamePanel property value.
     * 
     * @return JNamedPanel
     */
    private JNamedPanel getObjectClassDeclarationNamePanel() {
        if (objectClassDeclarationNamePanel == null) {
            try {
                objectClassDeclarationNamePanel = new JNamedPanel();
                objectClassDeclarationNamePanel.setName("ObjectClassDeclarationNamePanel");
                // Read-only here; the class can only be changed through the change-class button.
                objectClassDeclarationNamePanel.setEditable(false);
            } catch (java.lang.Throwable exception) {
                handleException(exception);
            }
        }
        return objectClassDeclarationNamePanel;
    }

    /**
     * Return the ObjectInstanceDeclaration property value.
     * 
     * @return IObjectInstanceDeclaration
     */
    public IObjectInstanceDeclaration getObjectInstanceDeclaration() {
        return getObjectInstanceDeclarationIntern();
    }

    /**
     * Return the ObjectInstanceDeclarationIntern property value.
     * 
     * @return IObjectInstanceDeclaration
     */
    private IObjectInstanceDeclaration getObjectInstanceDeclarationIntern() {
        return objectInstanceDeclarationIntern;
    }

    /**
     * Return the ObjectInstanceDeclarationPanelBoxLayout property value.
     * 
     * @return BoxLayout
     */
    private BoxLayout getObjectInstanceDeclarationPanelBoxLayout() {
        BoxLayout boxLayout = null;
        try {
            // A new vertical BoxLayout on each call. It stacks the main grid panel and, below it,
            // the feature area added by updateFeatureDeclarationPanel.
            boxLayout = new BoxLayout(this, BoxLayout.Y_AXIS);
        } catch (java.lang.Throwable exception) {
            handleException(exception);
        }
        return boxLayout;
    }

    /**
     * Prints uncaught exceptions to stdout.
     */
    private void handleException(java.lang.Throwable exception) {
        // Every Throwable caught in this class ends up here and is only printed to standard
        // output, so the calling code carries on as if nothing failed.
        exception.printStackTrace(System.out);
    }

    /**
     * Initializes connections
     */
    private void initConnections() {
        // The panel listens to itself too, so changes to its own GUI declaration property are
        // forwarded to both subpanels.
        addPropertyChangeListener(eventHandler);
        getFeatureInstanceDeclarationListPanel().addPropertyChangeListener(eventHandler);
        getBodyVariableInstanceDeclarationListWithSelectionPanel().addPropertyChangeListener(eventHandler);
        getChangeClassButton().addActionListener(eventHandler);
        getDocumentablePanel().addPropertyChangeListener(eventHandler);
        // With the listeners in place, the current state is pushed once into the subpanels. No
        // instance is set yet, so the instance copies do nothing and only the GUI declaration
        // reaches the feature list and variables panels.
        connPtoP4SetTarget();
        connPtoP3SetTarget();
        connPtoP8SetTarget();
        connPtoP1SetTarget();
        connPtoP2SetTarget();
        connPtoP5SetTarget();
    }

    /**
     * Initialize the class.
     */
    private void initialize() {
        setName("ObjectInstanceDeclarationPanel");
        setLayout(getObjectInstanceDeclarationPanelBoxLayout());
        // main sizes its frame from this 623 by 728 starting size.
        setSize(623, 728);

        // The grid panel is added first, so it sits at the top of the vertical stack and the
        // feature area always follows it.
        add(getPanel(), getPanel().getName());
        initConnections();

        // Runs once to build the feature area. Since no instance is set yet, nothing is added
        // until an instance is set.
        eventObjectInstanceDeclarationChanged();
    }

    /**
     * The feature area currently added to this panel, or null. It is remembered so the next update
     * can remove it or disable it.
     */
    private Component _featureDeclarationPanel;

    /**
     *
     * Update/recreate the panel with the features declaration panel components.<br>
     */
    private void updateFeatureDeclarationPanel() {
        // remember the old panel
        final Component oldFeatureDeclarationPanel = _featureDeclarationPanel;
        // get new panel
        final Component newFeatureDeclarationPanel = getFeatureDeclarationPanel();
        // some panel?
        if (newFeatureDeclarationPanel != null) {
            // remember it
            _featureDeclarationPanel = newFeatureDeclarationPanel;
            // some old panel?
            if (oldFeatureDeclarationPanel != null) {
                // remove it.
                this.remove(oldFeatureDeclarationPanel);
            }
            // add new panel at last position.
            this.add(newFeatureDeclarationPanel);
        } else if (oldFeatureDeclarationPanel != null) {
            // no new panel, but old one: disable its components and keep it.
            SwingMoreUtilities.setEnableAllComponentsRecursive((Container) oldFeatureDeclarationPanel, false);
        }
        // recalc layout
        this.revalidate();
    }

    /**
     * main entrypoint - starts the part when it is run as an application
     * 
     * @param args
     *            java.lang.String[]
     */
    public static void main(java.lang.String[] args) {
        // Standalone run that shows an empty panel in its own frame; closing the window exits the
        // JVM.
        try {
            final JFrame frame = new JFrame();
            final ObjectInstanceDeclarationPanel aObjectInstanceDeclarationPanel = new ObjectInstanceDeclarationPanel();
            frame.setContentPane(aObjectInstanceDeclarationPanel);
            frame.setSize(aObjectInstanceDeclarationPanel.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                };
            });
            frame.show();
            final java.awt.Insets insets = frame.getInsets();
            // After show the frame's insets are known, so the frame is grown by them and the
            // content gets the full starting size.
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch (java.lang.Throwable exception) {
            System.err.println("Exception occurred in main() of javax.swing.JPanel");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * Set the ChangeClassButtonEnabled property value.
     * 
     * @param newValue
     *            boolean
     */
    public void setChangeClassButtonEnabled(boolean newValue) {
        // The flag is remembered so that setEnabled can restore the button from it later.
        _changeClassButtonEnabled = newValue;
        getChangeClassButton().setEnabled(newValue);
    }

    /**
     * Set the Declaration property value.
     * 
     * @param newValue
     *            IDeclaration
     */
    public void setDeclaration(IDeclaration newValue) {
        // The value must be an IObjectInstanceDeclaration; any other declaration type fails the
        // cast with a ClassCastException.
        this.setObjectInstanceDeclaration((de.daltalia.ki.mas.entity.object.IObjectInstanceDeclaration) newValue);
    }

    /**
     * Set the enable state to the given value. Furthermore disable/enble the ChangeClassButton
     * specially by looking at the property changeClassButtonEnabled.
     * 
     * @param newValue
     *            boolean
     */
    public void setEnabled(boolean newValue) {
        // Only a real change is applied. Afterwards the change-class button follows its own flag,
        // not the panel state: with the flag false it stays disabled even in an enabled panel, and
        // with the flag true it is enabled even in a disabled panel.
        if (newValue != this.isEnabled()) {
            super.setEnabled(newValue);
            this.getChangeClassButton().setEnabled(this.getChangeClassButtonEnabled());
        }
    }

    /**
     * Set the ObjectClassDeclarationList property value.
     *
     * @param objectClassDeclarationList
     *            IObjectClassDeclarationList
     */
    public void setObjectClassDeclarationList(IObjectClassDeclarationList objectClassDeclarationList) {
        // Bound property, so listeners learn about a new class list. The list is only read later,
        // when the change-class dialog runs.
        IObjectClassDeclarationList oldValue = fieldObjectClassDeclarationList;
        fieldObjectClassDeclarationList = objectClassDeclarationList;
        firePropertyChange("objectClassDeclarationList", oldValue, objectClassDeclarationList);
    }

    /**
     * Set the ObjectInstanceDeclaration property value.
     * 
     * @param newValue
     *            IObjectInstanceDeclaration
     */
    public void setObjectInstanceDeclaration(IObjectInstanceDeclaration newValue) {
        // Outside callers and the documentable panel's copy-back both go through the same internal
        // setter, so they refresh the subpanels identically.
        setObjectInstanceDeclarationIntern(newValue);
    }

    /**
     * Set the ObjectInstanceDeclarationIntern property value.
     * 
     * @param newValue
     *            IObjectInstanceDeclaration
     */
    private void setObjectInstanceDeclarationIntern(IObjectInstanceDeclaration newValue) {
        // Compared by identity: setting the same object again does nothing, not even a property
        // change.
        if (objectInstanceDeclarationIntern != newValue) {
            try {
                IObjectInstanceDeclaration oldValue = getObjectInstanceDeclarationIntern();
                objectInstanceDeclarationIntern = newValue;

                // Order matters: the feature list and the variables are handed over first, then
                // the documentable panel, the class name and the class for the variables panel.
                // The feature area is rebuilt last, once every subpanel sees the new instance.
                connPtoP4SetTarget();
                connEtoM1(objectInstanceDeclarationIntern);

                // When this setter was reached from connPtoP1SetSource, p1Aligning is already set,
                // so the instance is not written back into the documentable panel it came from.
                connPtoP1SetTarget();
                connPtoP2SetTarget();
                connPtoP5SetTarget();
                connEtoC2(objectInstanceDeclarationIntern);

                // Fired only after every subpanel and the feature area are updated, so listeners
                // see a consistent panel.
                firePropertyChange("objectInstanceDeclaration", oldValue, newValue);
            } catch (java.lang.Throwable exception) {
                handleException(exception);
            }
        }
    }

    /**
     * Getter fuer die property OuterFunctionArgumentDeclarationList, in der die
     * FunktionArgumentDeclaration-Objekte stehen die dem BodyVariableInstanceDeclarationList benoetigt
     * werden.
     *
     * @return IFunctionArgumentDeclarationList Die outerFunctionArgumentDeclarationList.
     */
    public IFunctionArgumentDeclarationList getOuterFunctionArgumentDeclarationList() {
        // Not stored in this panel; the value is read from and written to the variables panel.
        return getBodyVariableInstanceDeclarationListWithSelectionPanel().getOuterFunctionArgumentDeclarationList();
    }

    /**
     * Setter fuer die property OuterFunctionArgumentDeclarationList, in der die
     * FunktionArgumentDeclaration-Objekte stehen die dem BodyVariableInstanceDeclarationList benoetigt
     * werden.
     *
     * @param functionArgumentDeclarationList
     *            Die OuterFunctionArgumentDeclarationList.
     */
    public void setOuterFunctionArgumentDeclarationList(IFunctionArgumentDeclarationList functionArgumentDeclarationList) {
        // Passes the value straight to the variables panel, which is created first if it does not
        // exist yet.
        getBodyVariableInstanceDeclarationListWithSelectionPanel().setOuterFunctionArgumentDeclarationList(
                functionArgumentDeclarationList);
    }

    /**
     * The feature declaration panels made by the last build. They are tracked so they can be
     * disposed before the next build and in dispose.
     */
    private final List _featureDeclPanelList = new LinkedList();

    /**
     *
     * Build the panel with the declaration panels of the features, if one feature stored,
     * the declaration panel of the feature with its title will be displayed as a single component,
     * otherwise the declaration panels will be displayed in a tabbed pane component.<br>
     *
     * @return Component with the declation panels of the features, with its titles on a tabbed pane; null if
     *         there is none
     */
    private Component getFeatureDeclarationPanel() {
        // dispose all panel
        disposeFeatureDeclarationPanel();
        // getting the component to display
        if (isShowObjectInstanceDeclarationFeatures() && getObjectInstanceDeclaration() != null) {
            // The title of the most recently added tab. It is only used when exactly one tab
            // results, to label that panel's separator.
            String lastDeclarationTitle = null;
            // initialize
            final JTabbedPane tabbedPane = new JTabbedPane();
            // iterate over all features
            for (final Iterator it = getObjectInstanceDeclaration().getObjectFeatureInstanceDeclarationList().iterator(); it.hasNext();) {
                // get the feature
                final IObjectFeatureInstanceDeclaration objectFeatureInstanceDeclaration =
                        (IObjectFeatureInstanceDeclaration) it.next();
                // get the panel action factory
                final IDeclarationPanelAndActionFactory panelActionFactory =
                        (IDeclarationPanelAndActionFactory) getGUISeSAmDeclaration().getPanelActionFactoryManager().getPanelActionFactoryFor(
                                this, objectFeatureInstanceDeclaration);
                // get the panel factory
                if (panelActionFactory != null) {
                    // A feature with no panel/action factory, or whose factory offers no panel
                    // factory, gets no tab and is skipped. Each created panel gets the GUI
                    // declaration before its declaration.
                    final IDeclarationPanelFactory declarationPanelFactory =
                            panelActionFactory.getDeclarationPanelFactory(this, objectFeatureInstanceDeclaration);
                    // some panel factory
                    if (declarationPanelFactory != null) {
                        // create panel
                        final IDeclarationPanel declarationPanel =
                                declarationPanelFactory.createDeclarationPanel(objectFeatureInstanceDeclaration);
                        // set the gui declaration
                        declarationPanel.setGUISeSAmDeclaration(getGUISeSAmDeclaration());
                        // setting the decalation
                        declarationPanel.setDeclaration(objectFeatureInstanceDeclaration);
                        // getting the title
                        lastDeclarationTitle = declarationPanelFactory.getDeclarationTitle(objectFeatureInstanceDeclaration);
                        // add panel with title to the tabbed pane
                        tabbedPane.addTab(lastDeclarationTitle, (java.awt.Component) declarationPanel);
                        // add to internal list
                        _featureDeclPanelList.add(declarationPanel);
                    }
                }
            }
            // continue if feature exists
            if (tabbedPane.getComponentCount() == 0) {
                // exit code
                return null;
            }
            // only one component
            if (tabbedPane.getComponentCount() == 1) {
                // build with a titled separator
                final PanelBuilder builder = new PanelBuilder(new FormLayout("fill:default:grow",
                        "default, fill:default:grow"));
                // A single feature panel is shown without tabs, under a separator with its title.
                // Adding it to the builder moves it out of the tabbed pane, which is then dropped.
                // Example: two features where only one has a factory give one tab, so that panel
                // is shown this way.
                builder.addSeparator(lastDeclarationTitle);
                builder.nextLine();
                builder.add(tabbedPane.getComponent(0));
                // the panel
                return builder.getPanel();
            }
            // the tabbed panel
            return tabbedPane;
        }
        // exit code
        return null;
    }

    /**
     *
     * Dispose feature declaration panels.<br>
     */
    private void disposeFeatureDeclarationPanel() {
        // dispose all
        for (final Iterator it = _featureDeclPanelList.iterator(); it.hasNext();) {
            // dispose
            ((IDeclarationPanel) it.next()).dispose();
            // remove from list
            it.remove();
        }
    }

    /**
     *
     * Set this true to show the component with the declaration panels of the features on the screen.<br>
     * <b>Not</b> a bound property.
     */
    public void setShowObjectInstanceDeclarationFeatures(final boolean showObjectInstanceDeclarationFeatures) {
        // did it change?
        if (showObjectInstanceDeclarationFeatures != _showObjectInstanceDeclarationFeatures) {
            // new value
            _showObjectInstanceDeclarationFeatures = showObjectInstanceDeclarationFeatures;
            // update panel
            updateFeatureDeclarationPanel();
        }
    }

    /**
     *
     * Return if this show the instance declaration of the presented features by declaration panels or not.
     *
     * @return boolean True if shown; else false;
     */
    public boolean isShowObjectInstanceDeclarationFeatures() {
        return _showObjectInstanceDeclarationFeatures;
    }

    /**
     * Each event is matched by its source and property name. A "gUISeSAmDeclaration" change on
     * this panel itself triggers both the feature list copy and the variables copy.
     */
    private final class EventHandler implements java.awt.event.ActionListener, java.beans.PropertyChangeListener {

        /**
         * Invoked when an action occurs.
         */
        public void actionPerformed(java.awt.event.ActionEvent e) {
            // Only the change-class button is handled; other action sources are ignored.
            if (e.getSource() == ObjectInstanceDeclarationPanel.this.getChangeClassButton())
                connEtoC1(e);
        }

        /**
         * This method gets called when a bound property is changed.
         * 
         * @param evt
         *            A PropertyChangeEvent object describing the event source and the property that
         *            has changed.
         */
        public void propertyChange(java.beans.PropertyChangeEvent evt) {
            if (evt.getSource() == ObjectInstanceDeclarationPanel.this
                    && evt.getPropertyName().equals("gUISeSAmDeclaration"))
                connPtoP3SetTarget();
            // A GUI declaration change reported by the feature list panel is pulled back here
            // unless that panel is currently being set from this one.
            if (evt.getSource() == ObjectInstanceDeclarationPanel.this.getFeatureInstanceDeclarationListPanel()
                    && evt.getPropertyName().equals("gUISeSAmDeclaration"))
                connPtoP3SetSource();
            if (evt.getSource() == ObjectInstanceDeclarationPanel.this
                    && evt.getPropertyName().equals("gUISeSAmDeclaration"))
                connPtoP8SetTarget();
            if (evt.getSource() == ObjectInstanceDeclarationPanel.this.getBodyVariableInstanceDeclarationListWithSelectionPanel()
                    && evt.getPropertyName().equals("gUISeSAmDeclaration"))
                connPtoP8SetSource();
            // Only the "documentable" property of the documentable panel is copied back; its other
            // properties are ignored.
            if (evt.getSource() == ObjectInstanceDeclarationPanel.this.getDocumentablePanel()
                    && evt.getPropertyName().equals("documentable"))
                connPtoP1SetSource();
        }
    }
}
