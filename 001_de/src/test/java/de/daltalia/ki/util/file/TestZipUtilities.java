/*
 * Exercises ZipUtilities.zip and unzip inside a fresh temporary directory per test, which setUp
 * creates and tearDown deletes recursively. One test writes three files, zips two of them against
 * a model file and unzips them into a new directory. Another builds a zip by hand whose entry
 * climbs out with "../". It expects unzip to throw IOException and write nothing outside the
 * target.
 */
package de.daltalia.ki.util.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import junit.framework.TestCase;

/**
 * Zips the analysis files of a model and unzips them again, as the remote simulation control does.
 */
public final class TestZipUtilities extends TestCase {

	private File _dir;

	protected void setUp() throws IOException {
		// createTempFile reserves a unique name, and deleting that file and making a directory of
		// the same name turns it into a private test directory.
		_dir = File.createTempFile("zipTest", "");
		_dir.delete();
		_dir.mkdirs();
	}

	protected void tearDown() {
		delete(_dir);
	}

	private static void delete(File file) {
		// The recursion is depth-first because File.delete fails on a non-empty directory;
		// listFiles gives null for a plain file, which the loop guard turns into zero iterations.
		final File[] children = file.listFiles();
		for (int i = 0; children != null && i < children.length; i++) {
			delete(children[i]);
		}
		file.delete();
	}

	private static void write(File file, byte[] content) throws IOException {
		file.getParentFile().mkdirs();
		final OutputStream out = new FileOutputStream(file);
		out.write(content);
		out.close();
	}

	private static byte[] read(File file) throws IOException {
		final byte[] content = new byte[(int) file.length()];
		final FileInputStream in = new FileInputStream(file);
		// This asserts that a single read call filled the whole array, which is the file's full
		// length cast to int.
		assertEquals(content.length, in.read(content));
		in.close();
		return content;
	}

	public void testZipAndUnzip() throws IOException {
		final File model = new File(_dir, "model/model.sam");
		final File analysis = new File(_dir, "model/analysis/run1.csv");
		final File elsewhere = new File(_dir, "other/run2.csv");
		final byte[] bigContent = new byte[5000];
		for (int i = 0; i < bigContent.length; i++) {
			// The cast wraps the bytes through all 256 values, so i = 200 gives -56 and i = 256
			// gives 0 again.
			bigContent[i] = (byte) i;
		}
		write(model, "model".getBytes("UTF-8"));
		write(analysis, bigContent);
		write(elsewhere, "a;b\n1;2\n".getBytes("UTF-8"));

		final File zipFile = new File(_dir, "analysis.zip");
		ZipUtilities.zip(zipFile, Arrays.asList(new File[] {analysis, elsewhere}).iterator(), model);
		final File target = new File(_dir, "unzipped");
		target.mkdirs();
		ZipUtilities.unzip(zipFile, target);

		// Below the model's directory the path is kept, other files are stored by name.
		assertTrue(Arrays.equals(bigContent, read(new File(target, "analysis/run1.csv"))));
		assertEquals("a;b\n1;2\n", new String(read(new File(target, "run2.csv")), "UTF-8"));
		// Only "analysis" and "run2.csv" appear, because model.sam is passed as the reference file
		// and is not in the zipped iterator.
		assertEquals(2, target.list().length);
	}

	public void testUnzipRefusesEntriesOutsideTheDirectory() throws IOException {
		final File zipFile = new File(_dir, "evil.zip");
		final ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile));
		out.putNextEntry(new ZipEntry("../escaped.txt"));
		out.write(1);
		out.close();
		final File target = new File(_dir, "target");
		target.mkdirs();
		try {
			ZipUtilities.unzip(zipFile, target);
			fail("entry outside the target directory was written");
		} catch (IOException expected) {
		}
		// "../escaped.txt" resolved against _dir/target would land directly in _dir, so that is
		// where a leaked file would appear.
		assertFalse(new File(_dir, "escaped.txt").exists());
	}
}
