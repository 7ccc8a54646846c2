/*
 * Stand-in for hammercore's sound holder, written from its callers.
 */
package com.quararix.hammercore.utils;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class SoundObject
{
	public final SoundEvent sound;
	
	public SoundObject(String domain, String path)
	{
		sound = new SoundEvent(new ResourceLocation(domain, path));
	}
}
