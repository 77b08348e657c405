/*
 * Stand-in for the random number package RngPack (edu.cornell.lassp.houle.RngPack), which no
 * registry serves.
 */
package edu.cornell.lassp.houle.RngPack;

/** L'Ecuyer's combination of two multiplicative congruential generators. */
public class Ranecu extends RandomElement {
	private static final int M1 = 2147483563;
	private static final int M2 = 2147483399;

	private long _s1;
	private long _s2;

	public Ranecu() {
		this(clockSeed());
	}

	public Ranecu(long seed) {
		_s1 = 1 + Math.floorMod(seed, (long) (M1 - 1));
		_s2 = 1 + Math.floorMod(seed >>> 31, (long) (M2 - 1));
	}

	public synchronized double raw() {
		_s1 = (40014L * _s1) % M1;
		_s2 = (40692L * _s2) % M2;
		long z = _s1 - _s2;
		if (z < 1) {
			z += M1 - 1;
		}
		return z * 4.656613057391769e-10;
	}
}
