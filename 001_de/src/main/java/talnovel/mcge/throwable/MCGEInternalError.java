package talnovel.mcge.throwable;

/**
 * Internal unkwown error - do not use.
 */
public class MCGEInternalError extends RuntimeException
{
  /**
   * @param message just for user display
   */
  public MCGEInternalError( final String message ) {
    // Unchecked exception; the message is passed through unchanged.
    super( message );
  }
}
