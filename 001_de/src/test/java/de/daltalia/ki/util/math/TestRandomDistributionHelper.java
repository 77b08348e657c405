package de.daltalia.ki.util.math;

import java.util.Random;

import junit.framework.TestCase;

/**
 * The distributions drawn from a seeded java.util.Random have the means and variances of their
 * parameters; the seed makes the samples, and so the outcome, the same on every run.
 */
public final class TestRandomDistributionHelper extends TestCase {

	/**
	 * Large enough that the 3 percent tolerance of check holds for the seeded samples.
	 */
	private static final int SAMPLES = 200000;

	private final RandomDistributionHelper _helper = new RandomDistributionHelper(new Random(4711));

	/**
	 * One draw per call; each distribution is checked through an anonymous subclass.
	 */
	private static abstract class Draw {
		abstract double next();
	}

	/** Checks the mean and the variance of the samples within 3 percent. */
	private static void check(String name, Draw draw, double mean, double variance) {
		double sum = 0;
		double sumSq = 0;
		for (int i = 0; i < SAMPLES; i++) {
			final double sample = draw.next();
			sum += sample;
			sumSq += sample * sample;
		}
		final double sampleMean = sum / SAMPLES;
		// The tolerance is relative to the expected mean, so the expected mean must be positive.
		assertEquals(name + " mean", mean, sampleMean, 0.03 * mean);
		// Population variance, E[x^2] - mean^2; over this many samples it differs little from the
		// sample variance.
		assertEquals(name + " variance", variance, sumSq / SAMPLES - sampleMean * sampleMean, 0.03 * variance);
	}

	public void testDistributions() {
		// Gamma(alpha, scale beta): mean alpha*beta, variance alpha*beta^2, for each of the three
		// branches alpha < 1, alpha = 1 (exponential) and alpha > 1.
		check("gamma 0.5", new Draw() { double next() { return _helper.nextGamma(0.5, 2.0); } }, 1.0, 2.0);
		// nextExp(2.0) is checked with mean 2 and variance 4, the exponential of scale 2.
		check("exp", new Draw() { double next() { return _helper.nextExp(2.0); } }, 2.0, 4.0);
		check("gamma 3", new Draw() { double next() { return _helper.nextGamma(3.0, 2.0); } }, 6.0, 12.0);
		// Beta(a, b): mean a/(a+b), variance ab/((a+b)^2 (a+b+1)), for both branches.
		check("beta 2 3", new Draw() { double next() { return _helper.nextBeta(2.0, 3.0); } }, 0.4, 0.04);
		// 0.5 and 0.25 / (1 * 2) = 0.125.
		check("beta 0.5 0.5", new Draw() { double next() { return _helper.nextBeta(0.5, 0.5); } }, 0.5, 0.125);
		check("poisson", new Draw() { double next() { return _helper.nextPoisson(3.0); } }, 3.0, 3.0);
		// The second argument acts as the variance: 4 is expected, not 4^2 = 16.
		check("gaussian", new Draw() { double next() { return _helper.nextGaussian(5.0, 4.0); } }, 5.0, 4.0);
	}
}
