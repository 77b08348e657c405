package de.daltalia.ki.mas.xml;

import de.daltalia.ki.mas.model.ISeSAmDeclaration;
import de.daltalia.ki.mas.model.ISeSAmModelDeclaration;
import de.daltalia.ki.mas.model.graph.UMLLayoutGraphDeclarationListAndFactory;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLSeSAmModel;
import de.daltalia.ki.mas.xml.writer.XMLModelWriter;
import de.daltalia.ki.mas.xml.writer.XMLWriteException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.exolab.castor.xml.Marshaller;

import talnovel.mcge.fig.IFigMapper;

/**
 * Writes a model declaration into a model file (castor XML, UTF-8), which {@link XMLReader} reads
 * back. Castor's writing needs the JDK's serializer: run with
 * <code>--add-exports java.xml/com.sun.org.apache.xml.internal.serialize=ALL-UNNAMED</code>.
 */
public final class XMLWriter {

	private XMLWriter() {
	}

	/**
	 * @param progressMonitor
	 *            not used (may be null)
	 */
	public static void writeModel(File file, ISeSAmDeclaration seSAmDeclaration, Object progressMonitor) throws IOException, XMLWriteException {
		// The null figure mapper means no figure positions are written.
		writeModel(file, seSAmDeclaration, progressMonitor, null);
	}

	/**
	 * Writes the model and its UML layouts, with the positions, sizes and colours of the figures of
	 * the activity graphs and UML layouts that the figure mapper (the editor's) holds.
	 * 
	 * @param progressMonitor
	 *            not used (may be null)
	 * @param figMapper
	 *            the figures of the activity graphs and UML layouts (may be null: no positions)
	 */
	public static void writeModel(File file, ISeSAmDeclaration seSAmDeclaration, Object progressMonitor, IFigMapper figMapper) throws IOException, XMLWriteException {
		// The absolute file guarantees a parent directory for relative file names, even when the
		// file is given as a bare name.
		XMLModelWriter xmlModelWriter = new XMLModelWriter(seSAmDeclaration.getSeSAmModelDeclaration(), file.getAbsoluteFile().getParentFile(), figMapper);
		// The layouts must be added before write, because write builds the castor model from what
		// the writer holds.
		xmlModelWriter.addUMLLayoutGraphDeclarations(UMLLayoutGraphDeclarationListAndFactory.getInstance(seSAmDeclaration).getDeclarationList());
		write(file, xmlModelWriter);
	}

	/**
	 * Writes the model; file names in the model below the file's directory are written relative to
	 * it.
	 * 
	 * @param progressMonitor
	 *            not used (may be null)
	 */
	public static void writeModel(File file, ISeSAmModelDeclaration seSAmModelDeclaration, Object progressMonitor) throws IOException, XMLWriteException {
		write(file, new XMLModelWriter(seSAmModelDeclaration, file.getAbsoluteFile().getParentFile()));
	}

	private static void write(File file, XMLModelWriter xmlModelWriter) throws IOException, XMLWriteException {
		// The castor model is built before the file is opened. If building fails, an existing file
		// is left untouched.
		XMLSeSAmModel xmlModel = xmlModelWriter.createXMLSeSAmModel();
		// Opening the file truncates it, so a failure while marshalling leaves a partial file.
		Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
		try {
			writeModel(writer, xmlModel);
		} finally {
			writer.close();
		}
	}

	/**
	 * Writes the model without file names relative to a directory.
	 */
	public static void writeModel(Writer writer, ISeSAmModelDeclaration seSAmModelDeclaration) throws IOException, XMLWriteException {
		// The null directory means no file names are made relative. The writer is not closed; the
		// caller keeps it.
		writeModel(writer, new XMLModelWriter(seSAmModelDeclaration, null).createXMLSeSAmModel());
	}

	private static void writeModel(Writer writer, XMLSeSAmModel xmlModel) throws IOException, XMLWriteException {
		try {
			// the child elements are bound without namespace: only an unqualified file reads back
			Marshaller marshaller = new Marshaller();
			// The output is indented, one element per line.
			marshaller.setProperty("org.exolab.castor.indent", "true");
			marshaller.setWriter(writer);
			marshaller.setSuppressNamespaces(true);
			marshaller.marshal(xmlModel);
		} catch (IOException exception) {
			// IOExceptions from the stream reach the caller unwrapped. Any other castor failure
			// becomes an XMLWriteException.
			throw exception;
		} catch (Exception exception) {
			throw new XMLWriteException("Could not write the model: " + exception.getMessage(), exception);
		}
	}
}
