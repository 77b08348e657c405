package de.daltalia.ki.util.file;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Packs files into a zip archive and unpacks a zip archive into a directory.
 */
public final class ZipUtilities {

	private ZipUtilities() {
	}

	/**
	 * Writes the files into a new zip archive. A file below the directory of the base file keeps
	 * its path relative to that directory as entry name, any other file is stored under its name
	 * alone.
	 *
	 * @param zipFile the archive to write; an existing file is overwritten
	 * @param files iterates over the java.io.File objects to pack
	 * @param baseFile a file (or directory) whose directory the entry names are relative to; may
	 *          be null
	 * @throws IOException if a file cannot be read or the archive cannot be written
	 */
	public static void zip(File zipFile, Iterator files, File baseFile) throws IOException {
		final String basePath = getBasePath(baseFile);
		// FileOutputStream truncates an existing archive before writing.
		final ZipOutputStream zipOutputStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile)));
		try {
			while (files.hasNext()) {
				final File file = (File) files.next();
				// Two files with the same entry name make putNextEntry throw a ZipException, e.g.
				// two files named a.txt outside the base directory.
				zipOutputStream.putNextEntry(new ZipEntry(getEntryName(file, basePath)));
				final InputStream inputStream = new BufferedInputStream(new FileInputStream(file));
				try {
					// The archive stream stays in use for later entries; only the file stream is
					// closed here.
					FileUtilities.copyInputStreamToOutputStream(inputStream, zipOutputStream, false);
				} finally {
					inputStream.close();
				}
				zipOutputStream.closeEntry();
			}
		} finally {
			// Closing writes the archive's central directory, and runs even after a failed entry.
			zipOutputStream.close();
		}
	}

	/**
	 * Unpacks every entry of the archive below the directory, creating the directories the
	 * entries need. Existing files are overwritten.
	 *
	 * @param zipFile the archive to read
	 * @param directory the directory to unpack into
	 * @throws IOException if the archive cannot be read, a file cannot be written or an entry
	 *           points outside the directory
	 */
	public static void unzip(File zipFile, File directory) throws IOException {
		// The trailing separator makes the prefix test stop at a directory boundary: with
		// /tmp/out, /tmp/outside/x fails it.
		final String directoryPath = directory.getCanonicalPath() + File.separator;
		final ZipFile zip = new ZipFile(zipFile);
		try {
			for (Enumeration entries = zip.entries(); entries.hasMoreElements();) {
				final ZipEntry entry = (ZipEntry) entries.nextElement();
				final File file = new File(directory, entry.getName());
				// Canonical paths resolve "..", so an entry like ../x fails this test and aborts
				// the unpacking. Entries written before it stay on disk.
				if (!file.getCanonicalPath().startsWith(directoryPath)) {
					throw new IOException("Zip entry outside of the target directory: " + entry.getName());
				}
				if (entry.isDirectory()) {
					// A directory entry only creates directories; no file is opened for it.
					file.mkdirs();
					continue;
				}
				if (file.getParentFile() != null) {
					file.getParentFile().mkdirs();
				}
				final InputStream inputStream = zip.getInputStream(entry);
				final OutputStream outputStream = new BufferedOutputStream(new FileOutputStream(file));
				try {
					FileUtilities.copyInputStreamToOutputStream(inputStream, outputStream);
				} finally {
					outputStream.close();
					inputStream.close();
				}
			}
		} finally {
			zip.close();
		}
	}

	private static String getBasePath(File baseFile) throws IOException {
		if (baseFile == null) {
			return null;
		}
		// The absolute file is taken first, so a bare name like a.txt gets the current directory
		// as parent instead of null.
		final File baseDirectory = baseFile.isDirectory() ? baseFile : baseFile.getAbsoluteFile().getParentFile();
		// Null only for a file system root; every entry is then named by its file name alone.
		if (baseDirectory == null) {
			return null;
		}
		return baseDirectory.getCanonicalPath() + File.separator;
	}

	private static String getEntryName(File file, String basePath) throws IOException {
		final String path = file.getCanonicalPath();
		if (basePath != null && path.startsWith(basePath)) {
			// With base /data/ the file /data/sub/a.txt becomes sub/a.txt; zip entry names use
			// '/'.
			return path.substring(basePath.length()).replace(File.separatorChar, '/');
		}
		// A file outside the base directory loses its directories.
		return file.getName();
	}
}
