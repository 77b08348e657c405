package de.daltalia.ki.gui.mas.basics.type;

import de.daltalia.ki.util.collection.CollectionsHelper;

import java.util.Iterator;

import javax.swing.BorderFactory;

/**
 * SpecificTypeDefinePanel with the title "Type".
 */
public class SpecificTypeDefinePanelWithName extends SpecificTypeDefinePanel {

	public SpecificTypeDefinePanelWithName() {
		super();
		setBorder(BorderFactory.createTitledBorder("Type"));
	}

	/**
	 * Offers the types the iterator gives.
	 */
	public void setTypes(Iterator types) {
		// Drains the iterator into a new list; the current type stays if the new types still allow
		// it.
		setTypeList(CollectionsHelper.asLinkedList(types));
	}
}
