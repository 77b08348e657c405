package de.daltalia.ki.util;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;

/**
 * The Class Enum.  Simple enumeration pattern.
 * This is the main implementation. Subclasses just have to add the instances.
 * <p>
 * <pre><code>
 * public class MyCoolList extends Enum {
 * <p>
 *     protected MyCoolList() {
 *         super(); // no name
 *     }
 *     protected MyCoolList(String name) {
 *         super(name); // with name
 *     }
 * <p>
 *     public static final MyCoolList NAZGUL = new MyCoolList();
 *     public static final MyCoolList ELF = new MyCoolList("ELF");
 *     public static final MyCoolList FROG = new MyCoolList("FROG");
 * <p>
 *     public static Collection getInstances() {
 *         return Enum.getInstances(MyCoolList.class);
 *     }
 *     public static MyCoolList getInstance(String name) {
 *         return (MyCoolList) Enum.getInstance(MyCoolList.class, name);
 *     }
 *     public static MyCoolList getInstance(int value) {
 *         return (MyCoolList) Enum.getInstance(MyCoolList.class, value);
 *     }
 * }
 * </code></pre>
 * </p>
 * All enums are registered per class when their class is initialized.
 * <p>
 * When deserializing an enum instance, it is resolved by its name if that is not <code>null</code>,
 * else by its value.
 */
public abstract class Enum extends Number implements Serializable, Comparable {
  
  /** Enums of same class with unique values in ENUMS_PER_CLASS(Class, ArrayList(Enum)). */
  private static final HashMap ENUMS_PER_CLASS = new HashMap();
  
  /** Enum value or 'ordinal'. */
  private final long _value;
  
  /** Name of the enum; if not null it is used to resolve the instance on deserialization. */
  private final String _name;

  /** constructor with no name, generates ordinal enums. */
  protected Enum() {
    this (null);
  }

  /** constructor with name, generates ordinal enums. */
  protected Enum(String name) {
    // The lock covers reading the size, the duplicate check and the add, so two instances of one
    // class created concurrently cannot get the same ordinal.
    synchronized (ENUMS_PER_CLASS) { // make sure only one instance set is created
      ArrayList enums = (ArrayList) ENUMS_PER_CLASS.get(getClass());

      if (enums == null) { // first time
        enums = new ArrayList();
        ENUMS_PER_CLASS.put(getClass(), enums);
      }

      // Ordinal is the count of instances already registered for this class: the first gets 0, the
      // third gets 2.
      _value = enums.size();
      _name = name;
      // Checked before the add, so a failing constructor leaves no half-registered instance in the
      // list.
      checkDuplicate (_name, _value, enums );
      enums.add(this);
    }
  }

  /** constructor with value and no name. */
  protected Enum(long value) {
    this(value, null);
  }

  /** constructor with value and name. */
  protected Enum(long value, String name) {
    // Explicit values share the list with ordinal ones; mixing them can make a later ordinal
    // collide with an explicit value and throw.
    synchronized (ENUMS_PER_CLASS) { // make sure only one instance set is created
      ArrayList enums = (ArrayList) ENUMS_PER_CLASS.get(getClass());

      if (enums == null) { // first time
        enums = new ArrayList();
        ENUMS_PER_CLASS.put(getClass(), enums);
      }

      _value = value;
      _name = name;
      checkDuplicate (_name, _value, enums );
      enums.add(this);
    }
  }

  /** {@inheritDoc} */
  public int compareTo(Object o) {
    // Only instances of exactly the same class compare; a subclass instance throws
    // ClassCastException.
    if (getClass() == o.getClass()) {
      // Ordering is descending by value: a larger value sorts first.
      return ((Enum) o)._value == _value
              ? 0
              : ((Enum) o)._value < _value
              ? -1
              : 1;
    }
    throw new ClassCastException("Cannot compare " + getClass() + " with " + o.getClass());
  }

  /**
   * Gets unmodifyable collection of all enum instances of the class.
   * @param enumClass Class, must subclass Enum
   */
  protected static Collection getInstances(Class enumClass) {
    // An unknown class gets an empty list registered, so the returned view later shows instances
    // added afterwards.
    synchronized (ENUMS_PER_CLASS) {
      ArrayList enums = (ArrayList) ENUMS_PER_CLASS.get(enumClass);

      if (enums == null) { // first time
        enums = new ArrayList();
        ENUMS_PER_CLASS.put(enumClass, enums);
      }
      // prevent outsiders to change
      return Collections.unmodifiableCollection(enums);
    }
  }

  /**
   * Searches an enum instance per class and name.
   * @param enumClass Class, must subclass Enum
   * @param name
   */
  protected static Enum getInstance(Class enumClass, String name) {
    synchronized (ENUMS_PER_CLASS) {
      ArrayList enums = (ArrayList) ENUMS_PER_CLASS.get(enumClass);
      if (enums != null) {
        // Returns null when no instance has that name; a null name throws NullPointerException in
        // search.
        return search(name, enums);
      }

      return null;
    }
  }

  /**
   * Searches an enum instance per class and value.
   * @param enumClass Class, must subclass Enum
   * @param value
   */
  protected static Enum getInstance(Class enumClass, long value) {
    synchronized (ENUMS_PER_CLASS) {
      ArrayList enums = (ArrayList) ENUMS_PER_CLASS.get(enumClass);
      if (enums != null) {
        return search(value, enums);
      }

      return null;
    }
  }

  /** {@inheritDoc} */
  public final int intValue() {
    // Values outside the int range are truncated by the cast.
    return (int) _value;
  }

  /** {@inheritDoc} */
  public final long longValue() {
    return _value;
  }

  /** {@inheritDoc} */
  public final float floatValue() {
    return _value;
  }

  /** {@inheritDoc} */
  public final double doubleValue() {
    return _value;
  }

  /**
   * gets name.
   * could be null ofc.
   */
  public final String getName() {
    return _name;
  }

  /** {@inheritDoc} */
  public String toString() {
    return _name != null
            ? _name
            : String.valueOf(_value);
  }

  /**
   * For Serialization
   * @return Object
   * @throws ObjectStreamException
   */
  private Object readResolve() throws ObjectStreamException {
    // Resolving replaces the deserialized copy with the registered instance, so == comparisons
    // keep working after deserialization.
    ArrayList enums = (ArrayList) ENUMS_PER_CLASS.get(getClass());
    if (enums != null) {
      // A name, when present, wins over the value, so renumbering does not break streams of named
      // enums.
      if (_name != null) {
        Enum e = search(_name, enums);
        if (e != null) {
          return e;
        }
      } else {
        Enum e = search(_value, enums);
        if (e != null) {
          return e;
        }
      }
    }
    // Also reached when the enum class has not yet been initialized in this JVM, since
    // registration happens in the constructors.
    throw new InvalidObjectException("Enum not found, class " + getClass() + " not initialized?");
  }

  /**
   * Numerical search
   * @return Enum
   * @param enums ArrayList
   * @param value long
   */
  private static Enum search(long value, ArrayList enums) {

    // Linear search; lists are expected to be small.
    for (int i = 0; i < enums.size(); i++) {
      Enum e = (Enum) enums.get(i);
      if (value == e._value) {
        return e;
      }
    }
    return null;
  }

  /**
   * Name search
   * @return Enum
   * @param name String
   * @param enums ArrayList
   */
  private static Enum search(String name, ArrayList enums) {
    for (int i = 0; i < enums.size(); i++) {
      Enum e = (Enum) enums.get(i);
      // Called on the argument so entries with a null name never match.
      if (name.equals(e._name)) {
        return e;
      }
    }
    return null;
  }

  /**
   * Checks duplicate values for enum creation
   * @param _name String
   * @param _value long
   * @param enums ArrayList
   */
  private static void checkDuplicate(String _name, long _value, ArrayList enums) {
    // Names are unique per class only when set; any number of unnamed instances may exist as long
    // as values differ.
    if (_name != null && Enum.search( _name, enums ) != null) {
      throw new IllegalStateException("Enum with name \"" + _name + "\" already exists.");
    }
    if (Enum.search( _value, enums ) != null) {
      throw new IllegalStateException("Enum with value " + _value + " already exists.");
    }
  }
}
