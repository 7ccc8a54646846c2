/*
 * Stand-in for the game's button: knows whether the mouse was over it when it was last drawn.
 */
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class GuiButton extends Gui
{
	public int field_146127_k;
	public boolean field_146124_l = true;
	private final int x, y, width, height;
	private final String text;
	private boolean hovered;
	
	public GuiButton(int id, int x, int y, int width, int height, String text)
	{
		field_146127_k = id;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.text = text;
	}
	
	/**
	 * Unlike the game's button, which skips drawing when hidden and draws a background texture,
	 * this one always draws only its label.
	 */
	public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks)
	{
		hovered = mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
		int color = !field_146124_l ? 0xA0A0A0 : hovered ? 0xFFFFA0 : 0xE0E0E0;
		mc.field_71466_p.func_175065_a(text, x + (width - mc.field_71466_p.func_78256_a(text)) / 2, y + (height - 8) / 2, color, true);
	}
	
	public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY)
	{
		return field_146124_l && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
	}
	
	public boolean func_146115_a()
	{
		return hovered;
	}
}
