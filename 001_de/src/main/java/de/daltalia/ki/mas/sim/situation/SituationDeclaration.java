/*
 * Holds the world instance declaration of a situation and announces changes to it as the
 * "worldInstanceDeclaration" property and as a state change. createSituation refuses to run
 * without a world. A copy gets a deep copy of the world made through the shared object mapping,
 * and removing the declaration removes its world first.
 */
package de.daltalia.ki.mas.sim.situation;

import de.daltalia.ki.mas.entity.object.world.IWorldInstanceDeclaration;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.util.declaration.AbstractDocumentableDeclaration;
import de.daltalia.ki.util.copy.ICopyable;

import java.util.HashMap;
import java.util.Map;

/**
 * The implementation of {@link ISituationDeclaration}.
 */
final class SituationDeclaration extends AbstractDocumentableDeclaration implements ISituationDeclaration {

	private IWorldInstanceDeclaration _worldInstanceDeclaration;

	SituationDeclaration(IWorldInstanceDeclaration worldInstanceDeclaration) {
		super("Situation");
		_worldInstanceDeclaration = worldInstanceDeclaration;
	}

	public IWorldInstanceDeclaration getWorldInstanceDeclaration() {
		return _worldInstanceDeclaration;
	}

	public void setWorldInstanceDeclaration(IWorldInstanceDeclaration worldInstanceDeclaration) {
		final IWorldInstanceDeclaration old = _worldInstanceDeclaration;
		_worldInstanceDeclaration = worldInstanceDeclaration;
		firePropertyChange("worldInstanceDeclaration", old, worldInstanceDeclaration);
		fireStateChanged();
	}

	public ISituation createSituation() throws ModelCompilingException {
		// A declaration made by the factory has no world until one is set, so this check is what
		// stops it from running.
		if (_worldInstanceDeclaration == null) {
			throw new ModelCompilingException("The situation '" + getName() + "' has no world.");
		}
		return new Situation(this);
	}

	protected ICopyable createInstance(Map objectMapping) {
		// A null mapping is replaced by a fresh map, so the copied world always has a map to
		// record its copied objects in.
		return new SituationDeclaration(_worldInstanceDeclaration == null ? null
				: (IWorldInstanceDeclaration) _worldInstanceDeclaration.copy(objectMapping == null ? new HashMap() : objectMapping));
	}

	public void remove() {
		// The veto check comes first, so a vetoed removal leaves the world in place; the world
		// goes before super.remove marks this declaration removed.
		if (!canBeRemoved()) { return; }
		if (_worldInstanceDeclaration != null) {
			_worldInstanceDeclaration.remove();
		}
		super.remove();
	}
}
