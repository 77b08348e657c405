package de.daltalia.ki.mas.sim.analysis;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps the CSV files that analyses have started and finished writing in this program, and the
 * directories created for them, e.g. for sending the finished files to a remote client.
 */
public final class CSVAnalysisSaveAllFinished {

	/**
	 * Linked sets hold each file once, in the order in which it was started or finished.
	 */
	private static final Set _startedFiles = new LinkedHashSet();

	private static final Set _finishedFiles = new LinkedHashSet();

	/** Created directories, outermost first. */
	private static final List _createdDirectories = new ArrayList();

	private CSVAnalysisSaveAllFinished() {
	}

	static synchronized void started(File file) {
		// A finished file that is started again moves back to the started ones.
		_finishedFiles.remove(file);
		_startedFiles.add(file);
	}

	static synchronized void finished(File file) {
		_startedFiles.remove(file);
		_finishedFiles.add(file);
	}

	/**
	 * Creates the directory and the missing ones above it, and notes them.
	 */
	static synchronized void createDirectories(File directory) {
		final List missing = new ArrayList();
		// Goes up to the first existing ancestor, listing the missing ones outermost first: for
		// out/a/b with only out existing, the list is [out/a, out/a/b].
		for (File current = directory; current != null && !current.exists(); current = current.getParentFile()) {
			missing.add(0, current);
		}
		for (Iterator it = missing.iterator(); it.hasNext();) {
			final File current = (File) it.next();
			// Only directories this call made are noted; a failed mkdir is not.
			if (current.mkdir()) {
				_createdDirectories.add(current);
			}
		}
	}

	/**
	 * @return the files still being written
	 */
	public static synchronized Iterator getAllStartedFiles() {
		// Returns a copy, so the caller can iterate while other threads change the set.
		return new ArrayList(_startedFiles).iterator();
	}

	/**
	 * @return the files written completely
	 */
	public static synchronized Iterator getAllFinishedFiles() {
		return new ArrayList(_finishedFiles).iterator();
	}

	/**
	 * Forgets a finished file (the file stays).
	 */
	public static synchronized void removeFinishedFile(File file) {
		_finishedFiles.remove(file);
	}

	/**
	 * Deletes the directories created for analysis files, innermost first, if they are empty.
	 */
	public static synchronized void cleanCreatedDirectories() {
		// Goes backwards, so inner directories come before their parents and removing by index
		// does not shift entries still to visit.
		for (int i = _createdDirectories.size() - 1; i >= 0; i--) {
			final File directory = (File) _createdDirectories.get(i);
			// A directory that cannot be deleted, e.g. one that is not empty, stays noted for a
			// later call; one already gone is forgotten.
			if (!directory.exists() || directory.delete()) {
				_createdDirectories.remove(i);
			}
		}
	}
}
