package de.daltalia.ki.gui.mas.basics.feature.spatial;

import de.daltalia.ki.mas.basics.feature.spatial.ISpatialInfo;
import de.daltalia.ki.mas.basics.feature.spatial.ISpatialMapModel;
import de.daltalia.ki.mas.basics.feature.spatial.SpatialMapModelEvent;
import de.daltalia.ki.mas.basics.feature.spatial.SpatialMapModelListener;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.util.Position2D;

import java.io.File;

import javax.swing.event.UndoableEditListener;
import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEditSupport;

/**
 * Records every change made through the spatial map models it listens to (moves, changed values,
 * objects put on or taken off the map) as an edit that can be undone and redone; the changes made
 * by undoing and redoing are not recorded again. The undoable edit listeners hear of each new
 * edit.
 */
public class SpatialMapUndoManager extends UndoManager implements SpatialMapModelListener {

	/**
	 * This manager is the source of the UndoableEditEvents it posts.
	 */
	private final UndoableEditSupport _undoableEditSupport = new UndoableEditSupport(this);

	/** Set while an edit is undone or redone. */
	private boolean _applying = false;

	/**
	 * One change of a spatial info: undoing sets the old value through the model again, redoing
	 * the new one.
	 */
	private class SpatialMapEdit extends AbstractUndoableEdit {

		/**
		 * The event holds the model, the spatial info, the property name and the old and new
		 * values.
		 */
		private final SpatialMapModelEvent _event;

		SpatialMapEdit(SpatialMapModelEvent event) {
			_event = event;
		}

		public String getPresentationName() {
			final String propertyName = _event.getPropertyName();
			// A non-null new value means the object was put on the map; a null one means it was
			// taken off.
			if (SpatialMapModelEvent.OBJECT_PROPERTY.equals(propertyName)) {
				return _event.getNewValue() != null ? "Add " + _event.getNewValue() : "Remove " + _event.getOldValue();
			}
			if (SpatialMapModelEvent.POSITION_PROPERTY.equals(propertyName)) {
				return "Move " + getObjectName();
			}
			return propertyName + " of " + getObjectName();
		}

		public String getUndoPresentationName() {
			return getPresentationName();
		}

		public String getRedoPresentationName() {
			return getPresentationName();
		}

		private String getObjectName() {
			// An info without an object gives an empty name.
			return _event.getSpatialInfo().getObject() == null ? "" : _event.getSpatialInfo().getObject().getName();
		}

		public void undo() throws CannotUndoException {
			// super.undo comes first, so an edit that cannot be undone throws CannotUndoException
			// before the model is touched.
			super.undo();
			try {
				apply(_event.getOldValue(), _event.getNewValue());
			} catch (SimulationRuntimeException e) {
				// A SimulationRuntimeException is passed on as the cause, since callers of undo
				// expect a CannotUndoException.
				throw (CannotUndoException) new CannotUndoException().initCause(e);
			}
		}

		public void redo() throws CannotRedoException {
			super.redo();
			try {
				// Redo swaps the two values. When redoing a removal, the value is null and the old
				// value is the object to take off again.
				apply(_event.getNewValue(), _event.getOldValue());
			} catch (SimulationRuntimeException e) {
				throw (CannotRedoException) new CannotRedoException().initCause(e);
			}
		}

		/**
		 * @param otherValue the value that is replaced; for an object taken off the map, the object
		 */
		private void apply(Object value, Object otherValue) throws SimulationRuntimeException {
			final ISpatialMapModel model = _event.getSpatialMapModel();
			final ISpatialInfo spatialInfo = _event.getSpatialInfo();
			final String propertyName = _event.getPropertyName();
			// While the flag is set, spatialInfoChanged ignores the changes this method makes, so
			// they are not recorded as new edits. The finally block clears the flag even when the
			// model throws; otherwise no later change would be recorded.
			_applying = true;
			try {
				if (SpatialMapModelEvent.OBJECT_PROPERTY.equals(propertyName)) {
					// A null value means the object is off the map in the target state. The object
					// to remove is then the other value.
					if (value != null) {
						model.addObject((IObject) value);
					} else {
						model.removeObject((IObject) otherValue);
					}
				} else if (SpatialMapModelEvent.POSITION_PROPERTY.equals(propertyName)) {
					model.changePosition(spatialInfo, ((Position2D) value).getX(), ((Position2D) value).getY());
				} else if (SpatialMapModelEvent.DIRECTION_PROPERTY.equals(propertyName)) {
					model.changeDirection(spatialInfo, ((Double) value).doubleValue());
				} else if (SpatialMapModelEvent.SPEED_PROPERTY.equals(propertyName)) {
					model.changeSpeed(spatialInfo, ((Double) value).doubleValue());
				} else if (SpatialMapModelEvent.RADIUS_PROPERTY.equals(propertyName)) {
					model.changeRadius(spatialInfo, ((Double) value).doubleValue());
				} else if (SpatialMapModelEvent.DRAW_PRIORITY_PROPERTY.equals(propertyName)) {
					model.changeDrawPriority(spatialInfo, ((Double) value).doubleValue());
				} else if (SpatialMapModelEvent.IMAGE_PATH_PROPERTY.equals(propertyName)) {
					// Any other property name leaves the model unchanged.
					model.changeImagePath(spatialInfo, (File) value);
				}
			} finally {
				_applying = false;
			}
		}
	}

	public void spatialInfoChanged(SpatialMapModelEvent event) {
		if (!_applying) {
			final SpatialMapEdit edit = new SpatialMapEdit(event);
			// UndoManager.addEdit discards the edits that could still be redone. Listeners are
			// told only after the edit is stored.
			addEdit(edit);
			_undoableEditSupport.postEdit(edit);
		}
	}

	public void addUndoableEditListener(UndoableEditListener listener) {
		_undoableEditSupport.addUndoableEditListener(listener);
	}

	public void removeUndoableEditListener(UndoableEditListener listener) {
		_undoableEditSupport.removeUndoableEditListener(listener);
	}
}
