/*
 * Label that holds an IType and shows its name both as text and through toString, so a list that
 * displays it can still return the type.
 */
package de.daltalia.ki.mas.holon.feature.gui.components;

import de.daltalia.ki.mas.basics.type.IType;
import de.daltalia.ki.util.Info6Assert;

import javax.swing.JLabel;

@SuppressWarnings("serial")
class JLabelTypeWrapper extends JLabel
{

	private IType _type;

	public JLabelTypeWrapper(IType type)
	{
		super();
		Info6Assert.assertNotNull(type);
		_type = type;
		this.setText(_type.getName());
	}

	public IType getType()
	{
		return _type;
	}
	
	@Override
	public String toString()
	{
		return _type.getName();
	}
}
