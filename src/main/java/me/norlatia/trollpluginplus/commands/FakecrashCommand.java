package me.norlatia.trollpluginplus.commands;

import me.norlatia.trollpluginplus.TrollPluginPlus;

import org.bukkit.entity.Player;

/**
 * Handles /fakecrash <player>. The target is kicked with the text of a lost connection, as if its
 * game had crashed.
 */
public class FakecrashCommand extends TargetCommand {

    public FakecrashCommand(TrollPluginPlus plugin) {
        super(plugin, false);
    }
    @Override
    protected String troll(Player target) {
        target.kickPlayer("Internal Exception: java.io.IOException: An existing connection was forcibly closed by the remote host");
        return "Crashed";
    }
}
