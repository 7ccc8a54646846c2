/*
 * Stand-in for Forge's events of connecting to and leaving a server or world.
 */
package net.minecraftforge.fml.common.network;

import net.minecraftforge.fml.common.eventhandler.Event;

public class FMLNetworkEvent extends Event
{
	public static class ClientConnectedToServerEvent extends FMLNetworkEvent
	{
	}
	
	public static class ClientDisconnectionFromServerEvent extends FMLNetworkEvent
	{
	}
}
