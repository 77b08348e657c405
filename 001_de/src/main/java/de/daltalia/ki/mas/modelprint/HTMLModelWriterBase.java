package de.daltalia.ki.mas.modelprint;

import de.daltalia.ki.mas.modelprint.auxiliary.TagStack;
import de.daltalia.ki.mas.modelprint.auxiliary.UniqueAnchorGenerator;

/**
 * The state shared by the writers of one HTML model print: the open elements, the anchor names of the model's parts, the output and the writer of the
 * functions. {@link HTMLModelWriter} sets them up before it writes a page.
 */
public abstract class HTMLModelWriterBase {

	/** The elements opened and not yet closed. */
	protected static TagStack _tags;

	/** The anchor names of the model's parts. */
	protected static UniqueAnchorGenerator _idMap;

	/** The page being written. */
	protected static BufferedHTMLWriter _htmlWriter;

	/** Writes user functions and function calls. */
	protected static HTMLFunctionsWriter _functionsWriter;

	/**
	 * Appends the given HTML to the page.
	 */
	protected static void write(String html) {
		// Every field is static, so all writers of one print share a single page and tag stack;
		// _htmlWriter must be set before the first write.
		_htmlWriter.write(html);
	}

	/**
	 * @return the given text with the characters that mean something in HTML replaced by their entities; an empty string for <code>null</code>.
	 */
	protected static String escape(String text) {
		if (text == null) return "";
		StringBuffer buff = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				// Each character is replaced on its own, so text is never escaped twice, e.g. "a<b
				// & c" becomes "a&lt;b &amp; c".
				case '&':
					buff.append("&amp;");
					break;
				case '<':
					buff.append("&lt;");
					break;
				case '>':
					buff.append("&gt;");
					break;
				case '"':
					buff.append("&quot;");
					break;
				default:
					buff.append(c);
			}
		}
		return buff.toString();
	}

	/**
	 * @return the anchor of the given part of the model, which the links made by {@link #createLink(Object, String)} for it lead to.
	 */
	protected static String createAnchor(Object modelPart) {
		// Shares the generator with createLink, so an anchor and the links to the same part get
		// one name, whichever is made first.
		return "<a name=\"" + _idMap.getReferenceCaughtExcpetion(modelPart) + "\"></a>";
	}

	/**
	 * @return a link to the anchor of the given part of the model, showing the given name.
	 */
	protected static String createLink(Object modelPart, String name) {
		return "<a href=\"#" + _idMap.getReferenceCaughtExcpetion(modelPart) + "\">" + escape(name) + "</a>";
	}

	/**
	 * Writes the anchor of the given part of the model.
	 */
	protected static void writeAnchor(Object modelPart) {
		write(createAnchor(modelPart));
	}

	/**
	 * Writes an anchor with the given name.
	 */
	protected static void writeAnchor(String anchorName) {
		// The name sits inside a quoted attribute, and escaping turns a '"' in it into &quot;, so
		// it cannot end the attribute early.
		write("<a name=\"" + escape(anchorName) + "\"></a>");
	}

}
