package de.daltalia.ki.mas.xml;

import de.daltalia.ki.mas.basics.feature.IFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.featureList.FeatureClassDeclarationListManager;
import de.daltalia.ki.mas.basics.functionDeclaration.list.FunctionDeclarationListManager;
import de.daltalia.ki.mas.basics.functionDeclaration.list.IFunctionDeclarationList;
import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.basics.type.ObjectType;
import de.daltalia.ki.mas.xml.reader.IXMLFeatureReader;
import de.daltalia.ki.mas.xml.reader.IXMLTypeReader;
import de.daltalia.ki.mas.xml.reader.XMLModelObjectReader;
import de.daltalia.ki.mas.xml.reader.XMLModelReader;
import de.daltalia.ki.mas.xml.writer.IXMLFeatureWriter;
import de.daltalia.ki.mas.xml.writer.IXMLTypeWriter;
import de.daltalia.ki.mas.xml.writer.XMLModelObjectWriter;
import de.daltalia.ki.mas.xml.writer.XMLModelWriter;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads ini files, with which plug-ins register what they add to the simulation system. An ini
 * file is an XML file of this form (each element may appear any number of times, in any order):
 * 
 * <pre>
 * &lt;sesam-ini&gt;
 *   &lt;feature class="my.plugin.MyFeatureClassDeclaration"/&gt;
 *   &lt;type class="my.plugin.MyType"/&gt;
 *   &lt;xmlFeatureReader class="my.plugin.xml.MyFeatureReader"/&gt;
 *   &lt;xmlFeatureWriter class="my.plugin.xml.MyFeatureWriter"/&gt;
 *   &lt;xmlTypeReader class="my.plugin.xml.MyTypeReader"/&gt;
 *   &lt;xmlTypeWriter class="my.plugin.xml.MyTypeWriter"/&gt;
 * &lt;/sesam-ini&gt;
 * </pre>
 * 
 * A class is loaded with the class loader given to the reader; its instance is taken from a public
 * static <code>getInstance()</code> method if it has one, else made with its public constructor
 * without arguments. A feature (an {@link IFeatureClassDeclaration}) joins the built-in features,
 * and its default functions join the function library; a type (an {@link ISpecificType}) joins the
 * kinds of objects a variable may hold; the XML readers and writers read and write the plug-in's
 * features and types in model files. A class is registered once, however often it is named.
 */
public class XMLIniReader {

	public static final String ROOT_ELEMENT = "sesam-ini";

	public static final String CLASS_ATTRIBUTE = "class";

	/**
	 * The element name and class name of every entry registered so far.
	 */
	private static final Set _registered = new HashSet();

	private final ClassLoader _classLoader;

	public XMLIniReader(ClassLoader classLoader) {
		_classLoader = classLoader;
	}

	public void parseIniFile(File iniFile) throws XMLIniFileException {
		try {
			// FileReader decodes with the platform's default charset. The file's path names the
			// source in error messages.
			parseIniReader(new FileReader(iniFile), iniFile.getPath());
		} catch (IOException exception) {
			throw new XMLIniFileException("Could not read ini file " + iniFile + ": " + exception.getMessage(), exception);
		}
	}

	/**
	 * Parses every reader and closes it.
	 * 
	 * @param readers
	 *            an iterator of {@link Reader}s, e.g. from
	 *            {@link de.daltalia.ki.util.jarclassloader.JarClassLoader#getIniFilesForPlugins()}
	 */
	public void parseIniReaders(Iterator readers) throws XMLIniFileException {
		// Parsing stops at the first failing reader. The readers after it are neither parsed nor
		// closed.
		while (readers.hasNext()) {
			parseIniReader((Reader) readers.next(), "plug-in ini file");
		}
	}

	/**
	 * Parses the ini file the reader gives and closes the reader.
	 */
	public void parseIniReader(Reader reader, String name) throws XMLIniFileException {
		Document document;
		try {
			try {
				DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
				// errors end up in the exception, not on the console
				builder.setErrorHandler(new DefaultHandler());
				document = builder.parse(new InputSource(reader));
			} finally {
				// The reader is closed even when parsing fails, so a caller must not use it again.
				reader.close();
			}
		} catch (Exception exception) {
			throw new XMLIniFileException("Could not parse " + name + ": " + exception.getMessage(), exception);
		}
		Element root = document.getDocumentElement();
		// The root is checked only after the whole file has parsed.
		if (!ROOT_ELEMENT.equals(root.getTagName())) {
			throw new XMLIniFileException("Not an ini file (root element is not <" + ROOT_ELEMENT + ">): " + name);
		}
		NodeList children = root.getChildNodes();
		// Only element children count. Whitespace, text and comments between the entries are
		// skipped.
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child instanceof Element) {
				Element element = (Element) child;
				// In DOM a missing attribute reads as empty, so a missing, empty or blank class
				// attribute all fail in the same way.
				String className = element.getAttribute(CLASS_ATTRIBUTE).trim();
				if (className.length() == 0) {
					throw new XMLIniFileException("<" + element.getTagName() + "> without class attribute in " + name);
				}
				register(element.getTagName(), className, name);
			}
		}
	}

	private void register(String kind, String className, String name) throws XMLIniFileException {
		// The key joins kind and class name with a space. The same class named under two element
		// names counts as two entries.
		String key = kind + " " + className;
		// Check, creation and marking happen under one lock, so two threads reading ini files
		// cannot both register the same entry.
		synchronized (_registered) {
			if (_registered.contains(key)) {
				return;
			}
			// The class is loaded and its instance made before the kind is checked. An unknown
			// element therefore still runs the class's static initializers and getInstance or
			// constructor before it fails.
			Object instance = getInstance(className, name);
			if ("feature".equals(kind)) {
				registerFeature((IFeatureClassDeclaration) cast(instance, IFeatureClassDeclaration.class, kind, name));
			} else if ("type".equals(kind)) {
				ISpecificType type = (ISpecificType) cast(instance, ISpecificType.class, kind, name);
				// Subtypes are compared with ==, so a shared getInstance singleton is never added
				// twice.
				if (!contains(ObjectType.getInstance().getSubTypes(), type)) {
					ObjectType.getInstance().addSubType(type);
				}
			} else if ("xmlFeatureReader".equals(kind)) {
				XMLModelObjectReader.addFeatureReader((IXMLFeatureReader) cast(instance, IXMLFeatureReader.class, kind, name));
			} else if ("xmlFeatureWriter".equals(kind)) {
				XMLModelObjectWriter.addFeatureWriter((IXMLFeatureWriter) cast(instance, IXMLFeatureWriter.class, kind, name));
			} else if ("xmlTypeReader".equals(kind)) {
				XMLModelReader.addTypeReader((IXMLTypeReader) cast(instance, IXMLTypeReader.class, kind, name));
			} else if ("xmlTypeWriter".equals(kind)) {
				XMLModelWriter.addTypeWriter((IXMLTypeWriter) cast(instance, IXMLTypeWriter.class, kind, name));
			} else {
				throw new XMLIniFileException("Unknown element <" + kind + "> in " + name);
			}
			// The entry is marked only after it was registered. A failing cast or an unknown
			// element throws before this point, so a later ini file naming it tries again.
			_registered.add(key);
		}
	}

	private static void registerFeature(IFeatureClassDeclaration featureClassDeclaration) {
		// The feature is added to the built-in list only when the list does not hold it yet.
		if (!FeatureClassDeclarationListManager.getInstance().getBuildinFeatureClassDeclarationList().contains(featureClassDeclaration)) {
			FeatureClassDeclarationListManager.getInstance().getBuildinFeatureClassDeclarationList().add(featureClassDeclaration);
		}
		IFunctionDeclarationList library = FunctionDeclarationListManager.getAllFunctionDeclarationList();
		// A default function joins the shared library only once, even when several features offer
		// it.
		for (Iterator it = featureClassDeclaration.getDefaultFunctionDeclarations(); it.hasNext();) {
			Object functionDeclaration = it.next();
			if (!library.contains(functionDeclaration)) {
				library.add(functionDeclaration);
			}
		}
	}

	private static boolean contains(Iterator iterator, Object object) {
		while (iterator.hasNext()) {
			// Identity, not equals.
			if (iterator.next() == object) {
				return true;
			}
		}
		return false;
	}

	private static Object cast(Object instance, Class expected, String kind, String name) throws XMLIniFileException {
		// The type is checked before the cast, so a wrong class gives an XMLIniFileException
		// naming the element and the file, not a ClassCastException.
		if (!expected.isInstance(instance)) {
			throw new XMLIniFileException("<" + kind + "> in " + name + ": " + instance.getClass().getName() + " is no " + expected.getName());
		}
		return instance;
	}

	private Object getInstance(String className, String name) throws XMLIniFileException {
		try {
			// The value true runs the class's static initializers now, with the given loader.
			Class aClass = Class.forName(className, true, _classLoader);
			try {
				Method getInstance = aClass.getMethod("getInstance", new Class[0]);
				// A non-static getInstance is ignored, and the constructor below is used.
				if (Modifier.isStatic(getInstance.getModifiers())) {
					return getInstance.invoke(null, new Object[0]);
				}
			} catch (NoSuchMethodException exception) {
				// no singleton: made with the constructor below
			}
			// getConstructor finds only public constructors, so the class needs a public one
			// without arguments.
			return aClass.getConstructor(new Class[0]).newInstance(new Object[0]);
		} catch (Exception exception) {
			// Every failure becomes an XMLIniFileException with the class and the file named. This
			// includes an exception thrown inside getInstance or the constructor.
			throw new XMLIniFileException("Could not create " + className + " named in " + name + ": " + exception, exception);
		}
	}
}
