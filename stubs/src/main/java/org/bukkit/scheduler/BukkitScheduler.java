// Stand-in for the Bukkit API: tasks run on the server's main thread, counted in ticks (20 a second).
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final List<Task> tasks = new ArrayList<>();
	private long currentTick;

	public void runTaskLater(Plugin plugin, Runnable task, long delay) {
		runTaskTimer(plugin, task, delay, 0);
	}

	public void runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		// A period of 0 runs the task once here; Bukkit repeats such a task every tick.
		tasks.add(new Task(plugin, task, currentTick + Math.max(1, delay), period));
	}

	public void cancelTasks(Plugin plugin) {
		tasks.removeIf(task -> task.plugin == plugin);
	}

	/** Stand-in: the server's main thread calls this once a tick and runs the tasks that are due. */
	public void tick() {
		currentTick++;
		for (Task task : new ArrayList<>(tasks)) {
			if (task.due > currentTick || !tasks.contains(task)) {
				continue;
			}
			if (task.period > 0) {
				task.due += task.period;
			} else {
				tasks.remove(task);
			}
			try {
				task.runnable.run();
			} catch (RuntimeException e) {
				task.plugin.getLogger().log(Level.WARNING, "Task of " + task.plugin.getName() + " failed", e);
			}
		}
	}

	private static final class Task {
		final Plugin plugin;
		final Runnable runnable;
		final long period;
		long due;

		Task(Plugin plugin, Runnable runnable, long due, long period) {
			this.plugin = plugin;
			this.runnable = runnable;
			this.due = due;
			this.period = period;
		}
	}
}
