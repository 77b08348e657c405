package de.daltalia.ki.schedul.application.carpool.basics;

/**
 * This class provides some methods to manipulate arrays. This class implements
 * the BubbleSort variant of sorting.
 */
public class ArrayManipulator
{
	/**
	 * Invert all elements of an integer-array.
	 * 
	 * @param array
	 *            the array with the elements.
	 * @return the inverted array.
	 */
	public static final int[] invertArray( int[] array )
	{
		// An empty array gives end = -1, so no element is touched and an empty copy comes back.
		return invertArray( array, 0, array.length - 1 );
	}

	/**
	 * Invert all elements between begin and end of a integer-array.
	 * 
	 * @param array
	 *            the array with the elements.
	 * @param begin
	 *            the beginning of the inversion.
	 * @param end
	 *            the end of the inversion.
	 * @return the inverted array.
	 */
	public static final int[] invertArray( int[] array, int begin, int end )
	{
		// Works on a fresh array and leaves the argument unchanged, unlike the Object[] overload,
		// which reverses in place.
		int[] invertedArray = new int[array.length];

		for( int i = 0; i < begin; i++ )
		{
			invertedArray[i] = array[i];
		}

		for( int i = begin; i <= end; i++ )
		{
			// Index i takes its mirror end - (i - begin). Example with begin 1, end 3: slot 1 gets
			// 3, slot 2 keeps 2, slot 3 gets 1.
			invertedArray[i] = array[end - i + begin];
		}

		// Elements after end are copied unchanged; begin and end must lie within the array or an
		// index exception follows.
		for( int i = end + 1; i < array.length; i++ )
		{
			invertedArray[i] = array[i];
		}

		return invertedArray;
	}

	/**
	 * Invert all elements of an Object-array.
	 * 
	 * @param array
	 *            the array with the elements.
	 * @return nothing, but the array has changed.
	 */
	public static final void invertArray( Object[] array )
	{
		invertArray( array, 0, array.length - 1 );
	}

	/**
	 * Invert all elements between begin and end of a Object-array.
	 * 
	 * @param array
	 *            the array with the elements.
	 * @param begin
	 *            the beginning of the inversion.
	 * @param end
	 *            the end of the inversion.
	 * @return nothing, but the array has changed.
	 */
	public static final void invertArray( Object[] array, int begin, int end )
	{
		Object buffer;

		// Both counters start one step outside the range and are moved before each test, so the
		// swap stops once they meet or cross. With an odd length the middle element stays put;
		// with begin > end nothing happens.
		for( int i = begin - 1, j = end + 1; ++i < --j; )
		{
			buffer = array[i];
			array[i] = array[j];
			array[j] = buffer;
		}
	}

	/**
	 * Prints an array of integers.
	 * 
	 * @param array
	 *            the array to print.
	 * @return a String-representation of the array.
	 */
	public static final String toString( int[] array )
	{
		// An empty array prints as "{  }", with two spaces.
		StringBuffer buffer = new StringBuffer( "{ " );

		for( int i = 0; i < array.length; i++ )
		{
			buffer.append( array[i] );

			if( i < array.length - 1 )
			{
				buffer.append( ", " );
			}
		}

		buffer.append( " }" );

		return buffer.toString();
	}

	/**
	 * Prints an array of objects.
	 * 
	 * @param array
	 *            the array to print.
	 * @return a String-representation of the array.
	 */
	public static final String toString( Object[] array )
	{
		StringBuffer buffer = new StringBuffer( "{ " );

		for( int i = 0; i < array.length; i++ )
		{
			// A null element is appended as "null".
			buffer.append( array[i] );

			if( i < array.length - 1 )
			{
				buffer.append( ", " );
			}
		}

		buffer.append( " }" );

		return buffer.toString();
	}

	/**
	 * Sorts an array of integers.
	 * 
	 * @param array
	 *            the array to be sorted.
	 * @return nothing, but this method sorts the elements of the array.
	 */
	public static final void bubbleSort( int[] array )
	{
		if( array == null || array.length < 2 )
		{
			return;
		}

		int help;
		boolean sorted;

		// Cocktail sort. Each round makes a forward pass that bubbles the largest remaining value
		// to the right end, then a backward pass that moves the smallest to the left end. Round i
		// therefore skips the i slots already fixed at each end.
		up: for( int i = -1; true; )
		{ // Runs until one pass makes no swap.
			i++;
			sorted = true;

			// After round i the last i and the first i slots are final, so the scan covers only j
			// in [i, length - 2 - i].
			for( int j = i; j < array.length - 1 - i; j++ )
			{
				if( array[j] > array[j + 1] )
				{
					help = array[j];
					array[j] = array[j + 1];
					array[j + 1] = help;

					sorted = false;
				}
			}

			// If the array has been proofed and no entries have been swapped,
			// the sorting of this array is finished.
			if( sorted == true )
			{
				break up;
			}

			// Reset so that the backward pass gives its own verdict; a sorted backward pass also
			// ends the sort.
			sorted = true;

			// Walks down to j = i + 1, so slot i receives the smallest of the unfixed range.
			for( int j = array.length - 2 - i; j > i; j-- )
			{
				if( array[j - 1] > array[j] )
				{
					help = array[j];
					array[j] = array[j - 1];
					array[j - 1] = help;

					sorted = false;
				}
			}

			// If the array has been proofed and no entries have been swapped,
			// the sorting of this array is finished.
			if( sorted == true )
			{
				break up;
			}
		}
	}

	/**
	 * Sorts an array of longs.
	 * 
	 * @param array
	 *            the array to be sorted.
	 * @return nothing, but this method sorts the elements of the array.
	 */
	public static final void bubbleSort( long[] array )
	{
		if( array == null || array.length < 2 )
		{
			return;
		}

		long help;
		boolean sorted;

		// Same two-way scheme as the int version, here for long values.
		up: for( int i = -1; true; )
		{ // Runs until one pass makes no swap.
			i++;
			sorted = true;

			for( int j = i; j < array.length - 1 - i; j++ )
			{
				if( array[j] > array[j + 1] )
				{
					help = array[j];
					array[j] = array[j + 1];
					array[j + 1] = help;

					sorted = false;
				}
			}

			// If the array has been proofed and no entries have been swapped,
			// the sorting of this array is finished.
			if( sorted == true )
			{
				break up;
			}

			sorted = true;

			for( int j = array.length - 2 - i; j > i; j-- )
			{
				if( array[j - 1] > array[j] )
				{
					help = array[j];
					array[j] = array[j - 1];
					array[j - 1] = help;

					sorted = false;
				}
			}

			// If the array has been proofed and no entries have been swapped,
			// the sorting of this array is finished.
			if( sorted == true )
			{
				break up;
			}
		}
	}

	/**
	 * Sorts an array of Strings.
	 * 
	 * @param array
	 *            the array to be sorted.
	 * @return nothing, but this method sorts the elements of the array.
	 */
	public static final void bubbleSort( String[] array )
	{
		if( array == null || array.length < 2 )
		{
			return;
		}

		String help;
		boolean sorted;

		// Same scheme ordered by String.compareTo; a null element throws NullPointerException once
		// it is compared.
		up: for( int i = -1; true; )
		{ // Runs until one pass makes no swap.
			i++;
			sorted = true;

			for( int j = i; j < array.length - 1 - i; j++ )
			{
				if( array[j].compareTo( array[j + 1] ) > 0 )
				{
					help = array[j];
					array[j] = array[j + 1];
					array[j + 1] = help;

					sorted = false;
				}
			}

			// If the array has been proofed and no entries have been swapped,
			// the sorting of this array is finished.
			if( sorted == true )
			{
				break up;
			}

			sorted = true;

			for( int j = array.length - 2 - i; j > i; j-- )
			{
				if( array[j - 1].compareTo( array[j] ) > 0 )
				{
					help = array[j];
					array[j] = array[j - 1];
					array[j - 1] = help;

					sorted = false;
				}
			}

			// If the array has been proofed and no entries have been swapped,
			// the sorting of this array is finished.
			if( sorted == true )
			{
				break up;
			}
		}
	}

	/**
	 * Sorts an array of Strings (will ignore case).
	 * 
	 * @param array
	 *            the array to be sorted.
	 * @return nothing, but this method sorts the elements of the array.
	 */
	public static final void bubbleSortIC( String[] array )
	{
		if( array == null || array.length < 2 )
		{
			return;
		}

		String help;
		boolean sorted;

		// Same scheme with compareToIgnoreCase, so strings that differ only in case keep their
		// relative order.
		up: for( int i = -1; true; )
		{ // Runs until one pass makes no swap.
			i++;
			sorted = true;

			for( int j = i; j < array.length - 1 - i; j++ )
			{
				if( array[j].compareToIgnoreCase( array[j + 1] ) > 0 )
				{
					help = array[j];
					array[j] = array[j + 1];
					array[j + 1] = help;

					sorted = false;
				}
			}

			// If the array has been proofed and no entries have been swapped,
			// the sorting of this array is finished.
			if( sorted == true )
			{
				break up;
			}

			sorted = true;

			for( int j = array.length - 2 - i; j > i; j-- )
			{
				if( array[j - 1].compareToIgnoreCase( array[j] ) > 0 )
				{
					help = array[j];
					array[j] = array[j - 1];
					array[j - 1] = help;

					sorted = false;
				}
			}

			// If the array has been proofed and no entries have been swapped,
			// the sorting of this array is finished.
			if( sorted == true )
			{
				break up;
			}
		}
	}
}
