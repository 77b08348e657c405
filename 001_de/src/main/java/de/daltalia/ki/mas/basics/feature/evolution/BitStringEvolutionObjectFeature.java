package de.daltalia.ki.mas.basics.feature.evolution;

import de.daltalia.ki.mas.basics.feature.AbstractObjectFeature;
import de.daltalia.ki.mas.basics.feature.IFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.entity.object.IObjectExecuteFunctionArgs;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.util.name.INamed;

/**
 * Haploid EvolutionObjectFeature based on one BitString. The genome is taken from the start
 * values of the evolved variables; the genetic operators change the genome and write the
 * expressed genes back into the variables.
 */
public class BitStringEvolutionObjectFeature extends AbstractObjectFeature implements INamed
{
	private final BitStringEvolutionObjectFeatureHelper _evolutionObjectFeatureHelper;

	/**
	 * The same instance for the feature's whole life; setBitString copies into it instead of
	 * replacing it.
	 */
	private final BitString _bitString;

	public BitStringEvolutionObjectFeature(BitStringEvolutionObjectFeatureHelper evolutionObjectFeatureHelper)
	{
		// The length comes from the helper; all genes are 0 until reset codes the variables into
		// them.
		this(evolutionObjectFeatureHelper, new BitString(evolutionObjectFeatureHelper.getLength()));
	}

	public BitStringEvolutionObjectFeature(BitStringEvolutionObjectFeatureHelper evolutionObjectFeatureHelper, BitString bitString)
	{
		_evolutionObjectFeatureHelper = evolutionObjectFeatureHelper;
		_bitString = bitString;
	}

	public String getName()
	{
		return "Evolution";
	}

	public IFeatureClassDeclaration getFeatureClassDeclaration()
	{
		return EvolutionFeatureClassDeclaration.getInstance();
	}

	public BitStringEvolutionObjectFeatureHelper getBitStringEvolutionObjectFeatureHelper()
	{
		return _evolutionObjectFeatureHelper;
	}

	public BitString getBitString()
	{
		return _bitString;
	}

	/**
	 * Writes into the existing bitstring, so references from getBitString stay current.
	 */
	public void setBitString(BitString newBitString)
	{
		_bitString.setBitString(newBitString);
	}

	public boolean isDiploid()
	{
		// Ploidy is decided by the run-time class; the casts to
		// DiploidBitStringEvolutionObjectFeature below rely on this check.
		return this instanceof DiploidBitStringEvolutionObjectFeature;
	}

	public void mutateAllGenes(double mutateProb)
	{
		getBitStringEvolutionObjectFeatureHelper().mutateAllGenes(getBitString(), mutateProb);
	}

	/**
	 * Codes the current values of the evolved variables into the genome.
	 */
	public void writeVariablesToBitString(IObject object) throws SimulationRuntimeException
	{
		// Gene i holds the value of evolved variable i as the helper reads it.
		for (int i = 0; i < getBitString().getLength(); i++)
			getBitString().setGeneValue(i, getBitStringEvolutionObjectFeatureHelper().getVariableValue(object, i));
	}

	/**
	 * Sets the evolved variables to the expressed genes.
	 */
	public void writeBitStringToVariables(IObjectExecuteFunctionArgs objectExecuteFunctionArgs, IObject object) throws SimulationRuntimeException
	{
		for (int i = 0; i < getBitString().getLength(); i++)
			getBitStringEvolutionObjectFeatureHelper().setVariableValue(objectExecuteFunctionArgs, i, object, getBitString().getGeneValue(i));
	}

	/**
	 * Writes the expressed genes into the given bitstring.
	 */
	public void setToDominantBitString(BitString dstBitString)
	{
		dstBitString.setBitString(getBitString());
	}

	public void appendName(StringBuffer buff, int currDepth, int maxDepth)
	{
		// At or past the maximum depth only "..." is written, which keeps nested names short.
		if (currDepth >= maxDepth)
			buff.append("...");
		else
			getBitString().appendName(buff, currDepth, maxDepth);
	}

	/**
	 * A new genome from the start values of the variables.
	 */
	public void reset(IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException
	{
		// The arguments must be IObjectExecuteFunctionArgs; any other kind throws a
		// ClassCastException.
		writeVariablesToBitString(((IObjectExecuteFunctionArgs) executeFunctionArgs).getObject());
	}

//
// Genetic operators; afterwards the genome is written into the variables by the caller.
//

	private void checkSameGenome(BitStringEvolutionObjectFeature other) throws SimulationRuntimeException
	{
		// Only the lengths are compared, so genomes of equal length from different classes pass.
		if (other.getBitString().getLength() != getBitString().getLength())
			throw new SimulationRuntimeException("The genomes of different classes cannot be combined: "
				+ getBitString().getLength() + " and " + other.getBitString().getLength() + " genes.");
	}

	/**
	 * The expressed genes of this genome as a new bitstring.
	 */
	public BitString createDominantBitString()
	{
		final BitString bitString = new BitString(getBitString().getLength());
		setToDominantBitString(bitString);
		return bitString;
	}

	/**
	 * A gamete: for a diploid genome a crossover of its two bitstrings, else a copy of the
	 * bitstring.
	 */
	public BitString createGamete()
	{
		// Starts as a copy of the first bitstring; for a diploid genome the helper's crossover
		// writes into it.
		final BitString gamete = new BitString(getBitString());
		if (isDiploid())
			getBitStringEvolutionObjectFeatureHelper().crossover(getBitString(), ((DiploidBitStringEvolutionObjectFeature) this).getBitString2(), gamete);
		return gamete;
	}

	/**
	 * Sets both bitstrings of a diploid genome, or the one of a haploid genome to the first.
	 */
	private void setGenome(BitString bitString1, BitString bitString2)
	{
		if (isDiploid())
			((DiploidBitStringEvolutionObjectFeature) this).setBitStrings(bitString1, bitString2);
		else
			setBitString(bitString1);
	}

	/**
	 * Takes the genome of the parent: a diploid genome takes both bitstrings (a haploid parent
	 * gives its one twice), a haploid genome the parent's expressed genes.
	 */
	public void inherit(BitStringEvolutionObjectFeature parent) throws SimulationRuntimeException
	{
		checkSameGenome(parent);
		if (isDiploid())
		{
			// A haploid parent gives its one bitstring for both, so both of the child's bitstrings
			// are the same. New copies are passed, so the child shares no bitstring with the
			// parent.
			final BitString second = parent.isDiploid() ? ((DiploidBitStringEvolutionObjectFeature) parent).getBitString2() : parent.getBitString();
			setGenome(new BitString(parent.getBitString()), new BitString(second));
		}
		else
			parent.setToDominantBitString(getBitString());
	}

	/**
	 * A diploid genome gets one gamete of each parent; a haploid genome the one point crossover
	 * of the parents' expressed genes.
	 */
	public void crossover(BitStringEvolutionObjectFeature parent1, BitStringEvolutionObjectFeature parent2) throws SimulationRuntimeException
	{
		checkSameGenome(parent1);
		checkSameGenome(parent2);
		// Parents of either ploidy may be combined, as long as the genome lengths match.
		if (isDiploid())
			setGenome(parent1.createGamete(), parent2.createGamete());
		else
			getBitStringEvolutionObjectFeatureHelper().crossover(parent1.createDominantBitString(), parent2.createDominantBitString(), getBitString());
	}

	/**
	 * Each bitstring gets a uniform crossover of the parents' expressed genes.
	 */
	public void multipleCrossover(BitStringEvolutionObjectFeature[] parents) throws SimulationRuntimeException
	{
		// An empty parent array is rejected before any gene changes; a single parent is allowed.
		if (parents.length == 0)
			throw new SimulationRuntimeException("MultipleCrossover needs at least one parent.");
		final BitString[] bitStrings = new BitString[parents.length];
		for (int i = 0; i < parents.length; i++)
		{
			checkSameGenome(parents[i]);
			bitStrings[i] = parents[i].createDominantBitString();
		}
		final BitString bitString1 = new BitString(getBitString().getLength());
		final BitString bitString2 = new BitString(getBitString().getLength());
		// The helper is called once per bitstring, so a diploid genome gets two separate draws; a
		// haploid genome keeps only the first.
		getBitStringEvolutionObjectFeatureHelper().multipleCrossover(bitStrings, bitString1);
		getBitStringEvolutionObjectFeatureHelper().multipleCrossover(bitStrings, bitString2);
		setGenome(bitString1, bitString2);
	}

	/**
	 * Each gene becomes the rounded mean of the parents' expressed genes.
	 */
	public void melt(BitStringEvolutionObjectFeature parent1, BitStringEvolutionObjectFeature parent2) throws SimulationRuntimeException
	{
		checkSameGenome(parent1);
		checkSameGenome(parent2);
		final BitString melted = new BitString(getBitString().getLength());
		getBitStringEvolutionObjectFeatureHelper().melt(parent1.createDominantBitString(), parent2.createDominantBitString(), melted);
		// A diploid genome gets the melted genes in both bitstrings, as two separate objects.
		setGenome(melted, new BitString(melted));
	}

	/**
	 * Sets the gene in every bitstring, held in its range.
	 */
	public void setGeneValue(int geneIndex, int value) throws SimulationRuntimeException
	{
		// Checked here, so a bad index gives a SimulationRuntimeException and not an array index
		// error.
		if (geneIndex < 0 || geneIndex >= getBitString().getLength())
			throw new SimulationRuntimeException("There is no gene " + geneIndex + ".");
		// The helper holds the value within the gene's range. A diploid genome gets the same value
		// in both bitstrings, so the gene is set whichever bitstring is expressed.
		getBitStringEvolutionObjectFeatureHelper().setGeneValue(getBitString(), geneIndex, value);
		if (isDiploid())
			getBitStringEvolutionObjectFeatureHelper().setGeneValue(((DiploidBitStringEvolutionObjectFeature) this).getBitString2(), geneIndex, value);
	}
}
