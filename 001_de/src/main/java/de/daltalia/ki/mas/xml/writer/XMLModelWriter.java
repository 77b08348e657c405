/*
 * Converts a model declaration into a tree of castor objects rooted at an XMLSeSAmModel, element
 * kind by element kind in a fixed order: user types, feature classes, user functions, object
 * classes (through XMLModelObjectWriter), situations, analyses, simulations, experiments, UML
 * layouts and finally the deferred settings. Every element that can be referred to is obtained
 * through getXMLObject, which keeps one castor object per declaration in an identity map and gives
 * it its id when it is first created, so a reference and the later full element are the same
 * object. Types and values are converted recursively by createXMLTypeGroup and
 * createXMLTypeValueGroup, which first offer the type to the registered IXMLTypeWriter list and
 * then fall back to built-in cases. Function call trees become nested groups, and a constant whose
 * value element does not reveal its type is wrapped in a call without function name.
 */
package de.daltalia.ki.mas.xml.writer;

import de.daltalia.ki.mas.basics.feature.spatial.ImageType;
import de.daltalia.ki.mas.basics.feature.spatial.position.Position2DType;
import de.daltalia.ki.mas.basics.feature.user.IUserFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.functionArgument.IFunctionArgumentDeclaration;
import de.daltalia.ki.mas.basics.functionArgument.ISpecificFunctionDeclarationWithArgDeclBinds;
import de.daltalia.ki.mas.basics.functionCall.IAtomicFunctionCallInternDeclaration;
import de.daltalia.ki.mas.basics.functionCall.IComposedFunctionCallInternDeclaration;
import de.daltalia.ki.mas.basics.functionCall.IFunctionCallDeclaration;
import de.daltalia.ki.mas.basics.functionCall.IFunctionCallInternDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.ISpecificFunctionDeclaration;
import de.daltalia.ki.mas.basics.functionUser.IUserFunctionDeclaration;
import de.daltalia.ki.mas.basics.type.BooleanType;
import de.daltalia.ki.mas.basics.type.DoubleType;
import de.daltalia.ki.mas.basics.type.FeatureClassDeclarationType;
import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.basics.type.IntegerType;
import de.daltalia.ki.mas.basics.type.ObjectType;
import de.daltalia.ki.mas.basics.type.SpecificFunctionType;
import de.daltalia.ki.mas.basics.type.SpecificIteratorType;
import de.daltalia.ki.mas.basics.type.SpecificListType;
import de.daltalia.ki.mas.basics.type.SpecificSimObjectType;
import de.daltalia.ki.mas.basics.type.SpecificVariableClassDeclarationType;
import de.daltalia.ki.mas.basics.type.StringType;
import de.daltalia.ki.mas.basics.type.VoidType;
import de.daltalia.ki.mas.basics.type.composed.IComposedTypeAttribute;
import de.daltalia.ki.mas.basics.type.composed.IComposedTypeValue;
import de.daltalia.ki.mas.basics.type.composed.ISpecificComposedType;
import de.daltalia.ki.mas.basics.type.composed.RootComposedType;
import de.daltalia.ki.mas.basics.type.composed.SpecificComposedType;
import de.daltalia.ki.mas.basics.type.user.IUserTypeDeclaration;
import de.daltalia.ki.mas.entity.variableclass.IBodyVariableClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.IVariableClassDeclaration;
import de.daltalia.ki.mas.model.ISeSAmModelDeclaration;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.mas.model.graph.IUMLLayoutGraphDeclaration;
import de.daltalia.ki.mas.model.graph.UMLLayoutGraphNode;
import de.daltalia.ki.mas.sim.analysis.CSVAnalysisTypeDeclaration;
import de.daltalia.ki.mas.sim.analysis.IAnalysisDeclaration;
import de.daltalia.ki.mas.sim.analysis.IAnalysisItemDeclaration;
import de.daltalia.ki.mas.sim.experiment.IExperimentDeclaration;
import de.daltalia.ki.mas.sim.simulation.ISimulationDeclaration;
import de.daltalia.ki.mas.sim.simulation.SimulationDeclarationType;
import de.daltalia.ki.mas.sim.simulation.SimulationType;
import de.daltalia.ki.mas.sim.situation.ISituationDeclaration;
import de.daltalia.ki.mas.xml.IDelaySettings;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractIdAndDocumentable;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractIdAndNamed;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLAnalysis;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLAnalysisID;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLAnalysisItem;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyVariableClass;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLBoolean;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLComposedFunctionCallIntern;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLComposedTypeAttribute;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLComposedTypeValue;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLDouble;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLExperiment;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLFeature;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLFeatureClassID;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLFunction;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCallInternGroup;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionParameter;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionParameterID;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionType;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLInteger;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLIteratorType;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLList;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLListType;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLObject;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLPosition2D;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLSeSAmModel;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLSet;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLSimObject;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLSimObjectType;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulation;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulationID;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulationRunType;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulationType;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLSituation;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLString;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeValueGroup;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLUMLLayout;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLUMLNode;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLUnnamedParametricFunction;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLUserFeatureClass;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLUserFunction;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLUserType;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLUserTypeID;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLVariableClass;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLVariableID;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLVariableType;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLVoid;
import de.daltalia.ki.util.Position2D;

import java.awt.Rectangle;
import java.io.File;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import talnovel.mcge.fig.IFigMapper;
import talnovel.mcge.fig.IFigObject;

/**
 * Turns a model declaration into the castor objects of a model file ({@link XMLSeSAmModel}). The
 * elements of a model file refer to each other by id: the writer keeps one castor object per
 * declaration ({@link #getXMLObject(Object, Class)}), so a reference may be written before the
 * element it refers to is filled. Settings that need the whole file (e.g. of plug-in types) are
 * added with {@link #addDelaySettings(IDelaySettings)} and done at the end.
 * <p>
 * A constant whose type its value does not show (an empty list, a variable, a function, no value
 * at all) is written as a call without function name that holds the type and the value.
 */
public class XMLModelWriter {

	/**
	 * The model file version written into every file.
	 */
	public static final double VERSION = 2.0;

	/**
	 * The type of analyses that write a CSV file.
	 */
	public static final String CSV_ANALYSIS = "CSV";

	/**
	 * Static, so type writers registered here apply to every writer instance in the JVM. Both
	 * createXMLTypeGroup and createXMLTypeValueGroup use the first writer whose isResponsibleFor
	 * returns true, so registration order decides which writer wins when several claim a type.
	 */
	private static final List _typeWriters = new LinkedList();

	/**
	 * Appended at the end, so a writer added later is consulted only for types that all earlier
	 * writers decline.
	 */
	public static void addTypeWriter(IXMLTypeWriter typeWriter) {
		_typeWriters.add(typeWriter);
	}

	/**
	 * The source that createXMLSeSAmModel walks; it is never replaced after construction.
	 */
	private final ISeSAmModelDeclaration _seSAmModelDeclaration;

	/**
	 * Only read by createRelativePath; when null, every path is written as given, with '/'
	 * separators.
	 */
	private final File _baseDirectory;

	/**
	 * The figures of the activity graphs (their positions are written), or null.
	 */
	private final IFigMapper _figMapper;

	/**
	 * The UML layouts of the model that are written.
	 */
	private final List _umlLayoutGraphDeclarations = new LinkedList();

	/**
	 * Supplies the ids that getXMLObject puts into newly created castor objects.
	 */
	private final UniqueIdMapper _uniqueIdMapper = new UniqueIdMapper();

	/**
	 * Declaration -> castor object.
	 */
	private final Map _xmlObjects = new IdentityHashMap();

	/**
	 * IDelaySettings run in insertion order at the end of createXMLSeSAmModel, once every element
	 * of the file exists.
	 */
	private final List _delaySettings = new LinkedList();

	/**
	 * Helper that writes object classes and the world contents of situations; it holds a reference
	 * back to this writer and calls into it.
	 */
	private final XMLModelObjectWriter _xmlModelObjectWriter;

	/**
	 * @param baseDirectory
	 *            the directory of the model file; file names are written relative to it (may be
	 *            null)
	 */
	public XMLModelWriter(ISeSAmModelDeclaration seSAmModelDeclaration, File baseDirectory) {
		// Without a figure mapper, UML layout nodes are written with an object reference only and
		// no bounds.
		this(seSAmModelDeclaration, baseDirectory, null);
	}

	/**
	 * @param figMapper
	 *            the figures of the model's activity graphs, whose positions, sizes, colours and
	 *            edge control points are written (may be null)
	 */
	public XMLModelWriter(ISeSAmModelDeclaration seSAmModelDeclaration, File baseDirectory, IFigMapper figMapper) {
		_seSAmModelDeclaration = seSAmModelDeclaration;
		_baseDirectory = baseDirectory;
		_figMapper = figMapper;
		// Created last, after the other final fields are assigned, because it is handed this
		// writer and may read them.
		_xmlModelObjectWriter = new XMLModelObjectWriter(this);
	}

	public IFigMapper getFigMapper() {
		return _figMapper;
	}

	/**
	 * The UML layouts are written after the rest of the model; their nodes keep the positions of
	 * their figures if the writer has the figures.
	 */
	public void addUMLLayoutGraphDeclarations(List umlLayoutGraphDeclarations) {
		// The declarations are copied into the writer's own list, so later changes to the argument
		// list are not seen; layouts added after createXMLSeSAmModel has run are not in that file.
		_umlLayoutGraphDeclarations.addAll(umlLayoutGraphDeclarations);
	}

	public ISeSAmModelDeclaration getSeSAmModelDeclaration() {
		return _seSAmModelDeclaration;
	}

	/**
	 * The setting is done after all elements of the file are created.
	 */
	public void addDelaySettings(IDelaySettings delaySettings) {
		_delaySettings.add(delaySettings);
	}

	/**
	 * The order of the loops is needed: the UML layouts only write nodes whose declaration already
	 * has a castor object, and the delay settings need the complete file. The cache in _xmlObjects
	 * survives the call, so calling it again reuses the same castor objects rather than creating
	 * new ones.
	 */
	public XMLSeSAmModel createXMLSeSAmModel() throws XMLWriteException {
		XMLSeSAmModel xmlModel = new XMLSeSAmModel();
		xmlModel.setVersion(VERSION);
		// User types come first; their attributes are created inside createXMLUserType and become
		// referable through getXMLObject.
		for (Iterator it = _seSAmModelDeclaration.getSeSAmModelBasicsDeclaration().getUserTypeDeclarationListAndFactory().getDeclarationList().iterator(); it.hasNext();) {
			xmlModel.addUserType(createXMLUserType((IUserTypeDeclaration) it.next()));
		}
		// Feature classes carry their own variable classes and user functions, written inside
		// createXMLUserFeatureClass.
		for (Iterator it = _seSAmModelDeclaration.getSeSAmModelBasicsDeclaration().getUserFeatureClassDeclarationListAndFactory().getDeclarationList().iterator(); it.hasNext();) {
			xmlModel.addUserFeatureClass(createXMLUserFeatureClass((IUserFeatureClassDeclaration) it.next()));
		}
		for (Iterator it = _seSAmModelDeclaration.getSeSAmModelBasicsDeclaration().getUserFunctionDeclarationListAndFactory().getDeclarationList().iterator(); it.hasNext();) {
			xmlModel.addUserFunction(createXMLUserFunction((IUserFunctionDeclaration) it.next()));
		}
		// Object classes are added between the functions and the situations by the helper writer,
		// which fills the root directly.
		_xmlModelObjectWriter.addXMLObjectClasses(xmlModel);
		for (Iterator it = _seSAmModelDeclaration.getSimulationElementsDeclaration().getSituationDeclarationListAndFactory().getDeclarationList().iterator(); it.hasNext();) {
			xmlModel.addSituation(createXMLSituation((ISituationDeclaration) it.next()));
		}
		for (Iterator it = _seSAmModelDeclaration.getSimulationElementsDeclaration().getAnalysisDeclarationListAndFactory().getDeclarationList().iterator(); it.hasNext();) {
			xmlModel.addAnalysis(createXMLAnalysis((IAnalysisDeclaration) it.next()));
		}
		// Simulations refer to analyses and situations through getXMLObject, so they receive the
		// same castor objects that the earlier loops filled.
		for (Iterator it = _seSAmModelDeclaration.getSimulationElementsDeclaration().getSimulationDeclarationListAndFactory().getDeclarationList().iterator(); it.hasNext();) {
			xmlModel.addSimulation(createXMLSimulation((ISimulationDeclaration) it.next()));
		}
		// Experiments refer to simulations the same way, by the cached castor object.
		for (Iterator it = _seSAmModelDeclaration.getSimulationElementsDeclaration().getExperimentDeclarationListAndFactory().getDeclarationList().iterator(); it.hasNext();) {
			xmlModel.addExperiment(createXMLExperiment((IExperimentDeclaration) it.next()));
		}
		// Layouts come after all other elements because createXMLUMLLayout only looks up existing
		// castor objects and never creates them.
		for (Iterator it = _umlLayoutGraphDeclarations.iterator(); it.hasNext();) {
			xmlModel.addUmlLayout(createXMLUMLLayout((IUMLLayoutGraphDeclaration) it.next()));
		}
		// Each deferred setting runs once; the first one that fails stops the loop, and the
		// remaining settings are not run.
		for (Iterator it = _delaySettings.iterator(); it.hasNext();) {
			try {
				((IDelaySettings) it.next()).doSetting();
			} catch (XMLWriteException exception) {
				throw exception;
			} catch (Exception exception) {
				throw new XMLWriteException(exception);
			}
		}
		return xmlModel;
	}

	/**
	 * Writes the nodes of the classes and features that are in the file, with the bounds of their
	 * figures if there are any.
	 */
	private XMLUMLLayout createXMLUMLLayout(IUMLLayoutGraphDeclaration umlLayoutGraphDeclaration) {
		// A new layout element per call; the layout name is copied and only nodes with a known
		// castor object are added.
		XMLUMLLayout xmlLayout = new XMLUMLLayout();
		xmlLayout.setLayoutName(umlLayoutGraphDeclaration.getName());
		for (Iterator it = umlLayoutGraphDeclaration.getNodes(); it.hasNext();) {
			UMLLayoutGraphNode node = (UMLLayoutGraphNode) it.next();
			// A plain map lookup rather than getXMLObject: a node whose declaration was not
			// written elsewhere is skipped silently, so a layout never adds elements to the file.
			Object xmlObject = _xmlObjects.get(node.getDeclaration());
			if (xmlObject != null) {
				XMLUMLNode xmlNode = new XMLUMLNode();
				// The castor object itself is set as the reference, the same object that carries
				// the id in the element it stands for.
				xmlNode.setObjectID(xmlObject);
				// Bounds are only written when a mapper exists and returns a figure for the node;
				// otherwise the node carries just its object reference.
				IFigObject figObject = _figMapper == null ? null : _figMapper.getFigFor(node);
				if (figObject != null) {
					Rectangle bounds = figObject.getBounds();
					xmlNode.setXpos(bounds.x);
					xmlNode.setYpos(bounds.y);
					xmlNode.setWidth(bounds.width);
					xmlNode.setHeight(bounds.height);
				}
				xmlLayout.addNode(xmlNode);
			}
		}
		return xmlLayout;
	}

	// ------------------------------------------------------------------ ids

	/**
	 * @return the id of the declaration in the model file
	 */
	String getId(Object declaration) {
		// Only called by getXMLObject when it creates the castor object for a declaration.
		return _uniqueIdMapper.getId(declaration);
	}

	/**
	 * @return the castor object of the declaration, created (with a new id) on the first request
	 */
	public Object getXMLObject(Object declaration, Class xmlClass) throws XMLWriteException {
		// An identity map, so two distinct declarations that are equal by equals still get
		// separate castor objects and ids.
		Object xmlObject = _xmlObjects.get(declaration);
		if (xmlObject == null) {
			try {
				// Needs a public no-argument constructor on the castor class; any reflection
				// failure is wrapped into an XMLWriteException.
				xmlObject = xmlClass.newInstance();
			} catch (Exception exception) {
				throw new XMLWriteException(exception);
			}
			// The id is requested for every new object, but only the four castor kinds tested
			// below have it set; objects of any other class keep no id.
			String id = getId(declaration);
			// XMLAbstractIdAndNamed is tested first, so a class matching more than one test gets
			// its id through that branch.
			if (xmlObject instanceof XMLAbstractIdAndNamed) {
				((XMLAbstractIdAndNamed) xmlObject).setId(id);
			} else if (xmlObject instanceof XMLUserFunction) {
				((XMLUserFunction) xmlObject).setId(id);
			} else if (xmlObject instanceof XMLFeature) {
				((XMLFeature) xmlObject).setId(id);
			} else if (xmlObject instanceof XMLComposedTypeAttribute) {
				((XMLComposedTypeAttribute) xmlObject).setId(id);
			}
			// Stored right after creation and before the caller fills it, which is what lets a
			// reference be written before the element it points to.
			_xmlObjects.put(declaration, xmlObject);
		} else if (!xmlClass.isInstance(xmlObject)) {
			// The same declaration requested as a different castor class fails, instead of
			// silently returning an object of the wrong kind to the caller's cast.
			throw new XMLWriteException(declaration + " is written as " + xmlObject.getClass().getName() + ", not as " + xmlClass.getName());
		}
		return xmlObject;
	}

	/**
	 * The name is always set, even when null, while empty or null documentation leaves the
	 * documentation unset.
	 */
	void setNameAndDocumentation(XMLAbstractIdAndDocumentable xmlObject, String name, String documentation) {
		xmlObject.setName(name);
		if (documentation != null && documentation.length() > 0) {
			xmlObject.setDocumentation(documentation);
		}
	}

	/**
	 * @return the path of the file relative to the model file's directory if it lies below it
	 */
	public String createRelativePath(File file) {
		// A null file gives a null path, so a missing file name is written as absent.
		if (file == null) {
			return null;
		}
		if (_baseDirectory != null) {
			// The separator is appended so a sibling directory with the same prefix does not
			// match: with base "/m/models" the prefix becomes "/m/models/", so
			// "/m/models/img/a.png" gives "img/a.png" but "/m/models2/a.png" is not shortened.
			String base = _baseDirectory.getAbsolutePath() + File.separator;
			String path = file.getAbsolutePath();
			if (path.startsWith(base)) {
				return path.substring(base.length()).replace(File.separatorChar, '/');
			}
		}
		// Files outside the base directory, or any file when there is no base, keep their path as
		// given, relative or absolute, with separators turned into '/', e.g. "img\a.png" on
		// Windows becomes "img/a.png".
		return file.getPath().replace(File.separatorChar, '/');
	}

	/**
	 * Newlines and backslashes are escaped, see
	 * {@link de.daltalia.ki.mas.xml.reader.XMLModelReader#deescapeDocumentationString(String)}.
	 */
	public static String escapeDocumentationString(String documentation) {
		if (documentation == null) {
			return null;
		}
		// Each backslash is doubled and each newline becomes a backslash followed by 'n', so the
		// reader can tell an escaped newline from a literal backslash-n in the text. Carriage
		// returns are dropped, so "a\r\nb" becomes a, backslash, n, b.
		StringBuffer buffer = new StringBuffer(documentation.length());
		for (int i = 0; i < documentation.length(); i++) {
			char c = documentation.charAt(i);
			if (c == '\\') {
				buffer.append("\\\\");
			} else if (c == '\n') {
				buffer.append("\\n");
			} else if (c != '\r') {
				buffer.append(c);
			}
		}
		return buffer.toString();
	}

	// ------------------------------------------------------------------ basics

	XMLUserType createXMLUserType(IUserTypeDeclaration userTypeDeclaration) throws XMLWriteException {
		// Obtained through the cache, so a type already referenced as a father or attribute type
		// earlier is filled in now rather than duplicated.
		XMLUserType xmlUserType = (XMLUserType) getXMLObject(userTypeDeclaration, XMLUserType.class);
		setNameAndDocumentation(xmlUserType, userTypeDeclaration.getName(), userTypeDeclaration.getDocumentation());
		ISpecificComposedType composedType = userTypeDeclaration.getSpecificComposedType();
		// No father element is written when there is none or it is the root of the composed types,
		// so the root stays implicit.
		if (composedType.getFather() != null && composedType.getFather() != RootComposedType.getInstance()) {
			xmlUserType.setFather(createXMLUserTypeID(composedType.getFather()));
		}
		// Only the type's own attributes are written; inherited ones come from the father element.
		for (Iterator it = composedType.getOwnAttributes(); it.hasNext();) {
			IComposedTypeAttribute attribute = (IComposedTypeAttribute) it.next();
			// Attributes go through the cache too, so they get ids and can be referred to
			// elsewhere in the file.
			XMLComposedTypeAttribute xmlAttribute = (XMLComposedTypeAttribute) getXMLObject(attribute, XMLComposedTypeAttribute.class);
			xmlAttribute.setName(attribute.getAttributeName());
			xmlAttribute.setWriteable(attribute.isWriteable());
			xmlAttribute.setXMLTypeGroup(createXMLTypeGroup(attribute.getAttributeType()));
			xmlUserType.addAttribute(xmlAttribute);
		}
		return xmlUserType;
	}

	/**
	 * A composed type of the model is referred to by id, the root of the composed types by name.
	 */
	private XMLUserTypeID createXMLUserTypeID(ISpecificComposedType composedType) throws XMLWriteException {
		// Exactly one of id or system id is set; any composed type that is neither a model type
		// nor the root raises an exception.
		XMLUserTypeID xmlUserTypeID = new XMLUserTypeID();
		if (composedType instanceof SpecificComposedType) {
			// The reference is the user type declaration's castor object, so a father declared
			// later in the list still resolves and is filled when its turn comes.
			xmlUserTypeID.setId(getXMLObject(((SpecificComposedType) composedType).getUserTypeDeclaration(), XMLUserType.class));
		} else if (composedType == RootComposedType.getInstance()) {
			xmlUserTypeID.setSystemID(composedType.getName());
		} else {
			throw new XMLWriteException("Cannot write the composed type " + composedType.getName());
		}
		return xmlUserTypeID;
	}

	XMLUserFeatureClass createXMLUserFeatureClass(IUserFeatureClassDeclaration userFeatureClassDeclaration) throws XMLWriteException {
		// The feature class's variable classes and user functions become its children, not
		// top-level elements of the file.
		XMLUserFeatureClass xmlUserFeatureClass = (XMLUserFeatureClass) getXMLObject(userFeatureClassDeclaration, XMLUserFeatureClass.class);
		setNameAndDocumentation(xmlUserFeatureClass, userFeatureClassDeclaration.getName(), userFeatureClassDeclaration.getDocumentation());
		for (Iterator it = userFeatureClassDeclaration.getFeatureVariableClassDeclarationListAndFactory().getDeclarationList().iterator(); it.hasNext();) {
			xmlUserFeatureClass.addVariableClass(createXMLVariableClass((IVariableClassDeclaration) it.next()));
		}
		for (Iterator it = userFeatureClassDeclaration.getUserFunctionDeclarationListAndFactory().getDeclarationList().iterator(); it.hasNext();) {
			xmlUserFeatureClass.addUserFunction(createXMLUserFunction((IUserFunctionDeclaration) it.next()));
		}
		return xmlUserFeatureClass;
	}

	public XMLVariableClass createXMLVariableClass(IVariableClassDeclaration variableClassDeclaration) throws XMLWriteException {
		// Public, and filled through the cache, so a variable class referenced earlier is
		// completed here.
		XMLVariableClass xmlVariableClass = (XMLVariableClass) getXMLObject(variableClassDeclaration, XMLVariableClass.class);
		setNameAndDocumentation(xmlVariableClass, variableClassDeclaration.getName(), variableClassDeclaration.getDocumentation());
		xmlVariableClass.setWriteable(variableClassDeclaration.isWriteable());
		xmlVariableClass.setExternal(variableClassDeclaration.isExternal());
		xmlVariableClass.setXMLTypeGroup(createXMLTypeGroup(variableClassDeclaration.getSpecificType()));
		// The default value is always written; createXMLFunctionCall gives an empty call when
		// there is no call tree.
		xmlVariableClass.setDefaultValue(createXMLFunctionCall(variableClassDeclaration.getDefaultValueFunctionCallDeclaration()));
		IFunctionCallDeclaration nextValue = variableClassDeclaration.getNextValueFunctionCallDeclaration();
		// The next-value flag and call are only set when a call tree exists; otherwise neither is
		// written.
		if (nextValue != null && nextValue.getFunctionCallInternDeclaration() != null) {
			xmlVariableClass.setHasNextValue(true);
			xmlVariableClass.setNextValue(createXMLFunctionCall(nextValue));
		}
		return xmlVariableClass;
	}

	XMLUserFunction createXMLUserFunction(IUserFunctionDeclaration userFunctionDeclaration) throws XMLWriteException {
		XMLUserFunction xmlUserFunction = (XMLUserFunction) getXMLObject(userFunctionDeclaration, XMLUserFunction.class);
		// Name and documentation are set here directly, with the same rule as
		// setNameAndDocumentation: documentation only when non-empty.
		xmlUserFunction.setName(userFunctionDeclaration.getName());
		String documentation = userFunctionDeclaration.getDocumentation();
		if (documentation != null && documentation.length() > 0) {
			xmlUserFunction.setDocumentation(documentation);
		}
		// A null output type writes no type element, avoiding the "Missing type" exception of
		// createXMLTypeGroup.
		if (userFunctionDeclaration.getSpecificOutputType() != null) {
			xmlUserFunction.setXMLTypeGroup(createXMLTypeGroup(userFunctionDeclaration.getSpecificOutputType()));
		}
		// The parameters and body are written by the same code used for unnamed parametric
		// function values.
		fillXMLUnnamedParametricFunction(xmlUserFunction, userFunctionDeclaration);
		return xmlUserFunction;
	}

	private void fillXMLUnnamedParametricFunction(XMLUnnamedParametricFunction xmlFunction, ISpecificFunctionDeclarationWithArgDeclBinds functionDeclaration) throws XMLWriteException {
		// Parameters are created through the cache, so atomic calls in the body that use a
		// parameter refer to the same castor object; the cache makes the order of parameters and
		// body irrelevant for this.
		for (Iterator it = functionDeclaration.getFunctionArgumentDeclarationList().iterator(); it.hasNext();) {
			IFunctionArgumentDeclaration argumentDeclaration = (IFunctionArgumentDeclaration) it.next();
			XMLFunctionParameter xmlParameter = (XMLFunctionParameter) getXMLObject(argumentDeclaration, XMLFunctionParameter.class);
			xmlParameter.setName(argumentDeclaration.getName());
			xmlParameter.setXMLTypeGroup(createXMLTypeGroup(argumentDeclaration.getSpecificType()));
			xmlFunction.addParameter(xmlParameter);
		}
		// The body is written last, through createXMLFunctionCall, so a missing call tree gives an
		// empty call.
		xmlFunction.setFunction(createXMLFunctionCall(functionDeclaration.getFunctionCallDeclaration()));
	}

	// ------------------------------------------------------------------ simulation elements

	XMLSituation createXMLSituation(ISituationDeclaration situationDeclaration) throws XMLWriteException {
		XMLSituation xmlSituation = (XMLSituation) getXMLObject(situationDeclaration, XMLSituation.class);
		setNameAndDocumentation(xmlSituation, situationDeclaration.getName(), situationDeclaration.getDocumentation());
		// Without a world instance the situation is written with name and documentation only.
		if (situationDeclaration.getWorldInstanceDeclaration() != null) {
			_xmlModelObjectWriter.fillXMLSituation(xmlSituation, situationDeclaration.getWorldInstanceDeclaration());
		}
		return xmlSituation;
	}

	XMLAnalysis createXMLAnalysis(IAnalysisDeclaration analysisDeclaration) throws XMLWriteException {
		XMLAnalysis xmlAnalysis = (XMLAnalysis) getXMLObject(analysisDeclaration, XMLAnalysis.class);
		setNameAndDocumentation(xmlAnalysis, analysisDeclaration.getName(), analysisDeclaration.getDocumentation());
		xmlAnalysis.setStartTick(analysisDeclaration.getStartTick());
		xmlAnalysis.setDeltaTicks(analysisDeclaration.getDeltaTicks());
		// Only the CSV analysis type is known here; any other non-null type throws, and a null
		// type writes no type or file settings.
		if (analysisDeclaration.getAnalysisTypeDeclaration() instanceof CSVAnalysisTypeDeclaration) {
			CSVAnalysisTypeDeclaration csv = (CSVAnalysisTypeDeclaration) analysisDeclaration.getAnalysisTypeDeclaration();
			xmlAnalysis.setType(CSV_ANALYSIS);
			xmlAnalysis.setFile(csv.getFileString());
			xmlAnalysis.setSeparatorString(csv.getSeparatorString());
			xmlAnalysis.setTimeColumnName(csv.getTimeColumnName());
		} else if (analysisDeclaration.getAnalysisTypeDeclaration() != null) {
			throw new XMLWriteException("Cannot write the analysis type " + analysisDeclaration.getAnalysisTypeDeclaration());
		}
		for (Iterator it = analysisDeclaration.getAnalysisItemDeclarationListAndFactory().getDeclarationList().iterator(); it.hasNext();) {
			IAnalysisItemDeclaration itemDeclaration = (IAnalysisItemDeclaration) it.next();
			XMLAnalysisItem xmlItem = new XMLAnalysisItem();
			xmlItem.setName(itemDeclaration.getName());
			// The item stores only the inner group of the call, which is null when the value call
			// has no tree.
			xmlItem.setXMLFunctionCallInternGroup(createXMLFunctionCall(itemDeclaration.getValueFunctionCallDeclaration()).getXMLFunctionCallInternGroup());
			xmlAnalysis.addItem(xmlItem);
		}
		return xmlAnalysis;
	}

	XMLSimulation createXMLSimulation(ISimulationDeclaration simulationDeclaration) throws XMLWriteException {
		XMLSimulation xmlSimulation = (XMLSimulation) getXMLObject(simulationDeclaration, XMLSimulation.class);
		setNameAndDocumentation(xmlSimulation, simulationDeclaration.getName(), simulationDeclaration.getDocumentation());
		if (simulationDeclaration.getSituationDeclaration() != null) {
			// The start situation is referred to through the cache; situations are written before
			// simulations, so it is normally already filled.
			xmlSimulation.setStartSituationID(getXMLObject(simulationDeclaration.getSituationDeclaration(), XMLSituation.class));
		}
		for (Iterator it = simulationDeclaration.getAnalysisDeclarationList().iterator(); it.hasNext();) {
			XMLAnalysisID xmlAnalysisID = new XMLAnalysisID();
			// Each listed analysis is referenced by its cached castor object, created here if the
			// analysis loop has not reached it.
			xmlAnalysisID.setId(getXMLObject(it.next(), XMLAnalysis.class));
			xmlSimulation.addAnalysis(xmlAnalysisID);
		}
		for (Iterator it = simulationDeclaration.getEndFunctionDeclarationListAndFactory().getDeclarationList().iterator(); it.hasNext();) {
			IFunctionCallDeclaration endFunction = (IFunctionCallDeclaration) it.next();
			XMLNamedFunctionCall xmlEndFunction = new XMLNamedFunctionCall();
			xmlEndFunction.setName(endFunction.getName());
			// End functions keep their own name next to the inner group of their call.
			xmlEndFunction.setXMLFunctionCallInternGroup(createXMLFunctionCall(endFunction).getXMLFunctionCallInternGroup());
			xmlSimulation.addEndfunction(xmlEndFunction);
		}
		return xmlSimulation;
	}

	XMLExperiment createXMLExperiment(IExperimentDeclaration experimentDeclaration) throws XMLWriteException {
		XMLExperiment xmlExperiment = (XMLExperiment) getXMLObject(experimentDeclaration, XMLExperiment.class);
		setNameAndDocumentation(xmlExperiment, experimentDeclaration.getName(), experimentDeclaration.getDocumentation());
		xmlExperiment.setConfigurationFile(experimentDeclaration.getConfigurationFileName());
		IFunctionCallDeclaration simulationAction = experimentDeclaration.getSimulationActionFunctionCallDeclaration();
		// The simulation action is written only when its call tree exists; otherwise the element
		// is left unset.
		if (simulationAction != null && simulationAction.getFunctionCallInternDeclaration() != null) {
			xmlExperiment.setSimulationAction(createXMLFunctionCall(simulationAction));
		}
		xmlExperiment.setRunCount(experimentDeclaration.getRunCount());
		for (Iterator it = experimentDeclaration.getSimulationDeclarationList().iterator(); it.hasNext();) {
			XMLSimulationID xmlSimulationID = new XMLSimulationID();
			// Simulations are referenced the same way, by their cached castor objects.
			xmlSimulationID.setId(getXMLObject(it.next(), XMLSimulation.class));
			xmlExperiment.addSimulation(xmlSimulationID);
		}
		return xmlExperiment;
	}

	// ------------------------------------------------------------------ function calls

	/**
	 * @return the call; without a call tree an empty call
	 */
	public XMLFunctionCall createXMLFunctionCall(IFunctionCallDeclaration functionCallDeclaration) throws XMLWriteException {
		// A null declaration or one without a call tree gives a call with no group, never null.
		XMLFunctionCall xmlFunctionCall = new XMLFunctionCall();
		if (functionCallDeclaration != null && functionCallDeclaration.getFunctionCallInternDeclaration() != null) {
			xmlFunctionCall.setXMLFunctionCallInternGroup(createXMLFunctionCallInternGroup(functionCallDeclaration.getFunctionCallInternDeclaration()));
		}
		return xmlFunctionCall;
	}

	public XMLFunctionCallInternGroup createXMLFunctionCallInternGroup(IFunctionCallInternDeclaration functionCallInternDeclaration) throws XMLWriteException {
		XMLFunctionCallInternGroup xmlGroup = new XMLFunctionCallInternGroup();
		// Composed calls name their function: user functions by reference to their cached castor
		// object, all others by the function's name, which the reader resolves.
		if (functionCallInternDeclaration instanceof IComposedFunctionCallInternDeclaration) {
			IComposedFunctionCallInternDeclaration composed = (IComposedFunctionCallInternDeclaration) functionCallInternDeclaration;
			ISpecificFunctionDeclaration functionDeclaration = composed.getSpecificFunctionDeclaration();
			XMLComposedFunctionCallIntern xmlCall = new XMLComposedFunctionCallIntern();
			if (functionDeclaration instanceof IUserFunctionDeclaration) {
				xmlCall.setUserFunctionID(getXMLObject(functionDeclaration, XMLUserFunction.class));
			} else {
				xmlCall.setFunctionName(functionDeclaration.getName());
			}
			// The type written is the output type of the called function declaration.
			xmlCall.setXMLTypeGroup(createXMLTypeGroup(functionDeclaration.getSpecificOutputType()));
			// Children are written recursively in argument order, so the recursion depth follows
			// the depth of the call tree.
			for (int i = 0; i < composed.getChildCount(); i++) {
				xmlCall.addXMLFunctionCallInternGroup(createXMLFunctionCallInternGroup(composed.getChild(i)));
			}
			xmlGroup.setCall(xmlCall);
		} else {
			IAtomicFunctionCallInternDeclaration atomic = (IAtomicFunctionCallInternDeclaration) functionCallInternDeclaration;
			// An argument that is a function parameter is written as a reference to the
			// parameter's castor object only; its type comes from the parameter element.
			if (atomic.getArgumentDeclaration() instanceof IFunctionArgumentDeclaration) {
				XMLFunctionParameterID xmlParameterID = new XMLFunctionParameterID();
				xmlParameterID.setId(getXMLObject(atomic.getArgumentDeclaration(), XMLFunctionParameter.class));
				XMLTypeValueGroup xmlValue = new XMLTypeValueGroup();
				xmlValue.setParameterID(xmlParameterID);
				xmlGroup.setXMLTypeValueGroup(xmlValue);
			} else {
				// Any other atomic argument is a constant, written from its declared type and its
				// value.
				ISpecificType type = atomic.getArgumentDeclaration().getSpecificType();
				Object value = atomic.getArgumentDeclaration().getObject();
				XMLTypeValueGroup xmlValue = createXMLTypeValueGroup(type, value);
				// An integer 5 is written as its value element alone, while an empty list, a null
				// value or a variable reference gets the wrapper below: a call without name,
				// carrying the type and a single child group with the value.
				if (valueShowsType(type, value)) {
					xmlGroup.setXMLTypeValueGroup(xmlValue);
				} else {
					// typed constant: a call without function name
					XMLComposedFunctionCallIntern xmlTypedConstant = new XMLComposedFunctionCallIntern();
					xmlTypedConstant.setXMLTypeGroup(createXMLTypeGroup(type));
					XMLFunctionCallInternGroup xmlValueGroup = new XMLFunctionCallInternGroup();
					xmlValueGroup.setXMLTypeValueGroup(xmlValue);
					xmlTypedConstant.addXMLFunctionCallInternGroup(xmlValueGroup);
					xmlGroup.setCall(xmlTypedConstant);
				}
			}
		}
		return xmlGroup;
	}

	/**
	 * @return true if the reader finds the type of the constant from its value element alone
	 */
	private static boolean valueShowsType(ISpecificType type, Object value) {
		// A null value never shows its type, so e.g. a string constant without a value is wrapped
		// even though its value element would read "".
		if (value == null) {
			return false;
		}
		// Only these five simple types count; lists, sets, functions, variables, composed values
		// and every type handled by a registered type writer are always wrapped.
		return type == BooleanType.getInstance() || type == DoubleType.getInstance() || type == IntegerType.getInstance() || type == StringType.getInstance()
				|| type == Position2DType.getInstance();
	}

	// ------------------------------------------------------------------ types and values

	public XMLTypeGroup createXMLTypeGroup(ISpecificType specificType) throws XMLWriteException {
		// Registered type writers are asked first, even for a null type, before the built-in cases
		// and the missing-type check.
		for (Iterator it = _typeWriters.iterator(); it.hasNext();) {
			IXMLTypeWriter typeWriter = (IXMLTypeWriter) it.next();
			if (typeWriter.isResponsibleFor(specificType)) {
				return typeWriter.createXMLTypeGroup(this, specificType);
			}
		}
		XMLTypeGroup xmlType = new XMLTypeGroup();
		if (specificType == null) {
			throw new XMLWriteException("Missing type");
		} else if (specificType == BooleanType.getInstance()) {
			xmlType.setBoolean(new XMLSimpleType());
		} else if (specificType == DoubleType.getInstance()) {
			xmlType.setDouble(new XMLSimpleType());
		} else if (specificType == IntegerType.getInstance()) {
			xmlType.setInteger(new XMLSimpleType());
		} else if (specificType == StringType.getInstance()) {
			xmlType.setString(new XMLSimpleType());
		} else if (specificType == VoidType.getInstance()) {
			xmlType.setVoid(new XMLSimpleType());
		} else if (specificType == ObjectType.getInstance()) {
			xmlType.setObject(new XMLSimpleType());
		} else if (specificType == Position2DType.getInstance()) {
			xmlType.setPosition2D(new XMLSimpleType());
		} else if (specificType == ImageType.getInstance()) {
			xmlType.setImage(new XMLSimpleType());
		} else if (specificType == FeatureClassDeclarationType.getInstance()) {
			xmlType.setFeatureClass(new XMLSimpleType());
		} else if (specificType == SimulationDeclarationType.getInstance()) {
			// Simulation and simulation-run types have their own castor classes, while the other
			// simple types share XMLSimpleType.
			xmlType.setSimulation(new XMLSimulationType());
		} else if (specificType == SimulationType.getInstance()) {
			xmlType.setSimulationRun(new XMLSimulationRunType());
		} else if (specificType instanceof SpecificListType) {
			XMLListType xmlListType = new XMLListType();
			xmlListType.setXMLTypeGroup(createXMLTypeGroup(((SpecificListType) specificType).getIteratorSpecificType()));
			xmlType.setList(xmlListType);
		} else if (specificType instanceof SpecificIteratorType) {
			XMLIteratorType xmlIteratorType = new XMLIteratorType();
			xmlIteratorType.setXMLTypeGroup(createXMLTypeGroup(((SpecificIteratorType) specificType).getIteratorSpecificType()));
			xmlType.setIterator(xmlIteratorType);
		} else if (specificType instanceof SpecificVariableClassDeclarationType) {
			// A variable type writes the variable's value type and its external and writeable
			// flags.
			SpecificVariableClassDeclarationType variableType = (SpecificVariableClassDeclarationType) specificType;
			XMLVariableType xmlVariableType = new XMLVariableType();
			xmlVariableType.setXMLTypeGroup(createXMLTypeGroup(variableType.getVariableClassDeclarationType()));
			xmlVariableType.setExternal(variableType.isExternal());
			xmlVariableType.setWriteable(variableType.isWriteable());
			xmlType.setVariable(xmlVariableType);
		} else if (specificType instanceof SpecificFunctionType) {
			// The return type is written first, then the parameter types in order.
			SpecificFunctionType functionType = (SpecificFunctionType) specificType;
			XMLFunctionType xmlFunctionType = new XMLFunctionType();
			xmlFunctionType.setReturnType(createXMLTypeGroup(functionType.getSpecificOutputType()));
			for (int i = 0; i < functionType.getSpecificInputTypeCount(); i++) {
				xmlFunctionType.addParameterType(createXMLTypeGroup(functionType.getSpecificInputTypeAt(i)));
			}
			xmlType.setFunction(xmlFunctionType);
		} else if (specificType instanceof SpecificSimObjectType) {
			// Sim object types are written without any further detail.
			xmlType.setSimObject(new XMLSimObjectType());
		} else if (specificType instanceof ISpecificComposedType) {
			// Composed types are written by reference, through createXMLUserTypeID, as a model
			// type id or the root's system name.
			xmlType.setUserType(createXMLUserTypeID((ISpecificComposedType) specificType));
		} else {
			// Any other type fails, naming both the type and its Java class.
			throw new XMLWriteException("Cannot write the type " + specificType.getName() + " (" + specificType.getClass().getName() + ")");
		}
		return xmlType;
	}

	/**
	 * Refers to the user type's castor object, then writes one value group per attribute, in
	 * attribute index order, using the attribute's declared type; a SimulationRuntimeException
	 * from reading a value is wrapped.
	 */
	private XMLComposedTypeValue createXMLComposedTypeValue(SpecificComposedType composedType, IComposedTypeValue value) throws XMLWriteException {
		XMLComposedTypeValue xmlComposedValue = new XMLComposedTypeValue();
		xmlComposedValue.setComposedTypeID(getXMLObject(composedType.getUserTypeDeclaration(), XMLUserType.class));
		for (int i = 0; i < composedType.getAttributeListSize(); i++) {
			try {
				xmlComposedValue.addXMLTypeValueGroup(createXMLTypeValueGroup(composedType.getAttributeAt(i).getAttributeType(), value.getAttributeValue(i)));
			} catch (SimulationRuntimeException exception) {
				throw new XMLWriteException(exception);
			}
		}
		return xmlComposedValue;
	}

	/**
	 * Same dispatch as createXMLTypeGroup: a responsible type writer produces the whole value
	 * group.
	 */
	public XMLTypeValueGroup createXMLTypeValueGroup(ISpecificType specificType, Object value) throws XMLWriteException {
		for (Iterator it = _typeWriters.iterator(); it.hasNext();) {
			IXMLTypeWriter typeWriter = (IXMLTypeWriter) it.next();
			if (typeWriter.isResponsibleFor(specificType)) {
				return typeWriter.createXMLTypeValueGroup(specificType, value, this);
			}
		}
		XMLTypeValueGroup xmlValue = new XMLTypeValueGroup();
		if (specificType == BooleanType.getInstance()) {
			XMLBoolean xmlBoolean = new XMLBoolean();
			// Null values become the simple defaults: false, 0, 0 and "", while a null position
			// leaves X and Y unset.
			xmlBoolean.setValue(value != null && ((Boolean) value).booleanValue());
			xmlValue.setBoolean(xmlBoolean);
		} else if (specificType == DoubleType.getInstance()) {
			XMLDouble xmlDouble = new XMLDouble();
			xmlDouble.setValue(value == null ? 0 : ((Number) value).doubleValue());
			xmlValue.setDouble(xmlDouble);
		} else if (specificType == IntegerType.getInstance()) {
			XMLInteger xmlInteger = new XMLInteger();
			xmlInteger.setValue(value == null ? 0 : ((Number) value).intValue());
			xmlValue.setInteger(xmlInteger);
		} else if (specificType == StringType.getInstance()) {
			XMLString xmlString = new XMLString();
			xmlString.setValue(value == null ? "" : (String) value);
			xmlValue.setString(xmlString);
		} else if (specificType == Position2DType.getInstance()) {
			XMLPosition2D xmlPosition = new XMLPosition2D();
			if (value != null) {
				xmlPosition.setX(((Position2D) value).getX());
				xmlPosition.setY(((Position2D) value).getY());
			}
			xmlValue.setPosition2D(xmlPosition);
		} else if (specificType == VoidType.getInstance()) {
			xmlValue.setVoid(new XMLVoid());
		} else if (specificType instanceof SpecificListType) {
			XMLList xmlList = new XMLList();
			if (value != null) {
				// The value must be a java.util.List; each element is written recursively with the
				// list's element type.
				for (Iterator it = ((List) value).iterator(); it.hasNext();) {
					xmlList.addXMLTypeValueGroup(createXMLTypeValueGroup(((SpecificListType) specificType).getIteratorSpecificType(), it.next()));
				}
			}
			xmlValue.setList(xmlList);
		} else if (specificType instanceof SpecificIteratorType) {
			XMLSet xmlSet = new XMLSet();
			if (value != null) {
				// Iterator values are also read as a List, but written as a set element.
				for (Iterator it = ((List) value).iterator(); it.hasNext();) {
					xmlSet.addXMLTypeValueGroup(createXMLTypeValueGroup(((SpecificIteratorType) specificType).getIteratorSpecificType(), it.next()));
				}
			}
			xmlValue.setSet(xmlSet);
		} else if (specificType instanceof SpecificVariableClassDeclarationType) {
			XMLVariableID xmlVariableID = new XMLVariableID();
			// A null variable gives an empty id element; otherwise the value must be an
			// IBodyVariableClassDeclaration and is referenced through its cached castor object.
			if (value != null) {
				xmlVariableID.setId(getXMLObject((IBodyVariableClassDeclaration) value, XMLBodyVariableClass.class));
			}
			xmlValue.setVariableID(xmlVariableID);
		} else if (specificType == FeatureClassDeclarationType.getInstance()) {
			XMLFeatureClassID xmlFeatureClassID = new XMLFeatureClassID();
			// The same pattern as for variables: an empty id for null, otherwise a reference to
			// the cached castor object.
			if (value != null) {
				xmlFeatureClassID.setId(getXMLObject((IUserFeatureClassDeclaration) value, XMLUserFeatureClass.class));
			}
			xmlValue.setFeatureClassID(xmlFeatureClassID);
		} else if (specificType == SimulationDeclarationType.getInstance()) {
			XMLSimulationID xmlSimulationID = new XMLSimulationID();
			if (value != null) {
				xmlSimulationID.setId(getXMLObject(value, XMLSimulation.class));
			}
			xmlValue.setSimulationID(xmlSimulationID);
		} else if (specificType instanceof SpecificFunctionType) {
			// Function values take one of three forms: a reference to a user function, an inline
			// unnamed parametric function with its own parameters and body, or a function name,
			// which is omitted for null.
			if (value instanceof IUserFunctionDeclaration) {
				XMLFunction xmlFunction = new XMLFunction();
				xmlFunction.setUserFunctionID(getXMLObject(value, XMLUserFunction.class));
				xmlValue.setFunction(xmlFunction);
			} else if (value instanceof ISpecificFunctionDeclarationWithArgDeclBinds) {
				XMLUnnamedParametricFunction xmlFunction = new XMLUnnamedParametricFunction();
				fillXMLUnnamedParametricFunction(xmlFunction, (ISpecificFunctionDeclarationWithArgDeclBinds) value);
				xmlValue.setParametricFunction(xmlFunction);
			} else {
				XMLFunction xmlFunction = new XMLFunction();
				if (value != null) {
					xmlFunction.setFunctionName(((ISpecificFunctionDeclaration) value).getName());
				}
				xmlValue.setFunction(xmlFunction);
			}
		} else if (specificType instanceof SpecificSimObjectType) {
			// Sim object values are always written as an empty element.
			xmlValue.setSimObject(new XMLSimObject());
		} else if (specificType instanceof SpecificComposedType && value != null) {
			xmlValue.setComposed(createXMLComposedTypeValue((SpecificComposedType) specificType, (IComposedTypeValue) value));
		} else if (value == null || specificType == ObjectType.getInstance()) {
			// run-time objects are not part of a model: only the type is kept
			xmlValue.setObject(new XMLObject());
		} else {
			// A non-null value of any other type fails, naming the type and the value.
			throw new XMLWriteException("Cannot write a value of the type " + specificType.getName() + ": " + value);
		}
		return xmlValue;
	}
}
