/*
 * An immutable sender and text pair, serializable so it is saved inside a MessageHistory.
 */
package com.quararix.betterchat.messages;

import java.io.Serializable;

public class Message implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Null for a notice, which GuiPMChat centres.
	 */
	public final String sender;
	public final String message;
	
	public Message(String sender, String message)
	{
		this.sender = sender;
		this.message = message;
	}
}
