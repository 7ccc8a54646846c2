/*
 * Stand-in for the game's key binding: counts the presses of its key while the player is in game.
 */
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.List;

public class KeyBinding
{
	/** The bindings the game's settings hold. */
	public static final List<KeyBinding> registered = new ArrayList<>();
	
	public final String description;
	public final int keyCode;
	private int pressTime;
	
	public KeyBinding(String description, int keyCode, String category)
	{
		this.description = description;
		this.keyCode = keyCode;
	}
	
	public static void func_74507_a(int keyCode)
	{
		for(KeyBinding binding : registered)
			if(binding.keyCode == keyCode)
				++binding.pressTime;
	}
	
	public boolean func_151468_f()
	{
		if(pressTime == 0)
			return false;
		--pressTime;
		return true;
	}
}
