package de.daltalia.ki.util.math;

import java.util.Random;

/**
 * The standard random number generator: a java.util.Random that also draws from the
 * distributions of {@link IRandomWrapper}. Being a java.util.Random it can be passed to
 * java.util.Collections.shuffle and the like.
 */
public class RandomNumberGenerator extends Random implements IRandomWrapper {

	/** Draws the distributions from this generator. */
	private final RandomDistributionHelper _distributionHelper = new RandomDistributionHelper(this);

	/**
	 * Creates a generator with a seed that differs from call to call.
	 */
	public RandomNumberGenerator() {
		super();
	}

	/**
	 * nextInt, nextBoolean(), nextDouble() and nextGaussian() are inherited from Random; only the
	 * overloads that Random lacks are forwarded. The helper draws from this object, so setSeed
	 * also fixes these draws, and a subclass that overrides nextDouble or nextGaussian changes
	 * them too.
	 */
	public boolean nextBoolean(double probability) {
		return _distributionHelper.nextBoolean(probability);
	}

	public double nextDouble(double upperBound) {
		return _distributionHelper.nextDouble(upperBound);
	}

	public double nextDouble(double lowerBound, double upperBound) {
		return _distributionHelper.nextDouble(lowerBound, upperBound);
	}

	public double nextGaussian(double mean, double variance) {
		// As in the helper, the second argument is the variance, not the standard deviation.
		return _distributionHelper.nextGaussian(mean, variance);
	}

	public int nextPoisson() {
		return _distributionHelper.nextPoisson();
	}

	public int nextPoisson(double lambda) {
		return _distributionHelper.nextPoisson(lambda);
	}

	public double nextBeta(double a, double b) {
		return _distributionHelper.nextBeta(a, b);
	}

	public double nextChiSq() {
		return _distributionHelper.nextChiSq();
	}

	public double nextChiSq(int df) {
		return _distributionHelper.nextChiSq(df);
	}

	public double nextChiSq(int nu, double lambda) {
		return _distributionHelper.nextChiSq(nu, lambda);
	}

	public double nextExp() {
		return _distributionHelper.nextExp();
	}

	public double nextExp(double beta) {
		return _distributionHelper.nextExp(beta);
	}

	public double nextExp(double beta, double lambda) {
		return _distributionHelper.nextExp(beta, lambda);
	}

	public double nextGamma() {
		return _distributionHelper.nextGamma();
	}

	public double nextGamma(double alpha, double beta) {
		return _distributionHelper.nextGamma(alpha, beta);
	}

	public double nextGamma(double alpha, double beta, double lambda) {
		return _distributionHelper.nextGamma(alpha, beta, lambda);
	}
}
