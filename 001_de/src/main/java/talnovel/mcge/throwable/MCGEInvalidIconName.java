package talnovel.mcge.throwable;

/**
 * Invalid icon name.<br>
 * If you asked for an unknown icon name, you'll get a MCGEInvalidIconName exception.
 */
public class MCGEInvalidIconName extends RuntimeException
{
  /**
   * @param message just for user display
   */
  public MCGEInvalidIconName( final String message ) {
    // Unchecked exception that carries only the given message.
    super( message );
  }
}
