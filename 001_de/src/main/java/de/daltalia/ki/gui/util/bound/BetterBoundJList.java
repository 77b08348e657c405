/*
 * A list that adds click reporting and bound properties on top of BoundJList. Its private
 * IvjEventHandler receives mouse and selection events and passes them through connEtoC1 to
 * connEtoC4. Those methods call doubleClicked, popupClicked or eventValueChanged, and print any
 * Throwable to System.out instead of letting it propagate. Each handled click first records the
 * clicked point and the element under it, then sends a ClickedOnElementEvent to the listener chain
 * in aClickedOnElementListener. Only the no-argument constructor calls initialize, so only lists
 * built that way register these handlers.
 */
package de.daltalia.ki.gui.util.bound;

import com.ibm.easyswing.BoundJList;

import de.daltalia.ki.gui.util.IDisposeable;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;

import junit.framework.Assert;

public class BetterBoundJList extends BoundJList
                              implements IDisposeable
{
  
  /**
   * Whether the selection was empty at the last selection event; it starts true, which matches a
   * new list with nothing selected.
   */
  private boolean _emptySelection = true;
  
  private boolean _disposed = false;
  
	private Object fieldClickedValue = null;
	private final IvjEventHandler ivjEventHandler = new IvjEventHandler ();
	/**
	 * The head of the chain built by ClickedOnElementEventMulticaster; null means no listener is
	 * registered, and both fire methods check for that.
	 */
	protected transient ClickedOnElementListener aClickedOnElementListener = null;
  private Point fieldClickedPoint = new Point ();
  
	private final class IvjEventHandler
			implements java.awt.event.MouseListener, javax.swing.event.ListSelectionListener
  {
		public void mouseClicked (java.awt.event.MouseEvent e)
		{
			if (e.getSource () == BetterBoundJList.this)
			{
				connEtoC1 (e);
			}
		}

		public void mouseEntered (java.awt.event.MouseEvent e)
		{}

		public void mouseExited (java.awt.event.MouseEvent e)
		{}

		public void mousePressed (java.awt.event.MouseEvent e)
		{
			if (e.getSource () == BetterBoundJList.this)
			{
				// Press and release both go to popupClicked because the popup trigger arrives on
				// press on some platforms and on release on others; isPopupTrigger there keeps
				// only the event that counts.
				connEtoC2 (e);
			}
		}

		public void mouseReleased (java.awt.event.MouseEvent e)
		{
			if (e.getSource () == BetterBoundJList.this)
			{
				connEtoC3 (e);
			}
		}

		public void valueChanged (javax.swing.event.ListSelectionEvent e)
		{
			if (e.getSource () == BetterBoundJList.this)
			{
				connEtoC4 (e);
			}
		}
	}

	public BetterBoundJList ()
	{
		// This constructor registers the mouse and selection handlers; the other constructors skip
		// initialize, so this class reports no clicks or selection changes for lists built with
		// them.
		initialize ();
	}

	public BetterBoundJList (Object[] listData)
	{
		super (listData);
	}

	public BetterBoundJList (Vector listData)
	{
		super (listData);
	}
  
	public BetterBoundJList (ListModel dataModel)
	{
		super (dataModel);
	}


	public void addClickedOnElementListener (ClickedOnElementListener newListener)
	{
		aClickedOnElementListener = ClickedOnElementEventMulticaster.add (aClickedOnElementListener, newListener);
	}


	private void connEtoC1 (java.awt.event.MouseEvent arg1)
	{
		try
		{
			doubleClicked (arg1);
		}
		catch (Throwable ivjExc)
		{
			handleException (ivjExc);
		}
	}


	private void connEtoC2 (java.awt.event.MouseEvent arg1)
	{
		try
		{
			popupClicked (arg1);
		}
		catch (Throwable ivjExc)
		{
			handleException (ivjExc);
		}
	}
	
	private void connEtoC3 (java.awt.event.MouseEvent arg1)
	{
		try
		{
			popupClicked (arg1);
		}
		catch (Throwable ivjExc)
		{
			handleException (ivjExc);
		}
	}
	
	private void connEtoC4 (javax.swing.event.ListSelectionEvent arg1)
	{
		try
		{
			eventValueChanged (arg1);
		}
		catch (Throwable ivjExc)
		{
			handleException (ivjExc);
		}
	}

	public void dispose ()
  {
    if (Assert.ASSERTION_ON)
    {
      Assert.assertEquals (false, isDisposed ());
    }
    // Clearing the clicked value fires a "clickedValue" change to null, so listeners let go of the
    // element; the assertion before it rejects a second dispose when Assert.ASSERTION_ON is set.
    setClickedValue (null);
    _disposed = true;
  }
  
  
	protected void doubleClicked (MouseEvent e)
	{
		// Only an unconsumed left-button click with a count of exactly 2 is handled; a triple
		// click arrives with count 3 and is ignored.
		if (!e.isConsumed () && SwingUtilities.isLeftMouseButton (e) && e.getClickCount () == 2)
		{
			updateClickedValue (e);
			// A double click on empty space below the last cell leaves the clicked value null, so
			// no event fires.
			if (getClickedValue () != null)
			{
				fireDoubleClick (new ClickedOnElementEvent (this, e));
			}
		}
	}

  public void ensureObjectIsVisible (Object o)
	{
	  // indexOfObject returns -1 when o is not in the model, and that -1 is passed on unchanged.
	  ensureIndexIsVisible (indexOfObject (o));
	}


	protected void eventValueChanged (ListSelectionEvent e)
	{
	  boolean oldValue = _emptySelection;
		_emptySelection = isSelectionEmpty ();
	  // firePropertyChange drops the event when the old and new values are equal, so listeners
	  // hear only when the selection switches between empty and non-empty.
	  firePropertyChange ("selectionEmpty", oldValue, _emptySelection);
	}

	protected void fireDoubleClick (ClickedOnElementEvent e)
	{
		if (aClickedOnElementListener != null)
		{
			aClickedOnElementListener.doubleClick (e);
		}
	}
	
	
	protected void firePopupClick (ClickedOnElementEvent e)
	{
		if (aClickedOnElementListener != null)
		{
			aClickedOnElementListener.popupClick (e);
		}
	}

	protected void firePropertyChange (String propertyName, Object oldValue, Object newValue)
	{
	  super.firePropertyChange (propertyName, oldValue, newValue);
	}


	public Point getClickedPoint ()
	{
	  return fieldClickedPoint;
	}


	public Object getClickedValue ()
	{
		return fieldClickedValue;
	}


	private void handleException (Throwable exception)
	{
		// This prints a banner and the stack trace to System.out, then returns, so the event that
		// raised the exception goes no further.
		System.out.println ("--------- UNCAUGHT EXCEPTION ---------");
		exception.printStackTrace (System.out);
	}


	public int indexOfObject (Object o)
	{
	  ListModel model = getModel ();
	  for (int i = 0; i < model.getSize (); i++)
	  {
	    // Elements match by identity, not equals, so an equal but distinct object gives -1; if the
	    // object appears twice, the first index is returned.
	    if (model.getElementAt (i) == o)
	    {
	      return i;
	    }
	  }
	  return -1;
	}
	
	private void initConnections () throws java.lang.Exception
	{
		addMouseListener (ivjEventHandler);
		addListSelectionListener  (ivjEventHandler);
	}

	private void initialize ()
	{
		try
		{
			setName ("BetterBoundJList");
			setSize (160, 120);
			initConnections ();
		}
		catch (Throwable ivjExc)
		{
			handleException (ivjExc);
		}
	}

  public boolean isDisposed ()
  {
    return _disposed;
  }

	public static void main (java.lang.String[] args)
	{
		try
		{
			JFrame frame = new javax.swing.JFrame ();
			BetterBoundJList aBetterBoundJList;
			aBetterBoundJList = new BetterBoundJList ();
			frame.setContentPane (aBetterBoundJList);
			frame.setSize (aBetterBoundJList.getSize ());
			frame.addWindowListener (new java.awt.event.WindowAdapter ()
			{
				public void windowClosing (java.awt.event.WindowEvent e)
				{
					System.exit (0);
				}
			});
			frame.show ();
			java.awt.Insets insets = frame.getInsets ();
			// The frame was first sized to the list's 160 by 120; once the frame is shown its
			// insets are known and added, e.g. insets of 24 top, 4 left, 4 bottom and 4 right give
			// 168 by 148, so the content area keeps the list's size.
			frame.setSize (frame.getWidth () + insets.left + insets.right, frame.getHeight () + insets.top + insets.bottom);
			frame.setVisible (true);
		}
		catch (Throwable exception)
		{
			System.err.println ("Exception occurred in main() of de.daltalia.ki.gui.util.BetterBoundJList");
			exception.printStackTrace (System.out);
		}
	}


	protected void popupClicked (MouseEvent e)
	{
		if (!e.isConsumed () && e.isPopupTrigger ())
		{
			updateClickedValue (e);
			// This fires even when the click missed every cell, in which case getClickedValue is
			// null, so popup listeners must handle a null element.
			firePopupClick (new ClickedOnElementEvent (this, e));
		}
	}
	
	
	public void removeClickedOnElementListener (ClickedOnElementListener newListener)
	{
		aClickedOnElementListener = ClickedOnElementEventMulticaster.remove (aClickedOnElementListener, newListener);
	}
	

  protected void setClickedPoint (Point p)
	{
	  Point oldval = fieldClickedPoint;
	  fieldClickedPoint = p;
	  // Point compares by coordinates, so a second click at exactly the same spot fires no
	  // "clickedPoint" change.
	  firePropertyChange ("clickedPoint", oldval, p);
	}

	protected void setClickedValue (Object o)
	{
	  Object oldval = fieldClickedValue;
	  fieldClickedValue = o;
	  firePropertyChange ("clickedValue", oldval, o);
	}


  public void setSelectedIndex (int index)
	{
	  super.setSelectedIndex (index);
		
	}




	public void setSelectedValue (Object anObject)
	{
	  Object oldval = getSelectedValue ();
	  super.setSelectedValue (anObject, true);
		
		// This fires only on a change to or from no selection: null to A or A to null fires, while
		// A to B does not.
		if (anObject == null || oldval == null)
		{
			firePropertyChange ("selectedValue", oldval, anObject);
		}
	}

  protected void updateClickedValue (MouseEvent event)
	{
    setClickedPoint (event.getPoint ());
		// locationToIndex gives -1 when the list is empty, and the nearest cell for a point outside
		// every cell, so the cell must also hold the point.
		int index = locationToIndex (event.getPoint ());
		// Example with three cells 20 pixels high: a click at y 70 maps to index 2, whose bounds
		// span y 40 to 59, so the value becomes null. A hit consumes the event, which the
		// isConsumed checks in doubleClicked and popupClicked then respect.
		if (index >= 0 && getCellBounds (index, index).contains (event.getPoint ()))
		{
			ListModel model = getModel ();
			Object value = model.getElementAt (index);
			setClickedValue (value);
			event.consume ();
		}
		else
			setClickedValue (null);
	}
}
