/*
 * Joins the named base with the factory interface; adds no behaviour.
 */
package de.daltalia.ki.util.factory;

import de.daltalia.ki.util.name.AbstractNamed;

public abstract class AbstractObjectFactory extends AbstractNamed implements IObjectFactory {
  public AbstractObjectFactory () {
   super();
  }
}
