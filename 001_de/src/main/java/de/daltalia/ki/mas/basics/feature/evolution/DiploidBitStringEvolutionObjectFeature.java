/*
 * Holds a second bitstring next to the inherited first one, so each gene has two values that are
 * merged before they reach the object. Encoding copies the object's variables into the first
 * string and then mirrors them into the second. Mutation touches both strings. Decoding and
 * setToDominantBitString both go through calcValue, which picks or averages the two genes
 * according to the dominant type fixed at construction.
 */
package de.daltalia.ki.mas.basics.feature.evolution;

import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.entity.object.IObjectExecuteFunctionArgs;
import de.daltalia.ki.mas.model.SimulationRuntimeException;

import junit.framework.Assert;

/**
 * Diploid EvolutionObjectFeature based on two BitStrings.
 */
public class DiploidBitStringEvolutionObjectFeature extends
		BitStringEvolutionObjectFeature {

	private final BitString _bitString2;

	private final EvolutionObjectFeatureClassDeclaration.DominantType _dominantType;

	/**
	 * Creates the second bitstring with the helper's length.
	 */
	public DiploidBitStringEvolutionObjectFeature(
			BitStringEvolutionObjectFeatureHelper evolutionObjectFeatureHelper,
			EvolutionObjectFeatureClassDeclaration.DominantType dominantType) {
		super(evolutionObjectFeatureHelper);
		// The second string gets the length the helper reports, so merging by gene index lines up
		// with the first string.
		_bitString2 = new BitString(evolutionObjectFeatureHelper.getLength());
		_dominantType = dominantType;
	}

	/**
	 * Uses the given bitstrings.
	 */
	public DiploidBitStringEvolutionObjectFeature(
			BitStringEvolutionObjectFeatureHelper evolutionObjectFeatureHelper,
			BitString bitString1, BitString bitString2,
			EvolutionObjectFeatureClassDeclaration.DominantType dominantType) {
		super(evolutionObjectFeatureHelper, bitString1);
		_bitString2 = bitString2;
		_dominantType = dominantType;
	}

	public BitString getBitString2() {
		return _bitString2;
	}

	public void mutateAllGenes(double mutateProb) {
		// Each string is mutated separately with the same probability, so the two copies can drift
		// apart.
		super.mutateAllGenes(mutateProb);
		getBitStringEvolutionObjectFeatureHelper().mutateAllGenes(
				getBitString2(), mutateProb);
	}

	public void setBitString2(BitString newBitString2) {
		// Writes into the existing final string instead of replacing it, so references obtained
		// earlier from getBitString2 see the new genes.
		_bitString2.setBitString(newBitString2);
	}

	public void setBitStrings(BitString newBitString1, BitString newBitString2) {
		setBitString(newBitString1);
		setBitString2(newBitString2);
	}

	public void writeVariablesToBitString(IObject object)
			throws SimulationRuntimeException {
		super.writeVariablesToBitString(object);
		// After encoding, both strings hold the same genes, so calcValue yields that same gene
		// under either dominant type.
		getBitString2().setBitString(getBitString());
	}

	public void writeBitStringToVariables(
			IObjectExecuteFunctionArgs objectExecuteFunctionArgs, IObject object)
			throws SimulationRuntimeException {
		final BitStringEvolutionObjectFeatureHelper helper = getBitStringEvolutionObjectFeatureHelper();
		// Does not call the superclass version. The loop runs over the first string's length, and
		// each variable receives the merged value rather than the first string's raw gene.
		for (int i = 0; i < getBitString().getLength(); i++) {
			helper.setVariableValue(objectExecuteFunctionArgs, i, object,
					calcValue(i));
		}
	}

	/**
	 * Combines the genes of both bitstrings at the given index according to the dominant type.
	 */
	private int calcValue(int index) {
		if (_dominantType.equals(EvolutionObjectFeatureClassDeclaration.CO_DOMINANT)) {
			// The average is rounded with Math.round: genes 3 and 4 give round(3.5) = 4, and genes
			// 2 and 2 give 2.
			return (int) Math.round(0.5 * (getBitString().getGeneValue(index) + getBitString2().getGeneValue(index)));
		} 
		else if (_dominantType.equals(EvolutionObjectFeatureClassDeclaration.BITSTRING_DOMINANT)) {
			return getBitString().getGeneValue(index);
		}

		// Any dominant type other than the two known constants fails the assertion.
		Assert.fail();
		return 0;
	}

	public void appendName(StringBuffer buff, int currDepth, int maxDepth) {
		// At or beyond the depth limit, both strings are replaced by a single ellipsis.
		if (currDepth >= maxDepth) {
			buff.append("...");
		}
		else {
			super.appendName(buff, currDepth, maxDepth);
			buff.append("; ");
			getBitString2().appendName(buff, currDepth, maxDepth);
		}
	}

	public void setToDominantBitString(BitString dstBitString) {
		// The destination must match the first string's length. Each of its genes then gets the
		// merged value, collapsing the pair into one string.
		Assert.assertEquals(getBitString().getLength(), dstBitString.getLength());
		for (int i = 0; i < getBitString().getLength(); i++) {
			dstBitString.setGeneValue(i, calcValue(i));
		}
	}

}
