package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * Stand-in for Bukkit's plugin manager: enables and disables plugins and hands events to their
 * listeners.
 */
public class PluginManager {

	private final Map<Listener, Plugin> listeners = new LinkedHashMap<>();

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.put(listener, plugin);
	}

	// Calls each @EventHandler method whose parameter takes the event
	public void callEvent(Event event) {
		for (Listener listener : new ArrayList<>(listeners.keySet()))
			for (Method m : listener.getClass().getMethods())
				if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event))
					try {
						m.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						// A failing handler ends the call; Bukkit logs it and goes on.
						throw new IllegalStateException(e);
					}
	}

	public void enablePlugin(Plugin plugin) {
		plugin.onEnable();
	}

	// Drops the plugin's listeners, so enabling it again does not register them twice
	public void disablePlugin(Plugin plugin) {
		plugin.onDisable();
		listeners.values().removeIf(plugin::equals);
	}

}
