/*
 * Keeps an object's body variable instance declarations in line with the body variable list of its
 * class. Nothing is synchronised when the class changes; instead each call of the getter compares
 * both lists by position and identity. If they differ, the list is rebuilt in the class's order,
 * reusing the existing instance declaration of each variable class that stays and creating a new
 * one for each added class. Declarations of classes that were removed are dropped.
 */
package de.daltalia.ki.mas.entity.body;

import de.daltalia.ki.mas.entity.bodyclass.IBodyClassDeclaration;
import de.daltalia.ki.mas.entity.variable.BodyVariableInstanceDeclaration;
import de.daltalia.ki.mas.entity.variable.BodyVariableInstanceDeclarationList;
import de.daltalia.ki.mas.entity.variable.IBodyVariableInstanceDeclaration;
import de.daltalia.ki.mas.entity.variableclass.BodyVariableClassDeclarationList;
import de.daltalia.ki.mas.entity.variableclass.IBodyVariableClassDeclaration;

import java.io.Serializable;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The implementation of <A HREF="IBodyInstanceDeclaration.html">IBodyInstanceDeclaration</A>. Its
 * list follows the body variable list of the class: it is brought in line whenever it is asked
 * for, keeping the own start values of variables that stay.
 */
public class BodyInstanceDeclaration implements IBodyInstanceDeclaration, Serializable
{
	private final IBodyClassDeclaration _bodyClassDeclaration;

	/**
	 * The same list object for the whole life of this declaration; it is cleared and refilled in
	 * place, so references handed out earlier see the rebuilt contents.
	 */
	private final BodyVariableInstanceDeclarationList _bodyVariableInstanceDeclarationList = new BodyVariableInstanceDeclarationList();

	public BodyInstanceDeclaration(IBodyClassDeclaration bodyClassDeclaration)
	{
		_bodyClassDeclaration = bodyClassDeclaration;
	}

	public IBodyClassDeclaration getBodyClassDeclaration()
	{
		return _bodyClassDeclaration;
	}

	public BodyVariableInstanceDeclarationList getBodyVariableInstanceDeclarationList()
	{
		final BodyVariableClassDeclarationList classList = _bodyClassDeclaration.getBodyVariableClassDeclarationListAndFactory().getBodyVariableClassDeclarationList();

		// Only rebuilt when it differs from the class's list.
		boolean inLine = classList.size() == _bodyVariableInstanceDeclarationList.size();
		// Example: with the class list [a, b], an instance list for [a, b] is in line, while one
		// for [b, a] or [a] is not.
		for (int i = 0; inLine && i < classList.size(); i++)
			inLine = ((IBodyVariableInstanceDeclaration) _bodyVariableInstanceDeclarationList.get(i)).getBodyVariableClassDeclaration() == classList.get(i);

		if (!inLine)
		{
			// An identity map, so reuse depends on the very same class declaration object, not on
			// an equal one.
			final Map old = new IdentityHashMap();
			for (Iterator it = _bodyVariableInstanceDeclarationList.iterator(); it.hasNext();)
			{
				final IBodyVariableInstanceDeclaration decl = (IBodyVariableInstanceDeclaration) it.next();
				old.put(decl.getBodyVariableClassDeclaration(), decl);
			}
			_bodyVariableInstanceDeclarationList.clear();
			for (Iterator it = classList.iterator(); it.hasNext();)
			{
				final IBodyVariableClassDeclaration bodyVariableClassDeclaration = (IBodyVariableClassDeclaration) it.next();
				IBodyVariableInstanceDeclaration decl = (IBodyVariableInstanceDeclaration) old.get(bodyVariableClassDeclaration);
				// A variable new to the class gets a fresh instance declaration, while a reused
				// object keeps whatever settings it already had.
				if (decl == null)
					decl = new BodyVariableInstanceDeclaration(bodyVariableClassDeclaration);
				_bodyVariableInstanceDeclarationList.add(decl);
			}
		}
		return _bodyVariableInstanceDeclarationList;
	}

	public String toString()
	{
		return "Body";
	}
}
