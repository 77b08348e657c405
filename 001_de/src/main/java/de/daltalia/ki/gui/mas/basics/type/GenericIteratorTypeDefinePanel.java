/*
 * Edits an iterator type in Swing by wrapping a nested SpecificTypeDefinePanel that holds the
 * element type. When the nested panel fires "specificType", its type is turned into an iterator
 * type through GenericIteratorType.getInstance() and stored here. When this panel's own type is
 * set, the element type is taken back out and pushed into the nested panel. One EventHandler also
 * mirrors the "gUISeSAmDeclaration" property in both directions, and boolean flags stop each
 * two-way path from looping.
 */
package de.daltalia.ki.gui.mas.basics.type;

import de.daltalia.ki.gui.mas.model.JPanelWithGUISeSAmDeclaration;
import de.daltalia.ki.mas.basics.type.GenericIteratorType;
import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.basics.type.SpecificIteratorType;

import javax.swing.BorderFactory;

public class GenericIteratorTypeDefinePanel extends JPanelWithGUISeSAmDeclaration implements IGenericTypeDefinePanel {

    /**
     * True while the argument panel's type is being wrapped into this panel's type. The resulting
     * setSpecificType pushes the element type back down, the argument panel may fire again, and
     * this flag makes that nested call return at once.
     */
    private boolean _inChangedSpecificArgumentDefinePanelSpecificType = false;
	/**
	 * True while the element type is pushed into the argument panel, so the reverse path cannot
	 * re-enter it.
	 */
	private boolean _inChangedSpecificTypeIntern = false;

	/**
	 * Checks the event source by identity in three independent tests. An argument-panel type
	 * change rebuilds this panel's type, and a declaration change is copied toward the panel that
	 * did not fire.
	 */
	private final class EventHandler implements java.beans.PropertyChangeListener {
		public void propertyChange(java.beans.PropertyChangeEvent evt) {
			if ((evt.getSource() == GenericIteratorTypeDefinePanel.this.getSpecificArgumentDefinePanel()) && (evt.getPropertyName().equals("specificType"))) {
				GenericIteratorTypeDefinePanel.this.onSpecificArgumentTypeChanged(evt);
			} 

			if ((evt.getSource() == GenericIteratorTypeDefinePanel.this) && (evt.getPropertyName().equals("gUISeSAmDeclaration"))) {
				GenericIteratorTypeDefinePanel.this.syncGuiSeSAmDeclarationToArgument();
			}

			if ((evt.getSource() == GenericIteratorTypeDefinePanel.this.getSpecificArgumentDefinePanel()) && (evt.getPropertyName().equals("gUISeSAmDeclaration"))) {
				GenericIteratorTypeDefinePanel.this.syncGuiSeSAmDeclarationFromArgument();
			}
		}
	}

	/**
	 * The parameter is ignored and the argument panel's current type is read again. The finally
	 * clears the flag even when creation or setSpecificType throws, so later changes still
	 * propagate.
	 */
	protected void changedSpecificArgumentDefinePanelSpecificType(ISpecificType newSpecificTypeInSetType) {
		if (!_inChangedSpecificArgumentDefinePanelSpecificType) {
			try {
				_inChangedSpecificArgumentDefinePanelSpecificType = true;
				this.setSpecificType(GenericIteratorType.getInstance().createSpecificIteratorType(this.getSpecificArgumentDefinePanel().getSpecificType()));
			} finally {
				_inChangedSpecificArgumentDefinePanelSpecificType = false;
			}
		}
	}

	/**
	 * Requires a SpecificIteratorType. A null type throws when getIteratorSpecificType is called,
	 * and onSpecificTypeInternChanged catches and prints that exception.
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
	 * A single listener instance is registered on both this panel and the argument panel. The
	 * events are told apart only by evt.getSource().
	 */
	private final EventHandler eventHandler = new EventHandler();

	/**
	 * If nothing throws, the panel already holds an iterator type built from the argument panel's
	 * initial type when the constructor returns.
	 */
	public GenericIteratorTypeDefinePanel() {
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
	 * Does the same work as onSpecificArgumentTypeChanged without an event. initialize calls it
	 * once so the panel has a type before any user change.
	 */
	private void onInitialSpecificArgumentType() {
		try	{
			changedSpecificArgumentDefinePanelSpecificType(this.getSpecificArgumentDefinePanel().getSpecificType());
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	/**
	 * The flag is also cleared in the catch, because otherwise an exception between setting and
	 * clearing it would disable mirroring for good.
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
	 * Creates the nested panel on first use. Every method reaches it through this getter, so the
	 * field must not be read directly. If construction throws, the exception is printed and null
	 * is returned.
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

	/**
	 * Returns null until a type has been set, either by the argument panel or by a caller.
	 */
	public ISpecificType getSpecificType() {
		return this.getSpecificTypeIntern();
	}

	private ISpecificType getSpecificTypeIntern() {
		return specificTypeIntern;
	}
	public java.util.List getTypeList() {
		return this.getSpecificArgumentDefinePanel().getTypeList();
	}

	private void handleException(Throwable exception) {
		/* Trace exception in system.out */
		exception.printStackTrace(System.out);
	}

	/**
	 * Listeners are registered before the first declaration push. The echo from the argument panel
	 * then finds connPtoP1Aligning set and is skipped.
	 */
	private void initConnections() {
		this.getSpecificArgumentDefinePanel().addPropertyChangeListener(eventHandler);
		this.addPropertyChangeListener(eventHandler);
		this.syncGuiSeSAmDeclarationToArgument();
	}

	/**
	 * The nested panel must be added and wired before its initial type is read by
	 * onInitialSpecificArgumentType.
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

	/**
	 * Shows the panel alone in a frame sized to the panel's 242x128, and closing the window exits
	 * the JVM.
	 */
	public static void main(String[] args) {
		try {
			javax.swing.JFrame frame = new javax.swing.JFrame();
			GenericIteratorTypeDefinePanel panel = new GenericIteratorTypeDefinePanel();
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
	 * Compares by identity, so a distinct but equal instance still counts as a change. The field
	 * is set first, then pushed down to the argument panel, then fired. Exceptions raised while
	 * pushing are caught inside onSpecificTypeInternChanged, so the event still fires.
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

	public void setTypeList(java.util.List typeList) {
		this.getSpecificArgumentDefinePanel().setTypeList(typeList);
	}

}
