package de.daltalia.ki.util.jarclassloader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

import junit.framework.TestCase;

/**
 * A plug-in folder named by the pluginDir property holds a jar with a class and a plugin.ini and a
 * loose ini file; the JarClassLoader finds both ini files and loads the class from the jar.
 */
public final class TestJarClassLoader extends TestCase {

	/**
	 * Closes the reader after reading, so each ini reader of the iterator is closed in turn.
	 */
	private static String firstLine(Reader reader) throws IOException {
		final BufferedReader bufferedReader = new BufferedReader(reader);
		final String line = bufferedReader.readLine();
		bufferedReader.close();
		return line;
	}

	private static void write(File file, String content) throws IOException {
		file.getParentFile().mkdirs();
		final Writer writer = new FileWriter(file);
		writer.write(content);
		writer.close();
	}

	public void testPluginFolder() throws Exception {
		// Reserves a unique name and turns it into a directory, as the plug-in folder sits below
		// it.
		final File dir = File.createTempFile("plugins", "");
		dir.delete();
		final File pluginDir = new File(dir, "plugins");
		pluginDir.mkdirs();

		// A plug-in class that is not on the class path: compiled here and packed into a jar.
		final File source = new File(dir, "src/testplugin/TestPlugin.java");
		write(source, "package testplugin; public class TestPlugin { public String toString() { return \"plugged\"; } }");
		final File classes = new File(dir, "classes");
		classes.mkdirs();
		// getSystemJavaCompiler returns null when no compiler is available, so the test needs a
		// JDK. run returns 0 on success.
		final JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
		assertEquals(0, compiler.run(null, null, null, new String[] {"-d", classes.getPath(), source.getPath()}));
		final JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(pluginDir, "testplugin.jar")));
		jar.putNextEntry(new JarEntry("plugin.ini"));
		jar.write("fromJar\n".getBytes("UTF-8"));
		jar.putNextEntry(new JarEntry("testplugin/TestPlugin.class"));
		jar.write(java.nio.file.Files.readAllBytes(new File(classes, "testplugin/TestPlugin.class").toPath()));
		// An entry that only contains ".class" in its name, as an exported project file, is no class.
		jar.putNextEntry(new JarEntry(".classpath"));
		jar.write("<classpath/>\n".getBytes("UTF-8"));
		jar.close();
		write(new File(pluginDir, "loose.ini"), "loose\n");
		write(new File(pluginDir, "readme.txt"), "not a plug-in\n");

		// Set before getInstance is called; getPluginDirectory must then return this folder.
		System.setProperty(JarClassLoader.class.getName() + ".pluginDir", pluginDir.getPath());
		final JarClassLoader loader = JarClassLoader.getInstance();
		assertEquals(pluginDir, JarClassLoader.getPluginDirectory());

		// Ini files inside the jars come before the loose ones; other files are skipped.
		final List lines = new ArrayList();
		for (Iterator it = loader.getIniFilesForPlugins(); it.hasNext();) {
			lines.add(firstLine((Reader) it.next()));
		}
		// The ini files are returned as readers, one first line each, jar first and loose file
		// second.
		assertEquals("[fromJar, loose]", lines.toString());

		// The class is found only in the jar inside the plug-in folder.
		final List instances = loader.getInstancesOfClassname("testplugin.TestPlugin");
		assertEquals(1, instances.size());
		assertEquals("plugged", instances.get(0).toString());
	}
}
