package de.daltalia.ki.gui.mas.basics.feature.spatial;

import de.daltalia.ki.gui.mas.model.IGUISeSAmDeclaration;
import de.daltalia.ki.gui.util.IDisposeable;
import de.daltalia.ki.mas.basics.feature.spatial.ISpatialMapModel;

/**
 * A panel showing a spatial map model in one of the states of the map (select, move, ...); with
 * automatic update it follows the changes of the model by itself, else on <code>refresh</code>.
 */
public interface ISpatialMapPanel extends IDisposeable {

	public IGUISeSAmDeclaration getGUISeSAmDeclaration();

	public void setGUISeSAmDeclaration(IGUISeSAmDeclaration guiSeSAmDeclaration);

	public ISpatialMapModel getSpatialMapModel();

	public void setSpatialMapModel(ISpatialMapModel spatialMapModel);

	public void setSpatialMapPanelState(ISpatialMapPanelState spatialMapPanelState);

	public boolean isAutomaticUpdate();

	public void setAutomaticUpdate(boolean automaticUpdate);

	public void refresh();
}
