package talnovel.mcge.net;

/**
 * Creates new nodes for a graph model.
 */
public interface INetNodeFactory {

    /** Creates a new node. */
    public INetNode createNetNode();
}
