/*
 * Tests SchedulePanel over a DefaultTimeTable. The panel offers the weeks holding appointments in
 * a combo box within its head panel and shows one week at a time in a WeekSchedulePanel. Choosing
 * another week, or adding an appointment to the time table, replaces that week panel, which is
 * detected by identity. updateWeeks returns the weeks found, and a Sunday afternoon end must not
 * count as a further week.
 */
package de.daltalia.ki.gui.util.timetable;

import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import junit.framework.TestCase;

public class TestSchedulePanel extends TestCase {

	private static JComboBox findComboBox(SchedulePanel panel) {
		// The head panel is the panel's first component; its second child is the combo box and its
		// first the description label.
		final JPanel head = (JPanel) panel.getComponent(0);
		return (JComboBox) head.getComponent(1);
	}

	private static JLabel findDescriptionLabel(SchedulePanel panel) {
		return (JLabel) ((JPanel) panel.getComponent(0)).getComponent(0);
	}

	/**
	 * The weeks of the appointments are offered in the combo box; choosing one shows that week,
	 * and a new appointment rebuilds the shown week.
	 */
	public void testWeekSelectionAndTimetableChange() {
		final DefaultTimeTable timeTable = new DefaultTimeTable();
		timeTable.addAppointment(new SimpleAppointment(new GregorianCalendar(2004, Calendar.MAY, 10, 8, 0, 0), new GregorianCalendar(2004, Calendar.MAY, 10, 8, 15, 0), "Eins"));
		// The first appointment is on Monday 10 May, the second runs from Sunday 9 May to Tuesday
		// 11 May, so together they touch two weeks.
		timeTable.addAppointment(new SimpleAppointment(new GregorianCalendar(2004, Calendar.MAY, 9, 9, 30, 0), new GregorianCalendar(2004, Calendar.MAY, 11, 10, 30, 0), "Zwei"));
		final SchedulePanel panel = new SchedulePanel(timeTable);

		final JComboBox comboBox = findComboBox(panel);
		assertEquals(2, comboBox.getItemCount());
		final WeekSchedulePanel firstWeekPanel = panel.getScheduleWeekPanel();

		comboBox.setSelectedIndex(1);
		final Calendar secondWeek = (Calendar) comboBox.getItemAt(1);
		// Selecting the second week builds a new week panel and updates the description to that
		// week.
		assertNotSame(firstWeekPanel, panel.getScheduleWeekPanel());
		assertEquals("Angezeigter Zeitraum: " + DateHelper.getWeekDescription(secondWeek), findDescriptionLabel(panel).getText());

		final WeekSchedulePanel secondWeekPanel = panel.getScheduleWeekPanel();
		timeTable.addAppointment(new SimpleAppointment(new GregorianCalendar(2004, Calendar.MAY, 11, 11, 30, 0), new GregorianCalendar(2004, Calendar.MAY, 11, 12, 30, 0), "Drei"));
		// The panel follows changes of the time table: a new appointment replaces the shown week
		// panel.
		assertNotSame(secondWeekPanel, panel.getScheduleWeekPanel());
		panel.dispose();
	}

	/**
	 * An appointment ending on a Sunday afternoon keeps the week list within that week.
	 */
	public void testAfternoonEndStaysInItsWeek() {
		final DefaultTimeTable timeTable = new DefaultTimeTable();
		// Monday 10 May and Sunday 16 May, 14:00 to 15:00, lie in the same Monday-to-Sunday week,
		// so exactly one week is expected.
		timeTable.addAppointment(new SimpleAppointment(new GregorianCalendar(2004, Calendar.MAY, 10, 8, 0, 0), new GregorianCalendar(2004, Calendar.MAY, 10, 9, 0, 0), "Montag"));
		timeTable.addAppointment(new SimpleAppointment(new GregorianCalendar(2004, Calendar.MAY, 16, 14, 0, 0), new GregorianCalendar(2004, Calendar.MAY, 16, 15, 0, 0), "Sonntag"));
		final SchedulePanel panel = new SchedulePanel(timeTable);
		assertEquals(1, panel.updateWeeks().size());
		panel.dispose();
	}
}
