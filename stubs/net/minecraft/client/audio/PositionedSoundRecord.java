/*
 * Stand-in for the game's sound to play: here only the event it plays.
 */
package net.minecraft.client.audio;

import net.minecraft.util.SoundEvent;

public class PositionedSoundRecord
{
	final SoundEvent event;
	
	private PositionedSoundRecord(SoundEvent event)
	{
		this.event = event;
	}
	
	public static PositionedSoundRecord func_184371_a(SoundEvent event, float pitch)
	{
		return new PositionedSoundRecord(event);
	}
}
