/*
 * Turns the castor objects of one model file into declarations of the given model, adding each to
 * the matching list of the model as it goes. A shared map from castor object to declaration lets
 * later id references resolve to the same declaration instance, and the getReal methods use it as
 * a guard so each castor object is built only once. Function calls met while reading are only
 * queued; readModel drains that queue as its last step, once every user function, class and
 * variable a call could name exists. Call reading recurses over argument groups and looks
 * functions up by name and argument types in a lazily built, per-class function list. Calls of
 * removed functions are rewritten by their transformer.
 */
package de.daltalia.ki.mas.xml.reader;

import de.daltalia.ki.mas.basics.action.FunctionActionCallDeclarationFactory;
import de.daltalia.ki.mas.basics.feature.IFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.IObjectFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.user.IUserFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.user.UserFeatureClassDeclarationFactory;
import de.daltalia.ki.mas.basics.featureList.FeatureClassDeclarationListManager;
import de.daltalia.ki.mas.basics.functionArgument.FunctionArgumentDeclarationFactory;
import de.daltalia.ki.mas.basics.functionArgument.IFunctionArgumentDeclaration;
import de.daltalia.ki.mas.basics.functionCall.FunctionCallDeclarationFactory;
import de.daltalia.ki.mas.basics.functionCall.IComposedFunctionCallInternDeclaration;
import de.daltalia.ki.mas.basics.functionCall.IFunctionCallDeclaration;
import de.daltalia.ki.mas.basics.functionCall.IFunctionCallInternDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.AbstractGenericFunctionDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.IGenericFunctionDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.ISpecificFunctionDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.list.FunctionDeclarationList;
import de.daltalia.ki.mas.basics.functionDeclaration.list.FunctionDeclarationListManager;
import de.daltalia.ki.mas.basics.functionDeclaration.list.IFunctionDeclarationList;
import de.daltalia.ki.mas.basics.functionDeclaration.list.IFunctionDeclarationListAble;
import de.daltalia.ki.mas.basics.functionUser.IUserFunctionDeclaration;
import de.daltalia.ki.mas.basics.functionUser.UserFunctionDeclarationFactory;
import de.daltalia.ki.mas.basics.type.BooleanType;
import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.basics.type.composed.IComposedTypeAttribute;
import de.daltalia.ki.mas.basics.type.composed.SpecificComposedType;
import de.daltalia.ki.mas.basics.type.user.IUserTypeDeclaration;
import de.daltalia.ki.mas.basics.type.user.UserTypeDeclaration;
import de.daltalia.ki.mas.entity.object.IObjectInstanceDeclaration;
import de.daltalia.ki.mas.entity.object.world.IWorldInstanceDeclaration;
import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.FeatureVariableClassDeclarationFactory;
import de.daltalia.ki.mas.entity.variableclass.IVariableClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.VariableClassDeclarationFactory;
import de.daltalia.ki.mas.model.ISeSAmModelDeclaration;
import de.daltalia.ki.mas.model.graph.IUMLLayoutGraphDeclaration;
import de.daltalia.ki.mas.model.graph.UMLLayoutGraphDeclarationListAndFactory;
import de.daltalia.ki.mas.model.graph.UMLLayoutGraphNode;
import de.daltalia.ki.mas.sim.analysis.AnalysisDeclarationFactory;
import de.daltalia.ki.mas.sim.analysis.CSVAnalysisTypeDeclaration;
import de.daltalia.ki.mas.sim.analysis.IAnalysisDeclaration;
import de.daltalia.ki.mas.sim.analysis.IAnalysisItemDeclaration;
import de.daltalia.ki.mas.sim.experiment.ExperimentDeclarationFactory;
import de.daltalia.ki.mas.sim.experiment.ExperimentFunctionDeclarationFactory;
import de.daltalia.ki.mas.sim.experiment.IExperimentDeclaration;
import de.daltalia.ki.mas.sim.simulation.ISimulationDeclaration;
import de.daltalia.ki.mas.sim.situation.ISituationDeclaration;
import de.daltalia.ki.mas.sim.situation.SituationDeclarationFactory;
import de.daltalia.ki.mas.util.declaration.IDeclaration;
import de.daltalia.ki.mas.util.declaration.IDocumentableDeclaration;
import de.daltalia.ki.mas.xml.castor.XMLRootObject;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractIdAndDocumentable;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractObjectClass;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractIdAndNamed;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLAnalysis;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLComposedFunctionCallIntern;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLComposedTypeAttribute;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLExperiment;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCallInternGroup;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionParameter;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectInstance;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLSeSAmModel;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulation;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLSituation;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeValueGroup;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLUMLLayout;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLUMLNode;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLUserFeatureClass;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLUserFunction;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLUserType;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLVariableClass;
import de.daltalia.ki.mas.xml.reader.oldfunctions.RemovedFunctionDeclarationList;
import de.daltalia.ki.mas.xml.writer.XMLModelWriter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import talnovel.mcge.fig.FigHelper;
import talnovel.mcge.fig.IFigMapper;
import talnovel.mcge.fig.IFigNodeFactory;

/**
 * Builds a model declaration from the castor objects of a model file ({@link XMLSeSAmModel}).
 * Every castor object that becomes a declaration is recorded with it, so references by id find
 * their declaration. The model is read in this order: user features, user functions, the object
 * classes (created, then filled by {@link XMLModelObjectReader}), situations, simulations and
 * experiments; function calls that may refer to any of these (start values, conditions, bodies of
 * user functions) are read last ({@link #setRealFunctionCallDelay}).
 * <p>
 * A function of a call is looked up by its name, the types of its arguments and, if the file gives
 * it, its output type; functions removed from the library are looked up in
 * {@link RemovedFunctionDeclarationList} and their calls rewritten.
 */
public class XMLModelReader {

	/**
	 * Used only when the reader is verbose, to report calls of removed functions that were
	 * rewritten.
	 */
	private static final Logger LOGGER = Logger.getLogger(XMLModelReader.class.getName());

	/**
	 * Static and kept in registration order, so a type reader added once is seen by every
	 * XMLModelReader in the same class loader.
	 */
	private static final List _typeReaders = new LinkedList();

	/**
	 * The kind of the user types a model may declare: composed types (records of attributes).
	 */
	public static final String COMPOSED_USER_TYPE = "composed";

	static {
		// the evolution feature is built in but read like the features of plug-ins
		XMLModelObjectReader.addFeatureReader(new XMLEvolutionFeatureReader());
	}

	/**
	 * No duplicate check: adding the same reader twice lists it twice.
	 */
	public static void addTypeReader(IXMLTypeReader typeReader) {
		_typeReaders.add(typeReader);
	}

	/**
	 * Returns a live iterator over the shared list, so adding a reader while one is iterating
	 * makes that LinkedList iterator fail fast.
	 */
	static Iterator getTypeReaders() {
		return _typeReaders.iterator();
	}

	/**
	 * Reverses {@link de.daltalia.ki.mas.xml.writer.XMLModelWriter#escapeDocumentationString(String)}.
	 */
	public static String deescapeDocumentationString(String documentation) {
		// Null documentation passes through as null.
		if (documentation == null) {
			return null;
		}
		StringBuffer buffer = new StringBuffer(documentation.length());
		// A backslash consumes the character after it: backslash followed by n becomes a newline,
		// and any other escaped character is kept as is. For example, a, backslash, backslash, b
		// becomes a, backslash, b. A lone trailing backslash has no successor, so the bounds check
		// copies it unchanged.
		for (int i = 0; i < documentation.length(); i++) {
			char c = documentation.charAt(i);
			if (c == '\\' && i + 1 < documentation.length()) {
				// The pre-increment skips the escaped character, so it is not looked at again as a
				// possible escape.
				char next = documentation.charAt(++i);
				buffer.append(next == 'n' ? '\n' : next);
			} else {
				buffer.append(c);
			}
		}
		return buffer.toString();
	}

	/**
	 * A function call read after the whole model is built.
	 */
	private static final class DelayedFunctionCall {

		/**
		 * The declaration that receives the read call; its most general output type becomes the
		 * expected type when the call is read.
		 */
		final IFunctionCallDeclaration _target;

		/**
		 * Selects the function list the call is searched in; null means model scope, with library
		 * and user functions only.
		 */
		final IObjectClassDeclaration _objectClassDeclaration;

		/**
		 * Kept until readDelayedFunctionCalls; only its intern group is read.
		 */
		final XMLFunctionCall _xmlFunctionCall;

		DelayedFunctionCall(IFunctionCallDeclaration target, IObjectClassDeclaration objectClassDeclaration, XMLFunctionCall xmlFunctionCall) {
			_target = target;
			_objectClassDeclaration = objectClassDeclaration;
			_xmlFunctionCall = xmlFunctionCall;
		}
	}

	/**
	 * The function declarations a call in an object class (or in the model) may use; the list is
	 * built on the first look-up, when the class has its features.
	 */
	private final class FunctionDeclarationListAble implements IFunctionDeclarationListAble {

		/**
		 * Null for model scope; getObjectClassOf reads this field back to find the class of a
		 * list.
		 */
		private final IObjectClassDeclaration _objectClassDeclaration;

		/**
		 * Once built, the list is a copy, so features or user functions added after the first
		 * look-up are not searched for calls of this class.
		 */
		private IFunctionDeclarationList _functionDeclarationList = null;

		FunctionDeclarationListAble(IObjectClassDeclaration objectClassDeclaration) {
			_objectClassDeclaration = objectClassDeclaration;
		}

		public IFunctionDeclarationList getFunctionDeclarationList() {
			if (_functionDeclarationList == null) {
				_functionDeclarationList = createFunctionDeclarationList(_objectClassDeclaration);
			}
			return _functionDeclarationList;
		}
	}

	/**
	 * Filled in place: every declaration read is added to one of its lists.
	 */
	private final ISeSAmModelDeclaration _seSAmModelDeclaration;

	/**
	 * May be null; then relative paths stay relative to the working directory.
	 */
	private final File _baseDirectory;

	/**
	 * Null turns off figure placement in readUMLLayouts.
	 */
	private final IFigMapper _figMapper;

	private final boolean _verbose;

	/**
	 * Castor object -> declaration; castor objects compare by identity.
	 */
	private final Map _declarations = new HashMap();

	/**
	 * FIFO queue of calls to read later. setRealFunctionCallDelay appends to it, and
	 * readDelayedFunctionCalls removes from the front until it is empty, so a call queued while
	 * the queue is being drained is still read.
	 */
	private final List _delayedFunctionCalls = new LinkedList();

	/**
	 * Object class (or null for the model) -> its IFunctionDeclarationListAble.
	 */
	private final Map _functionDeclarationLists = new IdentityHashMap();

	/**
	 * Classes, instances and body variables are read by this helper, which is given this reader.
	 */
	private final XMLModelObjectReader _xmlModelObjectReader;

	/**
	 * @param baseDirectory
	 *            the directory of the model file; relative file names are taken relative to it
	 * @param figMapper
	 *            the figures of the activity graphs, or null to read no figures
	 * @param verbose
	 *            true to log what was changed while reading (e.g. removed functions rewritten)
	 */
	public XMLModelReader(ISeSAmModelDeclaration seSAmModelDeclaration, File baseDirectory, IFigMapper figMapper, boolean verbose) {
		_seSAmModelDeclaration = seSAmModelDeclaration;
		_baseDirectory = baseDirectory;
		_figMapper = figMapper;
		_verbose = verbose;
		_xmlModelObjectReader = new XMLModelObjectReader(this);
	}

	public ISeSAmModelDeclaration getSeSAmModelDeclaration() {
		return _seSAmModelDeclaration;
	}

	public IFigMapper getFigMapper() {
		return _figMapper;
	}

	/**
	 * A new type reader for each call, scoped to the object class (null for model scope); nothing
	 * is cached.
	 */
	public XMLModelTypeReader getXMLModelTypeReader(IObjectClassDeclaration objectClassDeclaration) {
		return new XMLModelTypeReader(this, objectClassDeclaration);
	}

	// ------------------------------------------------------------------ castor object -> declaration

	public boolean containsXMLObject(XMLRootObject xmlObject) {
		// Unlike getDeclaration, this tells an unread castor object apart from one mapped to null.
		// The getReal methods use it so that each castor object gets a single declaration.
		return _declarations.containsKey(xmlObject);
	}

	public IDeclaration getDeclaration(XMLRootObject xmlObject) {
		return (IDeclaration) _declarations.get(xmlObject);
	}

	/**
	 * Replaces any earlier mapping of the castor object.
	 */
	public void setDeclaration(XMLRootObject xmlObject, IDeclaration declaration) {
		_declarations.put(xmlObject, declaration);
	}

	/**
	 * Records that the castor object now stands for the new declaration instead of the old one.
	 */
	public void changeDeclaration(XMLRootObject xmlObject, IDeclaration oldDeclaration, IDeclaration newDeclaration) {
		// The replacement happens only if the castor object still maps to exactly the old
		// instance, so a mapping already changed elsewhere is left alone.
		if (_declarations.get(xmlObject) == oldDeclaration) {
			_declarations.put(xmlObject, newDeclaration);
		}
	}

	/**
	 * For named castor objects this is their id; otherwise it is String.valueOf, which yields
	 * "null" for null.
	 */
	String getIdOf(Object xmlObject) {
		if (xmlObject instanceof XMLAbstractIdAndNamed) {
			return ((XMLAbstractIdAndNamed) xmlObject).getId();
		}
		return String.valueOf(xmlObject);
	}

	/**
	 * Sets name and documentation of a documentable declaration.
	 */
	public void setName(IDeclaration declaration, XMLAbstractIdAndDocumentable xmlObject) {
		// The castor object must not be null; only its name and documentation are read.
		setName(declaration, xmlObject.getName(), xmlObject.getDocumentation());
	}

	/**
	 * Sets name and documentation of a documentable declaration.
	 */
	public void setName(IDeclaration declaration, String name, String documentation) {
		// The declaration must be documentable; otherwise the cast throws ClassCastException.
		setName((IDocumentableDeclaration) declaration, name, documentation);
	}

	private void setName(IDocumentableDeclaration declaration, String name, String documentation) {
		// A null name or documentation leaves the value the declaration already has, such as the
		// one set by its factory.
		if (name != null) {
			declaration.setName(name);
		}
		if (documentation != null) {
			declaration.setDocumentation(documentation);
		}
	}

	/**
	 * @return the file, relative to the model file's directory if the path is relative
	 */
	public File createRealAbsolutePath(String path) {
		// Null in, null out.
		if (path == null) {
			return null;
		}
		File file = new File(path.replace('/', File.separatorChar));
		// Absolute paths, and any path when there is no base directory, are kept as they are.
		if (!file.isAbsolute() && _baseDirectory != null) {
			file = new File(_baseDirectory, file.getPath());
		}
		return file;
	}

	// ------------------------------------------------------------------ the model

	/**
	 * Adds the UML layouts of the file (read after {@link #readModel(XMLSeSAmModel)}) to the list;
	 * with a figure mapper the figures of their nodes are put at the places of the file.
	 */
	public void readUMLLayouts(XMLSeSAmModel xmlModel, UMLLayoutGraphDeclarationListAndFactory umlLayouts) throws XMLReadException {
		// One layout declaration per castor layout, named from the file; its documentation is left
		// untouched.
		for (int i = 0; i < xmlModel.getUmlLayoutCount(); i++) {
			XMLUMLLayout xmlLayout = xmlModel.getUmlLayout(i);
			IUMLLayoutGraphDeclaration layout = umlLayouts.createUMLLayoutGraphDeclaration();
			setName(layout, xmlLayout.getLayoutName(), null);
			umlLayouts.getDeclarationList().add(layout);
			// Without a figure mapper, the positions and sizes of the nodes in the file are
			// ignored.
			if (_figMapper != null) {
				for (int j = 0; j < xmlLayout.getNodeCount(); j++) {
					setUMLNodeFigure(layout, xmlLayout.getNode(j));
				}
			}
		}
	}

	private void setUMLNodeFigure(IUMLLayoutGraphDeclaration layout, XMLUMLNode xmlNode) throws XMLReadException {
		// The node's object id is a castor object reference, resolved through the map; this is why
		// layouts are read after readModel has registered the declarations.
		IDeclaration declaration = getDeclaration((XMLRootObject) xmlNode.getObjectID());
		// A node with none of the four attributes is skipped. If any one of them is present, all
		// four getters are used, and the absent ones give whatever their getters return.
		if (!(xmlNode.hasXpos() || xmlNode.hasYpos() || xmlNode.hasWidth() || xmlNode.hasHeight())) {
			return;
		}
		// Every layout node showing this declaration gets the bounds, and a new factory is loaded
		// for each match.
		for (Iterator it = layout.getNodes(); it.hasNext();) {
			UMLLayoutGraphNode node = (UMLLayoutGraphNode) it.next();
			if (node.getDeclaration() == declaration) {
				IFigNodeFactory figNodeFactory;
				try {
					// the figures belong to the editor: its factory is loaded by name
					figNodeFactory = (IFigNodeFactory) getClass().getClassLoader().loadClass("de.daltalia.ki.gui.mas.model.graph.FigUMLGraphNodeFactory").newInstance();
				} catch (Exception exception) {
					throw new XMLReadException("Cannot create the figures of the UML layout " + layout.getName() + ": " + exception, exception);
				}
				// The figure is created for the layout node through the mapper and placed at the
				// position and size from the file.
				FigHelper.createFigNode(_figMapper, node, figNodeFactory).setBounds(xmlNode.getXpos(), xmlNode.getYpos(), xmlNode.getWidth(), xmlNode.getHeight());
			}
		}
	}

	public void readModel(XMLSeSAmModel xmlModel) throws XMLReadException {
		// user types first, then their fathers and attributes, which may refer to any user type
		for (int i = 0; i < xmlModel.getUserTypeCount(); i++) {
			XMLUserType xmlUserType = xmlModel.getUserType(i);
			// A missing kind counts as composed; any other kind aborts the read.
			if (xmlUserType.getType() != null && !COMPOSED_USER_TYPE.equals(xmlUserType.getType())) {
				throw new XMLReadException("Unknown kind " + xmlUserType.getType() + " of user type " + xmlUserType.getName());
			}
			// The first pass only creates and registers every user type. This lets the second pass
			// resolve fathers and attribute types that name types declared later in the file, or
			// the type itself.
			IUserTypeDeclaration userTypeDeclaration = new UserTypeDeclaration();
			setDeclaration(xmlUserType, userTypeDeclaration);
			setName(userTypeDeclaration, xmlUserType);
			_seSAmModelDeclaration.getSeSAmModelBasicsDeclaration().getUserTypeDeclarationListAndFactory().getDeclarationList().add(userTypeDeclaration);
		}
		for (int i = 0; i < xmlModel.getUserTypeCount(); i++) {
			XMLUserType xmlUserType = xmlModel.getUserType(i);
			// Second pass: the type was registered in the first pass, so the cast finds it.
			// Fathers and attribute types are resolved in model scope, with a null class.
			SpecificComposedType composedType = ((IUserTypeDeclaration) getDeclaration(xmlUserType)).getSpecificComposedType();
			if (xmlUserType.getFather() != null) {
				composedType.setFather(getXMLModelTypeReader(null).createRealComposedType(xmlUserType.getFather()));
			}
			for (int j = 0; j < xmlUserType.getAttributeCount(); j++) {
				XMLComposedTypeAttribute xmlAttribute = xmlUserType.getAttribute(j);
				IComposedTypeAttribute attribute = composedType.addAttribute(xmlAttribute.getName(), getXMLModelTypeReader(null).createRealSpecificType(xmlAttribute.getXMLTypeGroup()));
				// Writeable is set only when the file gives it; otherwise the attribute keeps the
				// value addAttribute gave it.
				if (xmlAttribute.hasWriteable()) {
					attribute.setWriteable(xmlAttribute.getWriteable());
				}
				// Attributes are registered so that references to them by id resolve.
				setDeclaration(xmlAttribute, attribute);
			}
		}
		// Feature classes come before the model's user functions; the guard in
		// getRealUserFunctionDeclaration ensures that a castor function reached twice still yields
		// one declaration.
		for (int i = 0; i < xmlModel.getUserFeatureClassCount(); i++) {
			_seSAmModelDeclaration.getSeSAmModelBasicsDeclaration().getUserFeatureClassDeclarationListAndFactory().getDeclarationList()
					.add(getRealUserFeatureClassDeclaration(xmlModel.getUserFeatureClass(i)));
		}
		for (int i = 0; i < xmlModel.getUserFunctionCount(); i++) {
			_seSAmModelDeclaration.getSeSAmModelBasicsDeclaration().getUserFunctionDeclarationListAndFactory().getDeclarationList()
					.add(getRealUserFunctionDeclaration(xmlModel.getUserFunction(i)));
		}
		// create all object classes and their body variables, so that any call may refer to them
		for (int i = 0; i < xmlModel.getWorldClassCount(); i++) {
			// Classes are read in three passes over worlds, agents and ressources: create all,
			// then body variables, then fill. This way, filling any class can refer to any other
			// class or body variable.
			_seSAmModelDeclaration.getWorldClassDeclarationListAndFactory().getDeclarationList().add(_xmlModelObjectReader.getRealWorldClassDeclaration(xmlModel.getWorldClass(i)));
		}
		for (int i = 0; i < xmlModel.getAgentClassCount(); i++) {
			_seSAmModelDeclaration.getAgentClassDeclarationListAndFactory().getDeclarationList().add(_xmlModelObjectReader.getRealAgentClassDeclaration(xmlModel.getAgentClass(i)));
		}
		for (int i = 0; i < xmlModel.getRessourceClassCount(); i++) {
			_seSAmModelDeclaration.getRessourceClassDeclarationListAndFactory().getDeclarationList().add(_xmlModelObjectReader.getRealRessourceClassDeclaration(xmlModel.getRessourceClass(i)));
		}
		// Body variable pass: the classes registered above are looked up again by castor object.
		for (int i = 0; i < xmlModel.getWorldClassCount(); i++) {
			createRealBodyVariableClassDeclarations(xmlModel.getWorldClass(i));
		}
		for (int i = 0; i < xmlModel.getAgentClassCount(); i++) {
			createRealBodyVariableClassDeclarations(xmlModel.getAgentClass(i));
		}
		for (int i = 0; i < xmlModel.getRessourceClassCount(); i++) {
			createRealBodyVariableClassDeclarations(xmlModel.getRessourceClass(i));
		}
		// Fill pass, run only after every class and body variable exists.
		for (int i = 0; i < xmlModel.getWorldClassCount(); i++) {
			_xmlModelObjectReader.fillRealWorldClassDeclaration(xmlModel.getWorldClass(i));
		}
		for (int i = 0; i < xmlModel.getAgentClassCount(); i++) {
			_xmlModelObjectReader.fillRealAgentClassDeclaration(xmlModel.getAgentClass(i));
		}
		for (int i = 0; i < xmlModel.getRessourceClassCount(); i++) {
			_xmlModelObjectReader.fillRealRessourceClassDeclaration(xmlModel.getRessourceClass(i));
		}
		// Situations come after the classes, because their world and object instances are read by
		// the object reader.
		for (int i = 0; i < xmlModel.getSituationCount(); i++) {
			_seSAmModelDeclaration.getSimulationElementsDeclaration().getSituationDeclarationListAndFactory().getDeclarationList().add(createRealSituationDeclaration(xmlModel.getSituation(i)));
		}
		// Analyses must be registered before simulations, which look them up by id; an
		// unregistered analysis would come back as null.
		for (int i = 0; i < xmlModel.getAnalysisCount(); i++) {
			_seSAmModelDeclaration.getSimulationElementsDeclaration().getAnalysisDeclarationListAndFactory().getDeclarationList().add(createRealAnalysisDeclaration(xmlModel.getAnalysis(i)));
		}
		// Simulations come after situations, whose start situations they name, and before
		// experiments, which name simulations by id.
		for (int i = 0; i < xmlModel.getSimulationCount(); i++) {
			_seSAmModelDeclaration.getSimulationElementsDeclaration().getSimulationDeclarationListAndFactory().getDeclarationList().add(createRealSimulationDeclaration(xmlModel.getSimulation(i)));
		}
		for (int i = 0; i < xmlModel.getExperimentCount(); i++) {
			_seSAmModelDeclaration.getSimulationElementsDeclaration().getExperimentDeclarationListAndFactory().getDeclarationList().add(createRealExperimentDeclaration(xmlModel.getExperiment(i)));
		}
		// Last step: every declaration exists now, so the queued calls can resolve any function,
		// parameter or variable.
		readDelayedFunctionCalls();
	}

	private void createRealBodyVariableClassDeclarations(XMLAbstractObjectClass xmlObjectClass) throws XMLReadException {
		// The body class is optional; the object class itself was registered in the creation pass.
		if (xmlObjectClass.getBodyClass() != null) {
			IObjectClassDeclaration objectClassDeclaration = (IObjectClassDeclaration) getDeclaration(xmlObjectClass);
			for (int i = 0; i < xmlObjectClass.getBodyClass().getBodyVariableClassCount(); i++) {
				_xmlModelObjectReader.getRealBodyVariableClassDeclaration(objectClassDeclaration, xmlObjectClass.getBodyClass().getBodyVariableClass(i));
			}
		}
	}

	public IUserFeatureClassDeclaration getRealUserFeatureClassDeclaration(XMLUserFeatureClass xmlUserFeatureClass) throws XMLReadException {
		// The declaration is registered before its variables and functions are read, so a repeated
		// request returns it instead of building a second one.
		if (!containsXMLObject(xmlUserFeatureClass)) {
			IUserFeatureClassDeclaration userFeatureClassDeclaration = UserFeatureClassDeclarationFactory.createUserFeatureClassDeclaration();
			setDeclaration(xmlUserFeatureClass, userFeatureClassDeclaration);
			setName(userFeatureClassDeclaration, xmlUserFeatureClass);
			for (int i = 0; i < xmlUserFeatureClass.getVariableClassCount(); i++) {
				XMLVariableClass xmlVariableClass = xmlUserFeatureClass.getVariableClass(i);
				// Feature variables get their type in model scope, and their value calls are
				// queued with a null class, so those calls search only library and user functions.
				IVariableClassDeclaration variableClassDeclaration = FeatureVariableClassDeclarationFactory.createFeatureVariableClassDeclaration(getXMLModelTypeReader(null).createRealSpecificType(xmlVariableClass.getXMLTypeGroup()));
				setDeclaration(xmlVariableClass, variableClassDeclaration);
				setRealVariableClassDeclaration(variableClassDeclaration, xmlVariableClass, null);
				userFeatureClassDeclaration.getFeatureVariableClassDeclarationListAndFactory().getDeclarationList().add(variableClassDeclaration);
			}
			for (int i = 0; i < xmlUserFeatureClass.getUserFunctionCount(); i++) {
				userFeatureClassDeclaration.getUserFunctionDeclarationListAndFactory().getDeclarationList().add(getRealUserFunctionDeclaration(xmlUserFeatureClass.getUserFunction(i)));
			}
		}
		return (IUserFeatureClassDeclaration) getDeclaration(xmlUserFeatureClass);
	}

	/**
	 * @return the declaration of the variable class, created and filled on the first request
	 */
	public IVariableClassDeclaration getRealVariableClassDeclaration(IFunctionDeclarationListAble functionDeclarationList, XMLVariableClass xmlVariableClass) throws XMLReadException {
		// Reading a body variable that has no variable class aborts here.
		if (xmlVariableClass == null) {
			throw new XMLReadException("Body variable without variable class");
		}
		if (!containsXMLObject(xmlVariableClass)) {
			// The type is created first because the factory needs it; the name, flags and value
			// calls are then set by setRealVariableClassDeclaration.
			IVariableClassDeclaration variableClassDeclaration = VariableClassDeclarationFactory.getInstance().createVariableClassDeclaration(
					getXMLModelTypeReader(null).createRealSpecificType(xmlVariableClass.getXMLTypeGroup()));
			setDeclaration(xmlVariableClass, variableClassDeclaration);
			// The class comes from the list only when the list is this reader's own kind; any
			// other implementation gives null, which is model scope.
			setRealVariableClassDeclaration(variableClassDeclaration, xmlVariableClass, getObjectClassOf(functionDeclarationList));
		}
		return (IVariableClassDeclaration) getDeclaration(xmlVariableClass);
	}

	private static IObjectClassDeclaration getObjectClassOf(IFunctionDeclarationListAble functionDeclarationList) {
		if (functionDeclarationList instanceof FunctionDeclarationListAble) {
			return ((FunctionDeclarationListAble) functionDeclarationList)._objectClassDeclaration;
		}
		return null;
	}

	private void setRealVariableClassDeclaration(IVariableClassDeclaration variableClassDeclaration, XMLVariableClass xmlVariableClass, IObjectClassDeclaration objectClassDeclaration) {
		setName(variableClassDeclaration, xmlVariableClass);
		// Writeable and external are set only when present in the file, so the factory defaults
		// otherwise remain.
		if (xmlVariableClass.hasWriteable()) {
			variableClassDeclaration.setWriteable(xmlVariableClass.getWriteable());
		}
		if (xmlVariableClass.hasExternal()) {
			variableClassDeclaration.setExternal(xmlVariableClass.getExternal());
		}
		// The default value is always passed on, because setRealFunctionCallDelay drops a null
		// call or one with no intern group itself.
		setRealFunctionCallDelay(variableClassDeclaration.getDefaultValueFunctionCallDeclaration(), objectClassDeclaration, xmlVariableClass.getDefaultValue());
		if (xmlVariableClass.getNextValue() != null) {
			setRealFunctionCallDelay(variableClassDeclaration.getNextValueFunctionCallDeclaration(), objectClassDeclaration, xmlVariableClass.getNextValue());
		}
	}

	/**
	 * Built-in features are written by the class name of their feature class declaration.
	 */
	public IObjectFeatureClassDeclaration getRealBuildinFeatureClassDeclaration(String className, IObjectClassDeclaration objectClassDeclaration) throws XMLReadException {
		// The name from the file may match either the Java class name or the declared name. The
		// first match wins, and each call creates a new object feature declaration for the given
		// class.
		for (Iterator it = FeatureClassDeclarationListManager.getInstance().getBuildinFeatureClassDeclarationList().iterator(); it.hasNext();) {
			IFeatureClassDeclaration featureClassDeclaration = (IFeatureClassDeclaration) it.next();
			if (featureClassDeclaration.getClass().getName().equals(className) || featureClassDeclaration.getName().equals(className)) {
				return featureClassDeclaration.createObjectFeatureClassDeclaration(objectClassDeclaration);
			}
		}
		throw new XMLReadException("Unknown feature " + className + " (is its plug-in loaded?)");
	}

	public IUserFunctionDeclaration getRealUserFunctionDeclaration(XMLUserFunction xmlUserFunction) throws XMLReadException {
		if (!containsXMLObject(xmlUserFunction)) {
			// Registered before its parameters are read, so the guard above stops any second
			// creation.
			IUserFunctionDeclaration userFunctionDeclaration = UserFunctionDeclarationFactory.getInstance(false).createUserFunctionDeclaration();
			setDeclaration(xmlUserFunction, userFunctionDeclaration);
			setName(userFunctionDeclaration, xmlUserFunction.getName(), xmlUserFunction.getDocumentation());
			// Without a type group, the output type stays as the factory set it.
			if (xmlUserFunction.getXMLTypeGroup() != null) {
				userFunctionDeclaration.setSpecificOutputType(getXMLModelTypeReader(null).createRealSpecificType(xmlUserFunction.getXMLTypeGroup()));
			}
			for (int i = 0; i < xmlUserFunction.getParameterCount(); i++) {
				userFunctionDeclaration.getFunctionArgumentDeclarationList().add(createRealFunctionArgumentDeclaration(xmlUserFunction.getParameter(i)));
			}
			// The body is queued in model scope, so it can use library and user functions but no
			// feature functions of a class.
			setRealFunctionCallDelay(userFunctionDeclaration.getFunctionCallDeclaration(), null, xmlUserFunction.getFunction());
		}
		return (IUserFunctionDeclaration) getDeclaration(xmlUserFunction);
	}

	IFunctionArgumentDeclaration createRealFunctionArgumentDeclaration(XMLFunctionParameter xmlParameter) throws XMLReadException {
		// Parameters are registered once, so a parameter reference inside a body resolves to the
		// same argument declaration in the function's list.
		if (!containsXMLObject(xmlParameter)) {
			setDeclaration(xmlParameter, FunctionArgumentDeclarationFactory.getInstance().createArgumentDeclaration(xmlParameter.getName(),
					getXMLModelTypeReader(null).createRealSpecificType(xmlParameter.getXMLTypeGroup())));
		}
		return (IFunctionArgumentDeclaration) getDeclaration(xmlParameter);
	}

	private ISituationDeclaration createRealSituationDeclaration(XMLSituation xmlSituation) throws XMLReadException {
		// A situation must have a world instance; its object instances are appended to that
		// world's list before the situation is created around it.
		if (xmlSituation.getWorldInstance() == null) {
			throw new XMLReadException("Situation " + xmlSituation.getName() + " has no world");
		}
		IWorldInstanceDeclaration worldInstanceDeclaration = _xmlModelObjectReader.getRealWorldInstanceDeclaration(xmlSituation.getWorldInstance());
		for (int i = 0; i < xmlSituation.getObjectInstanceCount(); i++) {
			XMLObjectInstance xmlObjectInstance = xmlSituation.getObjectInstance(i);
			IObjectInstanceDeclaration objectInstanceDeclaration = _xmlModelObjectReader.getRealObjectInstanceDeclaration(xmlObjectInstance);
			worldInstanceDeclaration.getObjectInstanceDeclarationList().add(objectInstanceDeclaration);
		}
		ISituationDeclaration situationDeclaration = SituationDeclarationFactory.createSituationDeclaration(worldInstanceDeclaration);
		// Registered so that simulations naming it as their start situation find it.
		setDeclaration(xmlSituation, situationDeclaration);
		setName(situationDeclaration, xmlSituation);
		return situationDeclaration;
	}

	private IAnalysisDeclaration createRealAnalysisDeclaration(XMLAnalysis xmlAnalysis) throws XMLReadException {
		IAnalysisDeclaration analysisDeclaration = AnalysisDeclarationFactory.getInstance().createAnalysisDeclaration();
		setDeclaration(xmlAnalysis, analysisDeclaration);
		setName(analysisDeclaration, xmlAnalysis);
		// Start tick and tick step are set only when present in the file.
		if (xmlAnalysis.hasStartTick()) {
			analysisDeclaration.setStartTick(xmlAnalysis.getStartTick());
		}
		if (xmlAnalysis.hasDeltaTicks()) {
			analysisDeclaration.setDeltaTicks(xmlAnalysis.getDeltaTicks());
		}
		// Only the writer's CSV type is known. A null type leaves the analysis type the factory
		// gave, and any other type aborts the read.
		if (XMLModelWriter.CSV_ANALYSIS.equals(xmlAnalysis.getType())) {
			CSVAnalysisTypeDeclaration csv = new CSVAnalysisTypeDeclaration();
			if (xmlAnalysis.getFile() != null) {
				csv.setFileString(xmlAnalysis.getFile());
			}
			// Each CSV setting is copied only when present, so absent ones keep the defaults of
			// CSVAnalysisTypeDeclaration.
			if (xmlAnalysis.getSeparatorString() != null) {
				csv.setSeparatorString(xmlAnalysis.getSeparatorString());
			}
			if (xmlAnalysis.getTimeColumnName() != null) {
				csv.setTimeColumnName(xmlAnalysis.getTimeColumnName());
			}
			analysisDeclaration.setAnalysisTypeDeclaration(csv);
		} else if (xmlAnalysis.getType() != null) {
			throw new XMLReadException("Unknown analysis type " + xmlAnalysis.getType() + " of analysis " + xmlAnalysis.getName());
		}
		for (int i = 0; i < xmlAnalysis.getItemCount(); i++) {
			// Each item is created, added and named at once, while its value call is queued in
			// model scope.
			IAnalysisItemDeclaration itemDeclaration = analysisDeclaration.getAnalysisItemDeclarationListAndFactory().createAnalysisItemDeclaration();
			analysisDeclaration.getAnalysisItemDeclarationListAndFactory().getDeclarationList().add(itemDeclaration);
			setName(itemDeclaration, xmlAnalysis.getItem(i).getName(), null);
			setRealFunctionCallDelay(itemDeclaration.getValueFunctionCallDeclaration(), null, xmlAnalysis.getItem(i));
		}
		return analysisDeclaration;
	}

	private ISimulationDeclaration createRealSimulationDeclaration(XMLSimulation xmlSimulation) throws XMLReadException {
		ISimulationDeclaration simulationDeclaration;
		if (xmlSimulation.getStartSituationID() != null) {
			// The start situation id is a castor object reference; the situation was registered
			// earlier in readModel.
			ISituationDeclaration situationDeclaration = (ISituationDeclaration) getDeclaration((XMLRootObject) xmlSimulation.getStartSituationID());
			simulationDeclaration = _seSAmModelDeclaration.getSimulationElementsDeclaration().getSimulationDeclarationListAndFactory().getSimulationDeclarationFactory()
					.createSimulationDeclaration(situationDeclaration);
		} else {
			simulationDeclaration = _seSAmModelDeclaration.getSimulationElementsDeclaration().getSimulationDeclarationListAndFactory().getSimulationDeclarationFactory()
					.createSimulationDeclaration();
		}
		setDeclaration(xmlSimulation, simulationDeclaration);
		setName(simulationDeclaration, xmlSimulation);
		for (int i = 0; i < xmlSimulation.getAnalysisCount(); i++) {
			// getId yields the castor analysis object, which readModel has already mapped.
			simulationDeclaration.getAnalysisDeclarationList().add(getDeclaration((XMLRootObject) xmlSimulation.getAnalysis(i).getId()));
		}
		for (int i = 0; i < xmlSimulation.getEndfunctionCount(); i++) {
			// Each end condition is created with the boolean type. Its call is read later with the
			// declaration's most general output type as the expected type.
			IFunctionCallDeclaration endFunction = FunctionCallDeclarationFactory.getInstance().createFunctionCallDeclaration(BooleanType.getInstance());
			simulationDeclaration.getEndFunctionDeclarationListAndFactory().getDeclarationList().add(endFunction);
			setRealFunctionCallDelay(endFunction, null, xmlSimulation.getEndfunction(i));
		}
		return simulationDeclaration;
	}

	private IExperimentDeclaration createRealExperimentDeclaration(XMLExperiment xmlExperiment) throws XMLReadException {
		IExperimentDeclaration experimentDeclaration = ExperimentDeclarationFactory.getInstance().createExperimentDeclaration();
		setDeclaration(xmlExperiment, experimentDeclaration);
		setName(experimentDeclaration, xmlExperiment);
		// The configuration file and run count are copied only when present.
		if (xmlExperiment.getConfigurationFile() != null) {
			experimentDeclaration.setConfigurationFileName(xmlExperiment.getConfigurationFile());
		}
		if (xmlExperiment.hasRunCount()) {
			experimentDeclaration.setRunCount(xmlExperiment.getRunCount());
		}
		for (int i = 0; i < xmlExperiment.getSimulationCount(); i++) {
			experimentDeclaration.getSimulationDeclarationList().add(getDeclaration((XMLRootObject) xmlExperiment.getSimulation(i).getId()));
		}
		if (xmlExperiment.getSimulationAction() != null) {
			// The action is queued in model scope; its experiment functions are found through the
			// second search in createRealFunctionCallIntern.
			setRealFunctionCallDelay(experimentDeclaration.getSimulationActionFunctionCallDeclaration(), null, xmlExperiment.getSimulationAction());
		}
		return experimentDeclaration;
	}

	// ------------------------------------------------------------------ function calls

	/**
	 * @return the functions a call in the object class (or, for null, in the model) may use: the
	 *         function library, the functions of the class's features and the user functions
	 */
	public IFunctionDeclarationListAble getFunctionDeclarationListFor(IObjectClassDeclaration objectClassDeclaration) {
		// One list holder per object class, keyed by identity; the null key stands for model scope
		// and is allowed by IdentityHashMap.
		IFunctionDeclarationListAble functionDeclarationListAble = (IFunctionDeclarationListAble) _functionDeclarationLists.get(objectClassDeclaration);
		if (functionDeclarationListAble == null) {
			functionDeclarationListAble = new FunctionDeclarationListAble(objectClassDeclaration);
			_functionDeclarationLists.put(objectClassDeclaration, functionDeclarationListAble);
		}
		return functionDeclarationListAble;
	}

	private IFunctionDeclarationList createFunctionDeclarationList(IObjectClassDeclaration objectClassDeclaration) {
		FunctionDeclarationList functionDeclarationList = new FunctionDeclarationList();
		// The order of the list is library functions, then feature functions, then user functions.
		// Because the search takes the first match, a library function wins over a feature or user
		// function with the same name and fitting types.
		for (Iterator it = FunctionDeclarationListManager.getAllFunctionDeclarationList().iterator(); it.hasNext();) {
			functionDeclarationList.add(it.next());
		}
		if (objectClassDeclaration != null) {
			for (Iterator it = objectClassDeclaration.getObjectFeatureClassDeclarationList().iterator(); it.hasNext();) {
				for (Iterator functions = ((IObjectFeatureClassDeclaration) it.next()).getFunctionDeclarations(); functions.hasNext();) {
					Object functionDeclaration = functions.next();
					// Feature functions already in the list are skipped, so a function shared by
					// two features appears once.
					if (!functionDeclarationList.contains(functionDeclaration)) {
						functionDeclarationList.add(functionDeclaration);
					}
				}
			}
		}
		// User functions are appended without a duplicate check.
		for (Iterator it = _seSAmModelDeclaration.getSeSAmModelBasicsDeclaration().getUserFunctionDeclarationListAndFactory().getDeclarationList().iterator(); it.hasNext();) {
			functionDeclarationList.add(it.next());
		}
		return functionDeclarationList;
	}

	/**
	 * The call is read after the whole model is built, into the given call declaration.
	 * 
	 * @param objectClassDeclaration
	 *            the object class whose functions the call may use, or null
	 */
	public void setRealFunctionCallDelay(IFunctionCallDeclaration functionCallDeclaration, IObjectClassDeclaration objectClassDeclaration, XMLFunctionCall xmlFunctionCall) {
		// A null call, or one without an intern group, is dropped, so the target declaration keeps
		// its empty state.
		if (xmlFunctionCall != null && xmlFunctionCall.getXMLFunctionCallInternGroup() != null) {
			_delayedFunctionCalls.add(new DelayedFunctionCall(functionCallDeclaration, objectClassDeclaration, xmlFunctionCall));
		}
	}

	private void readDelayedFunctionCalls() throws XMLReadException {
		while (!_delayedFunctionCalls.isEmpty()) {
			// Calls are read in the order they were queued; removing the head of a LinkedList
			// takes constant time.
			DelayedFunctionCall delayed = (DelayedFunctionCall) _delayedFunctionCalls.remove(0);
			// The target's most general output type is passed as the expected type, so a constant
			// or an untyped call can take its type from where it is used.
			delayed._target.setFunctionCallInternDeclaration(createRealFunctionCallIntern(delayed._xmlFunctionCall.getXMLFunctionCallInternGroup(),
					delayed._target.getMostGeneralOutputType(), delayed._objectClassDeclaration));
		}
	}

	/**
	 * Reads an action at once into a new action call declaration.
	 */
	public IFunctionCallDeclaration createRealFunctionCall(XMLFunctionCall xmlFunctionCall, IFunctionDeclarationListAble functionDeclarationList, FunctionActionCallDeclarationFactory functionActionCallDeclarationFactory) throws XMLReadException {
		// An action call declaration is returned even when the file holds nothing. Its call is
		// read right away, with no expected type.
		IFunctionCallDeclaration functionCallDeclaration = functionActionCallDeclarationFactory.createFunctionActionCallDeclaration();
		if (xmlFunctionCall != null && xmlFunctionCall.getXMLFunctionCallInternGroup() != null) {
			functionCallDeclaration.setFunctionCallInternDeclaration(createRealFunctionCallIntern(xmlFunctionCall.getXMLFunctionCallInternGroup(), null, getObjectClassOf(functionDeclarationList)));
		}
		return functionCallDeclaration;
	}

	/**
	 * @param expectedType
	 *            the output type the call must have if the file does not give it, or null
	 */
	IFunctionCallInternDeclaration createRealFunctionCallIntern(XMLFunctionCallInternGroup xmlGroup, ISpecificType expectedType, IObjectClassDeclaration objectClassDeclaration) throws XMLReadException {
		// A type reader scoped to the class, so value types can depend on the class.
		XMLModelTypeReader typeReader = getXMLModelTypeReader(objectClassDeclaration);
		XMLComposedFunctionCallIntern xmlCall = xmlGroup.getCall();
		// A group without a call is a bare value or a parameter reference.
		if (xmlCall == null) {
			return createRealAtomic(xmlGroup.getXMLTypeValueGroup(), null, typeReader);
		}
		// A type given in the file takes precedence over the type expected by the caller.
		ISpecificType outputType = xmlCall.getXMLTypeGroup() == null ? expectedType : typeReader.createRealSpecificType(xmlCall.getXMLTypeGroup());
		if (xmlCall.getFunctionName() == null && xmlCall.getUserFunctionID() == null) {
			// a typed constant
			if (xmlCall.getXMLFunctionCallInternGroupCount() != 1 || xmlCall.getXMLFunctionCallInternGroup(0).getXMLTypeValueGroup() == null) {
				throw new XMLReadException("A call without function name must hold exactly one constant");
			}
			return createRealAtomic(xmlCall.getXMLFunctionCallInternGroup(0).getXMLTypeValueGroup(), outputType, typeReader);
		}
		// Children are read first, depth-first and with no expected type, because their output
		// types form the argument signature used in the search.
		List children = new ArrayList(xmlCall.getXMLFunctionCallInternGroupCount());
		List inputTypes = new ArrayList(xmlCall.getXMLFunctionCallInternGroupCount());
		for (int i = 0; i < xmlCall.getXMLFunctionCallInternGroupCount(); i++) {
			IFunctionCallInternDeclaration child = createRealFunctionCallIntern(xmlCall.getXMLFunctionCallInternGroup(i), null, objectClassDeclaration);
			children.add(child);
			inputTypes.add(child.getSpecificOutputType());
		}
		ISpecificFunctionDeclaration functionDeclaration;
		if (xmlCall.getUserFunctionID() != null) {
			// User functions are found by their castor id, with no check of the signature.
			functionDeclaration = (ISpecificFunctionDeclaration) getDeclaration((XMLRootObject) xmlCall.getUserFunctionID());
		} else {
			// The search runs through three lists in order: the class's functions, then experiment
			// functions, then removed functions; the first one that yields a match is used.
			functionDeclaration = searchFunctionDeclaration(getFunctionDeclarationListFor(objectClassDeclaration), xmlCall.getFunctionName(), outputType, inputTypes);
			if (functionDeclaration == null) {
				// the functions of experiment actions; elsewhere they do not compile
				functionDeclaration = searchFunctionDeclaration(ExperimentFunctionDeclarationFactory.getExperimentFunctionDeclarationList(), xmlCall.getFunctionName(), outputType, inputTypes);
			}
			if (functionDeclaration == null) {
				functionDeclaration = searchFunctionDeclaration(RemovedFunctionDeclarationList.getInstance(), xmlCall.getFunctionName(), outputType, inputTypes);
			}
			if (functionDeclaration == null) {
				throw new XMLReadException("Unknown function " + xmlCall.getFunctionName() + signature(outputType, inputTypes));
			}
		}
		// The call is built before any rewrite, because the transformer receives it and may return
		// a different call.
		IComposedFunctionCallInternDeclaration call = FunctionCallDeclarationFactory.getInstance().createComposedFunctionCallInternDeclaration(null, functionDeclaration, children);
		RemovedFunctionDeclarationList.ITransformer transformer = null;
		// The transformer is either the specific declaration itself or the generic declaration it
		// was made from.
		if (functionDeclaration instanceof RemovedFunctionDeclarationList.ITransformer) {
			transformer = (RemovedFunctionDeclarationList.ITransformer) functionDeclaration;
		} else if (functionDeclaration.getGenericFunctionDeclaration() instanceof RemovedFunctionDeclarationList.ITransformer) {
			transformer = (RemovedFunctionDeclarationList.ITransformer) functionDeclaration.getGenericFunctionDeclaration();
		}
		if (transformer != null) {
			if (_verbose) {
				LOGGER.info("Call of the removed function " + functionDeclaration.getName() + " rewritten");
			}
			call = transformer.transform(call, this);
		}
		return call;
	}

	private IFunctionCallInternDeclaration createRealAtomic(XMLTypeValueGroup xmlValue, ISpecificType type, XMLModelTypeReader typeReader) throws XMLReadException {
		// An empty group aborts, whether it is a bare group or the child of a typed constant.
		if (xmlValue == null) {
			throw new XMLReadException("Empty function call");
		}
		// A parameter reference becomes an atomic call on the shared argument declaration; the
		// type argument is not used in this case.
		if (xmlValue.getParameterID() != null) {
			return FunctionCallDeclarationFactory.getInstance().createAtomicFunctionCallInternDeclaration(null,
					createRealFunctionArgumentDeclaration((XMLFunctionParameter) xmlValue.getParameterID().getId()));
		}
		// Without a type from the file or the caller, the type is taken from the value itself.
		if (type == null) {
			type = typeReader.createRealSpecificTypeOfValue(xmlValue);
		}
		return FunctionCallDeclarationFactory.getInstance().createAtomicFunctionCallInternDeclaration(null, type, typeReader.createRealValue(xmlValue, type));
	}

	/**
	 * For input types named A and B and output type C, this gives (A, B) : C; with no inputs and a
	 * null output type, it gives ().
	 */
	private static String signature(ISpecificType outputType, List inputTypes) {
		StringBuffer buffer = new StringBuffer("(");
		for (Iterator it = inputTypes.iterator(); it.hasNext();) {
			buffer.append(((ISpecificType) it.next()).getName());
			if (it.hasNext()) {
				buffer.append(", ");
			}
		}
		buffer.append(")");
		if (outputType != null) {
			buffer.append(" : ").append(outputType.getName());
		}
		return buffer.toString();
	}

	/**
	 * @param outputType
	 *            the output type the function must have, or null for any
	 * @return the first declaration of the name (ignoring case) that takes arguments of the input
	 *         types, or null
	 */
	public ISpecificFunctionDeclaration searchFunctionDeclaration(IFunctionDeclarationListAble functionDeclarationList, String name, ISpecificType outputType, List inputTypes) {
		// Calling getFunctionDeclarationList builds the lazy list if needed, and then the list is
		// searched in its own order.
		return searchFunctionDeclaration(functionDeclarationList.getFunctionDeclarationList(), name, outputType, inputTypes);
	}

	private static ISpecificFunctionDeclaration searchFunctionDeclaration(IFunctionDeclarationList functionDeclarationList, String name, ISpecificType outputType, List inputTypes) {
		for (Iterator it = functionDeclarationList.iterator(); it.hasNext();) {
			Object functionDeclaration = it.next();
			if (functionDeclaration instanceof ISpecificFunctionDeclaration) {
				ISpecificFunctionDeclaration specificFunctionDeclaration = (ISpecificFunctionDeclaration) functionDeclaration;
				// Names are compared without regard to case. A null output type accepts any
				// output; otherwise the declared output must fit it, and so must every argument.
				if (specificFunctionDeclaration.getName().equalsIgnoreCase(name) && (outputType == null || AbstractGenericFunctionDeclaration.fits(outputType, specificFunctionDeclaration.getSpecificOutputType()))
						&& inputTypesFit(specificFunctionDeclaration, inputTypes)) {
					return specificFunctionDeclaration;
				}
			} else if (functionDeclaration instanceof IGenericFunctionDeclaration) {
				IGenericFunctionDeclaration genericFunctionDeclaration = (IGenericFunctionDeclaration) functionDeclaration;
				// A matching generic declaration is asked for a specialisation for these types. A
				// null answer means it does not fit, and the search goes on.
				if (genericFunctionDeclaration.getName().equalsIgnoreCase(name)) {
					ISpecificFunctionDeclaration specificFunctionDeclaration = genericFunctionDeclaration.createFunctionDeclaration(outputType, inputTypes.iterator());
					if (specificFunctionDeclaration != null) {
						return specificFunctionDeclaration;
					}
				}
			}
		}
		return null;
	}

	private static boolean inputTypesFit(ISpecificFunctionDeclaration specificFunctionDeclaration, List inputTypes) {
		int count = specificFunctionDeclaration.getSpecificInputTypeCount();
		// The count must match exactly, unless the function takes a variable number of arguments,
		// declares at least one and is given more. Fewer arguments than declared always fail.
		if (inputTypes.size() != count && !(specificFunctionDeclaration.isVariableInputTypeCount() && count > 0 && inputTypes.size() > count)) {
			return false;
		}
		for (int i = 0; i < inputTypes.size(); i++) {
			// Surplus arguments are checked against the last declared type. For example, with two
			// declared types and four arguments, the declared types used are those at positions 0,
			// 1, 1 and 1.
			if (!AbstractGenericFunctionDeclaration.fits(specificFunctionDeclaration.getSpecificInputTypeAt(Math.min(i, count - 1)), (ISpecificType) inputTypes.get(i))) {
				return false;
			}
		}
		return true;
	}
}
