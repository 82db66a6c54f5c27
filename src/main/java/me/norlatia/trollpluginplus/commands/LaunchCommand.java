package me.norlatia.trollpluginplus.commands;

import me.norlatia.trollpluginplus.TrollPluginPlus;

import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

/**
 * Handles /launch <player>. A living target is thrown straight up.
 */
public class LaunchCommand extends TargetCommand {

    public LaunchCommand(TrollPluginPlus plugin) {
        super(plugin, true);
    }
    @Override
    protected String troll(Player target) {
        target.setVelocity(new Vector(0, 3, 0));
        return "Launched";
    }
}
