package de.daltalia.ki.mas.application.remote;

import de.daltalia.ki.mas.xml.castor.v01.remote.XMLDetailedRemoteInfo;
import de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteInfo;
import de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteTimeSchedule;
import de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteTimeSlice;
import de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteVariableInfo;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

/**
 * Reads and writes the values of the remote protocol ({@link RemoteCommand}, {@link RemoteAnswer}). Every value starts with one type byte: <code>null</code>,
 * {@link String}, {@link Boolean}, <code>String[]</code>, <code>byte[]</code> or one of the castor remote objects, which travel as their XML text. Strings
 * are written as their UTF-8 bytes with a length of four bytes, so a whole model file fits into one string.
 */
public final class RemoteReaderWriter {

	/**
	 * The type byte values are the wire format. Both sides must use the same numbers, so a value
	 * may not be changed or reused.
	 */
	private static final byte NULL_TYPE = 0;

	private static final byte STRING_TYPE = 1;

	private static final byte BOOLEAN_TYPE = 2;

	private static final byte STRING_ARRAY_TYPE = 3;

	private static final byte BYTE_ARRAY_TYPE = 4;

	private static final byte REMOTE_INFO_TYPE = 5;

	private static final byte DETAILED_REMOTE_INFO_TYPE = 6;

	private static final byte TIME_SCHEDULE_TYPE = 7;

	private static final byte TIME_SLICE_TYPE = 8;

	private static final byte VARIABLE_INFO_TYPE = 9;

	private RemoteReaderWriter() {
	}

	/**
	 * Writes the given value with its type byte.
	 * 
	 * @throws IOException
	 *             if the stream fails, or the value has a type the protocol does not know.
	 */
	public static void outputObject(Object obj, DataOutputStream out) throws IOException {
		if (obj == null) {
			out.writeByte(NULL_TYPE);
		} else if (obj instanceof String) {
			out.writeByte(STRING_TYPE);
			writeString((String) obj, out);
		} else if (obj instanceof Boolean) {
			// Boolean goes through the boolean overload, so Boolean and boolean produce identical
			// bytes.
			outputObject(((Boolean) obj).booleanValue(), out);
		} else if (obj instanceof String[]) {
			String[] strings = (String[]) obj;
			out.writeByte(STRING_ARRAY_TYPE);
			// The count is followed by each element with its own type byte, so null elements are
			// allowed.
			out.writeInt(strings.length);
			for (int i = 0; i < strings.length; i++) {
				outputObject(strings[i], out);
			}
		} else if (obj instanceof byte[]) {
			byte[] bytes = (byte[]) obj;
			out.writeByte(BYTE_ARRAY_TYPE);
			out.writeInt(bytes.length);
			out.write(bytes);
		} else {
			StringWriter writer = new StringWriter();
			try {
				if (obj instanceof XMLRemoteInfo) {
					out.writeByte(REMOTE_INFO_TYPE);
					((XMLRemoteInfo) obj).marshal(writer);
				} else if (obj instanceof XMLDetailedRemoteInfo) {
					out.writeByte(DETAILED_REMOTE_INFO_TYPE);
					((XMLDetailedRemoteInfo) obj).marshal(writer);
				} else if (obj instanceof XMLRemoteTimeSchedule) {
					out.writeByte(TIME_SCHEDULE_TYPE);
					((XMLRemoteTimeSchedule) obj).marshal(writer);
				} else if (obj instanceof XMLRemoteTimeSlice) {
					out.writeByte(TIME_SLICE_TYPE);
					((XMLRemoteTimeSlice) obj).marshal(writer);
				} else if (obj instanceof XMLRemoteVariableInfo) {
					out.writeByte(VARIABLE_INFO_TYPE);
					((XMLRemoteVariableInfo) obj).marshal(writer);
				} else {
					// An unsupported type is rejected before any byte of it is written.
					throw new IOException("Cannot send objects of " + obj.getClass().getName());
				}
			} catch (MarshalException e) {
				// The method declares only IOException, so castor exceptions are wrapped with the
				// original kept as the cause.
				throw (IOException) new IOException(e.getMessage()).initCause(e);
			} catch (ValidationException e) {
				throw (IOException) new IOException(e.getMessage()).initCause(e);
			}
			// The XML travels like a STRING_TYPE payload: a four-byte length, then the UTF-8
			// bytes.
			writeString(writer.toString(), out);
		}
	}

	public static void outputObject(String str, DataOutputStream out) throws IOException {
		outputObject((Object) str, out);
	}

	public static void outputObject(boolean value, DataOutputStream out) throws IOException {
		out.writeByte(BOOLEAN_TYPE);
		out.writeBoolean(value);
	}

	/**
	 * Reads one value written by {@link #outputObject(Object, DataOutputStream)}.
	 * 
	 * @throws IOException
	 *             if the stream fails or ends, or holds an unknown type byte.
	 */
	public static Object inputObject(DataInputStream in) throws IOException {
		// readByte throws EOFException at the end of the stream.
		byte type = in.readByte();
		switch (type) {
			case NULL_TYPE:
				return null;
			case STRING_TYPE:
				return readString(in);
			case BOOLEAN_TYPE:
				return Boolean.valueOf(in.readBoolean());
			case STRING_ARRAY_TYPE: {
				String[] strings = new String[in.readInt()];
				for (int i = 0; i < strings.length; i++) {
					strings[i] = (String) inputObject(in);
				}
				return strings;
			}
			case BYTE_ARRAY_TYPE: {
				byte[] bytes = new byte[in.readInt()];
				in.readFully(bytes);
				return bytes;
			}
		}
		// Types 5 to 9 are the castor objects; anything else is rejected before more of the stream
		// is read.
		if (type < REMOTE_INFO_TYPE || type > VARIABLE_INFO_TYPE) throw new IOException("Unknown type " + type + " in remote stream");
		StringReader reader = new StringReader(readString(in));
		try {
			switch (type) {
				case REMOTE_INFO_TYPE:
					return XMLRemoteInfo.unmarshalXMLRemoteInfo(reader);
				case DETAILED_REMOTE_INFO_TYPE:
					return XMLDetailedRemoteInfo.unmarshalXMLDetailedRemoteInfo(reader);
				case TIME_SCHEDULE_TYPE:
					return XMLRemoteTimeSchedule.unmarshalXMLRemoteTimeSchedule(reader);
				case TIME_SLICE_TYPE:
					return XMLRemoteTimeSlice.unmarshalXMLRemoteTimeSlice(reader);
				// Because of the range check above, only VARIABLE_INFO_TYPE reaches here.
				default:
					return XMLRemoteVariableInfo.unmarshalXMLRemoteVariableInfo(reader);
			}
		} catch (MarshalException e) {
			throw (IOException) new IOException(e.getMessage()).initCause(e);
		} catch (ValidationException e) {
			throw (IOException) new IOException(e.getMessage()).initCause(e);
		}
	}

	private static void writeString(String str, DataOutputStream out) throws IOException {
		byte[] bytes = str.getBytes("UTF-8");
		// The length counts bytes, not characters: "Maß" has 3 characters but is sent as length 4.
		out.writeInt(bytes.length);
		out.write(bytes);
	}

	private static String readString(DataInputStream in) throws IOException {
		byte[] bytes = new byte[in.readInt()];
		// readFully waits for all bytes and throws EOFException if the stream ends first.
		in.readFully(bytes);
		return new String(bytes, "UTF-8");
	}

}
