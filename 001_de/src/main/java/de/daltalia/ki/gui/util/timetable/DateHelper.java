/*
 * Static calendar helpers for the timetable views. They format dates as dd.MM.yyyy and times as
 * HH:mm with zero padding, and they shift days on clones so the caller's calendar is left
 * unchanged. They also find the Monday that starts a week. getWeekDescription combines these to
 * label the seven days that begin at the given day.
 */
package de.daltalia.ki.gui.util.timetable;

import java.util.Calendar;

import junit.framework.Assert;

public class DateHelper {

    /**
     * Index 0 is Sunday, which matches DAY_OF_WEEK minus one.
     */
    private static final String[] WEEKDAYS = new String[] {"Sonntag", "Montag", "Dienstag", "Mittwoch", "Donnerstag", "Freitag", "Samstag"};

    public static String getWeekDescription(Calendar day) {
        // Six days on, so the label covers seven days inclusive, e.g. 10.05.2004 - 16.05.2004.
        Calendar endDay = nextDay(day, 6);
        return new StringBuffer().append(getDateDescription(day)).append(" - ").append(getDateDescription(endDay)).toString();
    }

    public static String getDateDescription(Calendar cal) {
        // Calendar months are zero-based, so one is added; e.g. 5 May 2004 gives 05.05.2004.
        return new StringBuffer().append(cal.get(Calendar.DATE) < 10 ? "0" : "").append(cal.get(Calendar.DATE)).append(".").append(
                cal.get(Calendar.MONTH) + 1 < 10 ? "0" : "").append(cal.get(Calendar.MONTH) + 1).append(".").append(cal.get(Calendar.YEAR)).toString();
    }

    public static String getTimeDescription(Calendar cal) {
        return new StringBuffer().append(cal.get(Calendar.HOUR_OF_DAY) < 10 ? "0" : "").append(cal.get(Calendar.HOUR_OF_DAY)).append(":").append(
                cal.get(Calendar.MINUTE) < 10 ? "0" : "").append(cal.get(Calendar.MINUTE)).toString();

    }

    /**
     * Returns a copy moved back to Monday, keeping the time of day.
     */
    public static Calendar getFirstDayOfWeek(Calendar cal) {
        if (cal.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
            // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so subtracting 2 gives the
            // distance back to Monday; e.g. Wednesday (4) goes back 2 days.
            return previousDay(cal, cal.get(Calendar.DAY_OF_WEEK) - 2);
        } else if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            // Sunday ends the week here, so it goes back 6 days to the Monday before.
            return previousDay(cal, 6);
        }
        // The two branches above cover every weekday, so this line is never reached.
        Assert.fail("Error in getFirstDayOfWeek()");
        return null; // just to please the java epression analyser.
    }

    /**
     * Returns true, if the days of the two calendards are equal.
     */
    public static boolean isDayEqual(Calendar cal1, Calendar cal2) {
        // Only year, month and day are compared; the time of day is ignored.
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH)
                && cal1.get(Calendar.DATE) == cal2.get(Calendar.DATE);
    }

    public static Calendar nextDay(Calendar day) {
        Calendar newcal = (Calendar) day.clone();
        newcal.add(Calendar.DAY_OF_MONTH, 1);
        return newcal;
    }

    public static Calendar previousDay(Calendar day) {
        Calendar newcal = (Calendar) day.clone();
        newcal.add(Calendar.DAY_OF_MONTH, -1);
        return newcal;
    }

    public static Calendar previousDay(Calendar day, int days) {
        Calendar newcal = (Calendar) day.clone();
        newcal.add(Calendar.DAY_OF_MONTH, -days);
        return newcal;
    }

    public static Calendar nextWeek(Calendar day) {
        return nextDay(day, 7);
    }

    /**
     * Valid input is 0 to 6, with 0 for Sunday; the range checks run only when ASSERTION_ON is
     * set.
     */
    public static String getWeekdayVerbalisation(int i) {
        if (Assert.ASSERTION_ON) {
            Assert.assertTrue("getWeekdayVerbalisation got value " + i, -1 < i);
            Assert.assertTrue("getWeekdayVerbalisation got value " + i, i < 7);
        }
        return WEEKDAYS[i];
    }

    /**
     * A negative count moves backwards, because add accepts negative amounts.
     */
    public static Calendar nextDay(Calendar day, int days) {
        Calendar newcal = (Calendar) day.clone();
        newcal.add(Calendar.DAY_OF_MONTH, days);
        return newcal;
    }

}
