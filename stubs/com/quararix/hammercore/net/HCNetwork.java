/*
 * Stand-in for hammercore's network, written from its callers, with the server it goes through: a task travels as its
 * class name and the tag that its writeToNBT fills. The server hands a task for the local player back to this client
 * and only prints those for other players.
 */
package com.quararix.hammercore.net;

import com.quararix.hammercore.net.packetAPI.p2p.ITask;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class HCNetwork
{
	public static final P2P p2p = new P2P();
	
	public static class P2P
	{
		public void sendTo(ITask task, String username)
		{
			NBTTagCompound tag = new NBTTagCompound();
			task.writeToNBT(tag);
			System.out.println("p2p to " + username + ": " + task.getClass().getName() + " " + tag);
			if(username.equals(Minecraft.func_71410_x().func_110432_I().func_111285_a()))
				receive(task.getClass().getName(), tag);
		}
		
		/** A task arriving from the server: made by its no-arg constructor, read from its tag, then executed. */
		public void receive(String className, NBTTagCompound tag)
		{
			try
			{
				ITask task = (ITask) Class.forName(className).getDeclaredConstructor().newInstance();
				task.readFromNBT(tag);
				task.execute(new MessageContext());
			} catch(ReflectiveOperationException err)
			{
				throw new RuntimeException(err);
			}
		}
	}
}
