/*
 * Turns the object classes and situations of a model into castor elements. addXMLObjectClasses
 * walks the world, agent and ressource class lists and fills each class element with its body
 * variables and features. For agent and world classes it also writes the activity graphs of their
 * reasoning engines, recursing into composed nodes. fillXMLSituation then writes the world
 * instance, its map settings and each object instance. All elements are fetched from the model
 * writer by declaration and castor class, which is how edge ends and class ids point at the right
 * elements. Feature instances are only written for features that addXMLFeature recorded, so
 * classes must be written before situations.
 */
package de.daltalia.ki.mas.xml.writer;

import de.daltalia.ki.mas.basics.feature.IFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.IObjectFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.IObjectFeatureInstanceDeclaration;
import de.daltalia.ki.mas.basics.feature.spatial.IHasSpatialInfoDeclaration;
import de.daltalia.ki.mas.basics.feature.spatial.ISpatialInfo;
import de.daltalia.ki.mas.basics.feature.spatial.ISpatialMapModel;
import de.daltalia.ki.mas.basics.feature.spatial.SpatialInfoFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.spatial.SpatialInfoObjectFeatureHelper;
import de.daltalia.ki.mas.basics.feature.spatial.SpatialMapFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.user.IUserFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.functionCall.IFunctionCallDeclaration;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActionActivityGraphLeafDeclaration;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActivityGraphComposedNodeDeclaration;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActivityGraphDeclaration;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActivityGraphNodeDeclaration;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActivityGraphNodeDeclarationTypeable;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IDecisionGraphLeafDeclaration;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.GraphDocumentationLeafDeclaration;
import de.daltalia.ki.mas.behaviour.reasoning.IActivityReasoningEngineDeclaration;
import de.daltalia.ki.mas.behaviour.rule.IActivityGraphEdgeDeclaration;
import de.daltalia.ki.mas.behaviour.rule.IActivityGraphRuleDeclaration;
import de.daltalia.ki.mas.behaviour.rule.IGraphDocumentEdgeDeclaration;
import de.daltalia.ki.mas.behaviour.rule.IOtherwiseActivityGraphEdgeDeclaration;
import de.daltalia.ki.mas.entity.object.IObjectInstanceDeclaration;
import de.daltalia.ki.mas.entity.object.world.IWorldInstanceDeclaration;
import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclaration;
import de.daltalia.ki.mas.entity.objectclass.IRessourceClassDeclaration;
import de.daltalia.ki.mas.entity.objectclass.agentclass.IAgentClassDeclaration;
import de.daltalia.ki.mas.entity.objectclass.worldclass.IWorldClassDeclaration;
import de.daltalia.ki.mas.entity.variable.IBodyVariableInstanceDeclaration;
import de.daltalia.ki.mas.entity.variableclass.IBodyFeatureVariableClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.IBodyVariableClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.IVariableClassDeclaration;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractActivityGraphEdge;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractActivityGraphNode;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractObjectClass;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractRule;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLActionActivityGraphLeaf;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraph;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraphLeaf;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraphNodeGroup;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLAgentClass;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyClass;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyVariableClass;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyVariableInstance;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLChainRule;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLColor;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLDecisionGraphLeaf;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLDimension;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLDocumentActivityGraphEdge;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLDocumentationGraphLeaf;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLEmergencyActivityGraphRule;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLFeature;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLFeatureClassList;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLFeatureInstance;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLImageFile;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLMapSettings;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectInstance;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLOtherwiseActivityGraphEdge;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLPosInteger;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLReasoning;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLRessourceClass;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLSeSAmModel;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLSituation;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLSpatialInfo;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLUserFeatureClass;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLUserFeatureClassID;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLVariableClass;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLWorldClass;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLWorldInstance;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import talnovel.mcge.fig.AbstractFigNode;
import talnovel.mcge.fig.IFigEdge;
import talnovel.mcge.fig.IFigMapper;
import talnovel.mcge.fig.IFigNode;
import talnovel.mcge.fig.IFigObject;

/**
 * Writes the object classes (world, agent and ressource classes with their bodies, features and
 * activity graphs) and the object instances of the situations of a model; part of
 * {@link XMLModelWriter}. The features of plug-ins are written by the {@link IXMLFeatureWriter}s
 * registered with {@link #addFeatureWriter(IXMLFeatureWriter)}.
 */
public class XMLModelObjectWriter {

	/**
	 * Shared by all instances of this class. addXMLFeature asks the writers in list order and uses
	 * the first that claims a feature, so the evolution writer added below is asked before any
	 * plug-in writer.
	 */
	private static final List _featureWriters = new LinkedList();

	static {
		// the evolution feature is built in but written like the features of plug-ins
		_featureWriters.add(new XMLEvolutionFeatureWriter());
	}

	/**
	 * Registration is static, so it affects every instance, including ones already created. A
	 * writer added later is only used for features that no earlier writer claims.
	 */
	public static void addFeatureWriter(IXMLFeatureWriter featureWriter) {
		_featureWriters.add(featureWriter);
	}

	/**
	 * Supplies the model declaration, the element lookup, ids, function calls, relative paths and
	 * figures used throughout.
	 */
	private final XMLModelWriter _xmlModelWriter;

	/**
	 * Object feature class declaration -> the feature writer that wrote it.
	 */
	private final Map _featureWriterOf = new IdentityHashMap();

	/**
	 * Object feature class declaration -> the feature element written for it.
	 */
	private final Map _xmlFeatures = new IdentityHashMap();

	/**
	 * Package-private, so only code in this package creates it. The two maps above start empty and
	 * are filled by addXMLFeature.
	 */
	XMLModelObjectWriter(XMLModelWriter xmlModelWriter) {
		_xmlModelWriter = xmlModelWriter;
	}

	void addXMLObjectClasses(XMLSeSAmModel xmlModel) throws XMLWriteException {
		// World classes go through fillXMLAgentClass because a world class declaration is also an
		// agent class declaration. Only world classes get updateBeforeAllObjects.
		for (Iterator it = _xmlModelWriter.getSeSAmModelDeclaration().getWorldClassDeclarationListAndFactory().getDeclarationList().iterator(); it.hasNext();) {
			IWorldClassDeclaration worldClassDeclaration = (IWorldClassDeclaration) it.next();
			XMLWorldClass xmlWorldClass = (XMLWorldClass) _xmlModelWriter.getXMLObject(worldClassDeclaration, XMLWorldClass.class);
			fillXMLAgentClass(xmlWorldClass, worldClassDeclaration);
			xmlWorldClass.setUpdateBeforeAllObjects(worldClassDeclaration.isUpdateBeforeAllObjects());
			xmlModel.addWorldClass(xmlWorldClass);
		}
		// Agent classes get the object class part plus their reasoning activity graphs.
		for (Iterator it = _xmlModelWriter.getSeSAmModelDeclaration().getAgentClassDeclarationListAndFactory().getDeclarationList().iterator(); it.hasNext();) {
			IAgentClassDeclaration agentClassDeclaration = (IAgentClassDeclaration) it.next();
			XMLAgentClass xmlAgentClass = (XMLAgentClass) _xmlModelWriter.getXMLObject(agentClassDeclaration, XMLAgentClass.class);
			fillXMLAgentClass(xmlAgentClass, agentClassDeclaration);
			xmlModel.addAgentClass(xmlAgentClass);
		}
		// Ressource classes get only the object class part: name, documentation, body and
		// features, with no reasoning.
		for (Iterator it = _xmlModelWriter.getSeSAmModelDeclaration().getRessourceClassDeclarationListAndFactory().getDeclarationList().iterator(); it.hasNext();) {
			IRessourceClassDeclaration ressourceClassDeclaration = (IRessourceClassDeclaration) it.next();
			XMLRessourceClass xmlRessourceClass = (XMLRessourceClass) _xmlModelWriter.getXMLObject(ressourceClassDeclaration, XMLRessourceClass.class);
			fillXMLObjectClass(xmlRessourceClass, ressourceClassDeclaration);
			xmlModel.addRessourceClass(xmlRessourceClass);
		}
	}

	/**
	 * @return the castor class of object classes of the kind of the declaration
	 */
	private static Class getXMLObjectClassClass(IObjectClassDeclaration objectClassDeclaration) {
		// World is tested before agent because every world class declaration is also an agent
		// class declaration and would otherwise map to XMLAgentClass. Anything else is taken to be
		// a ressource class.
		if (objectClassDeclaration instanceof IWorldClassDeclaration) {
			return XMLWorldClass.class;
		} else if (objectClassDeclaration instanceof IAgentClassDeclaration) {
			return XMLAgentClass.class;
		}
		return XMLRessourceClass.class;
	}

	private void fillXMLAgentClass(XMLAgentClass xmlAgentClass, IAgentClassDeclaration agentClassDeclaration) throws XMLWriteException {
		fillXMLObjectClass(xmlAgentClass, agentClassDeclaration);
		// Only activity reasoning engines can be written. Any other engine kind aborts the write
		// with an XMLWriteException naming the engine.
		for (Iterator it = agentClassDeclaration.getReasoningEngineDeclarationListAndFactory().getDeclarationList().iterator(); it.hasNext();) {
			Object reasoningEngineDeclaration = it.next();
			if (reasoningEngineDeclaration instanceof IActivityReasoningEngineDeclaration) {
				XMLReasoning xmlReasoning = new XMLReasoning();
				IActivityGraphDeclaration graph = ((IActivityReasoningEngineDeclaration) reasoningEngineDeclaration).getRootActivityGraphDeclaration();
				// The root graph's element is fetched by declaration and then filled. Filling it
				// also fills every nested composed graph through createXMLNodeGroup.
				XMLActivityGraph xmlGraph = (XMLActivityGraph) _xmlModelWriter.getXMLObject(graph, XMLActivityGraph.class);
				fillXMLActivityGraph(xmlGraph, graph);
				xmlReasoning.setActivityGraph(xmlGraph);
				xmlAgentClass.addReasoning(xmlReasoning);
			} else {
				throw new XMLWriteException("Cannot write the reasoning engine " + reasoningEngineDeclaration);
			}
		}
	}

	private void fillXMLObjectClass(XMLAbstractObjectClass xmlObjectClass, IObjectClassDeclaration objectClassDeclaration) throws XMLWriteException {
		// The documentation is null for declarations that are not documentable.
		_xmlModelWriter.setNameAndDocumentation(xmlObjectClass, objectClassDeclaration.getName(), getDocumentation(objectClassDeclaration));
		XMLBodyClass xmlBodyClass = new XMLBodyClass();
		// Body variables are written in the order of the body class declaration's list, each
		// through createXMLBodyVariableClass.
		for (Iterator it = objectClassDeclaration.getBodyClassDeclaration().getBodyVariableClassDeclarationListAndFactory().getBodyVariableClassDeclarationList().iterator(); it.hasNext();) {
			xmlBodyClass.addBodyVariableClass(createXMLBodyVariableClass((IBodyVariableClassDeclaration) it.next()));
		}
		xmlObjectClass.setBodyClass(xmlBodyClass);
		XMLFeatureClassList xmlFeatures = new XMLFeatureClassList();
		// Each feature is routed by addXMLFeature, which also records plug-in features for the
		// later instance pass.
		for (Iterator it = objectClassDeclaration.getObjectFeatureClassDeclarationList().iterator(); it.hasNext();) {
			addXMLFeature(xmlFeatures, (IObjectFeatureClassDeclaration) it.next());
		}
		xmlObjectClass.setFeatures(xmlFeatures);
	}

	private static String getDocumentation(Object declaration) {
		if (declaration instanceof de.daltalia.ki.util.name.IDocumentable) {
			return ((de.daltalia.ki.util.name.IDocumentable) declaration).getDocumentation();
		}
		return null;
	}

	private XMLBodyVariableClass createXMLBodyVariableClass(IBodyVariableClassDeclaration bodyVariableClassDeclaration) throws XMLWriteException {
		XMLBodyVariableClass xmlBodyVariableClass = (XMLBodyVariableClass) _xmlModelWriter.getXMLObject(bodyVariableClassDeclaration, XMLBodyVariableClass.class);
		xmlBodyVariableClass.setName(bodyVariableClassDeclaration.getName());
		IVariableClassDeclaration variableClassDeclaration = bodyVariableClassDeclaration.getVariableClassDeclaration();
		if (bodyVariableClassDeclaration instanceof IBodyFeatureVariableClassDeclaration) {
			// the variable class belongs to a feature and is written there
			IBodyFeatureVariableClassDeclaration bodyFeatureVariableClassDeclaration = (IBodyFeatureVariableClassDeclaration) bodyVariableClassDeclaration;
			// Only a reference to the feature's variable class element is stored, together with
			// this class's own-default flag and default value, so the variable class is not
			// written a second time here.
			xmlBodyVariableClass.setVariableClassID(_xmlModelWriter.getXMLObject(variableClassDeclaration, XMLVariableClass.class));
			xmlBodyVariableClass.setUsesOwnDefaulValue(bodyFeatureVariableClassDeclaration.getUsesOwnDefaulValueFunctionCallDeclaration());
			xmlBodyVariableClass.setDefaultValue(_xmlModelWriter.createXMLFunctionCall(bodyFeatureVariableClassDeclaration.getDefaultValueFunctionCallDeclaration()));
		} else {
			// An ordinary body variable carries its whole variable class inline.
			xmlBodyVariableClass.setVariableClass(_xmlModelWriter.createXMLVariableClass(variableClassDeclaration));
		}
		return xmlBodyVariableClass;
	}

	private void addXMLFeature(XMLFeatureClassList xmlFeatures, IObjectFeatureClassDeclaration objectFeatureClassDeclaration) throws XMLWriteException {
		IFeatureClassDeclaration featureClassDeclaration = objectFeatureClassDeclaration.getFeatureClassDeclaration();
		// Routing order: user feature classes first, then the spatial info singleton, then the
		// registered feature writers, and finally built-in features, which are stored by class
		// name.
		if (featureClassDeclaration instanceof IUserFeatureClassDeclaration) {
			XMLUserFeatureClassID xmlUserFeatureClassID = new XMLUserFeatureClassID();
			// The object class stores only a reference to the XMLUserFeatureClass element of the
			// user feature class declaration.
			xmlUserFeatureClassID.setId(_xmlModelWriter.getXMLObject(featureClassDeclaration, XMLUserFeatureClass.class));
			xmlFeatures.addUser(xmlUserFeatureClassID);
			return;
		}
		// Compared by identity with the shared instance. The cast requires the object feature
		// declaration of spatial info to carry the spatial info.
		if (featureClassDeclaration == SpatialInfoFeatureClassDeclaration.getInstance()) {
			xmlFeatures.setSpatialInfo(createXMLSpatialInfo(((IHasSpatialInfoDeclaration) objectFeatureClassDeclaration).getSpatialInfo()));
			return;
		}
		for (Iterator it = _featureWriters.iterator(); it.hasNext();) {
			IXMLFeatureWriter featureWriter = (IXMLFeatureWriter) it.next();
			if (featureWriter.isResponsibleFor(objectFeatureClassDeclaration)) {
				XMLFeature xmlFeature = featureWriter.createXMLObjectFeatureClassDeclaration(_xmlModelWriter, this, objectFeatureClassDeclaration);
				// A writer may leave the id unset. The model writer then supplies an id for the
				// object feature class declaration, so feature instances can refer to it.
				if (xmlFeature.getId() == null) {
					xmlFeature.setId(_xmlModelWriter.getId(objectFeatureClassDeclaration));
				}
				xmlFeatures.addFeatures(xmlFeature);
				// Both maps are read when instances are written. User, spatial info and built-in
				// features never enter them, so fillXMLObjectInstance skips their instances.
				_featureWriterOf.put(objectFeatureClassDeclaration, featureWriter);
				_xmlFeatures.put(objectFeatureClassDeclaration, xmlFeature);
				return;
			}
		}
		// No writer claimed the feature, so only the fully qualified class name of the feature
		// class declaration is stored.
		xmlFeatures.addBuildin(featureClassDeclaration.getClass().getName());
	}

	/**
	 * @return the feature element written for the object feature class declaration, or null
	 */
	public XMLFeature getXMLFeature(IObjectFeatureClassDeclaration objectFeatureClassDeclaration) {
		// Null for features not handled by a registered writer, and for any feature before
		// addXMLFeature has run for it. Feature writers can call this, since they receive this
		// object.
		return (XMLFeature) _xmlFeatures.get(objectFeatureClassDeclaration);
	}

	/**
	 * A null spatial info gives an empty element, and a null position gives one without
	 * coordinates. The direction is written whenever spatial info exists, and the image path is
	 * stored relative to the model file via the model writer.
	 */
	public XMLSpatialInfo createXMLSpatialInfo(ISpatialInfo spatialInfo) {
		XMLSpatialInfo xmlSpatialInfo = new XMLSpatialInfo();
		if (spatialInfo != null) {
			if (spatialInfo.getPosition() != null) {
				xmlSpatialInfo.setX(spatialInfo.getPosition().getX());
				xmlSpatialInfo.setY(spatialInfo.getPosition().getY());
			}
			xmlSpatialInfo.setDirection(spatialInfo.getDirection());
			if (spatialInfo.getImagePath() != null) {
				xmlSpatialInfo.setImagePath(_xmlModelWriter.createRelativePath(spatialInfo.getImagePath()));
			}
		}
		return xmlSpatialInfo;
	}

	// ------------------------------------------------------------------ activity graphs

	private void fillXMLActivityGraph(XMLActivityGraph xmlGraph, IActivityGraphDeclaration graph) throws XMLWriteException {
		xmlGraph.setName(graph.getName());
		// Documentation that is null or empty is left out.
		if (graph.getDocumentation() != null && graph.getDocumentation().length() > 0) {
			xmlGraph.setDocumentation(graph.getDocumentation());
		}
		// Entry, exit and emergency leaves are written as plain activity leaves, outside the node
		// groups.
		xmlGraph.setEntryActivity(createXMLLeaf(graph.getEntryActivityGraphLeafDeclaration()));
		xmlGraph.setExitActivity(createXMLLeaf(graph.getExitActivityGraphLeafDeclaration()));
		xmlGraph.setEmergencyActivity(createXMLLeaf(graph.getEmergencyActivityGraphLeafDeclaration()));
		// Nodes are written before edges. Each edge end is looked up with getXMLNode, the same
		// castor class choice that createXMLNodeGroup uses, so both ask the model writer for the
		// same declaration and class.
		for (Iterator it = graph.getActivityGraphNodeDeclarationList().iterator(); it.hasNext();) {
			xmlGraph.addXMLActivityGraphNodeGroup(createXMLNodeGroup((IActivityGraphNodeDeclaration) it.next()));
		}
		for (Iterator it = graph.getEdges(); it.hasNext();) {
			IActivityGraphEdgeDeclaration edge = (IActivityGraphEdgeDeclaration) it.next();
			Object from = getXMLNode(edge.getFromActivityGraphNodeDeclaration());
			Object to = getXMLNode(edge.getToActivityGraphNodeDeclaration());
			// Edge kinds are tested in this order, so an edge matching several interfaces is
			// written as the first that fits. Unknown edge kinds abort the write.
			if (edge instanceof IOtherwiseActivityGraphEdgeDeclaration) {
				XMLOtherwiseActivityGraphEdge xmlEdge = new XMLOtherwiseActivityGraphEdge();
				xmlEdge.setFromDecisionActivityID(from);
				xmlEdge.setToActivityID(to);
				addControlPoints(xmlEdge, edge);
				xmlGraph.addOtherwiseChainRule(xmlEdge);
			} else if (edge instanceof IGraphDocumentEdgeDeclaration) {
				XMLDocumentActivityGraphEdge xmlEdge = new XMLDocumentActivityGraphEdge();
				xmlEdge.setFromActivityID(from);
				xmlEdge.setToActivityID(to);
				xmlEdge.setName(edge.getName());
				addControlPoints(xmlEdge, edge);
				xmlGraph.addDocumentEdge(xmlEdge);
			} else if (edge instanceof IActivityGraphRuleDeclaration) {
				IActivityGraphRuleDeclaration rule = (IActivityGraphRuleDeclaration) edge;
				// Compared by identity. A rule leaving the emergency leaf becomes an emergency
				// rule that stores only its target. Every other rule becomes a chain rule that
				// also stores its source.
				if (edge.getFromActivityGraphNodeDeclaration() == graph.getEmergencyActivityGraphLeafDeclaration()) {
					XMLEmergencyActivityGraphRule xmlRule = new XMLEmergencyActivityGraphRule();
					fillXMLRule(xmlRule, rule, to);
					xmlGraph.addEmergencyRule(xmlRule);
				} else {
					XMLChainRule xmlRule = new XMLChainRule();
					xmlRule.setFromActivityID(from);
					fillXMLRule(xmlRule, rule, to);
					xmlGraph.addChainRule(xmlRule);
				}
			} else {
				throw new XMLWriteException("Cannot write the edge " + edge);
			}
		}
	}

	private void fillXMLRule(XMLAbstractRule xmlRule, IActivityGraphRuleDeclaration rule, Object to) throws XMLWriteException {
		// The target is passed in because the caller has already looked up the element of the
		// rule's target node.
		xmlRule.setToActivityID(to);
		xmlRule.setName(rule.getName());
		addControlPoints(xmlRule, rule);
		if (rule.getDocumentation() != null && rule.getDocumentation().length() > 0) {
			// Rule documentation goes through the model writer's escaping before it is stored.
			// Null or empty documentation is left out.
			xmlRule.setDocumentation(XMLModelWriter.escapeDocumentationString(rule.getDocumentation()));
		}
		// Rules written here are never stochastic.
		xmlRule.setIsStochastic(false);
		IFunctionCallDeclaration condition = rule.getConditionFunctionCallDeclaration();
		// A condition without an intern declaration is treated as absent, so the rule gets no
		// precondition.
		if (condition != null && condition.getFunctionCallInternDeclaration() != null) {
			xmlRule.setPrecondition(_xmlModelWriter.createXMLFunctionCall(condition));
		}
	}

	/**
	 * @return the element of the node, created empty if the node is not written yet
	 */
	private Object getXMLNode(IActivityGraphNodeDeclaration node) throws XMLWriteException {
		// Composed nodes are tested first and map to XMLActivityGraph. A node matching none of the
		// kinds falls back to XMLActivityGraphLeaf, the same class createXMLLeaf uses for entry,
		// exit and emergency leaves.
		if (node instanceof IActivityGraphComposedNodeDeclaration) {
			return _xmlModelWriter.getXMLObject(node, XMLActivityGraph.class);
		} else if (node instanceof IActionActivityGraphLeafDeclaration) {
			return _xmlModelWriter.getXMLObject(node, XMLActionActivityGraphLeaf.class);
		} else if (node instanceof IDecisionGraphLeafDeclaration) {
			return _xmlModelWriter.getXMLObject(node, XMLDecisionGraphLeaf.class);
		} else if (node instanceof GraphDocumentationLeafDeclaration) {
			return _xmlModelWriter.getXMLObject(node, XMLDocumentationGraphLeaf.class);
		}
		return _xmlModelWriter.getXMLObject(node, XMLActivityGraphLeaf.class);
	}

	private XMLActivityGraphLeaf createXMLLeaf(IActivityGraphNodeDeclaration leaf) throws XMLWriteException {
		// Name, documentation and figure are set on the element fetched for the leaf, which is
		// then returned for the graph to hold.
		XMLActivityGraphLeaf xmlLeaf = (XMLActivityGraphLeaf) _xmlModelWriter.getXMLObject(leaf, XMLActivityGraphLeaf.class);
		setNodeName(xmlLeaf, leaf);
		setNodeFigure(xmlLeaf, leaf);
		return xmlLeaf;
	}

	/**
	 * Writes the bounds and the background colour of the node's figure, if the writer has the
	 * figures and the node has one.
	 */
	private void setNodeFigure(XMLAbstractActivityGraphNode xmlNode, IActivityGraphNodeDeclaration node) {
		// Without a fig mapper, or for a node with no figure, no position, size or colour is set.
		IFigMapper figMapper = _xmlModelWriter.getFigMapper();
		IFigObject figObject = figMapper == null ? null : figMapper.getFigFor(node);
		if (figObject instanceof IFigNode) {
			Rectangle bounds = figObject.getBounds();
			xmlNode.setX(bounds.x);
			xmlNode.setY(bounds.y);
			xmlNode.setWidth(bounds.width);
			xmlNode.setHeight(bounds.height);
		}
		// Colour is handled apart from bounds. It needs an AbstractFigNode with a non-null
		// background, and only red, green and blue are stored, so alpha is not kept.
		if (figObject instanceof AbstractFigNode && ((AbstractFigNode) figObject).getBackgroundColor() != null) {
			Color color = ((AbstractFigNode) figObject).getBackgroundColor();
			XMLColor xmlColor = new XMLColor();
			xmlColor.setRed(color.getRed());
			xmlColor.setGreen(color.getGreen());
			xmlColor.setBlue(color.getBlue());
			xmlNode.setBackgroundColor(xmlColor);
		}
	}

	/**
	 * Writes the inner control points of the edge's figure (not its two ends), if the writer has
	 * the figures and the edge has one.
	 */
	private void addControlPoints(XMLAbstractActivityGraphEdge xmlEdge, IActivityGraphEdgeDeclaration edge) {
		IFigMapper figMapper = _xmlModelWriter.getFigMapper();
		IFigObject figObject = figMapper == null ? null : figMapper.getFigFor(edge);
		if (figObject instanceof IFigEdge) {
			IFigEdge figEdge = (IFigEdge) figObject;
			// For example, with 4 control points indices 1 and 2 are written, and with 2 or fewer
			// none are.
			for (int i = 1; i < figEdge.getCtrlPointSize() - 1; i++) {
				Point point = figEdge.getCtrlPointAt(i);
				XMLPosInteger xmlPoint = new XMLPosInteger();
				xmlPoint.setX(point.x);
				xmlPoint.setY(point.y);
				xmlEdge.addControlPoint(xmlPoint);
			}
		}
	}

	private void setNodeName(XMLAbstractActivityGraphNode xmlNode, IActivityGraphNodeDeclaration node) {
		// Leaves, node groups and composed graphs all set name and documentation through the model
		// writer in the same way.
		_xmlModelWriter.setNameAndDocumentation(xmlNode, node.getName(), node.getDocumentation());
	}

	private XMLActivityGraphNodeGroup createXMLNodeGroup(IActivityGraphNodeDeclaration node) throws XMLWriteException {
		XMLActivityGraphNodeGroup xmlGroup = new XMLActivityGraphNodeGroup();
		// The element comes from getXMLNode, so its castor class matches the node's kind and the
		// casts below hold.
		Object xmlNode = getXMLNode(node);
		setNodeName((XMLAbstractActivityGraphNode) xmlNode, node);
		setNodeFigure((XMLAbstractActivityGraphNode) xmlNode, node);
		if (node instanceof IActivityGraphComposedNodeDeclaration) {
			IActivityGraphComposedNodeDeclaration composedNode = (IActivityGraphComposedNodeDeclaration) node;
			XMLActivityGraph xmlGraph = (XMLActivityGraph) xmlNode;
			// Filling the inner graph sets the element's name from the inner graph. setNodeName
			// runs afterwards, so the composed node's own name and documentation are the ones
			// kept.
			fillXMLActivityGraph(xmlGraph, composedNode.getInnerActivityGraphDeclaration());
			setNodeName(xmlGraph, node);
			xmlGraph.setType(createXMLType(composedNode.getType()));
			xmlGroup.setComposedActivity(xmlGraph);
		} else if (node instanceof IActionActivityGraphLeafDeclaration) {
			IActionActivityGraphLeafDeclaration actionLeaf = (IActionActivityGraphLeafDeclaration) node;
			XMLActionActivityGraphLeaf xmlLeaf = (XMLActionActivityGraphLeaf) xmlNode;
			// Entry, main and exit action calls go into three separate lists, each kept in
			// declaration order.
			xmlLeaf.setType(createXMLType(actionLeaf.getType()));
			xmlLeaf.setInstantly(actionLeaf.isInstantly());
			for (Iterator it = actionLeaf.getEntryFunctionActionCallDeclarationListAndFactory().getFunctionActionCallDeclarationList().iterator(); it.hasNext();) {
				xmlLeaf.addEntryActionRule(createXMLActionCall((IFunctionCallDeclaration) it.next()));
			}
			for (Iterator it = actionLeaf.getFunctionActionCallDeclarationListAndFactory().getFunctionActionCallDeclarationList().iterator(); it.hasNext();) {
				xmlLeaf.addActionRule(createXMLActionCall((IFunctionCallDeclaration) it.next()));
			}
			for (Iterator it = actionLeaf.getExitFunctionActionCallDeclarationListAndFactory().getFunctionActionCallDeclarationList().iterator(); it.hasNext();) {
				xmlLeaf.addExitActionRule(createXMLActionCall((IFunctionCallDeclaration) it.next()));
			}
			xmlGroup.setActionActivity(xmlLeaf);
		} else if (node instanceof IDecisionGraphLeafDeclaration) {
			// Decision and documentation nodes need nothing beyond the name and figure already set
			// above.
			xmlGroup.setDecisionActivity((XMLDecisionGraphLeaf) xmlNode);
		} else if (node instanceof GraphDocumentationLeafDeclaration) {
			xmlGroup.setDocumentationNode((XMLDocumentationGraphLeaf) xmlNode);
		} else {
			// Nodes of any other kind abort the write.
			throw new XMLWriteException("Cannot write the activity " + node);
		}
		return xmlGroup;
	}

	/**
	 * @return the name of the type, or null for the default type ACTIVITY_LIKE
	 */
	private static String createXMLType(IActivityGraphNodeDeclarationTypeable.Type type) {
		// Compared by identity with the ACTIVITY_LIKE constant.
		if (type == null || type == IActivityGraphNodeDeclarationTypeable.ACTIVITY_LIKE) {
			return null;
		}
		return type.getName();
	}

	private XMLActionCall createXMLActionCall(IFunctionCallDeclaration functionCallDeclaration) throws XMLWriteException {
		XMLActionCall xmlActionCall = new XMLActionCall();
		// A call without an intern declaration still yields an empty action call element, so the
		// number of elements matches the number of declarations.
		if (functionCallDeclaration.getFunctionCallInternDeclaration() != null) {
			xmlActionCall.setAction(_xmlModelWriter.createXMLFunctionCall(functionCallDeclaration));
		}
		return xmlActionCall;
	}

	// ------------------------------------------------------------------ instances

	void fillXMLSituation(XMLSituation xmlSituation, IWorldInstanceDeclaration worldInstanceDeclaration) throws XMLWriteException {
		// The world instance is filled like any object instance. It gets map settings only if it
		// has the built-in spatial map feature instance.
		XMLWorldInstance xmlWorldInstance = (XMLWorldInstance) _xmlModelWriter.getXMLObject(worldInstanceDeclaration, XMLWorldInstance.class);
		fillXMLObjectInstance(xmlWorldInstance, worldInstanceDeclaration);
		if (SpatialMapFeatureClassDeclaration.hasSpatialMapBuildinFeatureInstanceDeclaration(worldInstanceDeclaration)) {
			ISpatialMapModel spatialMapModel = SpatialMapFeatureClassDeclaration.getSpatialMapBuildinObjectFeatureInstanceDeclaration(worldInstanceDeclaration).getSpatialMapModel();
			XMLMapSettings xmlMapSettings = new XMLMapSettings();
			xmlMapSettings.setTorus(spatialMapModel.isTorus());
			XMLDimension mapSize = new XMLDimension();
			mapSize.setWidth(spatialMapModel.getWidth());
			mapSize.setHeight(spatialMapModel.getHeight());
			xmlMapSettings.setMapSize(mapSize);
			// Patch size is written only when the grid is positive in both directions, which keeps
			// the divisions below from dividing by zero. Integer division truncates: a width of
			// 100 over 3 columns gives a patch width of 33.
			if (spatialMapModel.getGridCols() > 0 && spatialMapModel.getGridRows() > 0) {
				XMLDimension patchSize = new XMLDimension();
				patchSize.setWidth(spatialMapModel.getWidth() / spatialMapModel.getGridCols());
				patchSize.setHeight(spatialMapModel.getHeight() / spatialMapModel.getGridRows());
				xmlMapSettings.setPatchSize(patchSize);
			}
			xmlMapSettings.setDiscrete(spatialMapModel.isDiscrete());
			xmlMapSettings.setDrawGrid(spatialMapModel.isDrawGrid());
			xmlMapSettings.setRotateImages(spatialMapModel.isRotateImages());
			if (spatialMapModel.getBackgroundImageFile() != null) {
				XMLImageFile xmlImageFile = new XMLImageFile();
				// The background image path is stored relative to the model file via the model
				// writer.
				xmlImageFile.setValue(_xmlModelWriter.createRelativePath(spatialMapModel.getBackgroundImageFile()));
				xmlMapSettings.setBackgroundImage(xmlImageFile);
			}
			xmlWorldInstance.setMapSettings(xmlMapSettings);
		}
		xmlSituation.setWorldInstance(xmlWorldInstance);
		// Object instances follow the world instance, in the order of the world instance's list.
		for (Iterator it = worldInstanceDeclaration.getObjectInstanceDeclarationList().iterator(); it.hasNext();) {
			IObjectInstanceDeclaration objectInstanceDeclaration = (IObjectInstanceDeclaration) it.next();
			XMLObjectInstance xmlObjectInstance = (XMLObjectInstance) _xmlModelWriter.getXMLObject(objectInstanceDeclaration, XMLObjectInstance.class);
			fillXMLObjectInstance(xmlObjectInstance, objectInstanceDeclaration);
			xmlSituation.addObjectInstance(xmlObjectInstance);
		}
	}

	private void fillXMLObjectInstance(XMLObjectInstance xmlObjectInstance, IObjectInstanceDeclaration objectInstanceDeclaration) throws XMLWriteException {
		xmlObjectInstance.setName(objectInstanceDeclaration.getName());
		IObjectClassDeclaration objectClassDeclaration = objectInstanceDeclaration.getObjectClassDeclaration();
		// The castor class is chosen per kind as in addXMLObjectClasses, so both ask the model
		// writer for the same declaration and class.
		xmlObjectInstance.setObjectClassID(_xmlModelWriter.getXMLObject(objectClassDeclaration, getXMLObjectClassClass(objectClassDeclaration)));
		// Spatial info is optional. Without it the instance gets no spatial element.
		ISpatialInfo spatialInfo = SpatialInfoObjectFeatureHelper.getSpatialInfo(objectInstanceDeclaration);
		if (spatialInfo != null) {
			xmlObjectInstance.setSpatialInfo(createXMLSpatialInfo(spatialInfo));
		}
		for (Iterator it = objectInstanceDeclaration.getObjectFeatureInstanceDeclarationList().iterator(); it.hasNext();) {
			IObjectFeatureInstanceDeclaration featureInstance = (IObjectFeatureInstanceDeclaration) it.next();
			IObjectFeatureClassDeclaration objectFeatureClassDeclaration = featureInstance.getObjectFeatureClassDeclaration();
			// Only features recorded by addXMLFeature have a writer here, so addXMLObjectClasses
			// must run first. Features without a writer are skipped.
			IXMLFeatureWriter featureWriter = (IXMLFeatureWriter) _featureWriterOf.get(objectFeatureClassDeclaration);
			if (featureWriter != null) {
				XMLFeatureInstance xmlFeatureInstance = featureWriter.createXMLObjectFeatureInstanceDeclaration(_xmlModelWriter, this, featureInstance);
				// A writer returning null adds nothing. If the writer set no feature class
				// reference, the element recorded for the class feature is used.
				if (xmlFeatureInstance != null) {
					if (xmlFeatureInstance.getFeatureObjectClassID() == null) {
						xmlFeatureInstance.setFeatureObjectClassID(getXMLFeature(objectFeatureClassDeclaration));
					}
					xmlObjectInstance.addFeatureInstance(xmlFeatureInstance);
				}
			}
		}
		// Each body variable instance stores only its own-default flag and its default value, in
		// the order of the body instance's list.
		for (Iterator it = objectInstanceDeclaration.getBodyInstanceDeclaration().getBodyVariableInstanceDeclarationList().iterator(); it.hasNext();) {
			IBodyVariableInstanceDeclaration bodyVariableInstanceDeclaration = (IBodyVariableInstanceDeclaration) it.next();
			XMLBodyVariableInstance xmlBodyVariableInstance = new XMLBodyVariableInstance();
			xmlBodyVariableInstance.setUsesOwnDefaulValue(bodyVariableInstanceDeclaration.getUsesOwnDefaulValueFunctionCallDeclaration());
			xmlBodyVariableInstance.setDefaultValue(_xmlModelWriter.createXMLFunctionCall(bodyVariableInstanceDeclaration.getDefaultValueFunctionCallDeclaration()));
			xmlObjectInstance.addBodyVariableInstance(xmlBodyVariableInstance);
		}
	}
}
