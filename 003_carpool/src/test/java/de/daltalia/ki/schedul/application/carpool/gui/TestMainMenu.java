/*
 * Drives the main window's menu by clicking its items and checks the effects. Saving teacher data
 * must go to the data path and not the plan path. A rebuilt menu must leave one row per added
 * teacher, and the passenger toggle must survive a rebuild.
 */
package de.daltalia.ki.schedul.application.carpool.gui;

import de.daltalia.ki.schedul.application.carpool.basics.Drive;
import de.daltalia.ki.schedul.application.carpool.basics.Teacher;

import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.util.LinkedList;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import junit.framework.TestCase;

/**
 * Menu commands of the main window.
 */
public class TestMainMenu extends TestCase {

	private GuiCarPool _gcp;

	protected void setUp() {
		_gcp = new GuiCarPool();
	}

	/**
	 * Static flags that the tests change are put back, so later tests start from the defaults.
	 */
	protected void tearDown() {
		MainMenu.dataLoaded = false;
		Drive.showPassengers = true;
		_gcp.dispose();
	}

	/**
	 * Searches every menu of the bar for the first item with exactly this text, skipping null
	 * entries; if none matches, the test fails with the text as its message.
	 */
	private JMenuItem item(String text) {
		JMenuBar bar = (JMenuBar) ((Component) _gcp.mn.getComponent(0));
		for (int m = 0; m < bar.getMenuCount(); m++) {
			JMenu menu = bar.getMenu(m);
			for (int i = 0; i < menu.getItemCount(); i++)
				if (menu.getItem(i) != null && text.equals(menu.getItem(i).getText()))
					return menu.getItem(i);
		}
		fail(text);
		return null;
	}

	private static String read(File file) throws Exception {
		FileInputStream in = new FileInputStream(file);
		byte[] bytes = new byte[(int) file.length()];
		in.read(bytes);
		in.close();
		return new String(bytes, "UTF-8");
	}

	public void testSaveDataWritesTheTeacherDataFileAndNotThePlan() throws Exception {
		File data = File.createTempFile("lehrer", ".xml");
		File plan = File.createTempFile("plan", ".xml");
		try {
			_gcp.teacherList = new LinkedList();
			_gcp.teacherList.add(new Teacher("AB", "Abel", "Anna"));
			// Set before paintNewMenu so that the menu is rebuilt in the loaded-data state.
			MainMenu.dataLoaded = true;
			_gcp.paintNewMenu();
			// the teacher data came from one file, the plan was opened from another
			_gcp.dataPath = data.getPath();
			_gcp.lastPath = plan.getPath();
			item("Daten speichern").doClick();

			assertTrue(read(data).indexOf("mnemonic=\"AB\"") >= 0);
			// createTempFile leaves the plan file empty, so a zero length means nothing was
			// written to it.
			assertEquals(0, plan.length());
		} finally {
			data.delete();
			plan.delete();
		}
	}

	public void testTeacherIsListedOnceAfterTheMenuIsRebuilt() {
		_gcp.repaintMenu();
		_gcp.fireTeacherAdded(new Teacher("AB", "Abel", "Anna"));
		// Expects one row, not one per menu build, after the menu has been rebuilt once.
		assertEquals(1, ((GuiTeacherInfo) _gcp.tabbedPane.getComponentAt(0)).table.getRowCount());
	}

	public void testHiddenPassengersStayUncheckedWhenTheMenuIsRebuilt() {
		item("Mitfahrer anzeigen").doClick();
		assertFalse(Drive.showPassengers);
		_gcp.repaintMenu();
		assertFalse(item("Mitfahrer anzeigen").isSelected());
	}
}
