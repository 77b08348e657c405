package talnovel.mcge.core;

import de.daltalia.ki.gui.util.IDisposeable;
import de.daltalia.ki.gui.util.JDisposeablePanel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.JViewport;

import junit.framework.Assert;

import talnovel.mcge.cmd.CmdAlignBottom;
import talnovel.mcge.cmd.CmdAlignHCenter;
import talnovel.mcge.cmd.CmdAlignLeft;
import talnovel.mcge.cmd.CmdAlignRight;
import talnovel.mcge.cmd.CmdAlignTop;
import talnovel.mcge.cmd.CmdAlignVCenter;
import talnovel.mcge.cmd.CmdBringForward;
import talnovel.mcge.cmd.CmdBringToFront;
import talnovel.mcge.cmd.CmdDelete;
import talnovel.mcge.cmd.CmdDeselectAll;
import talnovel.mcge.cmd.CmdLock;
import talnovel.mcge.cmd.CmdRedo;
import talnovel.mcge.cmd.CmdSelect;
import talnovel.mcge.cmd.CmdSelectAll;
import talnovel.mcge.cmd.CmdSendBackward;
import talnovel.mcge.cmd.CmdSendToBack;
import talnovel.mcge.cmd.CmdUndo;
import talnovel.mcge.cmd.CmdUnlock;
import talnovel.mcge.event.mouse.MCGEMouseManager;
import talnovel.mcge.fig.FigHelper;
import talnovel.mcge.fig.IFig;
import talnovel.mcge.fig.IFigEdge;
import talnovel.mcge.fig.IFigEdgeFactory;
import talnovel.mcge.fig.IFigLayered;
import talnovel.mcge.fig.IFigMapper;
import talnovel.mcge.fig.IFigNode;
import talnovel.mcge.fig.IFigNodeFactory;
import talnovel.mcge.fig.IFigObject;
import talnovel.mcge.layer.LayerDiagram;
import talnovel.mcge.layer.LayerGrid;
import talnovel.mcge.layer.LayerManager;
import talnovel.mcge.mode.Mode;
import talnovel.mcge.mode.ModeDelete;
import talnovel.mcge.mode.ModeEditProperties;
import talnovel.mcge.mode.ModeManager;
import talnovel.mcge.mode.ModePopup;
import talnovel.mcge.mode.ModeReshape;
import talnovel.mcge.mode.ModeScrollDrawingArea;
import talnovel.mcge.mode.ModeSelect;
import talnovel.mcge.net.DefaultNetGraphModel;
import talnovel.mcge.net.INetEdge;
import talnovel.mcge.net.INetGraphModel;
import talnovel.mcge.net.INetNode;
import talnovel.mcge.net.INetObject;
import talnovel.mcge.net.NetGraphModelChangedEvent;
import talnovel.mcge.net.NetGraphModelChangedListener;
import talnovel.mcge.sel.Selection;
import talnovel.mcge.sel.SelectionImpl;
import talnovel.mcge.throwable.MCGEInternalError;
import talnovel.mcge.util.prefs.PrefChangedEvent;
import talnovel.mcge.util.prefs.PrefChangedListener;
import talnovel.mcge.util.prefs.Prefs;

/** * This class represents the container for a graph. It is based on the MVC design pattern and it manages 
 *  pair (NetObject, Fig). The NetObject is the object that is the model and the Fig is the view displayed in the
 *  JGraph. This class contains :
 *  <ul>
 *  <li>The manager of the different layer to draw.</li>
 *  <li>The manager of the different modes to manage the interraction with the user.</li>
 *  <li>The manager of the different mouse events to dispatch tehn to the mode in progress.</li>
 *  <li>The handler of the JToolBar of the main window. Each mode of interraction has an associated Tool
 *  in the toolbar that the user can select</li>
 *  <li>The encapsulation of the main logical graph structure.</li>
 *  <li>An helper mehtod allow the user to obtain the Fig associated to a NetObject, The JGraph does not
 *  manipulate a collection of that kind of this relation. The details to manage this collection has been 
 *  delegated to an objet that must implements the <code>IFigMapper</code> interface.</li>
 *  </ul>
 * 
 *  This class will be embedded by a JGraphEditor to obtain a complet graph editor (denoted as graphEditor in the code).
 *  Some commands (associated to the menu and the toolbar) directly manipulate the JGraph so
 *  you need to embed a JGraph in a JGraphEditor class if you want all the commands to work.
 */

public class JGraph extends JDisposeablePanel
    implements PrefChangedListener, IDisposeable {
    /** True while this JGraph itself changes the graph model, so that the model events it
     *  triggers are not handled a second time.
     */
    private boolean _inNetGraphEventHandling = false;

    /** Keeps the figures in sync with the nodes and edges added to or removed from the
     *  current <code>INetGraphModel</code>.
     */
    private final NetGraphModelChangedListener _netGraphModelChangedListener = new NetGraphModelChangedListener() {
            public void addedNode(NetGraphModelChangedEvent e) {
                // Only events from the model currently attached are handled; events from a model
                // that was swapped out, or caused by this JGraph itself, are ignored.
                if (!_inNetGraphEventHandling &&
                        e.getSource() == JGraph.this.getNetGraphModel()) {
                    try {
                        // The flag is set before the figure is added so that any model change made
                        // while adding it is not mirrored back a second time; the finally block
                        // clears it even if adding fails.
                        _inNetGraphEventHandling = true;
                        addFigForNode(e.getNetNode());
                    } finally {
                        _inNetGraphEventHandling = false;
                    }
                }
            }
            public void removedNode(NetGraphModelChangedEvent e) {
                if (!_inNetGraphEventHandling &&
                        e.getSource() == JGraph.this.getNetGraphModel()) {
                    try {
                        _inNetGraphEventHandling = true;
                        removeFigForNode(e.getNetNode());
                    } finally {
                        _inNetGraphEventHandling = false;
                    }
                }
            }
            public void addedEdge(NetGraphModelChangedEvent e) {
                if (!_inNetGraphEventHandling &&
                        e.getSource() == JGraph.this.getNetGraphModel()) {
                    try {
                        _inNetGraphEventHandling = true;
                        addFigForEdge(e.getNetEdge());
                    } finally {
                        _inNetGraphEventHandling = false;
                    }
                }
            }
            public void removedEdge(NetGraphModelChangedEvent e) {
                if (!_inNetGraphEventHandling &&
                        e.getSource() == JGraph.this.getNetGraphModel()) {
                    try {
                        _inNetGraphEventHandling = true;
                        removeFigForEdge(e.getNetEdge());
                    } finally {
                        _inNetGraphEventHandling = false;
                    }
                }
            }
        };
	/**
	 * A public constant that this class does not use itself.
	 */
	public static final int WORKSPACE_NOMANLAND = 10;

    /** The scale for the display of the graph model. */
    private double _scale = 1.0;

	/** The JTabbedPane used to regroup the different toolBars of the JGraph. */

    private Component _toolbar;
    private JGraphEditor _graphEditor;
    /** The manager of the different modes. */
    private ModeManager _modeManager;
    /* The manager of the mouse events. */
    private MCGEMouseManager _mouseManager;
    /** The manager of the layers to display. */
    private LayerManager _layerManager;
    private Selection _selection;
    private Prefs _prefsManager;
    private Point _originPoint = new Point(0, 0);
    /**
     * This attribute represents the main encapsulation of the main graph data. It does not use the figure model
     * that is supposed to be the View, but it manage the model (Model).
     * 
     */
    private INetGraphModel _netGraphModel = null;

    protected final IFigNodeFactory _figNodeFactory;
    protected final IFigEdgeFactory _figEdgeFactory;
    protected IFigMapper _figMapper;

    /** The only constructor for the JGraph.
     */
    public JGraph(JGraphEditor gedit, IFigNodeFactory figNodeFactory, IFigEdgeFactory  figEdgeFactory) {
	    // The factories are assigned before initialize runs, because initialize already creates
	    // figures for the default model.
	    _graphEditor=gedit;
	    _figNodeFactory=figNodeFactory;
	    _figEdgeFactory=figEdgeFactory;
        initialize();
    }
      

    /** Add the figure of IFigLayered type to the associated layer of the LayerManager. */
    public void add(IFigLayered fig) {
        if (!(fig instanceof IFigObject)) {
            _layerManager.add(fig);
        } else {
            INetObject netobject = ((IFigObject) fig).getNetObject();
            // The mapping is recorded before the net object is added, so the figure creation
            // started by add can find this figure in the mapper.
            getFigMapper().setFigFor((INetObject) netobject,
                                              (IFigObject) fig);
            // Only nodes and edges are supported; any other kind of net object ends in an internal
            // error, and so does a null net object, on the call to getClass.
            if (netobject instanceof INetNode)
                add((INetNode) netobject);
            else if (netobject instanceof INetEdge)
                add((INetEdge) netobject);
            else
                throw new MCGEInternalError("Cannot add a NetObject of type " +
                                            netobject.getClass());
        }
    }

    /** Invoked when a special INetEdge is inserted. */
    protected void add(INetEdge netEdge) {
        try {
            // The model is changed while the flag is set, so the listener skips the addedEdge
            // event and the figure is created exactly once, by the call after the try block.
            this._inNetGraphEventHandling = true;
            getNetGraphModel().addEdge(netEdge);
        } finally {
            this._inNetGraphEventHandling = false;
        }
        addFigForEdge(netEdge);
    }

    /** Invoked when a special INetNode is inserted. */
    protected void add(INetNode netnode) {
        try {
            this._inNetGraphEventHandling = true;
            getNetGraphModel().addNode(netnode);
        } finally {
            this._inNetGraphEventHandling = false;
        }
        addFigForNode(netnode);
    }

    /** Add a specific figure for a given NetEdge. */
    protected void addFigForEdge(INetEdge netedge) {
        IFigEdge figEdge = createFigEdge(netedge);
        getLayerManager().add((IFigEdge) figEdge);
    }

    /** Add a specific figure for a given NetNode. */
    protected void addFigForNode(INetNode netnode) {
        addFigForNode(netnode, true);
    }

    /**
     * Add a specific figure for a given NetNode.
     * @param withAddingEdges if true, add figures for the node edges.
     */
    protected void addFigForNode(INetNode netnode, boolean withAddingEdges) {
        IFigNode fignode = createFigNode(netnode);
		// When the node is reached through the listener, the figures for edges it already holds
		// are added along with it.
		if (withAddingEdges) {
            for (Iterator it = netnode.getNodeEdges(); it.hasNext(); )
                addFigForEdge((INetEdge)it.next());
        }
        getLayerManager().add(fignode);
    }

    /** Begin a new mode and put it as the top level mode. */
    public void beginMode(Mode mode) {
        _modeManager.beginMode(mode);
    }

    /** Try to change the size of the work space such that the Rectangle defined will be total visible.*/
    public void changeWorkspaceSize(Rectangle rectOrigin) {
        // The lock is taken on the origin point object, but setWorkspaceRect replaces that object,
        // so later callers may lock a different instance.
        synchronized (_originPoint) {
            final Rectangle workSpaceRect = getWorkspaceRect();
            final Rectangle rect = new Rectangle(rectOrigin);
			// The rectangle is grown by 5 on each side so that a figure lying on the workspace
			// edge still gets a margin; the workspace is only ever enlarged here, never shrunk.
			rect.grow(5, 5);
			if(!workSpaceRect.contains(rect)){
				workSpaceRect.add(rect);
				setWorkspaceRect(workSpaceRect);
			}
        }
    }

    /** Erase the message cast. */
    public void clearStatus() {
		if(getGraphEditor()!=null){
        	getGraphEditor().clearStatus();
		}
    }

    public IFigEdge createFigEdge(INetEdge netEdge) {
		return createFigEdge(netEdge, getFigEdgeFactory());
    }

    /**
     * Helper method to create the FigEdge that corresponds with a NetEdge.
     */
    public IFigEdge createFigEdge(INetEdge netEdge,
                                                    IFigEdgeFactory figEdgeFactory) {
        return FigHelper.createFigEdge(getFigMapper(), netEdge, figEdgeFactory);
    }

    public IFigNode createFigNode(INetNode netNode) {
        return createFigNode(netNode, getFigNodeFactory());
    }

    /**
     * Helper method to create the FigNode that corresponds with a NetNode.
     */
    public IFigNode createFigNode(INetNode netNode,
                                                    IFigNodeFactory figNodeFactory) {
                        return FigHelper.createFigNode(
                                        getFigMapper(), netNode, figNodeFactory);
        }

    /** Indicates this figure has changed so that it has to be repainted. */
    public void damaged(Rectangle r) {
        // A null area means the whole component is repainted.
        if (r == null) {
            damagedAll();
        } else {
            // One extra pixel on each side of the transformed area.
            this.repaint(
                transformFromWorkSpacePointX(r.x) - 1,
                transformFromWorkSpacePointY(r.y) - 1,
                transformFromWorkSpacePointX(r.x + r.width) + 1,
                transformFromWorkSpacePointY(r.y + r.height) + 1);

        }
    }

    /** Indicates this figure has changed so that it has to be repainted. */
    public void damaged(IFig fig) {
        if (fig != null) {
            damaged(fig.getDamagedBounds(getPrefs()));
        } else {
            damagedAll();
        }
    }

    /** Repaint the current selection. */
    public void damaged(Selection sel) {
        damaged(sel.getBounds());
    }

    /** This method indicate to the JGraph that all its content have changed and must be redraw. */
    public final void damagedAll() {
        repaint();
    }

    /** This method is clearly for debugging purpose. It is used to detect inconsistencies between the set of
     *  figures in the model and the figures present in the current graph. */
    public void debugPrintNetDiagram() {

        try {

            System.out.println("Contents of the graph diagram");
            Vector displayedEdges = new Vector();
            for (Iterator itNodes = getNetGraphModel().getNodes();
                itNodes.hasNext(); ) {
                INetNode node = (INetNode) itNodes.next();
                System.out.println(
                    "{ NetNode at "
                        + ((IFigLayered) getFigMapper().getFigFor(node)).getBounds());
                for (Iterator itEdges = node.getNodeEdges();
                    itEdges.hasNext(); ) {
                    INetEdge edge = (INetEdge) itEdges.next();
                    System.out.println("\t edge: " + edge.toString());
                    displayedEdges.addElement(edge);
                }
                System.out.println("}");
            }

            for (Iterator itEdges = getNetGraphModel().getEdges();
                itEdges.hasNext(); ) {
                INetEdge edge = (INetEdge) itEdges.next();
                if (!displayedEdges.contains(edge)) {
                    System.out.println(
                        "undisplayed edge: " + edge.toString());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Call when the JGraph is removed from the hierarchy. */
    public void dispose() {
        // Detaching the model removes this JGraph's model listener and all figures before the
        // panel is disposed.
        setNetGraphModel(null); // Automatically remove the listener so that to avoid any  problems.
        _prefsManager.removePrefChangedListener(this);
        super.dispose();
        Assert.assertTrue(isDisposed());
		// The editor is disposed after this JGraph, and only if it is not already disposed, so
		// that each one disposes the other only once.
		if(getGraphEditor()!=null && !getGraphEditor().isDisposed()){
        	getGraphEditor().dispose();
		}
	}

    /** Return an iterator on the collection of the all figures. */
    public Iterator getAllFigs() {
        return _layerManager.getAllFigs();
    }

    /** Return the {@link IFigEdgeFactory} for this JGraph. */
    public final IFigEdgeFactory getFigEdgeFactory() {
        return this._figEdgeFactory;
    }

    /** Obtain the FigObject that correspond to a NetObject. */
    protected IFigObject getFigFor(INetObject anNetObject) {
        return getFigMapper().getFigFor(anNetObject);
    }

	/** Return the associated figure mapper. */
        public IFigMapper getFigMapper(){
                        return _figMapper;
        }

    /** Return the {@link IFigNodeFactory} for this JGraph. */
    public final IFigNodeFactory getFigNodeFactory() {
        return this._figNodeFactory;
    }

    /** Return the associated graphEditor. */
    public JGraphEditor getGraphEditor() {
        return _graphEditor;
    }

    /** Return the manager hat manipulate the layer. */
    public LayerManager getLayerManager() {
        return _layerManager;
    }

    /** Return the manager that manages the collection of modes associate to the JGraph. */

    public ModeManager getModeManager() {
        return _modeManager;
    }

    /** Returns the graph model. */
    public INetGraphModel getNetGraphModel() {
        return _netGraphModel;
    }

    /** Return the popup menu associate to the graph. */
    public JPopupMenu getPopupMenu(){
		JPopupMenu popupMenu = new JPopupMenu();
		popupMenu.add(new CmdSelectAll(getGraphEditor()));
		popupMenu.add(new CmdDeselectAll(getGraphEditor()));		
		return popupMenu;            
	}
	
	/** Return the manager for the different preference of the JGraph.*/
    public Prefs getPrefs() {
        return _prefsManager;
    }

    /** Return the current scale of the representation. */
    public final double getScale() {
        return _scale;
    }

    /** Return the manager for the selection. */
    public Selection getSelection() {
        return _selection;
    }

    /** Return the area where the associated diagram can be drawn. */

    public Rectangle getWorkspaceRect() {
        // The larger of the current size and the preferred size is taken, so that the workspace
        // always covers at least the visible component.
        final Dimension preferredSize = super.getPreferredSize();
        final Dimension size = super.getSize();
        return new Rectangle(
            transformToWorkSpacePointX(0),
            transformToWorkSpacePointY(0),
            transformToWorkSpacePointX(
                (int) Math.rint(Math.max(size.width, preferredSize.width))),
            transformToWorkSpacePointY(
                (int) Math.rint(Math.max(size.height, preferredSize.height))));

    }

    /** Test if a point is on a figure. */
    public final IFigLayered hit(int x, int y) {
        return hit(new Point(x, y));
    }

    /** Test if a point is on a figure. */
    public IFigLayered hit(Point p) {
        return _layerManager.hit(p);
    }

    /** Perform all initialization of the JGraph. */

    private void initialize() {
        makePrefsManager();
        makeLayerManager();
        // The layer manager must exist first because setting the model inserts figures into it.
        makeGraphDiagram(); // Must be called after the layer manager built.
        // The selection must exist before the toolbars are built, because they register commands
        // with it.
        makeSelection();
        // The toolbar is built after the mode manager and after the editor has been assigned in
        // the constructor; the standard toolbar needs the editor to be non-null.
        makeModeManager();
        makeMouseManager();
        makeToolBar();
        addMouseListener(_mouseManager);
        addMouseMotionListener(_mouseManager);
        addKeyListener(_modeManager);
        _mouseManager.beginTrackFigure();
        setAutoscrolls(true);
        setFocusCycleRoot(true);
        validate();
    }

    /** Insert all the edge figures of a given <code>INetGraphModel</code> model into the jgraph. */
    private void insertEdgeFigsInLayer(INetGraphModel netGraphModel) {
        for (Iterator it = netGraphModel.getEdges(); it.hasNext(); ) {
            final INetEdge netedge = (INetEdge) it.next();
            addFigForEdge(netedge);
        }
    }

    /** Insert all the figures of a given <code>INetGraphModel</code> model into the jgraph. */
    protected void insertFigsInLayer(INetGraphModel netGraphModel) {
        // Nodes are inserted before edges, and without their edges, so that each edge figure is
        // created exactly once and its end nodes already have figures.
        insertNodeFigsInLayer(netGraphModel);
        insertEdgeFigsInLayer(netGraphModel);
    }

    /** Insert all the node figures of a given <code>INetGraphModel</code> model into the jgraph. */
    private void insertNodeFigsInLayer(INetGraphModel netGraphModel) {
        for (Iterator it = netGraphModel.getNodes(); it.hasNext(); ) {
            final INetNode netnode = (INetNode) it.next();
            addFigForNode(netnode, false);
        }
    }

    /** Make a toolbar for the alignment commands. */
    protected void makeAlignmentToolBar() {
        JToolBar toolbar = createAlignmentToolBar();
	    ((JTabbedPane) getToolbar()).add("Alignment", toolbar);
    }

    /** Create the toolbar for the alignment commands. */
    protected JToolBar createAlignmentToolBar() {
                CmdSelect cmdSelect;
        CmdAlignLeft cmdAlignLeft;
        CmdAlignHCenter cmdAlignHCenter;
        CmdAlignRight cmdAlignRight;
        CmdAlignTop cmdAlignTop;
        CmdAlignVCenter cmdAlignVCenter;
        CmdAlignBottom cmdAlignBottom;


                cmdSelect = new CmdSelect(getGraphEditor(), 24);
        cmdAlignLeft = new CmdAlignLeft(getGraphEditor(), 24);
        cmdAlignHCenter = new CmdAlignHCenter(getGraphEditor(), 24);
        cmdAlignRight = new CmdAlignRight(getGraphEditor(), 24);
        cmdAlignTop = new CmdAlignTop(getGraphEditor(), 24);
        cmdAlignVCenter = new CmdAlignVCenter(getGraphEditor(), 24);
        cmdAlignBottom = new CmdAlignBottom(getGraphEditor(), 24);


                _selection.addCmdToInform(cmdSelect);
        _selection.addCmdToInform(cmdAlignLeft);
        _selection.addCmdToInform(cmdAlignHCenter);
        _selection.addCmdToInform(cmdAlignRight);
        _selection.addCmdToInform(cmdAlignTop);
        _selection.addCmdToInform(cmdAlignVCenter);
        _selection.addCmdToInform(cmdAlignBottom);


                JToolBar toolbar = new JGraphToolBar();
        toolbar.setFloatable(false);
                toolbar.add(cmdSelect);
		toolbar.addSeparator();
        toolbar.add(cmdAlignLeft);
        toolbar.add(cmdAlignHCenter);
        toolbar.add(cmdAlignRight);
		toolbar.addSeparator();
        toolbar.add(cmdAlignTop);
        toolbar.add(cmdAlignVCenter);
        toolbar.add(cmdAlignBottom);


                return toolbar;
    }

    /** Generate the associated INetGraphModel. */
    protected void makeGraphDiagram() {
		setNetGraphModel(new DefaultNetGraphModel());
    }

    /** Create a default LayerManager with the different layers associated to the JGraph. */
    protected void makeLayerManager() {
		_layerManager = new LayerManager(this);
		_layerManager.addLayer(new LayerGrid(this));
		_layerManager.addLayer(new LayerDiagram(this));
    }

    /** Generate a new mode manager for the JGraph. */
    protected void makeModeManager() {
		_modeManager = new ModeManager(this);
        // Each mode is pushed onto the manager in turn, so this order fixes how the modes are
        // stacked.
        _modeManager.beginMode(new ModeSelect(_modeManager));
        _modeManager.beginMode(new ModeReshape(_modeManager));
        _modeManager.beginMode(new ModePopup(_modeManager));
        _modeManager.beginMode(new ModeEditProperties(_modeManager));
        _modeManager.beginMode(new ModeScrollDrawingArea(_modeManager));
        _modeManager.beginMode(new ModeDelete(_modeManager));
    }

    /** Generate a new mouse event manager for the JGraph. */
    protected void makeMouseManager() {
        _mouseManager = new MCGEMouseManager(this,_modeManager);
    }

    /** Add to the toolBar, personalized commands. */
    protected void makePersonalizedToolBar() {}

    /** Generate a new manager for the preference. */
    protected void makePrefsManager() {
        _prefsManager = new Prefs();
        _prefsManager.addPrefChangedListener(this);
    }

    /** Generate a new selection manager for the JGraph. */
    protected void makeSelection() {
        _selection = new SelectionImpl(this);
    }

    /** Generate the toolbar for the standard commands. */
    protected void makeStandardToolBar() {
                CmdLock cmdLock;
        CmdUnlock cmdUnlock;
        CmdDelete cmdDelete;
        CmdBringToFront cmdBringToFront;
        CmdSendToBack cmdSendToBack;
        CmdBringForward cmdBringForward;
        CmdSendBackward cmdSendBackward;
        CmdUndo cmdUndo;
        CmdRedo cmdRedo;

                cmdLock = new CmdLock(getGraphEditor(), 24);
        cmdUnlock = new CmdUnlock(getGraphEditor(), 24);
        cmdDelete = new CmdDelete(getGraphEditor(), 24);
        cmdBringToFront = new CmdBringToFront(getGraphEditor(), 24);
        cmdSendToBack = new CmdSendToBack(getGraphEditor(), 24);
        cmdBringForward = new CmdBringForward(getGraphEditor(), 24);
        cmdSendBackward = new CmdSendBackward(getGraphEditor(), 24);
        // Undo and redo take the editor's undo manager instead of the editor, so they are not
        // registered with the selection.
        cmdUndo = new CmdUndo(getGraphEditor().getUndoRedoManager(), 24);
        cmdRedo = new CmdRedo(getGraphEditor().getUndoRedoManager(), 24);

                _selection.addCmdToInform(cmdBringToFront);
        _selection.addCmdToInform(cmdSendToBack);
        _selection.addCmdToInform(cmdBringForward);
        _selection.addCmdToInform(cmdSendBackward);
        _selection.addCmdToInform(cmdLock);
        _selection.addCmdToInform(cmdUnlock);
        _selection.addCmdToInform(cmdDelete);

                JToolBar toolbar = new JGraphToolBar();
        toolbar.setFloatable(false);
                // This select command is not registered with the selection, unlike the one built
                // for the alignment toolbar.
                toolbar.add(new CmdSelect(getGraphEditor(), 24));
        toolbar.add(cmdDelete);
		toolbar.addSeparator();
        toolbar.add(cmdLock);
        toolbar.add(cmdUnlock);
		toolbar.addSeparator();
        toolbar.add(cmdBringToFront);
        toolbar.add(cmdSendToBack);
        toolbar.add(cmdBringForward);
        toolbar.add(cmdSendBackward);
		toolbar.addSeparator();
        toolbar.add(cmdUndo);
        toolbar.add(cmdRedo);
	
	    ((JTabbedPane) getToolbar()).add("Standard", toolbar);

    }
    /**
     * Generate the tool bar with the different set of tools. A tool
     * bar allow to realize actions on the selected element using a graphical representation.
     * @see JGraphEditor
     */
    protected void makeToolBar() {
                setToolbar(new JTabbedPane(JTabbedPane.BOTTOM));

	makePersonalizedToolBar();
        makeStandardToolBar();
        makeAlignmentToolBar();
    }

    /** Paint all the diagram on the LayerManager. */
    public void paint(Graphics g) {
        final Graphics2D g2d = (Graphics2D) g;
		
		// High quality rendering hints are set on every paint before the layers are drawn.
		g2d.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
		g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g2d.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_QUALITY);		
		g2d.setRenderingHint(RenderingHints.KEY_DITHERING, RenderingHints.VALUE_DITHER_ENABLE);		
		g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);		

        // The graphics are shifted by the origin before scaling, so the figures are drawn in
        // workspace coordinates and only the area from the origin onward appears.
        g2d.translate(-_originPoint.x, -_originPoint.y);
        if (getScale() != 1.0)
            g2d.scale(getScale(), getScale());

        // The layers are painted first and the modes afterward, so whatever a mode draws appears
        // on top of the diagram.
        _layerManager.paint(g2d);
        _modeManager.paint(g2d);
    }

    /**
     * Method automatically inoked by the various Pref that the JGrpah observe.
     */
    public void prefChanged(PrefChangedEvent event) {
        // Only GUI preference changes cause a repaint.
        if (event.prefType == PrefChangedEvent.GUI)
            damagedAll();
    }

    /** Remove the figure of IFigLayered type from the command of the associated figures of the Layer.*/
    public void remove(IFigLayered fig) {
        if (!(fig instanceof IFigObject)) {
            _layerManager.remove(fig);
        } else {
            INetObject netobject = ((IFigObject) fig).getNetObject();
            if (netobject instanceof INetNode)
                remove((INetNode) netobject);
            else if (netobject instanceof INetEdge)
                remove((INetEdge) netobject);
            else
                throw new MCGEInternalError(
                    "Cannot remove a FigModelElement that was not attached to a NetNode or a NetEdge");
        }
    }

    /** Remove an existing INetEdge and the associated IFigEdge from the figure layer. The underlying
     *  INetEdge is also removed. */
    protected void remove(INetEdge netedge) {
        // The figure is removed first, while the model still holds the edge; the model removal
        // then runs with the flag set so that the listener does not try to remove the figure
        // again.
        removeFigForEdge(netedge);
        try {
            this._inNetGraphEventHandling = true;
            getNetGraphModel().removeEdge(netedge);
        } finally {
            this._inNetGraphEventHandling = false;
        }
    }

    /** Remove an existing INetNode and the associated IFigNode from the figure layer.
     *  The underlying INetNode is also removed. */
    protected void remove(INetNode netNode) {
		// The node's figures, including those of its edges, are removed while the node is still in
		// the model and its edges can still be listed.
		removeFigForNode(netNode);
            try {
                this._inNetGraphEventHandling = true;
                getNetGraphModel().removeNode(netNode);
            } finally {
                this._inNetGraphEventHandling = false;
            }
    }

    /** Indicate that a figure has to be removed to the current Layer. */
    public void removed(IFigLayered fig) {
        remove(fig);
    }

    /** Remove the mapping between the NetObject of the given FigObject and its figure. */
    protected void removeFigFor(IFigObject figObject) {
        getFigMapper().removeFigFor(figObject.getNetObject());
    }

    /** Remove the figure associate to the INetEdge. */
    protected void removeFigForEdge(INetEdge netEdge) {
        IFigEdge figEdge = (IFigEdge) getFigFor(netEdge);
        if (figEdge != null) {
            if(Assert.ASSERTION_ON){
                FigHelper.checkFigEdge(this._figMapper, netEdge, figEdge);
            }
            _layerManager.remove(figEdge);
        }
                // The mapping is dropped even when no figure was found, so the mapper never keeps
                // an entry for an edge whose figure is gone.
                getFigMapper().removeFigFor(netEdge);
        }

    /** Remove the figure associate to the INetNode. */
    protected void removeFigForNode(INetNode netNode) {
        IFigNode figNode = (IFigNode) getFigFor(netNode);
                // Edge figures are removed before the node figure so that no edge figure is left
                // attached to a node that has been taken off the layer.
                for (Iterator it= netNode.getNodeEdges(); it.hasNext();) {
                        removeFigForEdge((INetEdge)it.next());
        }
        if (figNode != null)
            _layerManager.remove(figNode);
        getFigMapper().removeFigFor(netNode);
    }

    /**
     * Scales the work space by the new scale factor. The work space is scaled so that the coordinates are
     * remain the same (the workSpacePoint is scaled when computing the screen position).
     */

    protected void resizeWorkSpace(double oldScale, double newScale) {
        Rectangle workspaceRect = getWorkspaceRect();
        // The size is multiplied by the ratio of the two scales, for example 800 * 2.0 / 1.0 =
        // 1600 when the scale doubles.
        workspaceRect.width =
            (int) Math.rint(workspaceRect.width * newScale / oldScale);
        workspaceRect.height =
            (int) Math.rint(workspaceRect.height * newScale / oldScale);
        setWorkspaceRect(workspaceRect);
    }

    /** 
     * Scroll this {@link JGraph} so that the point
     * (x,y) is visible. The scrool does take into account
     * in which {@link JScrollPane} this {@link JGraph}
     * is embedded. The x and y parameters are in the
     * WorkSpace coordinate system.
     */
    public void scrollToShow(int x, int y) {

    	// The point is moved into the coordinates of the component, then clamped to within 10
    	// pixels of its edges.
    	x = transformFromWorkSpacePointX(x);
        y = transformFromWorkSpacePointY(y);
	    // Each call scrolls 80% of the distance to the point, so repeated calls while dragging
	    // close the gap smoothly. For example, a point 50 pixels past the right edge scrolls by
	    // 40.
	    double speed = 0.8;


        Component c = this.getParent();
        // Scrolling only happens when this JGraph sits directly in a JViewport; otherwise the
        // method does nothing.
        if (c == null)
            return;
        if (!(c instanceof JViewport))
            return;

        JViewport view = (JViewport)c;

        Dimension d = this.getSize(); // The dimension of the diagram area.

        // Clamp the point to the component area minus a margin
        if (x > d.width - 10)
            x = d.width - 10;
        else
        if (x < 10)
            x = 10;

        if (y > d.height - 10)
            y = d.height - 10;
        else
        if (y < 10)
            y = 10;


        Rectangle viewRect = view.getViewRect();
        // This call needs a graph editor that has a scroll pane.
        JScrollPane scroll = this.getGraphEditor().getScrollPane();
		JScrollBar hscroll = scroll.getHorizontalScrollBar();
		JScrollBar vscroll = scroll.getVerticalScrollBar();
        // The point must be shown in the Viewport
        int vpos = vscroll.getValue();
		int vposMin=vscroll.getMinimum();
		int vposMax=vscroll.getMaximum();
        int hpos = hscroll.getValue();
		int hposMin=hscroll.getMinimum();
		int hposMax=hscroll.getMaximum();

        if (x > viewRect.x + viewRect.width) {
			// When the point is within 20 of the scroll maximum, the bar jumps straight to the end
			// instead of creeping toward it.
			if(x>hposMax - 20)
				hscroll.setValue(hposMax);
			else{
				int dx = Math.abs(x - (viewRect.x + viewRect.width));
				int newHpos = hpos + (int)(speed * dx);
					if (newHpos > hposMax) newHpos = hposMax;
					hscroll.setValue(newHpos);
			}
        }
		else if (x <= viewRect.x) { 
			if(viewRect.x < 20) 
				hscroll.setValue(hposMin); 
			else { 
				int dx = Math.abs(viewRect.x - x); 
				int newHpos = hpos - (int)(speed * dx); 
				if (newHpos < hposMin) newHpos = hposMin; 
				hscroll.setValue(newHpos); 
			} 
		} 

		if (y > viewRect.y + viewRect.height) { 
			if(y > vposMax - 20) 
				vscroll.setValue(vposMax); 
			else { 
				int dy = Math.abs(y - (viewRect.y + viewRect.height)); 
				int newVpos = vpos + (int)(speed * dy); 
				if (newVpos > vposMax) newVpos = vposMax; 
				vscroll.setValue(newVpos); 
			} 
		} 
		else if (y < viewRect.y) { 
			if(viewRect.y < 20) 
				vscroll.setValue(vposMin); 
			else { 
				int dy = Math.abs(viewRect.y - y); 
				int newVpos = vpos - (int)(speed * dy); 
				if (newVpos < vposMin) newVpos = vposMin; 
				vscroll.setValue(newVpos); 
			} 
		} 
    }

		/**
		* Set the figure mapper (The manager responsible of the mapping between Net and Fig). 
		*/
		public void setFigMapper(IFigMapper newFigMapper){
			_figMapper = newFigMapper;
		}

    /** Set the manager of the graph diagram upto to the one passed as parameter. Update
     *  this JGraph with the new INetGraphModel. */
    public void setNetGraphModel(INetGraphModel newNetGraphModel) {
        INetGraphModel oldNetGraphModel =
            getNetGraphModel();
        // Setting the same model again does nothing; when the model changes, the old figures and
        // listener are removed before the new model is filled in.
        if (newNetGraphModel != oldNetGraphModel) {
            if (oldNetGraphModel != null) {
                // Every figure on every layer is cleared here, not only the figures that belong to
                // the old model.
                getLayerManager().removeAll();
                oldNetGraphModel.removeNetGraphModelChangedListener(
                    this._netGraphModelChangedListener);
            }
            _netGraphModel = newNetGraphModel;
            firePropertyChange("netGraphModel", oldNetGraphModel, newNetGraphModel);
            // The figures are inserted before the listener is registered, so the insertion cannot
            // trigger listener events; passing null just detaches the current model.
            if (newNetGraphModel != null) {
                insertFigsInLayer(newNetGraphModel);
                newNetGraphModel.addNetGraphModelChangedListener(
                    this._netGraphModelChangedListener);
            }
        }
    }

    /** Sets the scale for the visualization. If the value is different from the current
     *  scale, the JGraph will be repainted. */
    public void setScale(double newScale) {
        double oldScale = getScale();
        // A scale of zero or below is ignored, which keeps the divisions in the transforms well
        // defined.
        if (newScale > 0.0 && newScale != oldScale) {
            _scale = newScale;
            resizeWorkSpace(oldScale, newScale);
            damagedAll();
        }
    }

    /** Put a text in the status bar.*/
    public void setStatusMsg(String text) {
        if(getGraphEditor()!=null){
			getGraphEditor().setStatusMsg(text);
        }
    }

    /** Set the working rectangle to a new area.*/
    private void setWorkspaceRect(Rectangle newWorkspaceRect) {
        // The origin becomes the rectangle's top-left corner and is read by every transform below,
        // so it must be set before the preferred size is computed from it.
        _originPoint = new Point(newWorkspaceRect.x, newWorkspaceRect.y);
        super.setPreferredSize(
            new Dimension(
                transformFromWorkSpacePointX(newWorkspaceRect.width),
                transformFromWorkSpacePointY(newWorkspaceRect.height)));
        this.revalidate();
    }

    /** Compute the X punctual position of a screen point given a workspace point passed as a parameter. */
    private int transformFromWorkSpacePointX(int workspacePointX) {
        // Workspace to screen: scale the value, then subtract the origin. With a scale of 2 and an
        // origin x of 10, a workspace x of 30 becomes 50.
        return (int) Math.rint((workspacePointX * getScale())- _originPoint.x);
    }

    /** Compute the Y punctual position of a screen point given a workspace point passed as a parameter. */
    private int transformFromWorkSpacePointY(int workspacePointY) {
        return (int) Math.rint((workspacePointY * getScale()) - _originPoint.y);
    }

    /** Compute the X punctual position of a point given a screen point passed as a parameter. */
    private int transformToWorkSpacePointX(int intX) {
        // Screen to workspace, the inverse of the conversion above: add the origin, then divide by
        // the scale. With a scale of 2 and an origin x of 10, a screen x of 50 becomes 30.
        return (int) Math.rint((intX + _originPoint.x) / getScale());
    }

    /** Compute the Y punctual position of a point given a screen point passed as a parameter. */
    private int transformToWorkSpacePointY(int intY) {
        return (int) Math.rint((intY + _originPoint.y) / getScale());
    }

    /** Modify the point represented in the mouse event so that it corresponds to a point
     *  in the work space.*/
    public void translateMouseEvent(MouseEvent me) {
        // The event's point is shifted in place by the difference between its workspace and screen
        // positions.
        final Point point = me.getPoint();
        me.translatePoint(
            transformToWorkSpacePointX(point.x) - point.x,
            transformToWorkSpacePointY(point.y) - point.y);
    }

        /** Return the tool bar component. */
        public Component getToolBar(){
        	return getToolbar();
        }

        /** Change the content of the tool bar. */
        protected void setToolbar(Component toolbar){
        	this._toolbar = toolbar;
        }

        protected Component getToolbar(){
        	return this._toolbar;
        }
}
