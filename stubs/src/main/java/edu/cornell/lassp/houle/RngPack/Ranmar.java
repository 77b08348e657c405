/*
 * Stand-in for the random number package RngPack (edu.cornell.lassp.houle.RngPack), which no
 * registry serves.
 */
package edu.cornell.lassp.houle.RngPack;

/** Marsaglia and Zaman's lagged Fibonacci generator combined with an arithmetic sequence. */
public class Ranmar extends RandomElement {
	private final double[] _u = new double[97];
	private double _c;
	private static final double CD = 7654321.0 / 16777216.0;
	private static final double CM = 16777213.0 / 16777216.0;
	private int _i = 96;
	private int _j = 32;

	public Ranmar() {
		this(clockSeed());
	}

	public Ranmar(long seed) {
		int ij = (int) Math.floorMod(seed, 31329L);
		int kl = (int) Math.floorMod(seed >>> 16, 30082L);
		int i = (ij / 177) % 177 + 2;
		int j = ij % 177 + 2;
		int k = (kl / 169) % 178 + 1;
		int l = kl % 169;
		for (int n = 0; n < 97; n++) {
			double s = 0.0;
			double t = 0.5;
			for (int m = 0; m < 24; m++) {
				int mm = (((i * j) % 179) * k) % 179;
				i = j;
				j = k;
				k = mm;
				l = (53 * l + 1) % 169;
				if ((l * mm) % 64 >= 32) {
					s += t;
				}
				t *= 0.5;
			}
			_u[n] = s;
		}
		_c = 362436.0 / 16777216.0;
	}

	public synchronized double raw() {
		double uni;
		do {
			uni = _u[_i] - _u[_j];
			if (uni < 0.0) {
				uni += 1.0;
			}
			_u[_i] = uni;
			_i = (_i == 0) ? 96 : _i - 1;
			_j = (_j == 0) ? 96 : _j - 1;
			_c -= CD;
			if (_c < 0.0) {
				_c += CM;
			}
			uni -= _c;
			if (uni < 0.0) {
				uni += 1.0;
			}
		} while (uni == 0.0);
		return uni;
	}
}
