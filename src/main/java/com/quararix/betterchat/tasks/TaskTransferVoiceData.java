/*
 * Ships one chunk of raw voice bytes, stored under the "d" key, and on arrival feeds it into the
 * current call.
 */
package com.quararix.betterchat.tasks;

import com.quararix.betterchat.NotificationManager;
import com.quararix.betterchat.messages.vcm.VoiceCall;
import com.quararix.hammercore.net.packetAPI.p2p.ITask;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class TaskTransferVoiceData implements ITask
{
	public byte[] data;
	
	public TaskTransferVoiceData(byte[] data)
	{
		this.data = data;
	}
	
	/**
	 * Filled later by readFromNBT.
	 */
	public TaskTransferVoiceData()
	{
	}
	
	@Override
	public void execute(MessageContext context)
	{
		VoiceCall c = NotificationManager.currentCall;
		
		// Chunks that arrive with no active call are dropped.
		if(c != null)
			c.feedInAudio(data);
	}
	
	@Override
	public void writeToNBT(NBTTagCompound tag)
	{
		tag.func_74773_a("d", data);
	}
	
	@Override
	public void readFromNBT(NBTTagCompound tag)
	{
		data = tag.func_74770_j("d");
	}
}
