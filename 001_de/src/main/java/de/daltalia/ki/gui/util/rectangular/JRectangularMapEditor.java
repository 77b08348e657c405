package de.daltalia.ki.gui.util.rectangular;

import de.daltalia.ki.util.rectangular.DefaultRectangularMapModel;
import de.daltalia.ki.util.rectangular.IRectangularMapModel;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

/**
 * Editor for a rectangular map model: a {@link JRectangularMapToolbar} with the Select, Add and
 * Remove buttons above a {@link JScrollRectangularMap}. In the Add state a click puts the element
 * chosen in the toolbar's combo box into the cell under the cursor.
 */
public class JRectangularMapEditor extends JPanel
{
	/**
	 * The Add state of this editor; it takes the element to add from the toolbar's combo box.
	 */
	private final class AddComboBoxItemRectangularMapPanelState extends AddRectangularMapPanelState
	{
		AddComboBoxItemRectangularMapPanelState(JRectangularMap rectangularMap)
		{
			super(rectangularMap);
		}
		/**
		 * Clicks outside the grid or without a chosen element do nothing.
		 */
		protected void mouseSingleClicked(MouseEvent e)
		{
			// The model and element are read on every click, so a replaced model or a new choice
			// takes effect at once.
			final IRectangularMapModel model = getRectangularMap().getRectangularMapModel();
			final Object element = getJRectangularMapToolbar().getAddJComboBoxSelectedItem();
			// Without a model or a chosen element, the click is ignored and left unconsumed for
			// other handlers.
			if (model == null || element == null)
				return;
			final Point cell = convertMousePointToModelPoint(e.getPoint());
			// Clicks beyond the grid convert to cells outside the model and are dropped before
			// addObject.
			if (cell.x < 0 || cell.y < 0 || cell.x >= model.getColsCount() || cell.y >= model.getRowsCount())
				return;
			model.addObject(cell.x, cell.y, element);
			// The click is consumed only once an element was really added.
			e.consume();
		}
	}

	/**
	 * The toolbar exists from field initialization on, so the Add state's
	 * getJRectangularMapToolbar() never returns null.
	 */
	private final JRectangularMapToolbar _jRectangularMapToolbar = new JRectangularMapToolbar();
	private final JScrollRectangularMap _jScrollRectangularMap;

	/**
	 * Edits a map of 10 by 10 cells; the letters A, B and C are offered as elements to add.
	 */
	public JRectangularMapEditor()
	{
		this(new DefaultRectangularMapModel(10, 10), new DefaultComboBoxModel(new Object[] {"A", "B", "C"}));
	}

	/**
	 * @param rectangularMapModel the map to edit
	 * @param addComboBoxModel the elements that can be added to the map
	 */
	public JRectangularMapEditor(IRectangularMapModel rectangularMapModel, ComboBoxModel addComboBoxModel)
	{
		super(new BorderLayout());
		setName("JRectangularMapEditor");
		_jScrollRectangularMap = new JScrollRectangularMap(rectangularMapModel);
		_jRectangularMapToolbar.setAddRemoveAndAddButtons(true);
		_jRectangularMapToolbar.setJScrollRectangularMap(_jScrollRectangularMap);
		_jRectangularMapToolbar.setAddJComboBoxModel(addComboBoxModel);
		final JRectangularMap map = _jScrollRectangularMap.getJRectangularMap();
		_jRectangularMapToolbar.setAddRectangularMapState(new AddComboBoxItemRectangularMapPanelState(map));
		// Setting the Add state switches the map into it; the editor starts in the Select state.
		_jRectangularMapToolbar.setSelectRectangularMapState(new SelectRectangularMapPanelState(map));
		add(_jRectangularMapToolbar, BorderLayout.NORTH);
		add(_jScrollRectangularMap, BorderLayout.CENTER);
		// Starting size in pixels until a layout manager sizes the editor.
		setSize(480, 420);
	}

	public JRectangularMapToolbar getJRectangularMapToolbar()
	{
		return _jRectangularMapToolbar;
	}
}
