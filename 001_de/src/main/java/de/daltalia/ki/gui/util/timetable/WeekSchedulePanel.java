/*
 * Builds a Swing week grid from an AnnotedTimeTableModel: a header row of labels, then a time
 * column and one column for each day from firstDay through lastDay. Each day column stacks filler
 * labels and renderer-made appointment components, sized in pixels from the model's start hour,
 * pixels per minute and scale factor. Right-clicking an appointment component builds a popup from
 * the registered context actions. The setters only change the model, so the layout changes only
 * after updateChildPanels rebuilds it.
 */
package de.daltalia.ki.gui.util.timetable;

import de.daltalia.ki.gui.util.actions.AbstractBoundAction;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

public class WeekSchedulePanel extends JPanel implements ISchedulePanel {
    /**
     * Read by the event handler at click time rather than copied, so actions added or replaced
     * after construction take effect without a rebuild.
     */
    private LinkedList _contextActionList = new LinkedList();
    private IAppointmentRenderer _renderer = new DefaultAppointmentRenderer();
    /**
     * Shared mouse listener attached to every appointment component made in getDayPanel; it turns
     * right-clicks into context popups.
     */
    class IvjEventHandler extends java.awt.event.MouseAdapter implements java.awt.event.MouseListener{
        private WeekSchedulePanel _parent = null;
        
        public IvjEventHandler(WeekSchedulePanel parent) {
            _parent = parent;
        }
        
        /**
         * Returns null only when no actions are registered at all; if actions exist but none can
         * fire, an empty popup is returned and still shown.
         */
        private JPopupMenu getPopupMenu(Object appointment) {
            JPopupMenu popup = new JPopupMenu();
            java.util.Iterator it = _contextActionList.iterator();
            if (!it.hasNext()) return null;
            while ( it.hasNext() ) {
                IAppointmentContextAction element = (IAppointmentContextAction) it.next();
                if (element.canFire(appointment)){
                    AbstractBoundAction action = element.getAbstractBoundAction(appointment);
                    popup.add(AbstractBoundAction.createJMenuItem(action, false));
                }
            }
            return popup;
        }

        public void mouseClicked(MouseEvent mouseEvent) {
            // Exact equality with BUTTON3_MASK, so a right-click with a modifier such as Shift
            // held does not match and opens no menu.
            if (mouseEvent.getModifiers() == MouseEvent.BUTTON3_MASK) {
                // The object handed to the actions is the clicked component itself, i.e. what the
                // renderer returned, not an IAppointment taken from the model.
                Object o = mouseEvent.getComponent();
                JPopupMenu popup = getPopupMenu(o);
                if (popup!=null) popup.show(mouseEvent.getComponent(),mouseEvent.getX(), mouseEvent.getY());
            }
        }
    }

    private IvjEventHandler _ivjeventhandler;
    /**
     * Default model used by the Calendar-based constructors; the model-based constructor replaces
     * it with the caller's instance.
     */
    private AnnotedTimeTableModel _annotedTimeTableModel = new AnnotedTimeTableModel();
    /**
     * firstDay and lastDay are computed once in the constructors and not reassigned anywhere, so
     * later changes to the model's start day do not move the displayed week.
     */
    private Calendar firstDay;
    private Calendar lastDay;
    
    public WeekSchedulePanel(Calendar weekday, List appointments) {
        // The model must hold the start day before firstDay is derived from it below.
        _annotedTimeTableModel.setStartDay(weekday);
        _annotedTimeTableModel.setAppointmentList(appointments);
        firstDay = DateHelper.getFirstDayOfWeek(_annotedTimeTableModel.getStartDay());
        // lastDay is six days after the first day of the week, giving the seven day columns built
        // in updateChildPanels.
        lastDay = DateHelper.nextDay(firstDay,6);
        // Must exist before updateChildPanels, because getDayPanel attaches it to each appointment
        // component; Swing ignores a null listener, so creating it later would silently lose the
        // context menus.
        _ivjeventhandler = new IvjEventHandler(this);
        updateChildPanels();
    }
    
    public WeekSchedulePanel(AnnotedTimeTableModel annotedTimeTableModel) {
        _annotedTimeTableModel = annotedTimeTableModel;
        firstDay = DateHelper.getFirstDayOfWeek(_annotedTimeTableModel.getStartDay());
        lastDay = DateHelper.nextDay(firstDay,6);
        _ivjeventhandler = new IvjEventHandler(this);
        updateChildPanels();
    }

    public WeekSchedulePanel(Calendar weekday, List appointments, 
                         int beginHour, int endHour) {
        _annotedTimeTableModel.setStartDay(weekday);
        _annotedTimeTableModel.setAppointmentList(appointments);
        // Hours are set before layout because the time column and every y offset depend on them.
        _annotedTimeTableModel.setStartHourInTheMorning(beginHour);
        _annotedTimeTableModel.setEndHourinTheEvening(endHour);
        firstDay = DateHelper.getFirstDayOfWeek(_annotedTimeTableModel.getStartDay());
        lastDay = DateHelper.nextDay(firstDay,6);
        _ivjeventhandler = new IvjEventHandler(this);
        updateChildPanels();
    }
    
    public void updateChildPanels() {
        // Clears earlier children so the method can be called again after settings change without
        // duplicating the grid.
        this.removeAll();
        GridBagLayout grodBafLayout = new GridBagLayout();
        this.setLayout(grodBafLayout);
        GridBagConstraints defaultConstraints = new GridBagConstraints();
        defaultConstraints.gridx = 0;
        defaultConstraints.gridy = 0;
        JLabel headLabel = new JLabel("Zeit",SwingConstants.CENTER);
        headLabel.setPreferredSize(new Dimension(60,25));
        grodBafLayout.setConstraints(headLabel,defaultConstraints);
        this.add(headLabel);
        
        defaultConstraints.gridx = 1;
        JLabel dayLabel = new JLabel("Monday",SwingConstants.CENTER);
        dayLabel.setPreferredSize(new Dimension(60,25));
        grodBafLayout.setConstraints(dayLabel,defaultConstraints);
        this.add(dayLabel);

        defaultConstraints.gridx = 2;
        JLabel dayLabel1 = new JLabel("Thuesday",SwingConstants.CENTER);
        dayLabel1.setPreferredSize(new Dimension(60,25));
        grodBafLayout.setConstraints(dayLabel1,defaultConstraints);
        this.add(dayLabel1);
        
        defaultConstraints.gridx = 3;
        JLabel dayLabel2 = new JLabel("Wednesday",SwingConstants.CENTER);
        dayLabel2.setPreferredSize(new Dimension(60,25));
        grodBafLayout.setConstraints(dayLabel2,defaultConstraints);
        this.add(dayLabel2);
                
        defaultConstraints.gridx = 4;
        JLabel dayLabel3 = new JLabel("Thursday",SwingConstants.CENTER);
        dayLabel3.setPreferredSize(new Dimension(60,25));
        grodBafLayout.setConstraints(dayLabel3,defaultConstraints);
        this.add(dayLabel3);
                
        defaultConstraints.gridx = 5;
        JLabel dayLabel4 = new JLabel("Friday",SwingConstants.CENTER);
        dayLabel4.setPreferredSize(new Dimension(60,25));
        grodBafLayout.setConstraints(dayLabel4,defaultConstraints);
        this.add(dayLabel4);
        
        defaultConstraints.gridx = 6;
        JLabel dayLabel5 = new JLabel("Saturday",SwingConstants.CENTER);
        dayLabel5.setPreferredSize(new Dimension(60,25));
        this.add(dayLabel5);
				
        defaultConstraints.gridx = 7;
        JLabel dayLabel6 = new JLabel ("Sunday",SwingConstants.CENTER);
        dayLabel6.setPreferredSize(new Dimension(60,25));
        this.add(dayLabel6);
        
		// Row 1 holds the content: the time column at gridx 0, then the loop below increments
		// gridx to place one day column in each following cell.
		defaultConstraints.gridy = 1;
		
        defaultConstraints.gridx = 0;
        JComponent firstpanel = getTimePanel();
		grodBafLayout.setConstraints(firstpanel,defaultConstraints);
        this.add(firstpanel);
        

        Calendar currentDate =  firstDay;
        // Runs while the date is before the day after lastDay, so lastDay itself is included.
        for (; currentDate.before(DateHelper.nextDay(lastDay)) ; currentDate = DateHelper.nextDay(currentDate)) {
            defaultConstraints.gridx ++;
            JComponent dayPanel = getDayPanel(currentDate);
            grodBafLayout.setConstraints(dayPanel, defaultConstraints);
            this.add(dayPanel);
        }
    } 

    public void addContextAction(IAppointmentContextAction action) {
        _contextActionList.add(action);
    }

    /**
     * Replaces the list by reference; later addContextAction calls then add to the caller's list.
     */
    public void setContextActions(LinkedList actionList) {
        _contextActionList = actionList;
    }
    
    /**
     * Selects appointments by start day only, so one ending on a later day appears only in its
     * start column.
     */
    private LinkedList getSortedAppointmentsOfDay(Calendar day) {
        LinkedList ret = new LinkedList();
        Iterator it = _annotedTimeTableModel.getTimeTable().getAppointments();
        while (it.hasNext()) {
            IAppointment element = (IAppointment) it.next();
            if (DateHelper.isDayEqual(element.getStartTime(),day)) { 
                ret.add(element);
            }
        }
        // Orders ascending by start time; equal starts compare as 0 and Collections.sort is
        // stable, so they keep the model's iteration order.
        Collections.sort(ret,new Comparator() {
            public int compare(Object o1, Object o2) {
                if (((IAppointment)o1).getStartTime().before(((IAppointment)o2).getStartTime())) return -1;
                else if (((IAppointment)o1).getStartTime().after(((IAppointment)o2).getStartTime())) return 1;
                else return 0;
            }
            public boolean equals(Object obj) {
                return false;
            }
        });
        return ret;
    }
    
	private JComponent getTimePanel(){
		JPanel panel = new JPanel();
		GridBagLayout layout = new GridBagLayout();
		panel.setLayout(layout);
		GridBagConstraints c = new GridBagConstraints();
				
        c.gridwidth = GridBagConstraints.REMAINDER;
	
        // Start hour inclusive, end hour exclusive: with 8 and 18 the last labels belong to hour
        // 17.
        for (int iHour = getStartHour(); iHour < getEndHour(); iHour++) {
			// The bound is 60, so one hour yields labels for minute 0 and every slot start below
			// minute 60. With a slot size of 30 that is 00 and 30. A
			// slot size of 0 would never advance this loop.
			for (int iMin = 0; iMin < 60; iMin+=_annotedTimeTableModel.getSlotSize()) {
				// Zero-pads both parts, e.g. hour 8, minute 5 gives "08:05".
				JLabel label = new JLabel(((iHour < 10)? "0":"") + iHour + ":" + ((iMin < 10)? "0":"") + iMin, SwingConstants.CENTER);
				label.setBorder(new EtchedBorder());
				// Height of one slot: slot size 30 with 1 pixel per minute and scale 1 gives 30
				// pixels; the cast truncates any fraction.
				Dimension dimension = new Dimension(60,(int)(_annotedTimeTableModel.getSlotSize() * _annotedTimeTableModel.getPixelPerMinute() * _annotedTimeTableModel.getScaleFactor()));
				label.setPreferredSize(dimension);
				label.setMinimumSize(dimension);
				layout.setConstraints(label, c);
				panel.add(label);
			}
		}
		return panel;	
	}

    private JComponent getDayPanel(Calendar cal) {
        JPanel panel = new JPanel();
        GridBagLayout layout = new GridBagLayout();
        panel.setLayout(layout);
        GridBagConstraints c = new GridBagConstraints();
        
        c.gridwidth = GridBagConstraints.REMAINDER;
        // Pixel offset of the bottom edge of the last component added, measured from the
        // start-hour line.
        int curpos = 0;
        java.util.Iterator it = getSortedAppointmentsOfDay(cal).iterator();
        while (it.hasNext()) {
            IAppointment element = (IAppointment) it.next();
            // Only a positive gap gets a filler; an appointment starting before curpos (an
            // overlap) gets none and is stacked directly under the previous one.
            if (getYPosOfAppointment(element) > curpos) {
                // Create a empty space for a gap between two appointments.
                JLabel label = new JLabel();
                // Example with start hour 8, 1 pixel per minute, scale 1: the first appointment at
                // 9:30 has y 90, so with curpos 0 the filler is 90 pixels high.
                Dimension dimension = new Dimension(getColumnWidth(), getYPosOfAppointment(element) - curpos);
                label.setPreferredSize(dimension);
                label.setMinimumSize(dimension);
                label.setBorder(new EtchedBorder());
                label.setBackground(Color.LIGHT_GRAY);
                layout.setConstraints(label, c);
                panel.add(label);
            }

            // Create and add a appointment panel.
            JComponent appointmentComponent = getRenderer().getAppointmentComponent(element);
            
            // Context Menu
            appointmentComponent.addMouseListener(_ivjeventhandler);
            
            Dimension dimension = new Dimension(getColumnWidth(), getYLengthOfAppointment(element));
            appointmentComponent.setPreferredSize(dimension);
            appointmentComponent.setMinimumSize(dimension);
            layout.setConstraints(appointmentComponent, c);
            panel.add(appointmentComponent);
            // Advances to the end offset, e.g. 9:30 to 10:30 gives height 60 and curpos 150 in the
            // example above.
            curpos = getYPosOfEndDate(element.getEndTime());
        }
        // Pads the column down to the end-hour line so all day columns reach the same height; an
        // end hour of 0 is measured as 24:00.
        if (curpos < getYPosOfEndTime(getEndHour(),0)) {
            JLabel label = new JLabel();
            Dimension dimension = new Dimension(getColumnWidth(), getYPosOfEndTime(getEndHour(),0) - curpos);
            label.setPreferredSize(dimension);
            label.setMinimumSize(dimension);
            label.setBorder(new EtchedBorder());
            label.setBackground(Color.LIGHT_GRAY);
            layout.setConstraints(label, c);
            panel.add(label);
        }
        return panel;
    }

    /**
     * Demo window showing one week with sample appointments; GregorianCalendar months are
     * zero-based, so 10 is November.
     */
    public static void main(java.lang.String[] args) {
        try {
            LinkedList appointmentlist = new LinkedList();
            appointmentlist.add ( new SimpleAppointment(
                new GregorianCalendar(2002, 10, 26, 8, 30, 0),
                new GregorianCalendar(2002, 10, 26, 9, 30, 0),
                "Eins"
            ) );
            // Ends a month after it starts, but heights use only hour and minute, so this shows as
            // 10:30 to 11:19.
            appointmentlist.add ( new SimpleAppointment(
                new GregorianCalendar(2002, 10, 26, 10, 30, 0),
                new GregorianCalendar(2002, 11, 26, 11, 19, 0),
                "Eins zwei"
            ) );
            appointmentlist.add ( new SimpleAppointment(
                new GregorianCalendar(2002, 10, 27, 9, 30, 0),
                new GregorianCalendar(2002, 10, 27, 10, 30, 0),
                "Zwei"
            ) );
            appointmentlist.add ( new SimpleAppointment(
                new GregorianCalendar(2002, 10, 27, 10, 30, 0),
                new GregorianCalendar(2002, 10, 27, 11, 30, 0),
                "Zwei"
            ) );
            appointmentlist.add ( new SimpleAppointment(
                new GregorianCalendar(2002, 10, 28, 9, 30, 0),
                new GregorianCalendar(2002, 10, 28, 11, 30, 0),
                "Drei" 
            ) );
            
            JFrame frame = new JFrame();
            JPanel panel = new WeekSchedulePanel(
                new GregorianCalendar(2002, 10, 25, 8, 30, 0), appointmentlist);
            frame.setContentPane(panel);
            frame.setSize(panel.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                };
            });

            // pack sets the size from the preferred sizes, replacing the earlier setSize; the
            // frame is then widened and heightened by its insets.
            frame.pack();
            frame.show();
            java.awt.Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch (Throwable exception) {
            System.err.println("Exception occurred in main() of SchedulePanel");
            exception.printStackTrace();
        }
    }

    private int getYPosOfEndTime(int hour, int minute) {
        // An end at exactly 00:00 is taken as 24:00, so an appointment ending at midnight reaches
        // the bottom instead of getting a negative offset; with start hour 8 that is 960 minutes
        // times pixels per minute and scale.
        if (hour == 0 && minute == 0) return (int)(((24 - getStartHour())*(60)+ minute)*_annotedTimeTableModel.getPixelPerMinute()*_annotedTimeTableModel.getScaleFactor());
        else return getYPosOfTime(hour, minute);
    }

    private int getYPosOfTime(int hour, int minute) {
        // Minutes since the start hour times pixels per minute times scale, truncated to int:
        // 10:30 with start 8, 2 pixels per minute, scale 0.5 gives 150 * 1.0 = 150; times before
        // the start hour come out negative.
        return (int)(((hour - getStartHour())*(60)+ minute)*_annotedTimeTableModel.getPixelPerMinute()*_annotedTimeTableModel.getScaleFactor());
    }

    private int getYPosOfEndDate(Calendar cal) {
        return getYPosOfEndTime(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
    }

    private int getYPosOfDate(Calendar cal) {
        return getYPosOfTime(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
    }

    private int getYPosOfAppointment(IAppointment appointment) {
        return getYPosOfDate(appointment.getStartTime());
    }

    public int getYLengthOfAppointment (IAppointment appointment) {
        // Ignores the dates and uses only times of day: 10:30 to 11:19 gives 49 minutes of height
        // whatever the end date is.
        return (getYPosOfEndDate(appointment.getEndTime())) - getYPosOfDate(appointment.getStartTime());
    }

    public int getColumnWidth() {
        // Read by getDayPanel for every filler and appointment width; changing it takes effect
        // only on the next updateChildPanels.
        return _annotedTimeTableModel.getColumnWidth();
    }

    public void setColumnWidth(int _columnWidth) {
        _annotedTimeTableModel.setColumnWidth(_columnWidth);
    }

    public IAppointmentRenderer getRenderer() {
        // getDayPanel asks the model for the renderer on every rebuild, so a renderer set later
        // applies only after updateChildPanels.
        return _annotedTimeTableModel.getAppointmentRenderer();
    }

    public void setRenderer(IAppointmentRenderer _renderer) {
        _annotedTimeTableModel.setAppointmentRenderer(_renderer);
    }
    
    public void setStartHour(int _startHour) {
        // Changes the model only; the time column and offsets keep their old values until
        // updateChildPanels runs.
        _annotedTimeTableModel.setStartHourInTheMorning(_startHour);
    }
    
    public int getStartHour() {
        return _annotedTimeTableModel.getStartHourInTheMorning();
    }
    
    public void setEndHour(int _endHour) {
        // The end hour bounds the time labels and sets the height of the trailing filler in each
        // day column.
        _annotedTimeTableModel.setEndHourinTheEvening(_endHour);
    }
    
    public int getEndHour() {
        return _annotedTimeTableModel.getEndHourinTheEvening();
    }
}
