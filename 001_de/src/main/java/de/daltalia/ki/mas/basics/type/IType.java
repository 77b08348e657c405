package de.daltalia.ki.mas.basics.type;

import de.daltalia.ki.util.name.INamed;

import java.io.Serializable;

/**
 * A type of the model language: a specific type (e.g. Double, List&lt;Double&gt;) or a generic type
 * that specific types are built from (e.g. List).
 */
public interface IType extends INamed, Serializable {

	/**
	 * @return the name shown to the modeller, e.g. "List&lt;Double&gt;"
	 */
	public String getName();
}
