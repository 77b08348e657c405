package de.daltalia.ki.mas.behaviour.activityGraphDeclaration;

import de.daltalia.ki.mas.util.declaration.AbstractDeclarationFactory;
import de.daltalia.ki.mas.util.declaration.IDeclaration;

import talnovel.mcge.net.INetNode;
import talnovel.mcge.net.INetNodeFactory;

/**
 * Factory for {@link ActionActivityGraphLeafDeclaration}.
 *
 */
public final class ActionActivityGraphLeafDeclarationFactory extends AbstractDeclarationFactory implements IActivityGraphNodeDeclarationFactory, INetNodeFactory {

	private final IActivityGraphDeclaration _activityGraphDeclaration;
	private final IActivityGraphNodeDeclarationTypeable.Type _type;

	/**
	 * Instantiates a new action atomic activity declaration factory.
	 * 
	 * @param parentComposedActivityDeclaration
	 *            the parent composed activity declaration
	 */
	public ActionActivityGraphLeafDeclarationFactory(final IActivityGraphDeclaration parentComposedActivityDeclaration) {
		// Declarations from this factory default to ACTIVITY_LIKE.
		this(parentComposedActivityDeclaration, IActivityGraphNodeDeclarationTypeable.ACTIVITY_LIKE);
	}

	/**
	 * Instantiates a new action atomic activity declaration factory.
	 * 
	 * @param parentComposedActivityDeclaration
	 *            the parent composed activity declaration
	 * @param inType
	 *            the type of newly created declarations
	 */
	public ActionActivityGraphLeafDeclarationFactory(final IActivityGraphDeclaration parentComposedActivityDeclaration, final IActivityGraphNodeDeclarationTypeable.Type inType) {
		_type = inType;
		_activityGraphDeclaration = parentComposedActivityDeclaration;
	}

	/**
	 * Creates a new {@link ActionActivityGraphLeafDeclaration} object.
	 * 
	 * @param parentComposedActivityDeclaration
	 *            the parent composed activity declaration
	 * @return the action atomic activity declaration
	 */
	public final static IActionActivityGraphLeafDeclaration createActionActivityGraphLeafDeclaration(final IActivityGraphDeclaration parentComposedActivityDeclaration) {
		// Leaves the type at the declaration's default, ACTIVITY_LIKE, without calling setType.
		return new ActionActivityGraphLeafDeclaration(parentComposedActivityDeclaration);
	}

	@Override
	public IActivityGraphNodeDeclaration createActivityGraphNodeDeclaration() {
		// Each call returns a new declaration under the same parent, with this factory's type.
		return createActionActivityGraphLeafDeclaration(_activityGraphDeclaration, _type);
	}

	/**
	 * Creates a new {@link ActionActivityGraphLeafDeclaration} object.
	 * 
	 * @return the declaration
	 */
	@Override
	public final IDeclaration createDeclaration() {
		return createActivityGraphNodeDeclaration();
	}

	@Override
	public final INetNode createNetNode() {
		// The declaration itself is returned as the net node.
		return createActivityGraphNodeDeclaration();
	}

	public final static IActionActivityGraphLeafDeclaration createActionActivityGraphLeafDeclaration(	final IActivityGraphDeclaration parentComposedActivityDeclaration,
			final IActivityGraphNodeDeclarationTypeable.Type inType) {
		final IActionActivityGraphLeafDeclaration newActionAtomicActivityDeclaration = createActionActivityGraphLeafDeclaration(parentComposedActivityDeclaration);

		// setType rejects anything other than the four type constants with
		// IllegalArgumentException. In that case the declaration just built is never returned.
		newActionAtomicActivityDeclaration.setType(inType);
		return newActionAtomicActivityDeclaration;
	}
}
