// Stand-in for the Bukkit API (stubs/): tasks on the server's main thread. Time moves only when the
// server ticks; a delay of 0 or 1 runs on the next tick.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private static final class Task {
        final Runnable runnable;
        final long period;
        long due;

        Task(Runnable runnable, long due, long period) {
            this.runnable = runnable;
            this.due = due;
            this.period = period;
        }
    }

    private final Map<Integer, Task> tasks = new LinkedHashMap<>();
    private int nextId = 1;
    private long now;

    public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
        return scheduleSyncRepeatingTask(plugin, task, delay, 0);
    }

    /** A period of 0 or less runs the task once. */
    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.put(nextId, new Task(task, now + Math.max(delay, 1), period));
        return nextId++;
    }

    public void cancelTask(int taskId) {
        tasks.remove(taskId);
    }

    /** Moves time on one tick and runs the tasks due then, in the order they were scheduled. */
    public void tick() {
        now++;
        for (Map.Entry<Integer, Task> entry : new ArrayList<>(tasks.entrySet())) {
            Task task = entry.getValue();
            if (task.due <= now && tasks.get(entry.getKey()) == task) {
                task.runnable.run();
                if (task.period > 0) {
                    task.due = now + task.period;
                } else {
                    tasks.remove(entry.getKey());
                }
            }
        }
    }
}
