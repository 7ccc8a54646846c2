/*
 * Stand-in for the game's resource name: a domain and a path.
 */
package net.minecraft.util;

public class ResourceLocation
{
	private final String name;
	
	public ResourceLocation(String domain, String path)
	{
		name = domain + ":" + path;
	}
	
	@Override
	public boolean equals(Object other)
	{
		return other instanceof ResourceLocation && name.equals(((ResourceLocation) other).name);
	}
	
	@Override
	public int hashCode()
	{
		return name.hashCode();
	}
	
	@Override
	public String toString()
	{
		return name;
	}
}
