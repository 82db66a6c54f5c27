package me.norlatia.trollpluginplus.commands;

import me.norlatia.trollpluginplus.TrollPluginPlus;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * Handles /fakeop <player>. The target reads what the server says when it makes a player an
 * operator; nothing else changes.
 */
public class FakeOPCommand extends TargetCommand {

    public FakeOPCommand(TrollPluginPlus plugin) {
        super(plugin, false);
    }
    @Override
    protected String troll(Player target) {
        target.sendMessage(ChatColor.GRAY + "" + ChatColor.ITALIC + "[Server: Made " + target.getName() + " a server operator]");
        return "Fake opped";
    }
}
