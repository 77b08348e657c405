/*
 * Tests JDocumentablePanel against a minimal IDocumentable stub. The stub's name is fixed to
 * "name", its short description starts as "short", and setUsesShortDescription notifies its change
 * listeners; property change listeners are stored but never fired. The first test expects the
 * panel's first component, a bound text field, to show the short description, write edits back,
 * and turn into a read-only display of the name when the flag is cleared. The second test expects
 * that disposing the panel while the name is shown leaves the stored short description unchanged.
 */
package de.daltalia.ki.gui.util;

import de.daltalia.ki.gui.util.bound.BetterBoundJTextField;
import de.daltalia.ki.util.name.IDocumentable;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

import junit.framework.TestCase;

public class TestJDocumentablePanel extends TestCase {

	/**
	 * The stub keeps change listeners and property change listeners apart; only the change
	 * listeners are ever notified.
	 */
	private static final class Documentable implements IDocumentable {
		private final PropertyChangeSupport _propertyChangeSupport = new PropertyChangeSupport(this);
		private final EventListenerList _listeners = new EventListenerList();
		private String _shortDescription = "short";
		private boolean _usesShortDescription = true;

		public String getName() {
			return "name";
		}

		public void appendName(StringBuffer buff, int currDepth, int maxDepth) {
			buff.append(getName());
		}

		/**
		 * The documentation is simply the short description.
		 */
		public String getDocumentation() {
			return getShortDescription();
		}

		public String getShortDescription() {
			return _shortDescription;
		}

		public void setShortDescription(String shortDescription) {
			_shortDescription = shortDescription;
		}

		public boolean getUsesShortDescription() {
			return _usesShortDescription;
		}

		public void setUsesShortDescription(boolean usesShortDescription) {
			_usesShortDescription = usesShortDescription;
			// EventListenerList stores pairs of listener class and listener, so odd indices hold
			// the listeners; stepping back by 2 notifies the newest first. With one listener the
			// array has length 2 and only i = 1 runs.
			final Object[] listeners = _listeners.getListenerList();
			for (int i = listeners.length - 1; i > 0; i -= 2)
				((ChangeListener) listeners[i]).stateChanged(new ChangeEvent(this));
		}

		public void addChangeListener(ChangeListener listener) {
			_listeners.add(ChangeListener.class, listener);
		}

		public void removeChangeListener(ChangeListener listener) {
			_listeners.remove(ChangeListener.class, listener);
		}

		public void addPropertyChangeListener(PropertyChangeListener listener) {
			_propertyChangeSupport.addPropertyChangeListener(listener);
		}

		public void removePropertyChangeListener(PropertyChangeListener listener) {
			_propertyChangeSupport.removePropertyChangeListener(listener);
		}
	}

	/**
	 * The field shows the short description, writes edits back, and shows the read-only name when
	 * the documentable stops using its short description.
	 */
	public void testShortDescriptionFollowsField() throws Exception {
		final JDocumentablePanel panel = new JDocumentablePanel();
		final Documentable documentable = new Documentable();
		panel.setDocumentable(documentable);
		// The panel's first child is assumed to be the bound text field.
		final BetterBoundJTextField field = (BetterBoundJTextField) panel.getComponent(0);
		assertEquals("short", field.getText());
		assertTrue(field.isEditable());

		// The text is replaced through the document, and postActionEvent then fires the action
		// that Enter would, which the bound field is expected to use to commit the edit.
		field.getDocument().remove(0, field.getDocument().getLength());
		field.getDocument().insertString(0, "edited", null);
		field.postActionEvent();
		assertEquals("edited", documentable.getShortDescription());

		// Listeners are called synchronously, so the field is already updated when the next line
		// checks it.
		documentable.setUsesShortDescription(false);
		assertEquals("name", field.getText());
		assertFalse(field.isEditable());
	}

	/**
	 * Showing the name while the short description is unused leaves the stored short description
	 * as it is, also when the panel is disposed.
	 */
	public void testNameShownKeepsShortDescription() {
		final JDocumentablePanel panel = new JDocumentablePanel();
		final Documentable documentable = new Documentable();
		// The flag is cleared before the panel is attached, so the panel starts out showing the
		// name.
		documentable.setUsesShortDescription(false);
		panel.setDocumentable(documentable);
		// Disposing must not write the displayed name back into the short description.
		panel.dispose();
		assertEquals("short", documentable.getShortDescription());
	}
}
