/*
 * Edits a weekly schedule of daily time windows, kept as one slice per Calendar day, in two tabs.
 * The "Short" tab has one start/end pair shared by Monday to Friday and one shared by Saturday and
 * Sunday; the "Long" tab has a pair for each day. Times are typed as HH:mm and stored in the
 * slices as HHMM integers. Every committed field change is written at once into the schedule
 * object passed to the constructor, which is edited in place. Whenever the days in a group differ,
 * the Short tab is disabled and the Long tab is selected. Static helpers show the panel in a
 * confirm dialog and deep-copy one schedule into another.
 */
package de.daltalia.ki.gui.mas.application.remote;

import de.daltalia.ki.gui.util.KeyAdapterReactOnEnter;
import de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteTimeSchedule;
import de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteTimeSlice;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;

import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.text.DateFormatter;
import javax.swing.text.DefaultFormatterFactory;

public class TimeSettingsPanel extends JTabbedPane {
    /**
     * Holds the start and end field of one row; the Short tab uses two plain pairs and the Long
     * tab uses seven day-tagged pairs.
     */
    private static class StartEndTextFieldPair {
        private JFormattedTextField _endTextField;
        private JFormattedTextField _startTextField;

        public void setEndTextField(final JFormattedTextField endTextField) {
            _endTextField = endTextField;
        }

        public JFormattedTextField getEndTextField() {
            return _endTextField;
        }

        public void setStartTextField(final JFormattedTextField startTextField) {
            _startTextField = startTextField;
        }

        public JFormattedTextField getStartTextField() {
            return _startTextField;
        }
    }

    private static final class DowStartEndTextFieldPair extends StartEndTextFieldPair {
        private int _dow;

        public void setDow(final int dow) {
            _dow = dow;
        }

        public int getDow() {
            return _dow;
        }
    }

    /**
     * "HH" formats hours as 0 to 23, and the digits are read back as text by transformTimeToInt.
     */
    private static final DateFormat DATE_FORMAT = new SimpleDateFormat("HH:mm");
    private static final DefaultFormatterFactory DATE_FORMATTER_FACTORY = new DefaultFormatterFactory(new DateFormatter(
            DATE_FORMAT));
    private StartEndTextFieldPair _weekdaysTextFieldPair;
    private StartEndTextFieldPair _weekendsTextFieldPair;
    /**
     * Indexed by Calendar day minus one: SUNDAY (1) is at index 0 and SATURDAY (7) at index 6.
     * Entries are filled lazily by getStartEndTextFieldPairFor.
     */
    private DowStartEndTextFieldPair[] _longTextFieldPair = new DowStartEndTextFieldPair[7];
    /**
     * The caller's schedule, mutated directly by getSliceFor and updateSlice rather than by
     * working on a copy.
     */
    private XMLRemoteTimeSchedule _settings;

    public TimeSettingsPanel(final XMLRemoteTimeSchedule xmlRemoteTimeSchedule) {
        super();

        // The layout calls create every field through the lazy getters, so the fields exist before
        // loadTimesSettings writes text into them.
        layoutShortSettingsPane();
        layoutDowSettingsPane();

        setXMLRemoteTimeSchedule(xmlRemoteTimeSchedule);
    }

    private void setXMLRemoteTimeSchedule(final XMLRemoteTimeSchedule xmlRemoteTimeSchedule) {
        _settings = xmlRemoteTimeSchedule;

        loadTimesSettings();
    }

    private void layoutShortSettingsPane() {
        final JPanel shortSettingsPanel = new JPanel();
        shortSettingsPanel.setLayout(new GridBagLayout());
        addNamedTimeFields(shortSettingsPanel, 0, "Weekdays", getWeekdaysTextFieldPair());
        addNamedTimeFields(shortSettingsPanel, 1, "Weekends", getWeekendsTextFieldPair());

        add("Short", shortSettingsPanel);
    }

    private void layoutDowSettingsPane() {
        final JPanel dowSettingsPanel = new JPanel();
        dowSettingsPanel.setLayout(new GridBagLayout());
        addNamedTimeFields(dowSettingsPanel, 0, "Monday", getStartEndTextFieldPairFor(Calendar.MONDAY));
        addNamedTimeFields(dowSettingsPanel, 1, "Tuesday", getStartEndTextFieldPairFor(Calendar.TUESDAY));
        addNamedTimeFields(dowSettingsPanel, 2, "Wednesday", getStartEndTextFieldPairFor(Calendar.WEDNESDAY));
        addNamedTimeFields(dowSettingsPanel, 3, "Thursday", getStartEndTextFieldPairFor(Calendar.THURSDAY));
        addNamedTimeFields(dowSettingsPanel, 4, "Friday", getStartEndTextFieldPairFor(Calendar.FRIDAY));
        addNamedTimeFields(dowSettingsPanel, 5, "Saturday", getStartEndTextFieldPairFor(Calendar.SATURDAY));
        addNamedTimeFields(dowSettingsPanel, 6, "Sunday", getStartEndTextFieldPairFor(Calendar.SUNDAY));

        add("Long", dowSettingsPanel);
    }

    private void addNamedTimeFields(final JPanel panel, final int row, final String dayOfWeek,
            final StartEndTextFieldPair startEndTextFieldPair) {
        addToRow(panel, row, 0, new JLabel(dayOfWeek + "  "));
        addToRow(panel, row, 1, startEndTextFieldPair.getStartTextField());
        addToRow(panel, row, 2, new JLabel(" to "));
        addToRow(panel, row, 3, startEndTextFieldPair.getEndTextField());
    }

    /**
     * Each row holds the day label in column 0, the start field in 1, " to " in 2 and the end
     * field in 3, each left-anchored and stretched horizontally.
     */
    private void addToRow(final JPanel panel, final int row, final int col, final Component component) {
        final GridBagConstraints constraints = new GridBagConstraints();
        constraints.insets.top = 5;
        constraints.gridx = col;
        constraints.gridy = row;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        panel.add(component, constraints);
    }

    /**
     * A Short-tab edit overwrites every day in its group, so a differing Tuesday is replaced by
     * the weekday times. Reloading afterwards copies the new values into the Long fields and
     * recomputes the tab state.
     */
    protected void updateShortSettingsTimeSettings() {
        updateSlice(getWeekdaysTextFieldPair(), getSliceFor(Calendar.MONDAY));
        updateSlice(getWeekdaysTextFieldPair(), getSliceFor(Calendar.TUESDAY));
        updateSlice(getWeekdaysTextFieldPair(), getSliceFor(Calendar.WEDNESDAY));
        updateSlice(getWeekdaysTextFieldPair(), getSliceFor(Calendar.THURSDAY));
        updateSlice(getWeekdaysTextFieldPair(), getSliceFor(Calendar.FRIDAY));

        updateSlice(getWeekendsTextFieldPair(), getSliceFor(Calendar.SATURDAY));
        updateSlice(getWeekendsTextFieldPair(), getSliceFor(Calendar.SUNDAY));

        loadTimesSettings();
    }

    /**
     * Reads the current text, not the committed value, of both fields, so one edited field also
     * rewrites its partner's time into the slice.
     */
    protected void updateSlice(final StartEndTextFieldPair startEndTextFieldPair, final XMLRemoteTimeSlice slice) {
        slice.setStart(transformTimeToInt(startEndTextFieldPair.getStartTextField().getText()));
        slice.setEnd(transformTimeToInt(startEndTextFieldPair.getEndTextField().getText()));
    }

    /**
     * Tab index 0 is "Short" and index 1 is "Long", following the order in which the constructor
     * adds them.
     */
    protected void updateEnabledState() {
        final boolean sameEntries = weekdaysAndEndHasSameEntries();

        setEnabledAt(0, sameEntries); // Keep short setting pane enabled?

        // if not everything is the same, set the long pane active...
        if (sameEntries == false) {
            setSelectedIndex(1);
        }
    }

    /**
     * Monday stands for the weekdays and Sunday for the weekend. For example, Monday 800–1700 with
     * Tuesday 900–1700 gives false, while all five days at 800–1700 with both weekend days equal
     * gives true.
     */
    private boolean weekdaysAndEndHasSameEntries() {
        final int weekdaysStart = getWeekdaysRepresenterSlice().getStart();
        final int weekdaysEnd = getWeekdaysRepresenterSlice().getEnd();
        final boolean weekdaysSameEntries = sliceHasSameStartAndEnd(Calendar.MONDAY, weekdaysStart, weekdaysEnd)
                && sliceHasSameStartAndEnd(Calendar.TUESDAY, weekdaysStart, weekdaysEnd)
                && sliceHasSameStartAndEnd(Calendar.WEDNESDAY, weekdaysStart, weekdaysEnd)
                && sliceHasSameStartAndEnd(Calendar.THURSDAY, weekdaysStart, weekdaysEnd)
                && sliceHasSameStartAndEnd(Calendar.FRIDAY, weekdaysStart, weekdaysEnd);

        final int weekendsStart = getWeekendsRepresenterSlice().getStart();
        final int weekendsEnd = getWeekendsRepresenterSlice().getEnd();
        final boolean weekendsSameEntries = sliceHasSameStartAndEnd(Calendar.SUNDAY, weekendsStart, weekendsEnd)
                && sliceHasSameStartAndEnd(Calendar.SATURDAY, weekendsStart, weekendsEnd);

        final boolean sameEntries = weekdaysSameEntries && weekendsSameEntries;
        return sameEntries;
    }

    private boolean sliceHasSameStartAndEnd(final int dow, final int start, final int end) {
        return getSliceFor(dow).getStart() == start && getSliceFor(dow).getEnd() == end;
    }

    /**
     * The Short fields show only the representative days, Monday and Sunday; the loop then fills
     * all seven Long rows for Calendar days 1 to 7 before the tab state is recomputed.
     */
    private void loadTimesSettings() {
        // Load short settings
        loadSlice(getWeekdaysRepresenterSlice(), getWeekdaysTextFieldPair());
        loadSlice(getWeekendsRepresenterSlice(), getWeekendsTextFieldPair());

        // Load long settings
        for (int dow = Calendar.SUNDAY; dow <= Calendar.SATURDAY; dow++) {
            loadSlice(getSliceFor(dow), getStartEndTextFieldPairFor(dow));
        }

        updateEnabledState();
    }

    private static void loadSlice(final XMLRemoteTimeSlice slice,
            final StartEndTextFieldPair startEndTextFieldPair) {
        startEndTextFieldPair.getStartTextField().setText(transformIntToTime(slice.getStart()));
        startEndTextFieldPair.getEndTextField().setText(transformIntToTime(slice.getEnd()));
    }

    private XMLRemoteTimeSlice getWeekendsRepresenterSlice() {
        return getSliceFor(Calendar.SUNDAY);
    }

    private XMLRemoteTimeSlice getWeekdaysRepresenterSlice() {
        return getSliceFor(Calendar.MONDAY);
    }

    /**
     * Linear search that returns the first slice whose day matches, so a duplicate day beyond the
     * first is never read or edited.
     */
    protected XMLRemoteTimeSlice getSliceFor(final int dow) {
        for (int i = 0; i < _settings.getSliceCount(); i++) {
            if (_settings.getSlice(i).getDow() == dow) {
                return _settings.getSlice(i);
            }
        }

        // A missing day gets a start 0, end 0 slice that is added to the schedule, so merely
        // loading or comparing days can grow the caller's schedule up to seven slices.
        final XMLRemoteTimeSlice xmlRemoteTimeSlice = new XMLRemoteTimeSlice();
        xmlRemoteTimeSlice.setDow(dow);

        xmlRemoteTimeSlice.setStart(0);
        xmlRemoteTimeSlice.setEnd(0); // Zero length

        _settings.addSlice(xmlRemoteTimeSlice);
        return xmlRemoteTimeSlice;
    }

    private StartEndTextFieldPair createStartEndTextFieldPair() {
        final StartEndTextFieldPair pair = new StartEndTextFieldPair();
        pair.setStartTextField(createShortSettingsFormattedTextField());
        pair.setEndTextField(createShortSettingsFormattedTextField());

        return pair;
    }

    /**
     * Short-tab fields share one listener that rewrites both day groups whenever either field's
     * committed value changes.
     */
    private JFormattedTextField createShortSettingsFormattedTextField() {
        final JFormattedTextField textField = createTextField();
        textField.addPropertyChangeListener("value", new PropertyChangeListener() {
            @Override
            public void propertyChange(final PropertyChangeEvent evt) {
                updateShortSettingsTimeSettings();
            }
        });

        return textField;
    }

    private JFormattedTextField createTextField() {
        // All fields share the static formatter factory, so input is parsed and shown with the
        // HH:mm pattern and five columns wide.
        final JFormattedTextField textField = new JFormattedTextField(DATE_FORMATTER_FACTORY);
        textField.addKeyListener(new KeyAdapterReactOnEnter(textField));

        textField.setEditable(true);

        textField.setHorizontalAlignment(SwingConstants.RIGHT);
        textField.setColumns(5);

        return textField;
    }

    /**
     * Long-tab fields update only their own day's slice and then recheck whether the Short tab can
     * stay enabled.
     */
    private JFormattedTextField createDowSettingsFormattedTextField(
            final StartEndTextFieldPair startEndTextFieldPair, final int dow) {
        final JFormattedTextField textField = createTextField();

        textField.addKeyListener(new KeyAdapterReactOnEnter(textField));

        textField.addPropertyChangeListener("value", new PropertyChangeListener() {
            @Override
            public void propertyChange(final PropertyChangeEvent evt) {
                updateSlice(startEndTextFieldPair, getSliceFor(dow));
                updateEnabledState();
            }
        });

        textField.setEditable(true);

        textField.setHorizontalAlignment(SwingConstants.RIGHT);

        return textField;
    }

    /**
     * Drops the colon and parses the digits, so "07:30" gives "0730" and then 730. Text without a
     * colon makes indexOf return -1, and substring then throws StringIndexOutOfBoundsException.
     */
    private static int transformTimeToInt(final String time) {
        final String pre = time.substring(0, time.indexOf(':'));
        final String post = time.substring(time.indexOf(':') + 1, time.length());
        return Integer.parseInt(pre + post);
    }

    /**
     * Pads each part to at least two digits, so the 0 of a new slice is shown as "00:00".
     */
    private static final NumberFormat TIME_FORMAT = new DecimalFormat("00");

    /**
     * Splits an HHMM integer back into hours and minutes: 730 gives 7 and 30, which are formatted
     * as "07:30".
     */
    private static String transformIntToTime(final int time) {
        return TIME_FORMAT.format(time / 100) + ':' + TIME_FORMAT.format(time % 100);
    }

    /**
     * The panel edits the given schedule while the user types, so the returned flag only reports
     * whether OK closed the dialog; -1 is JOptionPane.PLAIN_MESSAGE, which shows no icon.
     */
    public static boolean showTimeSettingsDialog(final Component owner,
            final XMLRemoteTimeSchedule remoteTimeSchedule) {
        final TimeSettingsPanel timeSettingPanel = new TimeSettingsPanel(remoteTimeSchedule);
        final int selectedOption = JOptionPane.showConfirmDialog(owner, timeSettingPanel, "Input dissallow times",
                JOptionPane.OK_CANCEL_OPTION, -1);

        return selectedOption == JOptionPane.OK_OPTION;
    }

    /**
     * Copies the automatic-schedule flag, clears the destination's slices, then adds a new slice
     * object for each source slice. Later edits to either schedule's slices therefore do not
     * affect the other.
     */
    public static void copyInto(final XMLRemoteTimeSchedule srcTimeSchedule,
            final XMLRemoteTimeSchedule dstTimeSchedule) {

        dstTimeSchedule.setAutomaticSchedule(srcTimeSchedule.getAutomaticSchedule());

        dstTimeSchedule.clearSlice();

        final Iterator it = srcTimeSchedule.getSliceAsReference().iterator();
        while (it.hasNext()) {
            final XMLRemoteTimeSlice slice = (XMLRemoteTimeSlice) it.next();

            final XMLRemoteTimeSlice newSlice = new XMLRemoteTimeSlice();
            newSlice.setDow(slice.getDow());
            newSlice.setStart(slice.getStart());
            newSlice.setEnd(slice.getEnd());

            dstTimeSchedule.addSlice(newSlice);
        }
    }

    private StartEndTextFieldPair getWeekendsTextFieldPair() {
        if (_weekendsTextFieldPair == null) {
            _weekendsTextFieldPair = createStartEndTextFieldPair();
        }

        return _weekendsTextFieldPair;
    }

    private StartEndTextFieldPair getWeekdaysTextFieldPair() {
        if (_weekdaysTextFieldPair == null) {
            _weekdaysTextFieldPair = createStartEndTextFieldPair();
        }

        return _weekdaysTextFieldPair;
    }

    /**
     * Calendar days run from 1 to 7, so dow-1 maps them to array slots 0 to 6; a value outside
     * that range throws ArrayIndexOutOfBoundsException.
     */
    private StartEndTextFieldPair getStartEndTextFieldPairFor(final int dow) {
        DowStartEndTextFieldPair startEndTextFieldPair = _longTextFieldPair[dow-1];
        if (startEndTextFieldPair == null) {
            startEndTextFieldPair = new DowStartEndTextFieldPair();
            startEndTextFieldPair.setDow(dow);
            // Both fields get the pair and the day, so their listeners can rebuild the slice from
            // this pair when either field commits.
            startEndTextFieldPair.setStartTextField(createDowSettingsFormattedTextField(startEndTextFieldPair, dow));
            startEndTextFieldPair.setEndTextField(createDowSettingsFormattedTextField(startEndTextFieldPair, dow));
            _longTextFieldPair[dow-1] = startEndTextFieldPair;
        }

        return startEndTextFieldPair;
    }
}
