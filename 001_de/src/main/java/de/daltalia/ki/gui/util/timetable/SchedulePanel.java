/*
 * Shows a timetable one week at a time. A header holds a label with the displayed date range and a
 * combo box of week start days covering the appointments, and a WeekSchedulePanel for the chosen
 * week sits below. Picking a week, or a change reported by the timetable, goes through
 * updateStateChanged, which sets the model's start day and replaces the week panel with a new one.
 * The AnnotedTimeTableModel holds the display settings that the getters and setters forward to.
 * dispose unregisters the change listener that the constructors put on the timetable.
 */
package de.daltalia.ki.gui.util.timetable;

import de.daltalia.ki.gui.util.JDisposeablePanel;
import de.daltalia.ki.util.collection.CollectionsHelper;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Zeigt die Termine einer Zeittabelle wochenweise an. Die angezeigte Woche wird über eine Combobox ausgewählt.
 */
public class SchedulePanel extends JDisposeablePanel implements ISchedulePanel {
    /**
     * The timetable constructor keeps this fresh model and puts the given table into it; the model
     * constructor replaces it.
     */
    private AnnotedTimeTableModel _annotedTimeTableModel = new AnnotedTimeTableModel();

    /**
     * Null until the first updateStateChanged; each update removes the previous panel and stores
     * the new one here.
     */
    private WeekSchedulePanel _scheduleWeekPanel;

    /**
     * Passed to each week panel as createAndInitializeWeekSchedulePanel builds it.
     */
    private LinkedList _contextActionList = new LinkedList();

    private JLabel _descriptionLabel;

    private JComboBox _comboBox;

    private JScrollPane scrollPane = null;

    /**
     * The event handler for the week selection combo box.
     */
    class WeekSelectEventHandler implements ActionListener {
        /**
         * The panel whose displayed week this handler changes.
         */
        SchedulePanel _myBoss = null;

        WeekSelectEventHandler(SchedulePanel boss) {
            _myBoss = boss;
        }

        /**
         * Shows the week selected in the combo box.
         */
        public void actionPerformed(ActionEvent e) {
            JComboBox combo = (JComboBox) e.getSource();
            // Only a Calendar selection is acted on; the instanceof test also skips a null
            // selection.
            if (combo.getSelectedItem() instanceof Calendar) {
                Calendar week = (Calendar) combo.getSelectedItem();
                _myBoss.updateStateChanged(week);
            }
        }
    }

    /**
     * Rebuilds the display for the week that starts at the given day, then lets the layout pick up
     * the new child.
     */
    private void updateStateChanged(Calendar week) {
        // Kalenderwochenbeschreibungsteil updaten
        _descriptionLabel.setText("Angezeigter Zeitraum: " + DateHelper.getWeekDescription(week));

        if (_scheduleWeekPanel != null) {
            // Adding to the SOUTH region only repoints the BorderLayout, so without this removal
            // the old panel would stay a child of this container.
            remove(_scheduleWeekPanel);
        }
        _scheduleWeekPanel = createAndInitializeWeekSchedulePanel(week);
        add(_scheduleWeekPanel, BorderLayout.SOUTH);
        // validate lays out the changed children, and repaint clears what the old panel had drawn.
        validate();
        repaint();
    }

    /**
     * Renders a week, given as the Calendar of its first day, as its date range.
     */
    class WeekRenderer extends DefaultListCellRenderer {

        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

            // Combo box items are Calendars, each shown as its week range; e.g. Monday 10 May 2004
            // appears as 10.05.2004 - 16.05.2004.
            return super.getListCellRendererComponent(list, DateHelper.getWeekDescription(((Calendar) value)), index, isSelected, cellHasFocus);
        }
    }

    /**
     * Redraws the currently selected week whenever the timetable reports a change; it does not
     * recompute the list of weeks. The null checks cover events that arrive before the combo box
     * exists or while it has no selection.
     */
    private final transient ChangeListener changeListener = new ChangeListener() {
        public void stateChanged(ChangeEvent event) {
            if (_comboBox != null && (Calendar) _comboBox.getSelectedItem() != null) {
                updateStateChanged((Calendar) _comboBox.getSelectedItem());
            }
        }
    };

    /**
     * Erzeugt ein <code>SchedulePanel</code> für die angegebene Zeittabelle.
     * 
     * @param table Zeittabelle, die angezeigt werden soll.
     */
    public SchedulePanel(ITimeTable table) {
        // The listener goes onto the given table, and dispose later removes it from whatever
        // timetable the model holds at that time.
        table.addChangeListener(changeListener);
        _annotedTimeTableModel.setTimeTable(table);

        initialize();

    }
    /**
     * Stops the timetable from calling back into this panel. If setAnnotedTimeTableModel has
     * swapped the model, the removal is attempted on the new model's timetable.
     */
    public void dispose(){
    	super.dispose();
    	_annotedTimeTableModel.getTimeTable().removeChangeListener(changeListener);
    	System.out.println("Juhu dispose in SchedulePanel wird aufgerufen");
    }

    /**
     * Erzeugt ein <code>SchedulePanel</code> aus dem angegebenen Modell.
     * 
     * @param sc Modell, welches angezeigt werden soll.
     */
    public SchedulePanel(AnnotedTimeTableModel sc) {

        this._annotedTimeTableModel = sc;
        // The given model is used as it is, and its own timetable gets the change listener.
        this._annotedTimeTableModel.getTimeTable().addChangeListener(changeListener);


        initialize();

    }

    /**
     * Erzeugt einen <code>WeekSchedulePanel</code> für die angegebene Woche.
     * 
     * @param week Woche, die anzuzeigen ist.
     */
    private WeekSchedulePanel createAndInitializeWeekSchedulePanel(Calendar week) {
        // Only the model is passed to the week panel, so setting the start day on the shared model
        // first is how the chosen week reaches it.
        _annotedTimeTableModel.setStartDay(week);
        WeekSchedulePanel scheduleWeekPanel = new WeekSchedulePanel(_annotedTimeTableModel);
        scheduleWeekPanel.setContextActions(_contextActionList);
        return scheduleWeekPanel;
    }

    /**
     * Keeps the current week panel and asks it to refresh its children, instead of building a new
     * one as updateStateChanged does.
     */
    public void updateGUI() {
        _scheduleWeekPanel.updateChildPanels();
        _scheduleWeekPanel.revalidate();
    }

    public void addContextAction(IAppointmentContextAction action) {
        _contextActionList.add(action);
    }

    /**
     * This method initializes this
     */
    private void initialize() {
        // The first display uses the first entry of this list, so the list must not be empty.
        List _weeks = updateWeeks();
        setLayout(new BorderLayout());
        // Leiste umfasst Combobox und Label.
        JPanel headpanel = new JPanel();
        headpanel.setLayout(new java.awt.BorderLayout());
        headpanel.add(getDescriptionLabel(), BorderLayout.WEST);
        headpanel.add(getComboBox(), BorderLayout.EAST);
        add(headpanel, java.awt.BorderLayout.NORTH);

        // The first week is shown directly, and then the combo box is filled. Selecting index 0
        // there notifies WeekSelectEventHandler, which rebuilds the same week once more.
        updateStateChanged((Calendar) _weeks.get(0));
        updateWeeksComboBox();

    }

    private JLabel getDescriptionLabel() {
        // Created on first use, so initialize and updateStateChanged share the same label.
        if (_descriptionLabel == null) {
            _descriptionLabel = new JLabel("Angezeigter Zeitraum: -leer-");
        }
        return _descriptionLabel;
    }

    /**
     * Returns the first days of all weeks from the first to the last appointment, or of the current week if there are no appointments.
     */
    protected List updateWeeks() {
        LinkedList weeks = new LinkedList();
        // Termine sortieren lassen.
        Iterator it = ((DefaultTimeTable) _annotedTimeTableModel.getTimeTable()).getSortedAppointments();
        IAppointment appointment = it.hasNext() ? (IAppointment) it.next() : null;

        Calendar firstDay = null;
        Calendar lastDay = null;
        // With no appointments the range runs from today 00:00:01 to now, which yields just the
        // current week.
        if (appointment == null) {
            firstDay = GregorianCalendar.getInstance();
            // Set the calendar to the very begin of the day
            firstDay.set(Calendar.HOUR_OF_DAY, 0);
            firstDay.set(Calendar.MINUTE, 0);
            firstDay.set(Calendar.SECOND, 1);
            lastDay = GregorianCalendar.getInstance();
        } else {
            // erster Termin
            firstDay = appointment.getStartTime();
            // letzter Termin
            while (it.hasNext()) {
                appointment = (IAppointment) it.next();
            }
            // Because the list is sorted by start time, appointment is now the one that starts
            // last. Its end day, set to 23:59:59, bounds the range, and the clone leaves the
            // appointment's own end time unchanged.
            lastDay = (Calendar) appointment.getEndTime().clone();
            // Nach Ende des Tages setzen
            lastDay.set(Calendar.HOUR_OF_DAY, 23);
            lastDay.set(Calendar.MINUTE, 59);
            lastDay.set(Calendar.SECOND, 59);
        }
        // Steps in whole weeks from the Monday before the first start, and the entries keep that
        // start's time of day. With main's data, the first start is Sunday 9 May 9:30 and the
        // last-starting appointment ends on 10 May, so the weeks are 3 May 9:30 and 10 May 9:30;
        // 17 May is past 10 May 23:59:59.
        Calendar currentWeek = DateHelper.getFirstDayOfWeek(firstDay);
        while (currentWeek.before(lastDay)) {
            weeks.add(currentWeek);

            currentWeek = DateHelper.nextWeek(currentWeek);
        }
        return weeks;
    }

    private void updateWeeksComboBox() {
        // Computes the weeks again rather than reusing the list from initialize.
        updateWeeksComboBox(updateWeeks());
    }

    private void updateWeeksComboBox(List weeks) {
        // The week Calendars themselves become the items, which WeekRenderer shows as date ranges.
        DefaultComboBoxModel weekListModel = new DefaultComboBoxModel(CollectionsHelper.asArray(weeks.iterator()));
        getComboBox().setModel(weekListModel);

        // Switch back to the first entry.
        getComboBox().setSelectedIndex(0);
    }

    private JComboBox getComboBox() {
        // The renderer and the week handler are attached only when the combo box is first created,
        // so they are never added twice.
        if (_comboBox == null) {
            _comboBox = new JComboBox();
            _comboBox.setRenderer(new WeekRenderer());
            _comboBox.addActionListener(new WeekSelectEventHandler(this));
        }
        return _comboBox;
    }

    /**
     * Debugging
     * 
     * @param args Arguments
     */
    public static void main(String[] args) {
        // Builds a demo timetable of three appointments in May 2004 and shows it in a frame. A
        // fourth appointment is then added to the already visible panel.
        try {
            DefaultTimeTable timeTable = new DefaultTimeTable();
            timeTable.addAppointment(new SimpleAppointment(new GregorianCalendar(2004, Calendar.MAY, 10, 8, 00, 00), new GregorianCalendar(2004, Calendar.MAY, 10, 8, 15, 00), "Eins"));
            timeTable.addAppointment(new SimpleAppointment(new GregorianCalendar(2004, Calendar.MAY, 10, 8, 15, 00), new GregorianCalendar(2004, Calendar.MAY, 10, 8, 30, 00), "Eins zwei"));
            timeTable.addAppointment(new SimpleAppointment(new GregorianCalendar(2004, Calendar.MAY, 9, 9, 30, 00), new GregorianCalendar(2004, Calendar.MAY, 11, 10, 30, 00), "Zwei"));

            //  Add a first Frame for this scheduler.
            JFrame frame = null;
            SchedulePanel panel = null;
            frame = new JFrame();
            panel = new SchedulePanel(timeTable);
            frame.setContentPane(panel);
            frame.setSize(panel.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    // Closing the window ends the whole JVM.
                    System.exit(0);
                }
            });
            // Automatische Größenanpassung
            frame.pack();
            frame.show();
            // After pack the frame is enlarged by its insets on each side.
            Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);

            // Added after display, so it reaches the panel through the change listener, which
            // redraws the selected week.
            timeTable.addAppointment(new SimpleAppointment(new GregorianCalendar(2004, Calendar.MAY, 9, 11, 30, 00), new GregorianCalendar(2004, Calendar.MAY, 11, 12, 30, 00), "Nigel neu"));

        }
        catch (Throwable exception) {
            System.err.println("Exception occurred in main() of SchedulePanel");
            exception.printStackTrace();
        }
    }

    /**
     * Display settings live in the model, so these accessors forward to it and share their values
     * with anything else holding the same model.
     */
    public double getScalefactor() {
        return _annotedTimeTableModel.getScaleFactor();
    }

    public void setScalefactor(double scalefactor) {
        _annotedTimeTableModel.setScaleFactor(scalefactor);
    }

    public int getColumnWidth() {
        return _annotedTimeTableModel.getColumnWidth();
    }

    public void setColumnWidth(int columnWidth) {
        _annotedTimeTableModel.setColumnWidth(columnWidth);
    }

    public IAppointmentRenderer getRenderer() {
        return _annotedTimeTableModel.getAppointmentRenderer();
    }

    public void setRenderer(IAppointmentRenderer renderer) {
        _annotedTimeTableModel.setAppointmentRenderer(renderer);
    }

    public void setStartHour(int _startHour) {
        _annotedTimeTableModel.setStartHourInTheMorning(_startHour);
    }

    public int getStartHour() {
        return _annotedTimeTableModel.getStartHourInTheMorning();
    }

    public void setEndHour(int _endHour) {
        _annotedTimeTableModel.setEndHourinTheEvening(_endHour);
    }

    public int getEndHour() {
        return _annotedTimeTableModel.getEndHourinTheEvening();
    }

    /**
     * 
     * @return all Appointments in the data Model.
     */
    public Iterator getAppointments() {
        // Iterates the timetable's stored list directly; for a DefaultTimeTable the order is
        // whatever the last sort left.
        return _annotedTimeTableModel.getTimeTable().getAppointments();
    }

    /**
     * 
     * @return all Appointments in the data Model.
     */
    public List getAppointmentList() {
        return CollectionsHelper.asArrayList(_annotedTimeTableModel.getTimeTable().getAppointments());
    }
    /**
     * @return Returns the pixelPerMinute.
     */
    public int getPixelPerMinute() {
        return _annotedTimeTableModel.getPixelPerMinute();
    }
    /**
     * @param pixelPerMinute The pixelPerMinute to set.
     */
    public void setPixelPerMinute(int pixelPerMinute) {
        _annotedTimeTableModel.setPixelPerMinute(pixelPerMinute);
    }

    /**
     * @return the week schedule panel which represents this model.
     */
    public WeekSchedulePanel getScheduleWeekPanel() {
        // Replaced by a new panel on every week change or timetable change, so a reference
        // obtained here can go stale.
        return _scheduleWeekPanel;
    }
    /**
     * @return Returns the annotedTimeTableModel.
     */
    public AnnotedTimeTableModel getAnnotedTimeTableModel() {
        return _annotedTimeTableModel;
    }

    /**
     * @param annotedTimeTableModel The annotedTimeTableModel to set.
     */
    public void setAnnotedTimeTableModel(AnnotedTimeTableModel annotedTimeTableModel) {
        // Only the reference is swapped: the change listener stays on the old timetable, and the
        // shown week panel keeps the old model until the next rebuild.
        this._annotedTimeTableModel = annotedTimeTableModel;
    }
}
