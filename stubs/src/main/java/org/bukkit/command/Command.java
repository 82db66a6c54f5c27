// Stand-in for the Bukkit API (stubs/).
package org.bukkit.command;

public class Command {
    private final String name;

    public Command(String name) {
        this.name = name;
    }

    /** The name that plugin.yml declares, whatever alias was typed. */
    public String getName() {
        return name;
    }
}
