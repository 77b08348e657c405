package de.daltalia.ki.gui.util.bound;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;

public class TestBoundJDoubleTextField extends TestCase {

	/**
	 * The "doubleValue" property follows the text committed by Enter; text that is no number is
	 * replaced by the last value.
	 */
	public void testDoubleValueFollowsField() {
		final BoundJDoubleTextField field = new BoundJDoubleTextField();
		final List values = new ArrayList();
		field.addPropertyChangeListener("doubleValue", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				values.add(evt.getNewValue());
			}
		});
		field.setText("2.5");
		field.postActionEvent();
		assertEquals(2.5, field.getDoubleValue(), 0);

		// Text that is not a number is rejected on commit, and the field shows the last value,
		// 2.5, again.
		field.setText("abc");
		field.postActionEvent();
		assertEquals("2.5", field.getText());

		// Only the commit of 2.5 fired; the rejected text fired nothing.
		assertEquals(1, values.size());
		assertEquals(Double.valueOf(2.5), values.get(0));
	}
}
