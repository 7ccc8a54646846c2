/*
 * Tests voice calls end to end: placing and ringing, timing out, answering and refusing, audio
 * passing from microphone to speakers, muting each way, hanging up, and a microphone that cannot
 * be opened. System properties point the microphone and speakers at temporary files, and a call to
 * Alice herself works because tasks for the local player come back to this client, so both ends
 * run here. After each test a stop task ends any call and pending calls are cleared.
 */
package com.quararix.betterchat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quararix.betterchat.messages.vcm.EnumVoicePhase;
import com.quararix.betterchat.messages.vcm.VoiceCall;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import net.minecraft.client.main.Main;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class VoiceCallTest
{
	static final String TASKS = "recv com.quararix.betterchat.tasks.";
	static File microphone, speakers;
	
	@BeforeClass
	public static void soundFiles() throws Exception
	{
		microphone = File.createTempFile("microphone", ".raw");
		speakers = File.createTempFile("speakers", ".raw");
		microphone.deleteOnExit();
		speakers.deleteOnExit();
		// Only the calls of talk() play: those before it have no speakers.
		byte[] voice = new byte[160000];
		// Bytes run 1 to 100 and are never zero, so silence (zeros) on the speakers can be told
		// from voice; 160000 bytes is ten seconds at 16000 bytes a second.
		for(int i = 0; i < voice.length; ++i)
			voice[i] = (byte) (i % 100 + 1);
		Files.write(microphone.toPath(), voice);
		System.setProperty("standin.microphone", microphone.getPath());
	}
	
	@After
	public void endCalls() throws Exception
	{
		// Ends whatever call a test left, so the next one starts with none.
		Client.run(TASKS + "TaskStopVoiceCall");
		NotificationManager.pending_calls.clear();
	}
	
	/** Alice in a call with herself: through the server and back, both ends in this client. */
	private static VoiceCall callYourself() throws Exception
	{
		Client.joinAndOpen(ChatTest.START_PM + "Alice m=notes");
		// Opens Alice's history, calls at 420,10 and, as the returned call rings, answers at
		// 210,10.
		Client.run("click 10 10", "click 420 10", "click 210 10");
		return NotificationManager.currentCall;
	}
	
	@Test
	public void placeCall() throws Exception
	{
		Client.joinAndOpen(ChatTest.START_PM + "Bob m=hi");
		// Placing a call sends TaskStartVoiceCall with the caller's name and makes Bob the current
		// call.
		assertTrue(Client.run("click 10 10", "click 420 10").endsWith("p2p to Bob: com.quararix.betterchat.tasks.TaskStartVoiceCall {r=Alice}\n"));
		assertEquals("Bob", NotificationManager.currentCall.remoteUser);
		
		String out = Client.run(TASKS + "TaskStartVoiceCall r=Carol");
		// A call arriving while another is current is queued with a notification but makes no
		// sound until a tick.
		assertFalse(out.contains("sound"));
		assertEquals("Carol is calling you...", NotificationManager.notifications.get(NotificationManager.notifications.size() - 1).originalText);
		assertTrue(Client.run("tick").contains("sound betterchat:incoming_call\n"));
		assertFalse(Client.run("tick").contains("incoming_call"));
		Thread.sleep(3500);
		// The ring is not repeated on the next tick but is after 3.5 seconds, so it follows
		// elapsed real time rather than ticks.
		assertTrue(Client.run("tick").contains("sound betterchat:incoming_call\n"));
		
		// Ticks so far are 1 + 1 + 1 + 596 = 599; the 600th, the 30-second timeout, answers Carol
		// that the user did not respond.
		assertFalse(Client.run("tick 596").contains("TaskConfirmVoiceCall"));
		assertTrue(Client.run("tick").contains("p2p to Carol: com.quararix.betterchat.tasks.TaskConfirmVoiceCall {r=The user did not respond}\n"));
		assertTrue(NotificationManager.pending_calls.isEmpty());
	}
	
	@Test
	public void answerOrRefuse() throws Exception
	{
		Client.joinAndOpen(ChatTest.START_PM + "Bob m=hi");
		// 250,10 refuses the incoming call and tells the caller why.
		assertTrue(Client.run(TASKS + "TaskStartVoiceCall r=Bob", "click 10 10", "click 250 10").endsWith("p2p to Bob: com.quararix.betterchat.tasks.TaskConfirmVoiceCall {r=The user refused to respond}\n"));
		assertTrue(NotificationManager.pending_calls.isEmpty());
		assertNull(NotificationManager.currentCall);
		
		// A refusal with a reason ends the placed call and shows the reason as a notification.
		Client.run("click 420 10", TASKS + "TaskConfirmVoiceCall r=The user refused to respond");
		assertNull(NotificationManager.currentCall);
		assertEquals("The user refused to respond", NotificationManager.notifications.get(NotificationManager.notifications.size() - 1).originalText);
		
		Client.run("click 420 10");
		VoiceCall call = NotificationManager.currentCall;
		// A confirm with no reason connects the placed call.
		Client.run(TASKS + "TaskConfirmVoiceCall");
		assertEquals(EnumVoicePhase.INITIALIZED, call.phase);
		Client.run(TASKS + "TaskStopVoiceCall");
		assertEquals(EnumVoicePhase.DISCONNECTED, call.phase);
		
		// Answering sends an empty tag, which the caller reads as no reason.
		assertTrue(Client.run(TASKS + "TaskStartVoiceCall r=Bob", "click 210 10").endsWith("p2p to Bob: com.quararix.betterchat.tasks.TaskConfirmVoiceCall {}\n"));
		assertEquals(EnumVoicePhase.INITIALIZED, NotificationManager.currentCall.phase);
		assertEquals("Bob", NotificationManager.currentCall.remoteUser);
		assertTrue(NotificationManager.pending_calls.isEmpty());
	}
	
	@Test
	public void talk() throws Exception
	{
		System.setProperty("standin.speakers", speakers.getPath());
		VoiceCall call = callYourself();
		// The first 4000 bytes, a quarter second, must reach the speakers unchanged.
		byte[] heard = waitForSpeakers(4000);
		assertArrayEquals(Arrays.copyOf(Files.readAllBytes(microphone.toPath()), 4000), Arrays.copyOf(heard, 4000));
		
		Client.run("key 1", "press 25", "tick", "click 260 200");
		assertFalse(call.canHear);
		// After muting, 3200 bytes (a fifth of a second) are let through first, and the next 3200
		// must be silence.
		long muted = waitForSpeakers(speakers.length() + 3200).length;
		heard = waitForSpeakers(muted + 3200);
		assertArrayEquals(new byte[3200], Arrays.copyOfRange(heard, (int) muted, (int) muted + 3200));
		
		Client.run("click 220 200");
		assertFalse(call.canSpeak);
		// The wait lets a microphone read already under way finish, as each 1600-byte read is a
		// tenth of a second, before checking that nothing is sent for 400 ms.
		Thread.sleep(200);
		int from = Main.printed.size();
		Thread.sleep(400);
		assertFalse(Client.since(from).contains("TaskTransferVoiceData"));
	}
	
	@Test
	public void hangUp() throws Exception
	{
		VoiceCall call = callYourself();
		// Hanging up at 420,10 tells the partner, here Alice, and clears the current call.
		assertTrue(Client.run("click 420 10").contains("p2p to Alice: com.quararix.betterchat.tasks.TaskStopVoiceCall {}\n"));
		assertEquals(EnumVoicePhase.DISCONNECTED, call.phase);
		assertNull(NotificationManager.currentCall);
		
		call = callYourself();
		// The Better Chat screen offers a second hang-up, at 247,170.
		assertTrue(Client.run("key 1", "press 25", "tick", "click 247 170").contains("p2p to Alice: com.quararix.betterchat.tasks.TaskStopVoiceCall {}\n"));
		assertEquals(EnumVoicePhase.DISCONNECTED, call.phase);
		assertNull(NotificationManager.currentCall);
	}
	
	@Test
	public void aMicrophoneThatCannotBeHadLeavesTheCallErrored() throws Exception
	{
		// A missing microphone file makes connect fail into ERRORED; finally restores the path for
		// the other tests.
		System.setProperty("standin.microphone", microphone.getPath() + ".missing");
		try
		{
			assertEquals(EnumVoicePhase.ERRORED, callYourself().phase);
		} finally
		{
			System.setProperty("standin.microphone", microphone.getPath());
		}
	}
	
	private static byte[] waitForSpeakers(long length) throws Exception
	{
		// Polls up to 100 times 50 ms, five seconds, and returns whatever was written, so a
		// shortfall fails the caller's assertion.
		for(int i = 0; i < 100 && speakers.length() < length; ++i)
			Thread.sleep(50);
		return Files.readAllBytes(speakers.toPath());
	}
}
