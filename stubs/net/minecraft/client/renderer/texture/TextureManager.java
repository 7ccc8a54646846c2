/*
 * Stand-in for the game's texture manager: a texture bound is printed while a frame is printed, marked missing when
 * it is neither in the resources nor loaded (as a player's skin is).
 */
package net.minecraft.client.renderer.texture;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;

public class TextureManager
{
	public final Set<ResourceLocation> loaded = new HashSet<>();
	
	public void func_110577_a(ResourceLocation location)
	{
		boolean found = loaded.contains(location) || getClass().getResource("/assets/" + location.toString().replace(':', '/')) != null;
		Minecraft.func_71410_x().show("texture " + location + (found ? "" : " (missing)"));
	}
}
