package de.daltalia.ki.mas.basics.type.composed;

import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.type.AbstractSpecificType;
import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.util.collection.IteratorWithException;
import de.daltalia.ki.util.event.StateChangeMulticaster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Base of composed types. When the attributes of a type change (an attribute added or removed, a
 * new father), every value of the type and of its descendants in use is repaired: it keeps the
 * values of the attributes that stay and gets the default of a new attribute's type (null for a
 * composed attribute type) in the slots of new attributes.
 */
public abstract class AbstractSpecificComposedType extends AbstractSpecificType implements ISpecificComposedType {

	/**
	 * Null only until a father is set; a new SpecificComposedType gets the root, and the root
	 * never has one.
	 */
	private ISpecificComposedType _father = null;

	/**
	 * Only the attributes declared here; inherited ones are read from the father on each call.
	 */
	private final List _ownAttributes = new ArrayList();

	/**
	 * Held weakly by the multicaster, so a listener must be referenced by its owner.
	 */
	private transient ChangeListener _changeListener = null;

	public ISpecificComposedType getFather() {
		return _father;
	}

	/**
	 * @throws IllegalArgumentException if the father is this type or one of its descendants
	 */
	public void setFather(ISpecificComposedType father) {
		if (father == _father) {
			return;
		}
		// Rejects cycles: if the father chain reached this type again, collecting the attributes
		// would recurse without end.
		if (father != null && isMoreSpecific(father)) {
			throw new IllegalArgumentException(father.getName() + " is " + getName() + " or inherits from it");
		}
		// The snapshot must come before the change, because repairValues needs the old attribute
		// order to move each kept value.
		final Map snapshot = snapshotValues();
		_father = father;
		repairValues(snapshot);
		fireStateChanged();
	}

	/**
	 * This type, or a type whose father chain reaches this type.
	 */
	public boolean isMoreSpecific(ISpecificType type) {
		// Walks up from the given type and stops at a type that is not composed or at a null
		// father.
		for (ISpecificType currType = type; currType instanceof ISpecificComposedType; currType = ((ISpecificComposedType) currType).getFather()) {
			if (currType == this) {
				return true;
			}
		}
		return false;
	}

	public Iterator getOwnAttributes() {
		// A copy, so a caller cannot change the own attributes through the iterator.
		return new ArrayList(_ownAttributes).iterator();
	}

	public Iterator getAttributes() {
		return getAttributeList().iterator();
	}

	/**
	 * Inherited attributes first, then own ones; value indices depend on this order. A father with
	 * 2 attributes and 1 own gives indices 0, 1 and 2.
	 */
	private List getAttributeList() {
		final List attributes = new ArrayList();
		if (getFather() != null) {
			for (Iterator it = getFather().getAttributes(); it.hasNext();) {
				attributes.add(it.next());
			}
		}
		attributes.addAll(_ownAttributes);
		return attributes;
	}

	public int getAttributeListSize() {
		return (getFather() == null ? 0 : getFather().getAttributeListSize()) + _ownAttributes.size();
	}

	public IComposedTypeAttribute getAttributeAt(int index) {
		// Builds the whole list on each call; an index outside it throws
		// IndexOutOfBoundsException.
		return (IComposedTypeAttribute) getAttributeList().get(index);
	}

	public int indexOfAttribute(IComposedTypeAttribute attribute) {
		return getAttributeList().indexOf(attribute);
	}

	/**
	 * Adds an own attribute after the others.
	 *
	 * @return the new attribute
	 */
	public IComposedTypeAttribute addAttribute(String attributeName, ISpecificType attributeType) {
		// Snapshot first, so existing values get the new attribute's default in its slot.
		final Map snapshot = snapshotValues();
		final IComposedTypeAttribute attribute = new SpecificComposedTypeAttributeType(this, attributeName, attributeType);
		_ownAttributes.add(attribute);
		repairValues(snapshot);
		fireStateChanged();
		return attribute;
	}

	/**
	 * Removes an own attribute.
	 */
	public void removeAttribute(IComposedTypeAttribute attribute) {
		// Inherited attributes cannot be removed here; for them the call does nothing.
		if (!_ownAttributes.contains(attribute)) {
			return;
		}
		final Map snapshot = snapshotValues();
		_ownAttributes.remove(attribute);
		repairValues(snapshot);
		fireStateChanged();
	}

	/**
	 * Tells the listeners that the name, type or writeable flag of an attribute changed.
	 */
	public void attributeAltered(IComposedTypeAttribute attribute) {
		fireStateChanged();
	}

	/**
	 * Sets the value of the attribute to the default of its type in every value in use whose value
	 * for it no longer fits, e.g. after the type of the attribute changed.
	 */
	public void repairAttributeValues(IComposedTypeAttribute attribute) {
		// The index is taken from each value's own type; a value with no slot at that index is
		// left unchanged.
		for (Iterator it = ComposedTypeValue.getLiveValues().iterator(); it.hasNext();) {
			final ComposedTypeValue value = (ComposedTypeValue) it.next();
			if (isMoreSpecific(value.getSpecificComposedType())) {
				final int index = value.getSpecificComposedType().indexOfAttribute(attribute);
				if (index >= 0 && index < value.getValues().size()
						&& !attribute.getAttributeType().isArgumentDeclarationValueOk(value.getValues().get(index))) {
					value.getValues().set(index, getDefaultAttributeValue(attribute));
				}
			}
		}
	}

	/**
	 * @return for each value in use of this type or a descendant: the attributes of its type
	 */
	private Map snapshotValues() {
		// Keys are the values themselves; each list holds the attributes of the value's type
		// before the change.
		final Map snapshot = new HashMap();
		for (Iterator it = ComposedTypeValue.getLiveValues().iterator(); it.hasNext();) {
			final ComposedTypeValue value = (ComposedTypeValue) it.next();
			if (isMoreSpecific(value.getSpecificComposedType())) {
				final List attributes = new ArrayList();
				for (Iterator attributeIt = value.getSpecificComposedType().getAttributes(); attributeIt.hasNext();) {
					attributes.add(attributeIt.next());
				}
				snapshot.put(value, attributes);
			}
		}
		return snapshot;
	}

	private static void repairValues(Map snapshot) {
		for (Iterator it = snapshot.entrySet().iterator(); it.hasNext();) {
			final Map.Entry entry = (Map.Entry) it.next();
			final ComposedTypeValue value = (ComposedTypeValue) entry.getKey();
			final List oldAttributes = (List) entry.getValue();
			final List newValues = new ArrayList();
			for (Iterator attributeIt = value.getSpecificComposedType().getAttributes(); attributeIt.hasNext();) {
				final IComposedTypeAttribute attribute = (IComposedTypeAttribute) attributeIt.next();
				// A value follows its attribute, not its old index. Old [a, b] and new [a, c, b]
				// give [value of a, default of c, value of b].
				final int oldIndex = oldAttributes.indexOf(attribute);
				newValues.add(oldIndex >= 0 ? value.getValues().get(oldIndex) : getDefaultAttributeValue(attribute));
			}
			value.setValues(newValues);
		}
	}

	private static Object getDefaultAttributeValue(IComposedTypeAttribute attribute) {
		// Composed attribute types get null instead of a new value, so a type with an attribute of
		// its own type does not recurse without end.
		if (attribute.getAttributeType() instanceof ISpecificComposedType) {
			return null;
		}
		return attribute.getAttributeType().getArgumentDeclarationDefaultValue();
	}

	/**
	 * @throws SimulationRuntimeException if the number of values or a value does not fit
	 */
	public IComposedTypeValue createComposedTypeValue(IteratorWithException attributeValues) throws SimulationRuntimeException {
		final List values = new ArrayList();
		try {
			while (attributeValues.hasNext()) {
				values.add(attributeValues.nextWithException());
			}
		} catch (SimulationRuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new SimulationRuntimeException(e);
		}
		// All values are read before the count is checked, so an iterator that is too long is read
		// to its end.
		if (values.size() != getAttributeListSize()) {
			throw new SimulationRuntimeException(getName() + " has " + getAttributeListSize() + " attributes, not " + values.size());
		}
		// Checked by index against the inherited attributes first, then the own ones.
		for (int i = 0; i < values.size(); i++) {
			final IComposedTypeAttribute attribute = getAttributeAt(i);
			if (!attribute.getAttributeType().isArgumentDeclarationValueOk(values.get(i))) {
				throw new SimulationRuntimeException("'" + values.get(i) + "' does not fit attribute " + attribute.getAttributeName() + " of " + getName());
			}
		}
		return new ComposedTypeValue(this, values);
	}

	public Object getAttributValue(Object composedTypeValue, Integer attributeIndex) throws SimulationRuntimeException {
		return ((IComposedTypeValue) composedTypeValue).getAttributeValue(attributeIndex.intValue());
	}

	/**
	 * Null or a value of this type or of a descendant.
	 */
	public boolean isArgumentDeclarationValueOk(Object value) {
		// Null is allowed, so a composed attribute may hold no value.
		return value == null
			|| (value instanceof IComposedTypeValue && isMoreSpecific(((IComposedTypeValue) value).getSpecificComposedType()));
	}

	/**
	 * A value holding the default of each attribute's type.
	 */
	public Object getArgumentDeclarationDefaultValue() {
		// Each attribute gets the default of its type; composed attributes get null.
		final List values = new ArrayList();
		for (Iterator it = getAttributes(); it.hasNext();) {
			values.add(getDefaultAttributeValue((IComposedTypeAttribute) it.next()));
		}
		return new ComposedTypeValue(this, values);
	}

	/**
	 * A run works on its own copy, so the constant of the model stays as it is.
	 */
	public Object createArgumentObject(Object argumentDeclarationObject, ICreateFunctionArgs createFunctionArgs) {
		// Null and objects of other classes are returned as they are.
		return argumentDeclarationObject instanceof ComposedTypeValue ? ((ComposedTypeValue) argumentDeclarationObject).copy() : argumentDeclarationObject;
	}

	public Object copyArgumentDeclarationObject(Object argumentDeclarationObject, Map objectMapping) {
		// An object already mapped during a larger copy is reused, so values shared in the
		// original stay shared in the copy.
		if (objectMapping != null && argumentDeclarationObject != null && objectMapping.containsKey(argumentDeclarationObject)) {
			return objectMapping.get(argumentDeclarationObject);
		}
		return argumentDeclarationObject instanceof ComposedTypeValue ? ((ComposedTypeValue) argumentDeclarationObject).copy() : argumentDeclarationObject;
	}

	/**
	 * E.g. "Competency(Skill=Cooking, Quality=0.5)".
	 */
	public void appendNameForArgumentDeclarationObject(StringBuffer buffer, Object argumentDeclarationObject, int depth, int maxDepth) {
		// Past the maximum depth, or for other objects, the base text is used, which bounds the
		// output for values that nest themselves.
		if (!(argumentDeclarationObject instanceof ComposedTypeValue) || depth > maxDepth) {
			super.appendNameForArgumentDeclarationObject(buffer, argumentDeclarationObject, depth, maxDepth);
			return;
		}
		final ComposedTypeValue value = (ComposedTypeValue) argumentDeclarationObject;
		final ISpecificComposedType type = value.getSpecificComposedType();
		buffer.append(type.getName()).append('(');
		// Stops at the shorter of values and attributes, so a value that does not match its type
		// yet can still be printed.
		for (int i = 0; i < value.getValues().size() && i < type.getAttributeListSize(); i++) {
			if (i > 0) {
				buffer.append(", ");
			}
			final IComposedTypeAttribute attribute = type.getAttributeAt(i);
			buffer.append(attribute.getAttributeName()).append('=');
			attribute.getAttributeType().appendNameForArgumentDeclarationObject(buffer, value.getValues().get(i), depth + 1, maxDepth);
		}
		buffer.append(')');
	}

	public void appendNameForArgumentObject(StringBuffer buffer, Object argumentObject, int depth, int maxDepth) {
		appendNameForArgumentDeclarationObject(buffer, argumentObject, depth, maxDepth);
	}

	public void addChangeListener(ChangeListener listener) {
		_changeListener = StateChangeMulticaster.add(_changeListener, listener);
	}

	public void removeChangeListener(ChangeListener listener) {
		_changeListener = StateChangeMulticaster.remove(_changeListener, listener);
	}

	protected void fireStateChanged() {
		// No event object is created when nobody listens.
		if (_changeListener != null) {
			_changeListener.stateChanged(new ChangeEvent(this));
		}
	}
}
