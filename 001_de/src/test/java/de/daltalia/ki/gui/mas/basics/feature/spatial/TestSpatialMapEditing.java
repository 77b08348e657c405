/*
 * Builds a model with one agent class that carries a spatial info feature and one world class that
 * carries a spatial map feature. It makes a situation from an instance of that world and shows the
 * situation's map panel in a 600×600 frame. Both tests run on the event thread through
 * invokeAndWait. They drive the map with mouse events at view points computed from world
 * coordinates, and they find toolbar buttons by the start of their tool tip. Each edit is checked
 * in two places: the spatial infos of the map model, counted by count, and the start object list
 * of the situation.
 */
package de.daltalia.ki.gui.mas.basics.feature.spatial;

import de.daltalia.ki.gui.mas.entity.object.ObjectGroupObjectSettingPanel;
import de.daltalia.ki.gui.mas.model.DeclarationPanelAndActionFactory;
import de.daltalia.ki.gui.mas.model.GUISeSAmDeclaration;
import de.daltalia.ki.mas.basics.feature.spatial.ISpatialInfo;
import de.daltalia.ki.mas.basics.feature.spatial.ISpatialMapObjectFeature;
import de.daltalia.ki.mas.basics.feature.spatial.SpatialInfoFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.spatial.SpatialInfoObjectFeatureHelper;
import de.daltalia.ki.mas.basics.feature.spatial.SpatialMapFeatureClassDeclaration;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.entity.object.IObjectInstanceDeclaration;
import de.daltalia.ki.mas.entity.object.ObjectInstanceDeclarationList;
import de.daltalia.ki.mas.entity.object.world.IWorldInstanceDeclaration;
import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclaration;
import de.daltalia.ki.mas.model.ISeSAmDeclaration;
import de.daltalia.ki.mas.model.ISeSAmModelDeclaration;
import de.daltalia.ki.mas.model.SeSAmDeclarationFactory;
import de.daltalia.ki.mas.sim.situation.ISituationDeclaration;
import de.daltalia.ki.mas.sim.situation.SituationDeclarationFactory;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.util.Iterator;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import junit.framework.TestCase;

/**
 * Places, moves and removes an ant on the map of a situation through the toolbar and the mouse,
 * and undoes and redoes each step; each change is a change of the situation's start objects.
 */
public class TestSpatialMapEditing extends TestCase {

	private JFrame _frame;

	private SituationSpatialMapPanel _panel;

	/**
	 * The start object list of the situation, which each map edit is expected to change together
	 * with the map.
	 */
	private ObjectInstanceDeclarationList _startObjects;

	/**
	 * The agent class with the spatial info feature, which the second test places on the map.
	 */
	private IObjectClassDeclaration _ant;

	protected void setUp() throws Exception {
		final ISeSAmDeclaration seSAmDeclaration = SeSAmDeclarationFactory.createSeSAmDeclaration();
		final ISeSAmModelDeclaration model = seSAmDeclaration.getSeSAmModelDeclaration();
		// Returns the first agent class, creating one when the list is empty, as it is in a new
		// declaration.
		_ant = (IObjectClassDeclaration) model.getAgentClassDeclarationListAndFactory().getFirstDeclarationOrCreateNewIfEmpty();
		_ant.getObjectFeatureClassDeclarationList().add(SpatialInfoFeatureClassDeclaration.getInstance().createObjectFeatureClassDeclaration(_ant));
		final IObjectClassDeclaration meadow = model.getWorldClassDeclarationListAndFactory().createWorldClassDeclaration();
		model.getWorldClassDeclarationListAndFactory().getDeclarationList().add(meadow);
		meadow.getObjectFeatureClassDeclarationList().add(SpatialMapFeatureClassDeclaration.getInstance().createObjectFeatureClassDeclaration(meadow));
		// The situation is built around an instance of the world class, and that instance's object
		// list serves as the start objects.
		final ISituationDeclaration situation = SituationDeclarationFactory.createSituationDeclaration((IWorldInstanceDeclaration) meadow.createObjectInstanceDeclaration());
		_startObjects = situation.getWorldInstanceDeclaration().getObjectInstanceDeclarationList();
		final GUISeSAmDeclaration guiSeSAmDeclaration = new GUISeSAmDeclaration(seSAmDeclaration, null);
		// the panel the Properties action of a situation opens
		SwingUtilities.invokeAndWait(new Runnable() {
			// Swing components are built and shown on the event thread; invokeAndWait lets setUp
			// return only after the frame is visible.
			public void run() {
				// The factory chooses the panel for the situation; the cast expects a
				// SituationSpatialMapPanel.
				_panel = (SituationSpatialMapPanel) new DeclarationPanelAndActionFactory(guiSeSAmDeclaration)
						.getDeclarationPanelFactory(null, situation).createDeclarationPanel(situation);
				_panel.setGUISeSAmDeclaration(guiSeSAmDeclaration);
				_panel.setDeclaration(situation);
				_frame = new JFrame();
				_frame.getContentPane().add(_panel);
				_frame.setSize(600, 600);
				_frame.setVisible(true);
				// Lays out the components before any test sends events to the map.
				_frame.validate();
			}
		});
	}

	/**
	 * Disposes the panel and then its frame, also on the event thread.
	 */
	protected void tearDown() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				_panel.dispose();
				_frame.dispose();
			}
		});
	}

	/**
	 * Takes one agent through add, move and remove, pressing Undo and then Redo after each step;
	 * undo and redo are checked on the same ISpatialInfo object, placed, throughout.
	 */
	public void testPlaceMoveRemoveWithUndoRedo() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				final JSpatialMapPanel map = _panel.getMapPanel().getJSpatialMapPanel();
				// toViewPoint turns world coordinates into panel pixels, which press truncates to
				// ints, so positions are checked with a tolerance of 0.5.
				final Point2D at = map.toViewPoint(30., 40.);
				final Point2D to = map.toViewPoint(70., 20.);

				// Selects the tool first; the next press on the map applies it.
				button("Add Agent").doClick();
				press(map, at);
				assertEquals(1, count());
				// Takes the first spatial info of the map model, which is the only one.
				final ISpatialInfo placed = (ISpatialInfo) _panel.getMapPanel().getSpatialMapModel().getSpatialInfos().next();
				assertEquals(30., placed.getPosition().getX(), 0.5);
				assertEquals(1, _startObjects.size());
				button("Undo").doClick();
				assertEquals(0, count());
				assertEquals(0, _startObjects.size());
				button("Redo").doClick();
				assertEquals(1, count());
				// After redo, the start object has its own spatial info, read through the helper
				// and checked apart from placed.
				final ISpatialInfo start = SpatialInfoObjectFeatureHelper.getSpatialInfo((IObjectInstanceDeclaration) _startObjects.get(0));
				assertEquals(30., start.getPosition().getX(), 0.5);

				button("Move Agent").doClick();
				press(map, at);
				// Dragging to the target with button 1 held and then releasing there completes the
				// move; the release carries no modifiers because no button is held any more.
				map.dispatchEvent(new MouseEvent(map, MouseEvent.MOUSE_DRAGGED, 0, InputEvent.BUTTON1_DOWN_MASK, (int) to.getX(), (int) to.getY(), 0, false));
				map.dispatchEvent(new MouseEvent(map, MouseEvent.MOUSE_RELEASED, 0, 0, (int) to.getX(), (int) to.getY(), 1, false));
				assertEquals(70., placed.getPosition().getX(), 0.5);
				// The move also selects the agent, so the info panel now shows its spatial info.
				assertEquals(placed, _panel.getSpatialInfoPanel().getSpatialInfo());
				assertEquals(70., start.getPosition().getX(), 0.5);
				button("Undo").doClick();
				assertEquals(30., placed.getPosition().getX(), 0.5);
				assertEquals(30., start.getPosition().getX(), 0.5);
				button("Redo").doClick();
				assertEquals(70., placed.getPosition().getX(), 0.5);

				// Removing the agent kills its object and takes it out of the start objects; after
				// undo the same object is alive again.
				button("Remove Agent").doClick();
				press(map, to);
				assertEquals(0, count());
				assertTrue(placed.getObject().isDead());
				assertEquals(0, _startObjects.size());
				button("Undo").doClick();
				assertEquals(1, count());
				assertFalse(placed.getObject().isDead());
				assertEquals(1, _startObjects.size());
				button("Redo").doClick();
				assertEquals(0, count());
				assertEquals(0, _startObjects.size());
			}
		});
	}

	/**
	 * Selecting an object on the map of a running world shows it in the object settings beside the
	 * map.
	 */
	public void testSelectedObjectShownBesideMap() throws Exception {
		// Replaces the situation panel in the frame with a map panel that has object settings
		// beside it, bound to the world's map feature.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				final ISpatialMapObjectFeature mapFeature = (ISpatialMapObjectFeature) _panel.getSituation().getWorld().getObjectFeature(ISpatialMapObjectFeature.class);
				final IObject ant;
				try {
					// Places a new instance of the agent class at (50, 50) and returns it; the
					// checked exception is rethrown unchecked because run cannot throw.
					ant = mapFeature.getSpatialMapModel().addObject(_ant, 50., 50.);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
				final JSpatialMapPanelWithSelectedIObjects selectedPanel = new JSpatialMapPanelWithSelectedIObjects();
				selectedPanel.setGUISeSAmDeclaration(_panel.getGUISeSAmDeclaration());
				selectedPanel.setObjectFeature(mapFeature);
				_frame.getContentPane().removeAll();
				_frame.getContentPane().add(selectedPanel);
				_frame.validate();
				// Both parts are found by type anywhere in the component tree of the panel.
				final ObjectGroupObjectSettingPanel settingPanel = (ObjectGroupObjectSettingPanel) find(selectedPanel, ObjectGroupObjectSettingPanel.class);
				// Nothing is selected before the press.
				assertNull(settingPanel.getSelectedObject());
				final JSpatialMapPanel map = (JSpatialMapPanel) find(selectedPanel, JSpatialMapPanel.class);
				press(map, map.toViewPoint(50., 50.));
				assertSame(ant, settingPanel.getSelectedObject());
				// Disposes this panel here; tearDown still disposes the situation panel that was
				// taken out of the frame.
				selectedPanel.dispose();
			}
		});
	}

	/**
	 * Depth-first search in component order that returns the first component of the class, or null
	 * when there is none.
	 */
	private static Component find(Container container, Class componentClass) {
		for (int i = 0; i < container.getComponentCount(); i++) {
			final Component component = container.getComponent(i);
			if (componentClass.isInstance(component)) {
				return component;
			}
			if (component instanceof Container && find((Container) component, componentClass) != null) {
				return find((Container) component, componentClass);
			}
		}
		return null;
	}

	/**
	 * A single left-button press with click count 1 at the truncated pixel position, sent straight
	 * to the component rather than through the event queue.
	 */
	private static void press(Component map, Point2D at) {
		map.dispatchEvent(new MouseEvent(map, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, (int) at.getX(), (int) at.getY(), 1, false));
	}

	/**
	 * Counts by walking the iterator, because the map model only hands out an iterator of its
	 * spatial infos.
	 */
	private int count() {
		int count = 0;
		for (Iterator it = _panel.getMapPanel().getSpatialMapModel().getSpatialInfos(); it.hasNext(); it.next()) {
			count++;
		}
		return count;
	}

	/**
	 * @return the toolbar button whose tool tip starts with the text
	 */
	private AbstractButton button(String toolTip) {
		final AbstractButton button = find(_panel.getMapPanel(), toolTip);
		// When no button matches, fails with the tool tip text as the message.
		assertNotNull(toolTip, button);
		return button;
	}

	/**
	 * Depth-first search that returns the first button whose tool tip starts with the given text;
	 * buttons without a tool tip are skipped, and null is returned when none matches.
	 */
	private static AbstractButton find(Container container, String toolTip) {
		for (int i = 0; i < container.getComponentCount(); i++) {
			final Component component = container.getComponent(i);
			if (component instanceof AbstractButton && ((AbstractButton) component).getToolTipText() != null
					&& ((AbstractButton) component).getToolTipText().startsWith(toolTip)) {
				return (AbstractButton) component;
			}
			if (component instanceof Container) {
				final AbstractButton button = find((Container) component, toolTip);
				if (button != null) {
					return button;
				}
			}
		}
		return null;
	}
}
