/*
 * Client-side notification queue and voice-call timing, all held in static state. makeNotification
 * appends a Notification to a first-in, first-out list. Each update call rings while calls are
 * pending and expires timed-out calls. It then advances the fade of currentNotification and takes
 * the next queued one once it ends.
 */
package com.quararix.betterchat;

import com.quararix.betterchat.messages.vcm.VoiceCall;
import com.quararix.betterchat.tasks.TaskConfirmVoiceCall;
import com.quararix.hammercore.net.HCNetwork;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.gui.FontRenderer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class NotificationManager
{
	public static final List<Notification> notifications = new ArrayList<>(32);
	/**
	 * Calls awaiting an answer; update counts down each one's timeout and drops it when it
	 * expires.
	 */
	public static final Map<String, VoiceCall> pending_calls = new HashMap<>();
	
	public static VoiceCall currentCall = null;
	public static Notification currentNotification = null;
	
	/**
	 * Time of the last ring in ms, so the incoming-call sound repeats at most every 3500 ms.
	 */
	private static long lastSound = 0;
	
	public static boolean makeSound = true;
	
	public static void makeNotification(String text)
	{
		Notification not = new Notification();
		not.originalText = text;
		not.cutText = text;
		
		if(makeSound)
			Minecraft.func_71410_x().func_147118_V().func_147682_a(PositionedSoundRecord.func_184371_a(SoundsBC.PRIVATE_MESSAGE.sound, 1F));
		
		notifications.add(not);
	}
	
	public static void update()
	{
		if(!pending_calls.isEmpty() && System.currentTimeMillis() - lastSound >= 3500)
		{
			lastSound = System.currentTimeMillis();
			Minecraft.func_71410_x().func_147118_V().func_147682_a(PositionedSoundRecord.func_184371_a(SoundsBC.INCOMING_CALL.sound, 1F));
		}
		
		// Expired calls are gathered and removed after the loop, because removing from a HashMap
		// while iterating it fails.
		List<VoiceCall> toRemove = null;
		
		for(VoiceCall c : pending_calls.values())
		{
			if(--c.timeout <= 0)
			{
				c.disconnect();
				HCNetwork.p2p.sendTo(new TaskConfirmVoiceCall("The user did not respond"), c.remoteUser);
				if(toRemove == null)
					toRemove = new ArrayList<>();
				toRemove.add(c);
			}
		}
		
		if(toRemove != null)
			pending_calls.values().removeAll(toRemove);
		
		float fadeTicks = 20;
		if(currentNotification != null)
		{
			if(currentNotification.ticksLeft > 0)
				-- currentNotification.ticksLeft;
			
			// With maxTicksLeft 120 and fadeTicks 20, ticksLeft 110 gives ticksExisted 10 and
			// appear 0.5, ticksLeft 5 gives appear 0.25, and appear stays 1 in between.
			int ticksExisted = currentNotification.maxTicksLeft - currentNotification.ticksLeft;
			
			if(ticksExisted <= fadeTicks)
				currentNotification.appear = ticksExisted / fadeTicks;
			
			if(currentNotification.ticksLeft > 0 && currentNotification.ticksLeft <= fadeTicks)
				currentNotification.appear = currentNotification.ticksLeft / fadeTicks;
			
			// At zero the oldest queued notification, or null, takes over.
			if(currentNotification.ticksLeft == 0)
				currentNotification = next();
		}else
			currentNotification = next();
	}
	
	private static Notification next()
	{
		if(notifications.isEmpty())
			return null;
		return notifications.remove(0);
	}
	
	public static class Notification
	{
		public String cutText, originalText;
		public int maxTicksLeft = 120, ticksLeft = maxTicksLeft;
		public float appear;
		
		public void cutTextToWidth(FontRenderer fr, int width)
		{
			cutText = originalText;
			
			int init = cutText.length();
			
			int removed = 0;
			
			// Shorten the text and append an ellipsis until it fits into the given width
			while(!cutText.isEmpty())
			{
				int w = fr.func_78256_a(cutText);
				
				if(w <= width)
					break;
				
				if(removed > init)
					break;
				
				// The first pass drops one character and appends "...", and later passes drop the
				// three dots plus one character before re-adding them, so "abcdef" becomes
				// "abcde..." and then "abcd...".
				if(removed == 0)
					cutText = cutText.substring(0, cutText.length() - 1);
				else
					cutText = cutText.substring(0, cutText.length() - 4);
				
				++removed;
				cutText = cutText + "...";
			}
		}
	}
}
