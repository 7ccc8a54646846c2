/*
 * Stand-in for the game's session: the local player's name.
 */
package net.minecraft.util;

public class Session
{
	private final String username;
	
	public Session(String username)
	{
		this.username = username;
	}
	
	public String func_111285_a()
	{
		return username;
	}
}
