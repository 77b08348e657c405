package de.daltalia.ki.gui.util;

import de.daltalia.ki.gui.util.bound.BetterBoundJTextField;
import de.daltalia.ki.util.name.INamed;

import java.awt.BorderLayout;

/**
*
* <code>JNamedPanel</code> shows the name of an {@link INamed} in a text field. The field is empty
* while no named object is set.
*/
public class JNamedPanel
	extends JDisposeablePanel
{
	private INamed _named = null;
	private BetterBoundJTextField ivjJTextFieldName = null;

	public JNamedPanel()
	{
		super(new BorderLayout());
		add(getJTextFieldName(), BorderLayout.CENTER);
	}

	/**
	 * Disposes the text field as well.
	 */
	public void dispose()
	{
		// The text field is disposed before the panel itself.
		disposeAllComponents();
		super.dispose();
	}

	/**
	 * Created on first use; the constructor makes that first call.
	 */
	private BetterBoundJTextField getJTextFieldName()
	{
		if (ivjJTextFieldName == null)
		{
			ivjJTextFieldName = new BetterBoundJTextField();
			ivjJTextFieldName.setName("JTextFieldName");
			ivjJTextFieldName.setColumns(20);
		}
		return ivjJTextFieldName;
	}

	public void setEditable(boolean isEditable)
	{
		getJTextFieldName().setEditable(isEditable);
	}

	/**
	 * Shows the name of the given named object.
	 */
	public void setNamed(INamed named)
	{
		final INamed oldValue = _named;
		_named = named;
		// Null clears the field; the text is shown only and not written back.
		getJTextFieldName().setText(named == null ? "" : named.getName());
		// Listeners are notified under the property name "named".
		firePropertyChange("named", oldValue, named);
	}
}
