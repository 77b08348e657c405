package de.daltalia.ki.mas.basics.type;

import java.util.Iterator;

/**
 * The type of functions as values: an output type and the input types.
 */
public interface ISpecificFunctionType extends ISpecificType {

	public ISpecificType getSpecificOutputType();

	/**
	 * @return the input types (ISpecificType) in order
	 */
	public Iterator getSpecificInputTypes();

	public int getSpecificInputTypeCount();

	/**
	 * Index runs from 0 to getSpecificInputTypeCount() - 1.
	 */
	public ISpecificType getSpecificInputTypeAt(int index);
}
