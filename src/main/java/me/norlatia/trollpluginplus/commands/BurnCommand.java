/*
 * Handles /burn, which sets an online player on fire for a chosen number of seconds. The sender
 * must be a player holding trollpluginplus.burn and pass exactly a name and a whole number, and
 * the target must be online, outside creative mode and alive. Operators are burned only when
 * troll-operators is true in the config, and holders of trollpluginplus.bypass only when
 * troll-players-with-bypass is true. The time must lie from 1 to max, and each outcome, success or
 * refusal, is reported to the sender by message.
 */
package me.norlatia.trollpluginplus.commands;

import java.util.regex.Pattern;

import me.norlatia.trollpluginplus.TrollPluginPlus;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BurnCommand implements CommandExecutor {

    /**
     * Upper limit in seconds; at 20 ticks per second the longest burn is 240 × 20 = 4800 fire
     * ticks.
     */
    private int max = 240;
    private TrollPluginPlus plugin;
    public BurnCommand(TrollPluginPlus plugin) {
        this.plugin = plugin;
    }
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            Player p = (Player) sender;
            if (p.hasPermission("trollpluginplus.burn")) {
                // Zero or one argument both lead to the usage text; these ifs are separate, but
                // only one of them can match a given length.
                if (args.length == 0) {
                    p.sendMessage(plugin.prefix + ChatColor.GREEN + "Usage: /burn [player] [time]!");
                }
                if (args.length == 1) {
                    p.sendMessage(plugin.prefix + ChatColor.GREEN + "Usage: /burn [player] [time]!");
                }
                if (args.length == 2) {
                    // The regex admits only digits, so input like -5 or 1.5 is rejected here.
                    // isInt then catches digit strings too long for an int, which leaves zero as
                    // the only value the later time > 0 check can turn away.
                    if (Pattern.matches("[0-9]+", args[1])) {
                        if (plugin.isInt(args[1])) {
                            // Looks up the online player by name; a null result goes to notOnline
                            // at the end of this chain.
                            Player target = Bukkit.getPlayer(args[0]);
                            int time = Integer.parseInt(args[1]);
                            if (target != null) {
                                if (!target.getGameMode().equals(GameMode.CREATIVE)) {
                                    if (!target.isDead()) {
                                        // Non-operators are split by the bypass permission below;
                                        // operators are handled in the branch that follows.
                                        if (!target.isOp()) {
                                            if (!target.hasPermission("trollpluginplus.bypass")) {
                                                if (time <= max) {
                                                    if (time > 0) {
                                                        p.sendMessage(plugin.prefix + ChatColor.YELLOW + target.getName() + ChatColor.GREEN + " will burn for " + ChatColor.YELLOW + time + ChatColor.GREEN + " seconds!");
                                                        // With delay 0 the task runs on the server thread at
                                                        // the next tick. Time is in seconds and fire ticks
                                                        // count 20 per second, so 30 becomes 600.
                                                        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, () -> target.setFireTicks(20 * time), 0);
                                                    } else {
                                                        p.sendMessage(plugin.prefix + ChatColor.GREEN + "Number has to be bigger than 0!");
                                                    }
                                                } else {
                                                    p.sendMessage(plugin.prefix + ChatColor.GREEN + "The maximum time allowed is " + ChatColor.YELLOW + max + ChatColor.GREEN + "!");
                                                }
                                            } else if (plugin.getConfig().getBoolean("troll-players-with-bypass")) {
                                                if (time <= max) {
                                                    if (time > 0) {
                                                        p.sendMessage(plugin.prefix + ChatColor.YELLOW + target.getName() + ChatColor.GREEN + " will burn for " + ChatColor.YELLOW + time + ChatColor.GREEN + " seconds!");
                                                        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, () -> target.setFireTicks(20 * time), 0);
                                                    } else {
                                                        p.sendMessage(plugin.prefix + ChatColor.GREEN + "Number has to be bigger than 0!");
                                                    }
                                                } else {
                                                    p.sendMessage(plugin.prefix + ChatColor.GREEN + "The maximum time allowed is " + ChatColor.YELLOW + max + ChatColor.GREEN + "!");
                                                }
                                            } else {
                                                p.sendMessage(plugin.bypass);
                                            }
                                        } else if (target.isOp()) {
                                            // Operators are burned only when troll-operators is
                                            // true in the config; otherwise the sender gets the
                                            // bypass message.
                                            if (plugin.getConfig().getBoolean("troll-operators")) {
                                                if (!target.isDead()) {
                                                    if (time <= max) {
                                                        if (time > 0) {
                                                            p.sendMessage(plugin.prefix + ChatColor.YELLOW + target.getName() + ChatColor.GREEN + " will burn for " + ChatColor.YELLOW + time + ChatColor.GREEN + " seconds!");
                                                            Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, () -> target.setFireTicks(20 * time), 0);
                                                        } else {
                                                            p.sendMessage(plugin.prefix + ChatColor.GREEN + "Number has to be bigger than 0!");
                                                        }
                                                    } else {
                                                        p.sendMessage(plugin.prefix + ChatColor.GREEN + "The maximum time allowed is " + ChatColor.YELLOW + max + ChatColor.GREEN + "!");
                                                    }
                                                } else {
                                                    p.sendMessage(plugin.prefix + ChatColor.GREEN + "Can't set " + ChatColor.YELLOW + target.getName() + ChatColor.GREEN + " on fire cause he is dead!");
                                                }
                                            } else {
                                                p.sendMessage(plugin.bypass);
                                            }
                                        }
                                    } else {
                                        p.sendMessage(plugin.prefix + ChatColor.GREEN + "Can't set " + ChatColor.YELLOW + target.getName() + ChatColor.GREEN + " on fire cause he is dead!");
                                    }
                                } else {
                                    p.sendMessage(plugin.creative);
                                }
                            } else {
                                plugin.notOnline(p, args[0]);
                            }
                        } else {
                            // Reached only when args[1] is all digits yet overflows an int, for
                            // example 99999999999.
                            p.sendMessage(plugin.prefix + ChatColor.GREEN + "Hey! " + ChatColor.YELLOW + args[1] + ChatColor.GREEN + " is not a number!");
                        }

                    } else {
                        p.sendMessage(plugin.prefix + ChatColor.GREEN + "Hey! " + ChatColor.YELLOW + args[1] + ChatColor.GREEN + " is not a number!");
                    }
                }
                // Three or more arguments are refused without looking at any of them.
                if (args.length > 2) {
                    sender.sendMessage(plugin.toomanyargs);
                }
            } else {
                p.sendMessage(plugin.noperm);
            }
        } else {
            // Senders that are not players, such as the console, only get this message.
            sender.sendMessage(plugin.notplayer);
        }
        // Always returns true, so Bukkit never prints the command's usage text from plugin.yml;
        // each branch above sends its own feedback.
        return true;
    }
}
