package com.ibm.easyswing.event;

import java.util.EventListener;

/**
 * Is told when a check box becomes selected or unselected.
 */
public interface AdditionalItemStateChangedListener extends EventListener {

	public void changedToSelected(AdditionalItemStateChangedEvent event);

	public void changedToUnselected(AdditionalItemStateChangedEvent event);
}
