/*
 * Stand-in for the game's own sounds, registered as the game starts.
 */
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class SoundEvents
{
	public static final SoundEvent field_187909_gi = register("ui.button.click"), field_194226_id = register("ui.toast.in"), field_194227_ie = register("ui.toast.out");
	
	private static SoundEvent register(String name)
	{
		SoundEvent event = new SoundEvent(new ResourceLocation("minecraft", name));
		SoundEvent.registry.add(event.func_187503_a());
		return event;
	}
}
