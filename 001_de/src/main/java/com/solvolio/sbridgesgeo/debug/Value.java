/*
 * Lazily supplies an object; ArrayValue and FieldValue chain by reading a parent Value.
 */
package com.solvolio.sbridgesgeo.debug;

interface Value {
  Object getValue();
}
