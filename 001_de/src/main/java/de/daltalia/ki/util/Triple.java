package de.daltalia.ki.util;

/**
 * The Class Triple.  Simple holder for a triple of Objects.
 */
public final class Triple {
  
  /** objectA. */
  private final Object _objectA;
  
  /** objectB. */
  private final Object _objectB;

  /** objectC. */
  private final Object _objectC;
  
  /**
   * Instantiates a new triple.
   * 
   * @param anObjectA the an object a
   * @param anObjectB the an object b
   * @param anObjectC the an object c
   */
  public Triple(
      final Object anObjectA, 
      final Object anObjectB,
      final Object anObjectC) {
    super();
    _objectA = anObjectA;
    _objectB = anObjectB;
    _objectC = anObjectC;
  }
  
  /** {@inheritDoc} */
  public boolean equals(final Object anObject) {
    if (this == anObject) {
      return true;
    }
    if (!(anObject instanceof Triple)) {
      return false;
    }
    // All three parts are compared in order and by value, with nulls equal only to nulls.
    final Triple pair =  (Triple) anObject;
    return Utils.equals(getObjectA(), pair.getObjectA()) && 
           Utils.equals(getObjectB(), pair.getObjectB()) &&
           Utils.equals(getObjectC(), pair.getObjectC());
  }
  
  /**
   * First object, as passed into the constructor.
   */
  public final Object getObjectA() {
    return _objectA;
  }
  
  /**
   * Second object, as passed into the constructor.
   */
  public final Object getObjectB() {
    return _objectB;
  }
  
  /**
   * Third object, as passed into the constructor.
   */

  public final Object getObjectC() {
    return _objectC;
  }
  
  /** {@inheritDoc} */
  public int hashCode() {
    // Weights 1, 3 and 5 keep permutations of the same objects from always colliding; a null part
    // adds 0, which keeps the hash consistent with equals.
    return (getObjectA() == null ? 0 : getObjectA().hashCode()) + 
           (getObjectB() == null ? 0 : 3 * getObjectB().hashCode()) + 
           (getObjectC() == null ? 0 : 5 * getObjectC().hashCode());
  }

}
