/*
 * Holds one MessageHistory per user, serializable so the whole list is saved and loaded at once.
 */
package com.quararix.betterchat.messages;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MessageList implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	private final Map<String, MessageHistory> histories = new LinkedHashMap<>();
	
	/**
	 * The users that have a history, in the order their histories were started.
	 */
	public List<String> getAllHistories()
	{
		return new ArrayList<>(histories.keySet());
	}
	
	public MessageHistory getOrStartHistory(String user)
	{
		MessageHistory history = histories.get(user);
		// A history is created only on a user's first lookup, so the LinkedHashMap keeps the order
		// of first contact and repeated calls return the same object.
		if(history == null)
			histories.put(user, history = new MessageHistory(user));
		return history;
	}
}
