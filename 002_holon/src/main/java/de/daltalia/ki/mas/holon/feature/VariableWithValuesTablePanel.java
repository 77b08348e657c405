package de.daltalia.ki.mas.holon.feature;

import de.daltalia.ki.mas.entity.body.IBody;
import de.daltalia.ki.mas.entity.variable.IBodyVariable;
import de.daltalia.ki.mas.holon.tools.IntVector;
import de.daltalia.ki.mas.model.SimulationRuntimeException;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * Table of body variables of an agent with their current values: those at the given indices of
 * the body, i.e. the variables of an abstraction level of a holon type.
 */
@SuppressWarnings("serial")
public class VariableWithValuesTablePanel extends JPanel
{
	private static final String[] COLUMNS = { "Variable", "Value" };

	/**
	 * Rows appear only once both the body and the indices are set.
	 */
	private IBody _body;

	private IntVector _indices;

	private final VariableTableModel _model = new VariableTableModel();

	public VariableWithValuesTablePanel()
	{
		this(null);
	}

	public VariableWithValuesTablePanel(IBody body)
	{
		super(new BorderLayout());
		_body = body;
		JTable table = new JTable(_model);
		JScrollPane pane = new JScrollPane(table);
		pane.setPreferredSize(new Dimension(300, 80));
		add(pane, BorderLayout.CENTER);
	}

	public void setBody(IBody body)
	{
		_body = body;
		// Tells the table to read the row count and every cell again.
		_model.fireTableDataChanged();
	}

	/**
	 * Shows the variables at these indices of the body; null shows none.
	 */
	public void updateAbstractionList(IntVector indices)
	{
		_indices = indices;
		_model.fireTableDataChanged();
	}

	private class VariableTableModel extends AbstractTableModel
	{
		public int getRowCount()
		{
			if (_body == null || _indices == null)
				return 0;
			return _indices.size();
		}

		public int getColumnCount()
		{
			return COLUMNS.length;
		}

		public String getColumnName(int column)
		{
			return COLUMNS[column];
		}

		public Object getValueAt(int row, int column)
		{
			int index = _indices.get(row);
			// An index beyond the body's variables gives an empty cell rather than an error. For
			// example, with 3 variables, index 5 shows "".
			if (index >= _body.getBodyVariablesLength())
				return "";
			IBodyVariable variable = _body.getBodyVariableAt(index);
			if (column == 0)
				return variable.getBodyVariableClassDeclaration().getName();
			try
			{
				// The value is read each time the cell is drawn. A failing read shows the
				// exception's message in the cell.
				return String.valueOf(variable.getValue());
			}
			catch (SimulationRuntimeException e)
			{
				return e.getMessage();
			}
		}
	}
}
