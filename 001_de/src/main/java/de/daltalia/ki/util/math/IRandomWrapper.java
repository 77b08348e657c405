package de.daltalia.ki.util.math;

/**
 * Contract for drawing random numbers from common distributions; implementations decide the
 * underlying uniform source and any thread safety.
 */
public interface IRandomWrapper
{
  /**
   * Implementations may differ in range; the reference helper returns values from 0 to n-1.
   */
  public int nextInt(int n);

  public boolean nextBoolean();

  /**
   * Returns true with the given probability; a value of 0 or less never yields true, a value above
   * 1 always does.
   */
  public boolean nextBoolean(double probability);

  public double nextDouble();

  public double nextDouble(double upperBound);

  /**
   * @param lowerBound the lower bound
   * @param upperBound the upper bound
   * @return a number between the given bounds in a uniform distribution.
   */
  public double nextDouble(double lowerBound, double upperBound);

  /**
   * Generates a random number from a standard Gaussian distribution.
   *
   * @return a Gaussian random number.
   */
  public double nextGaussian();

  /**
   * The second argument is a variance, not a standard deviation; implementations take its square
   * root before scaling.
   */
  public double nextGaussian(double mean, double variance);

  /**
   * Generates a Poisson distributed random number with a mixture parameter lambda of 1.0
   *
   * @see #nextPoisson(double)
   */
  public int nextPoisson();

  /**
   * Generates a Poisson distributed random number with the given mixture parameter lambda.
   *
   * @see #nextPoisson()
   */
  public int nextPoisson(double lambda);

  /**
   * Both shape parameters must be strictly positive; a result lies between 0 and 1.
   */
  public double nextBeta(double a,
                         double b);

  /**
   * See {@link #nextChiSq(int, double)}. Chi square with 1 degree of freedom and no offset lambda.
   */
  public double nextChiSq();

  /**
   * See {@link #nextChiSq(int, double)}. Chi square with the given degrees of freedom df an no offset lambda.
   */
  public double nextChiSq(int df);

  /**
   * <p>Generates a random number between <code>lambda</code> and
   * <code>Inf</code> from a chi-squared distribution with
   * <code>nu</code> degrees of freedom and offset
   * <code>lambda</code>. For lambda = 0 this is a standard chi square distribution.</p>
   * <p>ChiSq(1) = Normal(0,1) * Normal(0,1).
   * ChiSq(m) = Normal(0,1) * Normal(0,1) + ... + Normal(0,1) * Normal(0,1)<br> m-times</p>
   *
   * @param nu         Degrees of freedom, a positive integer.
   * @param lambda     Offset to 0.
   * @return A random variate from the specified distribution.
   */
  public double nextChiSq(int nu,
                          double lambda);

  /**
   * See {@link #nextExp(double, double)}. Exponential distribution with beta = 1.0 and lambda = 0.0.
   */
  public double nextExp();

  /**
   * See {@link #nextExp(double, double)}. Exponential distribution with the given scale parameter beta and lambda = 0.0.
   */
  public double nextExp(double beta);

  /**
   * <p>Generates a random number between <code>lambda</code> and
   * <code>Inf</code> from an exponential distribution with scale parameter
   * <code>beta</code> and offset <code>lambda</code>. The standard
   * exponential distribution has <code>beta = 1</code> and
   * <code>lambda = 0.0</code>.</p>
   * <p>Exp(beta) can be constructed from Gamma(alpha, beta) with alpha = 1. It is equivalent to ChiSq(2) / 2 (m=2).
   * Exp(1) = -Log(U(0,1)). Exp(beta) = beta * -Log(U(0,1)).</p>
   *
   * @param beta       Scale parameter, a positive number.
   * @param lambda     Offset to 0.0.
   * @return A random variate from the specified distribution.
   */
  public double nextExp(double beta,
                        double lambda);

  /**
   * See {@link #nextGamma(double, double, double)}. Gamma distribution with alpha = 1, beta = 1 and lambda = 0.
   */
  public double nextGamma();

  /**
   * See {@link #nextGamma(double, double, double)}. Gamma distribution with the given alpha and beta and lambda = 0.
   */
  public double nextGamma(double alpha,
                          double beta);

  /**
   * <p>Generates a random number between <code>lambda</code> and
   * <code>Inf</code> from a gamma distribution with exponent parameter
   * <code>alpha</code>, scale parameter <code>beta</code> and offset <code>lambda</code>. The
   * standard gamma distribution has <code>alpha</code> = 1.0, <code>beta</code> =
   * 1.0, and <code>lambda</code> = 0.0.</p>
   * <p>The random sum of ChiSq(m) is Gamma(alpha=m/2, beta=1/2).</p>
   * <p>The random sum of Exp(beta) is Gamma(alpha=N, beta).</p>
   * <p>ChiSq(m) = Gamma(m/2, 1/2) = Exp(alpha=1/2, 2) * Exp(alpha=1/2, 2) + ... + Exp(alpha=1/2, 2) * Exp(alpha=1/2, 2)<br>
   * N-times</p>
   * <p>Erlang (alpha = N) distributed components. If N is large log transformation would be more appropriate.<br>
   * Exp(beta) components with alpha = 1. Representing the waiting time between a set of K events.</p>
   * <p>ToDo: think about special cases for alpha = 1,2 and between with partial sums of -Log(random(0,1))</p>
   *
   * @param alpha      Exponent parameter, a positive number.
   * @param beta       Scale parameter, a positive number.
   * @param lambda     Offset to 0.0.
   * @return A random variate from the specified distribution.
   */
  public double nextGamma(double alpha,
                          double beta,
                          double lambda);
}
