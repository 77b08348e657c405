package talnovel.mcge.net;

/**
 * Common type of the objects of a graph model (nodes and edges). A figure of the view is
 * mapped to each of them.
 */
public interface INetObject {
}
