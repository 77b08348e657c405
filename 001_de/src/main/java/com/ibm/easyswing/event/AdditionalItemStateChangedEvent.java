package com.ibm.easyswing.event;

import java.util.EventObject;

/**
 * Tells that a check box became selected (state true) or unselected (state false).
 */
public class AdditionalItemStateChangedEvent extends EventObject {

	private final boolean _state;

	/**
	 * @param source the check box
	 * @param state true if it is now selected
	 */
	public AdditionalItemStateChangedEvent(Object source, boolean state) {
		// EventObject rejects a null source with IllegalArgumentException.
		super(source);
		_state = state;
	}

	/** @return true if the check box is now selected */
	public boolean getState() {
		return _state;
	}
}
