/*
 * Provides the filter controls for the holarchy browser: a level spinner and a holon type combo
 * box. Each control pushes its value into the browser panel's holons list and then refreshes that
 * list. The spinner uses its own model, in which -1 stands for all levels; that case is exposed as
 * the ALL_LEVELS string, and other levels are exposed as Integers.
 */
package de.daltalia.ki.mas.holon.feature.gui.components;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.daltalia.ki.mas.holon.feature.HolarchyBrowserPanel;
import de.daltalia.ki.mas.holon.feature.head.function.HolonObjectFactory;
import de.daltalia.ki.mas.holon.feature.types.HolonType;
import de.daltalia.ki.mas.holon.tools.comparators.HolonTypeComparator;
import de.daltalia.ki.util.Info6Assert;
import de.daltalia.ki.util.collection.CollectionsHelper;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.AbstractSpinnerModel;
import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class JInfoSelectionPanel extends JPanel
{

	private HolarchyBrowserPanel _panel;

	private static final int MAX_LEVEL_HIERARCHY = 100;

	private JComboBox _holonTypeSelectorBox;

	private JSpinner _spinner;

	public static final String ALL_LEVELS = "All levels";

	/**
	 * Matches the -1 that the level model uses internally for all levels.
	 */
	public static final int ALL_LEVELS_VALUE = -1;

	public JInfoSelectionPanel(HolarchyBrowserPanel panel)
	{
		FormLayout layout = new FormLayout("pref, 4dlu, pref:grow", "pref, 4dlu, pref");
		this.setBorder(BorderFactory.createTitledBorder("Filter Holarchy"));

		_panel = panel;
		this.setLayout(layout);
		CellConstraints cc = new CellConstraints();
		this.add(new JLabel("Level:"), cc.xy(1, 1));
		this.add(getInfoSelLevelChoser(), cc.xy(3, 1));
		this.add(new JLabel("Type:"), cc.xy(1, 3));
		this.add(getInfoSelTypeChoser(), cc.xy(3, 3));
	}

	private JSpinner getInfoSelLevelChoser()
	{
		if (_spinner == null)
		{
			_spinner = new JSpinner();
			MySpinnerNumberModel model = new MySpinnerNumberModel();
			_spinner.setModel(model);

			MyEditor editor = new MyEditor(_spinner);
			editor.setPreferredSize(new Dimension(100, 20));
			_spinner.setEditor(editor);

			_spinner.addChangeListener(new ChangeListener() {

				public void stateChanged(ChangeEvent e)
				{
					// Passes the model value as it is, so the filter receives either an Integer
					// level or the ALL_LEVELS string.
					getPanel().getHolonsList().useLevelForFilter(
							(getInfoSelLevelChoser().getModel()).getValue());
					getPanel().getHolonsList().refresh();

				}

			});
		}
		return _spinner;
	}

	/**
	 * Read-only label used as the spinner editor; it shows the current value and repeats it in its
	 * tooltip on every change.
	 */
	class MyEditor extends JLabel implements ChangeListener
	{

		public MyEditor(JSpinner spinner)
		{
			super();
			setOpaque(true);
			spinner.addChangeListener(this);
			// Sets the text at once, so the label is filled before the first change event.
			update(spinner);
		}

		protected void update(JSpinner spinner)
		{

			this.setToolTipText("Show level " + spinner.getModel().getValue().toString() 
					+ " in holarchy.");
			this.setText((spinner.getModel().getValue()).toString());

		}

		public void stateChanged(ChangeEvent e)
		{
			update((JSpinner) e.getSource());
		}
	}

	class MySpinnerNumberModel extends AbstractSpinnerModel
	{

		// current level, -1 means: all / no level
		private int _value = -1;

		public MySpinnerNumberModel()
		{
			super();
		}

		/**
		 * No upper bound: from all levels (-1) the next value is 0, then 1, 2 and so on.
		 */
		public Object getNextValue()
		{
			return new Integer(_value + 1);
		}

		public Object getPreviousValue()
		{
			// Stepping down from 0 returns ALL_LEVELS; at -1 it returns -1 again, which setValue
			// stores unchanged, so the spinner stops there.
			if (_value == 0)
			{
				return ALL_LEVELS;
			}
			else if (_value == -1)
			{
				return new Integer(_value);
			}
			return new Integer(_value - 1);
		}

		public Object getValue()
		{
			if (_value == -1)
			{
				return ALL_LEVELS;
			}
			else
			{
				return new Integer(_value);
			}
		}

		public void setValue(Object value)
		{
			// Accepts only Integers and the exact ALL_LEVELS string; anything else, null included,
			// throws IllegalArgumentException.
			if (value == null || !(value instanceof Integer || value instanceof String))
			{
				throw new IllegalArgumentException("illegal value");
			}

			if (value instanceof String)
			{
				if (!ALL_LEVELS.equals(value))
				{
					throw new IllegalArgumentException("illegal value");
				}
				else
				{
					_value = -1;
				}
			}
			else
			{
				if (!(((Integer) value).intValue() == _value))
				{
					_value = ((Integer) value).intValue();
				}
			}
			// Fires even when the value is unchanged, so listeners refresh the list again.
			fireStateChanged();
		}
	}

	/**
	 * Goes through the model's setValue, so the same value rules apply and the spinner's change
	 * listener refreshes the list.
	 */
	public void setLevel(Object level)
	{
		getInfoSelLevelChoser().getModel().setValue(level);
	}

	private JComboBox getInfoSelTypeChoser()
	{
		if (_holonTypeSelectorBox == null)
		{
			_holonTypeSelectorBox = new JComboBox();
			_holonTypeSelectorBox
					.setToolTipText("HolonTypes available to the agent-class of the current agent.");
			_holonTypeSelectorBox.setPreferredSize(new Dimension(140, 23));
			Iterator it = CollectionsHelper.asSortedArrayList(
					HolonObjectFactory.getInstance().getHolonTypes(),
					new HolonTypeComparator()).iterator();
			// The default type comes first, followed by all factory types sorted by the
			// HolonTypeComparator.
			_holonTypeSelectorBox.addItem(HolonType.getDefaultType());
			while (it.hasNext())
			{
				HolonType type = (HolonType) it.next();
				_holonTypeSelectorBox.addItem(type);
			}

			_holonTypeSelectorBox.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e)
				{
					// A missing selection is treated as an assertion failure before the filter is
					// applied.
					if (getInfoSelTypeChoser().getSelectedItem() == null)
					{
						Info6Assert.fail();
					}
					getPanel().getHolonsList().useTypeForFilter(
							(HolonType) getInfoSelTypeChoser().getSelectedItem());
					getPanel().getHolonsList().refresh();
				}
			});
		}

		return _holonTypeSelectorBox;
	}

	public HolarchyBrowserPanel getPanel()
	{
		return _panel;
	}

}
