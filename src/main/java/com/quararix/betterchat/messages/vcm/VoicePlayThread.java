/*
 * Plays a VoiceCall's audio through a speaker line on its own thread. run reads bytes from
 * call.voiceInput in the call's format and writes them out. It stops when stopAndJoin clears the
 * run flag or when NotificationManager.currentCall is no longer this call.
 */
package com.quararix.betterchat.messages.vcm;

import com.quararix.betterchat.BetterChatMod;
import com.quararix.betterchat.NotificationManager;

import java.util.Arrays;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;

public class VoicePlayThread extends Thread
{
	/**
	 * Volatile because stopAndJoin clears it from another thread while the loop reads it.
	 */
	private volatile boolean allowedToRun = true;
	public final VoiceCall call;
	
	public VoicePlayThread(VoiceCall call)
	{
		this.call = call;
	}
	
	/**
	 * Waits at most 500 ms for the loop to see the cleared flag, then interrupts a thread still
	 * sleeping or blocked; returns false only if waiting itself throws.
	 */
	public boolean stopAndJoin()
	{
		try
		{
			allowedToRun = false;
			join(500L);
			if(isAlive())
				interrupt();
			return true;
		} catch(Throwable err)
		{
			return false;
		}
	}
	
	@Override
	public void run()
	{
		try
		{
			AudioInputStream audioInputStream = new AudioInputStream(call.voiceInput, call.format, -1L);
			DataLine.Info dataLineInfo = new DataLine.Info(SourceDataLine.class, call.format);
			SourceDataLine sourceDataLine = (SourceDataLine) AudioSystem.getLine(dataLineInfo);
			sourceDataLine.open(call.format);
			sourceDataLine.start();
			int cnt = 0;
			byte[] tempBuffer = new byte[10000];
			try
			{
				while(allowedToRun && call == NotificationManager.currentCall)
				{
					cnt = audioInputStream.read(tempBuffer, 0, tempBuffer.length);
					if(cnt > 0)
					{
						// A muted call still reads its input, but plays silence in its place, so
						// the input keeps draining.
						if(!call.canHear)
							Arrays.fill(tempBuffer, (byte) 0);
						
						sourceDataLine.write(tempBuffer, 0, cnt);
					} else
						sleep(25);
				}
			} catch(Exception e)
			{
				e.printStackTrace();
			}
			sourceDataLine.drain();
			sourceDataLine.close();
		} catch(LineUnavailableException e)
		{
			BetterChatMod.LOG.error("Could not open the call's speakers", e);
			call.phase = EnumVoicePhase.ERRORED;
		}
	}
}
