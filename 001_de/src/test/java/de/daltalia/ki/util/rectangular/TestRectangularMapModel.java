/*
 * JUnit 3 tests that run one shared scenario of adding, reading, counting, moving and removing
 * objects, first against a full DefaultRectangularMapModel and then against
 * PartRectangularMapModel windows over one. The suite names both test methods explicitly, and main
 * runs them in the Swing runner. The window cases check the size arithmetic of the start setters
 * before handing the window to the shared scenario.
 */
package de.daltalia.ki.util.rectangular;

import de.daltalia.ki.util.Position2D;
import de.daltalia.ki.util.collection.CollectionsHelper;

import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.swingui.TestRunner;

/**
 * Test Spielfeld interface.
 */
public final class TestRectangularMapModel extends TestCase {
	/**
	 * Creates the test case with the given name.
	 * @param name name of the test method
	 */
	public TestRectangularMapModel(String name) {
		super(name);
	}
	
	/**
	 * Counts a cell two ways, through getObjectCount and by walking getObjectsAt, so both paths
	 * must agree.
	 */
	private void checkCount(IRectangularMapModel rect, int col, int row, int count){
		assertEquals("Check ObjectCount", count, rect.getObjectCount(col, row));
		assertEquals("Check ObjectCount (via Iterator)", count, CollectionsHelper.size(rect.getObjectsAt(col, row)));
	}
	
	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */	
	public static void main(java.lang.String[] args) {
		TestRunner.run(TestRectangularMapModel.class);
	}
	
	/**
	 * suite factory method.
	 * @return junit.framework.TestSuite
	 */
	public static TestSuite suite() {
		final TestSuite suite = new TestSuite("RectangularMapModel");
		suite.addTest(new TestRectangularMapModel("testDefaultRectangularMapModel"));
		suite.addTest(new TestRectangularMapModel("testPartRectangularMapModel"));
		return suite;
	}

	/**
	 * Test Spielfeld implementation
	 */
	public void testDefaultRectangularMapModel() {	
		DefaultRectangularMapModel map = new DefaultRectangularMapModel(3, 4);
		assertEquals("ColsCount", 3, map.getColsCount());
		assertEquals("RowsCount", 4, map.getRowsCount());
		testRectangularMapModel(map);
	}

	/**
	 * Test PartSpielfeld implementation
	 */
	public void testPartRectangularMapModel() {	
		// A 4x5 delegate with offsets up to 1 leaves a window of at least 3 columns and 4 rows,
		// just enough for the cell 2/3 that the shared scenario fills.
		testPartRectangularMapModel(new DefaultRectangularMapModel(4, 5), 0, 0);
		testPartRectangularMapModel(new DefaultRectangularMapModel(4, 5), 0, 1);
		testPartRectangularMapModel(new DefaultRectangularMapModel(4, 5), 1, 0);
		testPartRectangularMapModel(new DefaultRectangularMapModel(4, 5), 1, 1);
		// a window made without a delegate gets it afterwards
		PartRectangularMapModel map = new PartRectangularMapModel();
		map.setDelegate(new DefaultRectangularMapModel(4, 5));
		// setDelegate resets the bounds to the full delegate, so all 4 columns are visible.
		assertEquals("ColsCount", 4, map.getColsCount());
		testRectangularMapModel(map);
	}
	
	private void testPartRectangularMapModel(IRectangularMapModel delegate, int startCol, int startRow) {	
		PartRectangularMapModel map = new PartRectangularMapModel(delegate);
		assertEquals("ColsCount", delegate.getColsCount(), map.getColsCount());
		assertEquals("RowsCount", delegate.getRowsCount(), map.getRowsCount());
		// Moving only the start shrinks the window from the left and top while the end stays at
		// the delegate's last cell; e.g. 4 columns and startCol 1 leave 3.
		map.setStartCol(startCol);
		map.setStartRow(startRow);
		assertEquals("ColsCount", delegate.getColsCount() - startCol, map.getColsCount());
		assertEquals("RowsCount", delegate.getRowsCount() - startRow, map.getRowsCount());
		testRectangularMapModel(map);
	}
	
	private void testRectangularMapModel(IRectangularMapModel model) {	
		final Position2D pos1 = new Position2D(0.0, 0.0);
		final Position2D pos2 = new Position2D(0.0, 0.0);
		final Position2D pos3 = new Position2D(2.0, 3.0);
		// pos1 and pos2 share cell 0/0, so that cell holds two objects at indices 0 and 1, while
		// the rectangle from 1/1 to 2/2 holds none of the three.
		model.addObject(0, 0, pos1);
		model.addObject(0, 0, pos2);
		model.addObject(2, 3, pos3);
		assertTrue("All objects", CollectionsHelper.isSetEqual(CollectionsHelper.createIterator(pos1, pos2, pos3), model.getAllObjects()));
		assertTrue("Part of all objects", CollectionsHelper.isEmpty(model.getAllObjects(1, 1, 2, 2)));
		assertEquals("Object on place", pos1, model.getObjectAt(0, 0, 0));
		assertEquals("Object on place", pos2, model.getObjectAt(0, 0, 1));
		assertEquals("Object on place", pos3, model.getObjectAt(2, 3, 0));
		// Every cell of the model is visited, so each cell other than 0/0 and 2/3 must report
		// zero.
		for(int col = 0; col < model.getColsCount(); col++)
			for(int row = 0; row < model.getRowsCount(); row++){
				if (col == 0 && row == 0)
					checkCount(model, 0, 0, 2);
				else if (col == 2 && row == 3)
					checkCount(model, 2, 3, 1);
				else
					checkCount(model, col, row, 0);
			}	
		// Moving pos2 leaves pos1 alone at 0/0 and puts pos2 at index 0 of 1/1.
		model.changePosition(0, 0, 1, 1, pos2);
		assertEquals("Object on place", pos2, model.getObjectAt(1, 1, 0));
		checkCount(model, 0, 0, 1);
		checkCount(model, 1, 1, 1);
		model.removeObject(1, 1, pos2);
		checkCount(model, 1, 1, 0);
		// Only adjustable models get here, so PartRectangularMapModel skips this part. Shrinking
		// to 1x1 keeps pos1 at 0/0, and after growing back the test expects 2/3 to be empty, i.e.
		// pos3 is gone once its cell fell outside.
		if (model.isAdjustable()){
			int oldColsCount = model.getColsCount();
			int oldRowsCount = model.getRowsCount();
			model.setColsCount(1);
			model.setRowsCount(1);
			assertEquals("ColsCount", 1, model.getColsCount());
			assertEquals("RowsCount", 1, model.getRowsCount());
			checkCount(model, 0, 0, 1);
			model.setColsCount(oldColsCount);
			model.setRowsCount(oldRowsCount);
			assertEquals("ColsCount", oldColsCount, model.getColsCount());
			assertEquals("RowsCount", oldRowsCount, model.getRowsCount());
			checkCount(model, 0, 0, 1);
			checkCount(model, 1, 1, 0);
			checkCount(model, 2, 3, 0);		
		}
	}    
}
