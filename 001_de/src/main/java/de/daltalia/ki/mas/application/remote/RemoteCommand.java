/*
 * Represents one protocol command: a command string, an optional argument and a message id, which
 * a RemoteAnswer copies to link to it. A new command gets its id from a static counter that begins
 * at -1, so the first id ends in _0.
 */
package de.daltalia.ki.mas.application.remote;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class RemoteCommand implements Serializable {

	private static int _id = -1;

	/**
	 * Picked once when the class loads, so ids from two processes on the same host differ. With
	 * 12345, successive commands end in _12345_0, _12345_1, and so on.
	 */
	private static int _randomNumber = (int) (Math.random() * Integer.MAX_VALUE);

	private String _messageId;

	private String _commandId;

	private Object _argument;

	/**
	 * readObject uses this constructor to keep the message id it received instead of making a new
	 * one.
	 */
	private RemoteCommand(String commandId, Object argument, String messageId) {
		_messageId = messageId;
		_commandId = commandId;
		_argument = argument;
	}

	public RemoteCommand(String commandId, Object argument) {
		this(commandId, argument, createNextMessageId());
	}

	public RemoteCommand(String commandId) {
		this(commandId, null);
	}

	private static String createNextMessageId() {
		_id++;
		try {
			// Without the local host address, the id falls back to just the random number and the
			// counter.
			return InetAddress.getLocalHost().getHostAddress() + "_" + _randomNumber + "_" + _id;
		} catch (UnknownHostException e) {
			return _randomNumber + "_" + _id;
		}
	}

	public String getMessageId() {
		return _messageId;
	}

	public Object getCommandId() {
		return _commandId;
	}

	public Object getArgument() {
		return _argument;
	}

	/**
	 * Unlike RemoteAnswer, this writes the message id last; readObject below must read in the same
	 * order.
	 */
	public void writeObject(DataOutputStream out) throws IOException {
		RemoteReaderWriter.outputObject(getCommandId(), out);
		RemoteReaderWriter.outputObject(getArgument(), out);
		RemoteReaderWriter.outputObject(getMessageId(), out);
	}

	public static RemoteCommand readObject(DataInputStream in) throws IOException {
		return new RemoteCommand((String) RemoteReaderWriter.inputObject(in), RemoteReaderWriter.inputObject(in), (String) RemoteReaderWriter.inputObject(in));
	}

}
