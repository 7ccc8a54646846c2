/*
 * Drives the mod through Client.run command strings and asserts on what the client prints: the
 * loading order, the Better Chat screen's rows, scrolling and buttons, starting a chat, filtering
 * typed names, sending and receiving private messages, and per-world history files. The client is
 * shared by every test, so most tests join a world named by System.nanoTime() to start with empty
 * histories, and static state such as pending_calls is cleared by hand.
 */
package com.quararix.betterchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quararix.betterchat.gui.GuiBetterChat;
import com.quararix.betterchat.messages.MessageHistory;
import com.quararix.betterchat.messages.MessageLoader;

import java.io.File;
import java.util.Arrays;

import net.minecraft.client.Minecraft;

import org.junit.Test;

public class ChatTest
{
	/**
	 * Each prefix is a "recv" command that makes the client receive the named task with the fields
	 * that follow; "s=" is the sender and " m=" the text. NotificationTest and VoiceCallTest reuse
	 * them.
	 */
	static final String PM = "recv com.quararix.betterchat.tasks.TaskPM s=", START_PM = "recv com.quararix.betterchat.tasks.TaskStartPM s=";
	
	@Test
	public void loadsAsForgeDoes() throws Exception
	{
		String out = Client.run("join loading", PM + "Bob m=hi", "recv com.quararix.betterchat.tasks.TaskStartVoiceCall r=Bob", "tick");
		// pending_calls is static, so the incoming call would otherwise still be ringing in later
		// tests.
		NotificationManager.pending_calls.clear();
		
		// since(0) reads everything printed since the client started, so the Forge phases, the
		// mod's loading and key 25 (LWJGL's P) must come first whichever test runs first.
		assertTrue(Client.since(0).startsWith("Forge: betterchat FMLPreInitializationEvent\nForge: betterchat FMLInitializationEvent\nForge: betterchat FMLPostInitializationEvent\nmod Better Chat loaded, logo assets/betterchat/textures/logo.png\nkey binding key.betterchat.open: key 25\n"));
		assertTrue(out.contains("\nsound betterchat:private_message\n"));
		assertTrue(out.contains("\nsound betterchat:incoming_call\n"));
		assertEquals("loading", BetterChatMod.lastWorldName);
	}
	
	@Test
	public void betterChatScreen() throws Exception
	{
		// Four histories give four rows on the Better Chat screen.
		String out = Client.joinAndOpen(PM + "Bob m=1", PM + "Carol m=2", PM + "Dave m=3", PM + "Eve m=4");
		assertTrue(out.endsWith("screen GuiBetterChat\n"));
		String frame = Client.run("draw");
		// Rows are 34 pixels apart: Bob's name at y 1, Carol's at 35, each at x 36 beside the
		// skin.
		assertTrue(frame.contains("texture minecraft:skins/Bob\n  text \"Bob\" at 36,1 "));
		assertTrue(frame.contains("text \"Carol\" at 36,35 "));
		// Keys 208 and 200 are LWJGL's down and up arrows; each scrolls by one row, so Carol moves
		// up to y 1 and back.
		assertTrue(Client.run("key 208", "draw").contains("text \"Carol\" at 36,1 "));
		assertTrue(Client.run("key 200", "draw").contains("text \"Bob\" at 36,1 "));
		
		GuiBetterChat screen = (GuiBetterChat) Minecraft.func_71410_x().field_71462_r;
		// Hovering at 420,5 for 10 ticks takes cancelDepth to 1; one tick away from it drops it to
		// 0.75.
		Client.run("move 420 5", "draw", "tick 10");
		assertEquals(1, screen.cancelDepth, 0.001);
		Client.run("move 300 100", "draw", "tick");
		assertEquals(0.75, screen.cancelDepth, 0.001);
		
		assertTrue(Client.run("click 405 5").startsWith("screen GuiChat\n"));
		// Key 1 is Escape; pressing P and ticking reopens the screen, and 390,5 opens
		// GuiStartNewChat.
		assertTrue(Client.run("key 1", "press 25", "tick", "click 390 5").contains("screen GuiBetterChat\nscreen GuiStartNewChat\n"));
		// The first Escape goes back to GuiBetterChat and the second closes it with the toast-out
		// sound.
		assertTrue(Client.run("key 1", "key 1").endsWith("screen GuiBetterChat\nsound minecraft:ui.toast.out\nscreen closed\n"));
		assertTrue(Client.run("press 25", "tick", "click 420 5").endsWith("screen closed\nsound minecraft:ui.toast.out\n"));
	}
	
	@Test
	public void startNewChat() throws Exception
	{
		Client.joinAndOpen();
		// The "!" is dropped from the typed name, and "bO" still matches Bob but not Carol,
		// whatever the case.
		Client.run("click 390 5", "click 150 110", "type b!O");
		String frame = Client.run("draw");
		assertTrue(frame.contains("text \"bO"));
		assertTrue(frame.contains("text \"Bob\" at 118,136 "));
		assertFalse(frame.contains("text \"Carol\""));
		
		String out = Client.run("click 120 140", "click 240 110", "draw");
		// Choosing Bob and confirming tells Bob with a TaskStartPM from Alice and opens the chat,
		// whose own notice is drawn centred.
		assertTrue(out.contains("p2p to Bob: com.quararix.betterchat.tasks.TaskStartPM {m=Alice started PM history with you., s=Alice}\nscreen GuiPMChat\n"));
		assertTrue(out.contains("text \"You started PM history with Bob.\" at 145,197 "));
		
		assertTrue(Client.run("key 1", "press 25", "tick", "click 390 5", "click 240 135").endsWith("screen GuiBetterChat\nsound minecraft:ui.toast.out\n"));
	}
	
	@Test
	public void typedNamesKeepToTheirCharactersAndLength() throws Exception
	{
		Client.joinAndOpen();
		// The "-", space and "." are dropped, the run of x's stops at a length cap, and key 14
		// (Backspace) removes the last kept character.
		Client.run("click 390 5", "click 150 110", "type a-b c.D_9" + new String(new char[40]).replace('\0', 'x'), "key 14");
		assertTrue(Client.run("key 1", "draw").contains("text \"abcD_9xxxxxxxxxxxxxxxxxxxxxxx\" at"));
		assertTrue(Client.run("key 1").endsWith("screen GuiBetterChat\nsound minecraft:ui.toast.out\n"));
	}
	
	@Test
	public void sendMessage() throws Exception
	{
		Client.joinAndOpen(START_PM + "Bob m=Bob started PM history with you.", PM + "Carol m=from Carol");
		Client.run("click 10 10");
		// Enter on an empty input sends nothing.
		assertFalse(Client.run("click 250 215", "key 28").contains("p2p"));
		String out = Client.run("type hello", "key 28", "draw");
		assertTrue(out.startsWith("p2p to Bob: com.quararix.betterchat.tasks.TaskPM {m=hello, s=Alice}\n"));
		// Alice's own message is drawn at x 377, to the right, and the input is emptied.
		assertTrue(out.contains("text \"hello\" at 377,197 "));
		assertTrue(out.contains("text \"\" at 74,219 "));
		
		// y 40 falls in the second row, Carol's history.
		assertTrue(Client.run("click 10 40", "draw").contains("screen GuiPMChat\nsound minecraft:ui.toast.in\nframe\n"));
		assertEquals("Carol", ((com.quararix.betterchat.gui.GuiPMChat) Minecraft.func_71410_x().field_71462_r).history.user);
		// A received message is drawn at x 90, on the left.
		assertTrue(Client.run("draw").contains("text \"from Carol\" at 90,197 "));
	}
	
	@Test
	public void receiveMessages() throws Exception
	{
		// The fresh world means the list holds just these two users, in the order they arrived.
		String out = Client.run("join w" + System.nanoTime(), PM + "Dave m=hi there", START_PM + "Eve m=Eve started PM history with you.");
		assertEquals(Arrays.asList("Dave", "Eve"), MessageLoader.list.getAllHistories());
		MessageHistory dave = MessageLoader.list.getOrStartHistory("Dave");
		assertEquals("hi there", dave.messages.get(0).message);
		// A TaskStartPM is stored as a notice, with no sender.
		assertEquals(null, MessageLoader.list.getOrStartHistory("Eve").messages.get(0).sender);
		assertEquals("sound betterchat:private_message\nsound betterchat:private_message\n", out.substring(out.indexOf("sound")));
		assertEquals("Eve started PM history with you.", NotificationManager.notifications.get(NotificationManager.notifications.size() - 1).originalText);
		
		Client.run(PM + "Dave m=again");
		// Histories are newest first, so the newer message takes index 0.
		assertEquals("again", dave.messages.get(0).message);
		assertEquals("hi there", dave.messages.get(1).message);
	}
	
	@Test
	public void historiesPerWorld() throws Exception
	{
		String world = "w" + System.nanoTime();
		Client.run("join " + world, PM + "Bob m=kept", "leave");
		// Leaving saves the histories as <world>.chl under quararix-betterchat/histories.
		assertTrue(new File("quararix-betterchat/histories/" + world + ".chl").isFile());
		
		// A world with no file is logged as a warning and starts with no histories.
		assertTrue(Client.run("join new" + world).contains("[WARN] Better Chat: Could not locate chat history for world \"new" + world + "\", creating empty history.\n"));
		assertTrue(MessageLoader.list.getAllHistories().isEmpty());
		
		Client.run("join " + world);
		assertEquals("kept", MessageLoader.list.getOrStartHistory("Bob").messages.get(0).message);
		// A name with a port keeps its colon in the file name.
		assertTrue(Client.run("join " + world + ".net:25565", "leave").contains("\"" + world + ".net:25565\""));
		assertTrue(new File("quararix-betterchat/histories/" + world + ".net:25565.chl").isFile());
	}
}
