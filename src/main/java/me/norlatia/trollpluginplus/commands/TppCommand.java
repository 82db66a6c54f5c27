/*
 * Answers /tpp with a header line and then one yellow line per entry of a fixed usage table. Any
 * argument at all gets the too-many-arguments reply instead of the list.
 */
package me.norlatia.trollpluginplus.commands;

import me.norlatia.trollpluginplus.TrollPluginPlus;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Handles /tpp. It lists the plug-in's commands with their usage lines to any sender, the console
 * too, and needs no permission.
 */
public class TppCommand implements CommandExecutor {

    /**
     * Thirteen entries, so a bare /tpp sends 14 lines counting the header. The table is not built
     * from the registered commands, so a new command shows up only if its line is added here.
     */
    private String[] usages = {
            "/burn [player] [time]", "/denybreak [player] [time]", "/denymove [player] [time]", "/denyplace [player] [time]",
            "/drug [player]", "/fakecrash [player]", "/fakeop [player]", "/freeze [player]", "/launch [player]",
            "/push [player]", "/turn [player]", "/void [player]", "/tpp" };
    private TrollPluginPlus plugin;
    public TppCommand(TrollPluginPlus plugin) {
        this.plugin = plugin;
    }
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 0) {
            sender.sendMessage(plugin.prefix + ChatColor.GREEN + "Commands:");
            for (String usage : usages) {
                sender.sendMessage(ChatColor.YELLOW + usage);
            }
        } else {
            // The count of arguments is not checked beyond zero, so /tpp x and /tpp x y both land
            // here.
            sender.sendMessage(plugin.toomanyargs);
        }
        return true;
    }
}
