package de.daltalia.ki.util.jarclassloader;

import de.daltalia.ki.util.collection.CollectionsHelper;
import de.daltalia.ki.util.file.FileUtilities;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import junit.framework.Assert;

/**
 *  The JarClassLoader is a special ClassLoader. It helps to load all jar and
 *  zip files from the plugin folder and extends this paths to its own URL list.
 *  The plugin folder is searched in several directories.
 *  
 * @see de.daltalia.ki.util.jarclassloader.JarResources
 * 
 */
public class JarClassLoader extends ClassLoader {
	
	// ///////////////////////////////////////////////////////////////
	// DATA
	// ///////////////////////////////////////////////////////////////

	/**
	 * Resource cache
	 */
	private ArrayList _jarResourcesList = new ArrayList();

	/**
	 * Archive list 
	 */
	private ArrayList _registeredResourcesNameList = new ArrayList();

	private static JarClassLoader _jarClassLoader;

	private static File _pluginDirectory;

	// ///////////////////////////////////////////////////////////////
	// METHODS
	// ///////////////////////////////////////////////////////////////

	/**
	 * Creates a new instance.
	 */
	private JarClassLoader() {
		initPaths();
	}

	/**
	 * Get the singleton.
	 * 
	 * @return The singleton. Never null.
	 */
	public synchronized static JarClassLoader getInstance() {
		if (_jarClassLoader == null) {
			_jarClassLoader = new JarClassLoader();
		}
		return _jarClassLoader;
	}

	private void initPaths() {
		includePluginDirectory();
	}

	private void includePluginDirectory() {
		File lFdirectory = getPluginDirectory();
		if (lFdirectory == null || !lFdirectory.isDirectory()) { // do nothing
			return;
		}
		File[] landfs = lFdirectory.listFiles(new FileFilter() {
			public boolean accept(File pathname) {
				return pathname.getName().endsWith(
						".zip")
						|| pathname.getName().endsWith(".jar");
			}
		});

		for (int index = 0; index < landfs.length; index++) {
			String landfileString = landfs[index].getAbsolutePath();
			// Registration happens in the private constructor, so the singleton holds every plugin
			// archive from the first getInstance call on.
			registerArchive(landfileString, true);
		}
	}

	public synchronized static File getPluginDirectory() {
		if (_pluginDirectory == null) {
			// A system property named after this class plus ".pluginDir" overrides the search; it
			// is taken as given without checking that it exists.
			String pluginDirName = System.getProperty(JarClassLoader.class.getName() + ".pluginDir", null);
			if (pluginDirName == null) {
				// Candidates are tried in this order and the first existing directory wins; if
				// none exists the result stays null and the search runs again on the next call.
				String[] pluginDirNames = new String[] { System.getProperty("user.dir") + "/plugins", System.getProperty("user.dir") + "/../plugins",
						"plugins", "../plugins" };
				for (int i = 0; i < pluginDirNames.length; i++) {
					pluginDirName = pluginDirNames[i];
					File pluginDir = new File(pluginDirName);
					if (pluginDir.isDirectory()) {
						_pluginDirectory = pluginDir;
						break;
					}
				}
			} else {
				_pluginDirectory = new File(pluginDirName);
			}
		}
		return _pluginDirectory;
	}
	
	public Class findClass(String name) throws ClassNotFoundException {
		byte[] classBytes = loadClassBytes(name);
		if (classBytes == null) {
			throw new ClassNotFoundException(name);
		}

		Class result = defineClass(name, classBytes, 0, classBytes.length);
		if (result == null) {
			throw new ClassFormatError();
		}
		return result;
	}

	/**
	 * Loads the class with the specified name from the containing archives.<br>
	 * If the name is "a.b.c" it will search for "a/b/c.class" and loads the class implementation."
	 * 
	 * @param className
	 *            The name of the class for which a class implementation will be searched. Due to Java 
	 *            conventions the name must consist exactly one substring which fits the search criterion.
	 * @return The byte array representing the implementation of the specified name. It returns null if
	 *         there is not exactly one class with this name to find.
	 */
	private byte[] loadClassBytes(String className) {
		// Support qualified class names
		// with period (.) notations
		className = formatClassName(className);

		ArrayList classesFound = new ArrayList();

		// Every registered archive is searched without stopping at the first hit, so that
		// duplicates across archives are counted.
		Iterator iterator = _jarResourcesList.iterator();
		while (iterator.hasNext()) {
			JarResources resources = (JarResources)iterator.next();
			byte[] resource = resources.getResource(className);
			if (resource != null) {
				classesFound.add(resource);
			}
		}
		
		if(classesFound.size() != 1) {
			System.out.println("ERROR: jcl.loadClassBytes: " + classesFound.size() + " : " + className);
		}
		
		// Zero matches and more than one match both yield null, so findClass reports
		// ClassNotFoundException; a class present in two archives can never be loaded by this
		// loader.
		return (classesFound.size() != 1 ? null : (byte[]) classesFound.get(0));
	}

	public boolean loadArchive(String jarFilename) {
		return registerArchive(jarFilename, true);
	}

	public boolean registerArchive(String jarFilename, boolean deflateArchive) {
		// A path already registered is ignored and reported with false; paths are compared as
		// strings, so two spellings of the same file count as different archives.
		if (!containedInList(jarFilename)) {
			_registeredResourcesNameList.add(jarFilename);
			if (deflateArchive) {
				// The archive is only wrapped here; its contents are read on the first lookup, not
				// at registration.
				_jarResourcesList.add(new JarResources(jarFilename));

				try {
					// The archive is also added to the class path through ClassLoaderExtender, so
					// classes in it can be reached outside this loader as well.
					ClassLoaderExtender.addToClassPath(new URL[] { new File(jarFilename).toURL() });
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}

			return true;
		}

		return false;
	}

	private boolean containedInList(String jarName) {
		boolean found = false;

		for (Iterator iter = _registeredResourcesNameList.iterator(); !found
				&& iter.hasNext();) {
			String resourceName = (String) iter.next();
			found |= resourceName.equals(jarName);
		}

		return found;
	}

	/**
	 * Searches for all implementations of the specified archive.
	 * 
	 * @param classname
	 *            Searches by this flag the entries of the Archives.
	 * @return A list of instances implementing the entries found by the filter
	 *         flag.
	 * @throws ClassNotFoundException 
	 */
	public List getInstancesOfClassname(String classname) throws ClassNotFoundException {
		try {
			Class targetClass = loadClass(classname);
			if (targetClass != null) {
				ArrayList result = new ArrayList();

				Iterator it = _jarResourcesList.iterator();
				while (it.hasNext()) { // check for each archive
					JarResources resource = (JarResources) it.next();
					Iterator resourceIt = resource.getAllRescourceNames();
					while (resourceIt.hasNext()) { // check for each resource
						String resName = (String) resourceIt.next();
						if (isClass(resName)) {
							String resNameWithoutDotClass = detail(resName).replace('/', '.');
							// The loaded class is initialised here, so its static initialisers run
							// for every class in every archive, including those that turn out not
							// to match.
							Class cls;
							try {
								cls = loadClass(resNameWithoutDotClass, true);
							} catch (ClassNotFoundException e) {
								e.printStackTrace();
								continue;
							}
							if (isInstanceof(cls, classname)) {
								try {
									// Failures of single candidates are printed and skipped so one
									// class without a public no-argument constructor does not stop
									// the scan.
									result.add(cls.newInstance());
								} catch (InstantiationException e) {
									e.printStackTrace();
								} catch (IllegalAccessException e) {
									e.printStackTrace();
								} catch (Throwable e) {
									e.printStackTrace();
								}
							}
						}
					}
				}

				return result;
			}
		} catch (ClassFormatError e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		// Reached both when the target class cannot be loaded and when loadClass returns null.
		throw new ClassNotFoundException("Class " + classname + " not found.");
	}

	private boolean isClass(String name) {
		// Matches ".class" anywhere in the name, not only as the suffix.
		return (name.indexOf(".class") >= 0);
	}

	/**
	 * Checks for the Java class cls if the Java class with the SUPERCLASS name
	 * is in the inheritance hierarchy.
	 * 
	 * @param cls
	 *            Class to test.
	 * @param SUPERCLASS
	 *            Name of the class in the inheritance hierarchy.
	 * @return true, if class cls is SUPERCLASS or an either directly or
	 *         indirectly subclass of it.
	 */
	private boolean isInstanceof(Class cls, String SUPERCLASS) {
		// Only the superclass chain is walked, so classes that merely implement an interface with
		// this name are not matched.
		Class superclass = cls; // return true for itself
		while (superclass != null) {
			if (superclass.getName().equals(SUPERCLASS)) {
				return true;
			}
			superclass = superclass.getSuperclass();
		}
		return false;
	}

	private String detail(String className) {
		// Strips the text after the last dot, e.g. "a/b/C.class" gives "a/b/C".
		int i = className.lastIndexOf(".");
		if (i >= 0) {
			return className.substring(0, i);
		} else {
			return className;
		}
	}

	private static String formatClassName(String className) {
		// "a.b.C" becomes "a/b/C.class", the entry name used inside the archive.
		className = className.replace('.', '/');
		className = className + ".class";

		return className;
	}

	public InputStream getResourceAsStream(String name) {
		URL url = getResource(name);
		try {
			return (url != null) ? url.openStream() : null;
		} catch (IOException e) {
		}
		return null;
	}

	/**
	 * Returns the URL of the specified resource, also in plugins or archives.<br>
	 * 
	 * @param name
	 *            The resource name.
	 * @return The URL of the resource, or <code>null</code>
	 *         if the resource could not be found.
	 */
	protected URL findResource(String name) {
		URL url = null;
		String location;
		JarResources res = null;

		try {
			// Throws NoSuchElementException when no archive or more than one archive holds the
			// name; both cases fall through to the lookup by archive name below.
			res = getJarResourceContainingClass(name);
			String string = res.getJarFilename();
			// Backslashes in the archive path are turned into slashes so a Windows path still
			// forms a valid jar URL, e.g. C:\p\a.jar gives jar:file:C:/p/a.jar!/x.
			location = "jar:file:" + string.replaceAll("\\\\", "/") + "!/" + name;
			url = null;

			try {
				url = new URL(location);
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		} catch (NoSuchElementException e) {
			/* look for a registered archive with this name */
			url = getResourceURLByName(name);
		}
		return url;
	}

	private URL getResourceURLByName(String name) {
		URL url = null;

		for (Iterator it = _registeredResourcesNameList.iterator(); it.hasNext()
				&& url == null;) {
			String element = (String) it.next();
			// Matches by suffix, so a resource name such as "a.jar" resolves to the first
			// registered path ending in it, e.g. /opt/plugins/a.jar.
			if (element.endsWith(name)) {
				String resLocation = "file:" + element;
				try {
					url = new URL(resLocation);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}
		return url;
	}

	/**
	 * @param name
	 * @return The Jar resource containing the class with the specified name.
	 * @throws java.util.NoSuchElementException if not exactly one archive contains the specified name.
	 */
	private JarResources getJarResourceContainingClass(String name) throws NoSuchElementException {
		ArrayList resultList = new ArrayList();

		Iterator iterator = _jarResourcesList.iterator();
		while (iterator.hasNext()) {
			JarResources res = (JarResources) iterator.next();
			byte[] resource = res.getResource(name);
			if (resource != null) {
				resultList.add(res);
			}
		}

		if (resultList.size() == 1) {
			return (JarResources) resultList.get(0);
		} else {
			throw new NoSuchElementException();
		}
	}

	private JarResources getJarResourceByLocation(String location) {
		Iterator iter = _jarResourcesList.iterator();
		while (iter.hasNext()) {
			JarResources element = (JarResources) iter.next();
			if (element.getJarFilename().equals(location)) {
				return element;
			}
		}
		return null;
	}

	/**
	 * Returns the class names as {@link String String objects} from the Archive
	 * given by the specified Archive filter that extend the class passed as
	 * argument.
	 * 
	 * @param classname
	 *            Searches for classes extending this class.
	 * @param archive
	 *            Stands for the archive extending the class.
	 * @return Retruns the class names.
	 */
	public List getClassnamesOfDescendantsFromArchiveGivenByLocation(String classname,
			String archive) {
		JarResources resource = getJarResourceByLocation(archive);
		if (resource == null) {
			return null;
		} else {
			try {
				return findDescandantsInResource(classname, resource);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
				return null;
			}
		}
	}

	/**
	 * Finds all descendants of the specified class name.
	 * 
	 * @param classname
	 *            The class name for which the descendants shall be found.
	 * @return All descendants of the specified class name.
	 * @throws Exception
	 *             If there is a problem with the class (not found, not
	 *             instantiated correctly).
	 */
	public List getClassnamesOfDescendantsOf(String classname) throws Exception {
		try {
			Class targetClass = loadClass(classname);
			if (targetClass != null) {
				ArrayList result = new ArrayList();

				Iterator it = _jarResourcesList.iterator();
				while (it.hasNext()) { // check for each archive
					JarResources resource = (JarResources) it.next();
					result.addAll(findDescandantsInResource(classname, resource));
				}

				return result;
			}
		} catch (ClassFormatError e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		// Any failure to load the target class is turned into this generic Exception after
		// printing the cause.
		throw new Exception("Problems with class " + classname
				+ " in LookAndFeelManagerAuxiliary.getClassnamesOfDescendantsOf(String).");
	}

	/**
	 * This internal method finds all descendants of a class within the
	 * specified resource.
	 * 
	 * @param classname
	 *            The class name for which the descendant classes shall be
	 *            found.
	 * @param resource
	 *            The resource within which the descendant shall be found.
	 * @return All descendants in form of class names.
	 * @throws ClassNotFoundException
	 *             Should not occur.
	 */
	private ArrayList findDescandantsInResource(String classname, JarResources resource)
			throws ClassNotFoundException {
		ArrayList result = new ArrayList();

		Iterator resourceIt = resource.getAllRescourceNames();
		while (resourceIt.hasNext()) { // check for each resource
			String resName = (String) resourceIt.next();
			if (isClass(resName)) {
				String resNameWithoutDotClass = detail(resName).replace('/', '.');
				Class cls;
				try {
					cls = loadClass(resNameWithoutDotClass);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
					continue;
				}
				// Fails with a JUnit assertion error rather than an exception if loadClass returns
				// null.
				Assert.assertNotNull("Class not found!", cls);
				if (isInstanceof(cls, classname)) {
					result.add(resNameWithoutDotClass);
				}
			}
		}

		return result;
	}

	public Iterator getIniFilesForPlugins() {
		File pluginDir = getPluginDirectory();
		if (pluginDir == null) {
			// No plugin directory means no ini files; this path does not print or fail.
			return CollectionsHelper.EMPTY_ITERATOR;
		}
		System.out.println("Loading plugins from " + pluginDir.getAbsolutePath());
		List readerList = new LinkedList();
		if (pluginDir.isDirectory()) {
			// Ini files inside archives are listed before loose ini files in the directory.
			addIniFilesForPluginsFromJars(pluginDir, readerList);
			addIniFilesForPlugins(pluginDir, readerList);
		} else {
			// An explicitly configured path that is not a directory ends in an assertion failure.
			Assert.fail("Not a directory or does not exist: " + getPluginDirectory());
		}
		return readerList.iterator();
	}

	private void addIniFilesForPlugins(File directory, List readerList) {
		File[] pluginsF = directory.listFiles(new FileFilter() {
			public boolean accept(File pathname) {
				return pathname.getName().endsWith(".ini");
			}
		});
		for (int index = 0; index < pluginsF.length; index++) {
			// Loose ini files are opened as readers that the caller must close.
			System.out.println("Loading plugin " + pluginsF[index].getAbsolutePath() + " (must be in class path).");
			try {
				readerList.add(new BufferedReader(new FileReader(pluginsF[index])));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	private void addIniFilesForPluginsFromJars(File directory, List readerList) {
		File[] pluginsF = directory.listFiles(new FileFilter() {
			public boolean accept(File pathname) {
				return pathname.getName().endsWith(".zip") || pathname.getName().endsWith(".jar");
			}
		});
		for (int index = 0; index < pluginsF.length; index++) {
			try {
				System.out.println("Loading plugin " + pluginsF[index].getCanonicalFile());
				ZipFile zipFile = new ZipFile(pluginsF[index].getCanonicalFile()); 
				// ZipFile may be used with jar files
				ZipEntry zipEntry = zipFile.getEntry("plugin.ini");
				if (zipEntry != null) {
					InputStream zipEntryInputStream = zipFile.getInputStream(zipEntry);
					// The entry size is only a hint for the buffer; a size of -1 would make this
					// constructor throw.
					ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream((int) zipEntry.getSize());
					FileUtilities.copyInputStreamToOutputStream(zipEntryInputStream, byteOutputStream);
					readerList.add(new InputStreamReader(new ByteArrayInputStream(byteOutputStream.toByteArray())));
				}
				// Not reached if reading the entry fails, so the zip file stays open in that case.
				zipFile.close();
			} catch (ZipException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
