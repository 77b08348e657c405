/*
 * Describes positions as a single-instance argument type that accepts only Position2D values,
 * defaults to the origin, copies each position into a new one and writes it as "(x, y)". The
 * instance adds itself as a subtype of the object type when the class loads, and deserialization
 * resolves back to it.
 */
package de.daltalia.ki.mas.basics.feature.spatial.position;

import de.daltalia.ki.mas.basics.type.AbstractSpecificType;
import de.daltalia.ki.mas.basics.type.ObjectType;
import de.daltalia.ki.util.Position2D;

import java.util.Map;

/**
 * The type of two-dimensional positions (<A HREF="../../../../../util/Position2D.html">Position2D</A>).
 */
public final class Position2DType extends AbstractSpecificType
{
	/**
	 * Must be declared before the static block, which reads it; in the other order the block would
	 * register null.
	 */
	private static final Position2DType _instance = new Position2DType();

	static
	{
		ObjectType.getInstance().addSubType(_instance);
	}

	private Position2DType()
	{
	}

	public static Position2DType getInstance()
	{
		return _instance;
	}

	public String getName()
	{
		return "Position";
	}

	public boolean isArgumentDeclarationValueOk(Object value)
	{
		return value instanceof Position2D;
	}

	public Object getArgumentDeclarationDefaultValue()
	{
		return new Position2D(0., 0.);
	}

	/**
	 * Positions can be changed, so each copy gets its own.
	 */
	public Object copyArgumentDeclarationObject(Object argumentDeclarationObject, Map objectMapping)
	{
		if (argumentDeclarationObject == null)
			return null;
		final Position2D position = (Position2D) argumentDeclarationObject;
		// Example: copying (1.5, 2.0) yields a distinct position with the same coordinates.
		return new Position2D(position.getX(), position.getY());
	}

	public void appendNameForArgumentObject(StringBuffer buffer, Object argumentObject, int depth, int maxDepth)
	{
		if (argumentObject == null)
		{
			buffer.append("null");
			return;
		}
		final Position2D position = (Position2D) argumentObject;
		// Example: the position (1.5, -2.0) is written as "(1.5, -2.0)".
		buffer.append('(').append(position.getX()).append(", ").append(position.getY()).append(')');
	}

	public void appendNameForArgumentDeclarationObject(StringBuffer buffer, Object argumentDeclarationObject, int depth, int maxDepth)
	{
		// Declarations and run-time values are written the same way.
		appendNameForArgumentObject(buffer, argumentDeclarationObject, depth, maxDepth);
	}

	private Object readResolve()
	{
		// Replaces any deserialized copy with the single instance, so comparisons by identity
		// against getInstance keep working.
		return _instance;
	}
}
