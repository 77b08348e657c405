/*
 * Holds the state of one variable declaration: its type, four flags, and two owned function calls,
 * one for the start value and one for the next value. The calls' most general output type follows
 * the variable's type, both in the constructor and in setSpecificType. Body variables report
 * entering or leaving a body through setInBody, which builds the list that
 * getBodyVariableClassDeclarations and remove walk. Copying is split: createInstance builds the
 * copy from the type alone, and copyInto then fills in the flags and the call trees.
 */
package de.daltalia.ki.mas.entity.variableclass;

import de.daltalia.ki.mas.basics.functionCall.FunctionCallDeclarationFactory;
import de.daltalia.ki.mas.basics.functionCall.IFunctionCallDeclaration;
import de.daltalia.ki.mas.basics.functionCall.IFunctionCallInternDeclaration;
import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.util.declaration.AbstractDocumentableDeclaration;
import de.daltalia.ki.util.copy.ICopyable;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The implementation of <A HREF="IVariableClassDeclaration.html">IVariableClassDeclaration</A>.
 * New variables are writeable and not external.
 */
public class VariableClassDeclaration extends AbstractDocumentableDeclaration implements IVariableClassDeclaration
{
	private ISpecificType _specificType;

	/**
	 * New variables start writeable, not external, without a next value call and not part of the
	 * name.
	 */
	private boolean _writeable = true;

	private boolean _external = false;

	private boolean _hasNextValueFunctionCallDeclaration = false;

	private boolean _partOfName = false;

	/**
	 * Created with a null output type; the constructor sets the real type right after, so the call
	 * always matches the variable.
	 */
	private final IFunctionCallDeclaration _defaultValueFunctionCallDeclaration = FunctionCallDeclarationFactory.getInstance().createFunctionCallDeclaration((ISpecificType) null);

	private final IFunctionCallDeclaration _nextValueFunctionCallDeclaration = FunctionCallDeclarationFactory.getInstance().createFunctionCallDeclaration((ISpecificType) null);

	/**
	 * The body variables of this variable that are in a body.
	 */
	private final List _bodyVariableClassDeclarations = new LinkedList();

	/**
	 * A null type is passed on unchanged to both calls.
	 */
	public VariableClassDeclaration(ISpecificType specificType)
	{
		super("Variable");
		_specificType = specificType;
		_defaultValueFunctionCallDeclaration.setMostGeneralOutputType(specificType);
		_nextValueFunctionCallDeclaration.setMostGeneralOutputType(specificType);
	}

	public ISpecificType getSpecificType()
	{
		return _specificType;
	}

	/**
	 * Both calls get the new output type before any event fires, so listeners already see calls
	 * that match the type.
	 */
	public void setSpecificType(ISpecificType specificType)
	{
		final ISpecificType oldSpecificType = _specificType;
		_specificType = specificType;
		_defaultValueFunctionCallDeclaration.setMostGeneralOutputType(specificType);
		_nextValueFunctionCallDeclaration.setMostGeneralOutputType(specificType);
		firePropertyChange(SPECIFIC_TYPE_PROPERTY, oldSpecificType, specificType);
		fireStateChanged();
	}

	public boolean isWriteable()
	{
		return _writeable;
	}

	/**
	 * There is no equality guard here, unlike in setHasNextValueFunctionCallDeclaration, so
	 * fireStateChanged runs on each call even when the value stays the same.
	 */
	public void setWriteable(boolean writeable)
	{
		final boolean oldWriteable = _writeable;
		_writeable = writeable;
		firePropertyChange(WRITEABLE_PROPERTY, Boolean.valueOf(oldWriteable), Boolean.valueOf(writeable));
		fireStateChanged();
	}

	public boolean isExternal()
	{
		return _external;
	}

	public void setExternal(boolean external)
	{
		final boolean oldExternal = _external;
		_external = external;
		firePropertyChange(EXTERNAL_PROPERTY, Boolean.valueOf(oldExternal), Boolean.valueOf(external));
		fireStateChanged();
	}

	public IFunctionCallDeclaration getDefaultValueFunctionCallDeclaration()
	{
		return _defaultValueFunctionCallDeclaration;
	}

	public IFunctionCallDeclaration getNextValueFunctionCallDeclaration()
	{
		return _nextValueFunctionCallDeclaration;
	}

	public boolean getHasNextValueFunctionCallDeclaration()
	{
		return _hasNextValueFunctionCallDeclaration;
	}

	public void setHasNextValueFunctionCallDeclaration(boolean hasNextValueFunctionCallDeclaration)
	{
		// Events fire only on a real change, so the old value is known to be the negation of the
		// new one.
		if (_hasNextValueFunctionCallDeclaration != hasNextValueFunctionCallDeclaration)
		{
			_hasNextValueFunctionCallDeclaration = hasNextValueFunctionCallDeclaration;
			firePropertyChange("hasNextValueFunctionCallDeclaration", Boolean.valueOf(!hasNextValueFunctionCallDeclaration), Boolean.valueOf(hasNextValueFunctionCallDeclaration));
			fireStateChanged();
		}
	}

	public boolean isPartOfName()
	{
		return _partOfName;
	}

	public void setPartOfName(boolean partOfName)
	{
		if (_partOfName != partOfName)
		{
			_partOfName = partOfName;
			firePropertyChange("partOfName", Boolean.valueOf(!partOfName), Boolean.valueOf(partOfName));
			fireStateChanged();
		}
	}

	public IBodyVariableClassDeclaration createBodyVariableClassDeclaration()
	{
		return new BodyVariableClassDeclaration(this);
	}

	public Iterator getBodyVariableClassDeclarations()
	{
		// Returns an iterator over a copy, so changes to the list do not affect a running
		// iteration.
		return new LinkedList(_bodyVariableClassDeclarations).iterator();
	}

	/**
	 * Called by a body variable of this variable when it enters or leaves a body.
	 */
	void setInBody(IBodyVariableClassDeclaration bodyVariableClassDeclaration, boolean inBody)
	{
		// The entry is removed first, so a body variable is listed at most once. With inBody
		// false, the method only removes it.
		_bodyVariableClassDeclarations.remove(bodyVariableClassDeclaration);
		if (inBody)
			_bodyVariableClassDeclarations.add(bodyVariableClassDeclaration);
	}

	/**
	 * Removes the body variables of this variable from their bodies first.
	 */
	public void remove()
	{
		// Does nothing at all if the declaration may not be removed.
		if (!canBeRemoved())
			return;
		// The loop iterates a snapshot, so the body variables' own remove may change the list
		// while the loop runs.
		for (Iterator it = getBodyVariableClassDeclarations(); it.hasNext();)
			((IBodyVariableClassDeclaration) it.next()).remove();
		// The two owned calls go next, and the base class's remove runs last.
		_defaultValueFunctionCallDeclaration.remove();
		_nextValueFunctionCallDeclaration.remove();
		super.remove();
	}

	protected ICopyable createInstance(Map objectMapping)
	{
		// Only the type is passed here; copyInto supplies the other state.
		return new VariableClassDeclaration(getSpecificType());
	}

	public void copyInto(Object intoObject, Map objectMapping)
	{
		super.copyInto(intoObject, objectMapping);
		final VariableClassDeclaration into = (VariableClassDeclaration) intoObject;
		// setSpecificType fires events on the copy and retypes its calls. The four flags below are
		// written straight into the fields, so no events fire for them.
		into.setSpecificType(getSpecificType());
		into._writeable = _writeable;
		into._external = _external;
		into._hasNextValueFunctionCallDeclaration = _hasNextValueFunctionCallDeclaration;
		into._partOfName = _partOfName;
		// Both call trees are copied with the same objectMapping as the rest of the copy.
		copyFunctionCallDeclaration(getDefaultValueFunctionCallDeclaration(), into.getDefaultValueFunctionCallDeclaration(), objectMapping);
		copyFunctionCallDeclaration(getNextValueFunctionCallDeclaration(), into.getNextValueFunctionCallDeclaration(), objectMapping);
	}

	/**
	 * Sets a copy of the call tree of the source call into the destination call.
	 */
	static void copyFunctionCallDeclaration(IFunctionCallDeclaration src, IFunctionCallDeclaration dst, Map objectMapping)
	{
		final IFunctionCallInternDeclaration intern = src.getFunctionCallInternDeclaration();
		// A source without an intern declaration leaves the destination's intern declaration null.
		dst.setFunctionCallInternDeclaration(intern == null ? null : (IFunctionCallInternDeclaration) intern.copy(objectMapping));
	}
}
