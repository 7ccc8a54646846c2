/*
 * Draws a private-message screen with a scrollable sidebar of conversation partners on the left,
 * the open conversation on the right, a header with the partner's avatar and call controls, and a
 * 64-character input line at the bottom. The sidebar width, maxWidth, is worked out from the up to
 * 16 names visible from offset: in init, after scrolling and on every draw. The input field is
 * rebuilt each time so it starts just right of the sidebar. Enter records the message in history
 * and sends a TaskPM to history.user, while clicking another sidebar name replaces this screen
 * with one for that user and carries the scroll offset through parent.offset. Voice calls are
 * answered, refused, started or ended through NotificationManager's pending_calls and currentCall
 * plus p2p tasks.
 */
package com.quararix.betterchat.gui;

import com.quararix.betterchat.NotificationManager;
import com.quararix.betterchat.SkinGetter;
import com.quararix.betterchat.messages.Message;
import com.quararix.betterchat.messages.MessageHistory;
import com.quararix.betterchat.messages.MessageList;
import com.quararix.betterchat.messages.MessageLoader;
import com.quararix.betterchat.messages.vcm.VoiceCall;
import com.quararix.betterchat.tasks.TaskConfirmVoiceCall;
import com.quararix.betterchat.tasks.TaskPM;
import com.quararix.betterchat.tasks.TaskStartVoiceCall;
import com.quararix.betterchat.tasks.TaskStopVoiceCall;
import com.quararix.hammercore.net.HCNetwork;

import java.io.IOException;
import java.util.List;

import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.init.SoundEvents;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class GuiPMChat extends GuiScreen
{
	/**
	 * Phone icon textures, each drawn from a 256 by 256 region scaled by 0.125 so it fills a 32 px
	 * square in the header.
	 */
	public static final ResourceLocation phoneCall = new ResourceLocation("betterchat", "textures/phone_call.png"), phoneAnsw = new ResourceLocation("betterchat", "textures/phone_answer.png"), phoneRefs = new ResourceLocation("betterchat", "textures/phone_refuse.png");
	/**
	 * Screen whose offset field holds the sidebar scroll position shared between successive chat
	 * screens.
	 */
	public GuiBetterChat parent;
	public GuiTextField msg;
	public MessageHistory history;
	/**
	 * Index of the first sidebar entry shown; the up and down arrows move it by one.
	 */
	int offset = 0;
	
	public GuiPMChat(GuiBetterChat parent, MessageHistory history)
	{
		this.parent = parent;
		this.history = history;
		// Starts from the parent's stored scroll position so switching conversations keeps the
		// sidebar where it was.
		offset = parent.offset;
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
		
		MessageList list = MessageLoader.list;
		List<String> histories = list.getAllHistories();
		
		// Each visible name needs 38 px plus its text width: a 32 px avatar, the name at x=36 and
		// a 2 px margin. For example, a 50 px name gives 88, so the input field starts at x=90.
		int maxWidth = 0;
		for(int i = offset; i < Math.min(16 + offset, histories.size()); ++i)
		{
			String username = histories.get(i);
			maxWidth = Math.max(maxWidth, 38 + field_146289_q.func_78256_a(username));
		}
		
		// Keeps any typed text when the screen is initialised again, since msg is replaced by a
		// new field.
		String text = msg != null ? msg.func_146179_b() : "";
		// Placed right of the sidebar and its 2 px divider, in the bottom 32 rows, ending 32 px
		// short of the right edge.
		msg = new GuiTextField(0, field_146289_q, maxWidth + 2, field_146295_m - 32, field_146294_l - maxWidth - 32, 31);
		msg.func_146203_f(64);
		msg.func_146180_a(text);
	}
	
	@Override
	protected void func_73869_a(char typedChar, int keyCode) throws IOException
	{
		// The input field gets the key first, and the base handling runs only for keys it does not
		// consume.
		if(!msg.func_146201_a(typedChar, keyCode))
			super.func_73869_a(typedChar, keyCode);
		
		MessageList list = MessageLoader.list;
		List<String> histories = list.getAllHistories();
		
		int beg = offset;
		if(keyCode == Keyboard.KEY_UP && offset > 0)
			--offset;
		// Down stops once offset + 3 reaches the list size, so the last three names stay in view;
		// with 5 histories, offset ranges from 0 to 2.
		if(keyCode == Keyboard.KEY_DOWN && offset + 3 < histories.size())
			++offset;
		// A new offset can change the widest visible name, so the field is rebuilt at the new
		// width, keeping its text and focus.
		if(beg != offset)
		{
			int maxWidth = 0;
			for(int i = offset; i < Math.min(16 + offset, histories.size()); ++i)
			{
				String username = histories.get(i);
				maxWidth = Math.max(maxWidth, 38 + field_146289_q.func_78256_a(username));
			}
			
			String text = msg != null ? msg.func_146179_b() : "";
			boolean focused = msg != null && msg.func_146206_l();
			msg = new GuiTextField(0, field_146289_q, maxWidth + 2, field_146295_m - 32, field_146294_l - maxWidth - 32, 31);
			msg.func_146203_f(64);
			msg.func_146180_a(text);
			msg.func_146195_b(focused);
		}
		
		// Sends only when the field is focused and non-empty. The local copy uses the client's own
		// name as sender, so the draw code right-aligns it, and the field is then cleared.
		if(keyCode == Keyboard.KEY_RETURN && msg.func_146206_l() && !msg.func_146179_b().isEmpty())
		{
			history.addMessage(new Message(field_146297_k.func_147114_u().func_175105_e().getName(), msg.func_146179_b()));
			HCNetwork.p2p.sendTo(new TaskPM(field_146297_k.func_147114_u().func_175105_e().getName(), msg.func_146179_b()), history.user);
			msg.func_146180_a("");
		}
	}
	
	@Override
	protected void func_146284_a(GuiButton button) throws IOException
	{
	}
	
	@Override
	protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException
	{
		msg.func_146192_a(mouseX, mouseY, mouseButton);
		
		VoiceCall callPnd = NotificationManager.pending_calls.get(history.user);
		
		if(callPnd != null)
		{
			// sh is 0.25 while a call with someone else is active; otherwise it is 1 when the
			// cursor is over the answer icon and 0.7 when not. Only 1 acts, so answering is
			// blocked during another call, and the draw code uses the same formula for the icon's
			// brightness.
			double sh = !(NotificationManager.currentCall != null && !NotificationManager.currentCall.remoteUser.equals(callPnd.remoteUser)) ? mouseX >= field_146294_l / 2 - 17 && mouseX < field_146294_l / 2 + 15 && mouseY < 32 ? 1 : 0.7 : 0.25;
			
			if(sh == 1)
			{
				// The pending call becomes the current one before connecting, and the partner is
				// told through a TaskConfirmVoiceCall carrying null.
				NotificationManager.currentCall = NotificationManager.pending_calls.remove(history.user);
				NotificationManager.currentCall.connect();
				HCNetwork.p2p.sendTo(new TaskConfirmVoiceCall(null), history.user);
			}
			
			// The refuse icon spans 17 to 49 px right of centre and the answer icon 17 px left to
			// 15 px right, so one click hits at most one of them.
			sh = !(NotificationManager.currentCall != null && !NotificationManager.currentCall.remoteUser.equals(callPnd.remoteUser)) ? mouseX >= field_146294_l / 2 + 17 && mouseX < field_146294_l / 2 + 49 && mouseY < 32 ? 1 : 0.7 : 0.25;
			
			if(sh == 1)
			{
				// Refusing drops the pending entry, disconnects the call and sends a
				// TaskConfirmVoiceCall carrying a reason text.
				NotificationManager.pending_calls.remove(history.user);
				callPnd.disconnect();
				HCNetwork.p2p.sendTo(new TaskConfirmVoiceCall("The user refused to respond"), history.user);
			}
		}
		
		// The top-right 32 px square starts a call when none is active or pending from this user,
		// and hangs up when the active call is with this user.
		if(callPnd == null && NotificationManager.currentCall == null && mouseX >= field_146294_l - 32 && mouseY < 32)
			HCNetwork.p2p.sendTo(new TaskStartVoiceCall(history.user), history.user);
		else if(NotificationManager.currentCall != null && NotificationManager.currentCall.remoteUser.equals(history.user) && mouseX >= field_146294_l - 32 && mouseY < 32)
			HCNetwork.p2p.sendTo(new TaskStopVoiceCall(null), history.user);
		
		MessageList list = MessageLoader.list;
		List<String> histories = list.getAllHistories();
		
		// Sidebar rows are 34 px tall, and screen row i2 holds histories[offset + i2]. With offset
		// 2, a click at y=40 falls in row 1 and picks entry 3. Clicking the current partner does
		// nothing.
		for(int i = offset; i < Math.min(16 + offset, histories.size()); ++i)
		{
			int i2 = i - offset;
			String username = histories.get(i);
			if(mouseX < 36 + field_146289_q.func_78256_a(username) + 2 && mouseY >= i2 * 34 && mouseY < (i2 + 1) * 34 && !username.equals(history.user))
			{
				parent.offset = offset;
				field_146297_k.func_147108_a(new GuiPMChat(parent, list.getOrStartHistory(username)));
				field_146297_k.func_147118_V().func_147682_a(PositionedSoundRecord.func_184371_a(SoundEvents.field_194226_id, 1));
				// Returns before the base click handling because this screen has already been
				// replaced.
				return;
			}
		}
		
		super.func_73864_a(mouseX, mouseY, mouseButton);
	}
	
	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks)
	{
		// Fills the whole screen with opaque white as the background.
		func_73733_a(0, 0, field_146294_l, field_146295_m, -1, -1);
		
		MessageList list = MessageLoader.list;
		List<String> histories = list.getAllHistories();
		
		int maxWidth = 0;
		for(int i = offset; i < Math.min(16 + offset, histories.size()); ++i)
		{
			int i2 = i - offset;
			String username = histories.get(i);
			
			MessageHistory hst = list.getOrStartHistory(username);
			
			try
			{
				// The current partner's row gets a strong green highlight and a hovered row a
				// fainter one. Errors here are ignored so the row still gets its avatar and name.
				if(hst.user.equals(history.user))
					func_73733_a(0, i2 * 34, 36 + field_146289_q.func_78256_a(username) + 2, (i2 + 1) * 34, 0xCC55FF55, 0xCC55FF55);
				else if(mouseX < 36 + field_146289_q.func_78256_a(username) + 2 && mouseY >= i2 * 34 && mouseY < (i2 + 1) * 34)
					func_73733_a(0, i2 * 34, 36 + field_146289_q.func_78256_a(username) + 2, (i2 + 1) * 34, 0x7755FF55, 0x7755FF55);
			} catch(Throwable err)
			{
			}
			
			field_146297_k.func_110434_K().func_110577_a(SkinGetter.cacheSkin(username));
			GL11.glPushMatrix();
			GL11.glTranslated(0, i2 * 34 + 1, 0);
			// Draws the 32 by 32 region at texture offset 32,32 of the user's skin at the row's
			// top-left corner.
			func_73729_b(0, 0, 32, 32, 32, 32);
			GL11.glPopMatrix();
			GL11.glColor4d(0, 0, 0, 1);
			field_146289_q.func_175065_a(username, 36, i2 * 34 + 1, 0, false);
			// Uses the same width rule as init, so the divider drawn next lines up with the input
			// field.
			maxWidth = Math.max(maxWidth, 38 + field_146289_q.func_78256_a(username));
			GL11.glColor4d(1, 1, 1, 1);
		}
		
		// Draws three dividers: a vertical one right of the sidebar, one under the header and one
		// above the input line.
		func_73733_a(maxWidth, 0, maxWidth + 2, field_146295_m, 0xCCCCCCCC, 0xCCCCCCCC);
		func_73733_a(maxWidth + 2, 32, field_146294_l, 34, 0xCCCCCCCC, 0xCCCCCCCC);
		func_73733_a(maxWidth + 2, field_146295_m - 34, field_146294_l, field_146295_m - 32, 0xCCCCCCCC, 0xCCCCCCCC);
		
		// Message 0 sits just above the input line and each later index is 16 px higher. The loop
		// stops after the first message whose top is above the screen.
		for(int i = 0; i < history.messages.size(); ++i)
		{
			Message msg = history.messages.get(i);
			
			// A message with no sender is centred in the chat area, one from the partner starts 20
			// px right of the avatar column, and any other is right-aligned 20 px from the right
			// edge.
			int x = msg.sender == null ? (field_146294_l + maxWidth - field_146289_q.func_78256_a(msg.message)) / 2 : (msg.sender.equals(history.user) ? (maxWidth + 22) : (field_146294_l - 20 - field_146289_q.func_78256_a(msg.message)));
			int y = field_146295_m - i * 16 - 34 - field_146289_q.field_78288_b;
			field_146289_q.func_175065_a(msg.message, x, y, 0, false);
			
			if(y < 0)
				break;
		}
		
		VoiceCall callPnd = NotificationManager.pending_calls.get(history.user);
		int c = callPnd != null ? 0xFFCCCCCC : 0xFFFFFFFF;
		
		// The header and input bars are filled after the messages so they cover any message
		// reaching into them. The header turns grey while a call from this partner is pending.
		func_73733_a(maxWidth + 2, 0, field_146294_l, 32, c, c);
		func_73733_a(maxWidth + 2, field_146295_m - 32, field_146294_l, field_146295_m, 0xFFFFFFFF, 0xFFFFFFFF);
		GL11.glColor4d(1, 1, 1, 1);
		field_146297_k.func_110434_K().func_110577_a(SkinGetter.cacheSkin(history.user));
		GL11.glPushMatrix();
		GL11.glTranslated(maxWidth + 2, 0, 0);
		func_73729_b(0, 0, 32, 32, 32, 32);
		GL11.glPopMatrix();
		
		GlStateManager.func_179147_l();
		
		// An active call with this partner shows a red hang-up icon. With nothing pending, a green
		// call icon is shown, dimmed to 0.25 during a call with someone else, when clicking it
		// does nothing. Otherwise the refuse and answer icons are shown.
		if(NotificationManager.currentCall != null && NotificationManager.currentCall.remoteUser.equals(history.user))
		{
			double sh = mouseX >= field_146294_l - 32 && mouseY < 32 ? 1 : 0.7;
			field_146297_k.func_110434_K().func_110577_a(phoneCall);
			GL11.glPushMatrix();
			GL11.glTranslated(field_146294_l - 32, 0, 0);
			GL11.glScaled(0.125, 0.125, 0.125);
			GL11.glColor3d(1 * sh, 0.25 * sh, 0.25 * sh);
			func_73729_b(0, 0, 0, 0, 256, 256);
			GL11.glPopMatrix();
		} else if(callPnd == null)
		{
			double sh = NotificationManager.currentCall != null ? 0.25 : mouseX >= field_146294_l - 32 && mouseY < 32 ? 1 : 0.7;
			field_146297_k.func_110434_K().func_110577_a(phoneCall);
			GL11.glPushMatrix();
			GL11.glTranslated(field_146294_l - 32, 0, 0);
			GL11.glScaled(0.125, 0.125, 0.125);
			GL11.glColor3d(0.25 * sh, 1 * sh, 0.25 * sh);
			func_73729_b(0, 0, 0, 0, 256, 256);
			GL11.glPopMatrix();
		} else
		{
			double sh = !(NotificationManager.currentCall != null && !NotificationManager.currentCall.remoteUser.equals(callPnd.remoteUser)) ? mouseX >= field_146294_l / 2 + 17 && mouseX < field_146294_l / 2 + 49 && mouseY < 32 ? 1 : 0.7 : 0.25;
			field_146297_k.func_110434_K().func_110577_a(phoneRefs);
			GL11.glPushMatrix();
			GL11.glTranslated(field_146294_l / 2 + 17, 0, 0);
			GL11.glScaled(0.125, 0.125, 0.125);
			GL11.glColor3d(sh, sh, sh);
			func_73729_b(0, 0, 0, 0, 256, 256);
			GL11.glPopMatrix();
			
			sh = !(NotificationManager.currentCall != null && !NotificationManager.currentCall.remoteUser.equals(callPnd.remoteUser)) ? mouseX >= field_146294_l / 2 - 17 && mouseX < field_146294_l / 2 + 15 && mouseY < 32 ? 1 : 0.7 : 0.25;
			field_146297_k.func_110434_K().func_110577_a(phoneAnsw);
			GL11.glPushMatrix();
			GL11.glTranslated(field_146294_l / 2 - 17, 0, 0);
			GL11.glScaled(0.125, 0.125, 0.125);
			GL11.glColor3d(sh, sh, sh);
			func_73729_b(0, 0, 0, 0, 256, 256);
			GL11.glPopMatrix();
		}
		
		// The input field is drawn after the bottom bar so the bar does not cover it.
		msg.func_146194_f();
		
		super.func_73863_a(mouseX, mouseY, partialTicks);
	}
}
