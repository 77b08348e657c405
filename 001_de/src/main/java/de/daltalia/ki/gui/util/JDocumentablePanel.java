/*
 * Shows a documentable's short description in a text field and keeps the two in step through one
 * shared event handler. The handler listens to the text field, a check box and the current
 * documentable. The check box mirrors and sets whether a short description is used, and changes on
 * the documentable redisplay the field. When no short description is used, the field shows the
 * name read-only. setDocumentable moves the listeners from the old documentable to the new one and
 * refreshes the field.
 */
package de.daltalia.ki.gui.util;

import com.ibm.easyswing.BoundJCheckBox;

import de.daltalia.ki.gui.util.bound.BetterBoundJTextField;
import de.daltalia.ki.util.name.IDocumentable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
*
* <!-- begin-user-doc -->
* <code>JDocumentablePanel</code> contains an editable text field
* for the short description and a check box to switch between the form described above
* and a form, where the documentation is simply equivalent to the name.
* <!-- end-user-doc -->
*/

public class JDocumentablePanel
	extends JPanel
	implements IDisposeable
{

	/* ---------------------------------------------------------------------
	 * ----                                                             ----
	 * ----                   instance variables                        ----
	 * ----                                                             ----
	 * ---------------------------------------------------------------------
	 */

	private boolean _disposed = false;
	/**
	 * The editability the caller asked for; the text field is editable only when this is true and
	 * the documentable uses a short description.
	 */
	private boolean _editable = true;
	/**
	 * Set while one side of the check box link writes to the other, so the echoed event does not
	 * write back a second time.
	 */
	private boolean ivjConnPtoP1Aligning = false;
	private IDocumentable _documentableIntern = null;
	/**
	 * A single listener instance, so the same object can later be removed from an old
	 * documentable.
	 */
	private final IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private BoundJCheckBox ivjJCheckBox = null;
	private BetterBoundJTextField ivjJTextFieldShortDescription = null;
	/**
	 * Starts true, so initialize first lays out the check box; setShowCheckBox(false) then hides
	 * it by default.
	 */
	private boolean fieldShowCheckBox = true;

	/* ---------------------------------------------------------------------
	 * ----                                                             ----
	 * ----                       constructors                          ----
	 * ----                                                             ----
	 * ---------------------------------------------------------------------
	 */

	public JDocumentablePanel() {
		super();
		initialize();
	}
	
	/* ---------------------------------------------------------------------
	 * ----                                                             ----
	 * ----                       private methods                       ----
	 * ----                                                             ----
	 * ---------------------------------------------------------------------
	 */

	private final class	IvjEventHandler
		implements	PropertyChangeListener,
				ChangeListener
	{
		public void propertyChange(PropertyChangeEvent evt)
		{
			// The documentable switched between short description and name, so the check box is
			// moved to match.
			if (evt.getSource() == JDocumentablePanel.this.getDocumentableIntern() && (evt.getPropertyName().equals("usesShortDescription")))
			{
				JDocumentablePanel.this.connPtoP1SetTarget();
			}
			
			// A check box click first writes the new state into the documentable here; the last
			// branch then refreshes the field, which reads that state back.
			if (evt.getSource() == JDocumentablePanel.this.getJCheckBox() && (evt.getPropertyName().equals("selected")))
			{
				JDocumentablePanel.this.connPtoP1SetSource();
			}
			
			// A text change is written into the documentable's short description while it uses one.
			if (evt.getSource() == JDocumentablePanel.this.getJTextFieldShortDescription() && (evt.getPropertyName().equals("text"))) {
				JDocumentablePanel.this.connPtoP2SetTarget();
			}
			
			if (evt.getSource() == JDocumentablePanel.this.getJCheckBox() && (evt.getPropertyName().equals("selected")))
			{
				JDocumentablePanel.this.connEtoC3(evt);
			}
		}
		public void stateChanged(ChangeEvent e)
		{
			// A general change event from the documentable redisplays the field from its current
			// values.
			if (e.getSource() == JDocumentablePanel.this.getDocumentableIntern())
			{
				JDocumentablePanel.this.connEtoC2();
			}
		};	};
		
	/*
	 * Methods for connections between the documentable and its documentation.
	 */
		private void connEtoC1(IDocumentable value) {
		// Each connEtoC method is a separate entry point to documentableChanged that prints any
		// failure instead of throwing it out of a listener.
		try {
			documentableChanged();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2() {
		try {
			documentableChanged();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC3(PropertyChangeEvent arg1) {
		try {
			documentableChanged();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connPtoP1SetSource() {
		try {
			// Example: a click sets the documentable's flag; if that fires usesShortDescription
			// back here, connPtoP1SetTarget sees the guard set and returns instead of touching the
			// check box again.
			if (!ivjConnPtoP1Aligning) {
				ivjConnPtoP1Aligning = true;
				if (getDocumentableIntern() != null)
					getDocumentableIntern().setUsesShortDescription(getJCheckBox().isSelected());
				ivjConnPtoP1Aligning = false;
			}
		} catch (java.lang.Throwable ivjExc) {
			// The guard is cleared on failure too; otherwise every later sync in either direction
			// would be skipped.
			ivjConnPtoP1Aligning = false;
			handleException(ivjExc);
		}
	}

	private void connPtoP1SetTarget() {
		try {
			if (!ivjConnPtoP1Aligning) {
				ivjConnPtoP1Aligning = true;
				if (getDocumentableIntern() != null)
					getJCheckBox().setSelected(getDocumentableIntern().getUsesShortDescription());
				ivjConnPtoP1Aligning = false;
			}
		} catch (java.lang.Throwable ivjExc) {
			ivjConnPtoP1Aligning = false;
			handleException(ivjExc);
		}
	}

	private void connPtoP2SetTarget() {
		try {
			// When the documentable shows its name instead, the field holds that name, and copying
			// it would overwrite the short description.
			if (getDocumentableIntern() != null && getDocumentableIntern().getUsesShortDescription())
				getDocumentableIntern().setShortDescription(getJTextFieldShortDescription().getText());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	/**
	 * This method gets called if the assigned Documentable (= previously set documentableIntern)
	 * has been changed.
	 */
	protected void documentableChanged() {
		// Three cases: no documentable gives an empty read-only field; a used short description
		// gives its text, editable per isEditable; otherwise the name, read-only.
		if (getDocumentable() == null)
		{
			getJTextFieldShortDescription().setEditable(false);	
			getJTextFieldShortDescription().setText("");
		}
		else if (getDocumentable().getUsesShortDescription())
		{
			getJTextFieldShortDescription().setEditable(isEditable());
			getJTextFieldShortDescription().setText(getDocumentable().getShortDescription());
		}
		else
		{
			getJTextFieldShortDescription().setEditable(false);
			getJTextFieldShortDescription().setText(getDocumentable().getName());
		}
	}
	/**
	 * Returns the documentableIntern.
	 * @return IDocumentable
	 */
	public IDocumentable getDocumentable() {
		return getDocumentableIntern();
	}

	/**
	 * Returns the documentableIntern.
	 * @return IDocumentable
	 */
	private IDocumentable getDocumentableIntern() {
		return _documentableIntern;
	}

	/**
	 * Return the JCheckBox property value.
	 * @return BoundJCheckBox
	 */
	private BoundJCheckBox getJCheckBox() {
		// Created lazily on first use and selected by default; if creation throws, the error is
		// printed and null is returned.
		if (ivjJCheckBox == null) {
			try {
				ivjJCheckBox = new BoundJCheckBox();
				ivjJCheckBox.setName("JCheckBox");
				
				ivjJCheckBox.setSelected(true);
				ivjJCheckBox.setText("");

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJCheckBox;
	}

	/**
	 * Return the JTextFieldShortDescription property value.
	 * @return BetterBoundJTextField
	 */
	private BetterBoundJTextField getJTextFieldShortDescription() {
		if (ivjJTextFieldShortDescription == null) {
			try {
				ivjJTextFieldShortDescription = new BetterBoundJTextField();
				ivjJTextFieldShortDescription.setName("JTextFieldShortDescription");
				ivjJTextFieldShortDescription.setText("");
				ivjJTextFieldShortDescription.setColumns(20);
				// Keeps the default minimum height but lets the grid bag layout shrink the width
				// down to 40 pixels.
				ivjJTextFieldShortDescription.setMinimumSize(new Dimension(40, ivjJTextFieldShortDescription.getMinimumSize().height));

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJTextFieldShortDescription;
	}

	/**
	 * Called whenever the part throws an exception.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
		// Errors from all handlers end here and are only printed to standard output, so the panel
		// keeps running.
		System.out.println("--------- UNCAUGHT EXCEPTION ---------");
		exception.printStackTrace(System.out);
	}

	/**
	 * Initializes connections
	 */
	private void initConnections() {
		getJCheckBox().addPropertyChangeListener(ivjEventHandler);
		getJTextFieldShortDescription().addPropertyChangeListener(ivjEventHandler);
		// No documentable is set yet during construction, so these two calls change nothing at
		// this point.
		this.connPtoP1SetTarget();
		this.connPtoP2SetTarget();

	}
	
	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			setName("JDocumentablePanel");
			setLayout(new GridBagLayout());
			addComponents();

			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Outside the try, so the check box is hidden even when building the layout failed; it
		// rebuilds the layout with only the text field.
		setShowCheckBox(false);
	}
	
	private void addComponents() {
		GridBagConstraints gridBagConstraints;
		gridBagConstraints = new GridBagConstraints();
		// The text field takes column 0 and all extra width; the check box, when shown, sits in
		// column 1 with a 3 pixel gap on its left.
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		add(getJTextFieldShortDescription(), gridBagConstraints);

		if (isShowCheckBox()) {
			gridBagConstraints = new java.awt.GridBagConstraints();
			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.insets.left = 3;
			gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
			add(getJCheckBox(), gridBagConstraints);
		}
	}

	/* ---------------------------------------------------------------------
	 * ----                                                             ----
	 * ----                       public methods                        ----
	 * ----                                                             ----
	 * ---------------------------------------------------------------------
	 */

	/**
	 * Returns true if this panel is not only enabled but also editable.
	 * @return boolean
	 */
	public boolean isEditable() {
		return _editable;
	}

	public boolean isShowCheckBox() {
		return fieldShowCheckBox;
	}

	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			JFrame frame = new JFrame();
			JDocumentablePanel aJDocumentablePanel;
			aJDocumentablePanel = new JDocumentablePanel();
			frame.setContentPane(aJDocumentablePanel);
			// The frame gets the panel's current size and, once shown, is enlarged by its insets
			// so the content area keeps that size.
			frame.setSize(aJDocumentablePanel.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of JPanel");
			exception.printStackTrace(System.out);
		}
	}
	
	/**
	 * Sets the documentable. The short description of the documentable
	 * will be (and also will be kept in sync) set to the
	 * text field of this panel.
	 * @param arg1 IDocumentable
	 */
	public void setDocumentable(IDocumentable arg1) {
		setDocumentableIntern(arg1);
	}

	private void setDocumentableIntern(IDocumentable newValue) {
		// Identity check: setting the same documentable again does nothing, not even a refresh.
		if (_documentableIntern != newValue) {
			try {
				final IDocumentable oldValue = getDocumentableIntern();
				/* Stop listening to the old value if any */
				if (oldValue != null) {
					// Both listener kinds are removed, so the old documentable no longer drives
					// this panel.
					oldValue.removeChangeListener(ivjEventHandler);
					oldValue.removePropertyChangeListener(ivjEventHandler);
				}
				_documentableIntern = newValue;
				
				/* Listen for events from the new documentableIntern */
				if (_documentableIntern != null) {
					_documentableIntern.addChangeListener(ivjEventHandler);
					_documentableIntern
						.addPropertyChangeListener(ivjEventHandler);
				}
				// Order matters: the field is filled from the new documentable first, so the
				// following connPtoP2SetTarget writes that same text back rather than the old
				// documentable's text.
				connEtoC1(_documentableIntern);
				connPtoP1SetTarget();
				this.connPtoP2SetTarget();
				// Listeners on this panel get the "documentable" change with the old and new
				// values.
				firePropertyChange("documentable", oldValue, newValue);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
	}
	
	/**
	 * Sets whether this panel is not only enabled, but also editable.
	 * Remark: When the current documentable returns true for getUsesShortDescription(),
	 * the text field is editable iff {@link #isEditable()} returns true.
	 * @param isEditable
	 */
	public void setEditable(boolean isEditable)
	{
		_editable = isEditable;
		if (getDocumentable() == null)
		{
			// Without a documentable the flag alone decides.
			getJTextFieldShortDescription().setEditable(isEditable);
		}
		else
		{
			getJTextFieldShortDescription().setEditable(
				isEditable && getDocumentable().getUsesShortDescription());
		}
	}
	
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		// The check box is enabled or disabled even while hidden, so it has the right state when
		// shown.
		getJTextFieldShortDescription().setEnabled(isEnabled);
		getJCheckBox().setEnabled(isEnabled);
	}	

	public void setShowCheckBox(boolean showCheckBox) {
		boolean oldValue = fieldShowCheckBox;
		fieldShowCheckBox = showCheckBox;
		// The whole layout is rebuilt, since addComponents decides from the flag whether the check
		// box is added.
		removeAll();
		addComponents();
		firePropertyChange("showCheckBox", Boolean.valueOf(oldValue), Boolean.valueOf(showCheckBox));
	}
	
	public void dispose()
	{
		// The current field text is flushed into the short description before the panel counts as
		// disposed.
		connPtoP2SetTarget();
		_disposed = true;
	}
	
	public boolean isDisposed()
	{
		return _disposed;
	}

}
