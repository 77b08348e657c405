/*
 * Turns the parsed XML elements of a model file into runtime objects: spatial infos, specific
 * types, and constant values. Each public method first asks the plug-in type readers from
 * XMLModelReader.getTypeReaders() and hands the element to the first one that claims it. Otherwise
 * it walks a fixed chain of element checks in which the first non-null child wins, and nested
 * types and values are read by recursion. Ids are resolved to declarations through the shared
 * model reader. The object class declaration scopes function lookups and the reading of function
 * calls inside parametric functions.
 */
package de.daltalia.ki.mas.xml.reader;

import de.daltalia.ki.mas.basics.feature.spatial.ISpatialInfo;
import de.daltalia.ki.mas.basics.feature.spatial.ImageType;
import de.daltalia.ki.mas.basics.feature.spatial.SpatialInfo;
import de.daltalia.ki.mas.basics.feature.spatial.position.Position2DType;
import de.daltalia.ki.mas.basics.functionArgument.ISpecificFunctionDeclarationWithArgDeclBinds;
import de.daltalia.ki.mas.basics.functionArgument.SpecificFunctionDeclarationWithArgDeclBinds;
import de.daltalia.ki.mas.basics.functionArgument.SpecificFunctionDeclarationWithArgDeclBindsFactory;
import de.daltalia.ki.mas.basics.functionDeclaration.ISpecificFunctionDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.list.IFunctionDeclarationListAble;
import de.daltalia.ki.mas.basics.type.BooleanType;
import de.daltalia.ki.mas.basics.type.DoubleType;
import de.daltalia.ki.mas.basics.type.FeatureClassDeclarationType;
import de.daltalia.ki.mas.basics.type.GenericFunctionType;
import de.daltalia.ki.mas.basics.type.GenericIteratorType;
import de.daltalia.ki.mas.basics.type.GenericListType;
import de.daltalia.ki.mas.basics.type.GenericSimObjectType;
import de.daltalia.ki.mas.basics.type.GenericVariableClassDeclarationType;
import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.basics.type.IntegerType;
import de.daltalia.ki.mas.basics.type.ObjectType;
import de.daltalia.ki.mas.basics.type.SpecificFunctionType;
import de.daltalia.ki.mas.basics.type.SpecificIteratorType;
import de.daltalia.ki.mas.basics.type.StringType;
import de.daltalia.ki.mas.basics.type.VoidType;
import de.daltalia.ki.mas.basics.type.composed.IComposedTypeValue;
import de.daltalia.ki.mas.basics.type.composed.ISpecificComposedType;
import de.daltalia.ki.mas.basics.type.composed.RootComposedType;
import de.daltalia.ki.mas.basics.type.user.IUserTypeDeclaration;
import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.IBodyVariableClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.IVariableClassDeclaration;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.mas.sim.simulation.SimulationDeclarationType;
import de.daltalia.ki.mas.sim.simulation.SimulationType;
import de.daltalia.ki.mas.xml.castor.XMLRootObject;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLComposedTypeValue;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionType;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLSpatialInfo;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeValueGroup;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLUnnamedParametricFunction;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLUserTypeID;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLVariableType;
import de.daltalia.ki.util.Position2D;
import de.daltalia.ki.util.collection.AbstractIteratorWithException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Reads types, constants and spatial infos of a model file for the function calls of one object
 * class (or of the model, without object class); part of {@link XMLModelReader}. Types and values
 * of plug-ins are read by the {@link IXMLTypeReader}s registered with the model reader.
 */
public class XMLModelTypeReader {

	/**
	 * Shared with the model reader that owns this instance; used to resolve ids to declarations,
	 * make image paths absolute, search functions and read function calls.
	 */
	private final XMLModelReader _xmlModelReader;

	/**
	 * Passed on unchanged to function-list lookups and to the reading of function calls, so named
	 * functions and calls resolve against this object class.
	 */
	private final IObjectClassDeclaration _objectClassDeclaration;

	XMLModelTypeReader(XMLModelReader xmlModelReader, IObjectClassDeclaration objectClassDeclaration) {
		_xmlModelReader = xmlModelReader;
		_objectClassDeclaration = objectClassDeclaration;
	}

	public ISpatialInfo createRealSpatialInfo(XMLSpatialInfo xmlSpatialInfo) {
		SpatialInfo spatialInfo = new SpatialInfo();
		// The position is built from the element's x and y, and the direction is copied as it is.
		spatialInfo.setPosition(new Position2D(xmlSpatialInfo.getX(), xmlSpatialInfo.getY()));
		spatialInfo.setDirection(xmlSpatialInfo.getDirection());
		// The image path is set only when the element has one; it is resolved through the model
		// reader into an absolute path, otherwise the spatial info keeps whatever image path it
		// starts with.
		if (xmlSpatialInfo.getImagePath() != null) {
			spatialInfo.setImagePath(_xmlModelReader.createRealAbsolutePath(xmlSpatialInfo.getImagePath()));
		}
		return spatialInfo;
	}

	/**
	 * A null element fails with "Missing type". This null check also catches a list, iterator,
	 * set, variable or function element whose inner type is missing, because those branches
	 * recurse into this method.
	 */
	public ISpecificType createRealSpecificType(XMLTypeGroup xmlType) throws XMLReadException {
		if (xmlType == null) {
			throw new XMLReadException("Missing type");
		}
		// Plug-in readers take precedence over the built-in types, and the first reader claiming
		// the element returns its type.
		for (Iterator it = XMLModelReader.getTypeReaders(); it.hasNext();) {
			IXMLTypeReader typeReader = (IXMLTypeReader) it.next();
			if (typeReader.isResponsibleForType(xmlType)) {
				return typeReader.createSpecificTypeFromTypeGroup(xmlType, _xmlModelReader);
			}
		}
		// The checks run in order and the first non-null child decides, so an element carrying
		// both a boolean and an integer child yields BooleanType.
		if (xmlType.getBoolean() != null) {
			return BooleanType.getInstance();
		} else if (xmlType.getDouble() != null || xmlType.getNumber() != null) {
			return DoubleType.getInstance();
		} else if (xmlType.getInteger() != null) {
			return IntegerType.getInstance();
		} else if (xmlType.getString() != null) {
			return StringType.getInstance();
		} else if (xmlType.getVoid() != null) {
			return VoidType.getInstance();
		} else if (xmlType.getObject() != null) {
			return ObjectType.getInstance();
		} else if (xmlType.getPosition2D() != null) {
			return Position2DType.getInstance();
		} else if (xmlType.getImage() != null) {
			return ImageType.getInstance();
		} else if (xmlType.getFeatureClass() != null) {
			return FeatureClassDeclarationType.getInstance();
		} else if (xmlType.getSimulation() != null) {
			return SimulationDeclarationType.getInstance();
		} else if (xmlType.getSimulationRun() != null) {
			return SimulationType.getInstance();
		} else if (xmlType.getList() != null) {
			// The element type is read by recursion: a list whose inner group is an integer gives
			// IntegerType first, then the list type over it.
			return GenericListType.getInstance().createSpecificListType(createRealSpecificType(xmlType.getList().getXMLTypeGroup()));
		} else if (xmlType.getIterator() != null) {
			return GenericIteratorType.getInstance().createSpecificIteratorType(createRealSpecificType(xmlType.getIterator().getXMLTypeGroup()));
		} else if (xmlType.getSet() != null) {
			// A set is read as an iterator type over its element type, exactly like an iterator
			// element.
			return GenericIteratorType.getInstance().createSpecificIteratorType(createRealSpecificType(xmlType.getSet().getXMLTypeGroup()));
		} else if (xmlType.getVariable() != null) {
			XMLVariableType xmlVariableType = xmlType.getVariable();
			// External defaults to false when the attribute is absent, and writeable defaults to
			// true, so a bare variable element gives a non-external, writeable variable type.
			boolean external = xmlVariableType.hasExternal() && xmlVariableType.getExternal();
			boolean writeable = !xmlVariableType.hasWriteable() || xmlVariableType.getWriteable();
			return GenericVariableClassDeclarationType.getInstance(external, writeable).createSpecificVariableType(createRealSpecificType(xmlVariableType.getXMLTypeGroup()));
		} else if (xmlType.getFunction() != null) {
			XMLFunctionType xmlFunctionType = xmlType.getFunction();
			List inputTypes = new ArrayList();
			// Parameter types are read in their element order, and each may itself be any nested
			// type.
			for (int i = 0; i < xmlFunctionType.getParameterTypeCount(); i++) {
				inputTypes.add(createRealSpecificType(xmlFunctionType.getParameterType(i)));
			}
			return GenericFunctionType.getInstance().createSpecificFunctionType(createRealSpecificType(xmlFunctionType.getReturnType()), inputTypes);
		} else if (xmlType.getSimObject() != null) {
			return GenericSimObjectType.getGeneralSimObjectType();
		} else if (xmlType.getUserType() != null) {
			return createRealComposedType(xmlType.getUserType());
		}
		// Reached when no plug-in reader claims the element and none of the built-in children is
		// set.
		throw new XMLReadException("Unknown type in the model file");
	}

	/**
	 * @return the composed type of the model the id refers to, or the root of the composed types
	 */
	public ISpecificComposedType createRealComposedType(XMLUserTypeID xmlUserTypeID) throws XMLReadException {
		// An id reference takes precedence over a system id, and the declaration it names must be
		// an IUserTypeDeclaration. Without an id, only the root composed type's name is accepted
		// as system id; any other system id, including null, ends in the exception below.
		if (xmlUserTypeID.getId() != null) {
			return ((IUserTypeDeclaration) _xmlModelReader.getDeclaration((XMLRootObject) xmlUserTypeID.getId())).getSpecificComposedType();
		} else if (RootComposedType.getInstance().getName().equals(xmlUserTypeID.getSystemID())) {
			return RootComposedType.getInstance();
		}
		throw new XMLReadException("Unknown composed type " + xmlUserTypeID.getSystemID());
	}

	/**
	 * @return the type of the constant as its value element shows it
	 */
	public ISpecificType createRealSpecificTypeOfValue(XMLTypeValueGroup xmlValue) throws XMLReadException {
		// The same plug-in-first rule as for types applies, but here the readers are asked about
		// value elements.
		for (Iterator it = XMLModelReader.getTypeReaders(); it.hasNext();) {
			IXMLTypeReader typeReader = (IXMLTypeReader) it.next();
			if (typeReader.isResponsibleForValue(xmlValue)) {
				return typeReader.createSpecificTypeFromValueGroup(xmlValue, _xmlModelReader);
			}
		}
		if (xmlValue.getBoolean() != null) {
			return BooleanType.getInstance();
		} else if (xmlValue.getDouble() != null || xmlValue.getNumber() != null) {
			return DoubleType.getInstance();
		} else if (xmlValue.getInteger() != null) {
			return IntegerType.getInstance();
		} else if (xmlValue.getString() != null) {
			return StringType.getInstance();
		} else if (xmlValue.getPosition2D() != null) {
			return Position2DType.getInstance();
		} else if (xmlValue.getVoid() != null) {
			return VoidType.getInstance();
		} else if (xmlValue.getVariableID() != null) {
			// The type is derived from the referenced variable class, carrying over its external
			// and writeable flags and wrapping its specific type.
			IBodyVariableClassDeclaration bodyVariable = getBodyVariable(xmlValue.getVariableID().getId());
			IVariableClassDeclaration variableClass = bodyVariable.getVariableClassDeclaration();
			return GenericVariableClassDeclarationType.getInstance(variableClass.isExternal(), variableClass.isWriteable()).createSpecificVariableType(variableClass.getSpecificType());
		} else if (xmlValue.getFunction() != null || xmlValue.getParametricFunction() != null) {
			// The value is built with no type given and its signature is then read back. A
			// function referenced by name therefore fails here, since createRealValue needs a
			// function type for it. A parametric function gets its output type from its call.
			ISpecificFunctionDeclaration function = (ISpecificFunctionDeclaration) createRealValue(xmlValue, null);
			List inputTypes = new ArrayList();
			for (int i = 0; i < function.getSpecificInputTypeCount(); i++) {
				inputTypes.add(function.getSpecificInputTypeAt(i));
			}
			return GenericFunctionType.getInstance().createSpecificFunctionType(function.getSpecificOutputType(), inputTypes);
		} else if (xmlValue.getList() != null && xmlValue.getList().getXMLTypeValueGroupCount() > 0) {
			return GenericListType.getInstance().createSpecificListType(createRealSpecificTypeOfValue(xmlValue.getList().getXMLTypeValueGroup(0)));
		} else if (xmlValue.getSet() != null && xmlValue.getSet().getXMLTypeValueGroupCount() > 0) {
			return GenericIteratorType.getInstance().createSpecificIteratorType(createRealSpecificTypeOfValue(xmlValue.getSet().getXMLTypeValueGroup(0)));
		} else if (xmlValue.getSimObject() != null) {
			return GenericSimObjectType.getGeneralSimObjectType();
		} else if (xmlValue.getComposed() != null) {
			return ((IUserTypeDeclaration) _xmlModelReader.getDeclaration((XMLRootObject) xmlValue.getComposed().getComposedTypeID())).getSpecificComposedType();
		} else if (xmlValue.getObject() != null) {
			return ObjectType.getInstance();
		} else if (xmlValue.getSimulationID() != null) {
			return SimulationDeclarationType.getInstance();
		}
		throw new XMLReadException("The type of a constant in the model file is unknown; give it with a typed constant");
	}

	/**
	 * Resolves the id to its declaration and fails with the id in the message when no declaration
	 * is found.
	 */
	private IBodyVariableClassDeclaration getBodyVariable(Object xmlBodyVariableClass) throws XMLReadException {
		IBodyVariableClassDeclaration bodyVariable = (IBodyVariableClassDeclaration) _xmlModelReader.getDeclaration((XMLRootObject) xmlBodyVariableClass);
		if (bodyVariable == null) {
			throw new XMLReadException("Variable " + _xmlModelReader.getIdOf(xmlBodyVariableClass) + " is no body variable of an object class");
		}
		return bodyVariable;
	}

	/**
	 * @param type
	 *            the type of the constant, or null if its value element shows it
	 */
	public Object createRealValue(XMLTypeValueGroup xmlValue, ISpecificType type) throws XMLReadException {
		// Plug-in readers build the value themselves and ignore the type argument.
		for (Iterator it = XMLModelReader.getTypeReaders(); it.hasNext();) {
			IXMLTypeReader typeReader = (IXMLTypeReader) it.next();
			if (typeReader.isResponsibleForValue(xmlValue)) {
				return typeReader.createSpecificTypeValue(xmlValue, _xmlModelReader);
			}
		}
		if (xmlValue.getBoolean() != null) {
			return Boolean.valueOf(xmlValue.getBoolean().getValue());
		} else if (xmlValue.getDouble() != null) {
			// Double and number elements become an Integer only when the type is IntegerType,
			// truncating toward zero (2.7 gives 2); otherwise they become a Double.
			return toType(xmlValue.getDouble().getValue(), type);
		} else if (xmlValue.getNumber() != null) {
			return toType(xmlValue.getNumber().getValue(), type);
		} else if (xmlValue.getInteger() != null) {
			// Without a type an integer element stays an Integer; with DoubleType as type, 5
			// becomes Double 5.0.
			return toType(xmlValue.getInteger().getValue(), type == null ? IntegerType.getInstance() : type);
		} else if (xmlValue.getString() != null) {
			// A string element without text reads as the empty string, not null.
			return xmlValue.getString().getValue() == null ? "" : xmlValue.getString().getValue();
		} else if (xmlValue.getPosition2D() != null) {
			return new Position2D(xmlValue.getPosition2D().getX(), xmlValue.getPosition2D().getY());
		} else if (xmlValue.getVariableID() != null) {
			// A reference element without an id gives a null value instead of an exception.
			return xmlValue.getVariableID().getId() == null ? null : getBodyVariable(xmlValue.getVariableID().getId());
		} else if (xmlValue.getFeatureClassID() != null) {
			return xmlValue.getFeatureClassID().getId() == null ? null : _xmlModelReader.getDeclaration((XMLRootObject) xmlValue.getFeatureClassID().getId());
		} else if (xmlValue.getSimulationID() != null) {
			return xmlValue.getSimulationID().getId() == null ? null : _xmlModelReader.getDeclaration((XMLRootObject) xmlValue.getSimulationID().getId());
		} else if (xmlValue.getList() != null) {
			// Lists and sets both become a java.util.List; the elements are typed only when the
			// given type is a SpecificIteratorType, otherwise each element is read with a null
			// type.
			return createRealValues(xmlValue.getList().getXMLTypeValueGroup(), type);
		} else if (xmlValue.getSet() != null) {
			return createRealValues(xmlValue.getSet().getXMLTypeValueGroup(), type);
		} else if (xmlValue.getFunction() != null) {
			// A user function id resolves straight to its declaration. A name needs the full
			// function type, because the lookup matches on name, output type and input types
			// within this object class's function list.
			if (xmlValue.getFunction().getUserFunctionID() != null) {
				return _xmlModelReader.getDeclaration((XMLRootObject) xmlValue.getFunction().getUserFunctionID());
			} else if (xmlValue.getFunction().getFunctionName() != null) {
				if (!(type instanceof SpecificFunctionType)) {
					throw new XMLReadException("Function " + xmlValue.getFunction().getFunctionName() + " as a constant needs a typed constant");
				}
				SpecificFunctionType functionType = (SpecificFunctionType) type;
				List inputTypes = new ArrayList();
				for (int i = 0; i < functionType.getSpecificInputTypeCount(); i++) {
					inputTypes.add(functionType.getSpecificInputTypeAt(i));
				}
				ISpecificFunctionDeclaration function = _xmlModelReader.searchFunctionDeclaration(getFunctionDeclarationList(), xmlValue.getFunction().getFunctionName(), functionType.getSpecificOutputType(), inputTypes);
				if (function == null) {
					throw new XMLReadException("Unknown function " + xmlValue.getFunction().getFunctionName() + " of type " + functionType.getName());
				}
				return function;
			}
			// A function element with neither a user function id nor a name reads as null.
			return null;
		} else if (xmlValue.getParametricFunction() != null) {
			return createRealParametricFunction(xmlValue.getParametricFunction(), type);
		} else if (xmlValue.getComposed() != null) {
			return createRealComposedTypeValue(xmlValue.getComposed());
		} else if (xmlValue.getVoid() != null || xmlValue.getObject() != null || xmlValue.getSimObject() != null) {
			return null;
		}
		throw new XMLReadException("Unknown constant in the model file");
	}

	/**
	 * The composed type is resolved from the value's type id, and value i is read with the type of
	 * attribute i, so values must follow attribute order.
	 */
	private IComposedTypeValue createRealComposedTypeValue(XMLComposedTypeValue xmlComposedValue) throws XMLReadException {
		ISpecificComposedType composedType = ((IUserTypeDeclaration) _xmlModelReader.getDeclaration((XMLRootObject) xmlComposedValue.getComposedTypeID())).getSpecificComposedType();
		final List values = new ArrayList(xmlComposedValue.getXMLTypeValueGroupCount());
		for (int i = 0; i < xmlComposedValue.getXMLTypeValueGroupCount(); i++) {
			values.add(createRealValue(xmlComposedValue.getXMLTypeValueGroup(i), composedType.getAttributeAt(i).getAttributeType()));
		}
		try {
			// The anonymous iterator adapts the list to AbstractIteratorWithException, the form
			// createComposedTypeValue takes.
			return composedType.createComposedTypeValue(new AbstractIteratorWithException() {
				private final Iterator _values = values.iterator();

				public boolean hasNext() {
					return _values.hasNext();
				}

				public Object nextWithException() {
					return _values.next();
				}
			});
		} catch (SimulationRuntimeException exception) {
			throw new XMLReadException("Value of " + composedType.getName() + ": " + exception.getMessage(), exception);
		}
	}

	private IFunctionDeclarationListAble getFunctionDeclarationList() {
		// The list is fetched from the model reader for this object class on each call.
		return _xmlModelReader.getFunctionDeclarationListFor(_objectClassDeclaration);
	}

	private static Object toType(double value, ISpecificType type) {
		// Compared by identity with the IntegerType singleton; every other type, null included,
		// yields a Double.
		if (type == IntegerType.getInstance()) {
			return new Integer((int) value);
		}
		return new Double(value);
	}

	private List createRealValues(XMLTypeValueGroup[] xmlValues, ISpecificType type) throws XMLReadException {
		// The element type is unwrapped only from a SpecificIteratorType; for any other type the
		// elements are read untyped.
		ISpecificType elementType = type instanceof SpecificIteratorType ? ((SpecificIteratorType) type).getIteratorSpecificType() : null;
		List values = new ArrayList(xmlValues.length);
		for (int i = 0; i < xmlValues.length; i++) {
			values.add(createRealValue(xmlValues[i], elementType));
		}
		return values;
	}

	/**
	 * A function with parameters and a call as a constant; its call is read with the delayed
	 * calls.
	 */
	private ISpecificFunctionDeclarationWithArgDeclBinds createRealParametricFunction(XMLUnnamedParametricFunction xmlFunction, ISpecificType type) throws XMLReadException {
		SpecificFunctionDeclarationWithArgDeclBinds function = SpecificFunctionDeclarationWithArgDeclBindsFactory.createSpecificFunctionDeclarationWithArgDeclBinds();
		// A known function type fixes the output type up front; parameters are added in their
		// element order.
		if (type instanceof SpecificFunctionType) {
			function.setSpecificOutputType(((SpecificFunctionType) type).getSpecificOutputType());
		}
		for (int i = 0; i < xmlFunction.getParameterCount(); i++) {
			function.getFunctionArgumentDeclarationList().add(_xmlModelReader.createRealFunctionArgumentDeclaration(xmlFunction.getParameter(i)));
		}
		// Without a call element the function keeps only its parameters and any output type set
		// above.
		if (xmlFunction.getFunction() != null) {
			// With no function type known, the call is read at once so that its output type can
			// become the function's; with a known type, reading the call is handed to the model
			// reader's delayed calls.
			if (!(type instanceof SpecificFunctionType)) {
				// the output type is the one of the call
				function.getFunctionCallDeclaration().setFunctionCallInternDeclaration(_xmlModelReader.createRealFunctionCallIntern(xmlFunction.getFunction().getXMLFunctionCallInternGroup(), null, _objectClassDeclaration));
				function.setSpecificOutputType(function.getFunctionCallDeclaration().getFunctionCallInternDeclaration().getSpecificOutputType());
			} else {
				_xmlModelReader.setRealFunctionCallDelay(function.getFunctionCallDeclaration(), _objectClassDeclaration, xmlFunction.getFunction());
			}
		}
		return function;
	}
}
