package talnovel.mcge.fig;

import talnovel.mcge.net.INetObject;

/**
 * Keeps the figure of each object of a graph model.
 */
public interface IFigMapper {

    /** Returns the figure of the object, or null if it has none. */
    public IFigObject getFigFor(INetObject netObject);

    /**
     * After this call, getFigFor returns this figure for the object.
     */
    public void setFigFor(INetObject netObject, IFigObject figObject);

    public void removeFigFor(INetObject netObject);
}
