/*
 * Stand-in for the random number package RngPack (edu.cornell.lassp.houle.RngPack), which no
 * registry serves. Only the members that de.daltalia.ki.util.math.RandomElementHelper calls.
 */
package edu.cornell.lassp.houle.RngPack;

/** A uniform random number generator and the distributions drawn from it. */
public abstract class RandomElement {

	private boolean _haveNextGaussian;
	private double _nextGaussian;

	/** A uniform number in the open interval (0, 1). */
	public abstract double raw();

	/** A whole number from 1 to n. */
	public int choose(int n) {
		return 1 + Math.min(n - 1, (int) (raw() * n));
	}

	/** A uniform number between lo and hi. */
	public double uniform(double lo, double hi) {
		return lo + (hi - lo) * raw();
	}

	/** A standard normal number (polar Box-Muller method). */
	public synchronized double gaussian() {
		if (_haveNextGaussian) {
			_haveNextGaussian = false;
			return _nextGaussian;
		}
		double v1, v2, s;
		do {
			v1 = 2 * raw() - 1;
			v2 = 2 * raw() - 1;
			s = v1 * v1 + v2 * v2;
		} while (s >= 1 || s == 0);
		double factor = Math.sqrt(-2 * Math.log(s) / s);
		_nextGaussian = v2 * factor;
		_haveNextGaussian = true;
		return v1 * factor;
	}

	/** A seed taken from the clock. */
	static long clockSeed() {
		return System.currentTimeMillis() ^ System.nanoTime();
	}
}
