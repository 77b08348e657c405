/*
 * Per-object-class settings for the evolution feature: which body variables of the object class
 * evolve, the integer range each may take, whether genomes are diploid, and how two bitstrings are
 * merged. The chosen variables sit in an observable list model of EvoEntry items. A listener on
 * the object class's body variable list drops an entry when its variable is removed, and each
 * setting change fires a state change. createEvoEntryArray turns the entries into helper entries
 * keyed by list position, and copyInto rebuilds the entries on a copy, remapping variables through
 * the object mapping.
 */
package de.daltalia.ki.mas.basics.feature.evolution;

import de.daltalia.ki.mas.basics.feature.IFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.IObjectFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.IObjectFeatureInstanceDeclaration;
import de.daltalia.ki.mas.basics.type.DoubleType;
import de.daltalia.ki.mas.entity.object.IObjectInstanceDeclaration;
import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.BodyVariableClassDeclarationList;
import de.daltalia.ki.mas.entity.variableclass.IBodyVariableClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.IVariableClassDeclaration;
import de.daltalia.ki.mas.util.declaration.AbstractDeclaration;
import de.daltalia.ki.mas.util.declaration.DeclarationListEvent;
import de.daltalia.ki.mas.util.declaration.DeclarationListListener;
import de.daltalia.ki.util.Utils;
import de.daltalia.ki.util.collection.CollectionsHelper;
import de.daltalia.ki.util.copy.ICopyable;
import de.daltalia.ki.util.hash.IIsomorphicHashable;
import de.daltalia.ki.util.list.DefaultMutableListModel;
import de.daltalia.ki.util.list.IMutableListModel;
import de.daltalia.ki.util.name.AbstractNamed;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

import javax.swing.table.TableModel;

import junit.framework.Assert;

public final class EvolutionObjectFeatureClassDeclaration extends
		AbstractDeclaration implements IObjectFeatureClassDeclaration {

	/**
	 * One evolvable body variable together with its allowed range, which defaults to 0 to 1000
	 * when the one-argument constructor is used.
	 */
	public static final class EvoEntry extends AbstractNamed
		implements Serializable {

		private final IBodyVariableClassDeclaration _bodyVariableClassDeclaration;
		
		private int _minValue = 0;
		
		private int _maxValue = 1000;

		public EvoEntry(IBodyVariableClassDeclaration bodyVariableClassDeclaration) {
			_bodyVariableClassDeclaration = bodyVariableClassDeclaration;
		}
		
		public EvoEntry(IBodyVariableClassDeclaration bodyVariableClassDeclaration, int minValue, int maxValue) {
			_bodyVariableClassDeclaration = bodyVariableClassDeclaration;
			setMinValue(minValue);
			setMaxValue(maxValue);
		}

		/**
		 * Shows the variable name followed by the range, for example "speed (0, 1000)".
		 */
		public String getName() {
			return new StringBuffer()
				.append(getBodyVariableClassDeclaration().getName())
				.append(" (").append(getMinValue()).append(", ")
				.append(getMaxValue())
				.append(")")
				.toString();
		}

		public IBodyVariableClassDeclaration getBodyVariableClassDeclaration() {
			return _bodyVariableClassDeclaration;
		}
		
		public void setMaxValue(int maxValue) {
			_maxValue = maxValue;
		}

		public int getMaxValue() {
			return _maxValue;
		}

		public void setMinValue(int minValue) {
			_minValue = minValue;
		}

		public int getMinValue() {
			return _minValue;
		}
	}


	/**
	 * Named merge rule for diploid bitstrings. Equality and hash depend only on the id, so two
	 * instances with the same id are interchangeable whatever their names.
	 */
	public static final class DominantType extends AbstractNamed
		implements Serializable {

		private final int _id;

		private final String _name;

		protected DominantType(String name, int id) {
			_id = id;
			_name = name;
			
		}

		public String getName() {
			return _name;
		}

		public boolean equals(Object obj) {
			if (obj == this) {
				return true;
			}
			if (obj instanceof DominantType) {
				return ((DominantType)obj)._id == _id;
			}
			return false;
		}

		public int hashCode() {
			return _id * 31;
		}
	}

	/**
	 * Keeps the entry list in step with the object class. Adding a body variable does nothing
	 * here, so a new variable starts out not evolving.
	 */
	private final class BodyVarClassDeclarationListListener
		implements DeclarationListListener, Serializable {

		public void declarationAdded(DeclarationListEvent event) {
		}

		public void declarationRemoved(DeclarationListEvent event) {
			// Looks the entry up by identity; when the removed variable had no entry, nothing
			// changes and no event fires.
			IBodyVariableClassDeclaration bodyVariableClassDeclaration =
				(IBodyVariableClassDeclaration)event.getDeclaration();
			EvoEntry evoEntry =
				getEvoEntry(bodyVariableClassDeclaration);
			if (evoEntry != null) {
				getEvoEntryListModel().remove(evoEntry);
				fireStateChanged();
			}
		}
	}

	/**
	 * Ids 1 and 2 are what equals compares. CO_DOMINANT is also the default for new declarations.
	 */
	public static final DominantType CO_DOMINANT
		= new DominantType("co dominant", 1);

	public static final DominantType BITSTRING_DOMINANT
		= new DominantType("one bitstring dominant", 2);

	private final IObjectClassDeclaration _objectClassDeclaration;

	private final EvolutionObjectFeatureClassDeclarationTableModelAdapter _evolutionObjectFeatureClassDeclarationTableModelAdapter;

	private final IMutableListModel _evoEntryListModel
		= new DefaultMutableListModel();

	private boolean _diploid;

	private DominantType _dominantType = CO_DOMINANT;

	private DeclarationListListener _bodyVarClassDeclarationListListener =
		new BodyVarClassDeclarationListListener();

	public EvolutionObjectFeatureClassDeclaration(
		IObjectClassDeclaration objectClassDeclaration) {
		_objectClassDeclaration = objectClassDeclaration;
		_evolutionObjectFeatureClassDeclarationTableModelAdapter =
			new EvolutionObjectFeatureClassDeclarationTableModelAdapter(this);

		// Registered here and unregistered in remove, so a removed declaration stops reacting to
		// changes in the object class's variables.
		getObjectBodyVariableClassDeclarationList().addDeclarationListListener(
			_bodyVarClassDeclarationListListener);
	}

	/**
	 * Drops every entry whose variable no longer passes getCanBeEvolved, firing one state change
	 * per removal.
	 */
	public void checkAllEvolutionVariables() {
		for (int i = 0; i < getEvoEntryListModel().size(); i++) {
			EvoEntry evoEntry = (EvoEntry)getEvoEntryListModel().get(i);
			IBodyVariableClassDeclaration bodyVariableClassDeclaration =
				evoEntry.getBodyVariableClassDeclaration();
			if (!getCanBeEvolved(bodyVariableClassDeclaration)) {
				getEvoEntryListModel().remove(i);
				fireStateChanged();
				// Stepping back re-examines the entry that shifted into slot i. With entries a, b,
				// c and b failing, b is removed at index 1 and the next pass checks c at index 1.
				i--;
			}
		}
	}

	public void copyInto(Object intoObject, Map objectMapping) {
		// Copying onto itself would clear this declaration's own entries below before reading
		// them, so it returns early.
		if (intoObject == this) {
			return;
		}

		super.copyInto(intoObject, objectMapping);

		final EvolutionObjectFeatureClassDeclaration intoEvolutionObjectFeatureClassDeclaration =
			(EvolutionObjectFeatureClassDeclaration)intoObject;

		// Each setter fires a state change on the copy only if the value actually differs.
		intoEvolutionObjectFeatureClassDeclaration.setDiploid(isDiploid());
		intoEvolutionObjectFeatureClassDeclaration.setDominantType(getDominantType());

		intoEvolutionObjectFeatureClassDeclaration.getEvoEntryListModel().clear();

		for (int i = 0; i < getEvoEntryListModel().size(); i++) {
			 EvoEntry evoEntry = (EvoEntry)getEvoEntryListModel().get(i);
			 IBodyVariableClassDeclaration bodyVariableClassDeclaration =
				 evoEntry.getBodyVariableClassDeclaration();
			 // A variable found in the mapping is swapped for its copy; any other keeps pointing
			 // at the same declaration. The range is copied in both cases.
			 if (objectMapping != null
					 && objectMapping.containsKey(bodyVariableClassDeclaration)) {
				 intoEvolutionObjectFeatureClassDeclaration.getEvoEntryListModel().add(
					 	 new EvoEntry((IBodyVariableClassDeclaration)objectMapping.get(bodyVariableClassDeclaration),
							 evoEntry.getMinValue(),
							 evoEntry.getMaxValue()));
			 } else {
				 intoEvolutionObjectFeatureClassDeclaration.getEvoEntryListModel().add(
						 new EvoEntry(bodyVariableClassDeclaration,
								 evoEntry.getMinValue(),
								 evoEntry.getMaxValue()));
			 }

			 // Checks that the new entry's variable belongs to the copy's object class and that
			 // getEvoEntry can find it again by identity.
			 if (Assert.ASSERTION_ON) {
				 IBodyVariableClassDeclaration intoBodyVariableClassDeclaration =
					 ((EvoEntry)intoEvolutionObjectFeatureClassDeclaration.getEvoEntryListModel().get(i)).getBodyVariableClassDeclaration();
				 Assert.assertTrue(
					 intoEvolutionObjectFeatureClassDeclaration.getObjectBodyVariableClassDeclarationList().contains(
						 intoBodyVariableClassDeclaration));
				 bodyVariableClassDeclaration = intoBodyVariableClassDeclaration;
				 Assert.assertTrue(
					 intoEvolutionObjectFeatureClassDeclaration.getEvoEntry(
						 bodyVariableClassDeclaration) != null);
			 }
		}

		// The table model adapter is copied last, after the entry list has been rebuilt.
		_evolutionObjectFeatureClassDeclarationTableModelAdapter.copyInto(
			intoEvolutionObjectFeatureClassDeclaration.
				_evolutionObjectFeatureClassDeclarationTableModelAdapter,
			objectMapping);
	}

	protected ICopyable createInstance(Map objectMapping) {
		// Uses the mapped copy of the object class when there is one, so the new declaration
		// listens to the copy's variable list.
		if (objectMapping != null &&
				objectMapping.containsKey(getObjectClassDeclaration())) {
			return new EvolutionObjectFeatureClassDeclaration(
					(IObjectClassDeclaration)
							objectMapping.get(getObjectClassDeclaration()));
			}
		return new EvolutionObjectFeatureClassDeclaration(getObjectClassDeclaration());
	}

	public IObjectFeatureInstanceDeclaration createObjectFeatureInstanceDeclaration(
		IObjectInstanceDeclaration objectInstanceDeclaration) {
		// The object instance argument is not used; every instance declaration refers back to this
		// class declaration.
		return new EvolutionObjectFeatureInstanceDeclaration(this);
	}

	/**
	 * Builds one helper entry per evolving variable, in entry-list order. Each carries the
	 * variable's position in the object class's full body variable list plus its range. With
	 * variables x, y, z and only z evolving, the array holds one entry with index 2.
	 */
	BitStringEvolutionObjectFeatureHelper.EvoEntry[] createEvoEntryArray() {
		BitStringEvolutionObjectFeatureHelper.EvoEntry[] evoEntryArray =
			new BitStringEvolutionObjectFeatureHelper.EvoEntry
				[getEvoEntryListModel().size()];
		for (int i = 0; i < getEvoEntryListModel().size(); i++) {
			EvoEntry evoEntry = (EvoEntry)getEvoEntryListModel().get(i);
			IBodyVariableClassDeclaration bodyVariableClassDeclaration =
				evoEntry.getBodyVariableClassDeclaration();
			evoEntryArray[i] =
				new BitStringEvolutionObjectFeatureHelper.EvoEntry(
					getObjectBodyVariableClassDeclarationList().indexOf(
							bodyVariableClassDeclaration), evoEntry.getMinValue(), evoEntry.getMaxValue());
		}
		return evoEntryArray;
	}

	public EvoEntry getEvoEntry(
		IBodyVariableClassDeclaration bodyVariableClassDeclaration) {
		for (int i = 0; i < getEvoEntryListModel().size(); i++) {
			EvoEntry evoEntry = (EvoEntry)getEvoEntryListModel().get(i);
			// Compares by identity, not equals. Returns null when the variable has no entry.
			if (evoEntry.getBodyVariableClassDeclaration() ==
					bodyVariableClassDeclaration) {
				return evoEntry;
			}
		}
		return null;
	}

	public void setBodyVariableClassDeclarationEvolveStatus(
		IBodyVariableClassDeclaration bodyVariableClassDeclaration,
		boolean status) {
		boolean oldStatus =
			getEvoEntry(bodyVariableClassDeclaration) != null;
		// Does nothing when the status is already as requested, so no duplicate entry is added and
		// no event fires. A newly enabled variable gets the default 0 to 1000 range, and
		// getCanBeEvolved is not consulted here.
		if (oldStatus != status) {
			if (status) {
				getEvoEntryListModel().add(
					new EvoEntry(bodyVariableClassDeclaration));
				fireStateChanged();
			}
			else {
				getEvoEntryListModel().remove(
					getEvoEntry(bodyVariableClassDeclaration));
				fireStateChanged();
			}
		}
	}

	public boolean getCanBeEvolved(
		IBodyVariableClassDeclaration bodyVariableClassDeclaration) {
		IVariableClassDeclaration variableClassDeclaration =
			bodyVariableClassDeclaration.getVariableClassDeclaration();
		// A variable qualifies only if DoubleType reports isMoreSpecific for its specific type and
		// the variable is writable.
		return (DoubleType.getInstance().
			isMoreSpecific(variableClassDeclaration.getSpecificType()))
			&& (variableClassDeclaration.isWriteable()); 
	}

	/**
	 * The index counts only evolvable variables, in list order. For x (not evolvable), y, z, index
	 * 1 returns z. An index past the end, or a negative one, returns null.
	 */
	public IBodyVariableClassDeclaration getPossibleEvoBodyVariableClassDeclarationAt(
		int index) {
		Iterator it =
			getObjectBodyVariableClassDeclarationList().iterator();
		while (it.hasNext()) {
			IBodyVariableClassDeclaration currBodyVariableClassDeclaration =
				(IBodyVariableClassDeclaration)it.next();
			if (getCanBeEvolved(currBodyVariableClassDeclaration)) {
				if (index == 0) {
					return currBodyVariableClassDeclaration;
				}
				index--;
			}
		}
		return null;
	}

	/**
	 * Applies the same filter, so valid indexes for getPossibleEvoBodyVariableClassDeclarationAt
	 * run from 0 to this count minus 1.
	 */
	public int getPossibleEvoBodyVariableClassDeclarationCount() {
		Iterator it =
			getObjectBodyVariableClassDeclarationList().iterator();
		int count = 0;
		while (it.hasNext()) {
			IBodyVariableClassDeclaration currBodyVariableClassDeclaration =
				(IBodyVariableClassDeclaration)it.next();
			if (getCanBeEvolved(currBodyVariableClassDeclaration)) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Inverse of getPossibleEvoBodyVariableClassDeclarationAt. Returns -1 for a variable that is
	 * absent or not evolvable.
	 */
	public int getPossibleEvoBodyVariableClassDeclarationIndexOf(
		IBodyVariableClassDeclaration bodyVariableClassDeclaration) {
		Iterator it =
			getObjectBodyVariableClassDeclarationList().iterator();
		int index = 0;
		while (it.hasNext()) {
			IBodyVariableClassDeclaration currBodyVariableClassDeclaration =
				(IBodyVariableClassDeclaration)it.next();
			if (getCanBeEvolved(currBodyVariableClassDeclaration)) {
				if (currBodyVariableClassDeclaration == bodyVariableClassDeclaration) {
					return index;
				}
				index++;
			}
		}
		return -1;
	}

	public final TableModel getEvolutionObjectFeatureClassDeclarationTableModel() {
		return _evolutionObjectFeatureClassDeclarationTableModelAdapter;
	}

	public final IFeatureClassDeclaration getFeatureClassDeclaration() {
		return EvolutionFeatureClassDeclaration.getInstance();
	}

	/**
	 * The list comes from the singleton, so every object class shares the same function
	 * declarations.
	 */
	public final Iterator getFunctionDeclarations() {
		return ((EvolutionFeatureClassDeclaration)getFeatureClassDeclaration())
			.getFunctionDeclarations();
	}

	public final String getName() {
		return getFeatureClassDeclaration().getName();
	}

	/**
	 * Resolved through the object class on every call rather than cached.
	 */
	public final BodyVariableClassDeclarationList getObjectBodyVariableClassDeclarationList() {
		return getObjectClassDeclaration().getBodyClassDeclaration().
			getBodyVariableClassDeclarationListAndFactory().
			getBodyVariableClassDeclarationList();
	}

	private final IObjectClassDeclaration getObjectClassDeclaration() {
		return _objectClassDeclaration;
	}

	public final Iterator getVariableClassDeclarations() {
		return CollectionsHelper.EMPTY_ITERATOR;
	}

	public boolean isDiploid() {
		return _diploid;
	}

	public boolean isomorphicEquals(IIsomorphicHashable anObject) {
		return equals(anObject);
	}

	public int isomorphicHashCode() {
		return hashCode();
	}

	/**
	 * Does nothing when canBeRemoved is false. Otherwise it detaches the adapter and the listener
	 * and clears the entries before the inherited removal runs.
	 */
	public void remove() {
		if (canBeRemoved()) {
			_evolutionObjectFeatureClassDeclarationTableModelAdapter.remove();
			getObjectBodyVariableClassDeclarationList().removeDeclarationListListener(
				_bodyVarClassDeclarationListListener);
			getEvoEntryListModel().clear();
			super.remove();
		}
	}

	public void setDiploid(boolean newDiploid) {
		if (newDiploid != isDiploid()) {
			_diploid = newDiploid;
			fireStateChanged();
		}
	}

	public IMutableListModel getEvoEntryListModel() {
		return _evoEntryListModel;
	}

	public void setDominantType(DominantType dominantType) {
		// Because DominantType equality goes by id, setting an equal type with a different name
		// keeps the old instance and fires nothing.
		if (!Utils.equals(dominantType, getDominantType())) {
			_dominantType = dominantType;
			fireStateChanged();
		}
	}

	public DominantType getDominantType() {
		return _dominantType;
	}

	/**
	 * Redeclaring the inherited protected method here makes it callable from other classes in this
	 * package.
	 */
	protected void fireStateChanged() {
		super.fireStateChanged();
	}
}
