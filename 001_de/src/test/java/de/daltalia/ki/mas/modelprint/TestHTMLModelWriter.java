/*
 * Runs the HTML model writer's main on the example ants model into a temporary file and checks the
 * printed text. The checks cover names from the model, no tags left open, every anchor unique,
 * every internal link pointing at an existing anchor, and escaped type names in rule conditions.
 */
package de.daltalia.ki.mas.modelprint;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import junit.framework.TestCase;

/**
 * The HTML print of the example model, as its program writes it.
 */
public final class TestHTMLModelWriter extends TestCase {

	public void testPrintsModelWithWorkingLinks() throws Exception {
		final File html = File.createTempFile("model", ".html");
		html.deleteOnExit();
		HTMLModelWriter.main(new String[] {"examples/ants.xml", html.getPath()});
		final String text = new String(Files.readAllBytes(html.toPath()), "UTF-8");

		// The writer's tag collection must be empty after printing, so every tag it opened was
		// closed.
		assertTrue(HTMLModelWriterBase._tags.empty());
		assertTrue(text, text.indexOf("Name of AgentClass: Ant") >= 0);
		assertTrue(text, text.indexOf("Three ants") >= 0);
		assertTrue(text, text.indexOf("Walk and rest") >= 0);

		final Set anchors = new HashSet();
		for (Matcher matcher = Pattern.compile("<a name=\"([^\"]*)\">").matcher(text); matcher.find();) {
			// Set.add returns false for a name already present, which flags a duplicate anchor.
			assertTrue("anchor " + matcher.group(1) + " twice", anchors.add(matcher.group(1)));
		}
		int links = 0;
		// links counts every internal link matched, and each link's target must be one of the
		// anchors collected above.
		for (Matcher matcher = Pattern.compile("<a href=\"#([^\"]*)\">([^<]*)</a>").matcher(text); matcher.find(); links++) {
			assertTrue("link to " + matcher.group(2) + " leads nowhere", anchors.contains(matcher.group(1)));
		}
		assertTrue(links > 5);
	}

	/**
	 * The conditions of the chain rules are printed, with argument types such as Var&lt;Double&gt; escaped.
	 */
	public void testPrintsRuleConditionsWithEscapedTypeNames() throws Exception {
		final File html = File.createTempFile("model", ".html");
		html.deleteOnExit();
		HTMLModelWriter.main(new String[] {"examples/ants.xml", html.getPath()});
		final String text = new String(Files.readAllBytes(html.toPath()), "UTF-8");
		assertTrue(text, text.indexOf("precondition:</u><div") >= 0);
		// The escaped form must appear and the raw form must not.
		assertTrue(text, text.indexOf("<em>Var&lt;Double&gt;</em>") >= 0 && text.indexOf("<em>Var<") < 0);
	}

}
