package de.daltalia.ki.util.math;

/**
 * Constants needed for Dhb math lib. THESE ARE ONLY FOR DHB AND PRIVAT. DO NOT
 * USE THESE CONSTANTS IN PROJECT.
 *
 */
public class Constants
{
  protected static final double MACHEP = 1.11022302462515654042E-16;

  protected static final double MAXLOG = 7.09782712893383996843E2;

  protected static final double MINLOG = -7.451332191019412076235E2;

  protected static final double MAXGAM = 171.624376956302725;

  protected static final double SQTPI = 2.50662827463100050242E0;

  protected static final double SQRTH = 7.07106781186547524401E-1;

  protected static final double LOGPI = 1.14472988584940017414;

  protected static final double big = 4.503599627370496e15;

  protected static final double biginv = 2.22044604925031308085e-16;

  /**
   * Protected rather than private so that subclasses in this package can extend the holder while
   * outside callers cannot create instances.
   */
  protected Constants()
  {
    // do not instantiate
  }
}
