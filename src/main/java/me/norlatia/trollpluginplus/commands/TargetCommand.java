package me.norlatia.trollpluginplus.commands;

import me.norlatia.trollpluginplus.TrollPluginPlus;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * The rules of /freeze, /drug, /fakecrash, /push, /launch and /fakeop: "/<command> <player>" from a
 * player with the permission trollpluginplus.<command> trolls an online target, and the sender is
 * told what was done.
 */
public abstract class TargetCommand implements CommandExecutor {

    private TrollPluginPlus plugin;
    private boolean aliveOnly;

    /** aliveOnly: a dead target is refused with fail_dead. */
    protected TargetCommand(TrollPluginPlus plugin, boolean aliveOnly) {
        this.plugin = plugin;
        this.aliveOnly = aliveOnly;
    }

    /** Trolls the target and returns what was done, as in "Froze". */
    protected abstract String troll(Player target);

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            Player p = (Player) sender;
            if (p.hasPermission("trollpluginplus." + command.getName())) {
                if (args.length == 0) {
                    p.sendMessage(plugin.prefix + ChatColor.GREEN + "Usage: /" + command.getName() + " [player]");
                } else if (args.length > 1) {
                    p.sendMessage(plugin.toomanyargs);
                } else {
                    Player target = Bukkit.getPlayer(args[0]);
                    if (target != null) {
                        // Operators are judged only by troll-operators, other holders of the
                        // bypass permission by troll-players-with-bypass.
                        if (target.isOp() ? plugin.getConfig().getBoolean("troll-operators") : !target.hasPermission("trollpluginplus.bypass") || plugin.getConfig().getBoolean("troll-players-with-bypass")) {
                            if (!aliveOnly || !target.isDead()) {
                                String done = troll(target);
                                p.sendMessage(plugin.prefix + ChatColor.GREEN + done + " " + ChatColor.YELLOW + target.getName() + ChatColor.GREEN + "!");
                            } else {
                                p.sendMessage(plugin.fail_dead);
                            }
                        } else {
                            p.sendMessage(plugin.bypass);
                        }
                    } else {
                        plugin.notOnline(p, args[0]);
                    }
                }
            } else {
                p.sendMessage(plugin.noperm);
            }
        } else {
            sender.sendMessage(plugin.notplayer);
        }
        // Always true, so Bukkit never echoes the plugin.yml usage text.
        return true;
    }
}
