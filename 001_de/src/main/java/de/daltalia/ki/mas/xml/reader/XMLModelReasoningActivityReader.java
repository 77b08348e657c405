/*
 * Turns the XML description of a reasoning activity graph into an activity reasoning engine
 * declaration made of graph, node and edge declarations. The entry point is
 * createRealActivityReasoningDeclaration, which builds one graph. setRealActivityGraphDeclaration
 * fills that graph in a fixed order: the name, then the entry, exit and emergency leaves, then
 * every node group, then chain rules, otherwise edges, emergency rules and document edges. The
 * link from each XML node to its declaration lives in the shared XMLModelReader (setDeclaration,
 * getDeclaration, containsXMLObject), and edges find their endpoints only through that link, which
 * is why all nodes are registered before any edge pass runs. Composed nodes recurse into the same
 * fill method for their inner graph. When the reader has a fig mapper, node bounds, background
 * colours and edge control points are also written into figure objects made by GUI factories that
 * are loaded by class name.
 */
package de.daltalia.ki.mas.xml.reader;

import de.daltalia.ki.mas.basics.action.FunctionActionCallDeclarationFactory;
import de.daltalia.ki.mas.basics.functionCall.IFunctionCallDeclaration;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.ActionActivityGraphLeafDeclarationFactory;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.ActivityGraphComposedNodeDeclarationFactory;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.ActivityGraphDeclarationFactory;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.DecisionGraphLeafDeclarationFactory;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.GraphDocumentationLeafDeclaration;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.GraphDocumentationLeafDeclarationFactory;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActionActivityGraphLeafDeclaration;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActivityGraphComposedNodeDeclaration;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActivityGraphDeclaration;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActivityGraphLeafDeclaration;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActivityGraphNodeDeclaration;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActivityGraphNodeDeclarationTypeable;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IDecisionGraphLeafDeclaration;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IEmergencyActivityGraphLeafDeclaration;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IEntryActivityGraphLeafDeclaration;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IExitActivityGraphLeafDeclaration;
import de.daltalia.ki.mas.behaviour.reasoning.ActivityReasoningEngineDeclarationFactory;
import de.daltalia.ki.mas.behaviour.reasoning.IActivityReasoningEngineDeclaration;
import de.daltalia.ki.mas.behaviour.rule.ActivityGraphRuleDeclarationFactory;
import de.daltalia.ki.mas.behaviour.rule.DocumentEdgeDeclerationFactory;
import de.daltalia.ki.mas.behaviour.rule.IActivityGraphEdgeDeclaration;
import de.daltalia.ki.mas.behaviour.rule.IActivityGraphRuleDeclaration;
import de.daltalia.ki.mas.behaviour.rule.IGraphDocumentEdgeDeclaration;
import de.daltalia.ki.mas.behaviour.rule.IOtherwiseActivityGraphEdgeDeclaration;
import de.daltalia.ki.mas.behaviour.rule.OtherwiseActivityEdgeDeclarationFactory;
import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclaration;
import de.daltalia.ki.mas.util.declaration.IDeclarationList;
import de.daltalia.ki.mas.util.declaration.IDocumentableDeclaration;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractActivityGraphEdge;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractActivityGraphLeaf;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractActivityGraphNode;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractRule;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLActionActivityGraphLeaf;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraph;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraphLeaf;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraphNodeGroup;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLChainRule;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLColor;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLComposedFunctionCallIntern;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLDecisionGraphLeaf;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLDocumentActivityGraphEdge;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLDocumentationGraphLeaf;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLEmergencyActivityGraphRule;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCallInternGroup;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLOtherwiseActivityGraphEdge;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLPosInteger;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLReasoning;

import java.awt.Color;
import java.awt.Point;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import junit.framework.Assert;

import talnovel.mcge.fig.AbstractFigNode;
import talnovel.mcge.fig.FigHelper;
import talnovel.mcge.fig.IFigEdge;
import talnovel.mcge.fig.IFigEdgeFactory;
import talnovel.mcge.fig.IFigNode;
import talnovel.mcge.fig.IFigNodeFactory;
import talnovel.mcge.fig.IFigObject;

/**
 * Keeps no per-graph state of its own: every XML-to-declaration link is stored in the shared
 * reader, so one instance can read a graph and all graphs nested inside it recursively.
 */
class XMLModelReasoningActivityReader {
	
	/**
	 * Object class whose function declarations are used to resolve action calls and rule
	 * preconditions in every graph this instance reads.
	 */
	private final IObjectClassDeclaration _objectClassDeclaration;
	
	/**
	 * Shared reader that sets names, holds the XML-to-declaration mapping, resolves function calls
	 * and may supply a fig mapper. As a transient field it is left out of Java serialization.
	 */
	private final transient XMLModelReader _xmlModelReader;
	
	public XMLModelReasoningActivityReader(IObjectClassDeclaration objectClassDeclaration, XMLModelReader xmlModelReader) {
		
		_objectClassDeclaration = objectClassDeclaration;
		_xmlModelReader         = xmlModelReader;
	}
	
	/**
	 * Appends one function action call per XML action call, in document order, so the runtime
	 * order matches the XML. A null array adds nothing. Every call is resolved against this
	 * reader's own object class.
	 */
	private void addFunctionsToActionDeclarationList(IDeclarationList realActionDeclarationList, XMLActionCall[] xmlActionCalls) throws XMLReadException {
		
		if(xmlActionCalls != null) {
			for(int i=0; i< xmlActionCalls.length; i++) {
				realActionDeclarationList.add(createRealFunctionActionCall(_objectClassDeclaration, xmlActionCalls[i]));
			}
		}
	}
	
	/**
	 * Creates an action leaf already attached to its parent graph and fills it. Registering the
	 * XML-to-declaration link is left to the caller, getRealActivity, which does it after this
	 * method returns.
	 */
	private IActionActivityGraphLeafDeclaration createRealActionAtomicActivity(
			XMLActionActivityGraphLeaf xmlActionActivityGraphLeaf,
			IActivityGraphDeclaration parentActivityGraphDeclaration) throws XMLReadException {
		
		final IActionActivityGraphLeafDeclaration realActionAtomicActivity = ActionActivityGraphLeafDeclarationFactory.createActionActivityGraphLeafDeclaration(parentActivityGraphDeclaration);
		setRealActionAtomicActivity(realActionAtomicActivity, xmlActionActivityGraphLeaf);

		return(realActionAtomicActivity);
	}
	
	/**
	 * Shared by chain rules and emergency rules. It builds the rule, resolves its target through
	 * the mapping, then sets the name, condition and control points. The source is set by the
	 * caller because the two rule kinds take it from different places.
	 */
	private IActivityGraphRuleDeclaration createRealActivityRuleDeclaration(XMLAbstractRule xmlAbstractRule) throws XMLReadException {
		
		final IActivityGraphRuleDeclaration activityRuleDeclaration = ActivityGraphRuleDeclarationFactory.createActivityGraphRuleDeclaration();
		
		// The XML ID reference is cast to the node object it points to. The target must already be
		// registered, which holds because all node groups are read before any rule.
		final IActivityGraphNodeDeclaration toActivityDeclaration = getRealActivity((XMLAbstractActivityGraphNode) xmlAbstractRule.getToActivityID());
		activityRuleDeclaration.setToActivityGraphNodeDeclaration(toActivityDeclaration);

		setRealActivityRuleDeclaration(activityRuleDeclaration, xmlAbstractRule);
		
		return activityRuleDeclaration;
	}

	/**
	 * Package-level entry point used per reasoning element. The top-level graph is built as a
	 * plain graph declaration, not as a composed node, so it gets no parent, no type and no
	 * mapping of its own.
	 */
	IActivityReasoningEngineDeclaration createRealActivityReasoningDeclaration(XMLReasoning xmlReasoning) throws XMLReadException {
		
		// fall back to the composed activity if no activity graph is given
		XMLActivityGraph xmlActivityGraph = xmlReasoning.getActivityGraph();
		// A reasoning element may carry its graph under either of two elements. The composed
		// activity is used only when the activity graph is missing.
		if(xmlActivityGraph == null) {
			xmlActivityGraph = xmlReasoning.getComposedActivity();
		} else {
			// When both elements are present the assertion rejects the input, so at most one of
			// the two is honoured.
			Assert.assertNull(xmlReasoning.getComposedActivity());
		}
		
		final IActivityReasoningEngineDeclaration activityReasoningEngineDeclaration = ActivityReasoningEngineDeclarationFactory.createActivityReasoningEngineDeclaration(createRealActivityGraphDeclaration(xmlActivityGraph));
		
		return activityReasoningEngineDeclaration;
	}

	/**
	 * Creates an empty graph, whose entry, exit and emergency leaves already exist, and fills it
	 * from the XML.
	 */
	private IActivityGraphDeclaration createRealActivityGraphDeclaration(XMLActivityGraph xmlActivityGraph) throws XMLReadException {
		
		final IActivityGraphDeclaration realActivityGraphDeclaration = ActivityGraphDeclarationFactory.createEmptyActivityGraphDeclaration();
		setRealActivityGraphDeclaration(realActivityGraphDeclaration, xmlActivityGraph);
		
		return realActivityGraphDeclaration;
	}
	
	/**
	 * Reads a nested graph as one node. Its inner graph is filled first, which registers all inner
	 * nodes, then the node's own name and figure are set, and finally its type. A missing type
	 * string makes it ACTIVITY_LIKE.
	 */
	private IActivityGraphComposedNodeDeclaration createRealActivityGraphComposedNodeDeclaration(XMLActivityGraph xmlActivityGraph)
	throws XMLReadException {
		
		final IActivityGraphComposedNodeDeclaration realActivityGraphComposedNodeDeclaration = ActivityGraphComposedNodeDeclarationFactory.createActivityGraphComposedNodeDeclaration();
		
		setRealActivityGraphDeclaration(realActivityGraphComposedNodeDeclaration.getInnerActivityGraphDeclaration(), xmlActivityGraph);
		setRealActivity(realActivityGraphComposedNodeDeclaration, xmlActivityGraph);
		
		// set type:
		setRealActivityDeclarationTypeable(realActivityGraphComposedNodeDeclaration, xmlActivityGraph.getType());
	
		return(realActivityGraphComposedNodeDeclaration);
	}
	
	
	/**
	 * Fill order matters: leaves and node groups must be mapped before the four edge passes, since
	 * every edge looks up its endpoints in the mapping.
	 */
	private void setRealActivityGraphDeclaration(IActivityGraphDeclaration realActivityGraphDeclaration, XMLActivityGraph xmlActivityGraph) throws XMLReadException {
	
		// set name of activity graph
		_xmlModelReader.setName(realActivityGraphDeclaration, xmlActivityGraph);
		
		// The entry and exit leaves are created together with the graph declaration. Here they are
		// only linked to their XML elements, so that edges naming them can be resolved.
		setEntryAndExitActivity(xmlActivityGraph, realActivityGraphDeclaration);
		setEmergencyActivity(xmlActivityGraph.getEmergencyActivity(), realActivityGraphDeclaration.getEmergencyActivityGraphLeafDeclaration());
		
		// Each node group holds one node of one of four kinds. A node that is already mapped is
		// reused rather than built again.
		for(int i=0; i< xmlActivityGraph.getXMLActivityGraphNodeGroupCount(); i++) {
			final XMLActivityGraphNodeGroup xmlNodeGroup = xmlActivityGraph.getXMLActivityGraphNodeGroup(i);
			final IActivityGraphNodeDeclaration realActivity = getRealActivity(xmlNodeGroup, realActivityGraphDeclaration);
			realActivityGraphDeclaration.addActivityGraphNodeDeclaration(realActivity);
		}
		
		// Edges are added after all nodes. The order within the edge list is chain rules, then
		// otherwise edges, then document edges, while emergency rules go into a separate list.
		processChainRules(realActivityGraphDeclaration,	xmlActivityGraph);
		processOtherwiseChainRules(realActivityGraphDeclaration, xmlActivityGraph);
		processEmergencyRules(realActivityGraphDeclaration,	xmlActivityGraph);
		processDocumentEdges(realActivityGraphDeclaration, xmlActivityGraph);
	}
	
	/**
	 * The XML emergency leaf is optional. Emergency rules still use the graph's emergency leaf as
	 * their source even without it, because processEmergencyRules reads that leaf from the
	 * declaration and not from the mapping.
	 */
	private void setEmergencyActivity(XMLActivityGraphLeaf xmlEmergencyActivity, IEmergencyActivityGraphLeafDeclaration realEmergencyDeclaration) {
		
		if(xmlEmergencyActivity!=null) {
			setMappingOfRealActivity(xmlEmergencyActivity, realEmergencyDeclaration);
			setRealActivity(realEmergencyDeclaration, xmlEmergencyActivity);
		}
	}
	
	/**
	 * Same as the one-argument form, but also links the new composed node back to the graph that
	 * contains it. It is used when a composed node appears inside another graph.
	 */
	private IActivityGraphComposedNodeDeclaration createRealActivityGraphComposedNodeDeclaration(XMLActivityGraph xmlActivityGraph,
			IActivityGraphDeclaration parent) throws XMLReadException {
		
		final IActivityGraphComposedNodeDeclaration realActivityGraphDeclaration = createRealActivityGraphComposedNodeDeclaration(xmlActivityGraph);
		realActivityGraphDeclaration.setActivityGraphDeclaration(parent);

		return realActivityGraphDeclaration;
	}
	
	
	/**
	 * Creates a decision leaf attached to its parent graph. Apart from that link, only its name
	 * and figure are filled.
	 */
	private IDecisionGraphLeafDeclaration createRealDecisionAtomicActivity(
			XMLDecisionGraphLeaf xmlDecisionAtomicActivity, IActivityGraphDeclaration parentActivityGraphDeclaration) throws XMLReadException {
		
		final IDecisionGraphLeafDeclaration realDecisionAtomicActivity = DecisionGraphLeafDeclarationFactory.createDecisionActivityGraphLeafDeclaration(parentActivityGraphDeclaration);
		setRealDecisionAtomicActivity(realDecisionAtomicActivity, xmlDecisionAtomicActivity);
		
		return realDecisionAtomicActivity;
	}
	
	/**
	 * Creates a documentation leaf attached to its parent graph. Apart from that link, only its
	 * name and figure are filled.
	 */
	private GraphDocumentationLeafDeclaration createRealDocumentationNode(XMLDocumentationGraphLeaf xmlDocumentation,
			IActivityGraphDeclaration parentActivityGraphDeclaration) throws XMLReadException {
		
		final GraphDocumentationLeafDeclaration realDocumentation = GraphDocumentationLeafDeclarationFactory.createGraphDocumentationLeafDeclaration(parentActivityGraphDeclaration);
		setRealDocumentationNode(realDocumentation, xmlDocumentation);
		
		return(realDocumentation);
	}
	
	/**
	 * An emergency rule always starts at the graph's emergency leaf, whatever the XML says about a
	 * source.
	 */
	private IActivityGraphRuleDeclaration createRealEmergencyRule(XMLEmergencyActivityGraphRule xmlEmergencyRule, IEmergencyActivityGraphLeafDeclaration emergencyAtomicActivityDeclaration)
	throws XMLReadException {
		
		final IActivityGraphRuleDeclaration emergencyRule = createRealActivityRuleDeclaration(xmlEmergencyRule);
		emergencyRule.setFromActivityGraphNodeDeclaration(emergencyAtomicActivityDeclaration);

		return(emergencyRule);
	}

	/**
	 * An action call without an inner action element still yields an entry: an empty function
	 * action call from the factory. This keeps one declaration per XML action call.
	 */
	IFunctionCallDeclaration createRealFunctionActionCall(IObjectClassDeclaration objectClassDeclaration, XMLActionCall xmlRule) throws XMLReadException {
		
		if(xmlRule.getAction()!=null) {
			return _xmlModelReader.createRealFunctionCall(xmlRule.getAction(), _xmlModelReader.getFunctionDeclarationListFor(objectClassDeclaration), FunctionActionCallDeclarationFactory.getInstance());
		} else {
			return FunctionActionCallDeclarationFactory.getInstance().createFunctionActionCallDeclaration();
		}
	}
	
	/**
	 * Looks up an already registered node and creates nothing. It is used for edge endpoints,
	 * which must point at nodes mapped earlier.
	 */
	IActivityGraphNodeDeclaration getRealActivity(XMLAbstractActivityGraphNode xmlActivity) throws XMLReadException {
		
		return (IActivityGraphNodeDeclaration) _xmlModelReader.getDeclaration(xmlActivity);
	}
	
	
	/**
	 * Creates and registers a node only on its first sighting, then always returns whatever the
	 * mapping holds. On a repeated call the parent argument is ignored. A composed node is
	 * registered only after its whole inner graph is built, so its inner nodes are mapped before
	 * the node itself. Any other node subtype fails the assertion.
	 */
	IActivityGraphNodeDeclaration getRealActivity(XMLAbstractActivityGraphNode xmlActivity,
			IActivityGraphDeclaration parentActivityGraphDeclaration) throws XMLReadException {
		
		if (!_xmlModelReader.containsXMLObject(xmlActivity)) {
			if (xmlActivity instanceof XMLActivityGraph) {
				setMappingOfRealActivity(xmlActivity,
						createRealActivityGraphComposedNodeDeclaration((XMLActivityGraph)xmlActivity, parentActivityGraphDeclaration));
			} else if (xmlActivity instanceof XMLDecisionGraphLeaf) {
				setMappingOfRealActivity(xmlActivity,
						createRealDecisionAtomicActivity((XMLDecisionGraphLeaf)xmlActivity, parentActivityGraphDeclaration));
			} else if (xmlActivity instanceof XMLDocumentationGraphLeaf) {
				setMappingOfRealActivity(xmlActivity,
						createRealDocumentationNode((XMLDocumentationGraphLeaf)xmlActivity, parentActivityGraphDeclaration));
			} else if (xmlActivity instanceof XMLActionActivityGraphLeaf) {
				setMappingOfRealActivity(xmlActivity,
						createRealActionAtomicActivity((XMLActionActivityGraphLeaf)xmlActivity, parentActivityGraphDeclaration));
			} else {
				Assert.fail();
			}
		}
		return getRealActivity(xmlActivity);
	}

	/**
	 * Checks the group's slots in a fixed order (action, composed, decision, documentation) and
	 * uses the first one that is not null. A group with all four slots empty fails the assertion.
	 */
	IActivityGraphNodeDeclaration getRealActivity(XMLActivityGraphNodeGroup xmlActivityGraphNodeGroup,
			IActivityGraphDeclaration parentActivityGraphDeclaration) throws XMLReadException {
		
		if (xmlActivityGraphNodeGroup.getActionActivity() != null) {
			return getRealActivity(xmlActivityGraphNodeGroup.getActionActivity(), parentActivityGraphDeclaration);
		}else if (xmlActivityGraphNodeGroup.getComposedActivity() != null) {
			return	getRealActivity(xmlActivityGraphNodeGroup.getComposedActivity(), parentActivityGraphDeclaration);
		} else if (xmlActivityGraphNodeGroup.getDecisionActivity() != null) {
			return	getRealActivity(xmlActivityGraphNodeGroup.getDecisionActivity(), parentActivityGraphDeclaration);
		} else if (xmlActivityGraphNodeGroup.getDocumentationNode() != null) {
			return	getRealActivity(xmlActivityGraphNodeGroup.getDocumentationNode(), parentActivityGraphDeclaration);
		} else {
			Assert.fail();
			// Reached only if Assert.fail returns.
			return null;
		}
	}
	
	/**
	 * The target of each chain rule is set inside createRealActivityRuleDeclaration. Its source is
	 * set here, and both are resolved through the mapping filled by the node loop.
	 */
	private void processChainRules(IActivityGraphDeclaration realActivityGraphDeclaration, XMLActivityGraph xmlActivityGraph)
			throws XMLReadException {
		
		final XMLChainRule[] xmlChainRules = xmlActivityGraph.getChainRule();
		for(int i=0; i< xmlChainRules.length; i++) {
			final IActivityGraphRuleDeclaration realChainRule = createRealActivityRuleDeclaration(xmlChainRules[i]);
			realChainRule.setFromActivityGraphNodeDeclaration(getRealActivity((XMLAbstractActivityGraphNode) xmlChainRules[i].getFromActivityID()));
			realActivityGraphDeclaration.addActivityGraphEdgeDeclaration(realChainRule);
		}
	}
	
	/**
	 * All emergency rules of the graph share the same source leaf and are kept apart from the
	 * ordinary edge list.
	 */
	private void processEmergencyRules(IActivityGraphDeclaration realActivityGraphDeclaration,
			XMLActivityGraph xmlActivityGraph) throws XMLReadException {
		
		final IEmergencyActivityGraphLeafDeclaration emergencyActivityDeclaration = realActivityGraphDeclaration.getEmergencyActivityGraphLeafDeclaration();
		final XMLEmergencyActivityGraphRule[]        xmlEmergencyActivityGraphRules = xmlActivityGraph.getEmergencyRule();
		for(int j=0; j< xmlEmergencyActivityGraphRules.length; j++) {
			realActivityGraphDeclaration.addEmergencyRuleDeclaration(createRealEmergencyRule(xmlEmergencyActivityGraphRules[j], emergencyActivityDeclaration));
		}
	}

	/**
	 * Both XML leaves are used without a null check, unlike the emergency leaf, so the XML is
	 * expected to supply an entry and an exit element. Mapping comes before naming and figure
	 * setup.
	 */
	private void setEntryAndExitActivity(XMLActivityGraph xmlActivityGraph, IActivityGraphDeclaration realActivityGraphDeclaration) throws XMLReadException {
		
		final XMLAbstractActivityGraphLeaf entryXMLActivityGraphLeaf = xmlActivityGraph.getEntryActivity();
		final XMLAbstractActivityGraphLeaf exitXMLActivityGraphLeaf  = xmlActivityGraph.getExitActivity();
		
		final IEntryActivityGraphLeafDeclaration entryActivity = realActivityGraphDeclaration.getEntryActivityGraphLeafDeclaration();
		final IExitActivityGraphLeafDeclaration  exitActivity  = realActivityGraphDeclaration.getExitActivityGraphLeafDeclaration();
		
		setMappingOfRealActivity(entryXMLActivityGraphLeaf, entryActivity);
		setMappingOfRealActivity(exitXMLActivityGraphLeaf , exitActivity);
		
		setRealAtomicActivity(entryActivity, entryXMLActivityGraphLeaf);
		setRealAtomicActivity(exitActivity, exitXMLActivityGraphLeaf);
	}

	/**
	 * Records the link in the shared reader. Every later getRealActivity lookup, including those
	 * for edge endpoints, depends on it.
	 */
	private void setMappingOfRealActivity(XMLAbstractActivityGraphNode xmlActivity, IActivityGraphNodeDeclaration realActivityDeclaration) {
		
		_xmlModelReader.setDeclaration(xmlActivity, realActivityDeclaration);
	}
	

	/**
	 * Fills an action leaf: name and figure, then type, the instantly flag, and up to three lists
	 * of function action calls (entry, main, exit).
	 */
	private void setRealActionAtomicActivity(IActionActivityGraphLeafDeclaration realAtomicActivity, XMLActionActivityGraphLeaf xmlActionActivityGraphLeaf)
			throws XMLReadException {
		
		setRealAtomicActivity(realAtomicActivity, xmlActionActivityGraphLeaf);
		
		// set type:
		if(xmlActionActivityGraphLeaf.hasStateLike() && xmlActionActivityGraphLeaf.getStateLike()) {
			realAtomicActivity.setType(IActivityGraphNodeDeclarationTypeable.STATE_LIKE);
		} else {
			setRealActivityDeclarationTypeable(realAtomicActivity, xmlActionActivityGraphLeaf.getType());
		}
		
		realAtomicActivity.setInstantly(xmlActionActivityGraphLeaf.getInstantly());
		
		
		// move functions to activity:
		if(xmlActionActivityGraphLeaf.getEntryActionRuleCount() != 0) {
			addFunctionsToActionDeclarationList(realAtomicActivity.getEntryFunctionActionCallDeclarationListAndFactory().getFunctionActionCallDeclarationList(), xmlActionActivityGraphLeaf.getEntryActionRule());
		}
		if(xmlActionActivityGraphLeaf.getActionRuleCount() != 0) {
			addFunctionsToActionDeclarationList(realAtomicActivity.getFunctionActionCallDeclarationListAndFactory().getFunctionActionCallDeclarationList(), xmlActionActivityGraphLeaf.getActionRule());
		}
		if(xmlActionActivityGraphLeaf.getExitActionRuleCount() != 0) {
			addFunctionsToActionDeclarationList(realAtomicActivity.getExitFunctionActionCallDeclarationListAndFactory().getFunctionActionCallDeclarationList(), xmlActionActivityGraphLeaf.getExitActionRule());
		}
	}

	/**
	 * Sets the name for every node. Figure work happens only when the reader has a fig mapper.
	 */
	private void setRealActivity(IActivityGraphNodeDeclaration realActivity, XMLAbstractActivityGraphNode xmlActivity) {
		
		_xmlModelReader.setName((IDocumentableDeclaration) realActivity, xmlActivity);
		
		if(_xmlModelReader.getFigMapper() != null) {
			// Position comes first because it may create the figure node, which getFigFor then
			// finds so the colour can be applied.
			setRealActivityPosition(realActivity, xmlActivity);
			
			final IFigObject figObject = _xmlModelReader.getFigMapper().getFigFor(realActivity);
			// Colour is applied only to figures that are AbstractFigNode. A missing colour leaves
			// the figure's default. java.awt.Color requires each component to lie in 0 to 255.
			if(figObject instanceof AbstractFigNode) {
				final AbstractFigNode absNode = (AbstractFigNode) figObject;
				final XMLColor         color  = xmlActivity.getBackgroundColor();
				if(color != null) {
					absNode.setBackgroundColor(new Color(color.getRed(), color.getGreen(), color.getBlue()));
				}
			}
		}
	}
	
	/**
	 * Creates a figure only when at least one of x, y, width or height is present. The factory
	 * class is loaded by name and its static getInstance is called through reflection, so there is
	 * no compile-time dependency on the GUI package.
	 */
	private void setRealActivityPosition(IActivityGraphNodeDeclaration realActivity, XMLAbstractActivityGraphNode xmlActivity) {
		
		if(xmlActivity.hasX() || xmlActivity.hasY() || xmlActivity.hasWidth() || xmlActivity.hasHeight()) {
			try {
				final Method figActivityDeclarationFactoryMethod= getClass().getClassLoader().
				loadClass("de.daltalia.ki.gui.mas.behaviour.activityGraph.fig.FigActivityGraphNodeDeclarationFactory").
				getMethod("getInstance", (Class[]) null);
				final IFigNode figNode= FigHelper.createFigNode(_xmlModelReader.getFigMapper(), realActivity,
						(IFigNodeFactory)figActivityDeclarationFactoryMethod.invoke(null,
								(Object[]) null));
				// The check that the new figure wraps this declaration runs only when ASSERTION_ON
				// is set.
				if(Assert.ASSERTION_ON)
					Assert.assertEquals(figNode.getNetObject(), realActivity);
				figNode.setBounds(xmlActivity.getX(), xmlActivity.getY(), xmlActivity.getWidth(), xmlActivity.getHeight());
			} catch(ClassNotFoundException exception) {
				throw new RuntimeException (exception);
			} catch(NoSuchMethodException exception) {
				throw new RuntimeException (exception);
			} catch(IllegalAccessException exception) {
				throw new RuntimeException (exception);
			} catch(InvocationTargetException exception) {
				throw new RuntimeException (exception.getTargetException());
			}
		}
	}
	
	
	/**
	 * Sets the rule's name and its de-escaped documentation, builds its condition, then places its
	 * figure control points.
	 */
	private void setRealActivityRuleDeclaration(IActivityGraphRuleDeclaration activityRuleDeclaration, XMLAbstractRule xmlAbstractRule)
			throws XMLReadException {
		
		_xmlModelReader.setName(activityRuleDeclaration, xmlAbstractRule.getName(), XMLModelReader.deescapeDocumentationString(xmlAbstractRule.getDocumentation()));
		
		// A stochastic rule is rewritten as a synthetic XML call. With no precondition, or with a
		// precondition that is the literal boolean true, the condition is RandomBoolean(args).
		// Otherwise it is AND(RandomBoolean(args), precondition). A non-stochastic rule uses its
		// precondition unchanged, and with no precondition the condition is left as the factory
		// created it.
		if(xmlAbstractRule.getIsStochastic() && xmlAbstractRule.getStochastic()!=null) {
			final XMLFunctionCall                 newXMLFunctionCall         = new XMLFunctionCall();
			final XMLComposedFunctionCallIntern   randomXMLCallIntern        = new XMLComposedFunctionCallIntern();
			randomXMLCallIntern.setFunctionName("RandomBoolean");
			// The inner group of the stochastic element becomes the argument of RandomBoolean.
			randomXMLCallIntern.addXMLFunctionCallInternGroup(xmlAbstractRule.getStochastic().getXMLFunctionCallInternGroup());
			final XMLFunctionCallInternGroup      xmlRandomFunctionCallInternGroup = new XMLFunctionCallInternGroup();
			xmlRandomFunctionCallInternGroup.setCall(randomXMLCallIntern);
			if(xmlAbstractRule.getPrecondition() == null) {
				// set condition only to result of "RandomBoolean"
				newXMLFunctionCall.setXMLFunctionCallInternGroup(xmlRandomFunctionCallInternGroup);
			} else {
				final XMLFunctionCallInternGroup      xmlPrecondFunCallInternGroup = xmlAbstractRule.getPrecondition().getXMLFunctionCallInternGroup();
				// A literal true precondition would add nothing to the AND, so it is dropped.
				if(xmlPrecondFunCallInternGroup.getXMLTypeValueGroup() != null &&
						xmlPrecondFunCallInternGroup.getXMLTypeValueGroup().getBoolean().getValue() == true) {
					// set condition only to result of "RandomBoolean"
					newXMLFunctionCall.setXMLFunctionCallInternGroup(xmlRandomFunctionCallInternGroup);
				} else {
					// set condition to "AND(RandomBoolean(...), "old precondition")"
					final XMLFunctionCallInternGroup      xmlFunctionCallInternGroup   = new XMLFunctionCallInternGroup();
					newXMLFunctionCall.setXMLFunctionCallInternGroup(xmlFunctionCallInternGroup);
					final XMLComposedFunctionCallIntern   andXMLCallIntern             = new XMLComposedFunctionCallIntern();
					xmlFunctionCallInternGroup.setCall(andXMLCallIntern);
					andXMLCallIntern.setFunctionName("AND");
					andXMLCallIntern.addXMLFunctionCallInternGroup(xmlRandomFunctionCallInternGroup);
					andXMLCallIntern.addXMLFunctionCallInternGroup(xmlPrecondFunCallInternGroup);
				}
			}

			// The synthetic call goes through the same resolution path as a plain XML
			// precondition, against this reader's object class.
			_xmlModelReader.setRealFunctionCallDelay(activityRuleDeclaration.getConditionFunctionCallDeclaration(),
					_objectClassDeclaration, newXMLFunctionCall);
		} else if (xmlAbstractRule.getPrecondition()!=null) {
			_xmlModelReader.setRealFunctionCallDelay(activityRuleDeclaration.getConditionFunctionCallDeclaration(),
					_objectClassDeclaration, xmlAbstractRule.getPrecondition());
		}
		
		// Control points are placed last. The step does nothing when there is no fig mapper or
		// when the edge has no points.
		setRealActivityGraphEdgeDeclarationControlPoints(activityRuleDeclaration, xmlAbstractRule);
		
	}

	/**
	 * Builds the edge figure through a factory loaded by class name, as for nodes, and copies the
	 * XML control points into it.
	 */
	private void setRealActivityGraphEdgeDeclarationControlPoints(IActivityGraphEdgeDeclaration activityGraphEdgeDeclaration, XMLAbstractActivityGraphEdge xmlAbstractActivityGraphEdge) {
		
		if(_xmlModelReader.getFigMapper() != null && xmlAbstractActivityGraphEdge.getControlPointCount() > 0) {
			try {
				final Method figRuleDeclarationFactoryMethod = getClass().getClassLoader().loadClass("de.daltalia.ki.gui.mas.behaviour.activityGraph.fig.FigActivityGraphRuleDeclarationFactory").getMethod("getInstance", (Class[]) null);
				final IFigEdge   figEdge                     = FigHelper.createFigEdge(_xmlModelReader.getFigMapper(), activityGraphEdgeDeclaration, (IFigEdgeFactory) figRuleDeclarationFactoryMethod.invoke(null, (Object[]) null));
				Assert.assertEquals(figEdge.getNetObject(), activityGraphEdgeDeclaration);
				
				// Points are inserted from last to first, always at index 1, so index 0 stays in
				// place and the points end up in XML order. For points A, B and C: inserting C
				// gives [0,C], then B gives [0,B,C], then A gives [0,A,B,C].
				for(int i=xmlAbstractActivityGraphEdge.getControlPointCount()-1; i>=0; i--) {
					final XMLPosInteger xmlPos = xmlAbstractActivityGraphEdge.getControlPoint(i);
					figEdge.insertCtrlPointAt(1, new Point(xmlPos.getX(), xmlPos.getY()));
				}
				
				// Once the points are in, the end locations of the edge are updated.
				figEdge.updateEndsLocation();
			} catch(ClassNotFoundException exception) {
				throw new RuntimeException (exception);
			} catch(NoSuchMethodException exception) {
				throw new RuntimeException (exception);
			} catch(IllegalAccessException exception) {
				throw new RuntimeException (exception);
			} catch(InvocationTargetException exception) {
				throw new RuntimeException (exception.getTargetException());
			}
		}

	}
	
	/**
	 * Naming and figure setup are all that decision, documentation, entry and exit leaves need.
	 */
	private void setRealAtomicActivity(IActivityGraphLeafDeclaration realAtomicActivity, XMLAbstractActivityGraphLeaf xmlActivityGraphLeaf) throws XMLReadException {
		setRealActivity(realAtomicActivity, xmlActivityGraphLeaf);
	}
	
	private void setRealDecisionAtomicActivity(IDecisionGraphLeafDeclaration realAtomicActivity, XMLDecisionGraphLeaf xmlDecisionAtomicActivity)
	throws XMLReadException {
		setRealAtomicActivity(realAtomicActivity, xmlDecisionAtomicActivity);
	}
	
	private void setRealDocumentationNode(GraphDocumentationLeafDeclaration realAtomicActivity, XMLDocumentationGraphLeaf xmlDocumentation)
	throws XMLReadException {
		setRealAtomicActivity(realAtomicActivity, xmlDocumentation);
	}
	
	/**
	 * An otherwise edge runs from a decision node to a target node, both resolved through the
	 * mapping. No name or condition is read for it, only control points.
	 */
	private IOtherwiseActivityGraphEdgeDeclaration createRealOtherwiseActivityEdgeDeclaration(XMLOtherwiseActivityGraphEdge xmlOtherwiseActivityGraphEdge)
	throws XMLReadException {
		
		final IOtherwiseActivityGraphEdgeDeclaration otherwiseActivityEdgeDeclaration = (IOtherwiseActivityGraphEdgeDeclaration)OtherwiseActivityEdgeDeclarationFactory.getInstance().createActivityGraphEdgeDeclaration();
		
		// set to and from activity
		final IActivityGraphNodeDeclaration toActivityDeclaration = getRealActivity((XMLAbstractActivityGraphNode) xmlOtherwiseActivityGraphEdge.getToActivityID());
		final IActivityGraphNodeDeclaration fromActivityDeclaration = getRealActivity((XMLAbstractActivityGraphNode) xmlOtherwiseActivityGraphEdge.getFromDecisionActivityID());
		otherwiseActivityEdgeDeclaration.setToActivityGraphNodeDeclaration(toActivityDeclaration);
		otherwiseActivityEdgeDeclaration.setFromActivityGraphNodeDeclaration(fromActivityDeclaration);

		setRealActivityGraphEdgeDeclarationControlPoints(otherwiseActivityEdgeDeclaration, xmlOtherwiseActivityGraphEdge);
		
		return(otherwiseActivityEdgeDeclaration);
	}
	
	/**
	 * Every otherwise edge goes into the same edge list as the chain rules and follows them.
	 */
	private void processOtherwiseChainRules(IActivityGraphDeclaration realActivityGraphDeclaration, XMLActivityGraph xmlActivityGraph) throws XMLReadException {
		final XMLOtherwiseActivityGraphEdge[] xmlOtherwiseActivityGraphEdges = xmlActivityGraph
		.getOtherwiseChainRule();
		
		for(int i=0; i< xmlOtherwiseActivityGraphEdges.length; i++) {
			realActivityGraphDeclaration.addActivityGraphEdgeDeclaration(createRealOtherwiseActivityEdgeDeclaration(xmlOtherwiseActivityGraphEdges[i]));
		}
	}
	
	/**
	 * Document edges go into the same edge list, after chain rules and otherwise edges.
	 */
	private void processDocumentEdges(IActivityGraphDeclaration realActivityGraphDeclaration, XMLActivityGraph xmlActivityGraph) throws XMLReadException {
		final XMLDocumentActivityGraphEdge[] xmlDocumentActivityGraphEdge = xmlActivityGraph.getDocumentEdge();
		
		for(int i=0; i< xmlDocumentActivityGraphEdge.length; i++) {
			realActivityGraphDeclaration.addActivityGraphEdgeDeclaration(createRealGraphDocumentEdgeDeclaration(xmlDocumentActivityGraphEdge[i]));
		}
	}
	
	/**
	 * A document edge takes its name straight from the XML, without documentation, and resolves
	 * both endpoints through the mapping.
	 */
	private IGraphDocumentEdgeDeclaration createRealGraphDocumentEdgeDeclaration(XMLDocumentActivityGraphEdge xmlDocumentActivityGraphEdge)
	throws XMLReadException {

		final IGraphDocumentEdgeDeclaration documentEdgeDeclaration = (IGraphDocumentEdgeDeclaration)DocumentEdgeDeclerationFactory.getInstance().createActivityGraphEdgeDeclaration();

		final IActivityGraphNodeDeclaration toActivityDeclaration   = getRealActivity((XMLAbstractActivityGraphNode) xmlDocumentActivityGraphEdge.getToActivityID());
		final IActivityGraphNodeDeclaration fromActivityDeclaration = getRealActivity((XMLAbstractActivityGraphNode) xmlDocumentActivityGraphEdge.getFromActivityID());
		documentEdgeDeclaration.setToActivityGraphNodeDeclaration(toActivityDeclaration);
		documentEdgeDeclaration.setFromActivityGraphNodeDeclaration(fromActivityDeclaration);
		documentEdgeDeclaration.setName(xmlDocumentActivityGraphEdge.getName());
		
		setRealActivityGraphEdgeDeclarationControlPoints(documentEdgeDeclaration, xmlDocumentActivityGraphEdge);
		
		return(documentEdgeDeclaration);
	}
	
	/**
	 * Matches the type string, ignoring case, against the names of four type constants. A null
	 * string means ACTIVITY_LIKE. A string equal to STATE_LIKE.getName() apart from letter case
	 * selects STATE_LIKE. Any unmatched string fails the assertion and sets no type.
	 */
	private void setRealActivityDeclarationTypeable(IActivityGraphNodeDeclarationTypeable activityDeclarationTypeable, String type)
	throws XMLReadException {
		
		if(type == null) {
			// default type:
			activityDeclarationTypeable.setType(IActivityGraphNodeDeclarationTypeable.ACTIVITY_LIKE);
		} else if(type.equalsIgnoreCase(IActivityGraphNodeDeclarationTypeable.ACTIVITY_LIKE.getName())) {
			activityDeclarationTypeable.setType(IActivityGraphNodeDeclarationTypeable.ACTIVITY_LIKE);
		} else if(type.equalsIgnoreCase(IActivityGraphNodeDeclarationTypeable.STATE_LIKE.getName())) {
			activityDeclarationTypeable.setType(IActivityGraphNodeDeclarationTypeable.STATE_LIKE);
		} else if(type.equalsIgnoreCase(IActivityGraphNodeDeclarationTypeable.SIGNAL_IN_LIKE.getName())) {
			activityDeclarationTypeable.setType(IActivityGraphNodeDeclarationTypeable.SIGNAL_IN_LIKE);
		} else if(type.equalsIgnoreCase(IActivityGraphNodeDeclarationTypeable.SIGNAL_OUT_LIKE.getName())) {
			activityDeclarationTypeable.setType(IActivityGraphNodeDeclarationTypeable.SIGNAL_OUT_LIKE);
		} else {
			Assert.fail();
		}
	}
}
