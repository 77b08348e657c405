package com.solvolio.sbridgesgeo.debug;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.TreeNode;

/**
 * A node of the inspector tree: a labelled value whose children are the fields of an object or
 * the elements of an array. The value is read anew on every call; the children are built on the
 * first request.
 */
class ObjectInspectorNode implements InspectorNode {
  private final ObjectInspectorNode parent;
  private final String label;
  private final Value value;
  /**
   * Stays null until first asked for, then is kept. A node therefore keeps its first list of
   * fields or array length until Refresh builds new nodes.
   */
  private List children = null;

  ObjectInspectorNode(ObjectInspectorNode parent, String label, Value value) {
    this.parent = parent;
    this.label = label;
    this.value = value;
  }

  public Object getValue() {
    return value.getValue();
  }

  /**
   * "label = value", where the value shows its class and its string.
   */
  public String getValueString() {
    return label + " = " + describe(getValue());
  }

  public boolean isValid() {
    return getValue() != "ERROR";
  }

  private static String describe(Object object) {
    if (object == null) {
      return "null";
    }
    if (object instanceof String) {
      return "\"" + object + "\"";
    }
    if (object.getClass().isArray()) {
      // Example: an int[3] shows as "int[3]", and a String[2] shows as "java.lang.String[2]".
      return object.getClass().getComponentType().getName() + "[" + Array.getLength(object) + "]";
    }
    if (isSimple(object)) {
      return object.toString();
    }
    String string;
    // The inspected object's toString may throw. The exception text is shown instead, so the tree
    // can still draw.
    try {
      string = object.toString();
    } catch (RuntimeException e) {
      string = "<" + e + ">";
    }
    return object.getClass().getName() + ": " + string;
  }

  /** Values shown without children: wrappers of primitives, characters and enums. */
  private static boolean isSimple(Object object) {
    return object instanceof Number || object instanceof Boolean || object instanceof Character
        || object instanceof Enum || object instanceof Class;
  }

  private List getChildren() {
    if (children == null) {
      children = createChildren();
    }
    return children;
  }

  private List createChildren() {
    final Object object = getValue();
    // Strings and simple values get no children, so their internal fields are never listed.
    if (object == null || object instanceof String || isSimple(object) || !isValid()) {
      return Collections.EMPTY_LIST;
    }
    final List result = new ArrayList();
    if (object.getClass().isArray()) {
      final int length = Array.getLength(object);
      for (int i = 0; i < length; i++) {
        // Each child keeps the parent's Value and its index, not the element itself.
        result.add(new ObjectInspectorNode(this, "[" + i + "]", new ArrayValue(value, i)));
      }
      return result;
    }
    // Walks up to Object, so a class's own fields come before inherited ones. A field hidden by a
    // subclass appears a second time under the same name.
    for (Class cls = object.getClass(); cls != null; cls = cls.getSuperclass()) {
      final Field[] fields = cls.getDeclaredFields();
      for (int i = 0; i < fields.length; i++) {
        // Static fields belong to the class, not to this object, so they are left out.
        if (Modifier.isStatic(fields[i].getModifiers())) {
          continue;
        }
        try {
          fields[i].setAccessible(true);
        } catch (RuntimeException e) {
          // Fields of closed modules stay inaccessible and show "<access denied>".
        }
        result.add(new ObjectInspectorNode(this, fields[i].getName(), new FieldValue(value, fields[i])));
      }
    }
    return result;
  }

  public Enumeration children() {
    return Collections.enumeration(getChildren());
  }

  public boolean getAllowsChildren() {
    return true;
  }

  public TreeNode getChildAt(int childIndex) {
    return (TreeNode) getChildren().get(childIndex);
  }

  public int getChildCount() {
    return getChildren().size();
  }

  public int getIndex(TreeNode node) {
    // The node class does not override equals, so only the same node instance is found.
    return getChildren().indexOf(node);
  }

  public TreeNode getParent() {
    return parent;
  }

  public boolean isLeaf() {
    // Asking whether a node is a leaf builds its children.
    return getChildCount() == 0;
  }

  public String toString() {
    return getValueString();
  }
}
