/*
 * Registers a plug-in type through an ini file read by XMLIniReader and checks that a model using
 * that type survives a write and a read. Three nested classes form the plug-in: a singleton type,
 * a writer that stores the type by name and each value as one string inside a generic plug-in
 * value, and a reader that recognizes that name and turns the string back into a value. The first
 * test parses an ini naming all three, confirms the type shows up among the subtypes of
 * ObjectType, and then writes and rereads a model with an agent variable of that type. The second
 * test feeds ini texts that must each raise XMLIniFileException.
 */
package de.daltalia.ki.mas.xml;

import de.daltalia.ki.mas.basics.functionCall.FunctionCallDeclarationFactory;
import de.daltalia.ki.mas.basics.functionCall.IAtomicFunctionCallInternDeclaration;
import de.daltalia.ki.mas.basics.type.AbstractSpecificType;
import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.basics.type.ObjectType;
import de.daltalia.ki.mas.entity.objectclass.agentclass.ActivityAgentClassDeclarationFactory;
import de.daltalia.ki.mas.entity.objectclass.agentclass.IAgentClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.IBodyVariableClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.IVariableClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.VariableClassDeclarationFactory;
import de.daltalia.ki.mas.model.ISeSAmDeclaration;
import de.daltalia.ki.mas.model.SeSAmDeclarationFactory;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLGenericPluginType;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLGenericPluginTypeValue;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLString;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeValueGroup;
import de.daltalia.ki.mas.xml.reader.IXMLTypeReader;
import de.daltalia.ki.mas.xml.reader.XMLModelReader;
import de.daltalia.ki.mas.xml.writer.IXMLTypeWriter;
import de.daltalia.ki.mas.xml.writer.XMLModelWriter;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Collections;
import java.util.Iterator;

import junit.framework.TestCase;

/**
 * An ini file registers the type of a plug-in with its XML reader and writer, so a model with a
 * variable of that type is written and read back; a wrong ini file is rejected.
 */
public final class TestXMLIniReader extends TestCase {

	/**
	 * The type of a plug-in: names, held as strings.
	 */
	public static final class NameType extends AbstractSpecificType {

		/**
		 * A single instance lets writer, reader and test compare the type by identity.
		 */
		private static final NameType _instance = new NameType();

		public static NameType getInstance() {
			return _instance;
		}

		/**
		 * This name is the key the writer stores and the reader matches, so changing it also means
		 * changing the "TestName" literals in NameTypeReader.
		 */
		public String getName() {
			return "TestName";
		}
	}

	/**
	 * Writes NameType into the XML binding: the type as a generic plug-in type carrying only its
	 * name, and a value as a generic plug-in value holding the type name and one string group.
	 */
	public static final class NameTypeWriter implements IXMLTypeWriter {

		public boolean isResponsibleFor(ISpecificType specificType) {
			// Identity check, so only the registered singleton is handled by this writer.
			return specificType == NameType.getInstance();
		}

		public XMLTypeGroup createXMLTypeGroup(XMLModelWriter modelWriter, ISpecificType specificType) {
			final XMLGenericPluginType xmlType = new XMLGenericPluginType();
			xmlType.setName(specificType.getName());
			final XMLTypeGroup xmlGroup = new XMLTypeGroup();
			xmlGroup.setGenericPluginType(xmlType);
			return xmlGroup;
		}

		/**
		 * The value is cast to String. The inner group holds the string and the outer group wraps
		 * the plug-in value, so a value "x" becomes plug-in value TestName with one string group
		 * "x", and the reader takes group 0.
		 */
		public XMLTypeValueGroup createXMLTypeValueGroup(ISpecificType specificType, Object value, XMLModelWriter modelWriter) {
			final XMLString xmlString = new XMLString();
			xmlString.setValue((String) value);
			final XMLTypeValueGroup xmlName = new XMLTypeValueGroup();
			xmlName.setString(xmlString);
			final XMLGenericPluginTypeValue xmlValue = new XMLGenericPluginTypeValue();
			xmlValue.setGenericPluginTypeName(specificType.getName());
			xmlValue.addXMLTypeValueGroup(xmlName);
			final XMLTypeValueGroup xmlGroup = new XMLTypeValueGroup();
			xmlGroup.setGenericPluginTypeValue(xmlValue);
			return xmlGroup;
		}
	}

	/**
	 * Reader for the layout above; it knows the type only by the literal name and returns the
	 * singleton for both type and value groups.
	 */
	public static final class NameTypeReader implements IXMLTypeReader {

		public boolean isResponsibleForType(XMLTypeGroup xmlType) {
			// The null check lets groups of other kinds, which have no generic plug-in type, be
			// answered with false.
			return xmlType.getGenericPluginType() != null && "TestName".equals(xmlType.getGenericPluginType().getName());
		}

		public boolean isResponsibleForValue(XMLTypeValueGroup xmlValue) {
			return xmlValue.getGenericPluginTypeValue() != null && "TestName".equals(xmlValue.getGenericPluginTypeValue().getGenericPluginTypeName());
		}

		public ISpecificType createSpecificTypeFromTypeGroup(XMLTypeGroup xmlType, XMLModelReader modelReader) {
			return NameType.getInstance();
		}

		public ISpecificType createSpecificTypeFromValueGroup(XMLTypeValueGroup xmlValue, XMLModelReader modelReader) {
			return NameType.getInstance();
		}

		public Object createSpecificTypeValue(XMLTypeValueGroup xmlValue, XMLModelReader modelReader) {
			// Reads the string of nested group 0, the layout written by createXMLTypeValueGroup;
			// any other layout does not fit this path.
			return xmlValue.getGenericPluginTypeValue().getXMLTypeValueGroup(0).getString().getValue();
		}
	}

	private static String ini(String entries) {
		// Wraps the entries in the sesam-ini root; the "<other/>" and "no xml" cases below skip
		// this to test a wrong root and text that is not XML.
		return "<?xml version=\"1.0\"?>\n<sesam-ini>\n" + entries + "</sesam-ini>\n";
	}

	private static void parse(String ini) throws XMLIniFileException {
		// The test's class loader is given so the class names in the ini, including nested ones,
		// can be loaded; the ini comes in as an iterator over one Reader.
		new XMLIniReader(TestXMLIniReader.class.getClassLoader()).parseIniReaders(Collections.singletonList(new StringReader(ini)).iterator());
	}

	public void testPluginTypeIsWrittenAndReadBack() throws Exception {
		// Nested classes have binary names of the form Outer$Inner, the form a class loader
		// expects.
		final String prefix = TestXMLIniReader.class.getName() + "$";
		parse(ini("<type class=\"" + prefix + "NameType\"/>\n<xmlTypeWriter class=\"" + prefix + "NameTypeWriter\"/>\n<xmlTypeReader class=\"" + prefix
				+ "NameTypeReader\"/>\n"));
		boolean registered = false;
		// getSubTypes gives only an Iterator, so the singleton is looked for by identity in a
		// loop.
		for (Iterator it = ObjectType.getInstance().getSubTypes(); it.hasNext();) {
			registered |= it.next() == NameType.getInstance();
		}
		assertTrue(registered);

		final ISeSAmDeclaration model = SeSAmDeclarationFactory.createSeSAmDeclaration(false);
		final IAgentClassDeclaration agentClass = ActivityAgentClassDeclarationFactory.createActivityAgentClassDeclaration();
		model.getSeSAmModelDeclaration().getAgentClassDeclarationListAndFactory().getDeclarationList().add(agentClass);
		final IVariableClassDeclaration name = VariableClassDeclarationFactory.getInstance().createVariableClassDeclaration(NameType.getInstance());
		name.getDefaultValueFunctionCallDeclaration().setFunctionCallInternDeclaration(
				FunctionCallDeclarationFactory.getInstance().createAtomicFunctionCallInternDeclaration(null, NameType.getInstance(), "Anna"));
		agentClass.getBodyClassDeclaration().getBodyVariableClassDeclarationListAndFactory().getBodyVariableClassDeclarationList().add(name.createBodyVariableClassDeclaration());
		final StringWriter written = new StringWriter();
		XMLWriter.writeModel(written, model.getSeSAmModelDeclaration());

		// Reading goes into a fresh declaration, so the check below sees only what came through
		// the XML.
		final ISeSAmDeclaration read = SeSAmDeclarationFactory.createSeSAmDeclaration(false);
		XMLReader.readModelInto(new StringReader(written.toString()), read, null, false);
		final IAgentClassDeclaration readClass = (IAgentClassDeclaration) read.getSeSAmModelDeclaration().getAgentClassDeclarationListAndFactory().getDeclarationList().get(0);
		final IVariableClassDeclaration readName = ((IBodyVariableClassDeclaration) readClass.getBodyClassDeclaration().getBodyVariableClassDeclarationListAndFactory()
				.getBodyVariableClassDeclarationList().get(0)).getVariableClassDeclaration();
		// assertSame proves the reader resolved the type to the registered singleton.
		assertSame(NameType.getInstance(), readName.getSpecificType());
		// The default value comes back through NameTypeReader.createSpecificTypeValue as the same
		// string.
		assertEquals("Anna", ((IAtomicFunctionCallInternDeclaration) readName.getDefaultValueFunctionCallDeclaration().getFunctionCallInternDeclaration()).getArgumentDeclaration().getObject());
	}

	public void testWrongIniFilesAreRejected() {
		// Cases: a class that cannot be loaded, java.lang.String under two tags where the reader
		// must reject it, a document with another root element, and text that is not XML.
		final String[] wrong = {ini("<type class=\"no.such.Type\"/>\n"), ini("<xmlTypeReader class=\"java.lang.String\"/>\n"), ini("<menu class=\"java.lang.String\"/>\n"),
				"<other/>", "no xml"};
		for (int i = 0; i < wrong.length; i++) {
			try {
				parse(wrong[i]);
				// fail sits outside the catch, so an ini that parses without an exception ends the
				// test with that ini as the message; the assertion error is not an
				// XMLIniFileException and is not swallowed.
				fail(wrong[i]);
			} catch (XMLIniFileException expected) {
				// Each rejection must carry a message.
				assertNotNull(expected.getMessage());
			}
		}
	}
}
