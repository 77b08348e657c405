/*
 * Holds the settings of one analysis: its items, the way they are recorded (a CSV recorder until
 * another type is set), the first tick to record and the step between recordings. Setters notify
 * listeners through the inherited fire methods. Copying fills a fresh instance with a copy of each
 * item, of the type declaration and both tick values, and removal removes each item before the
 * declaration itself.
 */
package de.daltalia.ki.mas.sim.analysis;

import de.daltalia.ki.mas.util.declaration.AbstractDocumentableDeclaration;
import de.daltalia.ki.mas.util.declaration.IDeclaration;
import de.daltalia.ki.util.copy.ICopyable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * The implementation of {@link IAnalysisDeclaration}; by default it records every step into a CSV
 * file named after it.
 */
final class AnalysisDeclaration extends AbstractDocumentableDeclaration implements IAnalysisDeclaration {

	private final AnalysisItemDeclarationListAndFactory _analysisItemDeclarationListAndFactory = new AnalysisItemDeclarationListAndFactory();

	/**
	 * A new analysis records into CSV without any further setup.
	 */
	private IAnalysisTypeDeclaration _analysisTypeDeclaration = new CSVAnalysisTypeDeclaration();

	private int _startTick = 0;

	/**
	 * With start 0 and step 1 every tick is recorded; CSVAnalysis reads a step below 1 as 1.
	 */
	private int _deltaTicks = 1;

	AnalysisDeclaration() {
		super("Analysis");
	}

	public AnalysisItemDeclarationListAndFactory getAnalysisItemDeclarationListAndFactory() {
		return _analysisItemDeclarationListAndFactory;
	}

	public IAnalysisTypeDeclaration getAnalysisTypeDeclaration() {
		return _analysisTypeDeclaration;
	}

	/**
	 * Fires a property change with the old and new type, then a state change.
	 */
	public void setAnalysisTypeDeclaration(IAnalysisTypeDeclaration analysisTypeDeclaration) {
		final IAnalysisTypeDeclaration old = _analysisTypeDeclaration;
		_analysisTypeDeclaration = analysisTypeDeclaration;
		firePropertyChange("analysisTypeDeclaration", old, analysisTypeDeclaration);
		fireStateChanged();
	}

	public int getStartTick() {
		return _startTick;
	}

	/**
	 * No range check here; a start of 10 with step 5 records ticks 10, 15, 20 and so on.
	 */
	public void setStartTick(int startTick) {
		_startTick = startTick;
		fireStateChanged();
	}

	public int getDeltaTicks() {
		return _deltaTicks;
	}

	public void setDeltaTicks(int deltaTicks) {
		_deltaTicks = deltaTicks;
		fireStateChanged();
	}

	protected ICopyable createInstance(Map objectMapping) {
		return new AnalysisDeclaration();
	}

	public void copyInto(Object intoObject, Map objectMapping) {
		super.copyInto(intoObject, objectMapping);
		final AnalysisDeclaration into = (AnalysisDeclaration) intoObject;
		for (Iterator it = _analysisItemDeclarationListAndFactory.getDeclarationList().iterator(); it.hasNext();) {
			into._analysisItemDeclarationListAndFactory.getDeclarationList().add(((IDeclaration) it.next()).copy(objectMapping));
		}
		// Goes through the setter, so the copy fires its own change events; the type is copied
		// with the same mapping, not shared.
		into.setAnalysisTypeDeclaration((IAnalysisTypeDeclaration) _analysisTypeDeclaration.copy(objectMapping));
		into.setStartTick(_startTick);
		into.setDeltaTicks(_deltaTicks);
	}

	public void remove() {
		// Returns without removing anything when removal is not allowed.
		if (!canBeRemoved()) { return; }
		// Loops over a copy of the list so the loop is not disturbed if removing an item changes
		// the live list.
		for (Iterator it = new ArrayList(_analysisItemDeclarationListAndFactory.getDeclarationList()).iterator(); it.hasNext();) {
			((IDeclaration) it.next()).remove();
		}
		super.remove();
	}
}
