package de.daltalia.ki.mas.holon.feature;

import de.daltalia.ki.gui.mas.model.AbstractObjectFeaturePanel;
import de.daltalia.ki.mas.basics.feature.IObjectFeature;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.holon.feature.types.HolonId;

import java.util.Iterator;

import javax.swing.JComboBox;

/**
 * Base of the panels showing the holons of one agent (as head or as member): a box to choose one
 * of the agent's holons, filled from the agent's feature, and the data of the chosen holon.
 */
@SuppressWarnings("serial")
public abstract class MyFeaturePanel extends AbstractObjectFeaturePanel
{
	public MyFeaturePanel()
	{
		super();
	}

	/**
	 * @return the box listing the holon ids the panel can show
	 */
	protected abstract JComboBox getHolonIdBox();

	/**
	 * Fills the panel from the feature.
	 */
	protected abstract void initData();

	/**
	 * Shows the data of the new feature (null: none).
	 */
	public void setObjectFeature(IObjectFeature objectFeature)
	{
		// The feature is stored first so that initData reads the new one, not the one shown
		// before.
		super.setObjectFeature(objectFeature);
		initData();
	}

	public void refresh()
	{
		initData();
	}

	/**
	 * Only appends, so callers clear the box first. Adding to an empty box selects the first id,
	 * which fires the box's action listeners.
	 */
	protected void initHolonIdBox(Iterator holonIds)
	{
		while (holonIds.hasNext())
			getHolonIdBox().addItem(holonIds.next());
	}

	/**
	 * Null while the box is empty.
	 */
	protected HolonId getIdOfCurrentHolonObject()
	{
		return (HolonId) getHolonIdBox().getSelectedItem();
	}

	/**
	 * Shows the holons of the object (as member, and as head if it heads any) in a window of the
	 * editor. Does nothing without the editor context.
	 */
	protected void displaySimObject(IObject object)
	{
		if (getGUISeSAmDeclaration() == null || object == null)
			return;
		SubholonObjectFeature subFeature = (SubholonObjectFeature) object.getObjectFeature(SubholonObjectFeature.class);
		if (subFeature == null)
			return;
		SubholonObjectFeaturePanel panel = subFeature.createHolonPanel();
		panel.setGUISeSAmDeclaration(getGUISeSAmDeclaration());
		// The window is disposed when closed, so each click opens a new panel built by the
		// feature.
		getGUISeSAmDeclaration().getFrameFactory().addPanel(this, object.getName(), panel, true, javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
	}
}
