package de.daltalia.ki.mas.basics.feature.evolution;

import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.entity.object.IObjectExecuteFunctionArgs;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.mas.sim.simulation.SimulationFunctionArgs;
import de.daltalia.ki.util.math.RandomHelper;

import java.io.Serializable;

/**
 * Knows the genes of the objects of one class: which body variable each gene is and its range.
 * A gene of range [min, max] is coded in as many bits as max - min needs; the bit operations
 * (mutation, crossover) work on these bits, and a result above max is held at max.
 */
public final class BitStringEvolutionObjectFeatureHelper implements Serializable
{
	/**
	 * One gene: the index of its variable in the body and its range.
	 */
	public static final class EvoEntry implements Serializable
	{
		/**
		 * Index into the object's body variables, as read by getBodyVariableAt.
		 */
		private final int _variableIndex;

		private final int _minValue;

		private final int _maxValue;

		public EvoEntry(int variableIndex, int minValue, int maxValue)
		{
			_variableIndex = variableIndex;
			_minValue = minValue;
			// A max below min is raised to min, so the range is never empty; such a gene spans
			// zero values and gets 0 bits.
			_maxValue = Math.max(minValue, maxValue);
		}

		public int getVariableIndex()
		{
			return _variableIndex;
		}

		public int getMinValue()
		{
			return _minValue;
		}

		public int getMaxValue()
		{
			return _maxValue;
		}

		/**
		 * The bits the range needs, e.g. 10 for 0..1000.
		 */
		public int getBitCount()
		{
			// 0..1000 needs 10 bits because 2^10 = 1024 > 1000. A single-value range gives
			// numberOfLeadingZeros(0) = 32, so 0 bits.
			return 32 - Integer.numberOfLeadingZeros(_maxValue - _minValue);
		}

		/**
		 * The value held in the range.
		 */
		int clamp(int value)
		{
			return Math.max(_minValue, Math.min(_maxValue, value));
		}
	}

	private final EvoEntry[] _evoEntries;

	public BitStringEvolutionObjectFeatureHelper(EvoEntry[] evoEntries)
	{
		// The array is kept as given, not copied.
		_evoEntries = evoEntries;
	}

	/**
	 * @return the number of genes
	 */
	public int getLength()
	{
		return _evoEntries.length;
	}

	public EvoEntry getEvoEntry(int index)
	{
		return _evoEntries[index];
	}

	/**
	 * Flips each bit of each gene with the given probability.
	 */
	public void mutateAllGenes(BitString bitString, double mutateProb)
	{
		for (int i = 0; i < getLength(); i++)
		{
			final EvoEntry evoEntry = _evoEntries[i];
			// Bits are taken from the offset above min, not the raw value. Range 5..12 with value
			// 9 gives offset 4.
			int bits = bitString.getGeneValue(i) - evoEntry.getMinValue();
			for (int bit = 0; bit < evoEntry.getBitCount(); bit++)
				if (RandomHelper.getRandomBoolean(mutateProb))
					bits ^= 1 << bit;
			// Flipping a high bit can overshoot the range. In 0..5 (3 bits), offset 5 with bit 1
			// flipped gives 7, which is clamped back to 5.
			bitString.setGeneValue(i, evoEntry.clamp(evoEntry.getMinValue() + bits));
		}
	}

	/**
	 * The bits of all genes together, the first gene's first.
	 */
	public int getBitCount()
	{
		int count = 0;
		for (int i = 0; i < getLength(); i++)
			count += _evoEntries[i].getBitCount();
		return count;
	}

	/**
	 * One point crossover: the bits before the crossover point (counted over all genes, the
	 * highest bit of a gene first) come from a, the others from b.
	 */
	public void crossover(BitString a, BitString b, int crossoverPoint, BitString dst)
	{
		int bitIndex = 0;
		for (int i = 0; i < getLength(); i++)
		{
			final EvoEntry evoEntry = _evoEntries[i];
			final int bitCount = evoEntry.getBitCount();
			final int bitsA = a.getGeneValue(i) - evoEntry.getMinValue();
			final int bitsB = b.getGeneValue(i) - evoEntry.getMinValue();
			int bits;
			// The gene lies wholly before the point, so all of it comes from a.
			if (bitIndex + bitCount <= crossoverPoint)
				bits = bitsA;
			else if (bitIndex >= crossoverPoint)
				bits = bitsB;
			else
			{
				// the low (bitCount - fromA) bits come from b
				final int mask = (1 << (bitCount - (crossoverPoint - bitIndex))) - 1;
				// With bitCount 4 and one bit from a, mask = (1 << 3) - 1 = 7. The top bit comes
				// from a and the low 3 from b.
				bits = (bitsA & ~mask) | (bitsB & mask);
			}
			dst.setGeneValue(i, evoEntry.clamp(evoEntry.getMinValue() + bits));
			// The point is counted across genes in array order, so gene order sets which bits are
			// joined.
			bitIndex += bitCount;
		}
	}

	/**
	 * One point crossover at a random point.
	 */
	public void crossover(BitString a, BitString b, BitString dst)
	{
		final int bitCount = getBitCount();
		// Point 0 takes every gene from b and point bitCount every gene from a. With no bits at
		// all, the point is 0.
		crossover(a, b, bitCount == 0 ? 0 : RandomHelper.getRandomInt(bitCount + 1), dst);
	}

	/**
	 * Uniform crossover of several parents: each bit comes from a parent chosen at random.
	 */
	public void multipleCrossover(BitString[] parents, BitString dst)
	{
		for (int i = 0; i < getLength(); i++)
		{
			final EvoEntry evoEntry = _evoEntries[i];
			int bits = 0;
			for (int bit = 0; bit < evoEntry.getBitCount(); bit++)
			{
				// A fresh parent is drawn for every bit, so one gene can mix bits of several
				// parents.
				final BitString parent = parents[RandomHelper.getRandomInt(parents.length)];
				// Only this one bit of the chosen parent's offset is kept.
				bits |= (parent.getGeneValue(i) - evoEntry.getMinValue()) & (1 << bit);
			}
			dst.setGeneValue(i, evoEntry.clamp(evoEntry.getMinValue() + bits));
		}
	}

	/**
	 * Melting: each gene is the rounded mean of the genes of a and b.
	 */
	public void melt(BitString a, BitString b, BitString dst)
	{
		for (int i = 0; i < getLength(); i++)
			dst.setGeneValue(i, (int) Math.round(0.5 * (a.getGeneValue(i) + b.getGeneValue(i))));
	}

	/**
	 * Sets the variable of the gene to the value.
	 */
	public void setVariableValue(IObjectExecuteFunctionArgs objectExecuteFunctionArgs, int geneIndex, IObject object, int value) throws SimulationRuntimeException
	{
		// The gene is written as a Double into the body variable the entry points to.
		SimulationFunctionArgs.setVariableValue(objectExecuteFunctionArgs, object, object.getBody().getBodyVariableAt(_evoEntries[geneIndex].getVariableIndex()), new Double(value), false);
	}

	/**
	 * @return the value of the variable of the gene, rounded and held in the range
	 */
	public int getVariableValue(IObject object, int geneIndex) throws SimulationRuntimeException
	{
		final Object value = object.getBody().getBodyVariableAt(_evoEntries[geneIndex].getVariableIndex()).getValue();
		// A variable that does not hold a number cannot be coded as a gene.
		if (!(value instanceof Number))
			throw new SimulationRuntimeException("The gene " + geneIndex + " of " + object.getName() + " is no number: " + value);
		// The value is rounded first, then clamped. 7.6 in range 0..5 becomes 8, then 5.
		return _evoEntries[geneIndex].clamp((int) Math.round(((Number) value).doubleValue()));
	}

	/**
	 * Sets the gene value held in its range.
	 */
	public void setGeneValue(BitString bitString, int geneIndex, int value)
	{
		bitString.setGeneValue(geneIndex, _evoEntries[geneIndex].clamp(value));
	}
}
