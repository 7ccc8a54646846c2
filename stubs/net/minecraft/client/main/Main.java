/*
 * Stand-in for the game's start: a client for the player named first, with the others online. It loads the mods on
 * the class path as Forge does, then takes the player's input, one command a line (see the README), printing what
 * happens. The tests drive it through the same calls.
 */
package net.minecraft.client.main;

import com.mojang.authlib.GameProfile;
import com.quararix.hammercore.net.HCNetwork;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.client.network.NetworkPlayerInfo;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraft.util.Session;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.ModMetadata;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;

public class Main
{
	/** Every line printed since the start. */
	public static final List<String> printed = Collections.synchronizedList(new ArrayList<>());
	private static String[] players;
	private static int mouseX, mouseY;
	
	public static void main(String[] args) throws Exception
	{
		start(args);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null;)
			try
			{
				if(!command(line))
					break;
			} catch(Exception err)
			{
				err.printStackTrace(System.out);
			}
		System.exit(0);
	}
	
	public static void start(String... names) throws Exception
	{
		PrintStream console = System.out;
		StringBuilder line = new StringBuilder();
		System.setOut(new PrintStream(new OutputStream()
		{
			@Override
			public void write(int b)
			{
				console.write(b);
				if(b != '\n')
					line.append((char) b);
				else
				{
					printed.add(line.toString());
					line.setLength(0);
				}
			}
		}, true));
		System.setProperty("javax.sound.sampled.SourceDataLine", "standin.FileSoundDevice");
		System.setProperty("javax.sound.sampled.TargetDataLine", "standin.FileSoundDevice");
		players = names;
		new Minecraft(new Session(names[0]));
		// Only class-path folders are scanned for mods, while Forge also loads mods from jar files
		// in the mods folder.
		for(URL root : Collections.list(Main.class.getClassLoader().getResources("")))
			if(root.getProtocol().equals("file"))
				loadMods(Paths.get(root.toURI()));
	}
	
	/** Loads each class marked as a mod below the folder: creates it, sets its instance, calls its lifecycle. */
	private static void loadMods(Path folder) throws Exception
	{
		List<String> classes;
		try(Stream<Path> files = Files.walk(folder))
		{
			classes = files.map(file -> folder.relativize(file).toString()).filter(name -> name.endsWith(".class")).map(name -> name.substring(0, name.length() - 6).replace(File.separatorChar, '.')).collect(Collectors.toList());
		}
		for(String name : classes)
		{
			Class<?> type = Class.forName(name, false, Main.class.getClassLoader());
			if(!type.isAnnotationPresent(Mod.class))
				continue;
			Object mod = type.getDeclaredConstructor().newInstance();
			for(Field field : type.getDeclaredFields())
				if(field.isAnnotationPresent(Mod.Instance.class))
					field.set(null, mod);
			ModMetadata metadata = new ModMetadata();
			// Forge fills each mod's metadata from the mod's own description file; here each mod
			// gets a new one, which only its pre-init handler can fill.
			for(Object event : new Object[] {new FMLPreInitializationEvent(metadata), new FMLInitializationEvent(), new FMLPostInitializationEvent()})
				for(Method handler : type.getMethods())
					if(handler.isAnnotationPresent(Mod.EventHandler.class) && handler.getParameterTypes()[0] == event.getClass())
					{
						System.out.println("Forge: " + type.getAnnotation(Mod.class).modid() + " " + event.getClass().getSimpleName());
						handler.invoke(mod, event);
					}
			System.out.println("mod " + type.getAnnotation(Mod.class).name() + " loaded, logo " + metadata.logoFile + (Main.class.getResource("/" + metadata.logoFile) == null ? " (missing)" : ""));
		}
		for(KeyBinding binding : KeyBinding.registered)
			System.out.println("key binding " + binding.description + ": key " + binding.keyCode);
	}
	
	/** Carries out one command; false when it was quit. */
	public static boolean command(String line) throws Exception
	{
		String[] words = line.trim().split(" +");
		Minecraft mc = Minecraft.func_71410_x();
		switch(words[0])
		{
			case "join":
				command("leave");
				List<NetworkPlayerInfo> online = new ArrayList<>();
				for(String name : players)
					online.add(new NetworkPlayerInfo(new GameProfile(null, name)));
				// A name with a dot or colon is a server's address, any other a single-player world's.
				if(words[1].matches(".*[.:].*"))
					mc.server = new ServerData(words[1]);
				else
					mc.integratedServer = new IntegratedServer(words[1]);
				mc.connection = new NetHandlerPlayClient(online.get(0).func_178845_a(), online);
				System.out.println("joined " + words[1]);
				MinecraftForge.EVENT_BUS.post(new FMLNetworkEvent.ClientConnectedToServerEvent());
				break;
			case "quit":
				command("leave");
				return false;
			case "leave":
				if(mc.connection == null)
					break;
				mc.func_147108_a(null);
				MinecraftForge.EVENT_BUS.post(new FMLNetworkEvent.ClientDisconnectionFromServerEvent());
				mc.connection = null;
				mc.server = null;
				mc.integratedServer = null;
				System.out.println("left");
				break;
			case "press":
				if(mc.connection != null && mc.field_71462_r == null)
					KeyBinding.func_74507_a(Integer.parseInt(words[1]));
				break;
			case "key":
				if(mc.field_71462_r != null)
					mc.field_71462_r.type(words.length > 2 ? words[2].charAt(0) : 0, Integer.parseInt(words[1]));
				break;
			case "type":
				for(char typed : line.trim().substring(4).trim().toCharArray())
					if(mc.field_71462_r != null)
						mc.field_71462_r.type(typed, 0);
				break;
			case "click":
			case "move":
				mouseX = Integer.parseInt(words[1]);
				mouseY = Integer.parseInt(words[2]);
				if(words[0].equals("click") && mc.field_71462_r != null)
				{
					mc.field_71462_r.func_73863_a(mouseX, mouseY, 0);
					mc.field_71462_r.click(mouseX, mouseY);
				}
				break;
			case "tick":
				for(int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; --i)
				{
					MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
					if(mc.field_71462_r != null)
						mc.field_71462_r.func_73876_c();
					MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
				}
				break;
			case "draw":
				System.out.println("frame");
				mc.drawing = true;
				try
				{
					if(mc.field_71462_r != null)
						mc.field_71462_r.func_73863_a(mouseX, mouseY, 0);
					if(mc.connection != null)
						MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(new ScaledResolution(mc), RenderGameOverlayEvent.ElementType.ALL));
				} finally
				{
					mc.drawing = false;
				}
				break;
			case "recv":
				// Each value runs to the next KEY=, so that it may hold spaces.
				NBTTagCompound tag = new NBTTagCompound();
				String[] parts = line.trim().split(" +", 3);
				for(String pair : parts.length > 2 ? parts[2].split(" +(?=\\w+=)") : new String[0])
					tag.func_74778_a(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
				HCNetwork.p2p.receive(words[1], tag);
				break;
			default:
				System.out.println("unknown command: " + words[0]);
		}
		return true;
	}
}
