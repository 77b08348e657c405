package de.daltalia.ki.mas.holon.xml;

import org.exolab.castor.builder.SourceGenerator;

import java.nio.file.Paths;

/**
 * Generates Castor binding classes from holarchy.xsd into the package
 * de.daltalia.ki.mas.holon.xml.classes under the working directory.
 */
public class CompileSchemas {

	// Note: to run this application, a file holarchy.xsd has to be copied into the same
	// directory as this class.
	public static void main(String[] arguments) throws Exception {

		System.out.println("XMLHolarchy:");
		generate(convertFileName("holarchy.xsd"), "de.daltalia.ki.mas.holon.xml.classes");

		System.out.println("finished");
	}

	private static String convertFileName(String file) throws Exception {
		// The resource URL becomes a path of the platform; a missing resource gives a
		// NullPointerException.
		return Paths.get(CompileSchemas.class.getResource(file).toURI()).toString();
	}

	private static void generate(String fileName, String packageName) {
		// The -f flag suppresses confirmation prompts so existing generated files are overwritten.
		SourceGenerator.main(new String[] { "-i", fileName, "-package", packageName, "-verbose",
				"-f", "-dest", ".", "-types", "j2" });
	}

}
