/*
 * Stand-in for the game's renderer state, which draws nothing here.
 */
package net.minecraft.client.renderer;

public class GlStateManager
{
	public static void func_179147_l()
	{
	}
	
	public static void func_179141_d()
	{
	}
}
