package com.quararix.betterchat.messages.vcm;

import com.quararix.betterchat.BetterChatMod;
import com.quararix.betterchat.tasks.TaskTransferVoiceData;
import com.quararix.hammercore.net.HCNetwork;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Arrays;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.TargetDataLine;

import net.minecraft.client.Minecraft;

/**
 * A call with one partner: the microphone goes to the partner, the partner's audio to the speakers.
 */
public class VoiceCall
{
	public final String remoteUser;
	public final String clientUser = Minecraft.func_71410_x().func_110432_I().func_111285_a();
	public volatile boolean canSpeak = true, canHear = true;
	/**
	 * Client ticks that an unanswered incoming call rings before it is dropped: 30 seconds.
	 */
	public int timeout = 600;
	/**
	 * 16-bit mono PCM at 8 kHz, 16000 bytes a second.
	 */
	public final AudioFormat format = new AudioFormat(8000F, 16, 1, true, false);
	public volatile EnumVoicePhase phase = EnumVoicePhase.NOT_INITIALIZED;
	
	private final ByteArrayOutputStream received = new ByteArrayOutputStream();
	/**
	 * The partner's audio not played yet. A read takes what has arrived, and 0 bytes when nothing has.
	 */
	public final InputStream voiceInput = new InputStream()
	{
		@Override
		public int read()
		{
			byte[] one = new byte[1];
			return read(one, 0, 1) == 1 ? one[0] & 0xFF : -1;
		}
		
		@Override
		public int read(byte[] buffer, int offset, int length)
		{
			synchronized(received)
			{
				byte[] all = received.toByteArray();
				int count = Math.min(length, all.length);
				System.arraycopy(all, 0, buffer, offset, count);
				received.reset();
				received.write(all, count, all.length - count);
				return count;
			}
		}
	};
	
	private VoicePlayThread player;
	
	public VoiceCall(String remote)
	{
		remoteUser = remote;
	}
	
	/**
	 * Starts the audio of a call that has not started: the partner is played, and the microphone is sent to them in
	 * tenths of a second while canSpeak holds.
	 */
	public void connect()
	{
		if(phase != EnumVoicePhase.NOT_INITIALIZED)
			return;
		
		TargetDataLine microphone;
		try
		{
			if(!AudioSystem.isLineSupported(new DataLine.Info(SourceDataLine.class, format)))
				throw new LineUnavailableException("No speakers for " + format);
			microphone = AudioSystem.getTargetDataLine(format);
			microphone.open(format);
			microphone.start();
		} catch(LineUnavailableException | IllegalArgumentException err)
		{
			BetterChatMod.LOG.error("Could not open the call's sound lines", err);
			phase = EnumVoicePhase.ERRORED;
			return;
		}
		
		phase = EnumVoicePhase.INITIALIZED;
		player = new VoicePlayThread(this);
		player.start();
		
		new Thread(() ->
		{
			byte[] buffer = new byte[1600];
			while(phase == EnumVoicePhase.INITIALIZED)
			{
				int count = microphone.read(buffer, 0, buffer.length);
				if(count > 0 && canSpeak && phase == EnumVoicePhase.INITIALIZED)
					HCNetwork.p2p.sendTo(new TaskTransferVoiceData(Arrays.copyOf(buffer, count)), remoteUser);
			}
			microphone.close();
		}, "Voice call microphone").start();
	}
	
	public void disconnect()
	{
		phase = EnumVoicePhase.DISCONNECTED;
		if(player != null)
			player.stopAndJoin();
	}
	
	public void feedInAudio(byte[] data)
	{
		synchronized(received)
		{
			received.write(data, 0, data.length);
		}
	}
}
