package de.daltalia.ki.mas.entity.object.world;

import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.entity.objectclass.agentclass.ActivityAgentClassDeclarationFactory;
import de.daltalia.ki.mas.entity.objectclass.agentclass.IActivityAgentClassDeclaration;
import de.daltalia.ki.mas.entity.objectclass.worldclass.ActivityWorldClassDeclarationFactory;
import de.daltalia.ki.mas.sim.simulation.SimulationFunctionArgs;
import de.daltalia.ki.util.collection.CollectionsHelper;

import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;

/**
 * A world with two start agents: the listeners hear of added and removed objects, and the object
 * counts agree with the object iterators for every filter, during a step and after it.
 */
public final class TestActivityWorld extends TestCase
{
	private final List _added = new ArrayList();

	private final List _removed = new ArrayList();

	private final WorldListener _worldListener = new WorldListener()
	{
		public void addedObject(WorldEvent e)
		{
			_added.add(e.getObject());
		}

		public void removedObject(WorldEvent e)
		{
			_removed.add(e.getObject());
		}
	};

	/**
	 * Filter i uses bit 0 for includingAdded and bit 1 for excludingRemoved, in the order (false,
	 * false), (true, false), (false, true), (true, true). Each count must equal the number of
	 * objects the iterator yields.
	 */
	private void assertCounts(IWorld world, int current, int withAdded, int withoutRemoved, int withAddedWithoutRemoved)
	{
		final int[] expected = {current, withAdded, withoutRemoved, withAddedWithoutRemoved};
		for (int i = 0; i < 4; i++)
		{
			final boolean includingAdded = (i & 1) != 0;
			final boolean excludingRemoved = (i & 2) != 0;
			final String filter = "(" + includingAdded + ", " + excludingRemoved + ")";
			assertEquals(filter, expected[i], world.getObjectCount(includingAdded, excludingRemoved));
			assertEquals(filter, expected[i], CollectionsHelper.size(world.getAllObjects(includingAdded, excludingRemoved)));
		}
	}

	public void testAddRemoveObjects() throws Exception
	{
		final IActivityAgentClassDeclaration agentClassDeclaration = ActivityAgentClassDeclarationFactory.createActivityAgentClassDeclaration();
		final IWorldInstanceDeclaration worldInstanceDeclaration = ActivityWorldClassDeclarationFactory.createActivityWorldClassDeclaration().createWorldInstanceDeclaration();
		worldInstanceDeclaration.getObjectInstanceDeclarationList().add(agentClassDeclaration.createObjectInstanceDeclaration());
		worldInstanceDeclaration.getObjectInstanceDeclarationList().add(agentClassDeclaration.createObjectInstanceDeclaration());

		final SimulationFunctionArgs args = new SimulationFunctionArgs(null);
		final IWorld world = (IWorld) worldInstanceDeclaration.createObject(args);
		world.initialize(args);
		// The args must name the world before reset and before the objects are added in the
		// simulation.
		args.setWorld(world);
		args.setObject(world);
		// The listener is added before reset, so the two start objects are reported as added.
		world.addWorldListener(_worldListener);
		world.reset(args);

		// the start objects are added and told
		assertEquals(2, _added.size());
		assertCounts(world, 2, 2, 2, 2);

		// during a step: one new object, one start object removed
		final IObject newObject = agentClassDeclaration.createObjectInstanceDeclaration().createObject(args);
		newObject.initialize(args);
		world.addObjectInSimulation(newObject, args);
		// The first reported start object is the one removed.
		final IObject removedObject = (IObject) _added.get(0);
		world.removeObjectInSimulation(removedObject, args);
		assertEquals(3, _added.size());
		assertSame(newObject, _added.get(2));
		assertEquals(1, _removed.size());
		assertSame(removedObject, _removed.get(0));
		assertTrue(removedObject.isDead());
		// Within the step: 2 current objects, 3 with the added one, 1 without the removed one, and
		// 2 with both applied.
		assertCounts(world, 2, 3, 1, 2);

		// the next step holds the new object and no longer the removed one
		world.update(args);
		assertCounts(world, 2, 2, 2, 2);
		assertTrue(CollectionsHelper.contains(world.getAllObjects(false, false), newObject));
		assertFalse(CollectionsHelper.contains(world.getAllObjects(false, false), removedObject));

		// a removed world does not tell its listeners
		world.remove();
		assertEquals(1, _removed.size());
		assertCounts(world, 0, 0, 0, 0);
	}
}
