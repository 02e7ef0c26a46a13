// Stand-in for the Bukkit API: a command a plug-in owns; it runs the plug-in's onCommand until an
// executor is set.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class PluginCommand extends Command {
	private CommandExecutor executor;

	public PluginCommand(String name, JavaPlugin owner) {
		super(name);
		this.executor = owner;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}
}
