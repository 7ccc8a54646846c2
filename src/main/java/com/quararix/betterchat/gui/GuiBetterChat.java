/*
 * Chat hub screen that lists the names from MessageLoader.list.getAllHistories, up to 16 rows from
 * a scroll offset. While NotificationManager.currentCall is set, it also shows a call panel with
 * both users, microphone and speaker toggles and a hang-up button. func_73863_a renders the layout
 * with GL11 calls, and func_73864_a repeats the same geometry for hit tests, so row height 34, the
 * column width mw and every button box must change in both together. Three 10-unit boxes at y 0 to
 * 10 open GuiChat, open GuiStartNewChat, or pass null instead of a screen.
 */
package com.quararix.betterchat.gui;

import com.quararix.betterchat.NotificationManager;
import com.quararix.betterchat.SkinGetter;
import com.quararix.betterchat.messages.MessageList;
import com.quararix.betterchat.messages.MessageLoader;
import com.quararix.betterchat.tasks.TaskStopVoiceCall;
import com.quararix.hammercore.math.MathHelper;
import com.quararix.hammercore.net.HCNetwork;

import java.io.IOException;
import java.util.List;

import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.init.SoundEvents;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class GuiBetterChat extends GuiScreen
{
	public static final ResourceLocation widgets = new ResourceLocation("betterchat", "textures/widgets.png");
	public static final ResourceLocation disableMic = new ResourceLocation("betterchat", "textures/disable_microphone.png");
	public static final ResourceLocation disableSpk = new ResourceLocation("betterchat", "textures/disable_speakers.png");
	
	/**
	 * Red tint of the rightmost corner button, 0 to 1, raised while hovered and lowered otherwise
	 * in func_73876_c.
	 */
	public float cancelDepth = 0;
	
	int offset = 0;
	
	/**
	 * Last mouse position seen while rendering, reused by func_73876_c, which receives no
	 * coordinates.
	 */
	protected int mouseX;
	protected int mouseY;
	
	@Override
	public void func_73866_w_()
	{
		super.func_73866_w_();
	}
	
	@Override
	public boolean func_73868_f()
	{
		return false;
	}
	
	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks)
	{
		this.mouseX = mouseX;
		this.mouseY = mouseY;
		
		func_73733_a(0, 0, field_146294_l, field_146295_m, 0xccffffff, 0xccffffff);
		
		GlStateManager.func_179147_l();
		
		MessageList list = MessageLoader.list;
		
		List<String> hst = list.getAllHistories();
		
		int mw = 0;
		
		// Entry j is shown in slot i = j - offset, each 34 units tall; with 20 histories and
		// offset 4, entries 4 to 19 fill slots 0 to 15.
		for(int j = offset; j < Math.min(16 + offset, hst.size()); ++j)
		{
			int i = j - offset;
			
			String u = hst.get(j);
			list.getOrStartHistory(u);
			
			field_146297_k.func_110434_K().func_110577_a(SkinGetter.cacheSkin(u));
			
			// A row's hit area runs from x 0 to 36 + name width + 2, so pointing to the right of a
			// short name does not highlight it.
			if(mouseX < 36 + field_146289_q.func_78256_a(u) + 2 && mouseY >= i * 34 && mouseY < (i + 1) * 34)
				func_73733_a(0, i * 34, 36 + field_146289_q.func_78256_a(u) + 2, (i + 1) * 34, 0x7755ff55, 0x7755ff55);
			
			GL11.glPushMatrix();
			GL11.glTranslated(0, i * 34 + 1, 0);
			func_73729_b(0, 0, 32, 32, 32, 32);
			GL11.glPopMatrix();
			GL11.glColor4d(0, 0, 0, 1);
			field_146289_q.func_175065_a(u, 36, i * 34 + 1, 0, false);
			// mw ends as 38 plus the longest visible name width and marks where the divider and
			// the call panel start; func_73864_a recomputes it the same way.
			mw = Math.max(mw, 38 + field_146289_q.func_78256_a(u));
			GL11.glColor4d(1, 1, 1, 1);
		}
		
		func_73733_a(mw, 0, mw + 2, field_146295_m, 0xcccccccc, 0xcccccccc);
		
		if(NotificationManager.currentCall != null)
		{
			func_73733_a(mw, 0, field_146294_l, field_146295_m, 0xcccccccc, 0xcccccccc);
			
			field_146297_k.func_110434_K().func_110577_a(disableMic);
			GL11.glPushMatrix();
			// The red channel is 1 only when the feature is off, so a disabled microphone shows
			// red and an enabled one black.
			GL11.glColor4d(NotificationManager.currentCall.canSpeak ? 0 : 1, 0, 0, 1);
			GL11.glTranslated((field_146294_l + mw + 2) / 2 - 33, field_146295_m * 0.8, 0);
			// Scaling by 0.125 turns the 256-unit region into 32, matching the 32-wide click boxes
			// in func_73864_a.
			GL11.glScaled(0.125, 0.125, 0.125);
			GlStateManager.func_179147_l();
			func_73729_b(0, 0, 0, 0, 256, 256);
			GL11.glPopMatrix();
			
			field_146297_k.func_110434_K().func_110577_a(disableSpk);
			GL11.glPushMatrix();
			GL11.glColor4d(NotificationManager.currentCall.canHear ? 0 : 1, 0, 0, 1);
			GL11.glTranslated((field_146294_l + mw + 2) / 2 + 1, field_146295_m * 0.8, 0);
			GL11.glScaled(0.125, 0.125, 0.125);
			GlStateManager.func_179147_l();
			func_73729_b(0, 0, 0, 0, 256, 256);
			GL11.glPopMatrix();
			
			GL11.glColor4d(1, 1, 1, 1);
			
			field_146297_k.func_110434_K().func_110577_a(SkinGetter.cacheSkin(NotificationManager.currentCall.remoteUser));
			GL11.glPushMatrix();
			GL11.glTranslated((field_146294_l + mw) / 2 - 33, field_146295_m / 2 - 16, 0);
			func_73729_b(0, 0, 32, 32, 32, 32);
			GL11.glPopMatrix();
			
			field_146297_k.func_110434_K().func_110577_a(SkinGetter.cacheSkin(NotificationManager.currentCall.clientUser));
			GL11.glPushMatrix();
			GL11.glTranslated((field_146294_l + mw) / 2 + 1, field_146295_m / 2 - 16, 0);
			func_73729_b(0, 0, 32, 32, 32, 32);
			GL11.glPopMatrix();
			
			// cm is 1 while the pointer is inside the 32 by 32 hang-up box centred on
			// (field_146294_l + mw) / 2 just above 0.8 of field_146295_m, and 0.7 otherwise.
			double cm = mouseX >= (field_146294_l + mw) / 2 - 16 && mouseX < (field_146294_l + mw) / 2 + 16 && mouseY >= field_146295_m * 0.8 - 32 && mouseY < field_146295_m * 0.8 ? 1 : 0.7;
			
			field_146297_k.func_110434_K().func_110577_a(GuiPMChat.phoneCall);
			GL11.glPushMatrix();
			GL11.glTranslated((field_146294_l + mw) / 2 - 16, field_146295_m * 0.8 - 32, 0);
			GL11.glScaled(0.125, 0.125, 0.125);
			GL11.glColor3d(1 * cm, 0.25 * cm, 0.25 * cm);
			func_73729_b(0, 0, 0, 0, 256, 256);
			GL11.glPopMatrix();
			
			if(mouseX >= (field_146294_l + mw) / 2 - 33 && mouseX < (field_146294_l + mw) / 2 && mouseY >= field_146295_m / 2 - 16 && mouseY < field_146295_m / 2 + 16)
				func_146279_a(NotificationManager.currentCall.remoteUser + " (Partner)", mouseX, mouseY);
			if(mouseX >= (field_146294_l + mw) / 2 + 1 && mouseX < (field_146294_l + mw) / 2 + 33 && mouseY >= field_146295_m / 2 - 16 && mouseY < field_146295_m / 2 + 16)
				func_146279_a(NotificationManager.currentCall.clientUser + " (You)", mouseX, mouseY);
		}
		
		GlStateManager.func_179147_l();
		
		field_146297_k.func_110434_K().func_110577_a(widgets);
		// Only the rightmost box takes the cancelDepth tint; the other two are drawn black.
		GL11.glColor3f(cancelDepth, 0, 0);
		func_73729_b(field_146294_l - 10, 0, 0, 0, 10, 10);
		GL11.glColor3f(0, 0, 0);
		func_73729_b(field_146294_l - 25, 0, 10, 0, 10, 10);
		func_73729_b(field_146294_l - 40, 0, 0, 10, 10, 10);
		GL11.glColor3f(1, 1, 1);
		
		super.func_73863_a(mouseX, mouseY, partialTicks);
	}
	
	@Override
	public void func_73876_c()
	{
		super.func_73876_c();
		
		// The hover box is the same one that closes on click; with steps of 0.1 up and 0.25 down,
		// the tint is full after 10 hovered updates and gone within 4 after leaving, and the clip
		// keeps it in 0 to 1.
		if(mouseX >= field_146294_l - 10 && mouseX < field_146294_l && mouseY >= 0 && mouseY < 10)
			cancelDepth += 0.1F;
		else
			cancelDepth -= 0.25F;
		
		cancelDepth = (float) MathHelper.clip(cancelDepth, 0, 1);
	}
	
	@Override
	protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException
	{
		super.func_73864_a(mouseX, mouseY, mouseButton);
		
		MessageList list = MessageLoader.list;
		
		List<String> hst = list.getAllHistories();
		
		int mw = 0;
		
		// This loop must match the rendering loop so the same row gets the click; a hit opens
		// GuiPMChat with this screen as parent and returns, so nothing else reacts.
		for(int j = offset; j < Math.min(16 + offset, hst.size()); ++j)
		{
			int i = j - offset;
			
			String u = hst.get(j);
			
			if(mouseX < 36 + field_146289_q.func_78256_a(u) + 2 && mouseY >= i * 34 && mouseY < (i + 1) * 34)
			{
				field_146297_k.func_147108_a(new GuiPMChat(this, list.getOrStartHistory(u)));
				field_146297_k.func_147118_V().func_147682_a(PositionedSoundRecord.func_184371_a(SoundEvents.field_194226_id, 1F));
				return;
			}
			
			// mw is complete only when no row was hit, which is the only way to reach the call
			// controls below.
			mw = Math.max(mw, 38 + field_146289_q.func_78256_a(u));
		}
		
		if(NotificationManager.currentCall != null)
		{
			if(mouseX >= (field_146294_l + mw) / 2 - 16 && mouseX < (field_146294_l + mw) / 2 + 16 && mouseY >= field_146295_m * 0.8 - 32 && mouseY < field_146295_m * 0.8)
			{
				String rem = NotificationManager.currentCall.remoteUser;
				// The partner's name is read first, because building the task ends the local call.
				HCNetwork.p2p.sendTo(new TaskStopVoiceCall(null), rem);
			}
			
			// The microphone and speaker boxes span 0.8 of field_146295_m down to 32 below it,
			// where the scaled icons were rendered, and each click flips its flag.
			if(mouseX >= (field_146294_l + mw + 2) / 2 - 33 && mouseX < (field_146294_l + mw + 2) / 2 - 1 && mouseY >= field_146295_m * 0.8 && mouseY < field_146295_m * 0.8 + 32)
				NotificationManager.currentCall.canSpeak = !NotificationManager.currentCall.canSpeak;
			
			if(mouseX >= (field_146294_l + mw + 2) / 2 + 1 && mouseX < (field_146294_l + mw + 2) / 2 + 33 && mouseY >= field_146295_m * 0.8 && mouseY < field_146295_m * 0.8 + 32)
				NotificationManager.currentCall.canHear = !NotificationManager.currentCall.canHear;
		}
		
		// The corner boxes start at field_146294_l - 40, - 25 and - 10 and are 10 wide, so they
		// never overlap and at most one fires per click.
		if(mouseX >= field_146294_l - 25 && mouseX < field_146294_l - 15 && mouseY >= 0 && mouseY < 10)
		{
			field_146297_k.func_147108_a(new GuiChat());
			field_146297_k.func_147118_V().func_147682_a(PositionedSoundRecord.func_184371_a(SoundEvents.field_194227_ie, 1F));
		}
		
		if(mouseX >= field_146294_l - 40 && mouseX < field_146294_l - 30 && mouseY >= 0 && mouseY < 10)
		{
			field_146297_k.func_147108_a(new GuiStartNewChat(this));
			field_146297_k.func_147118_V().func_147682_a(PositionedSoundRecord.func_184371_a(SoundEvents.field_194226_id, 1F));
		}
		
		if(mouseX >= field_146294_l - 10 && mouseX < field_146294_l && mouseY >= 0 && mouseY < 10)
		{
			field_146297_k.func_147108_a(null);
			field_146297_k.func_147118_V().func_147682_a(PositionedSoundRecord.func_184371_a(SoundEvents.field_194227_ie, 1F));
		}
	}
	
	/**
	 * Empty override, so the inherited drag handling does not run for this screen.
	 */
	@Override
	protected void func_146273_a(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick)
	{
	}
	
	@Override
	protected void func_73869_a(char typedChar, int keyCode) throws IOException
	{
		super.func_73869_a(typedChar, keyCode);
		
		MessageList list = MessageLoader.list;
		List<String> hst = list.getAllHistories();
		
		// Scrolling down stops once offset + 3 reaches the history count: with 10 histories,
		// offset goes no higher than 7, leaving entries 7 to 9 visible.
		if(keyCode == Keyboard.KEY_UP && offset > 0)
			-- offset;
		if(keyCode == Keyboard.KEY_DOWN && offset + 3 < hst.size())
			++ offset;
	}
	
	@Override
	protected void func_146284_a(GuiButton button) throws IOException
	{
	}
}
