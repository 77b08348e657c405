package de.daltalia.ki.mas.xml;

import de.daltalia.ki.mas.model.ISeSAmDeclaration;
import de.daltalia.ki.mas.model.graph.UMLLayoutGraphDeclarationListAndFactory;
import de.daltalia.ki.mas.xml.castor.v01.model.XMLSeSAmModel;
import de.daltalia.ki.mas.xml.reader.XMLModelReader;
import de.daltalia.ki.mas.xml.reader.XMLReadException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

import talnovel.mcge.fig.IFigMapper;

/**
 * Reads a model file (castor XML, as written by {@link XMLWriter}) into a model declaration.
 */
public final class XMLReader {

	private XMLReader() {
	}

	/**
	 * Reads the model file into the model of the declaration; file names in the model are taken
	 * relative to the file's directory.
	 * 
	 * @param progressMonitor
	 *            not used (may be null)
	 * @param verbose
	 *            true to log what was changed while reading, e.g. calls of removed functions
	 * @throws XMLReadException
	 *             if the file is no model file or refers to something unknown
	 */
	public static void readModelInto(File file, ISeSAmDeclaration seSAmDeclaration, Object progressMonitor, boolean verbose) throws IOException, XMLReadException {
		// The null figure mapper means no figures are made.
		readModelInto(file, seSAmDeclaration, progressMonitor, verbose, null);
	}

	/**
	 * Reads the model file as {@link #readModelInto(File, ISeSAmDeclaration, Object, boolean)}
	 * does, and puts the figures of the activity graphs and UML layouts, at their saved positions,
	 * into the figure mapper (the editor's).
	 * 
	 * @param figMapper
	 *            the mapper that gets the figures (may be null: no figures)
	 */
	public static void readModelInto(File file, ISeSAmDeclaration seSAmDeclaration, Object progressMonitor, boolean verbose, IFigMapper figMapper) throws IOException, XMLReadException {
		// The bytes are decoded as UTF-8, the encoding XMLWriter writes, whatever encoding the XML
		// header declares.
		Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
		try {
			// getAbsoluteFile comes first, so a bare name such as "model.xml" still has a parent
			// directory, the working directory. Without it getParentFile would give null.
			read(reader, file.getAbsoluteFile().getParentFile(), seSAmDeclaration, verbose, figMapper);
		} finally {
			reader.close();
		}
	}

	/**
	 * Reads the model the reader gives into the model of the declaration; file names in the model
	 * are taken relative to the working directory.
	 * 
	 * @param progressMonitor
	 *            not used (may be null)
	 */
	public static void readModelInto(Reader reader, ISeSAmDeclaration seSAmDeclaration, Object progressMonitor, boolean verbose) throws IOException, XMLReadException {
		// The null base directory makes file names relative to the working directory. The reader
		// is not closed here; the caller keeps it.
		read(reader, null, seSAmDeclaration, verbose, null);
	}

	private static void read(Reader reader, File baseDirectory, ISeSAmDeclaration seSAmDeclaration, boolean verbose, IFigMapper figMapper) throws XMLReadException {
		XMLSeSAmModel xmlModel;
		try {
			// A MarshalException means unreadable XML. A ValidationException means content the
			// castor descriptors reject.
			xmlModel = XMLSeSAmModel.unmarshalXMLSeSAmModel(reader);
		} catch (MarshalException exception) {
			throw new XMLReadException("Not a readable model file: " + exception.getMessage(), exception);
		} catch (ValidationException exception) {
			throw new XMLReadException("Not a valid model file: " + exception.getMessage(), exception);
		}
		XMLModelReader xmlModelReader = new XMLModelReader(seSAmDeclaration.getSeSAmModelDeclaration(), baseDirectory, figMapper, verbose);
		// The model is read before the layouts are cleared. If reading the model throws, the old
		// UML layouts are still there.
		xmlModelReader.readModel(xmlModel);
		// the file's UML layouts replace the ones of the model
		UMLLayoutGraphDeclarationListAndFactory umlLayouts = UMLLayoutGraphDeclarationListAndFactory.getInstance(seSAmDeclaration);
		umlLayouts.getDeclarationList().clear();
		xmlModelReader.readUMLLayouts(xmlModel, umlLayouts);
	}
}
