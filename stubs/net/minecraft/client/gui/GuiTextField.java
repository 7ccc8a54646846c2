/*
 * Stand-in for the game's text field: focused by a click inside it, or when set; while focused it takes printable
 * characters up to its length limit, and Backspace.
 */
package net.minecraft.client.gui;

import org.lwjgl.input.Keyboard;

public class GuiTextField extends Gui
{
	private final FontRenderer font;
	private final int x, y, width, height;
	private String text = "";
	private int maxLength = 32;
	private boolean focused;
	
	public GuiTextField(int id, FontRenderer font, int x, int y, int width, int height)
	{
		this.font = font;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
	
	public void func_146203_f(int length)
	{
		maxLength = length;
	}
	
	public void func_146180_a(String text)
	{
		this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
	}
	
	public String func_146179_b()
	{
		return text;
	}
	
	public boolean func_146206_l()
	{
		return focused;
	}
	
	public void func_146195_b(boolean focused)
	{
		this.focused = focused;
	}
	
	/**
	 * The game's field also handles a cursor, arrow keys, Delete, Home, End and copy-paste
	 * shortcuts; this one only appends at the end and removes the last character.
	 */
	public boolean func_146201_a(char typedChar, int keyCode)
	{
		if(!focused)
			return false;
		if(keyCode == Keyboard.KEY_BACK)
		{
			if(!text.isEmpty())
				text = text.substring(0, text.length() - 1);
			return true;
		}
		if(typedChar < ' ' || typedChar == 127 || typedChar == '\u00a7')
			return false;
		if(text.length() < maxLength)
			text += typedChar;
		return true;
	}
	
	public boolean func_146192_a(int mouseX, int mouseY, int mouseButton)
	{
		focused = mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
		return focused;
	}
	
	public void func_146194_f()
	{
		font.func_175065_a(text, x + 4, y + (height - 8) / 2, 0xE0E0E0, true);
	}
}
