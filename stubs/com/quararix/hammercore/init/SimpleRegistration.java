/*
 * Stand-in for hammercore's registration, written from its callers: registers with the game the sound of each
 * static SoundObject field of a class.
 */
package com.quararix.hammercore.init;

import com.quararix.hammercore.utils.SoundObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import net.minecraft.util.SoundEvent;

public class SimpleRegistration
{
	public static void registerFieldSoundsFrom(Class<?> owner)
	{
		for(Field field : owner.getFields())
			if(Modifier.isStatic(field.getModifiers()) && field.getType() == SoundObject.class)
				try
				{
					SoundEvent.registry.add(((SoundObject) field.get(null)).sound.func_187503_a());
				} catch(IllegalAccessException err)
				{
					throw new RuntimeException(err);
				}
	}
}
