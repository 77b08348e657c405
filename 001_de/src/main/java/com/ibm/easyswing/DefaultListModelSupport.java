package com.ibm.easyswing;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultListModel;

/**
 * Builds DefaultListModels filled with given data.
 */
public final class DefaultListModelSupport {

	private DefaultListModelSupport() {
	}

	/**
	 * @return a new model holding the elements of the array in their order
	 */
	public static DefaultListModel createDefaultModel(Object[] listData) {
		final DefaultListModel model = new DefaultListModel();
		// A null array throws NullPointerException. Null elements are added as they are.
		for (int i = 0; i < listData.length; i++) {
			model.addElement(listData[i]);
		}
		return model;
	}

	/**
	 * @return a new model holding the elements of the Vector in their order
	 */
	public static DefaultListModel createDefaultModel(Vector listData) {
		// The cast only picks the List overload. Without it, this call would pick the Vector
		// overload again and recurse until the stack overflows.
		return createDefaultModel((List) listData);
	}

	/**
	 * @return a new model holding the elements of the list in their order
	 */
	public static DefaultListModel createDefaultModel(List listData) {
		final DefaultListModel model = new DefaultListModel();
		for (Iterator it = listData.iterator(); it.hasNext();) {
			model.addElement(it.next());
		}
		return model;
	}
}
