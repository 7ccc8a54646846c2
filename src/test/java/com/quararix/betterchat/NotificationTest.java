/*
 * Checks the notification queue: the order and fading of shown notifications, their drawn colour,
 * and how text is cut to a width. Before each test the client joins a fresh world and the static
 * queue and current notification are emptied, so no notification carries over from another test.
 */
package com.quararix.betterchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quararix.betterchat.NotificationManager.Notification;

import net.minecraft.client.gui.FontRenderer;

import org.junit.Before;
import org.junit.Test;

public class NotificationTest
{
	@Before
	public void emptyQueue() throws Exception
	{
		Client.run("join w" + System.nanoTime());
		NotificationManager.notifications.clear();
		NotificationManager.currentNotification = null;
	}
	
	@Test
	public void notificationsShowInTurnFadingInAndOut() throws Exception
	{
		// Two private messages queue two notifications, which are shown one after the other.
		Client.run(ChatTest.PM + "Bob m=a message far too long for the box", ChatTest.PM + "Carol m=short");
		// On the first update appear is 0, so the alpha floor of 04 shows, and the long text is
		// cut with "..." to fit.
		assertEquals("  text \"Bob: a message far too...\" at 271,6 colour 04ffffff\n", line(Client.run("tick", "draw")));
		// 10 more updates give appear 0.5, 127.5 cut to 127, 0x7f; 10 more reach 1, 0xff.
		assertTrue(line(Client.run("tick 10", "draw")).endsWith("colour 7fffffff\n"));
		assertTrue(line(Client.run("tick 10", "draw")).endsWith("colour ffffffff\n"));
		assertTrue(line(Client.run("tick 80", "draw")).endsWith("colour ffffffff\n"));
		// Update 101 starts the fade out: 0.95 * 255 = 242.25, 0xf2; at update 119, 0.05 gives 12,
		// 0x0c.
		assertTrue(line(Client.run("tick 1", "draw")).endsWith("colour f2ffffff\n"));
		assertTrue(line(Client.run("tick 9", "draw")).endsWith("colour 7fffffff\n"));
		assertEquals("  text \"Bob: a message far too...\" at 271,6 colour 0cffffff\n", line(Client.run("tick 9", "draw")));
		// On the update that ends Bob's notification Carol's begins, again at appear 0.
		assertEquals("  text \"Carol: short\" at 271,6 colour 04ffffff\n", line(Client.run("tick", "draw")));
	}
	
	@Test
	public void fadesOverTwentyTicksAtEachEnd()
	{
		// makeSound is static, so it is turned off just for this call and back on for later tests.
		NotificationManager.makeSound = false;
		NotificationManager.makeNotification("text");
		NotificationManager.makeSound = true;
		float[] appear = new float[121];
		for(int tick = 0; tick < 121; ++tick)
		{
			NotificationManager.update();
			appear[tick] = NotificationManager.currentNotification == null ? -1 : NotificationManager.currentNotification.appear;
		}
		// appear rises 0.05 an update to 1 at index 20, holds to 100, falls to 0.05 at 119, and is
		// gone at 120: 120 ticks in all, six seconds at 20 ticks a second.
		assertEquals(0, appear[0], 0.001);
		assertEquals(0.05, appear[1], 0.001);
		assertEquals(1, appear[20], 0.001);
		assertEquals(1, appear[100], 0.001);
		assertEquals(0.95, appear[101], 0.001);
		assertEquals(0.05, appear[119], 0.001);
		assertEquals(-1, appear[120], 0.001);
	}
	
	@Test
	public void cutsToTheWidthWithAnEllipsis()
	{
		Notification notification = new Notification();
		notification.originalText = "abcdef";
		FontRenderer font = new FontRenderer();
		// The test shows all six letters fit at 36 but not 35, where the text becomes "ab...".
		notification.cutTextToWidth(font, 36);
		assertEquals("abcdef", notification.cutText);
		notification.cutTextToWidth(font, 35);
		assertEquals("ab...", notification.cutText);
		// Cutting starts again from originalText, so a wider width brings back the whole text.
		notification.cutTextToWidth(font, 48);
		assertEquals("abcdef", notification.cutText);
	}
	
	private static String line(String out)
	{
		// Frame lines are printed indented by two spaces, so this returns the output from the
		// first drawn text.
		return out.substring(out.indexOf("  text"));
	}
}
