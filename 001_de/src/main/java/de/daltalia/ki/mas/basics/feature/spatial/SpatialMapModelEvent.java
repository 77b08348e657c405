package de.daltalia.ki.mas.basics.feature.spatial;

import java.util.EventObject;

/**
 * A change of one value of a spatial info through a spatial map model, with the value before and
 * after; the property is one of the PROPERTY constants.
 */
public class SpatialMapModelEvent extends EventObject
{
	public static final String POSITION_PROPERTY = "position";
	public static final String DIRECTION_PROPERTY = "direction";
	public static final String SPEED_PROPERTY = "speed";
	public static final String RADIUS_PROPERTY = "radius";
	public static final String DRAW_PRIORITY_PROPERTY = "drawPriority";
	public static final String IMAGE_PATH_PROPERTY = "imagePath";
	/** An object put on the map (the new value) or taken off it (the old value). */
	public static final String OBJECT_PROPERTY = "object";

	/**
	 * The spatial info whose value changed; the old and new values belong to this info and the
	 * property name.
	 */
	private final ISpatialInfo _spatialInfo;

	private final String _propertyName;

	private final Object _oldValue;

	private final Object _newValue;

	public SpatialMapModelEvent(ISpatialMapModel source, ISpatialInfo spatialInfo, String propertyName, Object oldValue, Object newValue)
	{
		// The source must be the model, because getSpatialMapModel casts it back; the
		// constructor's parameter type ensures this.
		super(source);
		_spatialInfo = spatialInfo;
		_propertyName = propertyName;
		_oldValue = oldValue;
		_newValue = newValue;
	}

	public ISpatialMapModel getSpatialMapModel()
	{
		return (ISpatialMapModel) getSource();
	}

	public ISpatialInfo getSpatialInfo()
	{
		return _spatialInfo;
	}

	public String getPropertyName()
	{
		return _propertyName;
	}

	public Object getOldValue()
	{
		return _oldValue;
	}

	public Object getNewValue()
	{
		return _newValue;
	}
}
