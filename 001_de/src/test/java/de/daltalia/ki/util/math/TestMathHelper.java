/*
 * Tests two helpers of MathHelper: its tolerant double comparison and its line intersection, which
 * fills a caller-supplied point. The static suite() registers the two JUnit 3 tests by method
 * name, and main() opens the Swing test runner on this class, loading it once through loadClass
 * and caching it in testMathHelperClass. createDistributions() is not in the suite: it samples
 * RandomNumberGenerator.nextExp into a histogram and writes it to a CSV file for inspection.
 */
package de.daltalia.ki.util.math;

import java.awt.geom.Point2D;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.swingui.TestRunner;

public final class TestMathHelper extends TestCase {

	public TestMathHelper(final String aName) {
		super(aName);
	}

	/**
	 * Calculates the intersection point of line A and line B.
	 * @see de.daltalia.ki.util.math.MathHelper#calculateIntersection
	 */
	protected static Point2D calculateIntersectionPoint(final double lineAx1, final double lineAy1, final double lineAx2, final double lineAy2,
			final double lineBx1, final double lineBy1, final double lineBx2, final double lineBy2) {
		// The point starts at (0,0), and the method returns whatever calculateIntersection leaves
		// in it.
		final Point2D point = new Point2D.Double();
		MathHelper.calculateIntersection(point, lineAx1, lineAy1, lineAx2, lineAy2, lineBx1, lineBy1, lineBx2, lineBy2);
		return point;
	}

	public static void main(String[] args) {
		TestRunner.run((testMathHelperClass == null) ? (testMathHelperClass = loadClass("de.daltalia.ki.util.math.TestMathHelper"))
				: testMathHelperClass);
	}

	public static Test suite() {
		final TestSuite anSuite = new TestSuite("MathHelper");
		anSuite.addTest(new TestMathHelper("testIntersection"));
		anSuite.addTest(new TestMathHelper("testDouble"));
		return anSuite;
	}

	/**
	 * Differences of 1e-12 must count as equal while differences of 1e-7 and 0.001 must not, so
	 * the tolerance lies between them.
	 */
	public void testDouble() throws Exception {
		assertTrue(MathHelper.doubleEqual(0, 0));
		assertTrue(MathHelper.doubleEqual(0, Double.MIN_VALUE));
		assertTrue(MathHelper.doubleEqual(1, 1));
		assertFalse(MathHelper.doubleEqual(1, 0));
		assertFalse(MathHelper.doubleEqual(0.001, 0));
		assertTrue(MathHelper.doubleEqual(2.71828182845905, 2.7182818284590504));
		assertTrue(MathHelper.doubleEqual(2.71828182845905, 2.71828182845904));
		assertTrue(MathHelper.doubleEqual(2.718281828454, 2.718281828455));
		assertFalse(MathHelper.doubleEqual(2.7182814, 2.7182815));
	}

	public void createDistributions() throws IOException {
		final double lambda = 0.9;
		final long AMOUNT = 1000000;
		final double min = 0;
		final double max = 5;
		final double step = 0.1;

		double sum = 0;
		double sumSq = 0;

		// One bin per step-wide slice of [min, max); samples outside that range are counted in the
		// sums but not binned.
		final double[] samples = new double[(int) Math.ceil((max - min) / step)];

		final RandomNumberGenerator randomNumberGenerator = new RandomNumberGenerator();
		for (int i = 0; i < AMOUNT; i++) {
			final double sample = randomNumberGenerator.nextExp(lambda);
			sum += sample;
			sumSq += sample * sample;

			int index = (int) Math.floor((sample - min) / step);
			if (index >= 0 && index < samples.length) {
				samples[index]++;
			}
		}

		final BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(new File("c:/temp/test.csv")));
		double i = min;
		double mean = sum / AMOUNT;
		// The first row holds the sample mean and the variance computed as E[x²] minus mean²; the
		// next row writes lambda and lambda² for comparison.
		bufferedWriter.write(" ; " + mean + "; " + (sumSq / AMOUNT - mean * mean) + " \n");
		bufferedWriter.write(" ; " + lambda + "; " + (lambda * lambda) + " \n");
		try {
			for (int index = 0; index < samples.length; index++) {
				bufferedWriter.write(i + " ; ");
				bufferedWriter.write(samples[index] + " ; ");
				// Averages the density lambda·e^(−lambda·x) at both bin edges; for the first bin
				// with lambda 0.9 this is (0.9 + 0.9·e^−0.09)/2 ≈ 0.861.
				bufferedWriter.write(((lambda * Math.exp(-lambda * i)) + (lambda * Math.exp(-lambda * (i + step)))) / 2 + " \n");
				i += step;
			}
		}
		catch (ArrayIndexOutOfBoundsException e) {
		}
		bufferedWriter.close();
	}

	public void testIntersection() throws Exception {
		// These cases join axis-aligned segments at a shared origin endpoint, with varying lengths
		// and directions, so the expected point is always (0,0).
		testIntersection(new double[] { 0, 0 }, new double[] { 0, 5 }, new double[] { 0, 0 }, new double[] { 5, 0 },
				new double[] { 0, 0 });

		testIntersection(new double[] { 0, 0 }, new double[] { 0, 1 }, new double[] { 0, 0 }, new double[] { 5, 0 },
				new double[] { 0, 0 });

		testIntersection(new double[] { 0, 0 }, new double[] { 0, -1 }, new double[] { 0, 0 }, new double[] { 99, 0 },
				new double[] { 0, 0 });

		testIntersection(new double[] { 0, 0 }, new double[] { 0, 2 }, new double[] { 0, 0 }, new double[] { -5, 0 },
				new double[] { 0, 0 });

		testIntersection(new double[] { 0, 0 }, new double[] { 0, -11 }, new double[] { 0, 0 }, new double[] { -27, 0 },
				new double[] { 0, 0 });

		// Extended, the two lines meet at (0,−27), so the result must differ from the origin.
		testNoIntersection(new double[] { 0, 0 }, new double[] { 0, -11 }, new double[] { 0, -27 }, new double[] { -27, 0 },
				new double[] { 0, 0 });

		testIntersection(new double[] { 0, 0 }, new double[] { 0, -11 }, new double[] { 0, 0 }, new double[] { -27, -27 },
				new double[] { 0, 0 });

		// The diagonals of the 5×5 square cross at its centre.
		testIntersection(new double[] { 0, 0 }, new double[] { 5, 5 }, new double[] { 0, 5 }, new double[] { 5, 0 },
				new double[] { 2.5, 2.5 });
		if (Assert.ASSERTION_ON) {
			Assert.assertEquals(calculateIntersectionPoint(0, 0, 5, 5, 0, 5, 5, 0), new Point2D.Double(2.5, 2.5));
		}
	}

	protected void testIntersection(final double[] x1A, final double[] x2A, final double[] x1B, final double[] x2B, final double[] intersectionPoint)
			throws Exception {
		assertEquals(calculateIntersectionPoint(x1A[0], x1A[1], x2A[0], x2A[1], x1B[0], x1B[1], x2B[0], x2B[1]), new Point2D.Double(
				intersectionPoint[0], intersectionPoint[1]));
	}

	protected void testNoIntersection(final double[] x1A, final double[] x2A, final double[] x1B, final double[] x2B, final double[] intersectionPoint)
			throws Exception {
		// Point2D.equals compares coordinates exactly, so any result other than the given point
		// passes.
		assertTrue(!calculateIntersectionPoint(x1A[0], x1A[1], x2A[0], x2A[1], x1B[0], x1B[1], x2B[0], x2B[1]).equals(new Point2D.Double(
				intersectionPoint[0], intersectionPoint[1])));
	}

	/**
	 * Cached class of this test, loaded lazily.
	 */
	static Class testMathHelperClass;

	/**
	 * Loads a class by name, rethrowing a missing class as NoClassDefFoundError.
	 */
	static Class loadClass(String className) {
		try {
			try {
				return Class.forName(className);
			}
			catch (ClassNotFoundException e) {
				// initCause returns a Throwable, so the wrapped error is thrown as a plain
				// Throwable and reaches the outer catch.
				throw new NoClassDefFoundError().initCause(e);
			}
		}
		catch (Throwable t) {
			throw rethrow(t);
		}
	}

	/**
	 * The unchecked cast to T lets a checked Throwable be thrown without a throws clause. This
	 * method never returns, so the throw at its call site only satisfies the compiler.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
