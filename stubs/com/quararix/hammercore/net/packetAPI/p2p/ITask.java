/*
 * Stand-in for hammercore's player-to-player task, written from its callers.
 */
package com.quararix.hammercore.net.packetAPI.p2p;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public interface ITask
{
	void execute(MessageContext context);
	
	void readFromNBT(NBTTagCompound tag);
	
	void writeToNBT(NBTTagCompound tag);
}
