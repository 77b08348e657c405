package de.daltalia.ki.mas.basics.type.composed;

import de.daltalia.ki.mas.basics.type.user.IUserTypeDeclaration;

/**
 * A composed type declared by the modeller; it is named by its user type declaration. A new one
 * inherits from {@link RootComposedType}.
 */
public class SpecificComposedType extends AbstractSpecificComposedType {

	private final IUserTypeDeclaration _userTypeDeclaration;

	public SpecificComposedType(IUserTypeDeclaration userTypeDeclaration) {
		_userTypeDeclaration = userTypeDeclaration;
		// No value of this type exists yet, so the repair pass inside setFather finds nothing to
		// change.
		setFather(RootComposedType.getInstance());
	}

	public IUserTypeDeclaration getUserTypeDeclaration() {
		return _userTypeDeclaration;
	}

	public String getName() {
		return getUserTypeDeclaration().getName();
	}
}
