/*
 * Hangs up a voice call on both ends. The String constructor disconnects and clears the local
 * current call, and execute does the same on the receiving side. It carries no data, so its NBT
 * methods store and read nothing.
 */
package com.quararix.betterchat.tasks;

import com.quararix.betterchat.NotificationManager;
import com.quararix.betterchat.messages.vcm.VoiceCall;
import com.quararix.hammercore.net.packetAPI.p2p.ITask;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class TaskStopVoiceCall implements ITask
{
	public TaskStopVoiceCall()
	{
	}
	
	public TaskStopVoiceCall(String to)
	{
		VoiceCall call = NotificationManager.currentCall;
		
		if(call != null)
		{
			call.disconnect();
			NotificationManager.currentCall = null;
		} else
			throw new RuntimeException("You are not talking!");
	}
	
	@Override
	public void execute(MessageContext context)
	{
		VoiceCall call = NotificationManager.currentCall;
		// Unlike the constructor, a missing call here is not an error.
		if(call != null)
			call.disconnect();
		NotificationManager.currentCall = null;
	}
	
	@Override
	public void readFromNBT(NBTTagCompound tag)
	{
		
	}
	
	@Override
	public void writeToNBT(NBTTagCompound tag)
	{
		
	}
}
