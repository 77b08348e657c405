package de.daltalia.ki.mas.xml.castor;

/**
 * Common base of the castor-bound classes of a model file. The model reader keys the declarations
 * it builds by these objects, so they keep the identity-based equals and hashCode of Object.
 */
public abstract class XMLRootObject implements java.io.Serializable {

	/**
	 * The class holds no state. Subclasses must keep Object's equals and hashCode.
	 */
	protected XMLRootObject() {
		super();
	}

}
