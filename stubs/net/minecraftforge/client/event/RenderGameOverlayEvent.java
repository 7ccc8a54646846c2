/*
 * Stand-in for Forge's event of drawing the in-game overlay.
 */
package net.minecraftforge.client.event;

import net.minecraft.client.gui.ScaledResolution;
import net.minecraftforge.fml.common.eventhandler.Event;

public class RenderGameOverlayEvent extends Event
{
	private final ScaledResolution resolution;
	private final ElementType type;
	
	public RenderGameOverlayEvent(ScaledResolution resolution, ElementType type)
	{
		this.resolution = resolution;
		this.type = type;
	}
	
	public ScaledResolution getResolution()
	{
		return resolution;
	}
	
	public ElementType getType()
	{
		return type;
	}
	
	/**
	 * Forge has many overlay element types; this stub has only ALL.
	 */
	public enum ElementType
	{
		ALL;
	}
	
	public static class Post extends RenderGameOverlayEvent
	{
		public Post(ScaledResolution resolution, ElementType type)
		{
			super(resolution, type);
		}
	}
}
