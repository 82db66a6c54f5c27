package me.norlatia.trollpluginplus.commands;

import me.norlatia.trollpluginplus.TrollPluginPlus;

import org.bukkit.entity.Player;

/**
 * Handles /push <player>. A living target is pushed the way it faces.
 */
public class PushCommand extends TargetCommand {

    public PushCommand(TrollPluginPlus plugin) {
        super(plugin, true);
    }
    @Override
    protected String troll(Player target) {
        target.setVelocity(target.getLocation().getDirection().multiply(2));
        return "Pushed";
    }
}
