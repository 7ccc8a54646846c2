/*
 * Stand-in for the game's tag compound: keeps the strings and byte arrays set in it.
 */
package net.minecraft.nbt;

import java.util.Map;
import java.util.TreeMap;

public class NBTTagCompound
{
	private final Map<String, Object> tags = new TreeMap<>();
	
	public void func_74778_a(String key, String value)
	{
		if(value == null)
			throw new IllegalArgumentException("Empty string not allowed");
		tags.put(key, value);
	}
	
	public String func_74779_i(String key)
	{
		Object value = tags.get(key);
		return value instanceof String ? (String) value : "";
	}
	
	public void func_74773_a(String key, byte[] value)
	{
		tags.put(key, value);
	}
	
	public byte[] func_74770_j(String key)
	{
		Object value = tags.get(key);
		return value instanceof byte[] ? (byte[]) value : new byte[0];
	}
	
	/**
	 * The game prints tags in its own text format, listing each byte; this gives key=value and a
	 * byte count.
	 */
	@Override
	public String toString()
	{
		StringBuilder text = new StringBuilder("{");
		for(Map.Entry<String, Object> tag : tags.entrySet())
			text.append(text.length() > 1 ? ", " : "").append(tag.getKey()).append('=').append(tag.getValue() instanceof byte[] ? ((byte[]) tag.getValue()).length + " bytes" : tag.getValue());
		return text.append('}').toString();
	}
}
