/*
 * Binds one variable class declaration to a Swing editor. The editor has a name-and-documentation
 * panel, a specific-type chooser, check boxes for external, writeable and part-of-name, a
 * has-next-value check box, and two function-call tree panels on tabs for the start value and the
 * next value. A single inner handler listens both to the widgets and to the current declaration.
 * Edits in a widget are written into the declaration, and declaration changes are copied back into
 * widgets by paired "SetSource" and "SetTarget" methods, with boolean "Aligning" flags to stop a
 * copy from bouncing back. Widgets are built lazily by getters and wired by initialize(), which
 * the constructor runs; setVariableClassDeclaration() later swaps the listened-to declaration and
 * refreshes the views. Exceptions in these steps are printed to standard output and not rethrown.
 */
package de.daltalia.ki.gui.mas.entity.variableclass;

import com.ibm.easyswing.BoundJCheckBox;

import de.daltalia.ki.gui.mas.basics.functionCall.FunctionCallDeclarationTreeListPanel;
import de.daltalia.ki.gui.mas.basics.functionCall.IExpertFilterFunctionDeclarationListAble;
import de.daltalia.ki.gui.mas.basics.type.SpecificTypeDefinePanelWithName;
import de.daltalia.ki.gui.mas.model.IGUISeSAmDeclaration;
import de.daltalia.ki.gui.mas.util.declaration.AbstractDeclarationPanel;
import de.daltalia.ki.gui.mas.util.declaration.NameDeclarationWithDocumentationPanel;
import de.daltalia.ki.mas.basics.functionArgument.IFunctionArgumentDeclarationList;
import de.daltalia.ki.mas.basics.type.TypeManager;
import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.IVariableClassDeclaration;
import de.daltalia.ki.mas.util.declaration.IDeclaration;
import de.daltalia.ki.util.collection.CollectionsHelper;

import java.awt.Color;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;

/**
 * Ein Panel zur uebersichtlicheren Darstellung eines Variable-Declaration Objektes: Name mit Dokumentation, spezifischer Type,
 * CheckBoxen fuer External, Writeable und Part of name sowie Tabs fuer Start- und Next-Value Funktion.
 */
public class VariableClassDeclarationPanel extends AbstractDeclarationPanel
{

    /**
     * Created lazily by getExternalJCheckBox(); its "selected" changes are written into the
     * declaration's external flag.
     */
    private BoundJCheckBox ivjExternalJCheckBox = null;

    private BoundJCheckBox ivjWriteableJCheckBox = null;

    /**
     * Guard shared by connWriteableSetSource() and connPtoP2SetTarget(): while one of them is
     * copying the writeable flag, the other returns at once, so a change event fired during the
     * copy does not push the value straight back the other way.
     */
    private boolean ivjConnPtoP2Aligning = false;

    /**
     * One handler instance serves every widget and the declaration;
     * setVariableClassDeclarationIntern() removes this same instance from the old declaration, so
     * the field must keep pointing at the registered object.
     */
    private final IvjEventHandler ivjEventHandler = new IvjEventHandler();

    /**
     * Start value editor on the "Start Value" tab; it holds the declaration's default-value
     * function call and supplies the expert filter and outer argument list that the public
     * accessors expose.
     */
    private FunctionCallDeclarationTreeListPanel ivjFunctionCallDeclarationTreeListPanel = null;

    // Eingabe/Anzeige des spezifischen Type
    private SpecificTypeDefinePanelWithName ivjSpecificArgumentDefinePanel = null;

    /**
     * Guard checked and set only by connPtoP5SetTarget(), so a nested call during its own
     * setFunctionCallDeclaration() returns without doing anything.
     */
    private boolean ivjConnPtoP5Aligning = false;

    /**
     * Guard shared by connSpecificTypeSetSource() and connPtoP4SetTarget(); it works like the
     * writeable guard, but for the specific type.
     */
    private boolean ivjConnPtoP4Aligning = false;

    /**
     * Outer container; initialize() adds it as this panel's only child, and it holds every other
     * visible part.
     */
    private JPanel ivjSettingsPanel = null;

    /**
     * The declaration being edited, or null when none is shown; every copy method checks for null
     * first. It changes only through setVariableClassDeclarationIntern(), which moves the listener
     * along with it.
     */
    private IVariableClassDeclaration ivjVariableClassDeclarationIntern = null;

    // CodePanel zum Eingeben der berechneten Werte
    private FunctionCallDeclarationTreeListPanel ivjNextValueFunctionCallDeclarationPanel = null;

    /**
     * Holds the has-next-value check box in the top row and the next value editor below it.
     */
    private JPanel ivjJPanelNextValue = null;

    private JPanel ivjJPanelStartValue = null;

    /**
     * Middle row of the settings panel: type chooser, vertical separator and the three flag check
     * boxes.
     */
    private JPanel ivjJPanelSettings = null;

    /**
     * Tab pane with the start value at index 0 and the next value at index 1.
     */
    private JTabbedPane ivjJTabbedPaneValues = null;

    /**
     * Ticking it sets the declaration's has-next-value flag and enables the next value editor,
     * provided the panel is also editable and enabled.
     */
    private BoundJCheckBox ivjJCheckBoxHasNextValue = null;

    /**
     * Guard shared by connExternalSetSource() and connPtoP3SetTarget() for the external flag.
     */
    private boolean ivjConnPtoP3Aligning = false;

    /**
     * Edits the declaration's name and documentation; it receives the declaration from
     * connPtoP6SetTarget() and the GUI declaration from connGUIDeclSetTarget().
     */
    private NameDeclarationWithDocumentationPanel ivjNameDeclarationWithDocumentationPanel1 = null;

    /*
     * Legt fest, ob die Felder editierbar sind.
     */
    private boolean fieldEditable = true;

    private BoundJCheckBox ivjNamePartJCheckBox;

    /**
     * Checked and set only by connNamePartSetSource(). The target direction uses
     * ivjConnNamePart2Aligning, so the two directions of the part-of-name copy do not block each
     * other.
     */
    private boolean ivjConnNamePartAligning;

    /**
     * Checked and set only by connNamePartSetTarget(), guarding that method against re-entering
     * itself.
     */
    private boolean ivjConnNamePart2Aligning;

    /**
     * Routes events by comparing the source by identity with each lazily created widget and with
     * the current declaration. The getters return the cached instance after the first call, so
     * these comparisons match the objects registered in initConnections().
     */
    private final class IvjEventHandler implements java.awt.event.ItemListener, java.beans.PropertyChangeListener
    {
        public void itemStateChanged(java.awt.event.ItemEvent e)
        {
            // Item events are acted on only when they come from the has-next-value box, and they
            // only update the next value editor's enabled state; the declaration's own flag is
            // written by the "selected" property branch further down.
            if (e.getSource() == VariableClassDeclarationPanel.this.getJCheckBoxHasNextValue())
            {
                connEtoC1(e);
            }
            ;
        };

        public void propertyChange(java.beans.PropertyChangeEvent evt)
        {
            // Any property change from the current declaration, whatever its name, refreshes the
            // writeable, part-of-name, external, specific type and start value views. The
            // has-next-value box, the next value editor and the name panel are refreshed by
            // setVariableClassDeclarationIntern().
            if (evt.getSource() == VariableClassDeclarationPanel.this.getVariableClassDeclarationIntern())
            {
                connPtoP2SetTarget();
                connNamePartSetTarget();
                connPtoP3SetTarget();
                connPtoP4SetTarget();
                connPtoP5SetTarget();
            }
            // The widget-to-declaration branches also test the property name, so other property
            // changes these widgets fire are not copied.
            if (evt.getSource() == VariableClassDeclarationPanel.this.getWriteableCheckBox() && (evt.getPropertyName().equals("selected")))
            {
                connWriteableSetSource();
            }
            if (evt.getSource() == VariableClassDeclarationPanel.this.getNameParCheckBox() && (evt.getPropertyName().equals("selected")))
            {
                connNamePartSetSource();
            }
            if (evt.getSource() == VariableClassDeclarationPanel.this.getExternalJCheckBox() && (evt.getPropertyName().equals("selected")))
            {
                connExternalSetSource();
            }
            if (evt.getSource() == VariableClassDeclarationPanel.this.getSpecificArgumentDefinePanel() && (evt.getPropertyName().equals("specificType")))
            {
                connSpecificTypeSetSource();
            }
            // No aligning flag guards this copy; a change the declaration fires in response lands
            // in the declaration branch above, which does not touch this box.
            if (evt.getSource() == VariableClassDeclarationPanel.this.getJCheckBoxHasNextValue() && (evt.getPropertyName().equals("selected")))
            {
                connPtoP11SetSource();
            }
            // The panel listens to itself; when its own "gUISeSAmDeclaration" property changes,
            // the name panel is handed the current GUI declaration.
            if (evt.getSource() == VariableClassDeclarationPanel.this && (evt.getPropertyName().equals("gUISeSAmDeclaration")))
            {
                connGUIDeclSetTarget();
            }
            if (evt.getSource() == VariableClassDeclarationPanel.this.getNextValueFunctionCallDeclarationPanel()
                    && (evt.getPropertyName().equals("objectClassDeclaration")))
            {
            }
            // An objectClassDeclaration change in the start value panel is re-fired by this panel
            // under the same property name.
            if (evt.getSource() == VariableClassDeclarationPanel.this.getFunctionCallDeclarationTreeListPanel()
                    && (evt.getPropertyName().equals("objectClassDeclaration")))
            {
                connEtoC2(evt);
            }
        };
    };

    /**
     * Builds and wires the whole editor through initialize(); nothing is shown until
     * setVariableClassDeclaration() or setDeclaration() supplies a declaration.
     */
    public VariableClassDeclarationPanel()
    {
        super();
        initialize();
    }

    /**
     * Wraps eventNextValueStateChanged() in the common exception handling; the item event itself
     * is not read.
     */
    private void connEtoC1(java.awt.event.ItemEvent arg1)
    {
        try
        {
            this.eventNextValueStateChanged();
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }

    // propertyChange, when the start value panel has a new ObjectClassDeclaration; forwarded to the listeners of this panel
    private void connEtoC2(java.beans.PropertyChangeEvent arg1)
    {
        try
        {
            // The re-fired event has this panel as its source; by the java.beans rules, nothing is
            // sent when the old and new values are equal and non-null.
            firePropertyChange("objectClassDeclaration", arg1.getOldValue(), arg1.getNewValue());
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }

    /**
     * Loads the declaration's next-value function call into the next value editor. No reverse copy
     * exists in this class, so no guard flag is used.
     */
    private void connPtoP10SetTarget()
    {
        try
        {
            if (this.getVariableClassDeclarationIntern() != null)
            {
                this.getNextValueFunctionCallDeclarationPanel().setFunctionCallDeclaration(
                        this.getVariableClassDeclarationIntern().getNextValueFunctionCallDeclaration());
            }
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }

    /**
     * Writes the box state into the declaration whenever the box reports a "selected" change,
     * including changes made by connPtoP11SetTarget().
     */
    private void connPtoP11SetSource()
    {
        try
        {
            if (this.getVariableClassDeclarationIntern() != null)
            {
                this.getVariableClassDeclarationIntern().setHasNextValueFunctionCallDeclaration(this.getJCheckBoxHasNextValue().isSelected());
            }
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }

    /**
     * setSelected() fires an item event when the state actually changes, so
     * eventNextValueStateChanged() then re-evaluates whether the next value editor is enabled.
     */
    private void connPtoP11SetTarget()
    {
        try
        {
            if (this.getVariableClassDeclarationIntern() != null)
            {
                this.getJCheckBoxHasNextValue().setSelected(this.getVariableClassDeclarationIntern().getHasNextValueFunctionCallDeclaration());
            }
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }

    /**
     * Runs even without a declaration and passes the GUI declaration held by the superclass as it
     * is, which may be null.
     */
    private void connGUIDeclSetTarget()
    {
        try
        {
            this.getNameDeclarationWithDocumentationPanel1().setGUISeSAmDeclaration(this.getGUISeSAmDeclaration());
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }

    /**
     * Worked example: the user ticks Writeable, so the handler calls this with the flag false. The
     * flag goes true and setWriteable(true) runs. Any change event the declaration fires reaches
     * connPtoP2SetTarget(), which sees the flag and skips. Finally the flag goes back to false.
     */
    private void connWriteableSetSource()
    {
        try
        {
            if (ivjConnPtoP2Aligning == false)
            {
                ivjConnPtoP2Aligning = true;
                {
                    if (this.getVariableClassDeclarationIntern() != null)
                    {
                        this.getVariableClassDeclarationIntern().setWriteable(this.getWriteableCheckBox().isSelected());
                    }
                }
                ivjConnPtoP2Aligning = false;
            }
        }
        catch (java.lang.Throwable ivjExc)
        {
            // The flag is reset in the catch as well; otherwise a single failure would leave it
            // true and silently block both directions of the writeable copy from then on.
            ivjConnPtoP2Aligning = false;
            handleException(ivjExc);
        }
    }

    /**
     * Copies the part-of-name box into the declaration, guarded only against re-entering itself.
     */
    private void connNamePartSetSource()
    {
        try
        {
            if (ivjConnNamePartAligning == false)
            {
                ivjConnNamePartAligning = true;
                {
                    if (this.getVariableClassDeclarationIntern() != null)
                    {
                        this.getVariableClassDeclarationIntern().setPartOfName(this.getNameParCheckBox().isSelected());
                    }
                }
                ivjConnNamePartAligning = false;
            }
        }
        catch (java.lang.Throwable ivjExc)
        {
            ivjConnNamePartAligning = false;
            handleException(ivjExc);
        }
    }

    /**
     * Declaration to box for the writeable flag. If setSelected() makes the box report a
     * "selected" change, connWriteableSetSource() sees the shared flag and does not write the same
     * value back.
     */
    private void connPtoP2SetTarget()
    {
        try
        {
            if (ivjConnPtoP2Aligning == false)
            {
                ivjConnPtoP2Aligning = true;
                if (this.getVariableClassDeclarationIntern() != null)
                {
                    this.getWriteableCheckBox().setSelected(this.getVariableClassDeclarationIntern().isWriteable());
                }
                ivjConnPtoP2Aligning = false;
            }
        }
        catch (java.lang.Throwable ivjExc)
        {
            ivjConnPtoP2Aligning = false;
            handleException(ivjExc);
        }
    }

    /**
     * Declaration to box for part-of-name. Because this flag differs from the source-side flag, a
     * "selected" change reported during setSelected() still reaches connNamePartSetSource() and
     * writes the same value back through setPartOfName().
     */
    private void connNamePartSetTarget()
    {
        try
        {
            if (ivjConnNamePart2Aligning == false)
            {
                ivjConnNamePart2Aligning = true;
                if (this.getVariableClassDeclarationIntern() != null)
                {
                    this.getNameParCheckBox().setSelected(this.getVariableClassDeclarationIntern().isPartOfName());
                }
                ivjConnNamePart2Aligning = false;
            }
        }
        catch (java.lang.Throwable ivjExc)
        {
            ivjConnNamePart2Aligning = false;
            handleException(ivjExc);
        }
    }

    /**
     * Copies the External box into the declaration under the guard it shares with
     * connPtoP3SetTarget().
     */
    private void connExternalSetSource()
    {
        try
        {
            if (ivjConnPtoP3Aligning == false)
            {
                ivjConnPtoP3Aligning = true;
                {
                    if (this.getVariableClassDeclarationIntern() != null)
                    {
                        this.getVariableClassDeclarationIntern().setExternal(this.getExternalJCheckBox().isSelected());
                    }
                }
                ivjConnPtoP3Aligning = false;
            }
        }
        catch (java.lang.Throwable ivjExc)
        {
            ivjConnPtoP3Aligning = false;
            handleException(ivjExc);
        }
    }

    /**
     * Declaration to box for the external flag; the shared guard keeps a resulting "selected"
     * change from being written back.
     */
    private void connPtoP3SetTarget()
    {
        try
        {
            if (ivjConnPtoP3Aligning == false)
            {
                ivjConnPtoP3Aligning = true;
                if (this.getVariableClassDeclarationIntern() != null)
                {
                    this.getExternalJCheckBox().setSelected(this.getVariableClassDeclarationIntern().isExternal());
                }
                ivjConnPtoP3Aligning = false;
            }
        }
        catch (java.lang.Throwable ivjExc)
        {
            ivjConnPtoP3Aligning = false;
            handleException(ivjExc);
        }
    }

    /**
     * Runs when the chooser reports a "specificType" change and stores the chooser's current type,
     * not the event's new value, in the declaration.
     */
    private void connSpecificTypeSetSource()
    {
        try
        {
            if (ivjConnPtoP4Aligning == false)
            {
                ivjConnPtoP4Aligning = true;
                if (this.getVariableClassDeclarationIntern() != null)
                {
                    this.getVariableClassDeclarationIntern().setSpecificType(this.getSpecificArgumentDefinePanel().getSpecificType());
                }
                ivjConnPtoP4Aligning = false;
            }
        }
        catch (java.lang.Throwable ivjExc)
        {
            ivjConnPtoP4Aligning = false;
            handleException(ivjExc);
        }
    }

    /**
     * Pushes the declaration's specific type into the chooser; the shared guard stops the
     * chooser's resulting "specificType" event from writing it back.
     */
    private void connPtoP4SetTarget()
    {
        try
        {
            if (ivjConnPtoP4Aligning == false)
            {
                ivjConnPtoP4Aligning = true;
                if (this.getVariableClassDeclarationIntern() != null)
                {
                    this.getSpecificArgumentDefinePanel().setSpecificType(this.getVariableClassDeclarationIntern().getSpecificType());
                }
                ivjConnPtoP4Aligning = false;
            }
        }
        catch (java.lang.Throwable ivjExc)
        {
            ivjConnPtoP4Aligning = false;
            handleException(ivjExc);
        }
    }

    /**
     * The declaration's default-value function call is what the Start Value tab edits.
     */
    private void connPtoP5SetTarget()
    {
        try
        {
            if (ivjConnPtoP5Aligning == false)
            {
                ivjConnPtoP5Aligning = true;
                if (this.getVariableClassDeclarationIntern() != null)
                {
                    this.getFunctionCallDeclarationTreeListPanel().setFunctionCallDeclaration(
                            this.getVariableClassDeclarationIntern().getDefaultValueFunctionCallDeclaration());
                }
                ivjConnPtoP5Aligning = false;
            }
        }
        catch (java.lang.Throwable ivjExc)
        {
            ivjConnPtoP5Aligning = false;
            handleException(ivjExc);
        }
    }

    /**
     * Hands the whole declaration to the name panel. This runs only during initialization and when
     * the declaration is swapped, not on the declaration's own change events.
     */
    private void connPtoP6SetTarget()
    {
        try
        {
            if (this.getVariableClassDeclarationIntern() != null)
            {
                this.getNameDeclarationWithDocumentationPanel1().setDeclaration(this.getVariableClassDeclarationIntern());
            }
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }

    /**
     * Setzt auf Null, um Referenzen zu loeschen
     */
    public void dispose()
    {
        // Referenzen loeschen
        this.setVariableClassDeclaration(null);
        // Clearing the declaration first removes the handler from it and fires
        // "variableClassDeclaration" with null as the new value. The copy methods then skip on the
        // null, so the widgets keep their last contents before each child panel is disposed.
        this.getFunctionCallDeclarationTreeListPanel().dispose();
        this.getSpecificArgumentDefinePanel().dispose();
        this.getNextValueFunctionCallDeclarationPanel().dispose();
        this.getNameDeclarationWithDocumentationPanel1().dispose();
        super.dispose();
    }

    protected void eventNextValueStateChanged()
    {
        // The editor is enabled only when all three conditions hold. For example, an editable and
        // enabled panel with the box unticked leaves the editor disabled.
        this.getNextValueFunctionCallDeclarationPanel().setEnabled(this.isEditable() && this.isEnabled() && this.getJCheckBoxHasNextValue().isSelected());
    }

    public IDeclaration getDeclaration()
    {
        // Returns the current declaration as the general declaration type, or null when none is
        // shown.
        return getVariableClassDeclaration();
    }

    /**
     * CheckBox fuer externe Variablen
     *
     * @return BoundJCheckBox
     */
    private BoundJCheckBox getExternalJCheckBox()
    {
        // Built once and cached; later calls return the same instance, which the handler's
        // identity checks rely on.
        if (ivjExternalJCheckBox == null)
        {
            try
            {
                ivjExternalJCheckBox = new BoundJCheckBox();
                ivjExternalJCheckBox.setName("ExternalCheckBox");
                ivjExternalJCheckBox.setText("External");
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }

            // The tooltip is set outside the try, after construction.
            ivjExternalJCheckBox.setToolTipText("If this flag is set, other agents can see and access this attribute");
        }
        return ivjExternalJCheckBox;
    }

    /**
     * Return the FunctionCallDeclarationTreeListPanel property value.
     *
     * @return FunctionCallDeclarationTreeListPanel
     */
    private FunctionCallDeclarationTreeListPanel getFunctionCallDeclarationTreeListPanel()
    {
        if (ivjFunctionCallDeclarationTreeListPanel == null)
        {
            try
            {
                ivjFunctionCallDeclarationTreeListPanel = new FunctionCallDeclarationTreeListPanel();
                ivjFunctionCallDeclarationTreeListPanel.setName("FunctionCallDeclarationTreeListPanel");
                // The field is already assigned at this point, so this lookup reaches the new
                // panel itself and hands it its own current filter rather than recursing into
                // construction again.
                ivjFunctionCallDeclarationTreeListPanel.setExpertFilterFunctionDeclarationListAble(this.getExpertFilterFunctionDeclarationListAble());
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjFunctionCallDeclarationTreeListPanel;
    }

    /**
     * Returns the expert filter of the start value panel.
     *
     * @return IExpertFilterFunctionDeclarationListAble
     */
    public IExpertFilterFunctionDeclarationListAble getExpertFilterFunctionDeclarationListAble()
    {
        // Delegates to the start value panel and creates that panel on the first call.
        return this.getFunctionCallDeclarationTreeListPanel().getExpertFilterFunctionDeclarationListAble();
    }

    /**
     * Returns the expert filter of the next value panel.
     *
     * @return IExpertFilterFunctionDeclarationListAble
     */
    public IExpertFilterFunctionDeclarationListAble getNextValueExpertFilterFunctionDeclarationListAble()
    {
        return this.getNextValueFunctionCallDeclarationPanel().getExpertFilterFunctionDeclarationListAble();
    }

    /**
     * Sets the objectClassDeclaration at the expert filters of the start and next value panels.
     *
     * @param declaration
     *        The objectClassDeclaration to set
     */
    public void setObjectClassDeclaration( IObjectClassDeclaration declaration )
    {
        // Both panels' filters receive the same object class declaration; each filter is fetched
        // from its panel, not stored here.
        this.getFunctionCallDeclarationTreeListPanel().getExpertFilterFunctionDeclarationListAble().setObjectClassDeclaration( declaration );
        this.getNextValueFunctionCallDeclarationPanel().getExpertFilterFunctionDeclarationListAble().setObjectClassDeclaration( declaration );
    }

    public void setExpertFilterFunctionDeclarationListAble(IExpertFilterFunctionDeclarationListAble expertFilterFunctionDeclarationListAble)
    {
        // Only the start value panel's filter is replaced; the next value panel keeps its own.
        this.getFunctionCallDeclarationTreeListPanel().setExpertFilterFunctionDeclarationListAble(expertFilterFunctionDeclarationListAble);
        // When a GUI declaration is present, the new filter gets its model declaration right away;
        // otherwise this method gives it none.
        if (getGUISeSAmDeclaration() != null)
        {
            expertFilterFunctionDeclarationListAble.setSeSAmModelDeclaration(getGUISeSAmDeclaration().getSeSAmModelDeclaration());
        }
    }

    // CheckBox, ob eine "Next-Value" Funktion verwendet wird
    private BoundJCheckBox getJCheckBoxHasNextValue()
    {
        if (ivjJCheckBoxHasNextValue == null)
        {
            try
            {
                ivjJCheckBoxHasNextValue = new BoundJCheckBox();
                ivjJCheckBoxHasNextValue.setName("JCheckBoxHasNextValue");
                ivjJCheckBoxHasNextValue.setText("Next Value:");
                // Colours the label text in the fixed RGB shade (102, 102, 153).
                ivjJCheckBoxHasNextValue.setForeground( new Color( 102, 102, 153));
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjJCheckBoxHasNextValue;
    }

    // Gibt ein Panel zurueck, dass die Buttons fuer die Anzeige beinhaltet
    // - ExternalJCheckBox
    // - WriteableCheckBox
    // - NameParCheckBox
    private JPanel getCheckBoxPanel()
    {
        // Builds a new panel on each call; its only caller, getJPanelSettings(), caches its own
        // result, so in practice one panel is built.
        JPanel ivjCheckBoxPanel = new JPanel();
        ivjCheckBoxPanel.setName("JPanelButton");
        ivjCheckBoxPanel.setLayout(new javax.swing.BoxLayout(ivjCheckBoxPanel, javax.swing.BoxLayout.Y_AXIS));
        ivjCheckBoxPanel.add(this.getExternalJCheckBox(), this.getExternalJCheckBox().getName());
        ivjCheckBoxPanel.add(this.getWriteableCheckBox(), this.getWriteableCheckBox().getName());
        ivjCheckBoxPanel.add(this.getNameParCheckBox(), this.getNameParCheckBox().getName());
        return ivjCheckBoxPanel;
    }

    /**
     * Return the JPanelNextValue property value.
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJPanelNextValue()
    {
        if (ivjJPanelNextValue == null)
        {
            try
            {
                ivjJPanelNextValue = new JPanel();
                ivjJPanelNextValue.setName("JPanelNextValue");
                ivjJPanelNextValue.setLayout(new java.awt.GridBagLayout());

                java.awt.GridBagConstraints constraintsJCheckBoxHasNextValue = new java.awt.GridBagConstraints();
                constraintsJCheckBoxHasNextValue.gridx = 0;
                constraintsJCheckBoxHasNextValue.gridy = 0;
                constraintsJCheckBoxHasNextValue.anchor = java.awt.GridBagConstraints.WEST;
                constraintsJCheckBoxHasNextValue.insets = new java.awt.Insets(0, 4, 0, 0);
                // getJPanelNextValue() is called from inside its own construction; the field is
                // already set, so the call returns the panel being built.
                getJPanelNextValue().add(getJCheckBoxHasNextValue(), constraintsJCheckBoxHasNextValue);

                java.awt.GridBagConstraints constraintsNextValueFunctionCallDeclarationPanel = new java.awt.GridBagConstraints();
                constraintsNextValueFunctionCallDeclarationPanel.gridx = 0;
                constraintsNextValueFunctionCallDeclarationPanel.gridy = 1;
                constraintsNextValueFunctionCallDeclarationPanel.gridwidth = 2;
                constraintsNextValueFunctionCallDeclarationPanel.fill = java.awt.GridBagConstraints.BOTH;
                constraintsNextValueFunctionCallDeclarationPanel.anchor = java.awt.GridBagConstraints.WEST;
                constraintsNextValueFunctionCallDeclarationPanel.weightx = 1.0;
                // The editor takes all spare width and height, while the check box keeps its
                // natural size at the top left.
                constraintsNextValueFunctionCallDeclarationPanel.weighty = 1.0;
                getJPanelNextValue().add(getNextValueFunctionCallDeclarationPanel(), constraintsNextValueFunctionCallDeclarationPanel);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjJPanelNextValue;
    }

    // Panel in dem der spez. Type, die Button und ein Separator stehen
    private JPanel getJPanelSettings()
    {
        if (ivjJPanelSettings == null)
        {
            try
            {
                ivjJPanelSettings = new JPanel();
                ivjJPanelSettings.setName("JPanelSettings");
                ivjJPanelSettings.setLayout(new java.awt.GridBagLayout());

                java.awt.GridBagConstraints constraintsSpecificArgumentDefinePanel = new java.awt.GridBagConstraints();
                constraintsSpecificArgumentDefinePanel.gridx = 0;
                constraintsSpecificArgumentDefinePanel.gridy = 0;
                constraintsSpecificArgumentDefinePanel.anchor = java.awt.GridBagConstraints.NORTHWEST;
                // The type chooser sits in column 0 at its natural size, anchored top-left.
                getJPanelSettings().add(getSpecificArgumentDefinePanel(), constraintsSpecificArgumentDefinePanel);

                // Ein senkrechter Separator (Trennbalken) zwischen den Button und den spezifischen Type
                java.awt.GridBagConstraints constraintsLinePanel3 = new java.awt.GridBagConstraints();
                constraintsLinePanel3.gridx = 1;
                constraintsLinePanel3.gridy = 0;
                constraintsLinePanel3.fill = java.awt.GridBagConstraints.VERTICAL;
                constraintsLinePanel3.insets = new java.awt.Insets(0, 4, 0, 4);
                // The separator stretches only vertically, with 4-pixel gaps to either side.
                getJPanelSettings().add(new JSeparator(javax.swing.SwingConstants.VERTICAL), constraintsLinePanel3);

                java.awt.GridBagConstraints constraintsJPanelButton = new java.awt.GridBagConstraints();
                constraintsJPanelButton.gridx = 2;
                constraintsJPanelButton.gridy = 0;
                constraintsJPanelButton.anchor = java.awt.GridBagConstraints.NORTHWEST;
                // The check box column takes all spare space, so the chooser and the separator
                // stay at their natural widths.
                constraintsJPanelButton.weightx = 1.0;
                constraintsJPanelButton.weighty = 1.0;
                getJPanelSettings().add(getCheckBoxPanel(), constraintsJPanelButton);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjJPanelSettings;
    }

    /**
     * Return the JPanelStartValue property value.
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJPanelStartValue()
    {
        if (ivjJPanelStartValue == null)
        {
            try
            {
                ivjJPanelStartValue = new JPanel();
                ivjJPanelStartValue.setName("JPanelStartValue");
                // The start value panel fills the tab horizontally through BoxLayout, like the
                // next value editor does through its GridBag weights.
                ivjJPanelStartValue.setLayout(new javax.swing.BoxLayout(this.getJPanelStartValue(), javax.swing.BoxLayout.X_AXIS));
                this.getJPanelStartValue().add(this.getFunctionCallDeclarationTreeListPanel(),
                        this.getFunctionCallDeclarationTreeListPanel().getName());
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjJPanelStartValue;
    }

    /**
     * Panel zur Eingabe der Start- und Next-Values. Return the JTabbedPaneValues property value.
     *
     * @return javax.swing.JTabbedPane
     */
    private JTabbedPane getJTabbedPaneValues()
    {
        if (ivjJTabbedPaneValues == null)
        {
            try
            {
                ivjJTabbedPaneValues = new JTabbedPane();
                ivjJTabbedPaneValues.setName("JTabbedPaneValues");
                // Tab order fixes the indexes: Start Value is 0 and Next Value is 1.
                ivjJTabbedPaneValues.insertTab("Start Value", null, getJPanelStartValue(), null, 0);
                ivjJTabbedPaneValues.insertTab("Next Value", null, getJPanelNextValue(), null, 1);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjJTabbedPaneValues;
    }

    /**
     * Returns the ivjNameDeclarationWithDocumentationPanel1.
     *
     * @return NameDeclarationWithDocumentationPanel
     */
    private NameDeclarationWithDocumentationPanel getNameDeclarationWithDocumentationPanel1()
    {
        if (ivjNameDeclarationWithDocumentationPanel1 == null)
        {
            try
            {
                ivjNameDeclarationWithDocumentationPanel1 = new NameDeclarationWithDocumentationPanel();
                ivjNameDeclarationWithDocumentationPanel1.setName("NameDeclarationWithDocumentationPanel1");
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjNameDeclarationWithDocumentationPanel1;
    }

    /**
     * Return the NextValueFunctionCallDeclarationPanel property value.
     *
     * @return FunctionCallDeclarationTreeListPanel
     */
    private FunctionCallDeclarationTreeListPanel getNextValueFunctionCallDeclarationPanel()
    {
        if (ivjNextValueFunctionCallDeclarationPanel == null)
        {
            try
            {
                ivjNextValueFunctionCallDeclarationPanel = new FunctionCallDeclarationTreeListPanel();
                ivjNextValueFunctionCallDeclarationPanel.setName("NextValueFunctionCallDeclarationPanel");
                // A zero preferred and minimum size keeps this editor from adding to the size the
                // tab pane and the Next Value tab ask for.
                ivjNextValueFunctionCallDeclarationPanel.setPreferredSize(new java.awt.Dimension(0, 0));
                ivjNextValueFunctionCallDeclarationPanel.setMinimumSize(new java.awt.Dimension(0, 0));
                // Starts disabled; eventNextValueStateChanged(), setEditable() and setEnabled()
                // can enable it, and only while the has-next-value box is ticked.
                ivjNextValueFunctionCallDeclarationPanel.setEnabled(false);
                // As with the start value panel, the field is set first, so this call returns the
                // panel's own current filter and passes it back.
                ivjNextValueFunctionCallDeclarationPanel.setExpertFilterFunctionDeclarationListAble(this.getNextValueExpertFilterFunctionDeclarationListAble());
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjNextValueFunctionCallDeclarationPanel;
    }

    /**
     * Return the SettingsPanel property value.
     *
     * @return javax.swing.JPanel
     */
    private JPanel getSettingsPanel()
    {
        if (ivjSettingsPanel == null)
        {
            try
            {
                ivjSettingsPanel = new JPanel();
                ivjSettingsPanel.setName("SettingsPanel");
                ivjSettingsPanel.setLayout(new java.awt.GridBagLayout());

                java.awt.GridBagConstraints constraintsNameDeclarationWithDocumentationPanel1 = new java.awt.GridBagConstraints();
                constraintsNameDeclarationWithDocumentationPanel1.gridx = 0;
                constraintsNameDeclarationWithDocumentationPanel1.gridy = 0;
                constraintsNameDeclarationWithDocumentationPanel1.fill = java.awt.GridBagConstraints.BOTH;
                constraintsNameDeclarationWithDocumentationPanel1.weightx = 1.0;
                // Row 0: the name and documentation panel stretches to the full width but takes no
                // extra height.
                getSettingsPanel().add(this.getNameDeclarationWithDocumentationPanel1(), constraintsNameDeclarationWithDocumentationPanel1);

                // Panel mit den unteren Einstellungen (Typ, Buttons, etc.)
                java.awt.GridBagConstraints constraintsJPanelSettings = new java.awt.GridBagConstraints();
                constraintsJPanelSettings.gridx = 0;
                constraintsJPanelSettings.gridy = 1;
                constraintsJPanelSettings.fill = java.awt.GridBagConstraints.BOTH;
                constraintsJPanelSettings.insets = new java.awt.Insets(4, 0, 0, 0);
                // Row 1 sits 4 pixels below the name panel and gets no weight, so it keeps its
                // natural height.
                getSettingsPanel().add(getJPanelSettings(), constraintsJPanelSettings);

                // Tabs fuer Start- und Next-Value
                java.awt.GridBagConstraints constraintsJTabbedPaneValues = new java.awt.GridBagConstraints();
                constraintsJTabbedPaneValues.gridx = 0;
                constraintsJTabbedPaneValues.gridy = 2;
                constraintsJTabbedPaneValues.fill = java.awt.GridBagConstraints.BOTH;
                constraintsJTabbedPaneValues.weightx = 1.0;
                constraintsJTabbedPaneValues.weighty = 1.0;
                // Row 2 has weighty 1.0, the only vertical weight in this panel, so the value tabs
                // absorb all extra height when the panel grows.
                getSettingsPanel().add(getJTabbedPaneValues(), constraintsJTabbedPaneValues);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjSettingsPanel;
    }

    /**
     * Return the SpecificArgumentDefinePanel property value.
     *
     * @return SpecificTypeDefinePanelWithName
     */
    private SpecificTypeDefinePanelWithName getSpecificArgumentDefinePanel()
    {
        if (ivjSpecificArgumentDefinePanel == null)
        {
            try
            {
                ivjSpecificArgumentDefinePanel = new SpecificTypeDefinePanelWithName();
                ivjSpecificArgumentDefinePanel.setName("SpecificArgumentDefinePanel");
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjSpecificArgumentDefinePanel;
    }

    protected java.util.Iterator getTypeIteratorForSpecificArgumentDefinePanel()
    {
        // With a GUI declaration, the types come from its model declaration; without one, they
        // come from the TypeManager singleton.
        if (this.getGUISeSAmDeclaration() != null)
        {
            return this.getGUISeSAmDeclaration().getSeSAmModelDeclaration().getAvailibleTypeListForVariableClassDeclaration().iterator();
        }
        else
        {
            return TypeManager.getInstance().getAllTypesForVariableClassDeclaration();
        }
    }

    /**
     * Same choice of source as the iterator method, copied into a LinkedList for the model list
     * and an ArrayList for the TypeManager types.
     */
    protected List getTypeListForSpecificArgumentDefinePanel()
    {
        if (this.getGUISeSAmDeclaration() != null)
        {
            return CollectionsHelper.asLinkedList(this.getGUISeSAmDeclaration().getSeSAmModelDeclaration().getAvailibleTypeListForVariableClassDeclaration().iterator());
        }
        else
        {
            return CollectionsHelper.asArrayList(TypeManager.getInstance().getAllTypesForVariableClassDeclaration());
        }
    }

    /**
     * Returns the VariableClassDeclaration object.
     */
    public IVariableClassDeclaration getVariableClassDeclaration()
    {
        return getVariableClassDeclarationIntern();
    }

    /**
     * Returns the VariableClassDeclaration object.
     */
    private IVariableClassDeclaration getVariableClassDeclarationIntern()
    {
        // Plain field read; no lazy creation, so the result is null until a declaration is set.
        return ivjVariableClassDeclarationIntern;
    }

    /**
     * CheckBox fuer schreibbare Variablen
     *
     * @return BoundJCheckBox
     */
    private BoundJCheckBox getWriteableCheckBox()
    {
        if (ivjWriteableJCheckBox == null)
        {
            try
            {
                ivjWriteableJCheckBox = new BoundJCheckBox();
                ivjWriteableJCheckBox.setName("WriteableJCheckBox1");
                ivjWriteableJCheckBox.setText("Writeable");
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }

            ivjWriteableJCheckBox.setToolTipText("If this flag is set, the attribute can be modified during simulation");
        }
        return ivjWriteableJCheckBox;
    }

    /**
     * Unlike the other boxes it gets no component name, so getCheckBoxPanel() adds it with a null
     * constraint, which BoxLayout does not use.
     */
    private BoundJCheckBox getNameParCheckBox()
    {
        if (ivjNamePartJCheckBox == null)
        {
            try
            {
                ivjNamePartJCheckBox = new BoundJCheckBox();
                ivjNamePartJCheckBox.setText("Part of name");
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }

            ivjNamePartJCheckBox
                    .setToolTipText("If this flag is set, this attribute will be part of displayed name for the agent during runtime. This does not affect the process of simulation!");
        }
        return ivjNamePartJCheckBox;
    }

    private void handleException(java.lang.Throwable exception)
    {
        // Prints the stack trace to standard output and returns; the caller carries on, and a
        // getter whose construction failed can then return null.
        exception.printStackTrace(System.out);
    }

    /**
     * Initializes connections
     */
    private void initConnections()
    {
        // The check boxes and the chooser are watched for property changes; the handler filters by
        // property name.
        getWriteableCheckBox().addPropertyChangeListener(ivjEventHandler);
        getNameParCheckBox().addPropertyChangeListener(ivjEventHandler);
        getExternalJCheckBox().addPropertyChangeListener(ivjEventHandler);
        getSpecificArgumentDefinePanel().addPropertyChangeListener(ivjEventHandler);
        getJCheckBoxHasNextValue().addPropertyChangeListener(ivjEventHandler);
        // Self-registration lets the handler react to this panel's own "gUISeSAmDeclaration"
        // change.
        this.addPropertyChangeListener(ivjEventHandler);
        getFunctionCallDeclarationTreeListPanel().addPropertyChangeListener(ivjEventHandler);
        getNextValueFunctionCallDeclarationPanel().addPropertyChangeListener(ivjEventHandler);
        // The has-next-value box is also watched for item events, which drive the next value
        // editor's enabled state.
        getJCheckBoxHasNextValue().addItemListener(ivjEventHandler);

        // Initial synchronisation. At construction no declaration is set, so each copy that checks
        // for one does nothing; connGUIDeclSetTarget() does not check and still runs.
        connPtoP2SetTarget();
        connPtoP3SetTarget();
        connPtoP4SetTarget();
        connPtoP11SetTarget();
        connPtoP6SetTarget();
        connGUIDeclSetTarget();
        connPtoP10SetTarget();
        connPtoP5SetTarget();
        connNamePartSetTarget();
    }

    /**
     * Initializes the panel
     */
    private void initialize()
    {
        try
        {
            setName("VariableDeclarationPanel");
            setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.X_AXIS));
            // This 573 by 447 size is what main() uses for its frame.
            setSize(573, 447);

            // alles Eingetragen in das Panel SettingsPanel
            add(getSettingsPanel(), getSettingsPanel().getName());
            // Wiring happens after the layout is built, so every widget the handler is registered
            // on already exists.
            initConnections();
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }

        // Outside the try, so the type list is loaded even if building or wiring failed; without a
        // GUI declaration it comes from TypeManager.
        this.getSpecificArgumentDefinePanel().setTypes(this.getTypeIteratorForSpecificArgumentDefinePanel());
    }

    /**
     * Liefert, ob das Feld editierbar ist.
     *
     * @return true, wenn die Felder editierbar sind
     */
    public boolean isEditable()
    {
        // Reports the stored flag; the widgets' actual enabled state also depends on isEnabled().
        return fieldEditable;
    }

    /**
     * main entrypoint - starts the part when it is run as an application
     *
     * @param args
     *        java.lang.String[]
     */
    public static void main(java.lang.String[] args)
    {
        try
        {
            // Standalone launcher that shows an empty editor in a frame and ends the VM when the
            // window closes.
            javax.swing.JFrame frame = new javax.swing.JFrame();
            VariableClassDeclarationPanel aVariableClassDeclarationPanel = new VariableClassDeclarationPanel();
            frame.setContentPane(aVariableClassDeclarationPanel);
            frame.setSize(aVariableClassDeclarationPanel.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter()
            {
                public void windowClosing(java.awt.event.WindowEvent e)
                {
                    System.exit(0);
                }
            });
            frame.setVisible(true);
        }
        catch (Throwable exception)
        {
            System.err.println("Exception occurred in main() of JPanel");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * Sets the declaration.
     *
     * @param declaration
     */
    public void setDeclaration(IDeclaration declaration)
    {
        // The cast throws ClassCastException for declarations of other kinds; null passes through
        // and clears the editor.
        setVariableClassDeclaration((IVariableClassDeclaration) declaration);
    }

    /**
     * Setzt, ob Eintraege veraendert werden duerfen.
     *
     * @param editable
     */
    public void setEditable(boolean editable)
    {
        // Stored first so that isEditable(), used by eventNextValueStateChanged() and
        // setEnabled(), already agrees with the new value.
        fieldEditable = editable;
        this.getNameDeclarationWithDocumentationPanel1().setEditable(editable);
        // The single & evaluates both operands; for booleans the result equals that of &&.
        this.getNameDeclarationWithDocumentationPanel1().setEnabled(editable & isEnabled());
        if (this.getJCheckBoxHasNextValue() != null)
        {
            // The next value editor also needs the has-next-value box ticked; with the box
            // unticked it stays disabled even on an editable, enabled panel.
            this.getNextValueFunctionCallDeclarationPanel().setEnabled(editable && isEnabled() && this.getJCheckBoxHasNextValue().isSelected());
        }
        else
        {
            this.getNextValueFunctionCallDeclarationPanel().setEnabled(editable && isEnabled());
        }
        // Every other input follows editable && enabled. For example, setEditable(true) on a
        // disabled panel leaves them all disabled.
        this.getSpecificArgumentDefinePanel().setEnabled(editable && isEnabled());
        this.getFunctionCallDeclarationTreeListPanel().setEnabled(editable && isEnabled());
        this.getJCheckBoxHasNextValue().setEnabled(editable && isEnabled());
        this.getExternalJCheckBox().setEnabled(editable && isEnabled());
        this.getWriteableCheckBox().setEnabled(editable && isEnabled());
        this.getNameParCheckBox().setEnabled(editable && isEnabled());
    }

    /**
     * @param isEnabled
     *        boolean
     */
    public void setEnabled(boolean isEnabled)
    {
        // The superclass is updated first so that isEnabled() already returns the new value inside
        // setEditable().
        super.setEnabled(isEnabled);
        if (isEnabled)
        {
            this.getNextValueFunctionCallDeclarationPanel().setEnabled(this.getJCheckBoxHasNextValue().isSelected());
        }
        else
        {
            this.getNextValueFunctionCallDeclarationPanel().setEnabled(false);
        }
        // Reapplying the editable state recomputes every child, including the next value editor
        // set just above. For example, enabling a non-editable panel with the box ticked first
        // enables the editor, then setEditable(false) disables it again.
        this.setEditable(isEditable());
    }

    /**
     * Sets the gUISeSAmDeclaration.
     *
     * @param guiSeSAmDeclaration
     */
    public void setGUISeSAmDeclaration(IGUISeSAmDeclaration guiSeSAmDeclaration)
    {
        // The superclass stores the value; the name panel then gets it through the handler's
        // "gUISeSAmDeclaration" branch and not here.
        super.setGUISeSAmDeclaration(guiSeSAmDeclaration);
        this.getFunctionCallDeclarationTreeListPanel().setGUISeSAmDeclaration(guiSeSAmDeclaration);
        this.getNextValueFunctionCallDeclarationPanel().setGUISeSAmDeclaration(guiSeSAmDeclaration);
        this.getSpecificArgumentDefinePanel().setGUISeSAmDeclaration(guiSeSAmDeclaration);
        // The type list is reloaded only for a non-null GUI declaration; passing null leaves the
        // chooser with its previous types.
        if (guiSeSAmDeclaration != null)
        {
            this.getSpecificArgumentDefinePanel().setTypes(this.getTypeIteratorForSpecificArgumentDefinePanel());
        }
    }

    /**
     * Zeigt die Variable an
     *
     * @param variableClassDeclaration
     *        IVariableClassDeclaration
     */
    public void setVariableClassDeclaration(IVariableClassDeclaration variableClassDeclaration)
    {
        setVariableClassDeclarationIntern(variableClassDeclaration);
    }

    /**
     * Set the VariableClassDeclaration to a new value.
     *
     * @param newValue
     */
    private void setVariableClassDeclarationIntern(IVariableClassDeclaration newValue)
    {
        // Identity check: setting the same instance again does nothing, with no refresh and no
        // event.
        if (ivjVariableClassDeclarationIntern != newValue)
        {
            try
            {
                IVariableClassDeclaration oldValue = getVariableClassDeclarationIntern();
                /* Stop listening for events from the current object */
                if (ivjVariableClassDeclarationIntern != null)
                {
                    // The handler is detached from the old declaration before the swap, so that
                    // declaration's later changes no longer reach this panel.
                    ivjVariableClassDeclarationIntern.removePropertyChangeListener(ivjEventHandler);
                }
                ivjVariableClassDeclarationIntern = newValue;

                /* Listen for events from the new object */
                if (ivjVariableClassDeclarationIntern != null)
                {
                    ivjVariableClassDeclarationIntern.addPropertyChangeListener(ivjEventHandler);
                }
                // Refreshes all views from the new declaration; for null, each copy skips and the
                // widgets keep their previous values.
                connPtoP2SetTarget();
                connPtoP3SetTarget();
                connPtoP4SetTarget();
                connPtoP11SetTarget();
                connPtoP6SetTarget();
                connPtoP10SetTarget();
                connPtoP5SetTarget();
                connNamePartSetTarget();
                // Fired after the widgets are refreshed, so listeners of
                // "variableClassDeclaration" see the panel already showing the new declaration.
                firePropertyChange("variableClassDeclaration", oldValue, newValue);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
    }

    public IFunctionArgumentDeclarationList getOuterFunctionArgumentDeclarationList()
    {
        // Reads only the start value panel's outer argument list; the next value panel is not
        // consulted.
        return this.getFunctionCallDeclarationTreeListPanel().getOuterFunctionArgumentDeclarationList();
    }

    public void setOuterFunctionArgumentDeclarationList(IFunctionArgumentDeclarationList functionArgumentDeclarationList)
    {
        // Sets the outer argument list on the start value panel only.
        this.getFunctionCallDeclarationTreeListPanel().setOuterFunctionArgumentDeclarationList(functionArgumentDeclarationList);
    }
}
