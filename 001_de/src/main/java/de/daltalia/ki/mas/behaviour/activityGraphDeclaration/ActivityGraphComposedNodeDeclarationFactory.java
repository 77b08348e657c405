package de.daltalia.ki.mas.behaviour.activityGraphDeclaration;

import de.daltalia.ki.mas.util.declaration.AbstractDeclarationFactory;
import de.daltalia.ki.mas.util.declaration.IDeclaration;

import talnovel.mcge.net.INetNode;
import talnovel.mcge.net.INetNodeFactory;

/**
 * Factory for {@link ActivityGraphComposedNodeDeclaration}.
 * 
 *
 */
public final class ActivityGraphComposedNodeDeclarationFactory extends AbstractDeclarationFactory implements IActivityGraphNodeDeclarationFactory, INetNodeFactory {

	/**
	 * The shared instance creates ACTIVITY_LIKE declarations without an idle activity.
	 */
	private static final ActivityGraphComposedNodeDeclarationFactory _instance = new ActivityGraphComposedNodeDeclarationFactory();
	private final IActivityGraphNodeDeclarationTypeable.Type _type;
	private final boolean _addIdleActivity;

	/**
	 * Instantiates a new composed activity declaration factory.
	 */
	private ActivityGraphComposedNodeDeclarationFactory() {
		this(IActivityGraphNodeDeclarationTypeable.ACTIVITY_LIKE, false);
	}

	/**
	 * Instantiates a new composed activity declaration factory.
	 * 
	 * @param inType
	 *            the type of the composed activity declaration that will be
	 *            created
	 * @param inAddIdleActivity
	 *            whether an idle activity is added to created declarations
	 */
	public ActivityGraphComposedNodeDeclarationFactory(final IActivityGraphNodeDeclarationTypeable.Type inType, final boolean inAddIdleActivity) {
		_type = inType;
		_addIdleActivity = inAddIdleActivity;
	}

	/**
	 * Uses type ACTIVITY_LIKE.
	 */
	public ActivityGraphComposedNodeDeclarationFactory(final boolean inAddIdleActivity) {
		this(IActivityGraphNodeDeclarationTypeable.ACTIVITY_LIKE, inAddIdleActivity);
	}

	@Override
	public final IActivityGraphNodeDeclaration createActivityGraphNodeDeclaration() {
		// Each call creates a new declaration with this factory's type and idle-activity setting.
		return createActivityGraphComposedNodeDeclaration(_type, _addIdleActivity);
	}

	/**
	 * Creates a new {@link ActivityGraphComposedNodeDeclaration} object.
	 * 
	 * @return the composed activity declaration
	 */
	public final static IActivityGraphComposedNodeDeclaration createActivityGraphComposedNodeDeclaration() {
		return new ActivityGraphComposedNodeDeclaration();
	}

	public final static IActivityGraphComposedNodeDeclaration createActivityGraphComposedNodeDeclaration(final IActivityGraphNodeDeclarationTypeable.Type inType, final boolean inAddIdleActivity) {
		final IActivityGraphComposedNodeDeclaration newActivityGraphComposedNodeDeclaration = createActivityGraphComposedNodeDeclaration();
		// The idle activity goes into the inner graph before the type is set.
		if (inAddIdleActivity) {
			ActivityGraphDeclarationFactory.addIdleActivity(newActivityGraphComposedNodeDeclaration.getInnerActivityGraphDeclaration());
		}
		// This setType performs no validation, so inType is stored as given.
		newActivityGraphComposedNodeDeclaration.setType(inType);
		return newActivityGraphComposedNodeDeclaration;
	}

	@Override
	public final IDeclaration createDeclaration() {
		// The node declaration is returned as the declaration.
		return createActivityGraphNodeDeclaration();
	}

	@Override
	public final INetNode createNetNode() {
		// The node declaration is returned as the net node.
		return createActivityGraphNodeDeclaration();
	}

	/**
	 * Gets the single instance of ActivityGraphComposedNodeDeclarationFactory.
	 * 
	 * @return single instance of ActivityGraphComposedNodeDeclarationFactory
	 */
	public final static ActivityGraphComposedNodeDeclarationFactory getInstance() {
		return _instance;
	}
}
