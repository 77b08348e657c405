/*
 * Runs the holons example model to its end, then builds a holon of the first holon type with the
 * object that has the headholon feature as head and every object with the subholon feature cast
 * into one role. The member side is recorded too: each worker's subholon feature gets the head and
 * role under the holon's id, so head and members agree. The tests then remove a member through the
 * model function, check that copies change apart from their sources, open the holarchy browser,
 * and capture the debug menu's printout. Holon state lives in the factory singleton, so tearDown
 * clears it after each test.
 */
package de.daltalia.ki.mas.holon.feature;

import de.daltalia.ki.gui.mas.model.GUISeSAmDeclaration;
import de.daltalia.ki.mas.application.SeSAmSimulationRunner;
import de.daltalia.ki.mas.basics.function.AbstractFunction;
import de.daltalia.ki.mas.basics.function.FunctionList;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.entity.object.world.IWorld;
import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclaration;
import de.daltalia.ki.mas.holon.feature.head.function.FunctionDeclarationRemoveAgentForRoleInHolon;
import de.daltalia.ki.mas.holon.feature.head.function.HolonObjectFactory;
import de.daltalia.ki.mas.holon.feature.types.HolonId;
import de.daltalia.ki.mas.holon.feature.types.HolonObject;
import de.daltalia.ki.mas.holon.feature.types.HolonType;
import de.daltalia.ki.mas.holon.feature.types.Role;
import de.daltalia.ki.mas.sim.experiment.IExperiment;
import de.daltalia.ki.mas.sim.simulation.SimulationFunctionArgs;
import de.daltalia.ki.mas.xml.XMLIniReader;
import de.daltalia.ki.util.collection.CollectionsHelper;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import junit.framework.TestCase;

/**
 * The holarchy browser and the debug menu show the holons of a run of the example model, in which
 * the boss heads a Team holon with the two workers as members.
 */
public class TestHolarchyBrowser extends TestCase {

	private SeSAmSimulationRunner _runner;

	private IExperiment _experiment;

	private IWorld _world;

	private IObject _boss;

	/**
	 * Kept in the order the world's object iterator yields them; the tests rely on at least two
	 * entries, reaching index 0 and 1.
	 */
	private final List _workers = new ArrayList();

	private JFrame _frame;

	protected void setUp() throws Exception {
		new XMLIniReader(getClass().getClassLoader()).parseIniReader(new InputStreamReader(getClass().getResourceAsStream("/plugin.ini"), "UTF-8"), "plugin.ini");
		_runner = new SeSAmSimulationRunner();
		_runner.loadModelFile(new File("examples/holons.xml"));
		_experiment = _runner.simulate();
		// Polls every 20 ms for up to 120000 ms, which is two minutes; if the run is still going
		// then, setUp carries on with the current situation instead of failing.
		long deadline = System.currentTimeMillis() + 120000;
		while (!_experiment.isFinished() && System.currentTimeMillis() < deadline)
			Thread.sleep(20);
		_world = _experiment.getCurrentSimulation().getSituation().getWorld();
		for (Iterator it = _world.getAllObjects(true, true); it.hasNext();) {
			IObject object = (IObject) it.next();
			// An object with both features counts only as the boss, and if several objects have
			// the head feature, the last one seen wins.
			if (object.getObjectFeature(HeadholonObjectFeature.class) != null)
				_boss = object;
			else if (object.getObjectFeature(SubholonObjectFeature.class) != null)
				_workers.add(object);
		}
		// The first type the factory's iterator yields; with no types, next() throws and every
		// test errors in setUp.
		HolonType team = (HolonType) HolonObjectFactory.getInstance().getHolonTypes().next();
		HolonObject holon = HolonObjectFactory.getInstance().createHolonObjectOfTypeProvidingHead(team, _boss);
		((HeadholonObjectFeature) _boss.getObjectFeature(HeadholonObjectFeature.class)).addHolonObject(holon);
		// The tests always pick the second role in the order getRoles yields, so the same role is
		// found again later.
		Role worker = (Role) CollectionsHelper.asArrayList(holon.getRoles()).get(1);
		for (Iterator it = _workers.iterator(); it.hasNext();) {
			IObject member = (IObject) it.next();
			holon.castAgentForRole(member, worker);
			SubholonObjectFeature feature = (SubholonObjectFeature) member.getObjectFeature(SubholonObjectFeature.class);
			feature.setHead(holon.getId(), _boss);
			feature.setRole(holon.getId(), worker);
		}
	}

	/**
	 * The frame is disposed on the event dispatch thread, where it was made.
	 */
	protected void tearDown() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				if (_frame != null)
					_frame.dispose();
			}
		});
		// Without this, holons and types made here would survive into the next test through the
		// singleton.
		HolonObjectFactory.getInstance().clear();
	}

	/**
	 * The head removes a worker for its role in the holon with RemoveAgentForRoleInHolon(agent, role, holonId).
	 */
	public void testRemoveAgentForRoleInHolon() throws Exception {
		HeadholonObjectFeature head = (HeadholonObjectFeature) _boss.getObjectFeature(HeadholonObjectFeature.class);
		HolonId id = (HolonId) head.getHolonIds().next();
		Role worker = (Role) CollectionsHelper.asArrayList(head.getHolonObject(id).getRoles()).get(1);
		// The three constant functions stand for the arguments agent, role and holon id, in that
		// order.
		IFunction remove = new FunctionDeclarationRemoveAgentForRoleInHolon().createFunction(null,
				new FunctionList(constant(_workers.get(0)), constant(worker), constant(id)));
		SimulationFunctionArgs args = new SimulationFunctionArgs(_world);
		// The boss is set as the acting object, so the removal runs as the head's own action.
		args.setObject(_boss);
		remove.execute(args);
		// After removing the first worker, only the second should still hold the role.
		assertEquals(CollectionsHelper.createList(_workers.get(1)), CollectionsHelper.asArrayList(head.getHolonObject(id).getAgentsWithRole(worker)));
	}

	/**
	 * A holon made from its type's template, and a copied headholon declaration, change apart from
	 * what they were copied from.
	 */
	public void testCopiesChangeApartFromTheOriginal() {
		HeadholonObjectFeature head = (HeadholonObjectFeature) _boss.getObjectFeature(HeadholonObjectFeature.class);
		HolonObject holon = head.getHolonObject((HolonId) head.getHolonIds().next());
		Role worker = (Role) CollectionsHelper.asArrayList(holon.getRoles()).get(1);
		int required = holon.getRequiredNumberOfAgentsInRole(worker).getValue();
		// The new holon comes from the same type, so its role count starts from the same template;
		// raising it to required + 1, say from 2 to 3, must leave the first holon at 2.
		HolonObject other = HolonObjectFactory.getInstance().createHolonObjectOfTypeProvidingHead(holon.getType(), _boss);
		other.getRequiredNumberOfAgentsInRole(worker).setValue(required + 1);
		assertEquals(required, holon.getRequiredNumberOfAgentsInRole(worker).getValue());

		IObjectClassDeclaration bossClass = _boss.getObjectInstanceDeclaration().getObjectClassDeclaration();
		HeadholonObjectFeatureClassDeclaration declaration = new HeadholonObjectFeatureClassDeclaration(bossClass);
		// Asking for the list creates an empty entry for the type, so the copy has an entry to
		// duplicate; without it the test would pass even if lists were shared.
		declaration.getAbstractionLevelDeclarationListForType(holon.getType());
		HeadholonObjectFeatureClassDeclaration copy = (HeadholonObjectFeatureClassDeclaration) declaration.copy(new HashMap());
		copy.getAbstractionLevelDeclarationListForType(holon.getType()).add(
				bossClass.getBodyClassDeclaration().getBodyVariableClassDeclarationListAndFactory().createDeclaration());
		// The copy's list gained one declaration, so the original's list must still be empty.
		assertTrue(declaration.getAbstractionLevelDeclarationListForType(holon.getType()).isEmpty());
	}

	private static IFunction constant(final Object value) {
		// Ignores its arguments and always returns the captured value.
		return new AbstractFunction() {
			public Object execute(IExecuteFunctionArgs executeFunctionArgs) {
				return value;
			}
		};
	}

	/**
	 * Depth-first over the component tree; returns the first button whose text equals the given
	 * text, or null. The text must not be null, because text.equals is called on it.
	 */
	private static AbstractButton findButton(Container container, String text) {
		Component[] components = container.getComponents();
		for (int i = 0; i < components.length; i++) {
			if (components[i] instanceof AbstractButton && text.equals(((AbstractButton) components[i]).getText()))
				return (AbstractButton) components[i];
			if (components[i] instanceof Container) {
				AbstractButton found = findButton((Container) components[i], text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	public void testBrowserShowsMemberWithItsHead() throws Exception {
		// The one-element array lets the runnable hand the panel back out of the event dispatch
		// thread.
		final HolarchyBrowserPanel[] browser = new HolarchyBrowserPanel[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				browser[0] = new HolarchyBrowserPanel(_world.getObjectFeature(HolonAdminObjectFeature.class));
				// before the graph is laid out
				browser[0].refresh();
				_frame = new JFrame("Holarchy Browser");
				_frame.setContentPane(browser[0]);
				_frame.setSize(900, 650);
				_frame.setVisible(true);
				_frame.validate();
				// Refreshed again once the frame is shown and validated, so the panel now has a
				// size.
				browser[0].refresh();
				// the members are one level below the head
				browser[0].getHolonsList().useLevelForFilter(Integer.valueOf(1));
				browser[0].getHolonsList().refresh();
				browser[0].getHolonsList().setSelectedValue(_boss);
				// At level 1 the boss is filtered out, so selecting it leaves nothing selected.
				assertNull(browser[0].getHolonsList().getSelectedValue());
				browser[0].getHolonsList().setSelectedValue(_workers.get(0));
			}
		});
		assertSame(_workers.get(0), browser[0].getHolonsList().getSelectedValue());
		// The head appears in the panel as a button labeled with its name.
		assertNotNull(findButton(browser[0], _boss.getName()));
	}

	public void testDebugMenuPrintsHolonState() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		// Output is captured with autoflush on; finally restores the old stream even when doit
		// throws.
		System.setOut(new PrintStream(out, true));
		try {
			new HolonDebugMenuPlugin(new GUISeSAmDeclaration(_runner.getSeSAmDeclaration(), null)).doit();
		} finally {
			System.setOut(old);
		}
		String printed = out.toString();
		IObject member = (IObject) _workers.get(0);
		// The whole printout serves as the failure message, so a failing run shows what was
		// printed.
		assertTrue(printed, printed.indexOf(member.getName() + " is member: true") >= 0);
		assertTrue(printed, printed.indexOf("Role: Worker with head " + _boss.getName()) >= 0);
		assertTrue(printed, printed.indexOf(_boss.getName() + " is member: false") >= 0);
	}
}
