/*
 * Stand-in for the game's single-player server: the folder of its world.
 */
package net.minecraft.server.integrated;

public class IntegratedServer
{
	private final String folderName;
	
	public IntegratedServer(String folderName)
	{
		this.folderName = folderName;
	}
	
	public String func_71270_I()
	{
		return folderName;
	}
}
