/*
 * Stand-in for Forge's first lifecycle event.
 */
package net.minecraftforge.fml.common.event;

import net.minecraftforge.fml.common.ModMetadata;

/**
 * Carries only the mod's metadata here, while Forge's event also gives the configuration
 * directory.
 */
public class FMLPreInitializationEvent
{
	private final ModMetadata metadata;
	
	public FMLPreInitializationEvent(ModMetadata metadata)
	{
		this.metadata = metadata;
	}
	
	public ModMetadata getModMetadata()
	{
		return metadata;
	}
}
