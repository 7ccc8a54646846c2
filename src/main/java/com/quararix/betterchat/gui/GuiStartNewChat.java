/*
 * Shows a dialog over the chat list screen for choosing a player to open a private conversation
 * with. Typing filters the names in the player list by prefix into users, ignoring case. A click
 * picks one of the first 16 rows as selected, and Start is enabled only while a row is selected.
 * Start sends a TaskStartPM to that player, adds a notice with no sender to the local history and
 * opens a GuiPMChat for it, while Cancel or Escape returns to the parent.
 */
package com.quararix.betterchat.gui;

import com.quararix.betterchat.SkinGetter;
import com.quararix.betterchat.messages.Message;
import com.quararix.betterchat.messages.MessageList;
import com.quararix.betterchat.messages.MessageLoader;
import com.quararix.betterchat.tasks.TaskStartPM;
import com.quararix.hammercore.net.HCNetwork;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.init.SoundEvents;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class GuiStartNewChat extends GuiScreen
{
	public static final ResourceLocation widgets = new ResourceLocation("betterchat", "textures/widgets.png");
	GuiBetterChat parent;
	/**
	 * Typed name prefix made of letters, digits and underscore, at most 30 characters long.
	 */
	String user = "";
	boolean inputFocused = false;
	/**
	 * Index into users of the picked row, or -1 when no row is picked.
	 */
	int selected = -1;
	List<String> users = new ArrayList<>();
	GuiButton start;
	
	public GuiStartNewChat(GuiBetterChat gbc)
	{
		parent = gbc;
	}
	
	@Override
	public boolean func_73868_f()
	{
		return false;
	}
	
	@Override
	public void func_73866_w_()
	{
		super.func_73866_w_();
		
		// The parent is sized and initialised too because it is drawn behind this dialog.
		this.parent.func_183500_a(field_146294_l, field_146295_m);
		this.parent.func_73866_w_();
		
		start = func_189646_b(new GuiButton(0, field_146294_l / 2 + 5, field_146295_m / 2 - 20, 50, 20, "Start"));
		func_189646_b(new GuiButton(1, field_146294_l / 2 + 5, field_146295_m / 2 + 5, 50, 20, "Cancel"));
	}
	
	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks)
	{
		start.field_146124_l = selected != -1;
		
		// The parent is drawn with the cursor placed off-screen so none of its elements show hover
		// effects under the dialog.
		parent.func_73863_a(-100, -100, partialTicks);
		
		func_73733_a(0, 0, field_146294_l, field_146295_m, 0x66666666, 0x66666666);
		
		field_146297_k.func_110434_K().func_110577_a(widgets);
		
		func_73729_b(field_146294_l / 2 - 100, field_146295_m / 2 - 20, 34, 0, 100, 20);
		
		// A trailing underscore blinks during the first 500 ms of each second while inputFocused
		// is set.
		field_146289_q.func_175065_a(user + ((inputFocused && (System.currentTimeMillis() % 1000L) < 500L) ? "_" : ""), field_146294_l / 2 - 95, field_146295_m / 2 - (int) (field_146289_q.field_78288_b * 1.6), 0xFFFFFF, false);
		
		// Rows are 18 px tall and start 11 px below the centre, so row 2 spans height/2+47 to
		// height/2+65. The hover box matches the click test in the mouse handler.
		for(int i = 0; i < Math.min(16, users.size()); ++i)
		{
			String name = users.get(i);
			
			if(selected == i)
				func_73733_a(field_146294_l / 2 - 115, field_146295_m / 2 + i * 18 + 11, field_146294_l / 2 - 115 + 25 + field_146289_q.func_78256_a(name), field_146295_m / 2 + (i + 1) * 18 + 11, 0xCC55FF55, 0xCC55FF55);
			else if(mouseX >= field_146294_l / 2 - 112 && mouseY >= field_146295_m / 2 + i * 18 + 11 && mouseX < field_146294_l / 2 - 96 + field_146289_q.func_78256_a(name) && mouseY < field_146295_m / 2 + (i + 1) * 18 + 11)
				func_73733_a(field_146294_l / 2 - 115, field_146295_m / 2 + i * 18 + 11, field_146294_l / 2 - 115 + 25 + field_146289_q.func_78256_a(name), field_146295_m / 2 + (i + 1) * 18 + 11, 0x7755FF55, 0x7755FF55);
			
			field_146289_q.func_175065_a(name, field_146294_l / 2 - 95, field_146295_m / 2 + i * 18 + 16, 0, false);
			
			GL11.glColor4f(1, 1, 1, 1);
			GlStateManager.func_179147_l();
			GlStateManager.func_179141_d();
			
			try
			{
				field_146297_k.func_110434_K().func_110577_a(SkinGetter.cacheSkin(name));
				GL11.glPushMatrix();
				GL11.glTranslated(field_146294_l / 2 - 115 + 3, field_146295_m / 2 + i * 18 + 12, 0);
				// Half scale turns the 32 px skin region into a 16 px avatar. Skin errors are
				// ignored so the rest of the list still draws.
				GL11.glScaled(0.5, 0.5, 0.5);
				func_73729_b(0, 0, 32, 32, 32, 32);
				GL11.glPopMatrix();
			} catch(Throwable err)
			{
			}
		}
		
		super.func_73863_a(mouseX, mouseY, partialTicks);
	}
	
	@Override
	protected void func_146284_a(GuiButton button) throws IOException
	{
		if(button.field_146127_k == 0 && selected != -1)
		{
			String s = users.get(selected);
			String client = field_146297_k.func_147114_u().func_175105_e().getName();
			HCNetwork.p2p.sendTo(new TaskStartPM(client, client + " started PM history with you."), s);
			MessageList list = MessageLoader.list;
			// Falls back to a new MessageList when none is loaded, so the notice and the new
			// screen still have a history.
			if(list == null)
				list = new MessageList();
			
			// A null sender makes the chat screen centre this notice.
			list.getOrStartHistory(s).addMessage(new Message(null, "You started PM history with " + s + "."));
			field_146297_k.func_147108_a(new GuiPMChat(parent, list.getOrStartHistory(s)));
		}
		
		if(button.field_146127_k == 1)
		{
			field_146297_k.func_147108_a(parent);
			field_146297_k.func_147118_V().func_147682_a(PositionedSoundRecord.func_184371_a(SoundEvents.field_194227_ie, 1));
		}
	}
	
	@Override
	protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException
	{
		super.func_73864_a(mouseX, mouseY, mouseButton);
		
		// inputFocused is set only by a click inside the 100 by 20 input box left of centre. Any
		// other click clears it.
		inputFocused = mouseX >= (field_146294_l / 2 - 100) && mouseY >= (field_146295_m / 2 - 20) && mouseX < field_146294_l / 2 && mouseY < field_146295_m / 2;
		
		// Clicking Start keeps the selection, because the base handler above has already acted on
		// the button press.
		if(start.func_146115_a())
			return;
		
		selected = -1;
		
		// The selection is cleared and then set to the first row under the cursor, with a click
		// sound.
		for(int i = 0; i < Math.min(16, users.size()); ++i)
		{
			String name = users.get(i);
			
			if(mouseX >= field_146294_l / 2 - 112 && mouseY >= field_146295_m / 2 + i * 18 + 11 && mouseX < field_146294_l / 2 - 96 + field_146289_q.func_78256_a(name) && mouseY < field_146295_m / 2 + (i + 1) * 18 + 11)
			{
				selected = i;
				field_146297_k.func_147118_V().func_147682_a(PositionedSoundRecord.func_184371_a(SoundEvents.field_187909_gi, 1));
				break;
			}
		}
	}
	
	@Override
	protected void func_73869_a(char typedChar, int keyCode) throws IOException
	{
		boolean changed = false;
		
		// Escape while inputFocused is set only clears that flag. Without it, the same key
		// returns to the parent screen.
		if(keyCode == Keyboard.KEY_ESCAPE)
		{
			if(inputFocused)
			{
				inputFocused = false;
				return;
			}
		}
		
		if(inputFocused)
		{
			if((typedChar >= 'a' && typedChar <= 'z') || (typedChar >= 'A' && typedChar <= 'Z') || (typedChar >= '0' && typedChar <= '9') || typedChar == '_')
				if(user.length() < 30)
				{
					changed = true;
					user += typedChar;
				}
			
			if(keyCode == Keyboard.KEY_BACK)
				if(!user.isEmpty())
				{
					changed = true;
					user = user.substring(0, user.length() - 1);
				}
		}
		
		// Any edit rebuilds users from the player list entries whose names start with the text,
		// ignoring case, and empty text leaves the list empty. The key is then used up.
		if(changed)
		{
			users.clear();
			
			if(!user.isEmpty())
				field_146297_k.func_147114_u().func_175106_d().stream().filter(lp -> lp.func_178845_a().getName().toLowerCase().startsWith(user.toLowerCase())).forEach(loadedPlayer -> users.add(loadedPlayer.func_178845_a().getName()));
			
			return;
		} else
		{
			// Keys that change nothing are ignored, except Escape, which returns to the parent
			// with a sound.
			if(keyCode == Keyboard.KEY_ESCAPE)
			{
				field_146297_k.func_147108_a(parent);
				field_146297_k.func_147118_V().func_147682_a(PositionedSoundRecord.func_184371_a(SoundEvents.field_194227_ie, 1));
			}
		}
	}
}
