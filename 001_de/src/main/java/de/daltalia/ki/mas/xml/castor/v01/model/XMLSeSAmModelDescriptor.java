/*
 * Tells Castor how the root model object XMLSeSAmModel maps to XML. The constructor first
 * registers eight attributes: version as a double, build as a string and six boolean flags. It
 * then registers eleven repeated child elements, in this sequence: user types, user functions,
 * user feature classes, ressource, agent and world classes, situations, analyses, simulations,
 * experiments and UML layouts. The version and flag handlers go through the has-methods so that
 * unset values are not reported. The list handlers return the getter's result when marshalling and
 * pass one item per element to the add-method when unmarshalling. The closing getters report
 * class, element name and namespace.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * Castor class descriptor of {@link XMLSeSAmModel}: how its fields map to XML.
 */
public class XMLSeSAmModelDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

	private java.lang.String nsPrefix;

	private java.lang.String nsURI;

	private java.lang.String xmlName;

	private org.exolab.castor.xml.XMLFieldDescriptor identity;

	/**
	 * Builds all field descriptors once per descriptor instance. The anonymous handlers keep no
	 * fields of their own and only cast to XMLSeSAmModel.
	 */
	public XMLSeSAmModelDescriptor() {
		super();
		this.nsURI = "http://www.simsesam.de/schemas/model";
		this.xmlName = "XMLSeSAmModel";
		// Sequence compositor: the element lists below are expected in the order they are added,
		// userType first and umlLayout last. Attributes are unordered in XML and are not affected.
		setCompositorAsSequence();
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
		// desc and handler are reused for each field, and addFieldDescriptor registers each pair
		// before it is replaced.
		org.exolab.castor.mapping.FieldHandler handler = null;
		//-- _version
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Double.TYPE, "_version", "version", org.exolab.castor.xml.NodeType.Attribute);
		// Immutable: the version is replaced as a whole through setVersion, never changed in
		// place.
		desc.setImmutable(true);
		// Handler for the version attribute. getValue serves marshalling and setValue serves
		// unmarshalling.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLSeSAmModel target = (XMLSeSAmModel) object;
				// An unset version gives null instead of the stored double, so no value is
				// reported for a version that was never set.
				if (!target.hasVersion()) {
					return null;
				}
				// Boxes the primitive for Castor; for example, a stored 2.0 becomes Double 2.0.
				return java.lang.Double.valueOf(target.getVersion());
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLSeSAmModel target = (XMLSeSAmModel) object;
					// A null value leaves the version as it is. Anything but a Double throws
					// ClassCastException, which the catch below rethrows as IllegalStateException
					// carrying only the cause's text.
					if (value == null) {
						return;
					}
					target.setVersion(((java.lang.Double) value).doubleValue());
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			// Returns null because a double attribute needs no object created before setValue.
			public java.lang.Object newInstance(final java.lang.Object parent) {
				return null;
			}
		};
		desc.setHandler(handler);
		// Single-valued: at most one version attribute per model element.
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _build
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_build", "build", org.exolab.castor.xml.NodeType.Attribute);
		// Immutable like the other attributes, so the build string is replaced whole through
		// setBuild.
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLSeSAmModel target = (XMLSeSAmModel) object;
				// There is no presence check for a String: the getter's result is returned as is,
				// null when unset.
				return target.getBuild();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLSeSAmModel target = (XMLSeSAmModel) object;
					// Unlike the primitive handlers, there is no null guard, so a null value is
					// stored and clears the build string.
					target.setBuild((java.lang.String) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return null;
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _globalAssert
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.TYPE, "_globalAssert", "globalAssert", org.exolab.castor.xml.NodeType.Attribute);
		// First of six boolean flags. globalAssert, compileDebugFunction, runDebugFunction,
		// optimize, inline and closures all use the same handler pattern.
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLSeSAmModel target = (XMLSeSAmModel) object;
				// An unset flag gives null, so it is not reported with whatever value
				// getGlobalAssert() holds.
				if (!target.hasGlobalAssert()) {
					return null;
				}
				// Boolean.valueOf returns the shared Boolean.TRUE or Boolean.FALSE, so no new
				// object is made per call.
				return java.lang.Boolean.valueOf(target.getGlobalAssert());
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLSeSAmModel target = (XMLSeSAmModel) object;
					// A null value leaves the flag unchanged. A value that is not a Boolean ends
					// as IllegalStateException.
					if (value == null) {
						return;
					}
					target.setGlobalAssert(((java.lang.Boolean) value).booleanValue());
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				// Returns null because a boolean attribute needs no object created first.
				return null;
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _compileDebugFunction
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.TYPE, "_compileDebugFunction", "compileDebugFunction", org.exolab.castor.xml.NodeType.Attribute);
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLSeSAmModel target = (XMLSeSAmModel) object;
				// Presence comes from hasCompileDebugFunction, so only a set flag produces a
				// value.
				if (!target.hasCompileDebugFunction()) {
					return null;
				}
				return java.lang.Boolean.valueOf(target.getCompileDebugFunction());
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLSeSAmModel target = (XMLSeSAmModel) object;
					// A null value keeps the current flag. Otherwise the Boolean is unboxed into
					// setCompileDebugFunction.
					if (value == null) {
						return;
					}
					target.setCompileDebugFunction(((java.lang.Boolean) value).booleanValue());
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return null;
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _runDebugFunction
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.TYPE, "_runDebugFunction", "runDebugFunction", org.exolab.castor.xml.NodeType.Attribute);
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLSeSAmModel target = (XMLSeSAmModel) object;
				// Presence comes from hasRunDebugFunction, so an unset flag stays unreported.
				if (!target.hasRunDebugFunction()) {
					return null;
				}
				return java.lang.Boolean.valueOf(target.getRunDebugFunction());
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLSeSAmModel target = (XMLSeSAmModel) object;
					if (value == null) {
						return;
					}
					// Unboxes the Boolean. The null guard above keeps booleanValue() from throwing
					// NullPointerException.
					target.setRunDebugFunction(((java.lang.Boolean) value).booleanValue());
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return null;
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _optimize
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.TYPE, "_optimize", "optimize", org.exolab.castor.xml.NodeType.Attribute);
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLSeSAmModel target = (XMLSeSAmModel) object;
				// Presence comes from hasOptimize, and an unset optimize flag gives null.
				if (!target.hasOptimize()) {
					return null;
				}
				return java.lang.Boolean.valueOf(target.getOptimize());
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLSeSAmModel target = (XMLSeSAmModel) object;
					if (value == null) {
						// Returning early on null keeps the optimize flag as it was.
						return;
					}
					target.setOptimize(((java.lang.Boolean) value).booleanValue());
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return null;
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _inline
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.TYPE, "_inline", "inline", org.exolab.castor.xml.NodeType.Attribute);
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLSeSAmModel target = (XMLSeSAmModel) object;
				// Presence comes from hasInline, and an unset inline flag gives null.
				if (!target.hasInline()) {
					return null;
				}
				return java.lang.Boolean.valueOf(target.getInline());
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLSeSAmModel target = (XMLSeSAmModel) object;
					if (value == null) {
						return;
					}
					// Unboxes the Boolean into setInline. The catch below rethrows a wrong type as
					// IllegalStateException.
					target.setInline(((java.lang.Boolean) value).booleanValue());
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return null;
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _closures
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.TYPE, "_closures", "closures", org.exolab.castor.xml.NodeType.Attribute);
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLSeSAmModel target = (XMLSeSAmModel) object;
				// Presence comes from hasClosures. This is the last attribute before the element
				// lists.
				if (!target.hasClosures()) {
					return null;
				}
				return java.lang.Boolean.valueOf(target.getClosures());
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLSeSAmModel target = (XMLSeSAmModel) object;
					if (value == null) {
						return;
					}
					// Unboxes the Boolean into setClosures after the null guard.
					target.setClosures(((java.lang.Boolean) value).booleanValue());
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return null;
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _userTypeList
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLUserType.class, "_userTypeList", "userType", org.exolab.castor.xml.NodeType.Element);
		// First element list and the template for the ten that follow. getValue hands Castor the
		// result of getUserType() to be written as userType elements.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLSeSAmModel target = (XMLSeSAmModel) object;
				return target.getUserType();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLSeSAmModel target = (XMLSeSAmModel) object;
					// Called once per userType element during unmarshalling; it passes each one to
					// addUserType in document order.
					target.addUserType((de.daltalia.ki.mas.xml.castor.v01.model.XMLUserType) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				// Creates the empty XMLUserType that Castor fills from the element's content
				// before setValue receives it.
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLUserType();
			}
		};
		desc.setHandler(handler);
		// Multivalued: Castor treats the value as many userType elements and calls setValue once
		// per element.
		desc.setMultivalued(true);
		addFieldDescriptor(desc);

		//-- _userFunctionList
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLUserFunction.class, "_userFunctionList", "userFunction", org.exolab.castor.xml.NodeType.Element);
		// userFunction elements come second in the sequence, after all userType elements.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLSeSAmModel target = (XMLSeSAmModel) object;
				return target.getUserFunction();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLSeSAmModel target = (XMLSeSAmModel) object;
					target.addUserFunction((de.daltalia.ki.mas.xml.castor.v01.model.XMLUserFunction) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				// Each userFunction element starts as an empty XMLUserFunction before Castor fills
				// it.
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLUserFunction();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(true);
		addFieldDescriptor(desc);

		//-- _userFeatureClassList
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLUserFeatureClass.class, "_userFeatureClassList", "userFeatureClass", org.exolab.castor.xml.NodeType.Element);
		// userFeatureClass elements come third, and getValue returns getUserFeatureClass() for
		// writing.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLSeSAmModel target = (XMLSeSAmModel) object;
				return target.getUserFeatureClass();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLSeSAmModel target = (XMLSeSAmModel) object;
					// Each parsed userFeatureClass is passed to addUserFeatureClass in document
					// order.
					target.addUserFeatureClass((de.daltalia.ki.mas.xml.castor.v01.model.XMLUserFeatureClass) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLUserFeatureClass();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(true);
		addFieldDescriptor(desc);

		//-- _ressourceClassList
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLRessourceClass.class, "_ressourceClassList", "ressourceClass", org.exolab.castor.xml.NodeType.Element);
		// ressourceClass elements come fourth. Each item is an XMLRessourceClass, whose own
		// descriptor maps its content.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLSeSAmModel target = (XMLSeSAmModel) object;
				return target.getRessourceClass();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLSeSAmModel target = (XMLSeSAmModel) object;
					target.addRessourceClass((de.daltalia.ki.mas.xml.castor.v01.model.XMLRessourceClass) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				// Castor fills this empty XMLRessourceClass through XMLRessourceClassDescriptor
				// and its parent descriptor before setValue adds it.
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLRessourceClass();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(true);
		addFieldDescriptor(desc);

		//-- _agentClassList
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLAgentClass.class, "_agentClassList", "agentClass", org.exolab.castor.xml.NodeType.Element);
		// agentClass elements come fifth, after the ressource classes.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLSeSAmModel target = (XMLSeSAmModel) object;
				// Marshalling writes the result of getAgentClass() as agentClass elements, after
				// every ressourceClass element.
				return target.getAgentClass();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLSeSAmModel target = (XMLSeSAmModel) object;
					// Each parsed XMLAgentClass is passed to addAgentClass. A value of the wrong
					// type ends as IllegalStateException.
					target.addAgentClass((de.daltalia.ki.mas.xml.castor.v01.model.XMLAgentClass) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLAgentClass();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(true);
		addFieldDescriptor(desc);

		//-- _worldClassList
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLWorldClass.class, "_worldClassList", "worldClass", org.exolab.castor.xml.NodeType.Element);
		// worldClass elements come sixth, closing the three class lists.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLSeSAmModel target = (XMLSeSAmModel) object;
				// Marshalling writes whatever getWorldClass() returns as worldClass elements.
				return target.getWorldClass();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLSeSAmModel target = (XMLSeSAmModel) object;
					// Each worldClass element becomes an XMLWorldClass that is added through
					// addWorldClass, in document order.
					target.addWorldClass((de.daltalia.ki.mas.xml.castor.v01.model.XMLWorldClass) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLWorldClass();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(true);
		addFieldDescriptor(desc);

		//-- _situationList
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLSituation.class, "_situationList", "situation", org.exolab.castor.xml.NodeType.Element);
		// situation elements come seventh, after all class lists.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLSeSAmModel target = (XMLSeSAmModel) object;
				return target.getSituation();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLSeSAmModel target = (XMLSeSAmModel) object;
					// Situations are appended one per element through addSituation. A value of
					// another type ends as IllegalStateException.
					target.addSituation((de.daltalia.ki.mas.xml.castor.v01.model.XMLSituation) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLSituation();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(true);
		addFieldDescriptor(desc);

		//-- _analysisList
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLAnalysis.class, "_analysisList", "analysis", org.exolab.castor.xml.NodeType.Element);
		// analysis elements come eighth, after the situations.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLSeSAmModel target = (XMLSeSAmModel) object;
				return target.getAnalysis();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLSeSAmModel target = (XMLSeSAmModel) object;
					// Each analysis element is added through addAnalysis as it is read.
					target.addAnalysis((de.daltalia.ki.mas.xml.castor.v01.model.XMLAnalysis) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLAnalysis();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(true);
		addFieldDescriptor(desc);

		//-- _simulationList
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulation.class, "_simulationList", "simulation", org.exolab.castor.xml.NodeType.Element);
		// simulation elements come ninth, after the analyses.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLSeSAmModel target = (XMLSeSAmModel) object;
				return target.getSimulation();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLSeSAmModel target = (XMLSeSAmModel) object;
					// Each simulation element is added through addSimulation as it is read.
					target.addSimulation((de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulation) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				// Creates the empty XMLSimulation that Castor fills before setValue adds it.
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulation();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(true);
		addFieldDescriptor(desc);

		//-- _experimentList
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLExperiment.class, "_experimentList", "experiment", org.exolab.castor.xml.NodeType.Element);
		// experiment elements come tenth, after the simulations.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLSeSAmModel target = (XMLSeSAmModel) object;
				return target.getExperiment();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLSeSAmModel target = (XMLSeSAmModel) object;
					// Each experiment element is added through addExperiment as it is read.
					target.addExperiment((de.daltalia.ki.mas.xml.castor.v01.model.XMLExperiment) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLExperiment();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(true);
		addFieldDescriptor(desc);

		//-- _umlLayoutList
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLUMLLayout.class, "_umlLayoutList", "umlLayout", org.exolab.castor.xml.NodeType.Element);
		// umlLayout elements come last, so in a document they must follow every other child
		// element.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLSeSAmModel target = (XMLSeSAmModel) object;
				return target.getUmlLayout();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLSeSAmModel target = (XMLSeSAmModel) object;
					target.addUmlLayout((de.daltalia.ki.mas.xml.castor.v01.model.XMLUMLLayout) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				// Creates the empty XMLUMLLayout that Castor fills before setValue adds it through
				// addUmlLayout.
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLUMLLayout();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(true);
		addFieldDescriptor(desc);

	}

	public org.exolab.castor.mapping.AccessMode getAccessMode() {
		// Returns null, so no access mode is declared for XMLSeSAmModel.
		return null;
	}

	public org.exolab.castor.mapping.ClassDescriptor getExtends() {
		return super.getExtends();
	}

	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		// Falls back to the inherited identity while the identity field is null.
		if (this.identity == null) {
			return super.getIdentity();
		}
		return this.identity;
	}

	public java.lang.Class getJavaClass() {
		return de.daltalia.ki.mas.xml.castor.v01.model.XMLSeSAmModel.class;
	}

	public java.lang.String getNameSpacePrefix() {
		return this.nsPrefix;
	}

	public java.lang.String getNameSpaceURI() {
		return this.nsURI;
	}

	public org.exolab.castor.xml.TypeValidator getValidator() {
		// The descriptor itself validates XMLSeSAmModel instances.
		return this;
	}

	public java.lang.String getXMLName() {
		return this.xmlName;
	}

}
