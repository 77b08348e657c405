package de.daltalia.ki.mas.basics.feature.evolution;

import java.io.Serializable;
import java.util.Arrays;

import junit.framework.Assert;

/**
 * A genome: one integer gene value per evolved variable. How the values are coded in bits (the
 * width of each gene, its range) is known to the
 * <A HREF="BitStringEvolutionObjectFeatureHelper.html">BitStringEvolutionObjectFeatureHelper</A>.
 */
public class BitString implements Serializable
{
	private final int[] _genes;

	public BitString(int length)
	{
		// All genes start at 0.
		_genes = new int[length];
	}

	public BitString(BitString bitString)
	{
		this(bitString.getLength());
		// Copies the values, so the new bitstring shares no array with the other.
		setBitString(bitString);
	}

	public int getLength()
	{
		return _genes.length;
	}

	public int getGeneValue(int index)
	{
		return _genes[index];
	}

	public void setGeneValue(int index, int value)
	{
		_genes[index] = value;
	}

	/**
	 * Copies the gene values of the other bit string, which must be as long.
	 */
	public void setBitString(BitString bitString)
	{
		// A length mismatch fails the JUnit assertion instead of copying part of the genes.
		Assert.assertEquals(getLength(), bitString.getLength());
		System.arraycopy(bitString._genes, 0, _genes, 0, _genes.length);
	}

	/**
	 * Example: the genes 3, 0 and 12 give "[3, 0, 12]".
	 */
	public void appendName(StringBuffer buff, int currDepth, int maxDepth)
	{
		buff.append('[');
		for (int i = 0; i < _genes.length; i++)
		{
			if (i > 0)
				buff.append(", ");
			buff.append(_genes[i]);
		}
		buff.append(']');
	}

	/**
	 * Equal when the genes match in value and order; hashCode uses the same array, so the two
	 * agree.
	 */
	public boolean equals(Object obj)
	{
		if (!(obj instanceof BitString))
			return false;
		return Arrays.equals(_genes, ((BitString) obj)._genes);
	}

	public int hashCode()
	{
		return Arrays.hashCode(_genes);
	}

	public String toString()
	{
		final StringBuffer buff = new StringBuffer();
		appendName(buff, 0, 1);
		return buff.toString();
	}
}
