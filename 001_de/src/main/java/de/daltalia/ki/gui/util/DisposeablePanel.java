package de.daltalia.ki.gui.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.LayoutManager;

import javax.swing.JPanel;

import junit.framework.Assert;

/**
*
* <!-- begin-user-doc -->
* <code>DisposeablePanel</code> is an equivalent of
* <code>JDisposeablePanel</code>.
* <!-- end-user-doc -->
* 
* @see de.daltalia.ki.gui.util.JDisposeablePanel
*/

public class DisposeablePanel
	extends JPanel
	implements IDisposeable
{
	
	/* ---------------------------------------------------------------------
	 * ----                                                             ----
	 * ----                   instance variables                        ----
	 * ----                                                             ----
	 * ---------------------------------------------------------------------
	 */

	/**
	 * True if this panel is disposed.
	 */
	private boolean _disposed = false;

	/* ---------------------------------------------------------------------
	 * ----                                                             ----
	 * ----                       constructors                          ----
	 * ----                                                             ----
	 * ---------------------------------------------------------------------
	 */
	
	/**
	* Calls the corresponding super constructor.
	*
	* @see JPanel#JPanel(LayoutManager, boolean)
	*/
	public DisposeablePanel(
		final LayoutManager layout,
		final boolean isDoubleBuffered)
	{
		super(layout, isDoubleBuffered);

		return;
	}

	/**
	* Calls the corresponding super constructor.
	*
	* @see JPanel#JPanel(LayoutManager)
	*/
	public DisposeablePanel (final LayoutManager layout)
	{
		super (layout);

		return;
	}

	/**
	* Calls the corresponding super constructor.
	*
	* @see JPanel#JPanel(boolean)
	*/
	public DisposeablePanel (final boolean isDoubleBuffered)
	{
		super (isDoubleBuffered);

		return;
	}

	/**
	* Calls the corresponding super constructor.
	*/
	public DisposeablePanel ()
	{
		super ();

		return;
	}
	
	
	/* ---------------------------------------------------------------------
	 * ----                                                             ----
	 * ----                       public methods                        ----
	 * ----                                                             ----
	 * ---------------------------------------------------------------------
	 */

	public void dispose ()
	{
		// A second dispose on the same panel fails this check while assertions are switched on;
		// with them off it only sets the flag again.
		if (Assert.ASSERTION_ON)
			Assert.assertEquals (false, _disposed);

		// Only the flag is set here; child components are not disposed unless a subclass calls
		// disposeAllComponents().
		_disposed = true;

		return;
	}
	
	/* ---------------------------------------------------------------------
	 * ----                                                             ----
	 * ----                     protected methods                       ----
	 * ----                                                             ----
	 * ---------------------------------------------------------------------
	 */
	
	/**
	 * Disposes all sub-components of this panel (and so on recursively) that
	 * implements {@link IDisposeable}.
	 */
	protected void disposeAllComponents ()
	{
		disposeAllComponents (this);
		
		return;
	}
	
	/**
	 * Disposes all sub-components of the given container (and so on recursively) that
	 * implements {@link IDisposeable}.
	 */
	protected static void disposeAllComponents (final Container aContainer)
	{
		// The component count is read on every pass, so a dispose() that adds or removes children
		// changes which indices get visited.
		for (int i = 0; i < aContainer.getComponentCount(); i++)
		{
			final Component currComponent = aContainer.getComponent (i);
			
			// The component is disposed before the descent check, so a nested panel gets its own
			// dispose() but its children are left to it.
			if (currComponent instanceof IDisposeable)
				((IDisposeable) currComponent).dispose();
			
			// A nested DisposeablePanel owns its subtree; descending here as well would dispose
			// its IDisposeable children a second time.
			if (currComponent instanceof DisposeablePanel)
			{
				// Do not descend into nested disposeable panels.
				continue;
			}
			else if (currComponent instanceof Container)
				disposeAllComponents ((Container) currComponent);
		}
		
		return;
	}
	
	
	/* ---------------------------------------------------------------------
	 * ----                                                             ----
	 * ----                   getters and setters                       ----
	 * ----                                                             ----
	 * ---------------------------------------------------------------------
	 */

	public boolean isDisposed ()
	{
		return _disposed;
	}

}
