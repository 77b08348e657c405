/*
 * Converts between minute-of-day integers and the text shown for times, with ten numbered slots
 * that print as just their number. Each slot has a pair of public static fields, _nB and _nE,
 * which start at the DEFAULT_ constants and are read by every slot lookup, so reassigning one
 * changes both formatting and parsing. minutesToTimeBegin, minutesToTimeEnd and toString turn
 * values into a slot number or HH:MM text. timeBeginToMinutes, timeEndToMinutes and timeToMinutes
 * map such text back. NONE, shown as X, marks no time, and FAIL is returned for text that cannot
 * be parsed.
 */
package de.daltalia.ki.schedul.application.carpool.basics;

import java.util.StringTokenizer;

public class TimeBoard {
	
	/**
	 * Sentinel returned by the parsers for malformed text; timeToMinutes otherwise yields 0 to
	 * 1439, so it cannot collide with a real time or with NONE.
	 */
	public static int FAIL = -9999;
	/**
	 * Marks an absent time: formatted as X, and parsed back from X or x by the begin/end parsers.
	 */
	public static int NONE = -1;
	/**
	 * Current slot values read by the conversions below; they are not final, so they can be
	 * reassigned at runtime while the DEFAULT_ constants keep the initial values.
	 */
	public static int _1B = TimeBoard.DEFAULT_1B;
	public static int _1E = TimeBoard.DEFAULT_1E;
	public static int _2B = TimeBoard.DEFAULT_2B;
	public static int _2E = TimeBoard.DEFAULT_2E;
	public static int _3B = TimeBoard.DEFAULT_3B;
	public static int _3E = TimeBoard.DEFAULT_3E;
	public static int _4B = TimeBoard.DEFAULT_4B;
	public static int _4E = TimeBoard.DEFAULT_4E;
	public static int _5B = TimeBoard.DEFAULT_5B;
	public static int _5E = TimeBoard.DEFAULT_5E;
	public static int _6B = TimeBoard.DEFAULT_6B;
	public static int _6E = TimeBoard.DEFAULT_6E;
	public static int _7B = TimeBoard.DEFAULT_7B;
	public static int _7E = TimeBoard.DEFAULT_7E;
	public static int _8B = TimeBoard.DEFAULT_8B;
	public static int _8E = TimeBoard.DEFAULT_8E;
	public static int _9B = TimeBoard.DEFAULT_9B;
	public static int _9E = TimeBoard.DEFAULT_9E;
	public static int _10B = TimeBoard.DEFAULT_10B;
	public static int _10E = TimeBoard.DEFAULT_10E;
	
	/**
	 * Some neighbours share a value, e.g. DEFAULT_1E and DEFAULT_2B are both 520, so the same
	 * minute count is slot 1 in minutesToTimeEnd but slot 2 in minutesToTimeBegin; that is why
	 * begin and end lookups are kept apart.
	 */
	public static final int DEFAULT_1B = 475;
	public static final int DEFAULT_1E = 520;
	public static final int DEFAULT_2B = 520;
	public static final int DEFAULT_2E = 565;
	public static final int DEFAULT_3B = 590;
	public static final int DEFAULT_3E = 635;
	public static final int DEFAULT_4B = 635;
	public static final int DEFAULT_4E = 680;
	public static final int DEFAULT_5B = 695;
	public static final int DEFAULT_5E = 740;
	public static final int DEFAULT_6B = 740;
	public static final int DEFAULT_6E = 785;
	public static final int DEFAULT_7B = 795;
	public static final int DEFAULT_7E = 840;
	public static final int DEFAULT_8B = 840;
	public static final int DEFAULT_8E = 885;
	public static final int DEFAULT_9B = 885;
	public static final int DEFAULT_9E = 930;
	public static final int DEFAULT_10B = 945;
	public static final int DEFAULT_10E = 990;

	/**
	 * With atHome true the value is matched against the _nB fields, otherwise against the _nE
	 * fields; e.g. 520 gives 2 when atHome and 1 when not. A value matching no slot falls through
	 * to zero-padded HH:MM.
	 */
	public static String minutesToTime(int timeInMinutes, boolean atHome) {
		if (atHome) {
			if (timeInMinutes == _1B) {
				return "1"; //$NON-NLS-1$
			} else if (timeInMinutes == _2B) {
				return "2"; //$NON-NLS-1$
			} else if (timeInMinutes == _3B) {
				return "3"; //$NON-NLS-1$
			} else if (timeInMinutes == _4B) {
				return "4"; //$NON-NLS-1$
			} else if (timeInMinutes == _5B) {
				return "5"; //$NON-NLS-1$
			} else if (timeInMinutes == _6B) {
				return "6"; //$NON-NLS-1$
			} else if (timeInMinutes == _7B) {
				return "7"; //$NON-NLS-1$
			} else if (timeInMinutes == _8B) {
				return "8"; //$NON-NLS-1$
			} else if (timeInMinutes == _9B) {
				return "9"; //$NON-NLS-1$
			} else if (timeInMinutes == _10B) {
				return "10"; //$NON-NLS-1$
			}
		} else {
			if (timeInMinutes == _1E) {
				return "1"; //$NON-NLS-1$
			} else if (timeInMinutes == _2E) {
				return "2"; //$NON-NLS-1$
			} else if (timeInMinutes == _3E) {
				return "3"; //$NON-NLS-1$
			} else if (timeInMinutes == _4E) {
				return "4"; //$NON-NLS-1$
			} else if (timeInMinutes == _5E) {
				return "5"; //$NON-NLS-1$
			} else if (timeInMinutes == _6E) {
				return "6"; //$NON-NLS-1$
			} else if (timeInMinutes == _7E) {
				return "7"; //$NON-NLS-1$
			} else if (timeInMinutes == _8E) {
				return "8"; //$NON-NLS-1$
			} else if (timeInMinutes == _9E) {
				return "9"; //$NON-NLS-1$
			} else if (timeInMinutes == _10E) {
				return "10"; //$NON-NLS-1$
			}
		}
		// Same padding as the one-argument overload: 545 gives 9 hours and 5 minutes, printed
		// 09:05.
		int hours = timeInMinutes / 60;
		int minutes = timeInMinutes % 60;
		String output = ""; //$NON-NLS-1$
		if (hours > 9) {
			output = "" + hours; //$NON-NLS-1$
		} else {
			output = "0" + hours; //$NON-NLS-1$		
		}
		if (minutes > 9) {
			output += ":" + minutes; //$NON-NLS-1$			
		} else {
			output += ":0" + minutes; //$NON-NLS-1$		
		}
		return output;
	}

	/**
	 * Formats minutes as HH:MM with both fields padded to two digits, e.g. 475 is 7 h 55 min,
	 * giving 07:55, and NONE gives X. Hours are not wrapped at 24, so 1500 prints 25:00.
	 */
	public static String minutesToTime(int timeInMinutes) {
		if (timeInMinutes == NONE) {
			return "X"; //$NON-NLS-1$		
		}
		String output = ""; //$NON-NLS-1$		
		int hours = timeInMinutes / 60;
		int minutes = timeInMinutes % 60;
		if (hours > 9) {
			output = "" + hours; //$NON-NLS-1$		
		} else {
			output = "0" + hours; //$NON-NLS-1$		
		}
		if (minutes > 9) {
			output += ":" + minutes; //$NON-NLS-1$		
		} else {
			output += ":0" + minutes; //$NON-NLS-1$		
		}
		return output;
	}

	/**
	 * Builds one line for a begin/end pair. Each side is a slot number or HH:MM, followed by *
	 * when its private flag is set and by the irregular time in parentheses when that is not NONE;
	 * not appends N. E.g. begin 475 private, beginIrreg 500, end 990, endIrreg NONE, not false
	 * gives 1*(08:20) - 10. If either main time is NONE the whole result is just X.
	 */
	public static String toString(int begin, int beginIrreg, boolean beginPrivate, int end, int endIrreg, boolean endPrivate, boolean not) {
		if (begin == NONE || end == NONE) {
			return "X"; //$NON-NLS-1$		
		}
		StringBuffer output = new StringBuffer();
		output.append(minutesToTimeBegin(begin));
		if (beginPrivate) {
			output.append("*"); //$NON-NLS-1$		
		}
		// Irregular times go through the same slot lookup, so an irregular value equal to a slot
		// value prints as that slot's number.
		if (beginIrreg != NONE) {
			output.append(new StringBuffer("(").append(minutesToTimeBegin(beginIrreg)).append(")").toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$	
		}
		output.append(" - "); //$NON-NLS-1$		
		output.append(minutesToTimeEnd(end));
		if (endPrivate) {
			output.append("*"); //$NON-NLS-1$
		}
		if (endIrreg != NONE) {
			output.append(new StringBuffer("(").append(minutesToTimeEnd(endIrreg)).append(")").toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		if (not) {
			output.append(" N"); //$NON-NLS-1$
		}
		return output.toString();
	}

	/**
	 * Returns the number of the first slot, checked from 1 upward, whose _nB field equals minutes;
	 * otherwise it delegates to minutesToTime(int), which also turns NONE into X.
	 */
	public static String minutesToTimeBegin(int minutes) {
		if (minutes == _1B) {
			return "1"; //$NON-NLS-1$
		} else 	if (minutes == _2B) {
			return "2"; //$NON-NLS-1$
		} else if (minutes ==_3B) {
			return "3"; //$NON-NLS-1$
		} else	if (minutes == _4B) {
			return "4"; //$NON-NLS-1$
		} else if (minutes == _5B) {
			return "5"; //$NON-NLS-1$
		} else 	if (minutes == _6B) {
			return "6"; //$NON-NLS-1$
		} else	if (minutes == _7B) {
			return "7"; //$NON-NLS-1$
		} else	if (minutes == _8B) {
			return "8"; //$NON-NLS-1$
		} else if (minutes == _9B) {
			return "9"; //$NON-NLS-1$
		} else if (minutes == _10B) {
			return "10"; //$NON-NLS-1$
		} else {
			return minutesToTime(minutes);
		}
	}
	/**
	 * Counterpart for the _nE fields; e.g. 565 gives 2 here, while minutesToTimeBegin renders it
	 * as 09:25.
	 */
	public static String minutesToTimeEnd(int minutes) {
		if (minutes == _1E) {
			return "1"; //$NON-NLS-1$
		} else 	if (minutes == _2E) {
			return "2"; //$NON-NLS-1$
		} else if (minutes == _3E) {
			return "3"; //$NON-NLS-1$
		} else	if (minutes == _4E) {
			return "4"; //$NON-NLS-1$
		} else if (minutes == _5E) {
			return "5"; //$NON-NLS-1$
		} else 	if (minutes == _6E) {
			return "6"; //$NON-NLS-1$
		} else	if (minutes == _7E) {
			return "7"; //$NON-NLS-1$
		} else	if (minutes == _8E) {
			return "8"; //$NON-NLS-1$
		} else if (minutes == _9E) {
			return "9"; //$NON-NLS-1$
		} else if (minutes == _10E) {
			return "10"; //$NON-NLS-1$
		} else {
			return minutesToTime(minutes);
		}
	}
	/**
	 * Accepts exactly two tokens split on : or ., so 7:55 and 7.55 both give 475; StringTokenizer
	 * skips repeated delimiters, so 7::55 is accepted too. Empty text, one or three tokens,
	 * non-numeric parts, or hours outside 0–23 or minutes outside 0–59 give FAIL.
	 */
	public static int timeToMinutes(String time) {
		StringTokenizer token = new StringTokenizer(time, ":."); //$NON-NLS-1$
		if (!token.hasMoreTokens()) {
			return FAIL;
		}
		String strHours = token.nextToken();
		if (!token.hasMoreTokens()) {
			return FAIL;
		}
		String strMinutes = token.nextToken();
		if (token.hasMoreTokens()) {
			return FAIL;
		}
		int hours;
		int minutes;
		try {
			hours = Integer.parseInt(strHours);
			minutes = Integer.parseInt(strMinutes);
		} catch (NumberFormatException e) {
			return FAIL;
		}
		if (hours < 0 || hours > 23 || minutes < 0 || minutes > 59) {
			return FAIL;			
		}
		return (hours * 60 + minutes);
	}
	
	/**
	 * Text of one or two characters is read only as a slot number 1–10 or as X/x (NONE); anything
	 * else that short, such as 11 or 7:, is FAIL and never reaches timeToMinutes. Longer text is
	 * parsed as a clock time, e.g. 08:20 gives 500.
	 */
	public static int timeBeginToMinutes(String begin) {
		if (begin.length() == 1 || begin.length() == 2) {
			if (begin.equals("1")) { //$NON-NLS-1$
				return _1B;
			} else if (begin.equals("2")) { //$NON-NLS-1$
				return _2B;
			} else if (begin.equals("3")) { //$NON-NLS-1$
				return _3B;
			} else if (begin.equals("4")) { //$NON-NLS-1$	
				return _4B;
			} else if (begin.equals("5")) { //$NON-NLS-1$
				return _5B;
			} else if (begin.equals("6")) { //$NON-NLS-1$
				return _6B;
			} else if (begin.equals("7")) { //$NON-NLS-1$
				return _7B;
			} else if (begin.equals("8")) { //$NON-NLS-1$
				return _8B;
			} else if (begin.equals("9")) { //$NON-NLS-1$
				return _9B;
			} else if (begin.equals("10")) { //$NON-NLS-1$
				return _10B;
			} else if (begin.equalsIgnoreCase("X")) { //$NON-NLS-1$
				return NONE;
			}
			return FAIL;
		}
		return timeToMinutes(begin);
	}

	/**
	 * Same rules as timeBeginToMinutes but mapped onto the _nE fields, so 1 gives 520 here instead
	 * of 475.
	 */
	public static int timeEndToMinutes(String end) {
		if (end.length() == 1 || end.length() == 2) {
			if (end.equals("1")) { //$NON-NLS-1$
				return _1E;
			} else if (end.equals("2")) { //$NON-NLS-1$
				return _2E;
			} else if (end.equals("3")) { //$NON-NLS-1$
				return _3E;
			} else if (end.equals("4")) { //$NON-NLS-1$
				return _4E;
			} else if (end.equals("5")) { //$NON-NLS-1$
				return _5E;
			} else if (end.equals("6")) { //$NON-NLS-1$
				return _6E;
			} else if (end.equals("7")) { //$NON-NLS-1$
				return _7E;
			} else if (end.equals("8")) { //$NON-NLS-1$
				return _8E;
			} else if (end.equals("9")) { //$NON-NLS-1$
				return _9E;
			} else 	if (end.equals("10")) { //$NON-NLS-1$
				return _10E;
			} else if (end.equalsIgnoreCase("X")) { //$NON-NLS-1$
				return NONE;
			}
			return FAIL;
		}
		return timeToMinutes(end);
	}
}
