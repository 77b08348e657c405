package de.daltalia.ki.util.math;

import java.util.Arrays;

/**
 * Descriptive statistics of a sample: mean, median, sample variance, standard deviation and
 * standard error of the mean.
 */
public final class DescriptiveStatistics {

	private DescriptiveStatistics() {
	}

	/**
	 * @return the arithmetic mean of the values, NaN for no values
	 */
	public static double mean(double[] values) {
		double sum = 0.0;
		for (int i = 0; i < values.length; i++) {
			sum += values[i];
		}
		// With no values this is 0.0 / 0, which is NaN.
		return sum / values.length;
	}

	/**
	 * The middle value of the sorted values; for an even count the mean of the two middle values.
	 * The given array is not changed.
	 *
	 * @return the median of the values, NaN for no values
	 */
	public static double median(double[] values) {
		if (values.length == 0) {
			return Double.NaN;
		}
		// The sort works on a copy, so the caller's array keeps its order.
		final double[] sorted = (double[]) values.clone();
		Arrays.sort(sorted);
		// Length 5 gives middle 2 and the value sorted[2]; length 4 gives the mean of sorted[1]
		// and sorted[2].
		final int middle = sorted.length / 2;
		if (sorted.length % 2 == 1) {
			return sorted[middle];
		}
		return (sorted[middle - 1] + sorted[middle]) / 2.0;
	}

	/**
	 * The unbiased variance of a sample: the sum of the squared deviations from the mean divided
	 * by n - 1.
	 *
	 * @param values the sample
	 * @param mean the mean of the sample
	 * @return the sample variance, NaN for fewer than two values
	 */
	public static double sampleVariance(double[] values, double mean) {
		double sumSq = 0.0;
		for (int i = 0; i < values.length; i++) {
			final double deviation = values[i] - mean;
			sumSq += deviation * deviation;
		}
		// A single value gives 0.0 / 0, which is NaN.
		return sumSq / (values.length - 1);
	}

	/**
	 * @param variance the variance
	 * @return the standard deviation, the square root of the variance
	 */
	public static double standardDeviation(double variance) {
		return Math.sqrt(variance);
	}

	/**
	 * @param count the size of the sample
	 * @param variance the sample variance
	 * @return the standard error of the mean, sqrt(variance / count)
	 */
	public static double standardError(int count, double variance) {
		// Variance 4 and count 16 give sqrt(0.25) = 0.5. A count of 0 gives Infinity, or NaN for
		// variance 0.
		return Math.sqrt(variance / count);
	}
}
