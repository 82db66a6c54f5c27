package me.norlatia.trollpluginplus.commands;

import java.util.ArrayList;
import java.util.regex.Pattern;

import me.norlatia.trollpluginplus.TrollPluginPlus;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /denymove and /denyplace, with the rules and replies of DenyBreakCommand. The mode setting,
 * deny-move-time or deny-place-time, chooses between two modes. When true, "/<command> <player>
 * <seconds>" adds the name to the timed list and removes it after the delay. When false,
 * "/<command> <player>" toggles the name in the toggled list with no expiry.
 */
public class DenyCommand implements CommandExecutor {

    private TrollPluginPlus plugin;
    private String mode;
    private String action;
    private ArrayList<String> timed;
    private ArrayList<String> toggled;

    /**
     * action is what the target can't do, as in "won't be able to move"; the listeners read the
     * two lists.
     */
    public DenyCommand(TrollPluginPlus plugin, String mode, String action, ArrayList<String> timed, ArrayList<String> toggled) {
        this.plugin = plugin;
        this.mode = mode;
        this.action = action;
        this.timed = timed;
        this.toggled = toggled;
    }
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
        if (sender instanceof Player) {
            Player p = (Player) sender;
            if (p.hasPermission("trollpluginplus." + cmd.getName())) {
                if (plugin.getConfig().getBoolean(mode)) {
                    if (args.length < 2) {
                        p.sendMessage(plugin.prefix + ChatColor.GREEN + "Usage: /" + cmd.getName() + " [player] [time]");
                    }
                    if (args.length == 2) {
                        if (Pattern.matches("[0-9]+", args[1])) {
                            // A digit string beyond int range stops here, and the sender gets no
                            // chat reply.
                            if (plugin.isInt(args[1])) {
                                Player target = Bukkit.getPlayer(args[0]);
                                int time = Integer.parseInt(args[1]);
                                if (target != null) {
                                    // A name already in the timed list is refused, so the delayed
                                    // remove() can't clear a newer denial.
                                    if (!timed.contains(target.getName())) {
                                        // Operators are judged only by troll-operators, other
                                        // holders of the bypass permission by troll-players-with-bypass.
                                        if (target.isOp() ? plugin.getConfig().getBoolean("troll-operators") : !target.hasPermission("trollpluginplus.bypass") || plugin.getConfig().getBoolean("troll-players-with-bypass")) {
                                            if (time <= 300) {
                                                if (time > 0) {
                                                    timed.add(target.getName());
                                                    p.sendMessage(plugin.prefix + ChatColor.YELLOW + target.getName() + ChatColor.GREEN + " won't be able to " + action + " for " + ChatColor.YELLOW + time + ChatColor.GREEN + " seconds!");
                                                    Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, () -> {
                                                        timed.remove(target.getName());
                                                        p.sendMessage(plugin.prefix + ChatColor.YELLOW + target.getName() + ChatColor.GREEN + " is now allowed to " + action);
                                                    }, 20L * time);
                                                } else {
                                                    p.sendMessage(plugin.prefix + ChatColor.GREEN + "Number has to be bigger than 0!");
                                                }
                                            } else {
                                                p.sendMessage(plugin.prefix + ChatColor.GREEN + "Can't use that number, max allowed is 300!");
                                            }
                                        } else {
                                            p.sendMessage(plugin.bypass);
                                        }
                                    } else {
                                        p.sendMessage(plugin.prefix + ChatColor.GREEN + "You can't do this right now!");
                                    }
                                } else {
                                    plugin.notOnline(p, args[0]);
                                }
                            }
                        } else {
                            p.sendMessage(plugin.prefix + ChatColor.GREEN + "Hey! " + ChatColor.YELLOW + args[1] + ChatColor.GREEN + " is not a number!");
                        }
                    }
                    if (args.length > 2) {
                        p.sendMessage(plugin.toomanyargs);
                    }
                } else {
                    // Toggle mode: a second call on the same target removes the denial. Two or
                    // more arguments get no reply.
                    if (args.length == 0) {
                        p.sendMessage(plugin.prefix + ChatColor.GREEN + "Usage: /" + cmd.getName() + " [player]");
                    }
                    if (args.length == 1) {
                        Player target = Bukkit.getPlayer(args[0]);
                        if (target != null) {
                            // A non-operator with the bypass permission gets no reply, and
                            // troll-players-with-bypass isn't consulted in this mode.
                            if (target.isOp() ? plugin.getConfig().getBoolean("troll-operators") : !target.hasPermission("trollpluginplus.bypass")) {
                                if (!toggled.contains(target.getName())) {
                                    p.sendMessage(plugin.prefix + ChatColor.YELLOW + target.getName() + ChatColor.GREEN + " won't be able to " + action + " forever!");
                                    toggled.add(target.getName());
                                } else {
                                    p.sendMessage(plugin.prefix + ChatColor.YELLOW + target.getName() + ChatColor.GREEN + " is now allowed to " + action);
                                    toggled.remove(target.getName());
                                }
                            } else if (target.isOp()) {
                                p.sendMessage(plugin.bypass);
                            }
                        } else {
                            plugin.notOnline(p, args[0]);
                        }
                    }
                }
            } else {
                p.sendMessage(plugin.noperm);
            }
        }
        // Non-player senders get no message, as with /denybreak.
        return true;
    }

}
