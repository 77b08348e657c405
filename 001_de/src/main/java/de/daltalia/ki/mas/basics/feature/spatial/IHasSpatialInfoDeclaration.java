package de.daltalia.ki.mas.basics.feature.spatial;

/**
 * A declaration holding a spatial info: the one of an object class gives the image of its
 * objects, the one of an object instance declaration its start position.
 */
public interface IHasSpatialInfoDeclaration
{
	/**
	 * The implementations shown each return their own instance, which is never null.
	 */
	public ISpatialInfo getSpatialInfo();
}
