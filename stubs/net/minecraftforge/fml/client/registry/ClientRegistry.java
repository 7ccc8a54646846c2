/*
 * Stand-in for Forge's registration of key bindings with the game's settings.
 */
package net.minecraftforge.fml.client.registry;

import net.minecraft.client.settings.KeyBinding;

public class ClientRegistry
{
	public static void registerKeyBinding(KeyBinding binding)
	{
		KeyBinding.registered.add(binding);
	}
}
