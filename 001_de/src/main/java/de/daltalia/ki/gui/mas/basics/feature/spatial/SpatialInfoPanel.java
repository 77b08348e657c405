/*
 * Copies the values of one spatial info into five read-only double fields, two per row in a
 * JGoodies form. Setting the spatial info refreshes the fields and then fires a "spatialInfo"
 * property change; the stored direction is turned from radians into degrees for display. The
 * fields are made lazily by their getters, so value updates and setEnabled work before the form
 * exists, and subclasses reach the same instances through those getters.
 */
package de.daltalia.ki.gui.mas.basics.feature.spatial;

import de.daltalia.ki.gui.util.JDisposeablePanel;
import de.daltalia.ki.gui.util.bound.BoundJDoubleTextField;
import de.daltalia.ki.mas.basics.feature.spatial.ISpatialInfo;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

/**
 * Shows the spatial info of an object: position, direction (in degrees), speed and radius. The
 * fields are read-only here; subclasses make them editable and add fields. The form is built
 * when the panel is first shown, from <code>getFormLayoutString</code> and
 * <code>addComponents</code>.
 */
public class SpatialInfoPanel extends JDisposeablePanel {

	/**
	 * The last value given to setSpatialInfo; while null, the fields keep whatever they showed
	 * before.
	 */
	private ISpatialInfo _spatialInfo;

	private BoundJDoubleTextField _jTextFieldPosX;

	private BoundJDoubleTextField _jTextFieldPosY;

	private BoundJDoubleTextField _jTextFieldDirection;

	private BoundJDoubleTextField _jTextFieldSpeed;

	private BoundJDoubleTextField _jTextFieldRadius;

	/**
	 * Keeps the components from being appended twice when the panel is removed from a container
	 * and added again, which would otherwise add a second set of labels and fields.
	 */
	private boolean _formBuilt = false;

	public SpatialInfoPanel() {
		super();
	}

	public void addNotify() {
		if (!_formBuilt) {
			_formBuilt = true;
			// Because the form is built here and not in the constructor, subclass overrides of
			// getFormLayoutString and addComponents run after the subclass's own fields are
			// initialized.
			addComponents(new DefaultFormBuilder(new FormLayout(getFormLayoutString()), this));
		}
		// Runs after the components are added, so Container.addNotify also makes their peers
		// together with the panel.
		super.addNotify();
	}

	/**
	 * @return the columns of the form: two pairs of label and field
	 */
	protected String getFormLayoutString() {
		// Seven columns: label, gap, growing field, gap, label, gap, growing field; an override
		// that changes the column count must also change the appends in addComponents.
		return "right:pref, 4dlu, fill:pref:grow, 4dlu, right:pref, 4dlu, fill:pref:grow";
	}

	protected void addComponents(DefaultFormBuilder builder) {
		// Each append takes a label column and a field column; nextLine starts a new row, so
		// Radius sits alone on the third row.
		builder.append("X:", getJTextFieldPosX());
		builder.append("Y:", getJTextFieldPosY());
		builder.nextLine();
		builder.append("Direction:", getJTextFieldDirection());
		builder.append("Speed:", getJTextFieldSpeed());
		builder.nextLine();
		builder.append("Radius:", getJTextFieldRadius());
	}

	/**
	 * Fields start not editable; a subclass that wants editing must call setEditable(true) on the
	 * instance returned by the getter.
	 */
	private static BoundJDoubleTextField createField(String name) {
		BoundJDoubleTextField field = new BoundJDoubleTextField();
		field.setName(name);
		field.setColumns(10);
		field.setEditable(false);
		return field;
	}

	protected BoundJDoubleTextField getJTextFieldPosX() {
		// Created on the first call, so every call returns the same instance; the other four
		// getters work the same way.
		if (_jTextFieldPosX == null) {
			_jTextFieldPosX = createField("JTextFieldPosX");
		}
		return _jTextFieldPosX;
	}

	protected BoundJDoubleTextField getJTextFieldPosY() {
		if (_jTextFieldPosY == null) {
			_jTextFieldPosY = createField("JTextFieldPosY");
		}
		return _jTextFieldPosY;
	}

	protected BoundJDoubleTextField getJTextFieldDirection() {
		if (_jTextFieldDirection == null) {
			_jTextFieldDirection = createField("JTextFieldDirection");
		}
		return _jTextFieldDirection;
	}

	protected BoundJDoubleTextField getJTextFieldSpeed() {
		if (_jTextFieldSpeed == null) {
			_jTextFieldSpeed = createField("JTextFieldSpeed");
		}
		return _jTextFieldSpeed;
	}

	protected BoundJDoubleTextField getJTextFieldRadius() {
		if (_jTextFieldRadius == null) {
			_jTextFieldRadius = createField("JTextFieldRadius");
		}
		return _jTextFieldRadius;
	}

	public ISpatialInfo getSpatialInfo() {
		return _spatialInfo;
	}

	public void setSpatialInfo(ISpatialInfo spatialInfo) {
		ISpatialInfo oldValue = _spatialInfo;
		_spatialInfo = spatialInfo;
		// The fields are refreshed before the event fires, so listeners already see the panel
		// showing the new values.
		eventSpatialInfoChanged();
		firePropertyChange("spatialInfo", oldValue, spatialInfo);
	}

	/**
	 * Shows the values of the spatial info.
	 */
	protected void eventSpatialInfoChanged() {
		if (_spatialInfo != null) {
			getJTextFieldPosX().setDoubleValue(_spatialInfo.getPosition().getX());
			getJTextFieldPosY().setDoubleValue(_spatialInfo.getPosition().getY());
			// The spatial info keeps the direction in radians; for example, Math.PI / 2 shows as
			// 90.0.
			getJTextFieldDirection().setDoubleValue(Math.toDegrees(_spatialInfo.getDirection()));
			getJTextFieldSpeed().setDoubleValue(_spatialInfo.getSpeed());
			getJTextFieldRadius().setDoubleValue(_spatialInfo.getRadius());
		}
	}

	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		// Calling the getters here creates any field not yet made, so enabling works before the
		// form is built.
		getJTextFieldPosX().setEnabled(isEnabled);
		getJTextFieldPosY().setEnabled(isEnabled);
		getJTextFieldDirection().setEnabled(isEnabled);
		getJTextFieldSpeed().setEnabled(isEnabled);
		getJTextFieldRadius().setEnabled(isEnabled);
	}
}
