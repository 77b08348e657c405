/*
 * Reads a reflected field from the parent Value's current object, returning ERROR for a wrong
 * target and a marker string when access is refused.
 */
package com.solvolio.sbridgesgeo.debug;

import java.lang.reflect.Field;

class FieldValue implements Value {
  private Value parentValue;
  private Field field;
  
  FieldValue(Value parentValue, Field field) {
    this.parentValue = parentValue;
    this.field = field;
  }
  public Object getValue() {
    try {
      return field.get(parentValue.getValue());
    } catch (IllegalArgumentException e) {
      return "ERROR";
    } catch (IllegalAccessException e) {
      return "<access denied>";
    }
  }
}
