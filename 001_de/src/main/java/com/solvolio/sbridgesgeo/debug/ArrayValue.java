/*
 * Reads one element of the parent Value's array on each call, yielding the string ERROR for an
 * index past the end or equal to -1.
 */
package com.solvolio.sbridgesgeo.debug;

import java.lang.reflect.Array;

class ArrayValue implements Value {
  private Value parentValue;
  private int index;
  
  ArrayValue(Value parentValue, int index) {
    this.parentValue = parentValue;
    this.index = index;
  }
  public Object getValue() {
    if (Array.getLength(parentValue.getValue()) <= index) {
      return "ERROR";
    }
    if (index == -1) {
      return "ERROR";
    }
    return Array.get(parentValue.getValue(), index);
  }
}
