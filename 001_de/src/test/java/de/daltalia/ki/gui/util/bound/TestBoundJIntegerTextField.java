/*
 * Checks that the integer text field keeps its "integer" property in step with values set in code
 * and with text committed by an Enter action event. A listener records each new value the field
 * fires, so the final list comparison shows both which values reached the property and that the
 * rejected text fired nothing.
 */
package de.daltalia.ki.gui.util.bound;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;

public class TestBoundJIntegerTextField extends TestCase {

	/**
	 * The "integer" property follows the value set and the text committed by Enter; text that is
	 * no integer is replaced by the last value.
	 */
	public void testIntegerFollowsField() {
		final BoundJIntegerTextField field = new BoundJIntegerTextField();
		final List values = new ArrayList();
		field.addPropertyChangeListener("integer", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				values.add(evt.getNewValue());
			}
		});
		field.setIntegerValue(5);
		assertEquals("5", field.getText());

		field.setText("42");
		field.postActionEvent();
		assertEquals(Integer.valueOf(42), field.getInteger());
		assertEquals(42, field.getIntegerValue());

		field.setText("4x");
		field.postActionEvent();
		assertEquals("42", field.getText());
		assertEquals(42, field.getIntegerValue());

		// Empty text is accepted and commits as no value: getInteger turns null and a change to
		// null is fired, while the rejected "4x" restored the old text without firing.
		field.setText("");
		field.postActionEvent();
		assertNull(field.getInteger());

		final List expected = new ArrayList();
		expected.add(Integer.valueOf(5));
		expected.add(Integer.valueOf(42));
		expected.add(null);
		assertEquals(expected, values);
	}
}
