/*
 * Stand-in for the game's connection to a server: the local player's profile and the players online.
 */
package net.minecraft.client.network;

import com.mojang.authlib.GameProfile;

import java.util.Collection;

public class NetHandlerPlayClient
{
	private final GameProfile profile;
	private final Collection<NetworkPlayerInfo> players;
	
	public NetHandlerPlayClient(GameProfile profile, Collection<NetworkPlayerInfo> players)
	{
		this.profile = profile;
		this.players = players;
	}
	
	public Collection<NetworkPlayerInfo> func_175106_d()
	{
		return players;
	}
	
	public GameProfile func_175105_e()
	{
		return profile;
	}
}
