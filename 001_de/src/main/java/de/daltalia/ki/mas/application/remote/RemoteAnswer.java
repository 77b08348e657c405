/*
 * Carries the reply to one RemoteCommand: the command's message id, a success flag and an optional
 * payload. writeObject and readObject send these three fields through RemoteReaderWriter in a
 * fixed order, id, flag, payload, and both sides must keep that order.
 */
package de.daltalia.ki.mas.application.remote;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;

public class RemoteAnswer implements Serializable {

	private final String _answerToMessageId;

	private final boolean _successful;

	private final Object _answer;

	public RemoteAnswer(RemoteCommand toCommand, boolean successful, Object answer) {
		// The reply is matched to its command through the message id copied here.
		this(toCommand.getMessageId(), successful, answer);
	}

	public RemoteAnswer(RemoteCommand toCommand, Object answer) {
		this(toCommand.getMessageId(), true, answer);
	}

	public RemoteAnswer(RemoteCommand toCommand, boolean successful) {
		this(toCommand.getMessageId(), successful, null);
	}

	public RemoteAnswer(String answerToMessageId, boolean successful, Object answer) {
		_answerToMessageId = answerToMessageId;
		_successful = successful;
		_answer = answer;
	}

	public Object getAnswerToMessageId() {
		return _answerToMessageId;
	}

	public boolean isSuccessful() {
		return _successful;
	}

	public Object getAnswer() {
		return _answer;
	}

	public void writeObject(DataOutputStream out) throws IOException {
		// The order here must match the order in which readObject reads the fields.
		RemoteReaderWriter.outputObject(_answerToMessageId, out);
		RemoteReaderWriter.outputObject(_successful, out);
		RemoteReaderWriter.outputObject(_answer, out);
	}

	public static RemoteAnswer readObject(DataInputStream in) throws IOException {
		// Java evaluates arguments left to right, so the reads happen in write order. If the
		// second value is null or not a Boolean, the cast or unboxing throws.
		return new RemoteAnswer((String) RemoteReaderWriter.inputObject(in), ((Boolean) RemoteReaderWriter.inputObject(in)).booleanValue(),
				RemoteReaderWriter.inputObject(in));
	}

}
