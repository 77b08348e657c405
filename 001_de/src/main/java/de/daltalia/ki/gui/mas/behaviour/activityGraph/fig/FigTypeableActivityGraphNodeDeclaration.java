package de.daltalia.ki.gui.mas.behaviour.activityGraph.fig;

import de.daltalia.ki.gui.mas.behaviour.activityGraph.action.ChangeActivityTypeAction;
import de.daltalia.ki.gui.util.actions.AbstractBoundAction;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActivityGraphDeclaration;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActivityGraphNodeDeclarationTypeable;
import de.daltalia.ki.util.collection.CollectionsHelper;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;

import junit.framework.Assert;

import talnovel.mcge.core.JGraph;
import talnovel.mcge.fig.IFigObject;
import talnovel.mcge.util.prefs.Prefs;

/**
 * The figure of a typeable activity graph node declaration
 */
public class FigTypeableActivityGraphNodeDeclaration extends FigInstantlyActivityGraphNodeDeclaration
{

	/**
	 * Horizontal depth in pixels of the signal arrow notch or tip; the polygons, the interior
	 * shrink and drawLine all depend on this one value.
	 */
	private static final int _signalArrowLengthAbsolut = 15;


	/**
	 * creates a "Change Activity Type"-menu without any selected items 
	 */
	static JMenu createChangeActivityTypeActionMenu (JGraph graph)
	{
		// The cast picks the Type overload; a bare null would match both one-argument-plus-graph
		// overloads and not compile.
		return createChangeActivityTypeActionMenu (graph,(IActivityGraphNodeDeclarationTypeable.Type) null );
	}


	/**
	 * @param selectedType if null no item will be selected otherwise the type of the
	 * IActivityGraphNodeDeclaration that corresponds to the selctedType-item gets selected
	 */
	static JMenu createChangeActivityTypeActionMenu (JGraph graph,
			IActivityGraphNodeDeclarationTypeable.Type selectedType)
	{
		JMenu menu = new JMenu ("Change Type");
		AbstractBoundAction.setFont (menu,false);

		// The group makes the type items mutually exclusive, so at most one is checked.
		ButtonGroup buttonGroup = new ButtonGroup();

		menu.add (createChangeActivityTypeActionMenuItem (graph,IActivityGraphNodeDeclarationTypeable.ACTIVITY_LIKE,
				buttonGroup,selectedType));
		menu.add (createChangeActivityTypeActionMenuItem (graph,IActivityGraphNodeDeclarationTypeable.STATE_LIKE,
				buttonGroup,selectedType));
		menu.add (createChangeActivityTypeActionMenuItem (graph,IActivityGraphNodeDeclarationTypeable.SIGNAL_IN_LIKE,
				buttonGroup,selectedType));
		menu.add (createChangeActivityTypeActionMenuItem (graph,IActivityGraphNodeDeclarationTypeable.SIGNAL_OUT_LIKE,
				buttonGroup,selectedType));

		return menu;
	}


	/**
	 * selects the item that corresponds to the type of the given IActivityGraphNodeDeclarationTypeable
	 */
	static JMenu createChangeActivityTypeActionMenu (JGraph graph,IActivityGraphNodeDeclarationTypeable
			activityDeclarationTypeable)
	{
		return createChangeActivityTypeActionMenu (graph,activityDeclarationTypeable.getType());
	}


	private static JCheckBoxMenuItem createChangeActivityTypeActionMenuItem (JGraph graph,
			IActivityGraphNodeDeclarationTypeable.Type type,ButtonGroup buttonGroup,
			IActivityGraphNodeDeclarationTypeable.Type selectedType)
	{

		JCheckBoxMenuItem checkBoxMenuItem = new JCheckBoxMenuItem (type.getName());
		AbstractBoundAction.setActionAndFont (checkBoxMenuItem,new ChangeActivityTypeAction (type,graph),false);
		// Identity comparison of the type constants; a null selectedType checks no item.
		checkBoxMenuItem.setSelected (selectedType == type);
		buttonGroup.add (checkBoxMenuItem);

		return checkBoxMenuItem;

	}


	/**
	 * @return the ActivityDeclaration which is painted by this Fig as a IActivityGraphNodeDeclarationTypeable
	 */
	protected IActivityGraphNodeDeclarationTypeable getActivityDeclarationTypeable()
	{
		return (IActivityGraphNodeDeclarationTypeable) getActivityDeclaration();
	}


	/**
	 * puts the "Change Type"-menu in front of the important popup menu actions of the super class
	 */
	protected Iterator getPopupMenuImportantActions (JGraph graph,boolean forOnlyOneFig)
	{

		LinkedList list = new LinkedList();

		if (forOnlyOneFig)
		{
			// Relies on the selection holding at least one fig whose net object is a typeable
			// declaration; the cast fails otherwise.
			IFigObject currFigObject = (IFigObject) graph.getSelection().getAllFigs().next();
			IActivityGraphNodeDeclarationTypeable activityDeclarationTypeable =
				(IActivityGraphNodeDeclarationTypeable) currFigObject.getNetObject();
			list.add (createChangeActivityTypeActionMenu (graph,activityDeclarationTypeable));
		}
		else
		{
			// With several figs selected there is no single current type, so nothing is checked.
			list.add (createChangeActivityTypeActionMenu (graph));
		}

		// The "Change Type" menu always comes before the super class actions.
		return CollectionsHelper.concatenate (list.iterator(),super.getPopupMenuImportantActions (graph,forOnlyOneFig));
	}


	/**
	 * paints states and activities as rounded rectangles, everything else by the super class
	 */
	protected void paintSymbol (Graphics2D g2d,Prefs prefs)
	{

		if ( getActivityDeclarationTypeable().getType() == IActivityGraphNodeDeclarationTypeable.STATE_LIKE
				|| getActivityDeclarationTypeable().getType() == IActivityGraphNodeDeclarationTypeable.ACTIVITY_LIKE )
		{
			paintRoundRect (g2d,prefs);
		}
		else
		{
			super.paintSymbol (g2d,prefs);
		}
		// draw signalpolygon done in super
	}


	/**
	 * @param prefs used to get eventually defined colors for the painting
	 */
	private void paintRoundRect (Graphics2D g2d,Prefs prefs)
	{

		// Equal arc width and height give circular corners.
		int arcWidth = getArcWidthAndHeight();
		int arcHeight = getArcWidthAndHeight();

		g2d.setColor (getBackgroundColor (prefs));
		g2d.fillRoundRect (getX(),getY(),getWidth(),getHeight(),arcWidth,arcHeight);
		g2d.setColor (prefs.getFigForegroundColor());
		g2d.drawRoundRect (getX(),getY(),getWidth(),getHeight(),arcWidth,arcHeight);
	}


	/**
	 * @return the arc width and height of the rounded bounding rectangle<br>
	 * 0 for Arrow Shape, 20 for State Shape and 50 for Activity Shape
	 */
	private int getArcWidthAndHeight()
	{
		if (getActivityDeclarationTypeable().getType() == IActivityGraphNodeDeclarationTypeable.STATE_LIKE)
		{
			return 20;
		}
		else if (getActivityDeclarationTypeable().getType() == IActivityGraphNodeDeclarationTypeable.ACTIVITY_LIKE)
		{
			return 50;
		}
		else
		{
			// Signal types get 0, so the vertical shrink in calculateInteriorPaintRect leaves them
			// unchanged.
			return 0;
		}
	}


	/**
	 * shrinks the interior rectangle of the super class by the signal arrow or the rounded corners
	 */
	protected Rectangle calculateInteriorPaintRect()
	{

		Rectangle rectForString = super.calculateInteriorPaintRect();

		//interior dimensions:
		if (getActivityDeclarationTypeable().getType() == IActivityGraphNodeDeclarationTypeable.SIGNAL_IN_LIKE)
		{
			// Keeps text clear of the notch: x moves right by 15 * 1.2 = 18 and width shrinks by
			// the same amount, on the left side only.
			rectForString.x = (int) (rectForString.x +
					(FigTypeableActivityGraphNodeDeclaration._signalArrowLengthAbsolut * 1.2));
			rectForString.width = (int) (rectForString.width - (FigTypeableActivityGraphNodeDeclaration.
					_signalArrowLengthAbsolut * 1.2));
		}
		else if (getActivityDeclarationTypeable().getType() == IActivityGraphNodeDeclarationTypeable.SIGNAL_OUT_LIKE)
		{
			// The tip costs 15 * 1.1 = 16.5, truncated by the int cast, so x moves by 16 for
			// whole-number x.
			rectForString.x = (int) (rectForString.x + (FigTypeableActivityGraphNodeDeclaration.
					_signalArrowLengthAbsolut * 1.1));
			rectForString.width = (int) (rectForString.width - (FigTypeableActivityGraphNodeDeclaration.
					_signalArrowLengthAbsolut * 1.1));
		}
		else
		{//state or activity
			// State (arc 20): x + 2, width 100 becomes 94; activity (arc 50): x + 7, width 100
			// becomes 85.
			rectForString.x = (int) (rectForString.x + (getArcWidthAndHeight() / 7.0));
			rectForString.width = (int) (rectForString.width - (getArcWidthAndHeight() / 7.0) * 2);
		}

		// State: y + 1, height - 2; activity: y + 2, height - 5.
		rectForString.y = (int) (rectForString.y + (getArcWidthAndHeight() / 20.0));
		rectForString.height = (int) (rectForString.height - (getArcWidthAndHeight() / 20.0) * 2);

		return rectForString;
	}


	/**
	 * paints the caption, the instantly icon and the line below the caption
	 * @return the remaining interior rectangle below the title
	 */

	protected Rectangle paintTitle (Graphics2D g2d,Rectangle interiorPaintRect)
	{

		String caption = getName();
		FontMetrics fm = g2d.getFontMetrics();
		Rectangle rectForString = calculateRectForStringTopLocation (g2d,fm,caption,interiorPaintRect);

		FigInstantlyIconHelper.setDrawInstantlyIconBounds (g2d,rectForString);

		//draw caption
		drawStringInRectCentered (g2d,rectForString,fm,caption);

		//draw instantaly icon (0: instantly, 2: activity graph, 1: otherwise)
		FigInstantlyIconHelper.drawInstantlyIcon (g2d,
				(int) (interiorPaintRect.x + interiorPaintRect.width),
				(int) (interiorPaintRect.y),
				getActivityDeclaration().isInstantly() ? 0 :
					(getActivityDeclaration() instanceof IActivityGraphDeclaration) ? 2 : 1);

		drawLine (g2d,rectForString);

		// The caller's rectangle is changed in place and returned; the rest starts one pixel below
		// the title line.
		interiorPaintRect.y = (int) (interiorPaintRect.y + 1 + rectForString.getHeight());
		interiorPaintRect.height = (int) (interiorPaintRect.height - 1 - rectForString.getHeight());

		return interiorPaintRect;
	}


	/**
	 * @param rectForString needed for the Y-coordinate for non-signal-activities
	 * too little space for e.g. 'x' is considered, but thats OK for now...
	 */
	protected void drawLine (Graphics2D g2d,Rectangle rectForString)
	{

		// The line sits at the bottom of the caption rectangle.
		int lineY = (int) (rectForString.y + rectForString.getHeight());

		double y0 = getBounds().getY();
		double y1 = y0 + getHeight() / 2.0;

		// Horizontal offset of the slanted edge at lineY, scaled so the top gives 0 and the
		// vertical center gives 15. Example: height 60, lineY 20 below the top gives 20 * 15 / 30
		// = 10.
		int schnittpunktX = (int) Math.round ((lineY - y0) *
				FigTypeableActivityGraphNodeDeclaration._signalArrowLengthAbsolut / (y1 - y0));

		if (getActivityDeclarationTypeable().getType() == IActivityGraphNodeDeclarationTypeable.SIGNAL_IN_LIKE)
		{
			if (lineY <= y1)
			{//upper half
				g2d.drawLine (getX() + schnittpunktX,lineY,getX() + getWidth(),lineY);
			}
			else
			{//lower half
				// Below the center the offset passes 15, so it is mirrored to 30 - schnittpunktX.
				// Example: 40 below the top gives 20, so the line starts at x + 10.
				g2d.drawLine (getX() + _signalArrowLengthAbsolut - (schnittpunktX -
						_signalArrowLengthAbsolut),lineY,getX() + getWidth(),lineY);
			}

		}
		else if (getActivityDeclarationTypeable().getType() == IActivityGraphNodeDeclarationTypeable.SIGNAL_OUT_LIKE)
		{
			if (lineY <= y1)
			{//upper half
				// The tip edge runs from (x + 15, top) to (x, center), so the start moves left as
				// lineY goes down.
				g2d.drawLine (getX() + _signalArrowLengthAbsolut - schnittpunktX,lineY,getX() + getWidth(),lineY);
			}
			else
			{//lower half
				// Lower tip edge runs from (x, center) to (x + 15, bottom). Example: 40 below the
				// top of a 60-high fig gives x + 5.
				g2d.drawLine (getX() - _signalArrowLengthAbsolut + schnittpunktX,lineY,getX() + getWidth(),lineY);
			}

		}
		else
		{
			g2d.drawLine (getX(),lineY,getX() + getWidth(),lineY);
		}
	}


	/**
	 * sets the polygon matching the type of the declaration
	 */
	protected void updatePolygon()
	{

		if (getActivityDeclarationTypeable().getType() == IActivityGraphNodeDeclarationTypeable.ACTIVITY_LIKE)
		{
			updateActivityPolygon();
		}
		else if (getActivityDeclarationTypeable().getType() == IActivityGraphNodeDeclarationTypeable.STATE_LIKE)
		{
			updateStatePolygon();
		}
		else if (getActivityDeclarationTypeable().getType() == IActivityGraphNodeDeclarationTypeable.SIGNAL_IN_LIKE)
		{
			updateSignalInPolygon();
		}
		else if (getActivityDeclarationTypeable().getType() == IActivityGraphNodeDeclarationTypeable.SIGNAL_OUT_LIKE)
		{
			updateSignalOutPolygon();
		}
		else
		{
			// Any type other than the four constants throws an assertion error.
			Assert.fail();
		}
	}


	private void updateRectPolygon()
	{
		setPolygon (new Polygon());
		getPolygon().addPoint (getX(),getY());
		getPolygon().addPoint (getX() + getWidth(),getY());
		getPolygon().addPoint (getX() + getWidth(),getY() + getHeight());
		getPolygon().addPoint (getX(),getY() + getHeight());
	}


	/**
	 * rectangle with an arrow notch on the left side
	 */
	private void updateSignalInPolygon()
	{
		setPolygon (new Polygon());
		// First point is the notch apex at mid-height, 15 pixels in from the left edge.
		getPolygon().addPoint (getX() + (FigTypeableActivityGraphNodeDeclaration._signalArrowLengthAbsolut),
				getY() + (getHeight() / 2));
		getPolygon().addPoint (getX(),getY());
		getPolygon().addPoint (getX() + getWidth(),getY());
		getPolygon().addPoint (getX() + getWidth(),getY() + getHeight());
		getPolygon().addPoint (getX(),getY() + getHeight());
	}


	/**
	 * rectangle with an arrow tip on the left side
	 */
	private void updateSignalOutPolygon()
	{
		setPolygon (new Polygon());
		// Five points: the tip at the left middle, and the left corners moved 15 pixels inward.
		getPolygon().addPoint (getX(),getY() + (getHeight() / 2));
		getPolygon().addPoint (getX() + (FigTypeableActivityGraphNodeDeclaration._signalArrowLengthAbsolut),getY());
		getPolygon().addPoint (getX() + getWidth(),getY());
		getPolygon().addPoint (getX() + getWidth(),getY() + getHeight());
		getPolygon().addPoint (getX() + (FigTypeableActivityGraphNodeDeclaration._signalArrowLengthAbsolut),
				getY() + getHeight());
	}


	private void updateActivityPolygon()
	{
		updateRectPolygon();
	}


	private void updateStatePolygon()
	{
		updateRectPolygon();
	}

}
