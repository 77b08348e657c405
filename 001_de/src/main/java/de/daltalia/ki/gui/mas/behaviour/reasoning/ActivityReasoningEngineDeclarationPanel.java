/*
 * Shows an activity reasoning engine declaration by wrapping an
 * ActivityGraphDeclarationGraphPanel, which is created lazily and is the panel's only child.
 * Setting the declaration moves the shared EventHandler from the old declaration to the new one,
 * pushes the new declaration's root activity graph declaration into the graph panel, and then
 * fires "activityReasoningEngineDeclaration". When the declaration later reports
 * "composedActivityDeclaration", the same push happens again. The gUISeSAmDeclaration and
 * activityAgentClassDeclaration properties live in the graph panel: their getters and setters
 * delegate to it, and its change events are re-fired as this panel's own. Exceptions raised while
 * wiring are printed to stdout and swallowed.
 */
package de.daltalia.ki.gui.mas.behaviour.reasoning;

import de.daltalia.ki.gui.mas.behaviour.activityGraph.ActivityGraphDeclarationGraphPanel;
import de.daltalia.ki.gui.mas.model.IGUISeSAmDeclaration;
import de.daltalia.ki.gui.mas.util.declaration.IDeclarationPanel;
import de.daltalia.ki.mas.behaviour.reasoning.IActivityReasoningEngineDeclaration;
import de.daltalia.ki.mas.entity.objectclass.agentclass.IActivityAgentClassDeclaration;
import de.daltalia.ki.mas.util.declaration.IDeclaration;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * shows and edits the Data of an activetyReasoningEngineDeclaration
 */
public class ActivityReasoningEngineDeclarationPanel extends JPanel implements IDeclarationPanel
{

	/**
	 * The declaration being shown, or null until one is set. _eventHandler is registered on it
	 * only while it is non-null.
	 */
	private IActivityReasoningEngineDeclaration _activityReasoningEngineDeclarationIntern;
	/**
	 * A single handler instance, so dispose and the setter remove exactly the listener that was
	 * added.
	 */
	private final EventHandler _eventHandler = new EventHandler();
	private ActivityGraphDeclarationGraphPanel _composedActivityDeclarationGraphPanel;
	/**
	 * Re-entrancy guard for connPtoP1SetTarget. It is true while a push into the graph panel is
	 * running, so a change event raised during that push cannot start a nested push.
	 */
	private boolean _connPtoP1Aligning;


	/**
	 * This class handles {@link java.beans.PropertyChangeEvent}s from the managed objects.
	 */
	private final class EventHandler implements PropertyChangeListener
	{
		/**
		 * Handles {@link PropertyChangeEvent}s
		 */
		public void propertyChange (PropertyChangeEvent evt)
		{
			// Sources are compared by identity. Events from any other object, or with other
			// property names, are ignored. The three checks are independent, and any that match
			// will run.
			if (evt.getSource() == ActivityReasoningEngineDeclarationPanel.this.
					getActivityReasoningEngineDeclarationIntern() &&
					(evt.getPropertyName().equals ("composedActivityDeclaration")))
			{
				ActivityReasoningEngineDeclarationPanel.this.connPtoP1SetTarget();
			}
			if (evt.getSource() == ActivityReasoningEngineDeclarationPanel.this.
					getComposedActivityDeclarationGraphPanel() &&
					(evt.getPropertyName().equals ("gUISeSAmDeclaration")))
			{
				ActivityReasoningEngineDeclarationPanel.this.connEtoC1 (evt);
			}
			if (evt.getSource() == ActivityReasoningEngineDeclarationPanel.this
					.getComposedActivityDeclarationGraphPanel() &&
					(evt.getPropertyName().equals ("activityAgentClassDeclaration")))
			{
				ActivityReasoningEngineDeclarationPanel.this.connEtoC2 (evt);
			}
		}
	}


	public ActivityReasoningEngineDeclarationPanel()
	{
		super();
		initialize();
	}


	/**
	 * shows the panel in a frame of its own
	 */
	public static void main (String[] args)
	{
		try
		{
			JFrame frame = new JFrame();
			ActivityReasoningEngineDeclarationPanel aActivityReasoningEngineDeclarationPanel =
				new ActivityReasoningEngineDeclarationPanel();
			frame.setContentPane (aActivityReasoningEngineDeclarationPanel);
			// Uses the 323x319 size that initialize gave the panel.
			frame.setSize (aActivityReasoningEngineDeclarationPanel.getSize());
			frame.addWindowListener (new WindowAdapter()
				{
					public void windowClosing (WindowEvent e)
					{
						// Closing the window ends the whole JVM.
						System.exit (0);
					}
				});
			frame.setVisible (true);
		}
		catch (Throwable exception)
		{
			System.err.println ("Exception occurred in main() of javax.swing.JPanel");
			exception.printStackTrace (System.out);
		}
	}


	/**
	 * Disposes the managed objects.
	 * Releases the listener registered on them but NOT the listeners registered on
	 * this (listeners added from outside)!
	 */
	public void dispose()
	{
		// Detaches the handler from both event sources before disposing the graph panel, so no
		// later event is forwarded from either one.
		getComposedActivityDeclarationGraphPanel().removePropertyChangeListener (_eventHandler);
		if (_activityReasoningEngineDeclarationIntern != null)
		{
			_activityReasoningEngineDeclarationIntern.removePropertyChangeListener (_eventHandler);
		}
		getComposedActivityDeclarationGraphPanel().dispose();
	}


	/**
	 * Getter of corresponding property
	 */
	public IActivityAgentClassDeclaration getActivityAgentClassDeclaration()
	{
		return this.getComposedActivityDeclarationGraphPanel().getActivityAgentClassDeclaration();
	}


	/**
	 * Getter of corresponding property
	 */
	public IActivityReasoningEngineDeclaration getActivityReasoningEngineDeclaration()
	{
		return this.getActivityReasoningEngineDeclarationIntern();
	}


	/**
	 * Getter of corresponding property
	 */
	public IDeclaration getDeclaration()
	{
		return this.getActivityReasoningEngineDeclaration();
	}


	/**
	 * Getter of corresponding property
	 */
	public IGUISeSAmDeclaration getGUISeSAmDeclaration()
	{
		return this.getComposedActivityDeclarationGraphPanel().getGUISeSAmDeclaration();
	}


	/**
	 * Returns true if this is disposed.
	 */
	public boolean isDisposed()
	{
		// The panel keeps no disposed flag of its own and reports the graph panel's state.
		return this.getComposedActivityDeclarationGraphPanel().isDisposed();
	}


	/**
	 * Setter of corresponding property
	 */
	public void setActivityAgentClassDeclaration (IActivityAgentClassDeclaration activityAgentClassDeclaration)
	{
		this.getComposedActivityDeclarationGraphPanel().setActivityAgentClassDeclaration (
				activityAgentClassDeclaration);
		return;
	}


	/**
	 * Setter of corresponding property
	 */
	public void setActivityReasoningEngineDeclaration (
			IActivityReasoningEngineDeclaration activityReasoningEngineDeclaration)
	{
		this.setActivityReasoningEngineDeclarationIntern (activityReasoningEngineDeclaration);
		return;
	}


	/**
	 * Setter of corresponding property
	 */
	public void setDeclaration (IDeclaration declaration)
	{
		// Any declaration that is not an IActivityReasoningEngineDeclaration fails this cast with
		// a ClassCastException, which is not caught here.
		this.setActivityReasoningEngineDeclaration ((IActivityReasoningEngineDeclaration) declaration);
		return;
	}


	/**
	 * Setter of corresponding property
	 */
	public void setGUISeSAmDeclaration (IGUISeSAmDeclaration GUISeSAmDeclaration)
	{
		this.getComposedActivityDeclarationGraphPanel().setGUISeSAmDeclaration (GUISeSAmDeclaration);
		return;
	}


	/**
	 * returns the _activityReasoningEngineDeclarationIntern
	 */
	private IActivityReasoningEngineDeclaration getActivityReasoningEngineDeclarationIntern()
	{
		return _activityReasoningEngineDeclarationIntern;
	}


	/**
	 * sets the _activityReasoningEngineDeclarationIntern
	 */
	private void setActivityReasoningEngineDeclarationIntern (IActivityReasoningEngineDeclaration newValue)
	{
		// Passing the instance already held does nothing and fires no event, because the check is
		// by identity.
		if (_activityReasoningEngineDeclarationIntern != newValue)
		{
			try
			{
				IActivityReasoningEngineDeclaration oldValue = this.getActivityReasoningEngineDeclarationIntern();
				// The listener is removed before the reference is replaced, so the old declaration
				// stops notifying this panel.
				if (_activityReasoningEngineDeclarationIntern != null)
				{
					_activityReasoningEngineDeclarationIntern.removePropertyChangeListener (_eventHandler);
				}
				_activityReasoningEngineDeclarationIntern = newValue;

				// Register on bound property
				if (_activityReasoningEngineDeclarationIntern != null)
				{
					_activityReasoningEngineDeclarationIntern.addPropertyChangeListener (_eventHandler);
				}
				// The graph panel is updated before the property change is fired, so listeners of
				// "activityReasoningEngineDeclaration" already see the new root graph in the
				// panel.
				connPtoP1SetTarget();
				this.firePropertyChange ("activityReasoningEngineDeclaration",oldValue,newValue);
			}
			catch (java.lang.Throwable e)
			{
				// If a later step throws, the field may already hold the new value while the event
				// was never fired.
				handleException (e);
			}
		}
	}


	/**
	 * @return the ComposedActivityDeclarationGraphPanel
	 */
	private ActivityGraphDeclarationGraphPanel getComposedActivityDeclarationGraphPanel()
	{
		// Created on first access. Every later call, including those from dispose and the
		// delegating getters, returns the same instance.
		if (_composedActivityDeclarationGraphPanel == null)
		{
			_composedActivityDeclarationGraphPanel = new ActivityGraphDeclarationGraphPanel();
		}
		return _composedActivityDeclarationGraphPanel;
	}


	/**
	 * Connection from ComposedActivityDeclarationGraphPanel.gUISeSAmDeclaration to	Panel.gUISeSAmDeclaration(1).value
	 */
	private void connEtoC1 (PropertyChangeEvent evt)
	{
		try
		{
			this.firePropertyChange ("gUISeSAmDeclaration",evt.getOldValue(),evt.getNewValue());
		}
		catch (java.lang.Throwable e)
		{
			handleException (e);
		}
	}


	/**
	 * Connection from ComposedActivityDeclarationGraphPanel.activityAgentClassDeclaration to	Panel.activityAgentClassDeclaration(1).value
	 */
	private void connEtoC2 (PropertyChangeEvent evt)
	{
		try
		{
			this.firePropertyChange ("activityAgentClassDeclaration",evt.getOldValue(),evt.getNewValue());
		}
		catch (java.lang.Throwable e)
		{
			handleException (e);
		}
	}


	/**
	 * Connection from	this.activityReasoningEngineDeclaration.rootActivityGraphDeclaration to	ComposedActivityDeclarationGraphPanel.composedActivityDeclaration
	 */
	private void connPtoP1SetTarget()
	{
		try
		{
			// A call made while the flag is set returns at once without pushing anything.
			if (!_connPtoP1Aligning)
			{
				_connPtoP1Aligning = true;
				// With a null declaration nothing is pushed, and the graph panel keeps whatever
				// composed declaration it last received.
				if (this.getActivityReasoningEngineDeclarationIntern() != null)
				{
					this.getComposedActivityDeclarationGraphPanel().setComposedActivityDeclaration (this.
							getActivityReasoningEngineDeclarationIntern().getRootActivityGraphDeclaration());
				}
				_connPtoP1Aligning = false;
			}
		}
		catch (java.lang.Throwable e)
		{
			// Clearing the flag here keeps a failed push from blocking every later push.
			_connPtoP1Aligning = false;
			handleException (e);
		}
	}


	/**
	 * prints the exception to stdout
	 */
	private void handleException (java.lang.Throwable exception)
	{
		exception.printStackTrace (System.out);
	}


	/**
	 * Initializes connections
	 */
	private void initConnections()
	{
		// The handler is registered on the graph panel before the first push. At construction time
		// no declaration has been set yet, so that push changes nothing.
		this.getComposedActivityDeclarationGraphPanel().addPropertyChangeListener (_eventHandler);
		connPtoP1SetTarget();
	}


	/**
	 * Initializes the class.
	 */
	private void initialize()
	{
		try
		{
			setName ("ActivityReasoningEngineDeclarationPanel");
			setLayout (new BorderLayout());
			setSize (323,319);
			// "Center" is the value of BorderLayout.CENTER, so the graph panel fills the whole
			// panel.
			add (getComposedActivityDeclarationGraphPanel(),"Center");
			initConnections();
		}
		catch (java.lang.Throwable e)
		{
			handleException (e);
		}
	}
}
