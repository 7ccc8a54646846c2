/*
 * Stand-in for the game's sound system: prints each sound played, and why it stays silent when it was never
 * registered or its domain's sounds.json does not name it.
 */
package net.minecraft.client.audio;

import java.io.InputStream;
import java.util.Scanner;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class SoundHandler
{
	public void func_147682_a(PositionedSoundRecord sound)
	{
		ResourceLocation name = sound.event.func_187503_a();
		String[] parts = name.toString().split(":");
		String problem = "";
		if(!SoundEvent.registry.contains(name))
			problem = " (never registered)";
		else if(!parts[0].equals("minecraft"))
			try(InputStream in = getClass().getResourceAsStream("/assets/" + parts[0] + "/sounds.json"))
			{
				if(in == null || !new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("\"" + parts[1] + "\""))
					problem = " (not in sounds.json)";
			} catch(java.io.IOException err)
			{
				problem = " (" + err + ")";
			}
		System.out.println("sound " + name + problem);
	}
}
