/*
 * Keeps a model's user type declarations in a list that accepts only IUserTypeDeclaration objects,
 * with a factory that makes UserTypeDeclaration objects under names not yet used in that list. The
 * same list object is handed out both as the declaration list and as the mutable list model.
 */
package de.daltalia.ki.mas.basics.type.user;

import de.daltalia.ki.mas.util.declaration.AbstractDeclarationFactory;
import de.daltalia.ki.mas.util.declaration.DefaultDeclarationList;
import de.daltalia.ki.mas.util.declaration.IDeclaration;
import de.daltalia.ki.mas.util.declaration.IDeclarationList;
import de.daltalia.ki.util.factory.IObjectFactory;
import de.daltalia.ki.util.list.IMutableListModel;
import de.daltalia.ki.util.list.IMutableListModelAndFactory;
import de.daltalia.ki.util.name.AbstractNamed;

import java.io.Serializable;

/**
 * The types a model declares together with the factory of new (composed) types.
 */
public class UserTypeDeclarationListAndFactory extends AbstractNamed implements IMutableListModelAndFactory, Serializable {

	public static final String NEW_TYPE_NAME = "NewType";

	/**
	 * accept answers true only for IUserTypeDeclaration objects, which lets hasTypeNamed cast
	 * every element.
	 */
	private final IDeclarationList _userTypeDeclarationList = new DefaultDeclarationList() {
		public boolean accept(Object object) {
			return object instanceof IUserTypeDeclaration;
		}
	};

	/**
	 * Names a new type "NewType", "NewType2", ... after the names in the list.
	 */
	private final AbstractDeclarationFactory _userTypeDeclarationFactory = new AbstractDeclarationFactory() {
		public IDeclaration createDeclaration() {
			String name = NEW_TYPE_NAME;
			// Example: with NewType and NewType2 in the list, the loop tries NewType, then
			// NewType2, then NewType3, which is free. The check only reads the list; the new
			// declaration is not added to it here.
			for (int i = 2; hasTypeNamed(name); i++) {
				name = NEW_TYPE_NAME + i;
			}
			return new UserTypeDeclaration(name);
		}
	};

	private boolean hasTypeNamed(String name) {
		for (int i = 0; i < _userTypeDeclarationList.size(); i++) {
			if (name.equals(((IUserTypeDeclaration) _userTypeDeclarationList.get(i)).getName())) {
				return true;
			}
		}
		return false;
	}

	public String getName() {
		return "User Types";
	}

	public IDeclarationList getDeclarationList() {
		return _userTypeDeclarationList;
	}

	public IMutableListModel getMutableListModel() {
		return _userTypeDeclarationList;
	}

	public IObjectFactory getObjectFactory() {
		return _userTypeDeclarationFactory;
	}
}
