package de.daltalia.ki.util.math;

import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.util.Comparator;

import junit.framework.Assert;

/**
 * Allgemeine oder numerische Hilfsmethoden.
 */
public class MathHelper
{

	@SuppressWarnings("unchecked")
	public static final Comparator getDoubleComparator ( final IMapDouble mapDouble )
	{
		return new Comparator()
		{

			@Override
			public int compare ( final Object o1, final Object o2 )
			{
				return MathHelper.compare( mapDouble.mapDouble( o1 ), mapDouble.mapDouble( o2 ) );
			}

		};
	}

	public static interface IMapDouble
	{

		public double mapDouble ( Object o );

	}

	/**
	 * Finds where the line from (ptX, ptY) to the polygon's centre, both shifted by (dx, dy),
	 * crosses an edge, keeping the crossing nearest to the given point. If no edge is crossed, the
	 * shifted centre is returned.
	 */
	public static Point intersectWith ( final Polygon polygon, final int ptX, final int ptY, final int dx, final int dy )
	{
		// The centre is the integer mean of the vertices, so for vertices 0, 3 and 4 on an axis
		// the centre lies at 2, not 2.33.
		final double middleX = getMiddleX( polygon ) + dx;
		final double middleY = getMiddleY( polygon ) + dy;
		/*
		 * BoundingBox for line that intersects our edges
		 */
		final Rectangle polygonBounds = polygon.getBounds();
		// Rectangle.contains excludes the right and bottom edges, so without widening by one,
		// crossings that lie exactly on those edges would be dropped.
		polygonBounds.width++;
		polygonBounds.height++;
		polygonBounds.translate( dx, dy );

		final int length = polygon.npoints;
		final int[] xpoints = polygon.xpoints;
		final int[] ypoints = polygon.ypoints;

		final Point minDistancePoint = new Point( (int) middleX, (int) middleY );
		final Point point = new Point();
		double minDistanceSq = Double.MAX_VALUE;
		for ( int i = 0; i < length; i++ )
		{
			final double lineBx1 = xpoints[i] + dx;
			final double lineBy1 = ypoints[i] + dy;
			// The modulo closes the polygon by pairing the last vertex with the first.
			final double lineBx2 = xpoints[( i + 1 ) % length] + dx;
			final double lineBy2 = ypoints[( i + 1 ) % length] + dy;
			/*
			 * cut with line between other point and the center
			 */
			if ( calculateIntersection( point, ptX, ptY, middleX, middleY, lineBx1, lineBy1, lineBx2, lineBy2 ) )
			{
				// Each edge is treated as an infinite line, so this bounds check discards
				// crossings that lie outside the polygon's box.
				if ( polygonBounds.contains( point.x, point.y ) && ( point.distanceSq( ptX, ptY ) < minDistanceSq ) )
				{
					minDistanceSq = point.distanceSq( ptX, ptY );
					minDistancePoint.setLocation( point );
				}
			}
		}
		return minDistancePoint;
	}

	/**
	 * Integer division truncates toward zero, and an empty polygon (length 0) throws
	 * ArithmeticException.
	 */
	private static int getMiddle ( final int[] points, final int length )
	{
		int sum = 0;
		for ( int i = 0; i < length; i++ )
			sum += points[i];
		return sum / length;
	}

	public static int getMiddleX ( final Polygon polygon )
	{
		return getMiddle( polygon.xpoints, polygon.npoints );
	}

	public static int getMiddleY ( final Polygon polygon )
	{
		return getMiddle( polygon.ypoints, polygon.npoints );
	}

	public static Point intersectWith ( final Rectangle rectangle, final int ptX, final int ptY, final int dx, final int dy )
	{
		final Polygon polygon = new Polygon( new int[] { rectangle.x, rectangle.x + rectangle.width, rectangle.x + rectangle.width,
				rectangle.x },
		                                     new int[] { rectangle.y, rectangle.y, rectangle.y + rectangle.height, rectangle.y + rectangle.height },

		4 );
		return intersectWith( polygon, ptX, ptY, dx, dy );
	}

	/**
	 * Berechnet den Schnittpunkt von 2 Linien.
	 * 
	 * @param srcPoint
	 *            Speicher für das Ergebnis
	 * @return <code>true</code> wenn die Linien sich schneiden, ansonsten
	 *         false.
	 */
	public static boolean calculateIntersection ( final Point2D srcPoint, final double lineAx1, final double lineAy1, final double lineAx2,
	                                              final double lineAy2, final double lineBx1, final double lineBy1, final double lineBx2,
	                                              final double lineBy2 )
	{
		// Computes the intersection of the two infinite lines through the given points, not of the
		// segments themselves.
		final double lineADeltaX = lineAx2 - lineAx1;
		final double lineADeltaY = lineAy2 - lineAy1;
		final double lineBDeltaX = lineBx2 - lineBx1;
		final double lineBDeltaY = lineBy2 - lineBy1;
		final double pointDenominator = lineBDeltaY * lineADeltaX - lineADeltaY * lineBDeltaX;
		// Exact zero test: nearly parallel lines pass this check and can yield very large
		// coordinates.
		if ( pointDenominator == 0.0D )
		{
			/*
			 * lines are parallel, no intersection possible
			 */
			srcPoint.setLocation( Double.MAX_VALUE, Double.MAX_VALUE );
			return false;
		}
		final double pointNumerator = lineADeltaX * ( lineBx1 * lineBDeltaY - lineBy1 * lineBDeltaX )
		                              + lineBDeltaX * ( lineAy1 * lineADeltaX - lineAx1 * lineADeltaY );
		final double x = pointNumerator / pointDenominator;
		double y = 0.0D;
		// Derives y from whichever line is not vertical, because a vertical line has no finite
		// slope.
		if ( lineADeltaX != 0.0D )
		{
			y = ( x - lineAx1 ) * lineADeltaY / lineADeltaX + lineAy1;
			if ( lineBDeltaX != 0.0D )
			{
				if ( Assert.ASSERTION_ON )
					Assert.assertEquals( y, ( x - lineBx1 ) * lineBDeltaY / lineBDeltaX + lineBy1, 0.001D );
			}
		}
		else
		{
			/*
			 * impossible that the other is also zero
			 */
			Assert.assertTrue( lineBDeltaX != 0.0D );
			y = ( x - lineBx1 ) * lineBDeltaY / lineBDeltaX + lineBy1;
		}
		srcPoint.setLocation( x, y );
		return true;
	}

	public static boolean isParallel ( final double lineAx1, final double lineAy1, final double lineAx2, final double lineAy2,
	                                   final double lineBx1, final double lineBy1, final double lineBx2, final double lineBy2 )
	{
		final double lineADeltaX = lineAx2 - lineAx1;
		final double lineADeltaY = lineAy2 - lineAy1;
		final double lineBDeltaX = lineBx2 - lineBx1;
		final double lineBDeltaY = lineBy2 - lineBy1;
		final double pointDenominator = lineBDeltaY * lineADeltaX - lineADeltaY * lineBDeltaX;
		if ( pointDenominator == 0.0D )
			return true;
		else
			return false;
	}

	public static final double max ( final double x, final double y )
	{
		return Math.max( x, y );
	}

	public static final double max ( final double x, final double y, final double z )
	{
		return max( x, max( y, z ) );
	}

	public static final double max ( final double a1, final double a2, final double a3, final double a4 )
	{
		return max( max( a1, a2 ), max( a3, a4 ) );
	}

	public static final long max ( final long x, final long y )
	{
		return Math.max( x, y );
	}

	public static final long max ( final long x, final long y, final long z )
	{
		return max( x, max( y, z ) );
	}

	public static final long max ( final long a1, final long a2, final long a3, final long a4 )
	{
		return max( max( a1, a2 ), max( a3, a4 ) );
	}

	public static final double min ( final double x, final double y )
	{
		return Math.min( x, y );
	}

	public static final double min ( final double x, final double y, final double z )
	{
		return min( x, min( y, z ) );
	}

	public static final double min ( final double a1, final double a2, final double a3, final double a4 )
	{
		return min( min( a1, a2 ), min( a3, a4 ) );
	}

	public static final long min ( final long x, final long y )
	{
		return Math.min( x, y );
	}

	public static final long min ( final long x, final long y, final long z )
	{
		return min( x, min( y, z ) );
	}

	public static final long min ( final long a1, final long a2, final long a3, final long a4 )
	{
		return min( min( a1, a2 ), min( a3, a4 ) );
	}

	/**
	 * Zero counts as positive, so the result is never 0.
	 */
	public static final int sign ( final long x )
	{
		if ( x >= 0 )
			return 1;
		return -1;
	}

	/**
	 * Compares with tolerance; the greater value sorts first.
	 */
	public static final int compare ( final double a, final double b )
	{
		// Descending order, so sorting with this puts larger values first. Values within tolerance
		// compare as equal even though that relation is not transitive.
		if ( doubleEqual( a, b ) ) return 0;
		if ( doubleGreater( a, b ) ) return -1;
		return 1;
	}

	/**
	 * Relative comparison using the square root of the machine precision, which is about 1.5e-8
	 * for IEEE doubles.
	 */
	public static final boolean doubleEqual ( final double a, final double b )
	{
		Assert.assertFalse( "Left side of double comparison was not a number. Maybe you dived by zero before.", Double.isNaN( a ) );
		Assert.assertFalse( "Right side of double comparison was not a number. Maybe you dived by zero before.", Double.isNaN( b ) );
		return DhbMath.equals( a, b );
	}

	public static final boolean doubleLower ( final double a, final double b )
	{
		return !doubleGreaterEqual( a, b );
	}

	public static final boolean doubleGreater ( final double a, final double b )
	{
		return !doubleLowerEqual( a, b );
	}

	public static final boolean doubleLowerEqual ( final double a, final double b )
	{
		return doubleEqual( a, b ) || a < b;
	}

	public static final boolean doubleGreaterEqual ( final double a, final double b )
	{
		return doubleEqual( a, b ) || a > b;
	}

	/**
	 * This class is meant for numerical computations. It is not suited for
	 * high precision calculations.
	 */
	private final static class DhbMath
	{

		private static final int RADIX = computeRadix();

		private static final double MACHINE_PRECISION = computeMachinePrecision();

		private static final double DEFAULT_NUMERICAL_PRECISION = Math.sqrt( MACHINE_PRECISION );

		/**
		 * Doubles a until adding 1 no longer changes it exactly, then finds the smallest power of
		 * two b whose sum with a rounds to a different value. That difference is the
		 * floating-point base.
		 */
		private static int computeRadix ()
		{
			double a = 1f;
			int radix = 0;
			double tmp1, tmp2;
			do
			{
				a += a;
				tmp1 = a + 1f;
				tmp2 = tmp1 - a;
			}
			while ( ( tmp2 - 1f ) != 0f );
			double b = 1f;
			while ( radix == 0 )
			{
				b += b;
				tmp1 = a + b;
				radix = (int) ( tmp1 - a );
			}
			return radix;
		}

		private static double computeMachinePrecision ()
		{
			final double floatingRadix = getRadix();
			final double inverseRadix = 1.0 / floatingRadix;
			double machinePrecision = 1f;
			// Divides by the radix until adding the value to 1 no longer changes 1. For IEEE
			// doubles this ends near 1.1e-16.
			while ( ( 1f + machinePrecision ) - 1f != 0f )
			{
				machinePrecision *= inverseRadix;
			}
			return machinePrecision;
		}

		/**
		 * Returns the base of the floating-point representation used in the
		 * underlying hardware (normally 2, sometimes 10 or 16).
		 * 
		 * @return the floating-point base.
		 */
		public static int getRadix ()
		{
			return RADIX;
		}

		/**
		 * Returns the computed machine precision.
		 * 
		 * @return the machine precision.
		 */
		public static double getMachinePrecision ()
		{
			return MACHINE_PRECISION;
		}

		/**
		 * Returns the default precision for numerical calculations. Currently
		 * it is simply the square root of the
		 * {@linkplain #getMachinePrecision() machine precision}. This method
		 * is meant for better performance of
		 * {@linkplain #equals(double, double) equality} operations. It can be
		 * used for normal double precision calculations. If you need higher
		 * precision <code>double</code> numbers use some other package like
		 * COLT or JSci.
		 * 
		 * @return the default precision for numerical calculations.
		 */
		public static double defaultNumericalPrecision ()
		{
			return DEFAULT_NUMERICAL_PRECISION;
		}

		/**
		 * Test for non exact equality of two values. Use with care. Or even
		 * better use some other package like JSci for precision reasons. This
		 * method uses
		 * {@linkplain #equals(double, double, double) limitedPrecision} with
		 * the current {@linkplain #defaultNumericalPrecision() default
		 * precision}.
		 * 
		 * @param a
		 *            a <code>double</code> variable.
		 * @param b
		 *            a <code>double</code> variable.
		 * @return <code>true</code> if the two numbers are close together (in
		 *         case of 0, almost <code>0</code> is enough).
		 */
		public static boolean equals ( final double a, final double b )
		{
			return equals( a, b, defaultNumericalPrecision() );
		}

		/**
		 * Tests whether two <code>double</code> numbers are close together with
		 * respect to the given precision, relative to the larger magnitude of
		 * the two numbers. Numbers whose magnitudes are both below the
		 * precision are considered equal.
		 * 
		 * @param a
		 *            a <code>double</code> variable.
		 * @param b
		 *            a <code>double</code> variable.
		 * @param precision
		 *            the precision the two numbers will be compared with.
		 * @return <code>true</code> if the two numbers are the same in the
		 *         given precision.
		 */
		public static boolean equals ( final double a, final double b, final double precision )
		{
			final double norm = Math.max( Math.abs( a ), Math.abs( b ) );
			// Both magnitudes below the precision count as equal, so any two values near zero
			// match regardless of their ratio.
			return ( norm < precision ) || ( Math.abs( a - b ) < ( precision * norm ) );
		}

	}
}
