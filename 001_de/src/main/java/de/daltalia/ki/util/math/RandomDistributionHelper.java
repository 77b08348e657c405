package de.daltalia.ki.util.math;

import java.util.Random;

/**
 * An {@link IRandomWrapper} that draws its uniform numbers from a java.util.Random (or a
 * subclass such as java.security.SecureRandom) and builds the other distributions from them with
 * the same methods as {@link RandomElementHelper}.
 */
public class RandomDistributionHelper implements IRandomWrapper {

	/** The source of the uniform numbers. */
	private final Random _random;

	/**
	 * @param random the source of the uniform numbers
	 */
	public RandomDistributionHelper(Random random) {
		// The generator is kept as given, not copied, so every draw here advances the state of the
		// caller's Random.
		_random = random;
	}

	/** A uniform number in the open interval (0, 1), so its logarithm is finite. */
	private double nextOpenDouble() {
		double u;
		// Only an exact 0.0 is drawn again, and nextDouble never returns 1, so the result lies
		// strictly inside (0, 1).
		do {
			u = _random.nextDouble();
		} while (u == 0.0);
		return u;
	}

	public int nextInt(int n) {
		return _random.nextInt(n);
	}

	public boolean nextBoolean() {
		return _random.nextBoolean();
	}

	public boolean nextBoolean(double probability) {
		// A probability of 0 or less never gives true and one of 1 or more always does, since
		// nextDouble lies in [0, 1).
		return _random.nextDouble() < probability;
	}

	public double nextDouble() {
		return _random.nextDouble();
	}

	public double nextDouble(double upperBound) {
		return nextDouble(0.0, upperBound);
	}

	public double nextDouble(double lowerBound, double upperBound) {
		// Swapped bounds still work: (5, 2) gives 5 - 3u, a value in (2, 5].
		return lowerBound + (upperBound - lowerBound) * _random.nextDouble();
	}

	public double nextGaussian() {
		return _random.nextGaussian();
	}

	public double nextGaussian(double mean, double variance) {
		// The second argument is the variance, not the standard deviation: a variance of 4 scales
		// the standard normal by 2.
		return nextGaussian() * Math.sqrt(variance) + mean;
	}

	public int nextPoisson() {
		return nextPoisson(1.0);
	}

	/**
	 * Multiplies uniform draws until the product falls below e^-lambda; the number of factors
	 * minus one is the result. The product is tracked as a sum of logarithms, so it does not
	 * underflow for a large lambda.
	 */
	public int nextPoisson(double lambda) {
		// v starts at -1 because the draw that takes the sum below -lambda is counted too. For
		// lambda 1 and a first log of -1.2, the loop ends with 0. A negative lambda returns -1
		// without drawing.
		int v = -1;
		final double l = -lambda;
		double p = 0;
		while (p >= l) {
			p += Math.log(_random.nextDouble());
			v++;
		}
		return v;
	}

	public double nextBeta(double alpha, double beta) {
		if (alpha <= 0 || beta <= 0) {
			throw new IllegalArgumentException("alpha and beta must be strictly positive.");
		}
		// Beta(1, 1) is the uniform distribution, so one draw is enough.
		if (alpha == 1 && beta == 1) {
			return nextDouble();
		}
		if (alpha >= 1 && beta >= 1) {
			// Normal proposal around the mode A/C, accepted by comparing the log densities.
			final double A = alpha - 1;
			final double B = beta - 1;
			final double C = A + B;
			final double L = C * Math.log(C);
			final double mu = A / C;
			final double sigma = 0.5 / Math.sqrt(C);
			while (true) {
				double y;
				double x;
				// Proposals outside [0, 1] are drawn again, because the density is zero there.
				do {
					y = nextGaussian();
					x = y * sigma + mu;
				} while (x < 0 || x > 1);
				// u must be above 0 so that Math.log(u) stays finite.
				final double u = nextOpenDouble();
				// A or B is 0 when alpha or beta is exactly 1; the guard avoids 0 * log(x / 0),
				// which would be NaN.
				if (Math.log(u) < (A == 0 ? 0 : A * Math.log(x / A)) + (B == 0 ? 0 : B * Math.log((1 - x) / B)) + L + 0.5 * y * y) {
					return x;
				}
			}
		}
		// Ratio of powered uniforms; pairs whose sum exceeds 1 are drawn again.
		double v1;
		double v2;
		// A zero sum is rejected as well, since v1 / (v1 + v2) would then be 0 / 0.
		do {
			v1 = Math.pow(nextDouble(), 1 / alpha);
			v2 = Math.pow(nextDouble(), 1 / beta);
		} while (v1 + v2 > 1 || v1 + v2 == 0);
		return v1 / (v1 + v2);
	}

	public double nextChiSq() {
		// One degree of freedom: shape 0.5, scale 2.
		return nextGamma(0.5, 2.0, 0.0);
	}

	public double nextChiSq(int df) {
		// df degrees of freedom give shape df / 2; a df of 0 or less throws
		// IllegalArgumentException.
		return nextGamma(0.5 * df, 2.0, 0.0);
	}

	public double nextChiSq(int nu, double lambda) {
		// lambda is added to the result as a shift.
		return nextGamma(0.5 * nu, 2.0, lambda);
	}

	public double nextExp() {
		return nextGamma(1.0, 1.0, 0.0);
	}

	public double nextExp(double beta) {
		return nextGamma(1.0, beta, 0.0);
	}

	public double nextExp(double beta, double lambda) {
		return nextGamma(1.0, beta, lambda);
	}

	public double nextGamma() {
		return nextGamma(1.0, 1.0, 0.0);
	}

	public double nextGamma(double alpha, double beta) {
		return nextGamma(alpha, beta, 0.0);
	}

	public double nextGamma(double alpha, double beta, double lambda) {
		// lambda is not checked; it only shifts the result.
		if (alpha <= 0 || beta <= 0) {
			throw new IllegalArgumentException("alpha and beta must be strictly positive.");
		}
		if (alpha < 1) {
			// Rejection with b = 1 + alpha/e: p above 1 samples the exponential tail, otherwise
			// the power part.
			final double b = 1 + alpha * Math.exp(-1.0);
			while (true) {
				final double p = b * nextOpenDouble();
				if (p > 1) {
					// When p > 1, (b - p) / alpha lies in (0, 1/e), so y is above 1.
					final double y = -Math.log((b - p) / alpha);
					if (nextDouble() <= Math.pow(y, alpha - 1)) {
						return beta * y + lambda;
					}
				} else {
					// When p <= 1, y lies in (0, 1].
					final double y = Math.pow(p, 1 / alpha);
					if (nextDouble() <= Math.exp(-y)) {
						return beta * y + lambda;
					}
				}
			}
		}
		if (alpha == 1) {
			// Shape 1 is the exponential; the open uniform keeps -log finite and positive.
			return beta * -Math.log(nextOpenDouble()) + lambda;
		}
		// An Exp(1) proposal x is accepted with probability (x e^(1-x))^(alpha-1); alpha * x is
		// then Gamma(alpha, 1) distributed.
		double x = -Math.log(nextOpenDouble());
		while (nextDouble() > Math.pow(x * Math.exp(1 - x), alpha - 1)) {
			x = -Math.log(nextOpenDouble());
		}
		return beta * (alpha * x) + lambda;
	}
}
