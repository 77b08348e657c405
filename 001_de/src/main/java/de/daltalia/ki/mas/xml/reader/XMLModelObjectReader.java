/*
 * Turns the XML model objects for agent, resource and world classes and for object and world
 * instances into the model's declaration objects, keeping the map from each XML object to its
 * declaration in the shared XMLModelReader. Class declarations are built in two steps: a getReal
 * method registers an empty declaration for an XML object if none exists yet, and the matching
 * fillReal method later reads names, body variables, features and reasoning engines into it.
 * Feature classes and feature instances are read through the static list of registered
 * IXMLFeatureReader objects. Feature classes must be read before the instances that refer to them,
 * since the class found for each XMLFeature is kept in this reader's map and instances look their
 * class up there.
 */
package de.daltalia.ki.mas.xml.reader;

import de.daltalia.ki.mas.basics.action.FunctionActionCallDeclarationFactory;
import de.daltalia.ki.mas.basics.action.FunctionActionCallDeclarationList;
import de.daltalia.ki.mas.basics.feature.IObjectFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.IObjectFeatureInstanceDeclaration;
import de.daltalia.ki.mas.basics.feature.spatial.IHasSpatialInfoDeclaration;
import de.daltalia.ki.mas.basics.feature.spatial.ISpatialInfo;
import de.daltalia.ki.mas.basics.feature.spatial.ISpatialMapModel;
import de.daltalia.ki.mas.basics.feature.spatial.SpatialInfoFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.spatial.SpatialInfoObjectFeatureHelper;
import de.daltalia.ki.mas.basics.feature.spatial.SpatialMapFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.spatial.SpatialMapObjectFeatureInstDeclaration;
import de.daltalia.ki.mas.basics.featureList.ObjectFeatureInstanceDeclarationList;
import de.daltalia.ki.mas.basics.functionCall.IFunctionCallDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.list.IFunctionDeclarationListAble;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.ActionActivityGraphLeafDeclarationFactory;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.ActivityGraphDeclarationFactory;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActionActivityGraphLeafDeclaration;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActivityGraphDeclaration;
import de.daltalia.ki.mas.behaviour.reasoning.ActivityReasoningEngineDeclarationFactory;
import de.daltalia.ki.mas.behaviour.reasoning.IReasoningEngineDeclaration;
import de.daltalia.ki.mas.entity.body.IBodyInstanceDeclaration;
import de.daltalia.ki.mas.entity.bodyclass.IBodyClassDeclaration;
import de.daltalia.ki.mas.entity.object.IObjectInstanceDeclaration;
import de.daltalia.ki.mas.entity.object.world.IWorldInstanceDeclaration;
import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclaration;
import de.daltalia.ki.mas.entity.objectclass.IRessourceClassDeclaration;
import de.daltalia.ki.mas.entity.objectclass.agentclass.IActivityAgentClassDeclaration;
import de.daltalia.ki.mas.entity.objectclass.agentclass.IAgentClassDeclaration;
import de.daltalia.ki.mas.entity.objectclass.worldclass.ActivityWorldClassDeclarationFactory;
import de.daltalia.ki.mas.entity.objectclass.worldclass.IWorldClassDeclaration;
import de.daltalia.ki.mas.entity.variable.IBodyVariableInstanceDeclaration;
import de.daltalia.ki.mas.entity.variableclass.BodyVariableClassDeclarationList;
import de.daltalia.ki.mas.entity.variableclass.IBodyFeatureVariableClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.IBodyVariableClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.IVariableClassDeclaration;
import de.daltalia.ki.mas.model.ISeSAmModelDeclaration;
import de.daltalia.ki.mas.util.declaration.IDeclaration;
import de.daltalia.ki.mas.util.declaration.IDeclarationList;
import de.daltalia.ki.mas.util.declaration.NeverRemoveVetoListener;
import de.daltalia.ki.mas.xml.castor.XMLRootObject;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractObjectClass;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLAgentClass;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyClass;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyVariableClass;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyVariableInstance;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLEvolutionFeature;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLFeature;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLFeatureClassList;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLFeatureInstance;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLMapSettings;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectInstance;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLReasoning;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLRessourceClass;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLUserFeatureClass;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLVariableClass;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLWorldClass;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLWorldInstance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import junit.framework.Assert;

public final class XMLModelObjectReader {

	/**
	 * Shared by every reader object in the process; registration order decides the order of
	 * reader-built features in a class's feature list and which reader handles a feature instance.
	 */
	private static final List _xmlFeatureReaders = new LinkedList();

	/**
	 * Appends to the shared list; no check for duplicates, so a reader added twice is asked twice
	 * and contributes its features twice.
	 */
	public static void addFeatureReader (IXMLFeatureReader featureReader) {
		_xmlFeatureReaders.add(featureReader);
	}

	/**
	 * Maps each XMLFeature read by addFeature to the feature class declaration built for it, so
	 * createRealObjectFeatureInstanceDeclaration can find the parent class of a feature instance;
	 * a later read of the same XMLFeature overwrites the earlier entry.
	 */
	private final Map _objectFeatureClassMap = new HashMap();
	
	/**
	 * Owns the XML-to-declaration map, the function declaration lists and the function-call
	 * helpers that this class delegates to.
	 */
	private final transient XMLModelReader _xmlModelReader;

	public XMLModelObjectReader (XMLModelReader xmlModelReader) {
		_xmlModelReader = xmlModelReader;
	}

	/**
	 * True once setDeclaration has stored a declaration for this XML object in the model reader.
	 */
	public boolean containsXMLObject (XMLRootObject object) {
		return _xmlModelReader.containsXMLObject(object);
	}

	/**
	 * Builds an empty activity agent class from the model's agent class factory; the XML object is
	 * not read here, fillRealAgentClassDeclaration does that later.
	 */
	private IAgentClassDeclaration createRealAgentClassDeclaration (XMLAgentClass xmlAgent) throws XMLReadException {
		IActivityAgentClassDeclaration realAgent =
			(IActivityAgentClassDeclaration) getSeSAmModelDeclaration().getAgentClassDeclarationListAndFactory().getAgentClassDeclarationFactory().createAgentClassDeclaration();
		return realAgent;
	}

	/**
	 * A variable class given by ID reference is resolved and its body variable is cast to a
	 * feature variable and gets its own default value; otherwise the inline variable class is used
	 * and the plain body variable needs no further setup, since
	 * setRealBodyVariableClassDeclaration does nothing.
	 */
	private IBodyVariableClassDeclaration createRealBodyVariableClassDeclaration (IObjectClassDeclaration objectClassDeclaration, XMLBodyVariableClass xmlBodyVariableClass) throws XMLReadException {
		if (xmlBodyVariableClass.getVariableClassID() != null) {
			IVariableClassDeclaration realVariableClassDeclaration = getRealVariableClassDeclaration(objectClassDeclaration, (XMLVariableClass) xmlBodyVariableClass.getVariableClassID());
			IBodyFeatureVariableClassDeclaration realBodyFeatureVariableClassDeclaration = (IBodyFeatureVariableClassDeclaration) realVariableClassDeclaration.createBodyVariableClassDeclaration();
			setRealBodyFeatureVariableClassDeclaration(realBodyFeatureVariableClassDeclaration, objectClassDeclaration, xmlBodyVariableClass);
			return realBodyFeatureVariableClassDeclaration;
		} else {
			IVariableClassDeclaration realVariableClassDeclaration = getRealVariableClassDeclaration(objectClassDeclaration, xmlBodyVariableClass.getVariableClass());
			IBodyVariableClassDeclaration realBodyVariable = realVariableClassDeclaration.createBodyVariableClassDeclaration();
			setRealBodyVariableClassDeclaration(realBodyVariable, objectClassDeclaration, xmlBodyVariableClass);
			return realBodyVariable;
		}
	}

	/**
	 * The object class must already be registered for the XML class ID, because it is only looked
	 * up here, not created.
	 */
	private IObjectInstanceDeclaration createRealObjectInstanceDeclaration (XMLObjectInstance xmlObjectInstance) throws XMLReadException {
		IObjectClassDeclaration objectClassDeclaration = (IObjectClassDeclaration) getDeclaration((XMLRootObject) xmlObjectInstance.getObjectClassID());
		IObjectInstanceDeclaration objectInstanceDeclaration = objectClassDeclaration.createObjectInstanceDeclaration();
		setRealObjectInstanceDeclaration(objectInstanceDeclaration, xmlObjectInstance);
		return objectInstanceDeclaration;
	}

	/**
	 * A new reasoning activity reader is made for each XMLReasoning, bound to the owning object
	 * class so function lookups use that class's declarations.
	 */
	private IReasoningEngineDeclaration createRealReasoningDeclaration (IObjectClassDeclaration objectClassDeclaration, XMLReasoning xmlReasoning) throws XMLReadException {
		return new XMLModelReasoningActivityReader(objectClassDeclaration, _xmlModelReader).createRealActivityReasoningDeclaration(xmlReasoning);
	}

	/**
	 * Returns an empty resource class from the model's factory; its contents come from
	 * fillRealRessourceClassDeclaration.
	 */
	private IRessourceClassDeclaration createRealRessourceClassDeclaration (XMLRessourceClass xmlRessource) throws XMLReadException {
		IRessourceClassDeclaration realRessource =
			getSeSAmModelDeclaration().getRessourceClassDeclarationListAndFactory().getRessourceClassDeclarationFactory().createRessourceClassDeclaration();
		return realRessource;
	}

	/**
	 * World classes come from a static factory, not from the model's lists; the XML object is read
	 * later by fillRealWorldClassDeclaration.
	 */
	private IWorldClassDeclaration createRealWorldClassDeclaration (XMLWorldClass xmlWorld) throws XMLReadException {
		IWorldClassDeclaration realWorldClass = ActivityWorldClassDeclarationFactory.createActivityWorldClassDeclaration();
		return realWorldClass;
	}

	/**
	 * As for object instances, the world class must already be registered for the XML class ID;
	 * its world instance factory supplies the declaration before the XML data is copied in.
	 */
	private IWorldInstanceDeclaration createRealWorldInstanceDeclaration (XMLWorldInstance xmlWorldInstance) throws XMLReadException {
		IWorldClassDeclaration worldClassDeclaration = (IWorldClassDeclaration) getDeclaration((XMLRootObject) xmlWorldInstance.getObjectClassID());
		IWorldInstanceDeclaration worldInstanceDeclaration = worldClassDeclaration.createWorldInstanceDeclaration();
		setRealWorldInstanceDeclaration(worldInstanceDeclaration, xmlWorldInstance);
		return worldInstanceDeclaration;
	}

	public IDeclaration getDeclaration (XMLRootObject object) {
		return _xmlModelReader.getDeclaration(object);
	}

	/**
	 * Get-or-create: the first call registers an empty agent class for this XML object, each later
	 * call returns the same one; the null check runs only when assertions are switched on.
	 */
	IAgentClassDeclaration getRealAgentClassDeclaration (XMLAgentClass xmlObject) throws XMLReadException {
		if (!containsXMLObject(xmlObject)) {
			setDeclaration(xmlObject, createRealAgentClassDeclaration(xmlObject));
		}
		IAgentClassDeclaration objectClassDeclaration = (IAgentClassDeclaration) getDeclaration(xmlObject);
		if (Assert.ASSERTION_ON) {
			Assert.assertNotNull(objectClassDeclaration);
		}
		return objectClassDeclaration;
	}

	/**
	 * Requires getRealAgentClassDeclaration to have run for the same XML object; otherwise the
	 * lookup fails with the given message before anything is filled.
	 */
	void fillRealAgentClassDeclaration (XMLAgentClass xmlObject) throws XMLReadException {
		if (!containsXMLObject(xmlObject)) {
			Assert.fail("AgentClassDeclaration " + xmlObject + " not found!");
		}
		setRealAgentClassDeclaration((IAgentClassDeclaration) getDeclaration(xmlObject), xmlObject);
	}

	/**
	 * Memoized like the class getters, so two XML references to the same body variable object
	 * yield one declaration; the XML object must not be null.
	 */
	public IBodyVariableClassDeclaration getRealBodyVariableClassDeclaration (IObjectClassDeclaration objectClassDeclaration, XMLBodyVariableClass xmlBodyVariableClass) throws XMLReadException {
		Assert.assertNotNull(xmlBodyVariableClass);
		if (!containsXMLObject(xmlBodyVariableClass)) {
			setDeclaration(xmlBodyVariableClass, createRealBodyVariableClassDeclaration(objectClassDeclaration, xmlBodyVariableClass));
		}
		IBodyVariableClassDeclaration realBodyVariable = (IBodyVariableClassDeclaration) getDeclaration(xmlBodyVariableClass);
		Assert.assertNotNull(realBodyVariable);
		return realBodyVariable;
	}

	/**
	 * Same get-or-create pattern as for agent classes, with the null check again only under
	 * ASSERTION_ON.
	 */
	IRessourceClassDeclaration getRealRessourceClassDeclaration (XMLRessourceClass xmlObject) throws XMLReadException {
		if (!containsXMLObject(xmlObject)) {
			setDeclaration(xmlObject, createRealRessourceClassDeclaration(xmlObject));
		}
		IRessourceClassDeclaration objectClassDeclaration = (IRessourceClassDeclaration) getDeclaration(xmlObject);
		if (Assert.ASSERTION_ON) {
			Assert.assertNotNull(objectClassDeclaration);
		}
		return objectClassDeclaration;
	}

	/**
	 * Needs a prior getRealRessourceClassDeclaration for this XML object; fills name, body and
	 * features only, since resources get no reasoning engines.
	 */
	void fillRealRessourceClassDeclaration (XMLRessourceClass xmlObject) throws XMLReadException {
		if (!containsXMLObject(xmlObject)) {
			Assert.fail("RessourceClassDeclaration " + xmlObject + " not found!");
		}
		IRessourceClassDeclaration objectClassDeclaration = (IRessourceClassDeclaration) getDeclaration(xmlObject);
		setRealRessourceClassDeclaration(objectClassDeclaration, xmlObject);
	}

	/**
	 * The variable class is resolved against the function declaration list that the model reader
	 * keeps for this object class.
	 */
	private IVariableClassDeclaration getRealVariableClassDeclaration (IObjectClassDeclaration objectClassDeclaration, XMLVariableClass xmlVariableClass) throws XMLReadException {
		return _xmlModelReader.getRealVariableClassDeclaration(_xmlModelReader.getFunctionDeclarationListFor(objectClassDeclaration), xmlVariableClass);
	}

	/**
	 * Get-or-create for world classes; unlike the agent and resource getters, the null check here
	 * runs whatever ASSERTION_ON says.
	 */
	IWorldClassDeclaration getRealWorldClassDeclaration (XMLWorldClass xmlObject) throws XMLReadException {
		if (!containsXMLObject(xmlObject)) {
			setDeclaration(xmlObject, createRealWorldClassDeclaration(xmlObject));
		}
		IWorldClassDeclaration objectClassDeclaration = (IWorldClassDeclaration) getDeclaration(xmlObject);
		Assert.assertNotNull(objectClassDeclaration);
		return objectClassDeclaration;
	}

	/**
	 * Needs a prior getRealWorldClassDeclaration for this XML object.
	 */
	void fillRealWorldClassDeclaration (XMLWorldClass xmlObject) throws XMLReadException {
		if (!containsXMLObject(xmlObject)) {
			Assert.fail("XMLWorldClass " + xmlObject + " not found!");
		}
		IWorldClassDeclaration realWorldClass = (IWorldClassDeclaration) getDeclaration(xmlObject);
		// A world class is filled exactly as an agent class is: name, body, features, update
		// behaviour and reasoning engines.
		setRealAgentClassDeclaration(realWorldClass, xmlObject);
		// The update-before-all-objects flag is set only when the XML carries it; otherwise the
		// declaration keeps its own value.
		if (xmlObject.hasUpdateBeforeAllObjects()) {
			realWorldClass.setUpdateBeforeAllObjects(xmlObject.getUpdateBeforeAllObjects());
		}
	}

	private ISeSAmModelDeclaration getSeSAmModelDeclaration () {
		return _xmlModelReader.getSeSAmModelDeclaration();
	}

	/**
	 * Pairs XML body variable instances with the body instance's variable declarations by
	 * position, so the declaration list must hold at least as many entries as the XML array, in
	 * the same order; extra declarations are left untouched.
	 */
	private void initRealBodyInstanceDeclaration (IObjectClassDeclaration objectClassDeclaration, IBodyInstanceDeclaration bodyInstanceDeclaration, XMLBodyVariableInstance[] bodyVariableInstances) throws XMLReadException {
		Iterator it = bodyInstanceDeclaration.getBodyVariableInstanceDeclarationList().iterator();
		for (int i = 0 ; i < bodyVariableInstances.length ; i++)  {
			IBodyVariableInstanceDeclaration bodyVariableInstanceDeclaration =
				(IBodyVariableInstanceDeclaration) it.next();
			XMLBodyVariableInstance bodyVariableInstance = bodyVariableInstances[i];
			// The XML default value is handed to the model reader for the default-value call of
			// the declaration at the same position.
			_xmlModelReader.setRealFunctionCallDelay(bodyVariableInstanceDeclaration.getDefaultValueFunctionCallDeclaration(), objectClassDeclaration, bodyVariableInstance.getDefaultValue());
			bodyVariableInstanceDeclaration.setUsesOwnDefaulValueFunctionCallDeclaration(bodyVariableInstance.getUsesOwnDefaulValue());
		}
	}

	/**
	 * Moves the state of a freshly read body variable into one the body already holds for the same
	 * variable class, then deletes the fresh one without losing the variable class they share.
	 */
	private void replaceBodyVariableClassDeclaration (IBodyVariableClassDeclaration currBodyVariableClassDeclaration, 
			IBodyVariableClassDeclaration entailedBodyVariableClassDeclaration,
			XMLBodyVariableClass xmlBodyVariableClass, IObjectClassDeclaration objectClassDeclaration)
		throws XMLReadException {
		// The fresh declaration's state is copied over first, so the function calls set below on
		// the kept declaration are not overwritten by the copy.
		currBodyVariableClassDeclaration.copyInto(entailedBodyVariableClassDeclaration, new HashMap());
		XMLVariableClass xmlVariableClass;
		// The variable class is the ID reference when present, else the inline one, matching the
		// choice made in createRealBodyVariableClassDeclaration.
		if (xmlBodyVariableClass.getVariableClassID() != null) {
			xmlVariableClass = (XMLVariableClass) xmlBodyVariableClass.getVariableClassID();
		} else {
			xmlVariableClass = xmlBodyVariableClass.getVariableClass();
		}
		Assert.assertNotNull(entailedBodyVariableClassDeclaration.getVariableClassDeclaration());
		Assert.assertNotNull(xmlVariableClass);
		// For feature variables the default value of the body variable and the default and next
		// values of its variable class are read again from the XML into the kept declaration.
		if (entailedBodyVariableClassDeclaration instanceof IBodyFeatureVariableClassDeclaration) {
			Assert.assertTrue(currBodyVariableClassDeclaration instanceof IBodyFeatureVariableClassDeclaration);
			IBodyFeatureVariableClassDeclaration entailedBodyFeatureVariableClassDeclaration = (IBodyFeatureVariableClassDeclaration) entailedBodyVariableClassDeclaration;
			_xmlModelReader.setRealFunctionCallDelay(entailedBodyFeatureVariableClassDeclaration.getDefaultValueFunctionCallDeclaration(), objectClassDeclaration, xmlBodyVariableClass.getDefaultValue());
			_xmlModelReader.setRealFunctionCallDelay(entailedBodyFeatureVariableClassDeclaration.getVariableClassDeclaration().getDefaultValueFunctionCallDeclaration(), objectClassDeclaration, xmlVariableClass.getDefaultValue());
			_xmlModelReader.setRealFunctionCallDelay(entailedBodyFeatureVariableClassDeclaration.getVariableClassDeclaration().getNextValueFunctionCallDeclaration(), objectClassDeclaration, xmlVariableClass.getNextValue());
		}
		// keep the variable class from being removed together with the replaced body variable
		NeverRemoveVetoListener neverRemoveVetoListener = new NeverRemoveVetoListener(this);
		// The listener is added only for the duration of remove and taken off right after, so
		// later removals of the variable class behave as usual.
		currBodyVariableClassDeclaration.getVariableClassDeclaration().addRemoveVetoListener(neverRemoveVetoListener);
		currBodyVariableClassDeclaration.remove();
		currBodyVariableClassDeclaration.getVariableClassDeclaration().removeRemoveVetoListener(neverRemoveVetoListener);		
	}
	
	/**
	 * Looks in the object class's own body for a body variable built on the same variable class;
	 * null when there is none.
	 */
	private IBodyVariableClassDeclaration searchBodyVariableClassDeclaration (IVariableClassDeclaration variableClassDeclaration, IObjectClassDeclaration objectClassDeclaration) {
		return objectClassDeclaration.getBodyClassDeclaration().getBodyVariableClassDeclarationListAndFactory().getBodyVariableClassDeclarationList().getBodyVariableClassDeclaration(variableClassDeclaration);
	}
	
	/**
	 * Stores the mapping in the model reader, where containsXMLObject and getDeclaration read it.
	 */
	public void setDeclaration (XMLRootObject object, IDeclaration declaration) {
		_xmlModelReader.setDeclaration(object, declaration);
	}

	/**
	 * Fills the common object class parts first, then rebuilds the reasoning engine list from
	 * scratch.
	 */
	private void setRealAgentClassDeclaration (IAgentClassDeclaration agentClassDeclaration, XMLAgentClass xmlAgent) throws XMLReadException {
		setRealObjectClassDeclaration(agentClassDeclaration, xmlAgent);

		// init reasoning engine list
		IDeclarationList reasoningEngineDeclarationList = agentClassDeclaration.getReasoningEngineDeclarationListAndFactory().getDeclarationList();
		// The list is cleared before the update behaviour is added to it, so the update engine,
		// when present, comes first, followed by one engine per XMLReasoning in XML order.
		reasoningEngineDeclarationList.clear();
		
		setRealUpdateActionDeclList(agentClassDeclaration, xmlAgent);

		// init reasoning engine list
		for (int i = 0 ; i < xmlAgent.getReasoningCount() ; i++) {
			reasoningEngineDeclarationList.add(createRealReasoningDeclaration(agentClassDeclaration, xmlAgent.getReasoning(i)));
		}
	}

	@SuppressWarnings("unchecked")
	private void setRealUpdateActionDeclList(IAgentClassDeclaration agentClassDeclaration, XMLAgentClass xmlAgent) throws XMLReadException {
		IDeclarationList reasoningEngineDeclarationList = agentClassDeclaration.getReasoningEngineDeclarationListAndFactory().getDeclarationList();
		IActivityGraphDeclaration realActivityGraphDeclaration = ActivityGraphDeclarationFactory.createEmptyActivityGraphDeclaration();
		realActivityGraphDeclaration.setShortDescription("Update Behaviour");
		realActivityGraphDeclaration.setDocumentation("Automatically transformed");
		IActionActivityGraphLeafDeclaration actionActivityGraphLeafDeclaration = ActionActivityGraphLeafDeclarationFactory.createActionActivityGraphLeafDeclaration(realActivityGraphDeclaration);
		actionActivityGraphLeafDeclaration.setShortDescription("Update");
		actionActivityGraphLeafDeclaration.setDocumentation("Automatically transformed");
		realActivityGraphDeclaration.addActivityGraphNodeDeclaration(actionActivityGraphLeafDeclaration);
		FunctionActionCallDeclarationList updateActionCallDeclarationList = actionActivityGraphLeafDeclaration.getFunctionActionCallDeclarationListAndFactory().getFunctionActionCallDeclarationList();
		// Update action calls are resolved against the agent class's function declarations and
		// built with the leaf's own call factory.
		IFunctionDeclarationListAble functionDeclarationList = _xmlModelReader.getFunctionDeclarationListFor(agentClassDeclaration);
		FunctionActionCallDeclarationFactory functionActionCallDeclarationFactory = actionActivityGraphLeafDeclaration.getFunctionActionCallDeclarationListAndFactory().getFunctionActionCallDeclarationFactory();
		for (int i = 0 ; i < xmlAgent.getReasoningCount() ; i++) {
			XMLReasoning currReasoning = xmlAgent.getReasoning(i);
			for (int j = 0 ; j < currReasoning.getUpdateActionCount() ;  j++) {
				IFunctionCallDeclaration updateActionFunction = _xmlModelReader.createRealFunctionCall(currReasoning.getUpdateAction(j), functionDeclarationList, functionActionCallDeclarationFactory);
				updateActionCallDeclarationList.add(updateActionFunction);
			}
		}
		// Connects the graph's entry leaf to the single action leaf, so the graph runs entry then
		// Update.
		realActivityGraphDeclaration.addActivityGraphEdgeDeclaration(realActivityGraphDeclaration.getEntryActivityGraphLeafDeclaration(), actionActivityGraphLeafDeclaration);
		// Only a non-empty leaf becomes a reasoning engine; with no update actions the built graph
		// is dropped.
		if (!updateActionCallDeclarationList.isEmpty()) {
			reasoningEngineDeclarationList.add(ActivityReasoningEngineDeclarationFactory.createActivityReasoningEngineDeclaration(realActivityGraphDeclaration));
		}
	}

	/**
	 * Brings the body's variable list in line with the XML body: each XML variable either is added
	 * as new or merged into the existing variable for the same variable class.
	 */
	private void setRealBodyClassDeclaration (IObjectClassDeclaration objectClassDeclaration, XMLBodyClass xmlBody)
		throws XMLReadException {
		IBodyClassDeclaration realBody = objectClassDeclaration.getBodyClassDeclaration();
		BodyVariableClassDeclarationList bodyVariableClassDeclarationList = realBody.getBodyVariableClassDeclarationListAndFactory().getBodyVariableClassDeclarationList();
		if (xmlBody == null) {
			// Without an XML body the class must have no body variables at all.
			Assert.assertTrue(bodyVariableClassDeclarationList.isEmpty());
		} else {
			XMLBodyVariableClass[] bodyVariables = xmlBody.getBodyVariableClass();
			for (int i = 0 ; i < bodyVariables.length ; i++) {
				XMLBodyVariableClass xmlBodyVariableClass = bodyVariables[i];
				IBodyVariableClassDeclaration currBodyVariableClassDeclaration = getRealBodyVariableClassDeclaration(objectClassDeclaration, xmlBodyVariableClass);
				// Checks whether the body already has a variable for this variable class, such as
				// one that came with the class declaration.
				IBodyVariableClassDeclaration entailedBodyVariableClassDeclaration = searchBodyVariableClassDeclaration(currBodyVariableClassDeclaration.getVariableClassDeclaration(), objectClassDeclaration);
				if (entailedBodyVariableClassDeclaration == null) {
					bodyVariableClassDeclarationList.add(currBodyVariableClassDeclaration);
				} else {
					replaceBodyVariableClassDeclaration(currBodyVariableClassDeclaration, entailedBodyVariableClassDeclaration, xmlBodyVariableClass, objectClassDeclaration);
					// The kept declaration is moved to the XML position i, so the list order
					// follows the XML order.
					bodyVariableClassDeclarationList.changeIndex(entailedBodyVariableClassDeclaration, i);
					// The XML object is pointed at the kept declaration, so later lookups do not
					// return the removed one.
					_xmlModelReader.changeDeclaration(xmlBodyVariableClass, currBodyVariableClassDeclaration, entailedBodyVariableClassDeclaration);
				}
			}
		}
	}

	private void setRealBodyFeatureVariableClassDeclaration (IBodyFeatureVariableClassDeclaration realBodyFeatureVariable, IObjectClassDeclaration objectClassDeclaration, XMLBodyVariableClass xmlBodyVariableClass) throws XMLReadException {
		// The plain body-variable setup runs first, then the feature-specific flag and default
		// value are set.
		setRealBodyVariableClassDeclaration(realBodyFeatureVariable, objectClassDeclaration, xmlBodyVariableClass);
		realBodyFeatureVariable.setUsesOwnDefaulValueFunctionCallDeclaration(xmlBodyVariableClass.getUsesOwnDefaulValue());
		_xmlModelReader.setRealFunctionCallDelay(realBodyFeatureVariable.getDefaultValueFunctionCallDeclaration(), objectClassDeclaration, xmlBodyVariableClass.getDefaultValue());
	}

	private void setRealBodyVariableClassDeclaration (IBodyVariableClassDeclaration realBodyVariable, IObjectClassDeclaration objectClassDeclaration, XMLBodyVariableClass xmlBodyVariableClass) throws XMLReadException {
		// nothing to do!
	}

	/**
	 * Order of steps: name, then body variables, then features.
	 */
	private void setRealObjectClassDeclaration (IObjectClassDeclaration objectClassDeclaration, XMLAbstractObjectClass xmlObject) throws XMLReadException {
		_xmlModelReader.setName(objectClassDeclaration, xmlObject);
		setRealBodyClassDeclaration(objectClassDeclaration, xmlObject.getBodyClass());
		setRealObjectFeatureClassDeclarationList(objectClassDeclaration, xmlObject);
	}
	
	/**
	 * Builds the full feature list in order: built-in features, user features, features made by
	 * registered readers, then spatial info; the class's list is replaced only at the end.
	 */
	private void setRealObjectFeatureClassDeclarationList (IObjectClassDeclaration objectClassDeclaration, XMLAbstractObjectClass xmlObject) throws XMLReadException {
		XMLFeatureClassList xmlFeatureClassList = xmlObject.getFeatures();
		List features = new ArrayList(xmlFeatureClassList.getBuildinCount() + xmlFeatureClassList.getUserCount());
		for (int i = 0 ; i <xmlFeatureClassList.getBuildinCount() ; i++) {
			features.add(_xmlModelReader.getRealBuildinFeatureClassDeclaration(xmlFeatureClassList.getBuildin(i), objectClassDeclaration));
		}
		for (int i = 0 ; i <xmlFeatureClassList.getUserCount() ; i++) {
			// A user feature is given by ID; the resolved user feature class creates a feature
			// class declaration for this object class.
			features.add(_xmlModelReader.getRealUserFeatureClassDeclaration((XMLUserFeatureClass) xmlFeatureClassList.getUser(i).getId()).createObjectFeatureClassDeclaration(objectClassDeclaration));
		}
		XMLEvolutionFeature evolution = xmlFeatureClassList.getEvolution();
		if (evolution != null) {
			// The evolution feature is added to the XML feature list so the reader loop below
			// handles it like any other feature.
			xmlFeatureClassList.addFeatures(evolution);			
		}
		for (int i = 0 ; i <xmlFeatureClassList.getFeaturesCount() ; i++) {
			addFeature(objectClassDeclaration, xmlFeatureClassList.getFeatures(i), features);
		}
		// spatial info
		if (xmlFeatureClassList.getSpatialInfo() != null) {
			// Spatial info gets its own feature declaration, into which the spatial info read from
			// the XML is copied.
			IHasSpatialInfoDeclaration declaration = (IHasSpatialInfoDeclaration) SpatialInfoFeatureClassDeclaration.getInstance().createObjectFeatureClassDeclaration(objectClassDeclaration);
			features.add(declaration);
			_xmlModelReader.getXMLModelTypeReader(objectClassDeclaration).createRealSpatialInfo(xmlFeatureClassList.getSpatialInfo()).copyInto(declaration.getSpatialInfo());
		}
		// Clearing and refilling drops any feature the class held before that the XML does not
		// list.
		objectClassDeclaration.getObjectFeatureClassDeclarationList().clear();
		objectClassDeclaration.getObjectFeatureClassDeclarationList().addAll(features);
	}

	/**
	 * Every reader that claims the feature adds a declaration, so two responsible readers give two
	 * entries; the map keeps only the last one.
	 */
	private void addFeature (IObjectClassDeclaration objectClassDeclaration, XMLFeature xmlFeature, List features) throws XMLReadException {
		for (Iterator it = _xmlFeatureReaders.iterator() ; it.hasNext() ;) {
			IXMLFeatureReader featureReader = (IXMLFeatureReader) it.next();
			if (featureReader.isResponsibleFor(xmlFeature)) {
				IObjectFeatureClassDeclaration featureClassDeclaration = featureReader.createObjectFeatureClassDeclaration(_xmlModelReader, objectClassDeclaration, xmlFeature);
				_objectFeatureClassMap.put(xmlFeature, featureClassDeclaration);
				features.add(featureClassDeclaration);
			}
		}
	}

	/**
	 * Only the first responsible reader is used; if none claims the instance, null is returned and
	 * the caller skips it.
	 */
	private IObjectFeatureInstanceDeclaration createRealObjectFeatureInstanceDeclaration (IObjectInstanceDeclaration objectInstanceDeclaration, XMLFeatureInstance featureInstance) throws XMLReadException {
		for (Iterator it = _xmlFeatureReaders.iterator() ; it.hasNext() ;) {
			IXMLFeatureReader featureReader = (IXMLFeatureReader) it.next();
			if (featureReader.isResponsibleFor(featureInstance)) {
				// The parent feature class comes from the map filled by addFeature, so the owning
				// class's features must have been read by this reader object first.
				IObjectFeatureClassDeclaration featureClassParent = (IObjectFeatureClassDeclaration) _objectFeatureClassMap.get((XMLFeature) featureInstance.getFeatureObjectClassID()); 
				if (Assert.ASSERTION_ON) {
					Assert.assertNotNull("Object Feature Instance " + featureInstance + " has no Object Feature", featureClassParent);
				}
				return featureReader.createObjectFeatureInstanceDeclaration(_xmlModelReader, objectInstanceDeclaration, featureInstance, featureClassParent);
			}
		}
		return null;
	}

	/**
	 * Order of steps: spatial info, feature instances, then body variable values.
	 */
	private void setRealObjectInstanceDeclaration (IObjectInstanceDeclaration objectInstanceDeclaration, XMLObjectInstance xmlObjectInstance) throws XMLReadException {
		// spatial info
		if (xmlObjectInstance.getSpatialInfo() != null) {
			// The XML spatial info is read into a new object and copied into the instance's
			// existing one.
			ISpatialInfo realSpatialInfo = SpatialInfoObjectFeatureHelper.getSpatialInfo(objectInstanceDeclaration);
			ISpatialInfo savedSpatialInfo = _xmlModelReader.getXMLModelTypeReader(objectInstanceDeclaration.getObjectClassDeclaration()).createRealSpatialInfo(xmlObjectInstance.getSpatialInfo());
			savedSpatialInfo.copyInto(realSpatialInfo);
		}
		// set Feature instances
		for (Iterator it = xmlObjectInstance.getFeatureInstanceAsReference().iterator() ; it.hasNext() ; ) {
			IObjectFeatureInstanceDeclaration featureInstance = createRealObjectFeatureInstanceDeclaration(objectInstanceDeclaration, (XMLFeatureInstance) it.next());
			if (featureInstance != null) {
				// Any instance of the same feature class is removed first, so each feature class
				// keeps one instance, the one read from the XML.
				removeFeature(objectInstanceDeclaration.getObjectFeatureInstanceDeclarationList(), featureInstance.getObjectFeatureClassDeclaration());
				objectInstanceDeclaration.getObjectFeatureInstanceDeclarationList().add(featureInstance);
			}
		}
		// init bodyinstance
		initRealBodyInstanceDeclaration(objectInstanceDeclaration.getObjectClassDeclaration(), objectInstanceDeclaration.getBodyInstanceDeclaration(), xmlObjectInstance.getBodyVariableInstance());
	}

	/**
	 * Matches are collected first and removed in one call, so the list is not changed while its
	 * iterator is in use; equality uses the feature class's equals.
	 */
	private void removeFeature (ObjectFeatureInstanceDeclarationList list, IObjectFeatureClassDeclaration featureClassToRemove) {
		Iterator it = list.iterator();
		List candidatesToRemove = new LinkedList();
		while (it.hasNext()) {
			IObjectFeatureInstanceDeclaration featureInstance = (IObjectFeatureInstanceDeclaration) it.next();
			if (featureInstance.getObjectFeatureClassDeclaration().equals(featureClassToRemove)) {
				candidatesToRemove.add(featureInstance);
			}
		}
		list.removeAll(candidatesToRemove);
	}

	private void setRealRessourceClassDeclaration (IRessourceClassDeclaration ressourceClassDeclaration, XMLRessourceClass xmlRessource) throws XMLReadException {
		setRealObjectClassDeclaration(ressourceClassDeclaration, xmlRessource);
	}

	/**
	 * World instances are filled like object instances first, then the map settings are applied to
	 * the built-in spatial map feature, which the world must already have.
	 */
	private void setRealWorldInstanceDeclaration (IWorldInstanceDeclaration worldInstanceDeclaration, XMLWorldInstance xmlWorldInstance) throws XMLReadException {
		setRealObjectInstanceDeclaration(worldInstanceDeclaration, xmlWorldInstance);
		// Map Settings
		if (xmlWorldInstance.getMapSettings() != null) {
			Assert.assertTrue(SpatialMapFeatureClassDeclaration.hasSpatialMapBuildinFeatureInstanceDeclaration(worldInstanceDeclaration));
			SpatialMapObjectFeatureInstDeclaration spatialMapBuildinWorldFeatureInstanceDeclaration = SpatialMapFeatureClassDeclaration.getSpatialMapBuildinObjectFeatureInstanceDeclaration(worldInstanceDeclaration);
			ISpatialMapModel spatialMapModel = spatialMapBuildinWorldFeatureInstanceDeclaration.getSpatialMapModel();
			XMLMapSettings xmlMapSettings = xmlWorldInstance.getMapSettings();
			// Each map setting is copied only when present in the XML; absent ones leave the map
			// model's values unchanged.
			if (xmlMapSettings.hasTorus()) {
				spatialMapModel.setTorus(xmlMapSettings.getTorus());
			}
			if (xmlMapSettings.getMapSize() != null) {
				spatialMapModel.setWidth(xmlMapSettings.getMapSize().getWidth());
				spatialMapModel.setHeight(xmlMapSettings.getMapSize().getHeight());
			}
			if (xmlMapSettings.getPatchSize() != null) {
				// Grid size is map size divided by patch size, rounded: for a map width of 100 and
				// a patch width of 30 the result is 3 columns.
				spatialMapModel.setGridCols((int) Math.round(xmlMapSettings.getMapSize().getWidth() / xmlMapSettings.getPatchSize().getWidth()));
				spatialMapModel.setGridRows((int) Math.round(xmlMapSettings.getMapSize().getHeight() / xmlMapSettings.getPatchSize().getHeight()));
			}
			if (xmlMapSettings.hasDiscrete()) {
				spatialMapModel.setDiscrete(xmlMapSettings.getDiscrete());
			}
			if (xmlMapSettings.hasDrawGrid()) {
				spatialMapModel.setDrawGrid(xmlMapSettings.getDrawGrid());
			}
			if (xmlMapSettings.hasRotateImages()) {
				spatialMapModel.setRotateImages(xmlMapSettings.getRotateImages());
			}
			if (xmlMapSettings.getBackgroundImage() != null) {
				// The background image path from the XML is turned into an absolute path by the
				// model reader.
				spatialMapModel.setBackgroundImageFile(_xmlModelReader.createRealAbsolutePath(xmlMapSettings.getBackgroundImage().getValue()));
			}			
		}
	}

	/**
	 * World instances are not accepted here; they go through getRealWorldInstanceDeclaration so
	 * their map settings are read.
	 */
	IObjectInstanceDeclaration getRealObjectInstanceDeclaration (XMLObjectInstance xmlObjectInstance) throws XMLReadException {
		Assert.assertFalse(xmlObjectInstance instanceof XMLWorldInstance);
		if (!containsXMLObject(xmlObjectInstance)) {
			setDeclaration(xmlObjectInstance, createRealObjectInstanceDeclaration(xmlObjectInstance));
		}
		IObjectInstanceDeclaration objectInstanceDeclaration = (IObjectInstanceDeclaration) getDeclaration(xmlObjectInstance);
		Assert.assertNotNull(objectInstanceDeclaration);
		return objectInstanceDeclaration;
	}

	/**
	 * Get-or-create for world instances: the first call builds and fills the declaration, later
	 * calls return the stored one.
	 */
	IWorldInstanceDeclaration getRealWorldInstanceDeclaration (XMLWorldInstance xmlWorldInstance) throws XMLReadException {
		if (!containsXMLObject(xmlWorldInstance)) {
			setDeclaration(xmlWorldInstance, createRealWorldInstanceDeclaration(xmlWorldInstance));
		}
		IWorldInstanceDeclaration worldInstanceDeclaration = (IWorldInstanceDeclaration) getDeclaration(xmlWorldInstance);
		Assert.assertNotNull(worldInstanceDeclaration);
		return worldInstanceDeclaration;
	}

}
