/*
 * Declares a modeller's composed type. The declaration owns one SpecificComposedType, built with
 * the declaration as its argument, and a listener added in the constructor re-fires every change
 * event of that type as a change of the declaration. Copying rebuilds the father and the own
 * attributes in the target's type and records old-to-new pairs in the object mapping, so that
 * later copies can point at the new objects.
 */
package de.daltalia.ki.mas.basics.type.user;

import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.basics.type.composed.IComposedTypeAttribute;
import de.daltalia.ki.mas.basics.type.composed.ISpecificComposedType;
import de.daltalia.ki.mas.basics.type.composed.SpecificComposedType;
import de.daltalia.ki.mas.util.declaration.AbstractDocumentableDeclaration;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The declaration of a composed type; a change of the type (its father or attributes) is a change
 * of the declaration.
 */
public class UserTypeDeclaration extends AbstractDocumentableDeclaration implements IUserTypeDeclaration {

	/**
	 * Made by the field initializer, so it exists before any constructor body runs; final, so the
	 * declaration keeps the same type object for its whole life.
	 */
	private final SpecificComposedType _specificComposedType = new SpecificComposedType(this);

	private final ChangeListener _typeChangeListener = new TypeChangeListener();

	/**
	 * Serializable so the listener can be written along with the declaration; as an inner class it
	 * fires the change on the declaration that owns it.
	 */
	private final class TypeChangeListener implements ChangeListener, Serializable {
		public void stateChanged(ChangeEvent event) {
			fireStateChanged();
		}
	}

	public UserTypeDeclaration() {
		// Registers the listener once; the name-taking constructor runs this first through this(),
		// so both constructors get it.
		_specificComposedType.addChangeListener(_typeChangeListener);
	}

	public UserTypeDeclaration(String name) {
		this();
		setName(name);
	}

	public ISpecificType getSpecificType() {
		return _specificComposedType;
	}

	public boolean isComposedType() {
		return true;
	}

	public SpecificComposedType getSpecificComposedType() {
		return _specificComposedType;
	}

	/**
	 * Copies the father and the own attributes.
	 */
	public void copyInto(Object intoObject, Map objectMapping) {
		super.copyInto(intoObject, objectMapping);
		final SpecificComposedType intoType = ((UserTypeDeclaration) intoObject).getSpecificComposedType();
		// The mapping is optional; when it is given, a later copy can find the new type in place
		// of this one.
		if (objectMapping != null) {
			objectMapping.put(getSpecificComposedType(), intoType);
		}
		final Object father = getSpecificComposedType().getFather();
		// If the father was copied earlier in the same run, the copy gets the copied father;
		// otherwise it keeps the very same father object.
		intoType.setFather((ISpecificComposedType) (objectMapping != null && objectMapping.containsKey(father) ? objectMapping.get(father) : father));
		// Only own attributes are copied, since inherited ones come through the father;
		// addAttribute makes a new attribute from name and type, and writeability is set on it
		// afterwards.
		for (Iterator it = getSpecificComposedType().getOwnAttributes(); it.hasNext();) {
			final IComposedTypeAttribute attribute = (IComposedTypeAttribute) it.next();
			final IComposedTypeAttribute intoAttribute = intoType.addAttribute(attribute.getAttributeName(), attribute.getAttributeType());
			intoAttribute.setWriteable(attribute.isWriteable());
			if (objectMapping != null) {
				objectMapping.put(attribute, intoAttribute);
			}
		}
	}
}
