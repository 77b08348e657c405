/*
 * Stand-in for the random number package RngPack (edu.cornell.lassp.houle.RngPack), which no
 * registry serves.
 */
package edu.cornell.lassp.houle.RngPack;

/**
 * Lüscher's subtract-with-borrow generator (lags 24 and 10, 24-bit numbers) that throws away
 * part of each block of numbers; the luxury level 0 to 4 sets how much.
 */
public class Ranlux extends RandomElement {
	private static final int[] BLOCK_LENGTHS = { 24, 48, 97, 223, 389 };
	private static final double TWO_M24 = 1.0 / 16777216.0;

	private final double[] _seeds = new double[24];
	private int _i = 23;
	private int _j = 9;
	private double _carry;
	private final int _blockLength;
	private int _inBlock;

	public Ranlux() {
		this(3, clockSeed());
	}

	/**
	 * @param luxury the luxury level 0 to 4
	 * @param seed the seed
	 */
	public Ranlux(int luxury, long seed) {
		_blockLength = BLOCK_LENGTHS[Math.max(0, Math.min(4, luxury))];
		long s = Math.floorMod(seed, 2147483647L);
		if (s == 0) {
			s = 314159265L;
		}
		for (int n = 0; n < 24; n++) {
			s = (s * 16807L) % 2147483647L;
			_seeds[n] = (s % 16777216L) * TWO_M24;
		}
		_carry = _seeds[23] == 0.0 ? TWO_M24 : 0.0;
	}

	private double next() {
		double uni = _seeds[_j] - _seeds[_i] - _carry;
		if (uni < 0.0) {
			uni += 1.0;
			_carry = TWO_M24;
		} else {
			_carry = 0.0;
		}
		_seeds[_i] = uni;
		_i = (_i == 0) ? 23 : _i - 1;
		_j = (_j == 0) ? 23 : _j - 1;
		return uni;
	}

	public synchronized double raw() {
		if (_inBlock == 24) {
			for (int n = 24; n < _blockLength; n++) {
				next();
			}
			_inBlock = 0;
		}
		_inBlock++;
		double uni;
		do {
			uni = next();
		} while (uni == 0.0);
		return uni;
	}
}
