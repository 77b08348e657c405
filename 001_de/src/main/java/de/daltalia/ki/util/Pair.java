package de.daltalia.ki.util;

/**
 * The Class Pair.  Simple holder for a pair of Objects.
 */
public final class Pair {
  
  /** objectA. */
  private final Object _objectA;
  
  /** objectB. */
  private final Object _objectB;
  
  /**
   * Instantiates a new pair.
   * 
   * @param anObjectA the an object a
   * @param anObjectB the an object b
   */
  public Pair(
      final Object anObjectA, 
      final Object anObjectB) {
    super();
    _objectA = anObjectA;
    _objectB = anObjectB;
  }
  
  /** {@inheritDoc} */
  public boolean equals(final Object anObject) {
    // Same instance shortcut before the field comparison.
    if (this == anObject) {
      return true;
    }
    // Also false for null, since instanceof is false for null.
    if (!(anObject instanceof Pair)) {
      return false;
    }
    final Pair pair =  (Pair) anObject;
    // Order matters: (a, b) does not equal (b, a) unless a equals b.
    return Utils.equals(getObjectA(), pair.getObjectA()) && Utils.equals(getObjectB(), pair.getObjectB());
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
  
  /** {@inheritDoc} */
  public int hashCode() {
    // The factor 3 makes swapped pairs usually hash differently; null parts count as 0, consistent
    // with Utils.equals treating two nulls as equal.
    return (getObjectA() == null ? 0 : getObjectA().hashCode()) + 
           3 * (getObjectB() == null ? 0 : getObjectB().hashCode());
  }

}
