/*
 * Stand-in for the game's sound event, with the names of those registered with the game.
 */
package net.minecraft.util;

import java.util.HashSet;
import java.util.Set;

public class SoundEvent
{
	public static final Set<ResourceLocation> registry = new HashSet<>();
	
	private final ResourceLocation name;
	
	public SoundEvent(ResourceLocation name)
	{
		this.name = name;
	}
	
	public ResourceLocation func_187503_a()
	{
		return name;
	}
}
