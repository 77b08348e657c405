package talnovel.mcge.fig;

import talnovel.mcge.net.INetObject;

/**
 * A figure that shows an object of the graph model.
 */
public interface IFigObject extends IFigLayered {

    /** Returns the object of the model shown by this figure. */
    public INetObject getNetObject();
}
