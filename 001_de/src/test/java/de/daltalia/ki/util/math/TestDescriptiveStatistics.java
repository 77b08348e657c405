package de.daltalia.ki.util.math;

import junit.framework.TestCase;

/**
 * Checks the statistics of SeSAmCmd's benchmark output against values worked out by hand.
 */
public final class TestDescriptiveStatistics extends TestCase {

	public void testStatistics() {
		// Unsorted on purpose: the median sorts a copy and leaves the runs in their order.
		final double[] runs = {4.0, 1.0, 3.0, 2.0};
		// (4 + 1 + 3 + 2) / 4 = 2.5.
		final double mean = DescriptiveStatistics.mean(runs);
		assertEquals(2.5, mean, 1e-12);
		// Sorted 1, 2, 3, 4: an even count takes the mean of the middle two, (2 + 3) / 2.
		assertEquals(2.5, DescriptiveStatistics.median(runs), 1e-12);
		assertEquals(4.0, runs[0], 0.0);
		// Odd count: sorted 1, 3, 5, the middle value.
		assertEquals(3.0, DescriptiveStatistics.median(new double[] {5.0, 3.0, 1.0}), 1e-12);
		// Squared deviations 2.25 + 2.25 + 0.25 + 0.25 = 5 over n - 1 = 3.
		final double variance = DescriptiveStatistics.sampleVariance(runs, mean);
		assertEquals(5.0 / 3.0, variance, 1e-12);
		assertEquals(Math.sqrt(5.0 / 3.0), DescriptiveStatistics.standardDeviation(variance), 1e-12);
		// sqrt(variance / n) = sqrt((5/3) / 4).
		assertEquals(Math.sqrt(5.0 / 12.0), DescriptiveStatistics.standardError(runs.length, variance), 1e-12);
	}
}
