// Stand-in for the Bukkit API: the plug-ins by name, and the listeners the server calls.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	private final Map<String, Plugin> plugins = new LinkedHashMap<>();
	private final List<Object[]> handlers = new ArrayList<>();

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public boolean isPluginEnabled(String name) {
		Plugin plugin = plugins.get(name);
		return plugin != null && plugin.isEnabled();
	}

	/** Stand-in: the server adds each plug-in it loads. */
	public void addPlugin(Plugin plugin) {
		plugins.put(plugin.getName(), plugin);
	}

	public Plugin[] getPlugins() {
		return plugins.values().toArray(new Plugin[0]);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			// Only public handlers, called in registration order; a server also takes non-public
			// ones and orders them by priority.
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
				handlers.add(new Object[] {listener, method, plugin});
			}
		}
	}

	/** Hands the event to every handler that takes its type; a handler's failure is logged. */
	public void callEvent(Object event) {
		for (Object[] handler : handlers) {
			Method method = (Method) handler[1];
			if (!method.getParameterTypes()[0].isInstance(event)) {
				continue;
			}
			try {
				method.invoke(handler[0], event);
			} catch (IllegalAccessException | InvocationTargetException e) {
				((Plugin) handler[2]).getLogger().log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName(),
						e instanceof InvocationTargetException ? e.getCause() : e);
			}
		}
	}
}
