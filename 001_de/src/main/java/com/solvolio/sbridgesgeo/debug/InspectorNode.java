/*
 * Tree node that also exposes a value, its text form, and validity.
 */
package com.solvolio.sbridgesgeo.debug;

import javax.swing.tree.TreeNode;

interface InspectorNode extends TreeNode {
  Object getValue();
  String getValueString();
  boolean isValid();
}
