package de.daltalia.ki.gui.util.timetable;

import de.daltalia.ki.gui.util.actions.AbstractBoundAction;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;

import junit.framework.TestCase;

public class TestWeekSchedulePanel extends TestCase {

	/**
	 * @return the label of the appointment " Eins" in the Tuesday column, or <code>null</code>.
	 */
	private static JLabel tuesdayEins(WeekSchedulePanel panel) {
		// eight header labels and the time column come first, then Monday to Sunday
		final Container tuesday = (Container) panel.getComponent(10);
		// Appointment labels carry a leading space, so " Eins" is compared as shown.
		for (int i = 0; i < tuesday.getComponentCount(); i++) {
			final Component component = tuesday.getComponent(i);
			if (component instanceof JLabel && " Eins".equals(((JLabel) component).getText()))
				return (JLabel) component;
		}
		return null;
	}

	/**
	 * The panel made of a day and a list of appointments, as its demo makes it, shows them.
	 */
	public void testAppointmentListShows() {
		final List appointments = new ArrayList();
		// 26 November 2002 is a Tuesday and the start day below is Monday the 25th, so the
		// appointment lands in the Tuesday column, component 10.
		appointments.add(new SimpleAppointment(new GregorianCalendar(2002, Calendar.NOVEMBER, 26, 8, 30, 0),
				new GregorianCalendar(2002, Calendar.NOVEMBER, 26, 9, 30, 0), "Eins"));
		assertNotNull(tuesdayEins(new WeekSchedulePanel(new GregorianCalendar(2002, Calendar.NOVEMBER, 25, 8, 30, 0), appointments)));
	}

	/**
	 * An appointment is shown in the column of its day with the height of its duration, and a
	 * right click on it asks the context actions.
	 */
	public void testAppointmentColumnAndContextAction() {
		final DefaultTimeTable timeTable = new DefaultTimeTable();
		timeTable.addAppointment(new SimpleAppointment(new GregorianCalendar(2002, Calendar.NOVEMBER, 26, 8, 30, 0),
				new GregorianCalendar(2002, Calendar.NOVEMBER, 26, 9, 30, 0), "Eins"));
		final AnnotedTimeTableModel model = new AnnotedTimeTableModel(timeTable);
		model.setStartDay(new GregorianCalendar(2002, Calendar.NOVEMBER, 25, 8, 30, 0));
		final WeekSchedulePanel panel = new WeekSchedulePanel(model);
		final List asked = new ArrayList();
		// The action records each appointment it is asked about. It never fires, because canFire
		// returns false, so no bound action is needed.
		panel.addContextAction(new IAppointmentContextAction() {
			public AbstractBoundAction getAbstractBoundAction(Object appointment) {
				return null;
			}

			public boolean canFire(Object appointment) {
				asked.add(appointment);
				return false;
			}
		});

		final JLabel appointment = tuesdayEins(panel);
		assertNotNull(appointment);
		// The appointment lasts one hour, 8:30 to 9:30, and must be 60 high.
		assertEquals(60, appointment.getPreferredSize().height);

		// made before the window shows: the first MouseEvent initialises its class, which takes
		// the toolkit's lock that the toolkit's own thread may hold while it waits for that class
		final MouseEvent rightClick = new MouseEvent(appointment, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), InputEvent.BUTTON3_MASK, 5, 5, 1,
				false, MouseEvent.BUTTON3);
		final JFrame frame = new JFrame();
		frame.setContentPane(panel);
		frame.pack();
		// The click is sent to a panel that is showing, and the finally block disposes the window
		// even when an assertion fails.
		frame.setVisible(true);
		try {
			// dispatchEvent delivers the click on this thread, so the context action has been
			// asked before the next assertion.
			appointment.dispatchEvent(rightClick);
			assertEquals(1, asked.size());
			// The context action receives the label itself as the appointment.
			assertSame(appointment, asked.get(0));
		} finally {
			frame.dispose();
		}
	}
}
