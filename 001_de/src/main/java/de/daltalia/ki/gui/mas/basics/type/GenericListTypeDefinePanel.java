/*
 * Edits a list type in Swing by wrapping a nested SpecificTypeDefinePanel that holds the element
 * type. When the nested panel fires "specificType",
 * GenericListType.getInstance().createSpecificListType builds this panel's type from it. When this
 * panel's own type is set, the type is cast to SpecificIteratorType, and getIteratorSpecificType
 * is pushed back into the nested panel. One EventHandler also mirrors "gUISeSAmDeclaration" both
 * ways, and flags keep each round trip from recursing.
 */
package de.daltalia.ki.gui.mas.basics.type;

import de.daltalia.ki.gui.mas.model.JPanelWithGUISeSAmDeclaration;
import de.daltalia.ki.mas.basics.type.GenericListType;
import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.basics.type.SpecificIteratorType;

import javax.swing.BorderFactory;

public class GenericListTypeDefinePanel extends JPanelWithGUISeSAmDeclaration implements IGenericTypeDefinePanel {

    /**
     * True while the argument panel's type is being turned into a list type. The setSpecificType
     * it triggers pushes a type back down, and this flag makes the resulting callback return
     * without rebuilding.
     */
    private boolean _inChangedSpecificArgumentDefinePanelSpecificType = false;
	/**
	 * True while a type is being pushed into the argument panel, so that direction cannot re-enter
	 * itself.
	 */
	private boolean _inChangedSpecificTypeIntern = false;

	/**
	 * Tests the source by identity in three separate ifs. Argument-panel type changes rebuild this
	 * panel's type, and declaration changes are copied to the other panel.
	 */
	private final class EventHandler implements java.beans.PropertyChangeListener {
		public void propertyChange(java.beans.PropertyChangeEvent evt) {
			if ((evt.getSource() == GenericListTypeDefinePanel.this.getSpecificArgumentDefinePanel()) && (evt.getPropertyName().equals("specificType"))) {
				GenericListTypeDefinePanel.this.onSpecificArgumentTypeChanged(evt);
			} 

			if ((evt.getSource() == GenericListTypeDefinePanel.this) && (evt.getPropertyName().equals("gUISeSAmDeclaration"))) {
				GenericListTypeDefinePanel.this.syncGuiSeSAmDeclarationToArgument();
			}

			if ((evt.getSource() == GenericListTypeDefinePanel.this.getSpecificArgumentDefinePanel()) && (evt.getPropertyName().equals("gUISeSAmDeclaration"))) {
				GenericListTypeDefinePanel.this.syncGuiSeSAmDeclarationFromArgument();
			}
		}
	}

	/**
	 * The argument is unused and the nested panel is asked for its type again. The finally resets
	 * the flag even if list creation or setSpecificType throws.
	 */
	protected void changedSpecificArgumentDefinePanelSpecificType(ISpecificType newSpecificTypeInSetType) {
		if (!_inChangedSpecificArgumentDefinePanelSpecificType) {
			try {
				_inChangedSpecificArgumentDefinePanelSpecificType = true;
				this.setSpecificType(GenericListType.getInstance().createSpecificListType(this.getSpecificArgumentDefinePanel().getSpecificType()));
			} finally {
				_inChangedSpecificArgumentDefinePanelSpecificType = false;
			}
		}
	}

	/**
	 * Any value that is not a SpecificIteratorType, or null, throws here. The caller
	 * onSpecificTypeInternChanged catches and prints that exception.
	 */
	protected void changedSpecificTypeIntern(ISpecificType newSpecificType) {
		if (!_inChangedSpecificTypeIntern) {
			try {
				_inChangedSpecificTypeIntern = true;
				
				this.getSpecificArgumentDefinePanel().setSpecificType(((SpecificIteratorType)newSpecificType).getIteratorSpecificType());
			} finally {
				_inChangedSpecificTypeIntern = false;
			}
		}
	}

	// guards against ping-pong while mirroring the declaration between this panel and the argument panel
	private boolean connPtoP1Aligning = false;
	private SpecificTypeDefinePanel specificArgumentDefinePanel = null;
	/**
	 * One listener serves both this panel and the nested one, and each event is routed by its
	 * source.
	 */
	private final EventHandler eventHandler = new EventHandler();

	public GenericListTypeDefinePanel() {
		super();

		initialize();
	}

	private void onSpecificArgumentTypeChanged(java.beans.PropertyChangeEvent event) {
		try	{
			changedSpecificArgumentDefinePanelSpecificType(this.getSpecificArgumentDefinePanel().getSpecificType());
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	private void onSpecificTypeInternChanged(ISpecificType value) {
		try	{
			changedSpecificTypeIntern(this.getSpecificTypeIntern());
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	/**
	 * Runs once from initialize so the panel holds a list type built from the nested panel's
	 * starting type.
	 */
	private void onInitialSpecificArgumentType() {
		try	{
			changedSpecificArgumentDefinePanelSpecificType(this.getSpecificArgumentDefinePanel().getSpecificType());
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	/**
	 * connPtoP1Aligning is reset in the catch as well, so a failing set does not leave mirroring
	 * switched off.
	 */
	private void syncGuiSeSAmDeclarationFromArgument() {
		try {
			if (!connPtoP1Aligning) {
				connPtoP1Aligning = true;
				this.setGUISeSAmDeclaration(this.getSpecificArgumentDefinePanel().getGUISeSAmDeclaration());
				connPtoP1Aligning = false;
			}
		} catch (Throwable exception) {
			connPtoP1Aligning = false;
			handleException(exception);
		}
	}

	private void syncGuiSeSAmDeclarationToArgument() {
		try {
			if (!connPtoP1Aligning) {
				connPtoP1Aligning = true;
				this.getSpecificArgumentDefinePanel().setGUISeSAmDeclaration(this.getGUISeSAmDeclaration());
				connPtoP1Aligning = false;
			}
		} catch (Throwable exception) {
			connPtoP1Aligning = false;
			handleException(exception);
		}
	}

	/**
	 * Lazily builds the nested panel, and all access goes through this getter. If construction
	 * fails, the exception is printed and null is returned.
	 */
	private SpecificTypeDefinePanel getSpecificArgumentDefinePanel() {
		if(specificArgumentDefinePanel == null) {
			try {
				specificArgumentDefinePanel = new SpecificTypeDefinePanel();
				specificArgumentDefinePanel.setName("SpecificArgumentDefinePanel");
				specificArgumentDefinePanel.setBorder(BorderFactory.createTitledBorder("Set argument"));
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return specificArgumentDefinePanel;
	}

	private ISpecificType specificTypeIntern = null;

	public ISpecificType getSpecificType() {
		return this.getSpecificTypeIntern();
	}

	private ISpecificType getSpecificTypeIntern() {
		return specificTypeIntern;
	}
	public java.util.List getTypeList() {
		return this.getSpecificArgumentDefinePanel().getTypeList();
	}

	/**
	 * Every caught Throwable in this class ends here and is only printed, so failures never reach
	 * callers.
	 */
	private void handleException(Throwable exception) {
		/* Trace exception in system.out */
		exception.printStackTrace(System.out);
	}

	/**
	 * Wires both listeners first, then copies this panel's declaration down. The argument panel's
	 * echo of that change is ignored because the alignment flag is still set.
	 */
	private void initConnections() {
		this.getSpecificArgumentDefinePanel().addPropertyChangeListener(eventHandler);
		this.addPropertyChangeListener(eventHandler);
		this.syncGuiSeSAmDeclarationToArgument();
	}

	/**
	 * The nested panel has to be added and wired before the initial type is read.
	 */
	private void initialize() {
		try	{
			this.setName("GenericSetArgumentDefinePanel");
			this.setLayout(new java.awt.BorderLayout());
			this.setSize(242, 128);
			this.add(getSpecificArgumentDefinePanel(), java.awt.BorderLayout.CENTER);
			initConnections();
			onInitialSpecificArgumentType();
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	public static void main(String[] args) {
		try {
			javax.swing.JFrame frame = new javax.swing.JFrame();
			GenericListTypeDefinePanel panel = new GenericListTypeDefinePanel();
			frame.setContentPane(panel);
			frame.setSize(panel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() { 
							public void windowClosing(java.awt.event.WindowEvent e) { 
								System.exit(0);
							} 
						});
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of de.daltalia.ki.gui.mas.model.basics.type.GenericArgumentDefinePanel");
			exception.printStackTrace(System.out);
		}
	}

	public void setSpecificType(ISpecificType specificType) {
		this.setSpecificTypeIntern(specificType);
	}

	/**
	 * Uses reference comparison, so an equal but distinct instance still propagates. The new value
	 * is stored before it is pushed down, and the event fires even if pushing fails, because that
	 * failure is caught earlier.
	 */
	private void setSpecificTypeIntern(ISpecificType newValue) {
		if (specificTypeIntern != newValue) {
			try {			
				ISpecificType oldValue = getSpecificTypeIntern();
				specificTypeIntern = newValue;
				this.onSpecificTypeInternChanged(specificTypeIntern);
				firePropertyChange("specificType", oldValue, newValue);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
	}

	/**
	 * Passes the list straight to the nested panel, which is also where getTypeList reads it.
	 */
	public void setTypeList(java.util.List typeList) {
		this.getSpecificArgumentDefinePanel().setTypeList(typeList);
	}

}
