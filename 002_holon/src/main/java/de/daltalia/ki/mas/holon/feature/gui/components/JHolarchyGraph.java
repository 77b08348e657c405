/*
 * Shows the holarchy as a directed graph in Swing: each filtered object becomes a vertex keyed by
 * its name, and each edge runs from a subholon to one of its heads that is also shown. A JGraphT
 * graph holds the structure, and a JGraphModelAdapter mirrors it into the JGraph view, so changes
 * go through the JGraphT graph or through the adapter. refresh drives each update: it filters the
 * incoming list with the current predicate, prunes and adds vertices, rebuilds the edges, then
 * places the new vertices at random spots. The checkbox only swaps the predicate, so the view
 * changes on the next refresh.
 */
package de.daltalia.ki.mas.holon.feature.gui.components;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.entity.object.world.IWorld;
import de.daltalia.ki.mas.holon.feature.HeadholonObjectFeature;
import de.daltalia.ki.mas.holon.feature.SubholonObjectFeature;
import de.daltalia.ki.util.ExceptionAdapter;
import de.daltalia.ki.util.functions.IPredicateFunction;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org._3pq.jgrapht.Edge;
import org._3pq.jgrapht.Graph;
import org._3pq.jgrapht.edge.DirectedEdge;
import org._3pq.jgrapht.ext.JGraphModelAdapter;
import org._3pq.jgrapht.graph.ListenableDirectedGraph;
import org.jgraph.JGraph;
import org.jgraph.cellview.JGraphEllipseView;
import org.jgraph.event.GraphSelectionListener;
import org.jgraph.graph.AttributeMap;
import org.jgraph.graph.DefaultCellViewFactory;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.EdgeView;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.VertexView;

public class JHolarchyGraph extends JComponent
{

	private IWorld _world;

	private JGraph _jgraph;

	private Graph _graph;

	private JGraphModelAdapter _adapter;

	/**
	 * The filtered objects from the last refresh; vertex pruning and edge building both read this
	 * list.
	 */
	private List _list;

	private JPanel _controlPanel;

	private JCheckBox _showOnlyMembersCtrl;

	/**
	 * Filter used by refresh; it is first set when the checkbox is built, because
	 * setSelected(true) fires the checkbox's item listener.
	 */
	private IPredicateFunction _predicateFunction;

	private JButton _doLayoutButton;

	public JHolarchyGraph()
	{
		initialize();
	}

	private void initialize()
	{
		this.setLayout(new BorderLayout());
		_graph = new ListenableDirectedGraph();
		_adapter = new JGraphModelAdapter(this._graph);

		// Edges are drawn without labels; vertices keep the default text, which is the vertex
		// value, here an object name.
		_jgraph = new JGraph(_adapter) {
			public String convertValueToString(Object value)
			{
				if (value instanceof EdgeView)
				{
					return "";
				}
				else
				{
					return super.convertValueToString(value);
				}
			}
		};
		_jgraph.setBackground(Color.white);
		_jgraph.setPreferredSize(new Dimension(400,300));
		_jgraph.setEditable(false);
		_jgraph.setMoveable(true);
		// Every vertex gets an ellipse view instead of the default rectangle view.
		_jgraph.getGraphLayoutCache().setFactory(new DefaultCellViewFactory()
		{
			protected VertexView createVertexView(Object cell)
			{
				JGraphEllipseView graphEllipseView = new JGraphEllipseView(cell);
				return graphEllipseView;
			}
		});


		this.add(_jgraph, BorderLayout.CENTER);
		this.add(getControlPanel(), BorderLayout.NORTH);
	}

	public void addGraphSelectionListener(GraphSelectionListener listener)
	{
		getJGraph().addGraphSelectionListener(listener);
	}

	public void refresh(List copiedList)
	{
		// Order matters: the data is filtered and stored first, stale vertices go before new ones
		// are added, and vertices must exist before createEdges, which only links heads already
		// present as vertices.
		setData(filterData(copiedList));
		tidyNodes();
		List createdNodes = createNodes();
		List createdEdges = createEdges();
		tidyEdges(createdEdges);
		{
			// Only vertices added in this pass get a random position; vertices that survive keep
			// their place.
			Iterator it = createdNodes.iterator();
			while (it.hasNext())
			{
				positionNode(it.next());
			}
		}
		layoutGraph(createdEdges.size(), createdNodes.iterator());
	}

	private Component getControlPanel()
	{
		if (_controlPanel == null)
		{
			_controlPanel = new JPanel();

			
			// Five columns and three rows: 3dlu gaps around one preferred-size cell at (2,2),
			// which holds the checkbox.
			FormLayout layout = new FormLayout("3dlu, pref, 3dlu, pref, 3dlu", "3dlu, pref, 3dlu "); 
			_controlPanel.setLayout(layout);
			_controlPanel.setBackground(Color.WHITE);
			CellConstraints cc = new CellConstraints();
			_controlPanel.add(getShowOnlyMembersControl(), cc.xy(2, 2));
		}
		return _controlPanel;
	}

	private JButton getDoLayoutButton()
	{
		if (_doLayoutButton == null)
		{
			_doLayoutButton = new JButton();
			_doLayoutButton.setAction(new AbstractAction("do layout")
			{

				public void actionPerformed(ActionEvent e)
				{
					layoutGraph(0, getGraph().vertexSet().iterator());
				}
			});
			_doLayoutButton.setToolTipText("Automatically layout the graph.");
		}
		return _doLayoutButton;
	}

	private JCheckBox getShowOnlyMembersControl()
	{
		if (_showOnlyMembersCtrl == null)
		{
			_showOnlyMembersCtrl = new JCheckBox("Show only members");
			_showOnlyMembersCtrl.addItemListener(new ItemListener()
			{

				public void itemStateChanged(ItemEvent e)
				{
					// Unticked shows every object that carries a subholon feature; ticked narrows
					// this to members and heads.
					if (e.getStateChange() == ItemEvent.DESELECTED)
					{
						setAllowElementFunction(_allowOnlySubHolons);
					}
					else
					{
						setAllowElementFunction(_allowOnlyMembers);
					}

				}
			});
			_showOnlyMembersCtrl.setToolTipText("Show only agents that are subholons.");
			// The box starts unticked, so ticking it here fires the listener and installs the
			// members filter before the first refresh. Both predicate fields are set by field
			// initializers, which run before the constructor body calls initialize.
			_showOnlyMembersCtrl.setSelected(true);
		}
		return _showOnlyMembersCtrl;
	}

	private void layoutGraph(int numberCreatedEdges, Iterator createdNodes)
	{
	}

	/**
	 * Returns a new list holding, in input order, the objects the current predicate accepts; the
	 * input list itself is left as it is.
	 */
	private List filterData(List copiedList)
	{
		List result = new ArrayList();
		Iterator it = copiedList.iterator();
		while (it.hasNext())
		{
			IObject element = (IObject) it.next();
			if (allowElement(element))
			{
				result.add(element);
			}
		}
		return result;
	}

	private void tidyEdges(List list)
	{
		// Returns early on null; createEdges never returns null.
		if (list == null)
		{
			return;
		}
		// Edges are collected first and removed afterwards, so the edge set is not changed while
		// it is being iterated. They are matched by source and target names, not identity, because
		// createEdges builds new edge objects each time.
		List toBeRemoved = new ArrayList();
		Iterator edges = getGraph().edgeSet().iterator();
		while (edges.hasNext())
		{
			Object edge = edges.next();
			if (!containedInEdges(list, (Edge) edge))
			{
				toBeRemoved.add(edge);
			}
		}
		getGraph().removeAllEdges(toBeRemoved);
		// After the stale edges go, the whole new list is added, including pairs that were already
		// in the graph.
		getGraph().addAllEdges(list);
	}

	/**
	 * True if some edge in the list has a source and a target equal to those of the given edge; a
	 * null list or edge gives false.
	 */
	private boolean containedInEdges(List list, Edge edge)
	{
		if (list == null || edge == null)
		{
			return false;
		}
		Iterator it = list.iterator();
		while (it.hasNext())
		{
			Edge element = (Edge) it.next();
			if (element.getSource().equals(edge.getSource())
					&& element.getTarget().equals(edge.getTarget()))
			{
				return true;
			}
		}
		return false;
	}

	private boolean allowElement(IObject element)
	{
		try
		{
			// isElementOk may throw a checked exception; it is rewrapped as ExceptionAdapter
			// because this method declares none, so filtering stops at the first error.
			return getFilterFunction().isElementOk(element);
		}
		catch (Exception e)
		{
			throw new ExceptionAdapter(e);
		}
	}

	protected void setAllowElementFunction(IPredicateFunction function)
	{
		_predicateFunction = function;
	}

	/**
	 * Accepts any object that has a subholon feature, whatever its membership.
	 */
	protected IPredicateFunction _allowOnlySubHolons = new IPredicateFunction() {
		public boolean isElementOk(Object obj) throws Exception
		{
			SubholonObjectFeature subFeature = ((SubholonObjectFeature) ((IObject) obj)
					.getObjectFeature(SubholonObjectFeature.class));
			if (subFeature != null)
			{
				return true;
			}
			return false;
		}
	};

	protected IPredicateFunction _allowOnlyMembers = new IPredicateFunction() {
		public boolean isElementOk(Object obj) throws Exception
		{
			SubholonObjectFeature subFeature = ((SubholonObjectFeature) ((IObject) obj)
					.getObjectFeature(SubholonObjectFeature.class));
			HeadholonObjectFeature headFeature = (HeadholonObjectFeature) ((IObject) obj)
					.getObjectFeature(HeadholonObjectFeature.class);
			// Parsed as (sub present and member) or (head present and head). For example, an
			// object with no subholon feature but a head feature whose isHead is true passes,
			// while a non-member subholon without a head role does not.
			if ((subFeature != null && subFeature.isMember()
					|| (headFeature != null) && (headFeature.isHead())))
			{
				return true;
			}
			return false;
		}
	};

	private IPredicateFunction getFilterFunction()
	{
		return _predicateFunction;
	}

	private void setData(List copiedList)
	{
		_list = copiedList;
	}

	private List getData()
	{
		return _list;
	}

	/**
	 * For each shown object with a subholon feature, adds one edge from the object name to each
	 * head name, skipping heads that have no vertex, such as heads that were filtered out; so
	 * createNodes must run first.
	 */
	private List createEdges()
	{
		List createdEdges = new ArrayList();
		Iterator objects = getData().iterator();
		while (objects.hasNext())
		{
			IObject object = ((IObject) objects.next());
			SubholonObjectFeature subFeatures = (SubholonObjectFeature) object
					.getObjectFeature(SubholonObjectFeature.class);
			if (subFeatures != null)
			{
				Iterator heads = subFeatures.getHeads();
				while (heads.hasNext())
				{
					IObject head = (IObject) heads.next();
					if (getGraph().containsVertex(head.getName()))
					{
						createdEdges.add(new DirectedEdge(object.getName(), head.getName()));
					}
				}
			}
		}
		return createdEdges;
	}

	Random _rnd = new Random();

	/**
	 * Places the vertex at a random 30x30 spot with a 25 pixel margin; e.g. with a width of 400, x
	 * lies in 25..374. A graph 51 pixels or smaller (or not laid out yet) puts it at 25.
	 */
	private void positionNode(Object vertex)
	{
		// Vertices are names, so the adapter maps the name to its view cell.
		DefaultGraphCell cell = getAdapter().getVertexCell(vertex);
		AttributeMap attr = cell.getAttributes();
		GraphConstants.setBorderColor(attr, Color.BLACK);
		Rectangle2D rectangle2D = attr.createRect(_rnd.nextInt(Math.max(1, (int) getJGraph().getSize().getWidth()
				- 50)) + 25, _rnd.nextInt(Math.max(1, (int) getJGraph().getSize().getHeight() - 50)) + 25, 30, 30);
		GraphConstants.setBounds(attr, rectangle2D);

		Map cellAttr = new HashMap();
		cellAttr.put(cell, attr);
		// Pushes the changed attributes through the adapter so the view moves and recolours the
		// cell.
		getAdapter().edit(cellAttr);
	}

	private void findCenter(Object vertex)
	{
		List list = getGraph().edgesOf(vertex);
		if (list.size() > 0)
		{
			Edge edge = (Edge) list.get(0);
			if (!edge.getTarget().equals(vertex))
			{
				GraphConstants.getBounds(getJGraph().getModel().getAttributes(edge.getTarget()));
			}
			else
			{
				GraphConstants.getBounds(getJGraph().getModel().getAttributes(edge.getSource()));
			}
		}
	}

	private JGraphModelAdapter getAdapter()
	{
		return _adapter;
	}

	/**
	 * Vertices are compared with object names using equals, so a vertex stays as long as any shown
	 * object has that name.
	 */
	private boolean containedInMappedData(List data, Object vert)
	{
		if (data == null || vert == null)
		{
			return false;
		}
		Iterator it = data.iterator();
		while (it.hasNext())
		{
			IObject element = (IObject) it.next();
			if (element.getName().equals(vert))
			{
				return true;
			}
		}
		return false;
	}

	private void tidyNodes()
	{
		List toBeRemoved = new ArrayList();
		// Collects stale vertices first and removes them afterwards, so the vertex set is not
		// changed while it is being iterated.
		Iterator verts = getGraph().vertexSet().iterator();
		while (verts.hasNext())
		{
			Object vert = verts.next();
			if (!containedInMappedData(getData(), vert))
			{
				toBeRemoved.add(vert);
			}
		}
		getGraph().removeAllVertices(toBeRemoved);

	}

	/**
	 * Adds a vertex for each shown object name not yet in the graph and returns only those new
	 * names; objects that share a name share one vertex.
	 */
	private List createNodes()
	{
		List result = new ArrayList();
		Iterator objects = getData().iterator();
		while (objects.hasNext())
		{
			IObject object = ((IObject) objects.next());
			String nameIntern = object.getName();
			if (!getGraph().containsVertex(nameIntern))
			{
				getGraph().addVertex(nameIntern);
				result.add(nameIntern);
			}
		}
		return result;
	}

	private Graph getGraph()
	{
		return _graph;
	}

	public JGraph getJGraph()
	{
		return _jgraph;
	}

}
