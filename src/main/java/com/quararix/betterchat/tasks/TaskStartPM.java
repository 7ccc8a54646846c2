/*
 * Delivers the opening line of a private conversation. It files the text under the sender's
 * history with a null author. The notification shows the text alone, without the "sender: " prefix
 * that TaskPM adds.
 */
package com.quararix.betterchat.tasks;

import com.quararix.betterchat.NotificationManager;
import com.quararix.betterchat.messages.Message;
import com.quararix.betterchat.messages.MessageList;
import com.quararix.betterchat.messages.MessageLoader;
import com.quararix.hammercore.net.packetAPI.p2p.ITask;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class TaskStartPM implements ITask
{
	String sender;
	String message;
	
	public TaskStartPM(String sender, String message)
	{
		this.sender = sender;
		this.message = message;
	}
	
	/**
	 * Needed to rebuild the task from a received tag through readFromNBT.
	 */
	public TaskStartPM()
	{
	}
	
	@Override
	public void execute(MessageContext context)
	{
		MessageList list = MessageLoader.list;
		
		if(list == null)
			list = new MessageList();
		
		list.getOrStartHistory(sender).addMessage(new Message(null, message));
		NotificationManager.makeNotification(message);
	}
	
	@Override
	public void readFromNBT(NBTTagCompound tag)
	{
		// Reads the same "s" and "m" keys that writeToNBT stores.
		sender = tag.func_74779_i("s");
		message = tag.func_74779_i("m");
	}
	
	@Override
	public void writeToNBT(NBTTagCompound tag)
	{
		tag.func_74778_a("s", sender);
		tag.func_74778_a("m", message);
	}
}
