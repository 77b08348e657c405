package com.ibm.easyswing;

import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

/**
 * The default model of a {@link BoundJComboBox}. At design time the items of a CBDefModel given to
 * setModel are copied into the combo box's current model.
 */
public class CBDefModel extends DefaultComboBoxModel {

	public CBDefModel() {
		super();
	}

	/**
	 * As in DefaultComboBoxModel, the first of the items becomes the selected item if there is
	 * one.
	 */
	public CBDefModel(Object[] items) {
		super(items);
	}

	public CBDefModel(Vector items) {
		super(items);
	}
}
