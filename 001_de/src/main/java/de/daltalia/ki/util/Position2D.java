package de.daltalia.ki.util;

import java.awt.geom.Point2D;

/**
 * A position in the plane. Two positions are equal when both coordinates are equal.
 */
public class Position2D extends Point2D.Double {

	/**
	 * Equality and hash code come from Point2D and compare both coordinates.
	 */
	public Position2D(double x, double y) {
		super(x, y);
	}
}
