/*
 * Holds the bytes of each non-directory entry of one jar or zip file, keyed by entry name, loaded
 * on the first getResource or getAllRescourceNames call. Loading makes two passes: a ZipFile pass
 * records each entry's declared size, then a ZipInputStream pass reads the contents.
 */
package de.daltalia.ki.util.jarclassloader;

import de.daltalia.ki.util.collection.CollectionsHelper;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 *  JarResources maintains a hashtable of the contents of a jar/zip file. For
 *  each file entry encountered, its content is stored under its entry name.
 *  The archive is read lazily on first access.
 */

public final class JarResources {

	/**
	 * Entry name to Long size, filled by init's first pass.
	 */
	private Hashtable _htSizes = new Hashtable();

	private Hashtable _htJarContents = new Hashtable();

	/**
	 * Set in init's finally block, so a failed read is not retried and lookups see whatever was
	 * stored.
	 */
	private boolean _initialized = false;

	private String _jarFileName;

	public JarResources(String jarFileName) {
		_jarFileName = jarFileName;
	}

	public byte[] getResource(String name) {
		if (!_initialized) {
			init();
		}

		return (byte[]) _htJarContents.get(name);
	}
	
	public String getJarFilename() {
		return _jarFileName;
	}

	public Iterator getAllRescourceNames() {
		if (!_initialized) {
			init();
		}

		return CollectionsHelper.asIterator(_htJarContents.keys());
	}

	private void init() {
		try {
			ZipFile zf = new ZipFile(_jarFileName);

			try {
				for (Enumeration e = zf.entries(); e.hasMoreElements(); ) {
					ZipEntry ze = (ZipEntry) e.nextElement();
					_htSizes.put(ze.getName(), new Long(ze.getSize()));
				}
			} finally {
				zf.close();
			}

			FileInputStream fis = new FileInputStream(_jarFileName);
			BufferedInputStream bis = new BufferedInputStream(fis);
			ZipInputStream zis = new ZipInputStream(bis);

			try {
				ZipEntry ze = null;
				while ((ze = zis.getNextEntry()) != null) {
					if (ze.isDirectory()) {
						continue;
					}
					
					long lsize = ze.getSize();
					// A streamed entry may report -1 before it is read, so the size from the first
					// pass is used.
					if (lsize == -1) {
						lsize = ((Number) (_htSizes.get(ze.getName()))).longValue();
					}

					// A byte array cannot hold Integer.MAX_VALUE or more bytes, so such entries
					// are rejected.
					if (lsize >= 2147483647l ) {
						throw new RuntimeException("Jar entry '" + ze.getName()
								+ " in jar file '" + _jarFileName
								+ "' too large " + lsize);
					}
					
					int size = (int) lsize;

					byte[] b = new byte[(int) size];
					int rb = 0;
					int chunk = 0;
					// read may return fewer bytes than requested, so this loops until size bytes
					// arrive or the stream ends.
					while (((int) size - rb) > 0) {
						chunk = zis.read(b, rb, (int) size - rb);
						if (chunk == -1) {
							break;
						}
						rb += chunk;
					}

					_htJarContents.put(ze.getName(), b);
				}
			} finally {
				zis.close();
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
			return;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			_initialized = true;
		}
	}
}
