package talnovel.mcge.throwable;

/**
 * Invalid icon's Look And Feel id.<br>
 * If you asked for an unknown lookandfeel, you'll get a MCGEInvalidIconLookAndFeel exception.
 */
public class MCGEInvalidIconLookAndFeel extends RuntimeException
{
  /**
   * @param id invalid lookandfeel identifier
   */
  public MCGEInvalidIconLookAndFeel( final int id ) {
    // The rejected identifier is put into the message to aid diagnosis.
    super( "Invalid icon's l&f id : " + id );
  }
}
