package de.daltalia.ki.util.factory;

import de.daltalia.ki.util.name.INamed;

import java.io.Serializable;

/**
 * Factories are Serializable, so they can be stored along with the objects that hold them.
 */
public interface IObjectFactory extends INamed, Serializable {
  /**
   * Creates an object
   * @return the object
   */
  public Object createObject() throws Exception;
}
