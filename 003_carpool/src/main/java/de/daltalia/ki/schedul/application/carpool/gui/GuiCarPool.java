/*
 * Builds the main window of a teacher car-pool planner and holds the shared data: the teacher
 * list, the ranked preference lists and an array of five car lists, which it hands to the
 * teacher-data, timetable and schedule-editor panels. Changes go through the fire methods, which
 * update the shared data first and then notify each registered listener collection. Startup order
 * matters: settings are read and every collection is created before the panels are built and
 * registered into them. Closing the window offers to save unsaved teacher data or schedule and
 * then ends the process.
 */
package de.daltalia.ki.schedul.application.carpool.gui;

import de.daltalia.ki.schedul.application.carpool.basics.OrderChangedListener;
import de.daltalia.ki.schedul.application.carpool.basics.PreferenceCountListener;
import de.daltalia.ki.schedul.application.carpool.basics.PreferenceGroup;
import de.daltalia.ki.schedul.application.carpool.basics.PreferenceList;
import de.daltalia.ki.schedul.application.carpool.basics.PreferenceSet;
import de.daltalia.ki.schedul.application.carpool.basics.RowCountListener;
import de.daltalia.ki.schedul.application.carpool.basics.Teacher;
import de.daltalia.ki.schedul.application.carpool.basics.TeacherChangedListener;
import de.daltalia.ki.schedul.application.carpool.solver.CarPoolSettings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;
import java.util.TreeMap;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.LineBorder;

import net.sourceforge.mlf.metouia.MetouiaLookAndFeel;

/**
 * Create the links to the single guicomponents: - tabbedPane contains the
 * TeacherInfo and the TimetableInfo Panels. - edit contains the Panel where the teacher and drive planning is done. -
 * mn is the Menu.
 */
public class GuiCarPool extends JFrame implements WindowListener {

    /** the width for the gui elements. */
    public static final int WIDTH_OF_BUTTONS = 130;
    /** the width of the scheduling moments. default = 15. */
    public static int timeWindow = 15;
    /** minimum drives a teacher makes per day. default = 2. */
    public static int minDriveCount = 2;
    /** maximum drives a teacher makes per day. default = 4. */
    public static int maxDriveCount = 4;
    /** if true, saving actual data is not necessary. */
    public static boolean saveData;
    /** if true, saving actual schedule is not necessary. */
    public static boolean saveSchedule;
    /** the list of preference-lists where each pl is a group of teachers with a ranking. */
    public PreferenceSet preferenceLists;
    /** the list of Teachers. */
    protected LinkedList teacherList;
    /** the tabbedpane containing the teacher and timetable info boxes. */
    protected JTabbedPane tabbedPane;
    /** a list with all Lists (driving teachers) at all driving times. */
    protected Collection[] carList;
    /** the user interface listener collections. */
    protected Collection rowCountListeners, preferenceCountListeners, teacherChangedListeners, townsChangedListeners,
        orderChangedListeners, schoolTownsChangedListeners;
    /** the editor to edit the weekly schedule. */
    protected ScheduleEditor edit;
    /** the main menu. */
    protected MainMenu mn;
    /** the drive map. */
    protected TreeMap driveMap;
    /** the splash screen for startup. */
    private JWindow introScreen;
    /** the last schedule opened. */
    protected String lastPath;
    /** the teacher data file last opened or saved. */
    protected String dataPath;
    /** the container for the Teacherdata. */
    private GuiTeacherInfo teacherInfo;
    /** the container for the timetables and overlaps. */
    private GuiTimetable timetable;

    /**
     * Construction order matters: the splash is shown and the settings file read first, then every
     * data and listener collection is created, because initGUI builds the panels, hands them
     * teacherList and preferenceLists and registers them into these collections; adding a listener
     * to a still null collection would throw. The save flags start true because nothing has been
     * edited yet.
     */
    public GuiCarPool() {
        try {
            UIManager.setLookAndFeel(new MetouiaLookAndFeel());
        } catch (UnsupportedLookAndFeelException exception) {
            exception.printStackTrace();
        }
        // show a splashscreen...
        initIntroScreen();
        setIconImage(new ImageIcon("resources/icons/logo16x16.gif").getImage());
        // load the former settings...
        loadSettings();
        // init the private basic-fields...
        teacherList = new LinkedList();
        // Five empty lists, one per array slot; getTabuList returns this array and resetDesktop
        // rebuilds it with the same shape.
        carList = new LinkedList[] { new LinkedList(), new LinkedList(), new LinkedList(), new LinkedList(),
            new LinkedList() };
        // The set is given InternalRankingComparator, so it compares preference lists by their
        // ranking.
        preferenceLists = new PreferenceSet(new InternalRankingComparator());
        rowCountListeners = new LinkedList();
        preferenceCountListeners = new LinkedList();
        teacherChangedListeners = new LinkedList();
        townsChangedListeners = new LinkedList();
        schoolTownsChangedListeners = new LinkedList();
        orderChangedListeners = new LinkedList();
        // init the frame with the gui components...
        initGUI();
        // True means nothing is pending, so windowClosing shows no save prompt for a fresh
        // session.
        saveData = true;
        saveSchedule = true;
        lastPath = new String();
        dataPath = new String();
        // clear the drivemap...
        driveMap = null;
    }

    /**
     * Shows an undecorated 400 by 250 window centred on the frame, holding the intro image inside
     * a two-pixel black border; it stays up while settings load and the GUI is built, and initGUI
     * hides it.
     */
    private void initIntroScreen() {
        introScreen = new JWindow(this);
        introScreen.setSize(400, 250);
        introScreen.setLocationRelativeTo(this);

        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.fill = GridBagConstraints.BOTH;
        panel.setBorder(new LineBorder(Color.black, 2));

        JLabel label = new JLabel(new ImageIcon("resources/icons/intro.jpg"));
        panel.add(label, gbc);
        introScreen.getContentPane().add(panel);
        introScreen.setVisible(true);
    }

    /**
     * Discards all teacher, preference and car data and replaces the row-count, preference-count,
     * teacher, towns and order listener collections with empty ones, so the old panels stop
     * receiving those events. The teacher list is replaced before initTabbedPane because the new
     * panels are handed whatever list is current at that moment.
     */
    public void resetDesktop() {
        tabbedPane.removeAll();
        getContentPane().removeAll();
        this.rowCountListeners = new LinkedList();
        this.preferenceCountListeners = new LinkedList();
        this.teacherChangedListeners = new LinkedList();
        this.townsChangedListeners = new LinkedList();
        this.orderChangedListeners = new LinkedList();
        preferenceLists.clear();
        teacherList = new LinkedList();
        carList = new LinkedList[] { new LinkedList(), new LinkedList(), new LinkedList(), new LinkedList(),
            new LinkedList() };
        preferenceLists.clear();
        setDriveMap(null);
        initTabbedPane();
        getContentPane().setLayout(new BorderLayout());
        mn = new MainMenu(this);
        getContentPane().add(mn, BorderLayout.NORTH);
        getContentPane().add(tabbedPane, BorderLayout.CENTER);

    }

    /**
     * Builds new panels and a new menu over the current teacher and preference data without
     * clearing it; unlike repaintMenu, the tabbed pane gets only the teacher-data and timetable
     * tabs.
     */
    public void paintNewMenu() {
        tabbedPane.removeAll();
        getContentPane().removeAll();
        initTabbedPane();
        getContentPane().setLayout(new BorderLayout());
        mn = new MainMenu(this);
        getContentPane().add(mn, BorderLayout.NORTH);
        getContentPane().add(tabbedPane, BorderLayout.CENTER);

    }

    /**
     * Keeps the three existing panels and their state but rebuilds the tabbed pane and menu around
     * them, with the schedule editor added as a third tab.
     */
    public void repaintMenu() {
        tabbedPane.removeAll();
        getContentPane().removeAll();
        // The reused panels are unregistered first, so the overload does not register them twice.
        Collection panels = Arrays.asList(new Object[] { edit, teacherInfo, timetable });
        rowCountListeners.removeAll(panels);
        preferenceCountListeners.removeAll(panels);
        teacherChangedListeners.removeAll(panels);
        townsChangedListeners.removeAll(panels);
        schoolTownsChangedListeners.removeAll(panels);
        orderChangedListeners.removeAll(panels);
        initTabbedPane(edit, teacherInfo, timetable);
        getContentPane().setLayout(new BorderLayout());
        mn = new MainMenu(this);
        getContentPane().add(mn, BorderLayout.NORTH);
        getContentPane().add(tabbedPane, BorderLayout.CENTER);

    }

    /**
     * If the named look and feel cannot be set, the method calls itself with the Metal look and
     * feel instead.
     */
    private void setLaF(String laf) {
        try {
            UIManager.setLookAndFeel(laf);
        } catch (Exception e) {
            setLaF("javax.swing.plaf.metal.MetalLookAndFeel");
        }
    }

    /**
     * Registers the frame as its own window listener so windowClosing runs when the user closes
     * it, sizes it to 800 by 600, then builds tabs and menu before showing it.
     */
    private void initGUI() {

        addWindowListener(this);

        setSize(new Dimension(800, 600));
        setLocationRelativeTo(this);

        setTitle("COKE CarPool " + " - " + " unbenannt");
        initTabbedPane();
        getContentPane().setLayout(new BorderLayout());
        mn = new MainMenu(this);
        getContentPane().add(mn, BorderLayout.NORTH);
        getContentPane().add(tabbedPane, BorderLayout.CENTER);

        setVisible(true);
        // The splash is hidden only after the frame has been made visible.
        introScreen.setVisible(false);
    }

    /**
     * Creates fresh teacher-data and timetable panels over the shared lists: both get row-count
     * and order events, and the teacher-data panel also gets preference, towns and school-towns
     * events. The schedule editor is also created and registered for row-count, teacher, order and
     * preference events, but only the three-argument overload puts it into the tabbed pane.
     */
    protected void initTabbedPane() {
        teacherInfo = new GuiTeacherInfo(teacherList, preferenceLists, this);
        timetable = new GuiTimetable(teacherList, this);
        addRowCountListener(teacherInfo);
        addRowCountListener(timetable);

        addPreferenceCountListener(teacherInfo);
        townsChangedListeners.add(teacherInfo);
        schoolTownsChangedListeners.add(teacherInfo);
        orderChangedListeners.add(teacherInfo);
        orderChangedListeners.add(timetable);

        tabbedPane = new JTabbedPane(SwingConstants.TOP);
        tabbedPane.add(teacherInfo, "Lehrerdaten");
        tabbedPane.add(timetable, "Stundenplan");

        edit = new ScheduleEditor(this);
        addRowCountListener(edit);
        teacherChangedListeners.add(edit);
        orderChangedListeners.add(edit);
        addPreferenceCountListener(edit);
    }

    /**
     * Registers the given panels exactly as the no-argument version registers new ones. Callers
     * must first remove these panels from the listener collections, as repaintMenu does, or each
     * would be notified twice per event.
     */
    protected void initTabbedPane(ScheduleEditor edit, GuiTeacherInfo teacherInfo, GuiTimetable timetable) {
        addRowCountListener(teacherInfo);
        addRowCountListener(timetable);

        addPreferenceCountListener(teacherInfo);
        townsChangedListeners.add(teacherInfo);
        schoolTownsChangedListeners.add(teacherInfo);
        orderChangedListeners.add(teacherInfo);
        orderChangedListeners.add(timetable);

        tabbedPane = new JTabbedPane(SwingConstants.TOP);
        tabbedPane.add(teacherInfo, "Lehrerdaten");
        tabbedPane.add(timetable, "Stundenplan");
        tabbedPane.add(edit, "Plan editieren");
        // Index 2 is the editor tab added just above, so the window opens on the schedule editor.
        tabbedPane.setSelectedIndex(2);

        addRowCountListener(edit);
        teacherChangedListeners.add(edit);
        orderChangedListeners.add(edit);
        addPreferenceCountListener(edit);
    }

    /**
     * Sets the drive map.
     * @param driveMap
     *            The drive map to set.
     */
    public void setDriveMap(TreeMap driveMap) {
        this.driveMap = driveMap;
    }

    /**
     * Number of preference lists currently held in the set.
     */
    public int getPriorityCount() {
        return preferenceLists.size();
    }

    public Collection getPreferences() {
        return preferenceLists;
    }

    public JTabbedPane getTabbedPane() {
        return tabbedPane;
    }

    public void addRowCountListener(RowCountListener listener) {
        rowCountListeners.add(listener);
    }

    /**
     * Returns true only if the listener was registered; Collection.remove takes out just its first
     * occurrence.
     */
    public boolean removeRowCountListener(RowCountListener listener) {
        return rowCountListeners.remove(listener);
    }

    public void addPreferenceCountListener(PreferenceCountListener listener) {
        preferenceCountListeners.add(listener);
    }

    public boolean removePreferenceCountListener(PreferenceCountListener listener) {
        return preferenceCountListeners.remove(listener);
    }

    /**
     * Notifies teacher-changed listeners in registration order; the teacher list itself is left
     * unchanged.
     */
    public void fireTeacherChanged(Teacher t) {
        Iterator it = teacherChangedListeners.iterator();
        while (it.hasNext()) {
            ((TeacherChangedListener) it.next()).changed(t);
        }
    }

    /**
     * Each listener is cast to TownsChangedListener, so only objects implementing that interface
     * may be put into townsChangedListeners, or firing throws ClassCastException.
     */
    public void fireTownsChanged() {
        Iterator it = townsChangedListeners.iterator();
        while (it.hasNext()) {
            ((TownsChangedListener) it.next()).townsChanged();
        }
    }

    /**
     * The same cast rule holds here for SchoolTownsChangedListener.
     */
    public void fireSchoolTownsChanged() {

        Iterator it = schoolTownsChangedListeners.iterator();
        while (it.hasNext()) {
            ((SchoolTownsChangedListener) it.next()).schoolTownsChanged();
        }
    }

    /**
     * The teacher is appended to the shared list before any listener runs, so each listener
     * already finds it there in rowAdded. Adding the same teacher twice gives two entries, as
     * LinkedList allows duplicates.
     */
    public void fireTeacherAdded(Teacher t) {
        teacherList.add(t);
        Iterator it = rowCountListeners.iterator();
        while (it.hasNext()) {
            ((RowCountListener) it.next()).rowAdded(t);
        }
    }

    /**
     * Only the first equal entry is removed from the shared list; the row listeners are notified
     * even when the teacher was not in the list.
     */
    public void fireTeacherRemoved(Teacher t) {
        teacherList.remove(t);
        Iterator it = rowCountListeners.iterator();
        while (it.hasNext()) {
            ((RowCountListener) it.next()).rowRemoved(t);
        }
    }

    /**
     * The list goes into the preference set first, so listeners see it there when preferenceAdded
     * runs.
     */
    public void firePreferenceAdded(PreferenceList list) {
        preferenceLists.add(list);
        Iterator it = preferenceCountListeners.iterator();
        while (it.hasNext()) {
            ((PreferenceCountListener) it.next()).preferenceAdded(list);
        }
    }

    /**
     * Before the list is dropped, its groups are emptied inside a loop over teacherList: each pass
     * removes a group's first teacher and then takes a fresh iterator, so no iterator is used
     * after its group has changed. With an empty teacher list the loop body never runs and the
     * groups keep their teachers.
     */
    public void firePreferenceRemoved(PreferenceList list) {
        Iterator itTeachers = teacherList.iterator();
        while (itTeachers.hasNext()) {
            Teacher teacher = (Teacher) itTeachers.next();
            Iterator itGroups = list.getGroups().iterator();
            while (itGroups.hasNext()) {
                PreferenceGroup group = (PreferenceGroup) itGroups.next();
                Iterator it = group.iterator();
                while (it.hasNext()) {
                    group.remove((Teacher) it.next());
                    it = group.iterator();
                }
            }
        }

        // Removal from the set happens before notification, so listeners no longer find the list
        // there.
        preferenceLists.remove(list);
        Iterator it = preferenceCountListeners.iterator();
        while (it.hasNext()) {
            ((PreferenceCountListener) it.next()).preferenceRemoved(list);
        }
    }

    public void fireOrderChanged() {
        Iterator it = orderChangedListeners.iterator();
        while (it.hasNext()) {
            ((OrderChangedListener) it.next()).reorder();
        }
    }

    /**
     * Unsaved teacher data is offered first, then the unsaved schedule; only a Yes answer saves,
     * while No or closing the dialog skips that save. The process exits with status 0 in every
     * case once the dialogs return.
     */
    public void windowClosing(WindowEvent evt) {
        if (!saveData) {
            String[] ansMessage = { "Änderungen der Lehrerdaten wurden nicht gespeichert !", "Jetzt speichern ?" };
            int response = JOptionPane.showConfirmDialog(this, ansMessage, "Hinweis", JOptionPane.YES_NO_OPTION,
                JOptionPane.WARNING_MESSAGE);
            switch (response) {
                case JOptionPane.YES_OPTION:
                    mn.saveData();
                    break;
            }
        }
        if (!saveSchedule) {
            String[] ansMessage = { "Änderungen im Plan wurden nicht gespeichert !", "Jetzt speichern ?" };
            int response = JOptionPane.showConfirmDialog(this, ansMessage, "Hinweis", JOptionPane.YES_NO_OPTION,
                JOptionPane.WARNING_MESSAGE);
            switch (response) {
                case JOptionPane.YES_OPTION:
                    mn.saveSchedule();
                    break;
            }
        }
        System.exit(0);
    }

    public void windowClosed(WindowEvent evt) {
    }

    public void windowOpened(WindowEvent evt) {
    }

    public void windowActivated(WindowEvent evt) {
    }

    public void windowDeactivated(WindowEvent evt) {
    }

    public void windowIconified(WindowEvent evt) {
    }

    public void windowDeiconified(WindowEvent evt) {
    }

    /**
     * Overwrites settings.dat in the working directory with a newly constructed CarPoolSettings;
     * its content is decided by that class's constructor. IO errors are printed to standard error
     * and otherwise ignored.
     */
    public void saveSettings() {
        try {
            FileOutputStream fs = new FileOutputStream("settings.dat");
            ObjectOutputStream os = new ObjectOutputStream(fs);
            CarPoolSettings o = new CarPoolSettings();
            os.writeObject(o);
            os.close();

        } catch (IOException ex) {
            System.err.println(ex.toString());
        }
    }

    /**
     * Reads settings.dat from the working directory and calls restore on it; the constructor calls
     * this before any panel exists. A missing file is passed over in silence, other read or class
     * errors are printed, and a file holding another type makes the cast throw ClassCastException,
     * which is not caught here.
     */
    private void loadSettings() {
        try {
            FileInputStream fs = new FileInputStream("settings.dat");
            ObjectInputStream is = new ObjectInputStream(fs);
            Object o = is.readObject();
            is.close();
            CarPoolSettings settings = (CarPoolSettings) o;
            settings.restore();
        } catch (FileNotFoundException e) {
        } // first run because the file doesn't exist
        catch (IOException ex) {
            System.err.println(ex.toString());
        } catch (ClassNotFoundException ex) {
            System.err.println(ex.toString());
        }
    }

    /**
     * Constructing the frame is enough, since the constructor makes it visible.
     */
    public static void main(String[] args) {
        // start the guicarpool without a preloaded schedule
        new GuiCarPool();
    }

    public Collection getTeachers() {
        return teacherList;
    }

    /**
     * Linear search comparing the mnemonic, ignoring case, with each teacher's toString; the first
     * match is returned and null means no teacher matched.
     */
    public Teacher getTeacher(String mnemonic) {
        Iterator it = teacherList.iterator();
        Teacher teacher;
        while (it.hasNext()) {
            teacher = (Teacher) it.next();
            if (teacher.toString().equalsIgnoreCase(mnemonic)) {
                return teacher;
            }
        }
        return null;
    }

    /**
     * Returns the live array, so callers share the car lists and see each other's changes.
     */
    public Collection[] getTabuList() {
        return carList;
    }

    /**
     * Returns deep copies of all data from the GUI in three lists:
     *
     * <pre>
     * list[0] : LinkedList with teacher-objects
     * list[1] : LinkedList with HashMaps (representing each a preferencelist where each HashMap contains
     * 			keys-objects with a list of teachers with teacher-mnemonics = object for this key)
     * list[2] : 	LinkedList with the priorities for the preferencelists
     * 			which are in the same position in the list as the HashMap in list[1]
     *         
     * </pre>
     * @return  the three list
     */
    protected LinkedList[] saveLists() {
        // Example: a preference list with priority 2 and one group "g" holding two teachers adds
        // the map {g=[their two toString values]} to list[1] and the string "2" at the same index
        // of list[2], because both lists are filled in the same loop over preferenceLists.
        LinkedList[] result = new LinkedList[3];
        LinkedList teachers = new LinkedList();
        LinkedList preference = new LinkedList();
        LinkedList priorities = new LinkedList();

        Iterator it = teacherList.iterator();

        while (it.hasNext()) {
            teachers.add(((Teacher) it.next()).copyTeacher());
        }
        result[0] = teachers;

        it = preferenceLists.iterator();

        while (it.hasNext()) {
            PreferenceList plist = (PreferenceList) it.next();
            PreferenceListCopy pcopy = new PreferenceListCopy(plist);
            preference.add(pcopy.groups);
            priorities.add(String.valueOf(pcopy.priority));
        }

        result[1] = preference;
        result[2] = priorities;

        return result;
    }

    /**
     * Snapshot of one preference list that keeps the priority and replaces each group's teachers
     * with their toString mnemonics, so the copy holds no reference to a Teacher object.
     */
    private class PreferenceListCopy implements Serializable {

        public static final int STRONG = 1;
        public static final int WEAK = 2;
        public static final int NEGATIVE_WEAK = 3;
        public static final int NEGATIVE_STRONG = 4;
        public static final int DEACTIVATED = -1;
        public int priority;
        public HashMap groups;

        public PreferenceListCopy(PreferenceList plist) {
            priority = plist.getPriority();
            groups = new HashMap(10);

            // Group ids are the keys of the groups map; each id is looked up again through
            // getPreferenceGroup to reach the teachers.
            HashMap map = plist.getGroupsMap();
            Set keys = map.keySet();

            Iterator it = keys.iterator();

            while (it.hasNext()) {
                LinkedList teachers = new LinkedList();
                String id = new String((String) it.next());
                PreferenceGroup group = plist.getPreferenceGroup(id);
                Iterator it2 = group.iterator();
                while (it2.hasNext()) {
                    String mnemonic = new String(((Teacher) it2.next()).toString());
                    teachers.add(mnemonic);
                }

                // Each group id maps to a new list of mnemonic strings in the order the group's
                // iterator yields them.
                groups.put(id, teachers);
            }
        }
    }

    /**
     * Orders teachers by sort position 1 first, then 0, then 2, and by mnemonic ignoring case
     * within the same position. Example: positions 1 and 0 give -1 and 0 and 1 give 1, while
     * positions 1 and 1 compare the mnemonics. Any unequal pair not listed returns 1.
     */
    @SuppressWarnings("unused")
    private class NameComparator implements Comparator {

        NameComparator() {
        }

        public int compare(Object obj1, Object obj2) {
            Teacher teacher1 = (Teacher) obj1;
            Teacher teacher2 = (Teacher) obj2;
            if (teacher1.getSortPosition() == teacher2.getSortPosition()) {
                String x = teacher1.getMnemonic();
                String y = teacher2.getMnemonic();
                return x.compareToIgnoreCase(y);
            } else {
                // sort order of the positions: 1 before 0 before 2
                if (teacher1.getSortPosition() == 1 && teacher2.getSortPosition() == 0) {
                    return -1;
                } else if (teacher1.getSortPosition() == 0
                    && teacher2.getSortPosition() == 2) {
                    return -1;
                } else if (teacher1.getSortPosition() == 1
                    && teacher2.getSortPosition() == 2) {
                    return -1;
                }
                return 1;
            }
        }

        /**
         * Equal only to the same comparator instance.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            return false;
        }
    }

    /**
     * Compares preference lists by their ranking values.
     */
    private class InternalRankingComparator implements Comparator {

        InternalRankingComparator() {
        }

        public int compare(Object obj1, Object obj2) {
            PreferenceList list1 = (PreferenceList) obj1;
            PreferenceList list2 = (PreferenceList) obj2;
            // Example: rankings 3 and 5 give -2, so the list ranked 3 comes first, and equal
            // rankings give 0.
            return list1.getRanking() - list2.getRanking();
        }
    }

}
