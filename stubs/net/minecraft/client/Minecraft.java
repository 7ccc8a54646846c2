/*
 * Stand-in for the Minecraft 1.12.2 client: the one client with its open screen, session, connection and services.
 * It draws nothing; what a player would see or hear is printed.
 */
package net.minecraft.client;

import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraft.util.Session;

public class Minecraft
{
	private static Minecraft instance;
	
	public final int field_71443_c = 854, field_71440_d = 480;
	public final FontRenderer field_71466_p = new FontRenderer();
	public GuiScreen field_71462_r;
	private final SoundHandler sounds = new SoundHandler();
	private final TextureManager textures = new TextureManager();
	private final Session session;
	
	/** Set by the start while the player is in a world or on a server. */
	public NetHandlerPlayClient connection;
	public ServerData server;
	public IntegratedServer integratedServer;
	/** True while a frame is printed. */
	public boolean drawing;
	
	public Minecraft(Session session)
	{
		this.session = session;
		instance = this;
	}
	
	public static Minecraft func_71410_x()
	{
		return instance;
	}
	
	public void func_147108_a(GuiScreen screen)
	{
		field_71462_r = screen;
		System.out.println("screen " + (screen == null ? "closed" : screen.getClass().getSimpleName()));
		if(screen != null)
		{
			ScaledResolution resolution = new ScaledResolution(this);
			screen.func_146280_a(this, resolution.func_78326_a(), resolution.func_78328_b());
		}
	}
	
	public SoundHandler func_147118_V()
	{
		return sounds;
	}
	
	public TextureManager func_110434_K()
	{
		return textures;
	}
	
	public NetHandlerPlayClient func_147114_u()
	{
		return connection;
	}
	
	public Session func_110432_I()
	{
		return session;
	}
	
	public ServerData func_147104_D()
	{
		return server;
	}
	
	public IntegratedServer func_71401_C()
	{
		return integratedServer;
	}
	
	/** Prints what a frame shows, while a frame is printed. */
	public void show(String what)
	{
		if(drawing)
			System.out.println("  " + what);
	}
}
