/*
 * Persists chat history, one file per world, as a gzip-compressed Java-serialized MessageList
 * under quararix-betterchat/histories, named from BetterChatMod.lastWorldName plus ".chl".
 * loadMessages replaces the static list from that file and saveMessages writes it back, so
 * lastWorldName must be set before either call.
 */
package com.quararix.betterchat.messages;

import com.quararix.betterchat.BetterChatMod;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class MessageLoader
{
	public static MessageList list = new MessageList();
	
	public static void saveMessages()
	{
		// A null list is replaced first, so a save writes an empty history rather than null.
		if(list == null)
			list = new MessageList();
		
		// Relative path, resolved against the process's working directory.
		File history = new File("quararix-betterchat", "histories");
		if(!history.isDirectory())
			history.mkdirs();
		File file = new File(history, BetterChatMod.lastWorldName + ".chl");
		try(ObjectOutputStream oos = new ObjectOutputStream(new GZIPOutputStream(new FileOutputStream(file))))
		{
			oos.writeObject(list);
		} catch(Throwable err)
		{
			err.printStackTrace();
		}
	}
	
	public static void loadMessages()
	{
		File history = new File("quararix-betterchat", "histories");
		if(!history.isDirectory())
			history.mkdirs();
		File file = new File(history, BetterChatMod.lastWorldName + ".chl");
		try(ObjectInputStream ois = new ObjectInputStream(new GZIPInputStream(new FileInputStream(file))))
		{
			list = (MessageList) ois.readObject();
		} catch(FileNotFoundException err)
		{
			BetterChatMod.LOG.warn("Could not locate chat history for world \"" + BetterChatMod.lastWorldName + "\", creating empty history.");
			list = new MessageList();
			// Writes the new empty history at once, so the file exists on the next load.
			saveMessages();
		} catch(Throwable err)
		{
			err.printStackTrace();
			// Other failures, such as a corrupt file, leave an empty list in memory but do not
			// overwrite the file.
			list = new MessageList();
		}
	}
}
