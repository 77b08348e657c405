package de.daltalia.ki.gui.util.dnd;

import java.awt.datatransfer.DataFlavor;
import java.util.Map;
import java.util.WeakHashMap;

import junit.framework.Assert;

/**
 *
 * {@link java.awt.datatransfer.DataFlavor} for transferring objects.<br>
 * <br>
 * The transferred object is only referenced within this JVM and therefore <b>MUST</b> be <b>local</b>.
 */
public class ObjectDataFlavor extends DataFlavor {

	/**
	 * @pre	The given <var>representationClass</var> is assignable to {@link java.io.Serializable} and therefore OK for {@link DataFlavor}s of transferable objects
	 */
	protected ObjectDataFlavor(Class representationClass) {

		// MimeType is "application/x-java-jvm-local-objectref"
		// This means, that the object is only referenced and not sent itself
		super(DataFlavor.javaJVMLocalObjectMimeType + ";class=" + representationClass.getName(), representationClass.getName() + " DataFlavor");

		// The Serializable check runs only when assertions are on. The class object is resolved
		// once and then cached.
		if (Assert.ASSERTION_ON) {
			Assert.assertTrue((serializableClass != null ? serializableClass : (serializableClass = classForName("java.io.Serializable")))
					.isAssignableFrom(representationClass));
		}
	}

	// Representation classes are compared by assignability, not by equality

	// @see DataFlavor#equals(DataFlavor)
	@Override
	public boolean equals(DataFlavor dataFlavor) {

		if (dataFlavor == this) {
			return true;
		} else if (dataFlavor == null) {
			return false;
		} else {
			// Representation classes are compared with isAssignableFrom. So a flavor for a
			// supertype equals one for its subtype, but not the reverse; the result depends on
			// which side equals is called on.
			if (this.getRepresentationClass() == null) {
				/*
				 * This DataFlavor has no representation class
				 */
				if (dataFlavor.getRepresentationClass() != null) {
					return false;
				} else {
					/*
					 * Now, both have no representation class
					 */
					if (this.getMimeType() == null) {
						/*
						 * This DataFlavor has no MIME-Type
						 */
						if (dataFlavor.getMimeType() == null) {
							/*
							 * Both have no MIME-Type
							 */
							return true;
						} else {
							return false;
						}
					} else {
						/*
						 * This DataFlavor has a MIME-Type
						 */
						return this.isMimeTypeEqual(dataFlavor);
					}
				}
			} else {
				/*
				 * This DataFlavor has a representation class
				 */
				if (this.getMimeType() == null) {
					/*
					 * This DataFlavor hasn't a MIME-Type
					 */
					if (dataFlavor.getMimeType() != null) {
						return false;
					} else {
						/*
						 * Both have no MIME-Type
						 */
						return this.getRepresentationClass().isAssignableFrom(dataFlavor.getRepresentationClass());
					}
				} else {
					/*
					 * This DataFlavor has a representation class and a MIME-Type
					 */
					return (this.isMimeTypeEqual(dataFlavor.getMimeType())
							&& this.getRepresentationClass().isAssignableFrom(dataFlavor.getRepresentationClass()));
				}
			}
		}
	}

	/**
	 * HashMap, which maps a specific {@link java.lang.Class} to a specific sub-type {@link DataFlavor} of this {@link ObjectDataFlavor}
	 */
	protected final transient static Map objectDataFlavorMap = new WeakHashMap();

	private static Class serializableClass;
	private static Class objectDataFlavorClass;

	public static ObjectDataFlavor getDataFlavor(Class forClass) {

		if (!hasDataFlavor(forClass)) {
			// The lock is the ObjectDataFlavor class object, looked up lazily.
			synchronized (objectDataFlavorClass != null ? objectDataFlavorClass : (objectDataFlavorClass = classForName(
					"de.daltalia.ki.gui.util.dnd.ObjectDataFlavor"))) {
				// This is checked again inside the lock so that racing callers for the same class
				// create only one flavor. The map holds classes weakly, so an entry can disappear
				// once its class is unreachable.
				if (!hasDataFlavor(forClass)) {
					setDataFlavor(forClass, new ObjectDataFlavor(forClass));
				}
			}
		}

		return (ObjectDataFlavor) objectDataFlavorMap.get(forClass);
	}

	private static boolean hasDataFlavor(Class forClass) {
		return objectDataFlavorMap.containsKey(forClass);
	}

	private static void setDataFlavor(Class forClass, ObjectDataFlavor objectDataFlavor) {
		objectDataFlavorMap.put(forClass, objectDataFlavor);
	}

	/**
	 * {@link Class#forName(String name)} wrapped so that a {@link ClassNotFoundException} becomes a {@link NoClassDefFoundError}
	 * 
	 * @pre	name != null
	 * @invar	\result != null
	 */
	static Class classForName(String name) {

		try {
			// A ClassNotFoundException becomes an unchecked error, so static initialisers and
			// callers need no throws clause.
			return Class.forName(name);
		} catch (ClassNotFoundException classNotFoundException) {
			Error error = new NoClassDefFoundError();
			error.initCause(classNotFoundException);
			throw error;
		}

	}

}
