package de.daltalia.ki.mas.application.remote.server;

import de.daltalia.ki.mas.model.ISeSAmDeclaration;
import de.daltalia.ki.mas.xml.writer.XMLWriteException;
import de.daltalia.ki.util.file.FileUtilities;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * A simulation task that keeps the text of its model file gzipped, so that long task lists take little memory and little space in the saved settings;
 * the text is unpacked when it is sent.
 */
public class RemoteModelAsGZipStringSimulationTask extends RemoteModelAsStringSimulationTask {

	private final byte[] _gzippedModel;

	public RemoteModelAsGZipStringSimulationTask(ISeSAmDeclaration seSAmDeclaration, String simulationName) throws IOException, XMLWriteException {
		// The text is kept only gzipped; getModelString() unpacks it.
		super(getModelName(seSAmDeclaration), simulationName, null);
		_gzippedModel = gzip(writeModel(seSAmDeclaration));
	}

	private static byte[] gzip(String text) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		Writer writer = new OutputStreamWriter(new GZIPOutputStream(bytes), "UTF-8");
		writer.write(text);
		// Closing finishes the gzip stream. Without it the bytes would lack the trailer.
		writer.close();
		return bytes.toByteArray();
	}

	protected String getModelString() throws IOException {
		// UTF-8 on both sides, so the text round-trips whatever the platform charset.
		return FileUtilities.getContentsAsString(new InputStreamReader(new GZIPInputStream(new ByteArrayInputStream(_gzippedModel)), "UTF-8"));
	}

}
