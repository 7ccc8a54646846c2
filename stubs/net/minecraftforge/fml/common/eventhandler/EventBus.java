/*
 * Stand-in for Forge's event bus: hands each event posted to the handlers registered for its type.
 */
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus
{
	private final List<Object> listeners = new ArrayList<>();
	
	public void register(Object listener)
	{
		listeners.add(listener);
	}
	
	/**
	 * Forge's post returns whether the event was cancelled; this one supports no cancelling.
	 */
	public void post(Event event)
	{
		for(Object listener : listeners)
			for(Method handler : listener.getClass().getMethods())
				if(handler.isAnnotationPresent(SubscribeEvent.class) && handler.getParameterTypes()[0].isInstance(event))
					try
					{
						handler.invoke(listener, event);
					} catch(InvocationTargetException err)
					{
						throw new RuntimeException(err.getCause());
					} catch(IllegalAccessException err)
					{
						throw new RuntimeException(err);
					}
	}
}
