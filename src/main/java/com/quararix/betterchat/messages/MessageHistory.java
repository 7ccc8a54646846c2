package com.quararix.betterchat.messages;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MessageHistory implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	public final String user;
	/**
	 * Newest first: GuiPMChat draws index 0 lowest, next to the input.
	 */
	public final List<Message> messages = new ArrayList<>();
	
	public MessageHistory(String user)
	{
		this.user = user;
	}
	
	public void addMessage(Message message)
	{
		messages.add(0, message);
	}
}
