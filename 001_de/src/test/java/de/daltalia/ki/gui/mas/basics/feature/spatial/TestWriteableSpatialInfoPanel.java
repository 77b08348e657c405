/*
 * Edits a spatial info through a WriteableSpatialInfoPanel that is bound to a SpatialMapModel, and
 * records the property name of every event the map sends to its listeners. Showing the info sends
 * no event. Setting the x field and then the direction field should send a position event and then
 * a direction event.
 */
package de.daltalia.ki.gui.mas.basics.feature.spatial;

import de.daltalia.ki.mas.basics.feature.spatial.SpatialInfo;
import de.daltalia.ki.mas.basics.feature.spatial.SpatialMapModel;
import de.daltalia.ki.mas.basics.feature.spatial.SpatialMapModelEvent;
import de.daltalia.ki.mas.basics.feature.spatial.SpatialMapModelListener;

import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;

/**
 * Moving an object with the spatial info panel goes through its map, whose listeners hear of it.
 */
public class TestWriteableSpatialInfoPanel extends TestCase {

	public void testPositionAndDirectionEditedThroughMap() {
		final List events = new ArrayList();
		SpatialMapModel map = new SpatialMapModel();
		map.addSpatialMapModelListener(new SpatialMapModelListener() {
			public void spatialInfoChanged(SpatialMapModelEvent event) {
				events.add(event.getPropertyName());
			}
		});
		SpatialInfo spatialInfo = new SpatialInfo();
		WriteableSpatialInfoPanel panel = new WriteableSpatialInfoPanel();
		panel.setSpatialMapModel(map);
		panel.setSpatialInfo(spatialInfo);
		assertTrue("showing the info changes nothing", events.isEmpty());

		// Setting the field writes directly into the spatial info.
		panel.getJTextFieldPosX().setDoubleValue(12.5);
		assertEquals(12.5, spatialInfo.getPosition().getX(), 0.0);
		panel.getJTextFieldDirection().setDoubleValue(90);
		// The field takes degrees and the info stores radians: 90 becomes π/2, checked to within
		// 1e-9.
		assertEquals(Math.PI / 2, spatialInfo.getDirection(), 1e-9);
		assertEquals(SpatialMapModelEvent.POSITION_PROPERTY, events.get(0));
		assertEquals(SpatialMapModelEvent.DIRECTION_PROPERTY, events.get(1));
	}
}
