/*
 * JUnit test that fills an IsomorphicHashTableWrapper with four grid positions, then checks
 * lookups both with the same instances and with freshly built equal positions, plus misses for an
 * absent position and for null. It runs either from main through the Swing test runner or via
 * suite().
 */
package de.daltalia.ki.util.hash;

import java.util.Map;

import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.swingui.TestRunner;

public final class TestIsomorphicHashTableWrapper extends TestCase
{
	/**
	 * These four positions have distinct isomorphicHashCode values: (0,0) gives 1, (0,1) gives 2,
	 * (1,0) gives 4 and (1,1) gives 5.
	 */
	private final TestPosition pos1 = new TestPosition(0,0);
	private final TestPosition pos2 = new TestPosition(0,1);
	private final TestPosition pos3 = new TestPosition(1,0);
	private final TestPosition pos4 = new TestPosition(1,1);
	
	public TestIsomorphicHashTableWrapper(String aName)
	{
		super(aName);
	}
	
	public static void main(String[] args)
	{
		TestRunner.run(TestIsomorphicHashTableWrapper.class);
	}
	
	public static TestSuite suite()
	{
		TestSuite anSuite = new TestSuite("XML");
		
		anSuite.addTest(new TestIsomorphicHashTableWrapper("testHashTable"));
		
		return anSuite;
	}
	
	public void testHashTable() throws Exception
	{
		testIsomorphicHashTable(new IsomorphicHashTableWrapper());
	}
	
	
	/**
	 * Checks that hold for any Map: lookups with the very instances used as keys, plus misses for
	 * null and for an unseen position.
	 */
	private void testHashTable(Map hashTable) throws Exception
	{
		hashTable.put(pos1, pos1);
		hashTable.put(pos2, pos2);
		hashTable.put(pos3, pos3);
		hashTable.put(pos4, pos4);
	
		assertTrue(hashTable.containsKey(pos1));
		assertTrue(hashTable.containsKey(pos2));
		assertTrue(hashTable.containsKey(pos3));
		assertTrue(hashTable.containsKey(pos4));
		
		// No null key was inserted, so both the null containsKey here and the null get below must
		// miss.
		assertTrue(!hashTable.containsKey(null));

		assertEquals(pos1, hashTable.get(pos1));
		assertEquals(pos2, hashTable.get(pos2));
		assertEquals(pos3, hashTable.get(pos3));
		assertEquals(pos4, hashTable.get(pos4));
		
		assertEquals(null, hashTable.get(new TestPosition(99,99)));
		assertEquals(null, hashTable.get(null));
	}
	
	
	/**
	 * Runs the generic checks first, then looks up new objects that are equal only by
	 * isomorphicEquals; a plain HashMap would fail these, since TestPosition keeps Object identity
	 * equality.
	 */
	private void testIsomorphicHashTable(Map hashTable) throws Exception
	{
		testHashTable(hashTable);

		assertTrue(hashTable.containsKey(new TestPosition(0,0)));
		assertTrue(hashTable.containsKey(new TestPosition(0,1)));
		assertTrue(hashTable.containsKey(new TestPosition(1,0)));
		assertTrue(hashTable.containsKey(new TestPosition(1,1)));
		
		assertTrue(!hashTable.containsKey(new TestPosition(99,99)));

		assertEquals(pos1, hashTable.get(new TestPosition(0,0)));
		assertEquals(pos2, hashTable.get(new TestPosition(0,1)));
		assertEquals(pos3, hashTable.get(new TestPosition(1,0)));
		assertEquals(pos4, hashTable.get(new TestPosition(1,1)));
	}
	
	private static class TestPosition implements IIsomorphicHashable
	{
		private final int x;
		private final int y;
		
		public TestPosition(int x, int y)
		{
			this.x = x;
			this.y = y;
		}
	
		@Override
		public boolean isomorphicEquals(IIsomorphicHashable anObject)
		{
			if (anObject instanceof TestPosition)
			{
				return (x == ((TestPosition) anObject).x) && (y == ((TestPosition) anObject).y);
			}
			else
			{
				return false;
			}
		}
		
		@Override
		public int isomorphicHashCode()
		{
			// Example: (99,99) hashes to 3*99+99+1 = 397, unlike any stored key, while (0,1) gives
			// 2 and (1,0) gives 4, so swapping coordinates changes the hash.
			return 3*x + y + 1;
		}
		
		@Override
		public String toString()
		{
			return new StringBuffer().append("[").append(x).append(" ").append(y).append("]").toString();
		}
	}
}
