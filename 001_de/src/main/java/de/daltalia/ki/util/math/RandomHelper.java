package de.daltalia.ki.util.math;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.Random;

import junit.framework.Assert;

/**
 * This class provides access to random number generators commonly used and also supports non-standard random functions.<br/>
 * In addition, the class supports singleton-getting of different generators. Therefore, you can configure a random generator as a system property
 * with the key <code>de.daltalia.ki.util.math.RandomWrapper</code>. The class supports currently the following types:
 * <ul>
 * <li><code>standard</code> (default): Uses RandomNumberGenerator.</li>
 * <li><code>secureRandom</code>: Uses <code>java.security.SecureRandom</code>.</li>
 * <li><code>javaRandom</code>: Uses <code>java.util.Random</code>.</li>
 * <li><code>ranecu</code>: Same as RandomElementHelper.RANECU.</li>
 * <li><code>ranlux</code>: Same as RandomElementHelper.RANLUX_STD.</li>
 * <li><code>ranlux high</code>: Same as RandomElementHelper.RANLUX_HIGHEST.</li>
 * <li><code>ranmar</code>: Same as RandomElementHelper.RANMAR.</li>
 * </ul>
 * Otherwise (e.g. the key does not exist or no support for the random generator) use the
 * default generator.
 *
 * @see de.daltalia.ki.util.math.RandomNumberGenerator
 */
public final class RandomHelper {
	// Wrapper to random number generator
	private final static IRandomWrapper _randomWrapper;

	static {
		// The generator is picked once, when the class is first loaded; changing the property
		// afterwards has no effect on this class.
		String wrapper = System.getProperty("de.daltalia.ki.util.math.RandomWrapper", "standard");
		IRandomWrapper randomWrapper = null;
		if ("standard".equals(wrapper)) {
			randomWrapper = new RandomNumberGenerator();
		}
		else if ("secureRandom".equals(wrapper)) {
			randomWrapper = new RandomDistributionHelper(new SecureRandom());
		}
		else if ("javaRandom".equals(wrapper)) {
			randomWrapper = new RandomDistributionHelper(new Random());
		}
		else if ("ranecu".equals(wrapper)) {
			randomWrapper = RandomElementHelper.RANECU;
		}
		else if ("ranlux".equals(wrapper)) {
			randomWrapper = RandomElementHelper.RANLUX_STD;
		}
		else if ("ranlux high".equals(wrapper)) {
			randomWrapper = RandomElementHelper.RANLUX_HIGHEST;
		}
		else if ("ranmar".equals(wrapper)) {
			randomWrapper = RandomElementHelper.RANMAR;
		}
		else {
			System.out.println("Error: Random number generator with name " + wrapper + " not know!");
			wrapper = "standard";
			randomWrapper = new RandomNumberGenerator();
		}
		if (!"standard".equals(wrapper)) {
			System.out.println("Use '" + wrapper + "' as random number generator.");
		}
		_randomWrapper = randomWrapper;
	}

	/**
	 * Private Constructor.
	 */
	private RandomHelper() {
	}

	/**
	 * Extends a list with an object and chooses then an object from the list. Therefore
	 * the extra object is chosen with the very same probability as the
	 * other entries.
	 */
	public static Object chooseObject(Object anObject, List objectList) {
		// Drawing from size + 1 slots gives each list entry and the extra object the same chance
		// 1/(size + 1); slot 0 is the extra object. For a list of 3, each of the 4 candidates has
		// probability 0.25. An empty list always yields anObject.
		final int randomPos = getRandomInt(objectList.size() + 1);
		if (randomPos == 0) {
			return anObject;
		}
		return objectList.get(randomPos - 1);
	}

	/**
	 * Choose one element of the List with equalized distribution.
	 * @param objectList List to choose
	 * @return Choosen object
	 * @see de.daltalia.ki.util.math.RandomHelper
	 */
	public static Object chooseObject(List objectList) {
		// The emptiness check runs only when assertions are switched on; otherwise an empty list
		// reaches getRandomInt(0).
		if (Assert.ASSERTION_ON) {
			Assert.assertTrue(!objectList.isEmpty());
		}
		return objectList.get(getRandomInt(objectList.size()));
	}

	/**
	 * Shuffle the elements in a List with an equalized distirbutuion. This methode is like Collections.suffle
	 * extended with respect of using different implementations of Random
	 * @param list List to shuffle
	 * @see java.util.Collections
	 */
	public static void shuffle(List list) {
		// A wrapper that is itself a Random can be handed straight to Collections.shuffle; other
		// wrappers go through the Fisher-Yates loop below.
		if (_randomWrapper instanceof Random) {
			Collections.shuffle(list, (Random) _randomWrapper);
		}
		else {
			int size = list.size();
			final Object[] arr = list.toArray();
			// Fisher-Yates from the end: position i - 1 swaps with a uniform index in [0, i), so
			// every permutation is equally likely. Lists of size 0 or 1 are left as they are.
			for (int i = size; i > 1; i--) {
				swap(arr, i - 1, _randomWrapper.nextInt(i));
			}
			// Writing back through the list iterator's set keeps the caller's list instance and
			// only changes its contents, so the list must support set.
			final ListIterator it = list.listIterator();
			for (int i = 0; i < arr.length; i++) {
				it.next();
				it.set(arr[i]);
			}
		}
	}

	private static void swap(Object[] arr, int i, int j) {
		final Object tmp = arr[i];
		arr[i] = arr[j];
		arr[j] = tmp;
	}

	/**
	 * Get a boolean variable with equalized distribution.
	 * @return Next boolean element.
	 */
	public final static boolean getRandomBoolean() {
		return _randomWrapper.nextBoolean();
	}

	/**
	 * Returns the next pseudorandom <tt>boolean</tt> value
	 * from this random number generator's sequence. True is choosen with the
	 * propability p (and false with 1-p).<br>
	 * @return  Next pseudorandom <tt>boolean</tt> value from
	 * this random number generator's sequence.
	 */
	public final static boolean getRandomBoolean(final double p) {
		return _randomWrapper.nextBoolean(p);
	}

	/**
	 * Return pseudorandom uniformly distributed number from [0.0, <code>to</code>).
	 * @param to Higher bound.
	 * @return Pesudorandom uniformly distributed number from [0.0, <code>to</code>).
	 */
	public static final double getRandomDouble(final double to) {
		if (Assert.ASSERTION_ON) {
			Assert.assertTrue(to > 0);
		}
		return _randomWrapper.nextDouble(to);
	}

	/**
	 * Return pseudorandom uniformly distributed number from [<code>from</code>, <code>to</code>).
	 * @param from Lower bound.
	 * @param to Higher bound.
	 * @return Pesudorandom uniformly distributed number from [<code>from</code>, <code>to</code>).
	 */
	public final static double getRandomDouble(final double from, final double to) {
		if (Assert.ASSERTION_ON) {
			Assert.assertTrue(to >= from);
		}
		return _randomWrapper.nextDouble(from, to);
	}

	/**
	 * Return pseudorandom uniformly distributed number from [0,<code>to</code>).
	 * @param to Higher bound.
	 * @return Pesudorandom uniformly distributed number from [0,<code>to</code>).
	 */
	public static final int getRandomInt(final int to) {
		if (Assert.ASSERTION_ON) {
			Assert.assertTrue(to > 0);
		}
		return _randomWrapper.nextInt(to);
	}

	/**
	 * Return pseudorandom uniformly distrubeted number from [<code>from</code>, <code>to</code>).
	 * @param from Lower bound.
	 * @param to Higher bound.
	 * @return Pesudorandom uniformly distributed number from [<code>from</code>, <code>to</code>).
	 */
	public final static int getRandomInt(final int from, final int to) {
		if (Assert.ASSERTION_ON) {
			Assert.assertTrue(to > from);
		}
		// The range is shifted to start at zero and then moved back: from = 3, to = 7 draws
		// nextInt(4) in [0, 4) and returns a value in [3, 7).
		return _randomWrapper.nextInt(to - from) + from;
	}

	/**
	 * Return pseudo random number from standard normal distribution.
	 * @return Pseudo random number from standard normal distribution.
	 */
	public final static double getRandomNormalDouble() {
		return _randomWrapper.nextGaussian();
	}

	/**
	 * Return pseudo random number with the given mean and variance of a normal distribution.
	 * @param average Mean of returned value.
	 * @param sd2 Variance (standard deviation squared) of return value.
	 * @return Sample from normal distribution.
	 */
	public final static double getRandomNormalDouble(final double average, final double sd2) {
		// A variance of (nearly) zero returns the mean itself and never calls the generator, so no
		// random number is consumed.
		if (MathHelper.doubleEqual(0.0, sd2)) {
			return average;
		}
		else {
			return _randomWrapper.nextGaussian(average, sd2);
		}
	}

	/**
	 * Generate pseudo exponentially distributed random double with some rate (lambda=1/mu).
	 * @param lamda Rate of exponential distribution
	 * @return Next pseudo exponentially distributed random double
	 */
	public final static double getRandomExp(final double lamda) {
		// The rate is turned into its reciprocal before the call, so lambda = 2 passes 0.5. A rate
		// of zero gives an infinite argument.
		return _randomWrapper.nextExp(1.0 / lamda);
	}

	/**
	 * Generate pseudo gamma distributed random double with some shape (alpha) and rate (beta)
	 * @param alpha, shape (alpha)
	 * @param beta, rate (beta)
	 * @return Next pseudo gamma distributed random double
	 */
	public final static double getRandomGamma(final double alpha, final double beta) {
		// The rate beta is turned into its reciprocal, so beta = 4 passes 0.25 to the wrapper.
		return _randomWrapper.nextGamma(alpha, 1.0 / beta);
	}

	/**
	 * Generate pseudo beta distributed random double with the shape parameters alpha and beta
	 * @param alpha, shape (alpha)
	 * @param beta, shape (beta)
	 * @return Next pseudo beta distributed random double
	 */
	public final static double getRandomBeta(final double alpha, final double beta) {
		return _randomWrapper.nextBeta(alpha, beta);
	}

	/**
	 * Generate pseudo poisson distributed random int with some lambda
	 * @param lambda Mean of the poisson distribution
	 * @return Next pseudo poisson distributed random int
	 */
	public final static int getRandomPoisson(final double lambda) {
		return _randomWrapper.nextPoisson(lambda);
	}
}
