package de.daltalia.ki.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * Formats a log record as its message alone on one line, without date, level or source; a thrown
 * exception follows with its stack trace.
 */
public class VerySimpleFormatter extends Formatter {

	/**
	 * The host platform's separator, so each record ends like a native line.
	 */
	private static final String LINE_SEPARATOR = System.getProperty("line.separator");

	public String format(LogRecord record) {
		final StringBuffer buff = new StringBuffer();
		// formatMessage fills in the record's parameters and localizes the message.
		buff.append(formatMessage(record));
		buff.append(LINE_SEPARATOR);
		if (record.getThrown() != null) {
			final StringWriter stringWriter = new StringWriter();
			final PrintWriter printWriter = new PrintWriter(stringWriter);
			record.getThrown().printStackTrace(printWriter);
			// Closing flushes the PrintWriter, so the whole stack trace is in stringWriter.
			printWriter.close();
			buff.append(stringWriter.toString());
		}
		return buff.toString();
	}
}
