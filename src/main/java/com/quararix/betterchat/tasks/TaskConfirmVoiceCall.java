package com.quararix.betterchat.tasks;

import com.quararix.betterchat.NotificationManager;
import com.quararix.betterchat.messages.vcm.VoiceCall;
import com.quararix.hammercore.net.packetAPI.p2p.ITask;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * The callee's answer to a call: no reason when it was answered, else why it ended.
 */
public class TaskConfirmVoiceCall implements ITask
{
	public String reason;
	
	public TaskConfirmVoiceCall(String reason)
	{
		this.reason = reason;
	}
	
	public TaskConfirmVoiceCall()
	{
	}
	
	@Override
	public void execute(MessageContext context)
	{
		VoiceCall call = NotificationManager.currentCall;
		
		if(reason == null)
		{
			if(call != null)
				call.connect();
			return;
		}
		
		if(call != null)
			call.disconnect();
		NotificationManager.currentCall = null;
		NotificationManager.makeNotification(reason);
	}
	
	@Override
	public void readFromNBT(NBTTagCompound tag)
	{
		reason = tag.func_74779_i("r").isEmpty() ? null : tag.func_74779_i("r");
	}
	
	@Override
	public void writeToNBT(NBTTagCompound tag)
	{
		// The game refuses a null string, so an answer carries no reason at all.
		if(reason != null)
			tag.func_74778_a("r", reason);
	}
}
