/*
 * A Swing table model over an evolution class declaration. Each row is one variable that may be
 * evolved, and rows are read from the declaration on every call, so the model stores no row data
 * of its own. Cell edits go straight into the declaration. A change listener added in the
 * constructor turns every change event of the declaration into a full table refresh. Call remove
 * when the model is discarded, so the listener is taken off again.
 */
package de.daltalia.ki.mas.basics.feature.evolution;

import de.daltalia.ki.mas.entity.variableclass.IBodyVariableClassDeclaration;

import java.util.Map;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.AbstractTableModel;

/**
 * Shows the variables of an object class that can be evolved: whether each is evolved and its
 * range, which can be edited for evolved ones.
 */
public class EvolutionObjectFeatureClassDeclarationTableModelAdapter extends AbstractTableModel
{
	/**
	 * Indexed by column: Variable, Evolve, Min, Max. getColumnCount reads only this array, so
	 * COLUMN_CLASSES must keep the same length.
	 */
	private static final String[] COLUMN_NAMES = {"Variable", "Evolve", "Min", "Max"};

	private static final Class[] COLUMN_CLASSES = {String.class, Boolean.class, Integer.class, Integer.class};

	private final EvolutionObjectFeatureClassDeclaration _evolutionObjectFeatureClassDeclaration;

	/**
	 * Held in a field so that remove can unregister the same instance that the constructor
	 * registered.
	 */
	private final ChangeListener _changeListener = new ChangeListener()
	{
		public void stateChanged(ChangeEvent e)
		{
			fireTableDataChanged();
		}
	};

	public EvolutionObjectFeatureClassDeclarationTableModelAdapter(EvolutionObjectFeatureClassDeclaration evolutionObjectFeatureClassDeclaration)
	{
		_evolutionObjectFeatureClassDeclaration = evolutionObjectFeatureClassDeclaration;
		evolutionObjectFeatureClassDeclaration.addChangeListener(_changeListener);
	}

	public int getRowCount()
	{
		return _evolutionObjectFeatureClassDeclaration.getPossibleEvoBodyVariableClassDeclarationCount();
	}

	public int getColumnCount()
	{
		return COLUMN_NAMES.length;
	}

	public String getColumnName(int column)
	{
		return COLUMN_NAMES[column];
	}

	public Class getColumnClass(int column)
	{
		return COLUMN_CLASSES[column];
	}

	public Object getValueAt(int row, int column)
	{
		final IBodyVariableClassDeclaration bodyVariableClassDeclaration = _evolutionObjectFeatureClassDeclaration.getPossibleEvoBodyVariableClassDeclarationAt(row);
		final EvolutionObjectFeatureClassDeclaration.EvoEntry evoEntry = _evolutionObjectFeatureClassDeclaration.getEvoEntry(bodyVariableClassDeclaration);
		switch (column)
		{
			case 0:
				return bodyVariableClassDeclaration.getName();
			case 1:
				// The declaration holds an entry only for evolved variables. Whether an entry
				// exists is therefore the whole value of the Evolve column.
				return Boolean.valueOf(evoEntry != null);
			case 2:
				// Min and Max stay empty (null) for a variable that is not evolved.
				return evoEntry == null ? null : new Integer(evoEntry.getMinValue());
			default:
				return evoEntry == null ? null : new Integer(evoEntry.getMaxValue());
		}
	}

	public boolean isCellEditable(int row, int column)
	{
		// Evolve can always be edited. Min and Max can be edited only while the Evolve cell of the
		// row is TRUE. The identity test works because getValueAt builds that cell with
		// Boolean.valueOf, which returns the shared Boolean.TRUE instance.
		return column == 1 || (column > 1 && getValueAt(row, 1) == Boolean.TRUE);
	}

	public void setValueAt(Object value, int row, int column)
	{
		final IBodyVariableClassDeclaration bodyVariableClassDeclaration = _evolutionObjectFeatureClassDeclaration.getPossibleEvoBodyVariableClassDeclarationAt(row);
		if (column == 1)
		{
			// Switching Evolve adds or drops the entry in the declaration. No table event is fired
			// here, unlike the Min and Max path below.
			_evolutionObjectFeatureClassDeclaration.setBodyVariableClassDeclarationEvolveStatus(bodyVariableClassDeclaration, ((Boolean) value).booleanValue());
			return;
		}
		final EvolutionObjectFeatureClassDeclaration.EvoEntry evoEntry = _evolutionObjectFeatureClassDeclaration.getEvoEntry(bodyVariableClassDeclaration);
		// A null value, or a row that is no longer evolved, leaves the entry unchanged.
		if (evoEntry == null || value == null)
			return;
		if (column == 2)
			evoEntry.setMinValue(((Number) value).intValue());
		else
			evoEntry.setMaxValue(((Number) value).intValue());
		// Only this row is refreshed, because a range edit touches no other row.
		fireTableRowsUpdated(row, row);
	}

	/**
	 * Nothing to copy: the rows are read from the declaration.
	 */
	public void copyInto(EvolutionObjectFeatureClassDeclarationTableModelAdapter intoAdapter, Map objectMapping)
	{
	}

	public void remove()
	{
		// Must be called before the model is dropped, because the declaration keeps a reference to
		// the listener until then.
		_evolutionObjectFeatureClassDeclaration.removeChangeListener(_changeListener);
	}
}
