package de.daltalia.ki.mas.holon.feature.gui.components;

import de.daltalia.ki.util.functions.IPredicateFunction;

/**
 * Lets only digits into a {@link JDecimalField}, so it takes whole numbers that are not negative.
 */
public class IntegerAllowedCharactersFunction implements IPredicateFunction
{
	/**
	 * @param obj a Character
	 */
	public boolean isElementOk(Object obj)
	{
		// The cast throws ClassCastException for anything but a Character; JDecimalField catches
		// that and rejects the character.
		return Character.isDigit(((Character) obj).charValue());
	}
}
