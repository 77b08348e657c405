package de.daltalia.ki.util.jarclassloader;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;

/**
 * Adds archives to the class path of the system class loader, so that classes and resources in
 * them are found by Class.forName and getResource everywhere, not only through a
 * {@link JarClassLoader}. A system class loader that is a URLClassLoader is extended through its
 * addURL method; the application class loader of Java 9 and later through its
 * appendToClassPathForInstrumentation method, which needs the Java option
 * <code>--add-opens java.base/jdk.internal.loader=ALL-UNNAMED</code>. Where neither is possible,
 * the archive is not added and a message says so.
 */
public final class ClassLoaderExtender {

	private ClassLoaderExtender() {
	}

	/**
	 * Adds the archives to the class path of the system class loader.
	 *
	 * @param urls the file URLs of the archives
	 * @return true if all archives were added
	 */
	public static boolean addToClassPath(URL[] urls) {
		final ClassLoader systemClassLoader = ClassLoader.getSystemClassLoader();
		boolean added = true;
		// Each URL is tried on its own; a failure does not stop the others, but the result is then
		// false.
		for (int i = 0; i < urls.length; i++) {
			try {
				if (systemClassLoader instanceof URLClassLoader) {
					// addURL is protected, hence setAccessible.
					final Method addURL = URLClassLoader.class.getDeclaredMethod("addURL", new Class[] { URL.class });
					addURL.setAccessible(true);
					addURL.invoke(systemClassLoader, new Object[] { urls[i] });
				} else {
					final Method append = systemClassLoader.getClass().getDeclaredMethod("appendToClassPathForInstrumentation", new Class[] { String.class });
					append.setAccessible(true);
					// This method takes a file system path, not a URL. A URL that is not a valid
					// URI goes to the URISyntaxException branch, and one that is not a file URL
					// fails in new File.
					append.invoke(systemClassLoader, new Object[] { new File(urls[i].toURI()).getPath() });
				}
			} catch (URISyntaxException e) {
				System.err.println("Not a file: " + urls[i] + " (" + e + ")");
				added = false;
			} catch (Exception e) {
				// NoSuchMethodException, an access failure or InaccessibleObjectException
				System.err.println("Could not add " + urls[i] + " to the class path (" + e + ").");
				added = false;
			}
		}
		return added;
	}
}
