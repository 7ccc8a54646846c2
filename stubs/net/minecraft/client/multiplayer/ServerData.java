/*
 * Stand-in for the game's entry of a server: its address.
 */
package net.minecraft.client.multiplayer;

public class ServerData
{
	public String field_78845_b;
	
	public ServerData(String address)
	{
		field_78845_b = address;
	}
}
