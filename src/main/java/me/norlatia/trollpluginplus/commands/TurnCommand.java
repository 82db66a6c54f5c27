/*
 * Turns a named online player to face the opposite way by teleporting them to their own position
 * with the yaw flipped by 180 degrees and the pitch kept. onCommand checks, in order, that the
 * sender is a player, the command name, the sender's permission and the argument count, then looks
 * the target up by name. Operators are turned only when the config key troll-operators is true.
 * Players holding the bypass permission are turned only when troll-players-with-bypass is true.
 * Otherwise the sender gets the plugin's bypass message. The same flip is written out once for
 * each of these three branches.
 */
package me.norlatia.trollpluginplus.commands;

import me.norlatia.trollpluginplus.TrollPluginPlus;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TurnCommand implements CommandExecutor{

	/**
	 * Supplies the prefix and reply strings, the config read for the operator and bypass switches,
	 * and the notOnline helper used when no online player matches the name.
	 */
	private TrollPluginPlus plugin;
	
	public TurnCommand(TrollPluginPlus plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Returns true on every path, so Bukkit never falls back to the usage text from the command's
	 * registration. Each path sends its own reply instead, except a non-matching command name,
	 * which sends nothing.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		
		if(sender instanceof Player) {
			
			Player player = (Player) sender;
			
			// getName gives the registered command name even when an alias was typed, so aliases
			// reach the code below as well; cmdLabel is not consulted.
			if(cmd.getName().equalsIgnoreCase("turn")) {
				
				if(player.hasPermission("trollpluginplus.turn")) {
					
					// With no argument only the usage line is sent. The separate test below and
					// the else-if for more than one argument then both fail, so nothing else runs.
					if(args.length == 0) {
						
						player.sendMessage(plugin.prefix + ChatColor.GREEN + "Usage: /turn [player]");
						
					}
					
					if(args.length == 1) {
						
						// Yields null when no online player matches the name; that case is handled
						// by the notOnline call at the end of this branch.
						Player target = Bukkit.getPlayer(args[0]);
						
						if(target != null) {
							
							// Non-operators without the bypass permission are turned with no
							// config check at all.
							if(!target.isOp()) {
								
								if(!target.hasPermission("trollpluginplus.bypass")) {
									
									// The world is looked up again by the name taken from the
									// target's location and used to build the new Location.
									// Because x, y and z are copied unchanged, the teleport does
									// not move the target; it only changes where they face.
									String worldName = target.getLocation().getWorld().getName();
									
									double x = target.getLocation().getX();
									double y = target.getLocation().getY();
									double z = target.getLocation().getZ();
									
									double yaw = target.getLocation().getYaw();
									double pitch = target.getLocation().getPitch();
									
									World world = Bukkit.getWorld(worldName);
									
									// Adding or subtracting 180 puts the new yaw on the other side
									// of zero: 90 becomes -90, and -45 becomes 135. Each test
									// below compares the yaw read above, not the new value, and
									// 180 and -180 have their own case, so exactly one matches.
									if(yaw > 0 && yaw != 180) {
										
										// Example: a yaw of 170 gives -10, which is the opposite
										// heading.
										double newYaw = yaw - 180.0D;
										
										Location newLoc = new Location(world, x, y, z, (float) newYaw, (float) pitch);
										
										target.teleport(newLoc);
										
										player.sendMessage(plugin.prefix + ChatColor.GREEN + "Turned " + ChatColor.YELLOW + target.getName() + ChatColor.GREEN + "!");
										
									} 
									
									if(yaw < 0 && yaw != -180) {
										
										 double newYaw = 180.0D + yaw;
										
										 Location newLoc = new Location(world, x, y, z, (float) newYaw, (float) pitch);
										 
										 target.teleport(newLoc);
										 
										 player.sendMessage(plugin.prefix + ChatColor.GREEN + "Turned " + ChatColor.YELLOW + target.getName() + ChatColor.GREEN + "!");
										
									}
									
									// A yaw of exactly 0 fits neither sign test above, so it is
									// given 180 here.
									if(yaw == 0) {
										
										 double newYaw = 180.0D;
										 
										 Location newLoc = new Location(world, x, y, z, (float) newYaw, (float) pitch);
										 
										 target.teleport(newLoc);
										 
										 player.sendMessage(plugin.prefix + ChatColor.GREEN + "Turned " + ChatColor.YELLOW + target.getName() + ChatColor.GREEN + "!");
										 
									}
									
									// Yaw 180 and -180 are excluded from the first two tests;
									// without this case a target facing exactly that way would not
									// be turned.
									if(yaw == 180 || yaw == -180) {
										
										 double newYaw = 0.0D;
										 
										 Location newLoc = new Location(world, x, y, z, (float) newYaw, (float) pitch);
										 
										 target.teleport(newLoc);
										 
										 player.sendMessage(plugin.prefix + ChatColor.GREEN + "Turned " + ChatColor.YELLOW + target.getName() + ChatColor.GREEN + "!");
										 
									}
									
								} else {
									
									// A target with the bypass permission is turned only when
									// troll-players-with-bypass is true. The steps inside repeat
									// the non-bypass branch exactly.
									if(plugin.getConfig().getBoolean("troll-players-with-bypass")) {
										
										String worldName = target.getLocation().getWorld().getName();
										
										double x = target.getLocation().getX();
										double y = target.getLocation().getY();
										double z = target.getLocation().getZ();
										
										double yaw = target.getLocation().getYaw();
										double pitch = target.getLocation().getPitch();
										
										World world = Bukkit.getWorld(worldName);
										
										if(yaw > 0 && yaw != 180) {
											
											double newYaw = yaw - 180.0D;
											
											Location newLoc = new Location(world, x, y, z, (float) newYaw, (float) pitch);
											
											target.teleport(newLoc);
											
											player.sendMessage(plugin.prefix + ChatColor.GREEN + "Turned " + ChatColor.YELLOW + target.getName() + ChatColor.GREEN + "!");
											
										} 
										
										if(yaw < 0 && yaw != -180) {
											
											 double newYaw = 180.0D + yaw;
											
											 Location newLoc = new Location(world, x, y, z, (float) newYaw, (float) pitch);
											 
											 target.teleport(newLoc);
											 
											 player.sendMessage(plugin.prefix + ChatColor.GREEN + "Turned " + ChatColor.YELLOW + target.getName() + ChatColor.GREEN + "!");
											
										}
										
										if(yaw == 0) {
											
											 double newYaw = 180.0D;
											 
											 Location newLoc = new Location(world, x, y, z, (float) newYaw, (float) pitch);
											 
											 target.teleport(newLoc);
											 
											 player.sendMessage(plugin.prefix + ChatColor.GREEN + "Turned " + ChatColor.YELLOW + target.getName() + ChatColor.GREEN + "!");
											 
										}
										
										if(yaw == 180 || yaw == -180) {
											
											 double newYaw = 0.0D;
											 
											 Location newLoc = new Location(world, x, y, z, (float) newYaw, (float) pitch);
											 
											 target.teleport(newLoc);
											 
											 player.sendMessage(plugin.prefix + ChatColor.GREEN + "Turned " + ChatColor.YELLOW + target.getName() + ChatColor.GREEN + "!");
											 
										}
										
									} else {
									
										// The operator branch sends the same message, so the
										// sender sees one reply whether the target is protected by
										// the permission or by being an operator.
										player.sendMessage(plugin.bypass);
									
									}
									
								}
								
							} else if(target.isOp()){
								
								// Operators are gated by troll-operators, not by the bypass
								// permission, so an operator who holds that permission is still
								// turned when this key is true.
								if(plugin.getConfig().getBoolean("troll-operators")) {
									
									String worldName = target.getLocation().getWorld().getName();
									
									double x = target.getLocation().getX();
									double y = target.getLocation().getY();
									double z = target.getLocation().getZ();
									
									// Yaw and pitch are floats in this branch, so yaw - 180.0F
									// below is computed in float and then widened to double. The
									// flip is the same as in the other branches: for example, 30
									// gives -150.
									float yaw = target.getLocation().getYaw();
									float pitch = target.getLocation().getPitch();
									
									World world = Bukkit.getWorld(worldName);
									
									if(yaw > 0 && yaw != 180) {
										
										double newYaw = yaw - 180.0F;
										
										Location newLoc = new Location(world, x, y, z, (float) newYaw, pitch);
										
										target.teleport(newLoc);
										
										player.sendMessage(plugin.prefix + ChatColor.GREEN + "Turned " + ChatColor.YELLOW + target.getName() + ChatColor.GREEN + "!");
										
									} 
									
									if(yaw < 0 && yaw != -180) {
										
										 double newYaw = 180.0F + yaw;
										
										 Location newLoc = new Location(world, x, y, z, (float) newYaw, pitch);
										 
										 target.teleport(newLoc);
										 
										 player.sendMessage(plugin.prefix + ChatColor.GREEN + "Turned " + ChatColor.YELLOW + target.getName() + ChatColor.GREEN + "!");
										
									}
									
									if(yaw == 0) {
										
										 double newYaw = 180.0D;
										 
										 Location newLoc = new Location(world, x, y, z, (float) newYaw, pitch);
										 
										 target.teleport(newLoc);
										 
										 player.sendMessage(plugin.prefix + ChatColor.GREEN + "Turned " + ChatColor.YELLOW + target.getName() + ChatColor.GREEN + "!");
										 
									}
									
									if(yaw == 180 || yaw == -180) {
										
										 double newYaw = 0.0D;
										 
										 Location newLoc = new Location(world, x, y, z, (float) newYaw, pitch);
										 
										 target.teleport(newLoc);
										 
										 player.sendMessage(plugin.prefix + ChatColor.GREEN + "Turned " + ChatColor.YELLOW + target.getName() + ChatColor.GREEN + "!");
										 
									}
									
								} else {
									
									player.sendMessage(plugin.bypass);
									
								}
								
							}
							
						} else {
							
							// Reached when args[0] matches no online player; the typed name and
							// the sender are handed to the plugin's helper for the reply.
							plugin.notOnline(player, args[0]);
							
						}
						
					} else if(args.length > 1) {
						
						// More than one argument is rejected outright, and none of the names is
						// looked up.
						player.sendMessage(plugin.toomanyargs);
						
					}
					
					
				} else {
					
					// Sent for /turn without trollpluginplus.turn, before the argument count is
					// looked at.
					player.sendMessage(plugin.noperm);
					
				}
				
			}
			
		} else {
			
			// Console and other non-player senders get this reply before the command name is
			// checked.
			sender.sendMessage(plugin.notplayer);
			
		}
		
		return true;
	}

}
