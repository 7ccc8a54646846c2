/*
 * Stand-in for the game's player skins: a skin's name, and its loading into the texture manager.
 */
package net.minecraft.client.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;

public class AbstractClientPlayer
{
	public static ResourceLocation func_110311_f(String username)
	{
		return new ResourceLocation("minecraft", "skins/" + username);
	}
	
	public static void func_110304_a(ResourceLocation location, String username)
	{
		System.out.println("skin of " + username + " loading into " + location);
		Minecraft.func_71410_x().func_110434_K().loaded.add(location);
	}
}
