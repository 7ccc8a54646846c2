/*
 * Ties the mod to the client's events: preInit puts this object on the Forge event bus and init
 * registers the openChats key. At the end of each client tick the notification queue advances and,
 * when the key fires, a new GuiBetterChat opens, while each frame's overlay paints the current
 * notification. Connecting records lastWorldName before loading the histories, and disconnecting
 * saves them, so each server address or single-player world keeps its own histories.
 */
package com.quararix.betterchat;

import com.quararix.betterchat.NotificationManager.Notification;
import com.quararix.betterchat.gui.GuiBetterChat;
import com.quararix.betterchat.messages.MessageLoader;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.input.Keyboard;

/**
 * The client side of the mod: joins the screens, the histories and the notifications to the game.
 */
@SideOnly(Side.CLIENT)
public class BetterChatMod
{
	public static final Logger LOG = LogManager.getLogger(Info.MOD_NAME);
	public static final BetterChatMod scope = new BetterChatMod();
	
	/**
	 * The server's address, or the single-player world's name, that the histories are kept for.
	 */
	public static String lastWorldName;
	
	public final KeyBinding openChats = new KeyBinding("key.betterchat.open", Keyboard.KEY_P, "key.categories.betterchat");
	
	public void preInit(FMLPreInitializationEvent evt)
	{
		// Without this registration none of the @SubscribeEvent methods below would ever be
		// called.
		MinecraftForge.EVENT_BUS.register(this);
	}
	
	public void init(FMLInitializationEvent evt)
	{
		ClientRegistry.registerKeyBinding(openChats);
	}
	
	public void postInit(FMLPostInitializationEvent evt)
	{
	}
	
	@SubscribeEvent
	public void clientTick(TickEvent.ClientTickEvent evt)
	{
		// Client ticks fire at both START and END; handling only END advances notifications once a
		// tick, which the 20-tick fades depend on.
		if(evt.phase != TickEvent.Phase.END)
			return;
		
		NotificationManager.update();
		
		if(openChats.func_151468_f())
			Minecraft.func_71410_x().func_147108_a(new GuiBetterChat());
	}
	
	/**
	 * Draws the current notification in a 160 by 20 box at the top right, faded by its appear.
	 */
	@SubscribeEvent
	public void renderOverlay(RenderGameOverlayEvent.Post evt)
	{
		Notification notification = NotificationManager.currentNotification;
		// The Post event fires for each overlay element; drawing only for ALL paints the box once
		// a frame.
		if(notification == null || evt.getType() != RenderGameOverlayEvent.ElementType.ALL)
			return;
		
		Minecraft mc = Minecraft.func_71410_x();
		int width = evt.getResolution().func_78326_a();
		// The font draws an alpha below 4 fully opaque, so the faintest text keeps 4.
		int alpha = Math.max(4, (int) (notification.appear * 255)) << 24;
		
		// 152 leaves 4 pixels on each side of the 160-wide box, matching the text's x of width -
		// 156: at a width of 427 the box spans 267 to 427 and the text starts at 271.
		notification.cutTextToWidth(mc.field_71466_p, 152);
		// With appear at 0.5 the alpha is (int) 127.5 = 127, 0x7f, so the box colour is 0x7f222222
		// and the text's 0x7fffffff.
		Gui.func_73734_a(width - 160, 0, width, 20, alpha | 0x222222);
		mc.field_71466_p.func_175065_a(notification.cutText, width - 156, 6, alpha | 0xFFFFFF, false);
	}
	
	@SubscribeEvent
	public void connected(FMLNetworkEvent.ClientConnectedToServerEvent evt)
	{
		Minecraft mc = Minecraft.func_71410_x();
		ServerData server = mc.func_147104_D();
		// No ServerData means a single-player world, whose name is taken from the integrated
		// server instead.
		lastWorldName = server != null ? server.field_78845_b : mc.func_71401_C().func_71270_I();
		MessageLoader.loadMessages();
	}
	
	@SubscribeEvent
	public void disconnected(FMLNetworkEvent.ClientDisconnectionFromServerEvent evt)
	{
		MessageLoader.saveMessages();
	}
}
