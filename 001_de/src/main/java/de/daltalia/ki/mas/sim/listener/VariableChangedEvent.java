package de.daltalia.ki.mas.sim.listener;

import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.entity.variable.IBodyVariable;

import java.util.EventObject;

/**
 * A variable of an object changed its value: set by an object (possibly another one than its
 * owner) or computed by its next value function (a dynamic update).
 */
public class VariableChangedEvent extends EventObject {

	private final IObject _bodyVariableOwner;

	private final IObject _settingObject;

	private final Object _oldValue;

	private final Object _newValue;

	/**
	 * True for a value computed by the next value function, false for a value set by an object.
	 */
	private final boolean _dynamicUpdate;

	/**
	 * @param settingObject the object that set the value, may be null
	 */
	public VariableChangedEvent(IBodyVariable bodyVariable, IObject bodyVariableOwner, IObject settingObject, Object oldValue, Object newValue, boolean dynamicUpdate) {
		// The variable is the event source, so getBodyVariable casts getSource back; EventObject
		// rejects a null source, so the variable is required.
		super(bodyVariable);
		_bodyVariableOwner = bodyVariableOwner;
		_settingObject = settingObject;
		_oldValue = oldValue;
		_newValue = newValue;
		_dynamicUpdate = dynamicUpdate;
	}

	public IBodyVariable getBodyVariable() {
		return (IBodyVariable) getSource();
	}

	public IObject getBodyVariableOwner() {
		return _bodyVariableOwner;
	}

	public IObject getSettingObject() {
		return _settingObject;
	}

	public Object getOldValue() {
		return _oldValue;
	}

	public Object getNewValue() {
		return _newValue;
	}

	public boolean isDynamicUpdate() {
		return _dynamicUpdate;
	}
}
