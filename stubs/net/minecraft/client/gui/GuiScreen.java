/*
 * Stand-in for the game's screen: set up by displayGuiScreen, draws its buttons, turns a left click on an enabled
 * button into its actionPerformed and Escape into closing.
 */
package net.minecraft.client.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.init.SoundEvents;

import org.lwjgl.input.Keyboard;

public class GuiScreen extends Gui
{
	public Minecraft field_146297_k;
	protected FontRenderer field_146289_q;
	public int field_146294_l, field_146295_m;
	protected final List<GuiButton> buttonList = new ArrayList<>();
	
	public void func_146280_a(Minecraft mc, int width, int height)
	{
		field_146297_k = mc;
		field_146289_q = mc.field_71466_p;
		field_146294_l = width;
		field_146295_m = height;
		buttonList.clear();
		func_73866_w_();
	}
	
	public void func_73866_w_()
	{
	}
	
	public boolean func_73868_f()
	{
		return true;
	}
	
	public void func_73863_a(int mouseX, int mouseY, float partialTicks)
	{
		for(GuiButton button : buttonList)
			button.func_191745_a(field_146297_k, mouseX, mouseY, partialTicks);
	}
	
	public void func_73876_c()
	{
	}
	
	/** The mouse's left button, as the game hands it to the open screen. */
	public void click(int mouseX, int mouseY) throws IOException
	{
		func_73864_a(mouseX, mouseY, 0);
	}
	
	/** A key, as the game hands it to the open screen. */
	public void type(char typedChar, int keyCode) throws IOException
	{
		func_73869_a(typedChar, keyCode);
	}
	
	protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException
	{
		if(mouseButton != 0)
			return;
		for(GuiButton button : buttonList)
			if(button.func_146116_c(field_146297_k, mouseX, mouseY))
			{
				field_146297_k.func_147118_V().func_147682_a(PositionedSoundRecord.func_184371_a(SoundEvents.field_187909_gi, 1F));
				func_146284_a(button);
			}
	}
	
	protected void func_146273_a(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick)
	{
	}
	
	protected void func_73869_a(char typedChar, int keyCode) throws IOException
	{
		if(keyCode == Keyboard.KEY_ESCAPE)
			field_146297_k.func_147108_a(null);
	}
	
	protected void func_146284_a(GuiButton button) throws IOException
	{
	}
	
	public void func_183500_a(int width, int height)
	{
		field_146294_l = width;
		field_146295_m = height;
	}
	
	protected <T extends GuiButton> T func_189646_b(T button)
	{
		buttonList.add(button);
		return button;
	}
	
	public void func_146279_a(String text, int x, int y)
	{
		field_146297_k.show("tooltip \"" + text + "\" at " + x + "," + y);
	}
}
