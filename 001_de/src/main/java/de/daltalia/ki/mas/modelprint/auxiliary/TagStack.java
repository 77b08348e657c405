package de.daltalia.ki.mas.modelprint.auxiliary;

import java.util.Stack;

/**
 * Keeps the HTML elements opened so far, so that {@link #closeTag()} can close the innermost one without naming it.
 */
public class TagStack {

	private final Stack _openElements = new Stack();

	/**
	 * Remembers the element of the given opening tag.
	 * 
	 * @param tag
	 *            an opening tag with its attributes, e.g. <code>&lt;div style="margin-left:1em;"&gt;</code>.
	 * @return the given tag.
	 */
	public String openTag(String tag) {
		// Only the element name is kept, so the matching closeTag is e.g. "</div>" however many
		// attributes the opening tag had.
		_openElements.push(getElementName(tag));
		return tag;
	}

	/**
	 * @return the closing tag of the innermost element still open, e.g. <code>&lt;/div&gt;</code>.
	 */
	public String closeTag() {
		// With nothing open, java.util.Stack.pop throws EmptyStackException.
		return "</" + _openElements.pop() + ">";
	}

	/**
	 * @return <code>true</code> if every opened element has been closed.
	 */
	public boolean empty() {
		return _openElements.empty();
	}

	private static String getElementName(String tag) {
		// The name is the run of letters and digits after the first '<', e.g. "<td
		// valign=\"top\">" gives "td" and "<h4 style=...>" gives "h4".
		int start = tag.indexOf('<') + 1;
		int end = start;
		while (end < tag.length() && Character.isLetterOrDigit(tag.charAt(end))) {
			end++;
		}
		return tag.substring(start, end);
	}

}
