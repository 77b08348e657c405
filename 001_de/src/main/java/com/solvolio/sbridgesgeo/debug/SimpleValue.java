/*
 * Root of a Value chain: returns the object it was given.
 */
package com.solvolio.sbridgesgeo.debug;

class SimpleValue implements Value {
  private Object instance;
  
  SimpleValue(Object instance) {
    this.instance = instance;
  }
  public Object getValue() {
    return instance;
  }
}
