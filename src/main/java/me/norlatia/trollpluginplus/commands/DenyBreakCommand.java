/*
 * Handles /denybreak, which marks a player as barred from breaking blocks by putting their name
 * into a list on the plugin. The config option deny-break-time picks the mode. When it is true,
 * the command takes a name and a number of seconds, adds the name to denybreak and schedules a
 * task that removes it and tells the sender. When it is false, the command takes only a name and
 * toggles it in denybreak2, where it stays until the command is run again or the plugin is
 * disabled. Operators are exempt unless troll-operators is true, and holders of
 * trollpluginplus.bypass are exempt in both modes, with troll-players-with-bypass lifting that
 * only in timed mode.
 */
package me.norlatia.trollpluginplus.commands;

import java.util.regex.Pattern;

import me.norlatia.trollpluginplus.TrollPluginPlus;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class DenyBreakCommand implements CommandExecutor {

    private TrollPluginPlus plugin;

    public DenyBreakCommand(TrollPluginPlus plugin) {
        this.plugin = plugin;
    }
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
        if (sender instanceof Player) {
            Player p = (Player) sender;
            if (p.hasPermission("trollpluginplus.denybreak")) {
                // Read on every invocation, so the mode follows whatever value the loaded config
                // holds at that moment.
                if (plugin.getConfig().getBoolean("deny-break-time")) {
                    if (args.length == 0) {
                        p.sendMessage(plugin.prefix + ChatColor.GREEN + "Usage: /denybreak [player] [time]");
                    }
                    if (args.length == 1) {
                        p.sendMessage(plugin.prefix + ChatColor.GREEN + "Usage: /denybreak [player] [time]");
                    }
                    // Timed mode needs exactly a name and a whole number of seconds.
                    if (args.length == 2) {
                        // Only unsigned digit strings get past here; a value that is all digits
                        // yet too big for an int fails isInt below.
                        if (Pattern.matches("[0-9]+", args[1])) {
                            if (plugin.isInt(args[1])) {
                                Player target = Bukkit.getPlayer(args[0]);
                                int time = Integer.parseInt(args[1]);
                                if (target != null) {
                                    // Refusing a name already in denybreak keeps at most one entry
                                    // and one pending removal task per player; without it, a
                                    // second ban could be lifted early by the first ban's timer.
                                    if (!plugin.denybreak.contains(target.getName())) {
                                        // Non-operators pass through the bypass check; operators
                                        // go to the else branch further down.
                                        if (!target.isOp()) {
                                            if (!target.hasPermission("trollpluginplus.bypass")) {
                                                // The limit is 300 seconds, which the scheduler sees
                                                // as 300 × 20 = 6000 ticks.
                                                if (time <= 300) {
                                                    if (time > 0) {
                                                        // The name goes in before the task is scheduled, so
                                                        // it is present for the whole delay; with time 45
                                                        // the removal runs 20L × 45 = 900 ticks later. The
                                                        // long literal keeps the product in long arithmetic.
                                                        plugin.denybreak.add(target.getName());
                                                        p.sendMessage(plugin.prefix + ChatColor.YELLOW + target.getName() + ChatColor.GREEN + " won't be able to break blocks for " + ChatColor.YELLOW + time + ChatColor.GREEN + " seconds!");
                                                        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, () -> {
                                                            // Removes the entry by name and notifies p, the
                                                            // player who issued the command, not the target.
                                                            plugin.denybreak.remove(target.getName());
                                                            p.sendMessage(plugin.prefix + ChatColor.YELLOW + target.getName() + ChatColor.GREEN + " is now allowed to break blocks");
                                                        }, 20L * time);
                                                    } else {
                                                        p.sendMessage(plugin.prefix + ChatColor.GREEN + "Number has to be bigger than 0!");
                                                    }
                                                } else {
                                                    p.sendMessage(plugin.prefix + ChatColor.GREEN + "Can't use that number, max allowed is 300!");
                                                }
                                            } else if (plugin.getConfig().getBoolean("troll-players-with-bypass")) {
                                                if (time <= 300) {
                                                    if (time > 0) {
                                                        plugin.denybreak.add(target.getName());
                                                        p.sendMessage(plugin.prefix + ChatColor.YELLOW + target.getName() + ChatColor.GREEN + " won't be able to break blocks for " + ChatColor.YELLOW + time + ChatColor.GREEN + " seconds!");
                                                        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, () -> {
                                                            plugin.denybreak.remove(target.getName());
                                                            p.sendMessage(plugin.prefix + ChatColor.YELLOW + target.getName() + ChatColor.GREEN + " is now allowed to break blocks");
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
                                        } else if (target.isOp()) {
                                            // Operators are barred only when troll-operators is
                                            // true in the config.
                                            if (plugin.getConfig().getBoolean("troll-operators")) {
                                                if (time <= 300) {
                                                    if (time > 0) {
                                                        plugin.denybreak.add(target.getName());
                                                        p.sendMessage(plugin.prefix + ChatColor.YELLOW + target.getName() + ChatColor.GREEN + " won't be able to break blocks for " + ChatColor.YELLOW + time + ChatColor.GREEN + " seconds!");
                                                        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, () -> {
                                                            plugin.denybreak.remove(target.getName());
                                                            p.sendMessage(plugin.prefix + ChatColor.YELLOW + target.getName() + ChatColor.GREEN + " is now allowed to break blocks");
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
                                        }
                                    } else {
                                        // Sent when the target already has a timed ban running.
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
                        // More than two arguments in timed mode only draw this message.
                        p.sendMessage(plugin.toomanyargs);
                    }
                } else {
                    // Toggle mode takes no time argument and sets no expiry; entries in denybreak2
                    // last until toggled off or cleared in onDisable.
                    if (args.length == 0) {
                        p.sendMessage(plugin.prefix + ChatColor.GREEN + "Usage: /nobreak [player]");
                    }
                    if (args.length == 1) {
                        // Resolves the name against online players; null leads to notOnline below.
                        Player target = Bukkit.getPlayer(args[0]);
                        if (target != null) {
                            // Non-operators are toggled only when they lack
                            // trollpluginplus.bypass; this mode does not read
                            // troll-players-with-bypass.
                            if (!target.isOp()) {
                                if (!target.hasPermission("trollpluginplus.bypass")) {
                                    // A name not in the list is added and one already in it is
                                    // removed, so issuing the same command twice restores block
                                    // breaking and the list never holds a duplicate.
                                    if (!plugin.denybreak2.contains(target.getName())) {
                                        p.sendMessage(plugin.prefix + ChatColor.YELLOW + target.getName() + ChatColor.GREEN + " won't be able to break blocks forever!");
                                        plugin.denybreak2.add(target.getName());
                                    } else {
                                        p.sendMessage(plugin.prefix + ChatColor.YELLOW + target.getName() + ChatColor.GREEN + " is now allowed to break blocks");
                                        plugin.denybreak2.remove(target.getName());
                                    }
                                }
                            } else if (target.isOp()) {
                                // As in timed mode, operators are toggled only when
                                // troll-operators is true.
                                if (plugin.getConfig().getBoolean("troll-operators")) {
                                    if (!plugin.denybreak2.contains(target.getName())) {
                                        p.sendMessage(plugin.prefix + ChatColor.YELLOW + target.getName() + ChatColor.GREEN + " won't be able to break blocks forever!");
                                        plugin.denybreak2.add(target.getName());
                                    } else {
                                        p.sendMessage(plugin.prefix + ChatColor.YELLOW + target.getName() + ChatColor.GREEN + " is now allowed to break blocks");
                                        plugin.denybreak2.remove(target.getName());
                                    }
                                } else {
                                    p.sendMessage(plugin.bypass);
                                }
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
        // Always returns true, so Bukkit never adds its own usage reply; any feedback comes from
        // the branches above.
        return true;
    }

}
