/*
 * Rings another player. Building it with a target name registers a new outgoing VoiceCall as
 * NotificationManager.currentCall. Running it on the receiving side files an incoming VoiceCall in
 * pending_calls under the caller's name.
 */
package com.quararix.betterchat.tasks;

import com.quararix.betterchat.NotificationManager;
import com.quararix.betterchat.messages.vcm.VoiceCall;
import com.quararix.hammercore.net.packetAPI.p2p.ITask;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class TaskStartVoiceCall implements ITask
{
	public String remote;
	
	public TaskStartVoiceCall(String to)
	{
		this.remote = Minecraft.func_71410_x().func_110432_I().func_111285_a();
		// Refuses a second call; the exception leaves currentCall unchanged.
		if(NotificationManager.currentCall != null)
			throw new RuntimeException("Can't start call: you are already talking!");
		NotificationManager.currentCall = new VoiceCall(to);
	}
	
	public TaskStartVoiceCall()
	{
	}
	
	@Override
	public void execute(MessageContext context)
	{
		NotificationManager.pending_calls.put(remote, new VoiceCall(remote));
		// Sound is switched off only for this notification, and the previous setting is restored
		// afterwards.
		boolean b = NotificationManager.makeSound;
		NotificationManager.makeSound = false;
		NotificationManager.makeNotification(remote + " is calling you...");
		NotificationManager.makeSound = b;
	}
	
	@Override
	public void readFromNBT(NBTTagCompound tag)
	{
		remote = tag.func_74779_i("r");
	}
	
	@Override
	public void writeToNBT(NBTTagCompound tag)
	{
		tag.func_74778_a("r", remote);
	}
}
