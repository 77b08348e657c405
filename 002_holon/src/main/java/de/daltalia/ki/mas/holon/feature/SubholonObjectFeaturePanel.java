/*
 * Shows, for one agent, the holons it belongs to. setObjectFeature or refresh call initData, which
 * refills the holon box and the competency list from the feature. A change of selection in the box
 * calls updateDataFromHolonId, which looks up the holon's type in the holon registry and asks the
 * feature for the agent's role and the holon's head. The head button hands that head to an
 * optional function, or else opens the agent's own panel in an editor window.
 */
package de.daltalia.ki.mas.holon.feature;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.holon.feature.types.Competency;
import de.daltalia.ki.mas.holon.feature.types.HolonId;
import de.daltalia.ki.mas.holon.feature.types.HolonObject;
import de.daltalia.ki.mas.holon.feature.head.function.HolonObjectRegistry;
import de.daltalia.ki.mas.holon.feature.types.Role;
import de.daltalia.ki.util.functions.IDoitFunction;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;

/**
 * Panel for the holons an agent is member of: choosing a holon shows its type, the agent's role in
 * it and its head (a button leading to the head); below are the agent's competencies.
 */
@SuppressWarnings("serial")
public class SubholonObjectFeaturePanel extends MyFeaturePanel
{
	/**
	 * Components are made lazily by their getters; initialize builds the layout through those
	 * getters, so they exist before any data is loaded.
	 */
	private JComboBox _holonIdBox;

	private JLabel _typeLabel;

	private JLabel _roleLabel;

	private JButton _headButton;

	private JList _competenciesList;

	/**
	 * Null means a click opens the head through displaySimObject.
	 */
	private IDoitFunction _headButtonDoitFunction;

	/**
	 * Shows no data until a feature is set.
	 */
	public SubholonObjectFeaturePanel()
	{
		super();
		initialize();
	}

	public SubholonObjectFeaturePanel(SubholonObjectFeature feature)
	{
		super();
		initialize();
		// setObjectFeature calls initData, which uses the components, so initialize has to run
		// first.
		setObjectFeature(feature);
	}

	private void initialize()
	{
		// Odd rows hold content and even rows are gaps; the competency list sits in row 11, the
		// only growing row.
		FormLayout layout = new FormLayout("pref, 4dlu, pref:grow", "pref, 2dlu, pref, 2dlu, pref, 2dlu, pref, 4dlu, pref, 2dlu, min:grow");
		PanelBuilder builder = new PanelBuilder(layout, this);
		CellConstraints cc = new CellConstraints();
		builder.add(new JLabel("Holon:"), cc.xy(1, 1));
		builder.add(getHolonIdBox(), cc.xy(3, 1));
		builder.add(new JLabel("Type:"), cc.xy(1, 3));
		builder.add(getTypeLabel(), cc.xy(3, 3));
		builder.add(new JLabel("Role:"), cc.xy(1, 5));
		builder.add(getRoleLabel(), cc.xy(3, 5));
		builder.add(new JLabel("Head:"), cc.xy(1, 7));
		builder.add(getHeadButton(), cc.xy(3, 7));
		builder.add(new JLabel("Competencies:"), cc.xyw(1, 9, 3));
		JScrollPane pane = new JScrollPane(getCompetenciesList());
		pane.setPreferredSize(new Dimension(200, 80));
		builder.add(pane, cc.xyw(1, 11, 3));
	}

	/**
	 * What the head button does with the head of the chosen holon; without one the head is shown
	 * in a window.
	 */
	public void setHeadButtonDoitFunction(IDoitFunction function)
	{
		_headButtonDoitFunction = function;
	}

	/**
	 * The feature set on this panel has to be a SubholonObjectFeature, or this cast fails.
	 */
	private SubholonObjectFeature getSubholonObjectFeature()
	{
		return (SubholonObjectFeature) getObjectFeature();
	}

	protected void initData()
	{
		// Emptying and refilling the box can change its selection, which fires the box's listener;
		// updateDataFromHolonId copes with the null selection that this can produce.
		getHolonIdBox().removeAllItems();
		DefaultListModel model = (DefaultListModel) getCompetenciesList().getModel();
		model.clear();
		if (getSubholonObjectFeature() != null)
		{
			initHolonIdBox(getSubholonObjectFeature().getHolonIds());
			for (Iterator it = getSubholonObjectFeature().getCompetencies(); it.hasNext();)
				model.addElement((Competency) it.next());
		}
		// Also called directly, so the labels are reset even when the box stays empty and fires
		// nothing, e.g. when the feature is null.
		updateDataFromHolonId();
	}

	private void updateDataFromHolonId()
	{
		HolonId id = getIdOfCurrentHolonObject();
		// With no holon chosen or no feature, every field shows "-" and the head button is
		// disabled.
		if (id == null || getSubholonObjectFeature() == null)
		{
			getTypeLabel().setText("-");
			getRoleLabel().setText("-");
			getHeadButton().setText("-");
			getHeadButton().setEnabled(false);
			return;
		}
		// The type comes from the holon registry by id; an unknown holon, or one without a type,
		// shows "-".
		HolonObject holon = HolonObjectRegistry.getInstance().getHolonObject(id);
		getTypeLabel().setText(holon == null || holon.getType() == null ? "-" : holon.getType().getValue());
		// The role and the head are asked of the agent's own feature for the chosen id.
		Role role = getSubholonObjectFeature().getRole(id);
		getRoleLabel().setText(role == null ? "-" : role.getValue());
		IObject head = getSubholonObjectFeature().getHead(id);
		getHeadButton().setText(head == null ? "-" : head.getName());
		// Enabled only while a head is known, so a click normally has an object to show.
		getHeadButton().setEnabled(head != null);
	}

	/**
	 * Implements the getter of MyFeaturePanel, so that initHolonIdBox and
	 * getIdOfCurrentHolonObject work on this same box.
	 */
	protected JComboBox getHolonIdBox()
	{
		if (_holonIdBox == null)
		{
			_holonIdBox = new JComboBox();
			_holonIdBox.setToolTipText("Holons of which this agent is member.");
			_holonIdBox.setPreferredSize(new Dimension(140, 23));
			_holonIdBox.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e)
				{
					updateDataFromHolonId();
				}
			});
		}
		return _holonIdBox;
	}

	private JLabel getTypeLabel()
	{
		if (_typeLabel == null)
			_typeLabel = new JLabel("-");
		return _typeLabel;
	}

	private JLabel getRoleLabel()
	{
		if (_roleLabel == null)
			_roleLabel = new JLabel("-");
		return _roleLabel;
	}

	private JButton getHeadButton()
	{
		if (_headButton == null)
		{
			_headButton = new JButton("-");
			_headButton.setToolTipText("Head of the selected holon.");
			_headButton.setEnabled(false);
			_headButton.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e)
				{
					// Selection and head are read again at click time rather than taken from the
					// labels, so a click acts on the current data.
					HolonId id = getIdOfCurrentHolonObject();
					if (id == null || getSubholonObjectFeature() == null)
						return;
					IObject head = getSubholonObjectFeature().getHead(id);
					try
					{
						// A function that has been set takes precedence over opening a window.
						if (_headButtonDoitFunction != null)
							_headButtonDoitFunction.doit(head);
						else
							displaySimObject(head);
					}
					catch (Exception exception)
					{
						// Errors are shown in the editor's dialog when the editor context is
						// present; otherwise they are only printed.
						if (getGUISeSAmDeclaration() != null)
							getGUISeSAmDeclaration().showException("Head of holon", exception, SubholonObjectFeaturePanel.this);
						else
							exception.printStackTrace();
					}
				}
			});
		}
		return _headButton;
	}

	private JList getCompetenciesList()
	{
		if (_competenciesList == null)
		{
			// DefaultListModel is required because initData casts the model to it.
			_competenciesList = new JList(new DefaultListModel());
			_competenciesList.setVisibleRowCount(4);
		}
		return _competenciesList;
	}
}
