/*
 * Stand-in for the game's font: every character is 6 px wide and 9 px high; a string drawn is printed with its
 * position and colour while a frame is printed.
 */
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class FontRenderer
{
	public int field_78288_b = 9;
	
	public int func_78256_a(String text)
	{
		return text.length() * 6;
	}
	
	public int func_175065_a(String text, float x, float y, int color, boolean shadow)
	{
		Minecraft.func_71410_x().show("text \"" + text + "\" at " + (int) x + "," + (int) y + " colour " + String.format("%08x", color));
		return (int) x + func_78256_a(text);
	}
}
