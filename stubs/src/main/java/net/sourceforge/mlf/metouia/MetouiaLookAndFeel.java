/*
 * Stand-in for the Metouia look and feel, which no registry serves; hands on to Swing's Metal.
 */
package net.sourceforge.mlf.metouia;

import javax.swing.plaf.metal.MetalLookAndFeel;

/** The Metouia look and feel, drawn as Metal. */
public class MetouiaLookAndFeel extends MetalLookAndFeel {
	public String getName() {
		return "Metouia";
	}

	public String getID() {
		return "Metouia";
	}
}
