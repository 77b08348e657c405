/*
 * Swing panel that edits an activity graph rule: a top grid shows the names of the rule's source
 * and destination nodes in read-only text fields, and a FunctionCallDeclarationTreeListPanel below
 * it edits the rule's condition function call. Setting a rule stores it and registers the single
 * IvjEventHandler on it and on its from and to nodes. It then runs the connPtoP and connEtoM
 * methods, which copy values from the model into the child components. Later property change
 * events from those objects, from this panel and from the child panel go through IvjEventHandler
 * to the same methods, so the display follows model changes. Each connection method is guarded by
 * a boolean Aligning flag so that changes it causes cannot re-enter it, and callers must call
 * dispose once the panel is no longer used.
 */
package de.daltalia.ki.gui.mas.behaviour.rule;

import com.ibm.easyswing.BoundJTextField;

import de.daltalia.ki.gui.mas.basics.functionCall.FunctionCallDeclarationTreeListPanel;
import de.daltalia.ki.gui.mas.basics.functionCall.IExpertFilterFunctionDeclarationListAble;
import de.daltalia.ki.gui.mas.util.declaration.AbstractDeclarationPanel;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActivityGraphNodeDeclaration;
import de.daltalia.ki.mas.behaviour.rule.IActivityGraphRuleDeclaration;
import de.daltalia.ki.mas.entity.objectclass.agentclass.IActivityAgentClassDeclaration;
import de.daltalia.ki.mas.util.declaration.IDeclaration;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Exceptions during building and synchronising are caught inside each method and printed through
 * handleException, so one failing step does not abort the construction of the other components.
 */
public class ActivityRuleDeclaratonSettingsPanel extends AbstractDeclarationPanel {
    /**
     * A single listener instance is used for every registration, so the
     * removePropertyChangeListener calls in dispose and in the setters find it by identity.
     */
    private final IvjEventHandler ivjEventHandler = new IvjEventHandler();
    private JPanel ivjJPanel1 = null;
    private FunctionCallDeclarationTreeListPanel ivjPreconditionFunctionCallDeclarationPanel = null;
    private JLabel ivjFromActivityLabel = null;
    private JLabel ivjToActivityLabel = null;
    /**
     * Re-entry guard for connPtoP4SetTarget; it is true only while the condition function call is
     * being copied.
     */
    private boolean ivjConnPtoP4Aligning = false;
    /**
     * The rule being edited; the handler is registered on it only while it is held here, and any
     * property change it fires makes the panel re-read its condition function call.
     */
    private IActivityGraphRuleDeclaration ivjActivityRuleDeclarationIntern = null;
    /**
     * Source node of the current rule, fetched through connEtoM3; its "name" changes refresh the
     * From text field.
     */
    private IActivityGraphNodeDeclaration ivjFromActivityDeclaration = null;
    private IActivityGraphNodeDeclaration ivjToActivityDeclaration = null;
    private BoundJTextField ivjFromActivityTextField = null;
    private BoundJTextField ivjToActivityTextField = null;

    /**
     * Stores the activity agentclass to which the object class of the function call selection panel is to be aligned
     */
    private IActivityAgentClassDeclaration ivjActivityAgentClassDeclarationIntern = null;
    /**
     * Re-entry guard for connPtoP13SetTarget.
     */
    private boolean ivjConnPtoP13Aligning = false;

    /**
     * Re-entry guards for the From field, the To field and the GUISeSAmDeclaration link; the last
     * is shared by connPtoP9SetSource and connPtoP9SetTarget so that the two directions cannot
     * bounce a value back and forth.
     */
    private boolean ivjConnPtoP5Aligning = false;
    private boolean ivjConnPtoP6Aligning = false;
    private boolean ivjConnPtoP9Aligning = false;

    private final class IvjEventHandler implements PropertyChangeListener {
        /**
         * Each branch compares the event source by identity with the object returned by a getter
         * at event time, so it matches the rule or node currently held, not one held earlier.
         */
        public void propertyChange(PropertyChangeEvent evt) {
            if ((evt.getSource() == ActivityRuleDeclaratonSettingsPanel.this.getPreconditionFunctionCallDeclarationPanel()) && (evt.getPropertyName().equals("objectClassDeclaration"))) {
            }
            // Any property of the rule, not only its condition, triggers a re-read of the
            // condition function call.
            if (evt.getSource() == ActivityRuleDeclaratonSettingsPanel.this.getActivityRuleDeclarationIntern()) {
                ActivityRuleDeclaratonSettingsPanel.this.connPtoP4SetTarget();
            }
            if ((evt.getSource() == ActivityRuleDeclaratonSettingsPanel.this.getFromActivityDeclaration()) && (evt.getPropertyName().equals("name"))) {
                ActivityRuleDeclaratonSettingsPanel.this.connPtoP5SetTarget();
            }
            if ((evt.getSource() == ActivityRuleDeclaratonSettingsPanel.this.getToActivityDeclaration()) && (evt.getPropertyName().equals("name"))) {
                ActivityRuleDeclaratonSettingsPanel.this.connPtoP6SetTarget();
            }
            // Both directions of the GUISeSAmDeclaration link start here; the shared
            // ivjConnPtoP9Aligning flag stops a value pushed into one side from being pushed
            // straight back.
            if ((evt.getSource() == ActivityRuleDeclaratonSettingsPanel.this) && (evt.getPropertyName().equals("gUISeSAmDeclaration"))) {
                ActivityRuleDeclaratonSettingsPanel.this.connPtoP9SetTarget();
            }
            if ((evt.getSource() == ActivityRuleDeclaratonSettingsPanel.this.getPreconditionFunctionCallDeclarationPanel()) && (evt.getPropertyName().equals("gUISeSAmDeclaration"))) {
                ActivityRuleDeclaratonSettingsPanel.this.connPtoP9SetSource();
            }
        }
    }

    /**
     * Builds the components and wiring at once; no rule is set yet, so the text fields start empty
     * until setActivityRuleDeclaration is called.
     */
    public ActivityRuleDeclaratonSettingsPanel() {
        super();
        initialize();
    }

    /**
     * Copies the rule's source node into ivjFromActivityDeclaration, which moves the listener to
     * that node and refreshes the From field. It reads the field rather than its argument; at its
     * only call site both hold the same rule. For a null rule nothing changes.
     */
    private void connEtoM3(IActivityGraphRuleDeclaration value) {
        try {
            if (this.getActivityRuleDeclarationIntern() != null) {
                this.setFromActivityDeclaration(this.getActivityRuleDeclarationIntern().getFromActivityGraphNodeDeclaration());
            }
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Same as connEtoM3 for the destination node, which ends in a refresh of the To field.
     */
    private void connEtoM4(IActivityGraphRuleDeclaration value) {
        try {
            if (this.getActivityRuleDeclarationIntern() != null) {
                this.setToActivityDeclaration(this.getActivityRuleDeclarationIntern().getToActivityGraphNodeDeclaration());
            }
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connPtoP13SetTarget() {
        /*
         * Aligns object class declaration of the function selection panel to the activity agent class
         */
        try {
            // If a change made below fires an event that routes back here, the flag makes the
            // nested call return at once.
            if (this.ivjConnPtoP13Aligning == false) {
                this.ivjConnPtoP13Aligning = true;
                if (this.getActivityAgentClassDeclarationIntern() != null) {
                    // The child panel may have no expert filter; in that case no object class is
                    // set.
                    IExpertFilterFunctionDeclarationListAble expertFilterFunctionDeclarationListAble = getPreconditionFunctionCallDeclarationPanel().getExpertFilterFunctionDeclarationListAble();
                    if (expertFilterFunctionDeclarationListAble != null) {
                        expertFilterFunctionDeclarationListAble.setObjectClassDeclaration(this.getActivityAgentClassDeclarationIntern());
                    }
                }
                this.ivjConnPtoP13Aligning = false;
            }
        } catch (java.lang.Throwable ivjExc) {
            // The flag is reset before reporting, so one failure does not block this connection
            // for the rest of the panel's life.
            ivjConnPtoP13Aligning = false;
            handleException(ivjExc);
        }
    }

    private void connPtoP4SetTarget() {
        /*
         * Aligns the field "functionCallDeclaration" of the function selection panel to the field "conditionFunctionCall" of the activity rule declaration
         */

        try {
            if (this.ivjConnPtoP4Aligning == false) {
                this.ivjConnPtoP4Aligning = true;
                // With no rule, the child panel keeps whatever function call it already shows.
                if (this.getActivityRuleDeclarationIntern() != null) {
                    this.getPreconditionFunctionCallDeclarationPanel().setFunctionCallDeclaration(this.getActivityRuleDeclarationIntern().getConditionFunctionCallDeclaration());
                }
                this.ivjConnPtoP4Aligning = false;
            }
        } catch (java.lang.Throwable ivjExc) {
            ivjConnPtoP4Aligning = false;
            handleException(ivjExc);
        }
    }

    private void connPtoP5SetTarget() {
        /*
         * Aligns text of JTextField "fromActivityTextField" to name of "fromActivityGraphNodeDeclaration"
         */

        try {
            if (this.ivjConnPtoP5Aligning == false) {
                this.ivjConnPtoP5Aligning = true;
                // A null node leaves the text unchanged.
                if (this.getFromActivityDeclaration() != null) {
                    this.getFromActivityTextField().setText(this.getFromActivityDeclaration().getName());
                }
                this.ivjConnPtoP5Aligning = false;
            }
        } catch (java.lang.Throwable ivjExc) {
            ivjConnPtoP5Aligning = false;
            handleException(ivjExc);
        }
    }

    private void connPtoP6SetTarget() {
        /*
         * Aligns text of JTextField "toActivityTextField" to name of "toActivityGraphNodeDeclaration"
         */

        try {
            if (this.ivjConnPtoP6Aligning == false) {
                this.ivjConnPtoP6Aligning = true;
                // A null node leaves the text unchanged.
                if (this.getToActivityDeclaration() != null) {
                    this.getToActivityTextField().setText(this.getToActivityDeclaration().getName());
                }
                this.ivjConnPtoP6Aligning = false;
            }
        } catch (java.lang.Throwable ivjExc) {
            ivjConnPtoP6Aligning = false;
            handleException(ivjExc);
        }
    }

    private void connPtoP9SetSource() {
        /*
         * Aligns the GUISeSAmDeclaration of this panel to the one of the function selection panel
         */
        try {
            if (this.ivjConnPtoP9Aligning == false) {
                this.ivjConnPtoP9Aligning = true;
                // Example: the child panel reports a new GUISeSAmDeclaration, and this method sets
                // the flag and copies that value here; if this panel then fires its own change
                // event synchronously, the handler calls connPtoP9SetTarget, which sees the flag
                // and returns instead of writing the value back.
                this.setGUISeSAmDeclaration(this.getPreconditionFunctionCallDeclarationPanel().getGUISeSAmDeclaration());
                this.ivjConnPtoP9Aligning = false;
            }
        } catch (java.lang.Throwable ivjExc) {
            ivjConnPtoP9Aligning = false;
            handleException(ivjExc);
        }
    }

    private void connPtoP9SetTarget() {
        /*
         * Aligns the GUISeSAmDeclaration of the function selection panel to the one of this panel
         */
        try {
            if (this.ivjConnPtoP9Aligning == false) {
                this.ivjConnPtoP9Aligning = true;
                // Mirror of connPtoP9SetSource: this panel's value goes into the child, and any
                // echo event from the child is stopped by the same flag.
                this.getPreconditionFunctionCallDeclarationPanel().setGUISeSAmDeclaration(this.getGUISeSAmDeclaration());
                this.ivjConnPtoP9Aligning = false;
            }
        } catch (java.lang.Throwable ivjExc) {
            ivjConnPtoP9Aligning = false;
            handleException(ivjExc);
        }
    }

    /**
     * Frees allocated resources. MUST be called by the user when the component is no longer used. After calling the components dispose-method the component must no longer be used
     */
    public void dispose() {
        // The handler is detached from the rule and both nodes before the child panel and this
        // panel are disposed, so the held declarations no longer call into a discarded panel.
        if (this.getActivityRuleDeclaration() != null) {
            this.getActivityRuleDeclaration().removePropertyChangeListener(ivjEventHandler);
        }
        if (this.getToActivityDeclaration() != null) {
            this.getToActivityDeclaration().removePropertyChangeListener(ivjEventHandler);
        }
        if (this.getFromActivityDeclaration() != null) {
            this.getFromActivityDeclaration().removePropertyChangeListener(ivjEventHandler);
        }
        getPreconditionFunctionCallDeclarationPanel().dispose();
        super.dispose();
    }

    /**
     * Returns the activity agentclass to which the object class of the function call selection panel is to be aligned
     */
    public IActivityAgentClassDeclaration getActivityAgentClassDeclaration() {
        return this.getActivityAgentClassDeclarationIntern();
    }

    /**
     * Returns the activity agentclass to which the object class of the function call selection panel is to be aligned
     */
    private IActivityAgentClassDeclaration getActivityAgentClassDeclarationIntern() {
        return this.ivjActivityAgentClassDeclarationIntern;
    }

    /**
     * Returns the declaration of the aligned activity rule.
     */
    public IActivityGraphRuleDeclaration getActivityRuleDeclaration() {
        // Public view of the held rule; it is null until a rule is set.
        return this.getActivityRuleDeclarationIntern();
    }

    /**
     * Returns the declaration of the aligned activity rule.
     */
    private IActivityGraphRuleDeclaration getActivityRuleDeclarationIntern() {
        return ivjActivityRuleDeclarationIntern;
    }

    /**
     * Return the ActivityRuleDeclaratonSettingsPanelBorderLayout property value.
     * @return java.awt.BorderLayout
     */
    private BorderLayout getActivityRuleDeclaratonSettingsPanelBorderLayout() {
        // Creates a new layout on each call; initialize calls it once. Zero gaps place the name
        // grid and the function call panel directly against each other.
        BorderLayout ivjActivityRuleDeclaratonSettingsPanelBorderLayout = null;
        try {
            ivjActivityRuleDeclaratonSettingsPanelBorderLayout = new java.awt.BorderLayout();
            ivjActivityRuleDeclaratonSettingsPanelBorderLayout.setVgap(0);
            ivjActivityRuleDeclaratonSettingsPanelBorderLayout.setHgap(0);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        return ivjActivityRuleDeclaratonSettingsPanelBorderLayout;
    }

    /**
     * Returns the declaration of the aligned activity rule.
     */
    public IDeclaration getDeclaration() {
        // Generic accessor required by AbstractDeclarationPanel; it returns the rule typed as
        // IDeclaration.
        return this.getActivityRuleDeclaration();
    }

    /**
     * Returns the declaration of the source activity.
     */
    private IActivityGraphNodeDeclaration getFromActivityDeclaration() {
        return ivjFromActivityDeclaration;
    }

    /**
     * Return the FromActivityLabel property value.
     * @return javax.swing.JLabel
     */
    private JLabel getFromActivityLabel() {
        // Created on first use and cached, like the other component getters.
        if (ivjFromActivityLabel == null) {
            try {
                ivjFromActivityLabel = new JLabel();
                ivjFromActivityLabel.setName("FromActivityLabel");
                ivjFromActivityLabel.setText("From:");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjFromActivityLabel;
    }

    /**
     * Returns the text field showing the name of the source activity.
     */
    private BoundJTextField getFromActivityTextField() {
        if (ivjFromActivityTextField == null) {
            try {
                ivjFromActivityTextField = new BoundJTextField();
                ivjFromActivityTextField.setName("FromActivityTextField");
                // Read-only: the field shows the node name and is written only by
                // connPtoP5SetTarget.
                ivjFromActivityTextField.setEditable(false);
                ivjFromActivityTextField.setMaximumSize(new Dimension(250, 20));
                ivjFromActivityTextField.setMinimumSize(new Dimension(100, 20));
                ivjFromActivityTextField.setColumns(20);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjFromActivityTextField;
    }

    /**
     * Return the JPanel1 property value.
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel1() {
        if (ivjJPanel1 == null) {
            try {

                // The field is assigned before the children are added, so the getJPanel1() calls
                // below return this same panel instead of building another one.
                ivjJPanel1 = new JPanel();
                ivjJPanel1.setName("JPanel1");
                // Five pixels of empty space on the left edge only.
                ivjJPanel1.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
                ivjJPanel1.setLayout(new GridBagLayout());

                // Column 0 holds the labels and column 1 the text fields; row 0 is From and row 1
                // is To.
                GridBagConstraints constraintsFromActivityLabel = new GridBagConstraints();
                constraintsFromActivityLabel.gridx = 0;
                constraintsFromActivityLabel.gridy = 0;
                constraintsFromActivityLabel.anchor = GridBagConstraints.WEST;
                constraintsFromActivityLabel.insets = new Insets(0, 5, 0, 5);
                getJPanel1().add(getFromActivityLabel(), constraintsFromActivityLabel);

                GridBagConstraints constraintsToActivityLabel = new GridBagConstraints();
                constraintsToActivityLabel.gridx = 0;
                constraintsToActivityLabel.gridy = 1;
                constraintsToActivityLabel.anchor = GridBagConstraints.WEST;
                constraintsToActivityLabel.insets = new Insets(0, 5, 0, 5);
                getJPanel1().add(getToActivityLabel(), constraintsToActivityLabel);

                GridBagConstraints constraintsToActivityTextField = new GridBagConstraints();
                constraintsToActivityTextField.gridx = 1;
                constraintsToActivityTextField.gridy = 1;
                // Fill together with weightx 1 gives the text field all extra horizontal space in
                // its row, while the labels keep their natural width.
                constraintsToActivityTextField.fill = GridBagConstraints.HORIZONTAL;
                constraintsToActivityTextField.anchor = GridBagConstraints.WEST;
                constraintsToActivityTextField.weightx = 1;
                // The bottom inset of 5 separates the From row from the To row.
                constraintsToActivityTextField.insets = new Insets(0, 0, 5, 5);
                getJPanel1().add(getToActivityTextField(), constraintsToActivityTextField);

                GridBagConstraints constraintsFromActivityTextField = new GridBagConstraints();
                constraintsFromActivityTextField.gridx = 1;
                constraintsFromActivityTextField.gridy = 0;
                constraintsFromActivityTextField.fill = GridBagConstraints.HORIZONTAL;
                constraintsFromActivityTextField.anchor = GridBagConstraints.WEST;
                constraintsFromActivityTextField.weightx = 1;
                constraintsFromActivityTextField.insets = new Insets(0, 0, 5, 5);
                getJPanel1().add(getFromActivityTextField(), constraintsFromActivityTextField);

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJPanel1;
    }

    /**
     * Lazily creates the child panel that edits the condition function call; every connection
     * method reaches it through this getter, so whichever caller comes first builds it.
     */
    private FunctionCallDeclarationTreeListPanel getPreconditionFunctionCallDeclarationPanel() {
        if (ivjPreconditionFunctionCallDeclarationPanel == null) {
            try {
                ivjPreconditionFunctionCallDeclarationPanel = new FunctionCallDeclarationTreeListPanel();
                ivjPreconditionFunctionCallDeclarationPanel.setName("PreconditionFunctionCallDeclarationPanel");
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return (ivjPreconditionFunctionCallDeclarationPanel);
    }

    /**
     * Returns the declaration of the destination activity.
     */
    private IActivityGraphNodeDeclaration getToActivityDeclaration() {
        return ivjToActivityDeclaration;
    }

    /**
     * Return the ToActivityLabel property value.
     * @return javax.swing.JLabel
     */
    private JLabel getToActivityLabel() {
        if (ivjToActivityLabel == null) {
            try {
                ivjToActivityLabel = new JLabel();
                ivjToActivityLabel.setName("ToActivityLabel");
                ivjToActivityLabel.setText("To:");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjToActivityLabel;
    }

    /**
     * Returns the text field showing the name of the destination activity.
     */
    private BoundJTextField getToActivityTextField() {
        if (ivjToActivityTextField == null) {
            try {
                ivjToActivityTextField = new BoundJTextField();
                ivjToActivityTextField.setName("ToActivityTextField");
                // Read-only: the field shows the node name and is written only by
                // connPtoP6SetTarget.
                ivjToActivityTextField.setEditable(false);
                ivjToActivityTextField.setMaximumSize(new Dimension(250, 20));
                ivjToActivityTextField.setMinimumSize(new Dimension(50, 20));
                ivjToActivityTextField.setColumns(20);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjToActivityTextField;
    }

    /**
     * Prints uncaught exceptions to stdout.
     */
    private void handleException(java.lang.Throwable exception) {
        // Only prints the stack trace; the exception is swallowed and the caller continues,
        // possibly with a component left null.
        exception.printStackTrace(System.out);
    }

    private void initConnections() {
        // The handler listens to the child panel and to this panel itself, which is how
        // GUISeSAmDeclaration changes on either side reach the P9 connection.
        this.getPreconditionFunctionCallDeclarationPanel().addPropertyChangeListener(ivjEventHandler);
        this.addPropertyChangeListener(ivjEventHandler);
        // Each SetTarget runs once to push the current state. Field initialisers run after
        // super(), so the agent class, rule and nodes are null here and only connPtoP9SetTarget
        // writes anything, copying this panel's GUISeSAmDeclaration into the child.
        this.connPtoP13SetTarget();
        this.connPtoP4SetTarget();
        this.connPtoP5SetTarget();
        this.connPtoP6SetTarget();
        this.connPtoP9SetTarget();
    }

    /**
     * Initializes the panel.
     */
    private void initialize() {
        try {

            this.setName("ActivityRuleDeclaratonSettingsPanel");
            this.setLayout(getActivityRuleDeclaratonSettingsPanelBorderLayout());
            // Only an initial size; an enclosing layout may resize the panel.
            this.setSize(392, 242);
            // The name grid sits at the top and the function call panel fills the remaining space.
            this.add(getJPanel1(), BorderLayout.NORTH);
            this.add(getPreconditionFunctionCallDeclarationPanel(), BorderLayout.CENTER);
            // Wiring runs last, after every component it touches exists.
            initConnections();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Sets the declaration of the activity agent class to which the object class of the function call selection panel is to be aligned.
     * @param newActivityAgentClassDeclaration the new activity agent class declaration
     */
    public void setActivityAgentClassDeclaration(IActivityAgentClassDeclaration newActivityAgentClassDeclaration) {
        this.setActivityAgentClassDeclarationIntern(newActivityAgentClassDeclaration);
    }

    /**
     * Sets the declaration of the activity agent class to which the object class of the function call selection panel is to be aligned.
     * @param newValue the new activity agent class declaration
     */
    private void setActivityAgentClassDeclarationIntern(IActivityAgentClassDeclaration newValue) {
        // Identity comparison: setting the same object again does nothing and fires no event.
        if (this.ivjActivityAgentClassDeclarationIntern != newValue) {
            try {
                IActivityAgentClassDeclaration oldValue = getActivityAgentClassDeclarationIntern();
                // The value is stored before connPtoP13SetTarget runs, because that method reads
                // the field. A null value leaves the filter's object class as it was.
                this.ivjActivityAgentClassDeclarationIntern = newValue;
                connPtoP13SetTarget();
                firePropertyChange("activityAgentClassDeclaration", oldValue, newValue);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
    }

    /**
     * Sets the declaration of the activity rule to be aligned. If null is passed, the declaration is set to null.
     * @param newActivityRuleDeclaration the new activity rule declaration
     */
    public void setActivityRuleDeclaration(IActivityGraphRuleDeclaration newActivityRuleDeclaration) {
        this.setActivityRuleDeclarationIntern(newActivityRuleDeclaration);
    }

    /**
     * Sets the declaration of the activity rule to be aligned. If null is passed, the declaration is set to null.
     * @param newValue the new activity rule declaration
     */
    private void setActivityRuleDeclarationIntern(IActivityGraphRuleDeclaration newValue) {
        // Identity comparison: passing the rule already held does nothing and fires no event.
        if (this.ivjActivityRuleDeclarationIntern != newValue) {
            try {
                IActivityGraphRuleDeclaration oldValue = getActivityRuleDeclarationIntern();
                // The listener moves from the old rule to the new one before anything is read from
                // the new rule.
                if (this.ivjActivityRuleDeclarationIntern != null) {
                    this.ivjActivityRuleDeclarationIntern.removePropertyChangeListener(ivjEventHandler);
                }
                this.ivjActivityRuleDeclarationIntern = newValue;
                if (this.ivjActivityRuleDeclarationIntern != null) {
                    this.ivjActivityRuleDeclarationIntern.addPropertyChangeListener(ivjEventHandler);
                }
                // Order: the condition function call is copied first, then the from and to nodes
                // are replaced, each moving the listener and refreshing its text field, and only
                // then is the change event fired, so its listeners see a panel already showing the
                // new rule. For a null rule these steps are skipped, and the previous nodes and
                // names stay.
                connPtoP4SetTarget();
                connEtoM3(this.ivjActivityRuleDeclarationIntern);
                connEtoM4(this.ivjActivityRuleDeclarationIntern);
                firePropertyChange("activityArgumentRuleDeclaration", oldValue, newValue);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
    }

    /**
     * Sets the declaration of the activity rule to be aligned. If null is passed, the declaration is set to null.
     * @param newDeclaration the new activity rule declaration
     */
    public void setDeclaration(IDeclaration newDeclaration) {
        // The cast runs outside any try, so a declaration that is not an
        // IActivityGraphRuleDeclaration throws ClassCastException to the caller; null passes the
        // cast and clears the rule.
        this.setActivityRuleDeclaration((IActivityGraphRuleDeclaration) newDeclaration);
    }

    /**
     * Sets the declaration of the source activity.
     * @param newValue the new source activity declaration
     */
    private void setFromActivityDeclaration(IActivityGraphNodeDeclaration newValue) {
        if (ivjFromActivityDeclaration != newValue) {
            try {
                // The handler is detached from the old node first, so that node's name changes no
                // longer reach this panel.
                if (ivjFromActivityDeclaration != null) {
                    ivjFromActivityDeclaration.removePropertyChangeListener(ivjEventHandler);
                }
                ivjFromActivityDeclaration = newValue;
                if (ivjFromActivityDeclaration != null) {
                    ivjFromActivityDeclaration.addPropertyChangeListener(ivjEventHandler);
                }
                // Refreshes the From field from the new node; for null the field keeps its
                // previous text.
                connPtoP5SetTarget();
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
    }

    /**
     * Sets the declaration of the destination activity.
     * @param newValue the new destination activity declaration
     */
    private void setToActivityDeclaration(IActivityGraphNodeDeclaration newValue) {
        if (ivjToActivityDeclaration != newValue) {
            try {
                // The handler is detached from the old node first, so that node's name changes no
                // longer reach this panel.
                if (ivjToActivityDeclaration != null) {
                    ivjToActivityDeclaration.removePropertyChangeListener(ivjEventHandler);
                }
                ivjToActivityDeclaration = newValue;
                if (ivjToActivityDeclaration != null) {
                    ivjToActivityDeclaration.addPropertyChangeListener(ivjEventHandler);
                }
                // Refreshes the To field from the new node; for null the field keeps its previous
                // text.
                connPtoP6SetTarget();
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
    }
}
