package de.daltalia.ki.mas.modelprint;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Writes the HTML page of a model print into a file: the document header, the head with the styles, the content and the footer. The page is kept until
 * {@link #closeWriter()}, which writes it; a link to a part of the model that got no anchor on the page (e.g. a built-in feature or a constant) is
 * written as its plain text then.
 */
public class BufferedHTMLWriter {

	/**
	 * Matches only anchors written exactly as <a name="...">, with no other attributes.
	 */
	private static final Pattern ANCHOR = Pattern.compile("<a name=\"([^\"]*)\">");

	/**
	 * Matches only links to anchors on this page whose text holds no tag. Any other link is
	 * written unchanged.
	 */
	private static final Pattern LINK = Pattern.compile("<a href=\"#([^\"]*)\">([^<]*)</a>");

	private final Writer _writer;

	/**
	 * The whole page stays in memory until closeWriter, because a link may come before its anchor.
	 */
	private final StringBuffer _page = new StringBuffer();

	/**
	 * Opens the given file for writing (UTF-8).
	 * 
	 * @throws IOException
	 *             if the file cannot be opened.
	 */
	public BufferedHTMLWriter(File output) throws IOException {
		// The stream opens at once, so the file is created or emptied here even if closeWriter is
		// never called.
		_writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(output), "UTF-8"));
	}

	public void write(String html) {
		_page.append(html).append('\n');
	}

	public void writeDocumentHeader() {
		write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" \"http://www.w3.org/TR/html4/loose.dtd\">");
		write("<html>");
	}

	/**
	 * Writes the head of the page and opens its body.
	 * 
	 * @param version
	 *            the version of the print, named in the head.
	 */
	public void writeHead(String version) {
		write("<head>");
		write("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">");
		write("<meta name=\"generator\" content=\"HTMLModelWriter " + version + "\">");
		write("<title>Model</title>");
		write("<style type=\"text/css\">");
		write("body { margin-left: 4em; font-family: sans-serif; }");
		write("em.composedActivity { font-weight: bold; }");
		write("</style>");
		write("</head>");
		write("<body>");
	}

	public void writeDocumentFooter() {
		write("<p><a href=\"#topOfPage\">Top</a></p>");
		write("</body>");
		write("</html>");
	}

	public void closeWriter() {
		Set anchors = new HashSet();
		// The first pass collects every anchor name. The second keeps a link only if its target is
		// among them and otherwise writes its text alone: <a href="#x">Foo</a> becomes Foo when
		// there is no <a name="x">.
		for (Matcher matcher = ANCHOR.matcher(_page); matcher.find();) {
			anchors.add(matcher.group(1));
		}
		StringBuffer page = new StringBuffer(_page.length());
		Matcher matcher = LINK.matcher(_page);
		while (matcher.find()) {
			// quoteReplacement keeps any $ or \ in the kept text literal.
			matcher.appendReplacement(page, Matcher.quoteReplacement(anchors.contains(matcher.group(1)) ? matcher.group() : matcher.group(2)));
		}
		matcher.appendTail(page);
		try {
			_writer.write(page.toString());
			_writer.close();
		} catch (IOException e) {
			// The IOException is turned into an unchecked exception that carries only its message.
			throw new IllegalStateException("Closing the HTML file failed: " + e.getMessage());
		}
	}

}
