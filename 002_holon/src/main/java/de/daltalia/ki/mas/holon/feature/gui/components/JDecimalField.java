package de.daltalia.ki.mas.holon.feature.gui.components;

import de.daltalia.ki.util.functions.IPredicateFunction;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Text field for numbers: characters the allow function rejects are not taken in, whether typed or
 * pasted. Without a function it takes digits, a sign and a decimal point.
 */
@SuppressWarnings("serial")
public class JDecimalField extends JTextField
{
	private IPredicateFunction _allowCharactersFunction;

	public JDecimalField()
	{
		super();
		// All filtering lives in this document; a later setDocument call replaces it and lets any
		// text in.
		setDocument(new FilteredDocument());
	}

	public void setAllowCharactersFunction(IPredicateFunction function)
	{
		_allowCharactersFunction = function;
	}

	protected boolean isAllowed(char c)
	{
		if (_allowCharactersFunction == null)
			return Character.isDigit(c) || c == '.' || c == '-' || c == '+';
		try
		{
			return _allowCharactersFunction.isElementOk(Character.valueOf(c));
		}
		catch (Exception e)
		{
			// A function that throws rejects the character instead of breaking the edit.
			return false;
		}
	}

	private class FilteredDocument extends PlainDocument
	{
		public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
		{
			// A null string inserts nothing and raises no error.
			if (str == null)
				return;
			for (int i = 0; i < str.length(); i++)
			{
				// A single rejected character drops the whole insertion, so a paste such as "12a"
				// inserts nothing at all.
				if (!isAllowed(str.charAt(i)))
					return;
			}
			super.insertString(offs, str, a);
		}
	}
}
