package com.quararix.betterchat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.main.Main;

/**
 * The stand-in client, started once in a test run as Alice with Bob and Carol online, loading the mod as Forge does.
 */
public class Client
{
	static
	{
		try
		{
			Main.start("Alice", "Bob", "Carol");
		} catch(Exception err)
		{
			throw new ExceptionInInitializerError(err);
		}
	}
	
	/**
	 * Carries out the commands, as typed at the start, and returns what they printed.
	 */
	public static String run(String... commands) throws Exception
	{
		int from = Main.printed.size();
		for(String command : commands)
			Main.command(command);
		return since(from);
	}
	
	public static String since(int from)
	{
		synchronized(Main.printed)
		{
			return String.join("\n", new ArrayList<>(Main.printed.subList(from, Main.printed.size()))) + "\n";
		}
	}
	
	/**
	 * Joins a world of its own, whose histories start empty, and opens the Better Chat screen.
	 */
	public static String joinAndOpen(String... firstCommands) throws Exception
	{
		List<String> commands = new ArrayList<>();
		commands.add("join w" + System.nanoTime());
		for(String command : firstCommands)
			commands.add(command);
		commands.add("press 25");
		commands.add("tick");
		return run(commands.toArray(new String[0]));
	}
}
