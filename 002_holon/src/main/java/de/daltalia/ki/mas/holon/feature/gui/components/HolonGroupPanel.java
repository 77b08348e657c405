package de.daltalia.ki.mas.holon.feature.gui.components;

import de.daltalia.ki.gui.mas.model.IGUISeSAmDeclaration;
import de.daltalia.ki.gui.util.JDisposeablePanel;
import de.daltalia.ki.gui.util.JEditMutableListPanel;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.entity.object.world.IWorld;
import de.daltalia.ki.mas.holon.feature.HeadholonObjectFeature;
import de.daltalia.ki.mas.holon.feature.SubholonObjectFeature;
import de.daltalia.ki.mas.holon.feature.head.function.HolonObjectRegistry;
import de.daltalia.ki.mas.holon.feature.types.HolonId;
import de.daltalia.ki.mas.holon.feature.types.HolonObject;
import de.daltalia.ki.mas.holon.feature.types.HolonType;
import de.daltalia.ki.util.collection.CollectionsHelper;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.event.ListSelectionListener;

/**
 * List of the objects of a world that take part in holons, filtered by their level in the
 * holarchy and by holon type. Level 0 are the agents that head holons but are member of none;
 * the members of a holon are one level below its head.
 */
@SuppressWarnings("serial")
public class HolonGroupPanel extends JDisposeablePanel
{
	private final JEditMutableListPanel _list = new JEditMutableListPanel();

	private IGUISeSAmDeclaration _guiSeSAmDeclaration;

	private IWorld _world;

	/**
	 * Null makes the next refresh load all objects of the world.
	 */
	private List _data = new ArrayList();

	/**
	 * When true, the list is sorted by name; otherwise it keeps the order of the data.
	 */
	private boolean _sortedList = false;

	private boolean _automaticUpdate = true;

	/**
	 * The level shown, or ALL_LEVELS_VALUE.
	 */
	private int _level = JInfoSelectionPanel.ALL_LEVELS_VALUE;

	private HolonType _type = HolonType.getDefaultType();

	public HolonGroupPanel()
	{
		super();
		setLayout(new BorderLayout());
		// No edit buttons: the list is only for choosing an object.
		_list.setButtonPaneAvailible(false);
		add(_list, BorderLayout.CENTER);
	}

	public void setGUISeSAmDeclaration(IGUISeSAmDeclaration guiSeSAmDeclaration)
	{
		_guiSeSAmDeclaration = guiSeSAmDeclaration;
	}

	public IGUISeSAmDeclaration getGUISeSAmDeclaration()
	{
		return _guiSeSAmDeclaration;
	}

	public void setWorld(IWorld world)
	{
		_world = world;
	}

	public IWorld getWorld()
	{
		return _world;
	}

	/**
	 * The objects to choose from (e.g. all objects of the world).
	 */
	public void updateData(List data)
	{
		// The list itself is kept. Null makes the next refresh reload every object of the world.
		_data = data;
	}

	public void setSortedList(boolean sortedList)
	{
		_sortedList = sortedList;
	}

	public boolean isAutomaticUpdate()
	{
		return _automaticUpdate;
	}

	public void setAutomaticUpdate(boolean automaticUpdate)
	{
		_automaticUpdate = automaticUpdate;
	}

	/**
	 * @param level an Integer, or JInfoSelectionPanel.ALL_LEVELS for all levels
	 */
	public void useLevelForFilter(Object level)
	{
		// Anything that is not an Integer, including null, means all levels.
		if (level instanceof Integer)
			_level = ((Integer) level).intValue();
		else
			_level = JInfoSelectionPanel.ALL_LEVELS_VALUE;
	}

	/**
	 * The default type shows objects of holons of any type.
	 */
	public void useTypeForFilter(HolonType type)
	{
		_type = type == null ? HolonType.getDefaultType() : type;
	}

	/**
	 * Rebuilds the list from the data and the filters, keeping the selection if it is still
	 * listed.
	 */
	public void refresh()
	{
		// Loaded from the world only while no data is set. Later refreshes reuse that list until
		// updateData is called.
		if (_data == null && _world != null)
			_data = CollectionsHelper.asArrayList(_world.getAllObjects(true, true));
		// Read before the list is replaced so the selection can be restored below.
		Object selected = _list.getSelectedValue();
		Map levels = computeLevels();
		List shown = new ArrayList();
		for (Iterator it = _data.iterator(); it.hasNext();)
		{
			IObject object = (IObject) it.next();
			Integer level = (Integer) levels.get(object);
			// Objects that neither head nor belong to a holon have no level and are never listed.
			if (level == null)
				continue;
			if (_level != JInfoSelectionPanel.ALL_LEVELS_VALUE && level.intValue() != _level)
				continue;
			if (!isOfType(object))
				continue;
			shown.add(object);
		}
		if (_sortedList)
		{
			Collections.sort(shown, new Comparator() {

				public int compare(Object o1, Object o2)
				{
					return ((IObject) o1).getName().compareTo(((IObject) o2).getName());
				}
			});
		}
		_list.setListData(shown);
		if (selected != null && shown.contains(selected))
			_list.setSelectedValue(selected);
	}

	/**
	 * The level of each object taking part in holons: heads that are no members get 0, a member
	 * one more than its head (the lowest level if it has several heads).
	 */
	private Map computeLevels()
	{
		// Breadth-first from the top heads. For example, if A heads B and C and B heads D, then A
		// is 0, B and C are 1, and D is 2.
		Map levels = new HashMap();
		List todo = new ArrayList();
		for (Iterator it = _data.iterator(); it.hasNext();)
		{
			IObject object = (IObject) it.next();
			if (isHead(object) && !isMember(object))
			{
				levels.put(object, Integer.valueOf(0));
				todo.add(object);
			}
		}
		while (!todo.isEmpty())
		{
			// Taken first in, first out, so an object is reached first at its smallest depth and
			// keeps that level.
			IObject head = (IObject) todo.remove(0);
			int level = ((Integer) levels.get(head)).intValue();
			// Only heads are queued, so the head feature is present here.
			HeadholonObjectFeature headFeature = (HeadholonObjectFeature) head.getObjectFeature(HeadholonObjectFeature.class);
			for (Iterator subs = headFeature.getSubHolons(); subs.hasNext();)
			{
				IObject sub = (IObject) subs.next();
				// Objects already leveled are skipped. This keeps the first, lowest level and
				// stops cycles from looping forever.
				if (!levels.containsKey(sub))
				{
					// Members outside the data still get a level but are not listed.
					levels.put(sub, Integer.valueOf(level + 1));
					if (isHead(sub))
						todo.add(sub);
				}
			}
		}
		// members of holons whose heads are not in the data, e.g. in a cycle
		for (Iterator it = _data.iterator(); it.hasNext();)
		{
			IObject object = (IObject) it.next();
			if (!levels.containsKey(object) && (isMember(object) || isHead(object)))
				levels.put(object, Integer.valueOf(1));
		}
		return levels;
	}

	private static boolean isHead(IObject object)
	{
		HeadholonObjectFeature headFeature = (HeadholonObjectFeature) object.getObjectFeature(HeadholonObjectFeature.class);
		return headFeature != null && headFeature.isHead();
	}

	private static boolean isMember(IObject object)
	{
		SubholonObjectFeature subFeature = (SubholonObjectFeature) object.getObjectFeature(SubholonObjectFeature.class);
		return subFeature != null && subFeature.isMember();
	}

	/**
	 * Whether the object heads or is member of a holon of the filter type.
	 */
	private boolean isOfType(IObject object)
	{
		// The default type accepts every object without looking at its features.
		if (HolonType.getDefaultType().equals(_type))
			return true;
		HeadholonObjectFeature headFeature = (HeadholonObjectFeature) object.getObjectFeature(HeadholonObjectFeature.class);
		if (headFeature != null && headFeature.isHeadOfInstanceOfType(_type))
			return true;
		SubholonObjectFeature subFeature = (SubholonObjectFeature) object.getObjectFeature(SubholonObjectFeature.class);
		if (subFeature != null)
		{
			for (Iterator ids = subFeature.getHolonIds(); ids.hasNext();)
			{
				// Ids the registry does not know are skipped.
				HolonObject holon = HolonObjectRegistry.getInstance().getHolonObject((HolonId) ids.next());
				if (holon != null && _type.equals(holon.getType()))
					return true;
			}
		}
		return false;
	}

	public void addListSelectionListener(ListSelectionListener listener)
	{
		_list.addListSelectionListener(listener);
	}

	public Object getSelectedValue()
	{
		return _list.getSelectedValue();
	}

	public boolean isSelectionEmpty()
	{
		return _list.isSelectionEmpty();
	}

	public void setSelectedValue(Object value)
	{
		_list.setSelectedValue(value);
	}

	public void setEditable(boolean editable)
	{
		_list.setEditable(editable);
	}

	public void dispose()
	{
		// Disposes the list before the panel itself.
		_list.dispose();
		super.dispose();
	}
}
