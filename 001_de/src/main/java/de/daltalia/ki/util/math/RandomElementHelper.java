package de.daltalia.ki.util.math;

import edu.cornell.lassp.houle.RngPack.RandomElement;
import edu.cornell.lassp.houle.RngPack.Ranecu;
import edu.cornell.lassp.houle.RngPack.Ranlux;
import edu.cornell.lassp.houle.RngPack.Ranmar;

/**
 * Reference implementation of {@link IRandomWrapper IRandomWrapper} interface.
 */
public final class RandomElementHelper implements IRandomWrapper
{

	/**
	 * It stores the uniform random number generator used.
	 */
	private final RandomElement _randomElement;

	/**
	 * These shared instances use separate generators, and every method is synchronized on the
	 * helper, so calls from different threads are serialized per instance.
	 */
	public static final RandomElementHelper RANECU = new RandomElementHelper( new Ranecu() );

	public static final RandomElementHelper RANLUX_STD = new RandomElementHelper( new Ranlux() );

	public static final RandomElementHelper RANLUX_HIGHEST = new RandomElementHelper( new Ranlux( 4, 389 ) );

	public static final RandomElementHelper RANMAR = new RandomElementHelper( new Ranmar() );

	/**
	 * It constructs a helper that draws its numbers from the given random
	 * generator.
	 * 
	 * @param randomElement
	 *            the random generator used by this object.
	 */
	public RandomElementHelper ( final RandomElement randomElement )
	{

		_randomElement = randomElement;
	}

	public synchronized int nextInt ( final int n )
	{
		// choose(n) yields a value from 1 to n, so subtracting one gives a range of 0 to n-1.
		return _randomElement.choose( n ) - 1;
	}

	public synchronized boolean nextBoolean ()
	{
		return nextBoolean( 0.5 );
	}

	public synchronized boolean nextBoolean ( final double probability )
	{
		return nextDouble() < probability;
	}

	public synchronized double nextDouble ()
	{
		return _randomElement.raw();
	}

	public synchronized double nextDouble ( final double upperBound )
	{
		return _randomElement.uniform( 0.0, upperBound );
	}

	public synchronized double nextDouble ( final double lowerBound, final double upperBound )
	{
		return _randomElement.uniform( lowerBound, upperBound );
	}

	public synchronized double nextGaussian ()
	{
		return _randomElement.gaussian();
	}

	public synchronized double nextGaussian ( final double mean, final double variance )
	{
		return nextGaussian() * Math.sqrt( variance ) + mean;
	}

	public synchronized int nextPoisson ()
	{
		return nextPoisson( 1.0 );
	}

	/**
	 * Multiplies uniform draws until the product falls below e^-mean. The number of factors minus
	 * one is the result. The cost grows with the mean. The product is tracked as a sum of
	 * logarithms, so it does not underflow for a large mean.
	 */
	public synchronized int nextPoisson ( final double mean )
	{

		int v = -1;
		final double l = -mean;
		double p = 0;
		while ( p >= l )
		{
			p += Math.log( nextDouble() );
			v++;
		}
		return v;

	}

	public synchronized double nextBeta ( final double alpha, final double beta )
	{

		// Throws for non-positive shapes. Values of exactly 1 for both reduce to a uniform draw.
		if ( alpha <= 0 || beta <= 0 )
		{
			throw new IllegalArgumentException( "alpha and beta must be strictly positive." );
		}
		//
		if ( alpha == 1 && beta == 1 )
		{
			return nextDouble();
		}
		else if ( alpha >= 1 && beta >= 1 )
		{
			// For both shapes at least 1, this is a normal-proposal rejection around the mode A/C.
			// When alpha and beta both equal 1, C would be 0, which is why that case is handled
			// earlier.
			double A = alpha - 1;
			final double B = beta - 1;
			final double C = A + B;
			final double L = C * Math.log( C );
			double mu = A / C;
			double sigma = 0.5 / Math.sqrt( C );
			double y = nextGaussian();
			double x = y * sigma + mu;
			// Proposals outside [0, 1] are redrawn, because the logarithms below need x strictly
			// between 0 and 1.
			while ( (x < 0) || (x > 1) )
			{
				y = nextGaussian();
				x = y * sigma + mu;
			}
			double u = nextDouble();
			while ( (Math.log( u ) >= ( A == 0 ? 0 : A * Math.log( x / A ) ) + ( B == 0 ? 0 : B * Math.log( ( 1 - x ) / B ) ) + L + 0.5 * y * y) )
			{
				y = nextGaussian();
				x = y * sigma + mu;
				while ( (x < 0) || (x > 1) )
				{
					y = nextGaussian();
					x = y * sigma + mu;
				}
				u = nextDouble();
			}
			return x;
		}
		else
		{
			// For shapes below 1 the draw uses the ratio of powered uniforms. Pairs whose sum
			// exceeds 1 are rejected and redrawn.
			double v1 = Math.pow( nextDouble(), (1 / alpha) );
			double v2 = Math.pow( nextDouble(), (1 / beta) );
			while ( (v1 + v2) > 1 )
			{
				v1 = Math.pow( nextDouble(), (1 / alpha) );
				v2 = Math.pow( nextDouble(), (1 / beta) );
			}
			return (v1 / (v1 + v2));
		}
	}

	public synchronized double nextChiSq ()
	{
		// Chi-square with nu degrees of freedom is Gamma(nu/2, scale 2). nu of 0 or less throws.
		return nextGamma( 0.5, 2.0, 0.0 );
	}

	public synchronized double nextChiSq ( final int nu )
	{
		return nextGamma( 0.5 * nu, 2.0, 0.0 );
	}

	public synchronized double nextChiSq ( final int nu, final double lambda )
	{
		return nextGamma( 0.5 * nu, 2.0, lambda );
	}

	public synchronized double nextExp ()
	{
		return nextGamma( 1.0, 1.0, 0.0 );
	}

	public synchronized double nextExp ( final double beta )
	{
		return nextGamma( 1.0, beta, 0.0 );
	}

	public synchronized double nextExp ( final double beta, final double lambda )
	{
		return nextGamma( 1.0, beta, lambda );
	}

	public synchronized double nextGamma ()
	{
		return nextGamma( 1.0, 1.0, 0.0 );
	}

	public synchronized double nextGamma ( final double alpha, final double beta )
	{
		return nextGamma( alpha, beta, 0.0 );
	}

	/**
	 * <p>Generates a random number between <code>lambda</code> and
	 * <code>Inf</code> from a gamma distribution with exponent parameter
	 * <code>alpha</code>, scale parameter <code>beta</code> and offset <code>lambda</code>. The
	 * standard gamma distribution has <code>alpha</code> = 1.0, <code>beta</code> =
	 * 1.0, and <code>lambda</code> = 0.0.</p>
	 *
	 * <p>For <code>alpha</code> other than 1 this method uses an acceptance
	 * rejection technique; for <code>alpha</code> = 1 the exponential
	 * distribution is sampled directly.</p>
	 *
	 * @param alpha      Exponent parameter, a positive number.
	 * @param beta       Scale parameter, a positive number.
	 * @param lambda     Offset to 0.0.
	 * @return A random variate from the specified distribution.
	 */
	public synchronized double nextGamma ( final double alpha, final double beta, final double lambda )
	{

		double y = 0.0;
		if ( alpha <= 0 || beta <= 0 )
		{
			throw new IllegalArgumentException( "alpha and beta must be strictly positive." );
		}
		else if ( alpha < 1 )
		{
			// For alpha below 1 this is a two-branch rejection with b equal to 1 + alpha/e. A draw
			// p above 1 samples the exponential tail, otherwise the power part is sampled.
			boolean repeat = true;
			final double b = 1 + alpha * Math.exp( -1.0 );
			while ( repeat )
			{
				final double p = b * nextDouble();
				if ( p > 1 )
				{
					y = -Math.log( (b - p) / alpha );
					if ( nextDouble() <= Math.pow( y, (alpha - 1) ) )
					{
						repeat = false;
					}
				}
				else
				{
					y = Math.pow( p, 1 / alpha );
					if ( nextDouble() <= Math.exp( -y ) )
					{
						repeat = false;
					}
				}
			}
			return (beta * y + lambda);
		}
		else if ( alpha == 1 )
		{
			// alpha equal to 1 is an exponential draw. A raw value of 0 would give an infinite
			// result.
			return (beta * -Math.log( nextDouble() ) + lambda);
		}
		else
		{
			// For alpha above 1, an Exp(1) proposal is accepted with probability
			// (x·e^(1-x))^(alpha-1). The accepted x is then scaled by alpha and by beta and
			// shifted by lambda.
			double x = -Math.log( nextDouble() );
			while ( nextDouble() > Math.pow( ( x * Math.exp( 1 - x ) ), (alpha - 1) ) )
			{
				x = -Math.log( nextDouble() );
			}
			return (beta * ( alpha * x ) + lambda);
		}

	}

}
