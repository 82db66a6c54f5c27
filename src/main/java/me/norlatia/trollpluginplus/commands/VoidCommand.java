/*
 * Makes a named online player fall. It sets to air, one block every 4 ticks from the top down, the
 * column from the block at their feet down to y 0, then puts every saved block back. onCommand
 * runs the same target checks as the turn command: permission, bypass permission with
 * troll-players-with-bypass, and operator with troll-operators. It also refuses sprinting or dead
 * targets. A run saves the column into plugin.blockstates, then schedules a removal task and a
 * restore task whose delay makes it begin as removal ends. The plugin-wide isvoid flag blocks a
 * new run until restoring has finished, since both tasks share this instance's counters and the
 * single blockstates map.
 */
package me.norlatia.trollpluginplus.commands;

import java.util.Objects;

import me.norlatia.trollpluginplus.TrollPluginPlus;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class VoidCommand implements CommandExecutor{

	/**
	 * Gives access to the shared state this command drives (isvoid, the voided list and the
	 * blockstates map) as well as the reply strings and config.
	 */
	private TrollPluginPlus plugin;
	
	public VoidCommand(TrollPluginPlus plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Each repeating task reads its own id from here to cancel itself when it is done. A field is
	 * needed because the lambda is created before the scheduler returns the id.
	 */
	private int voidTaskId;
	private int voidRestoreTaskId;
	
	/**
	 * These count depth below the captured feet block for the removal and restore tasks. They live
	 * on this executor, so they stay correct only while one run is active, which isvoid ensures.
	 * Each task sets its counter back to 0 when it finishes.
	 */
	private int removeIndex = 0;
	private int restoreIndex = 0;
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
	
		if(sender instanceof Player) {
			
			Player player = (Player) sender;
			
			if(cmd.getName().equalsIgnoreCase("void")) {
				
				if(player.hasPermission("trollpluginplus.void")) {
					
					 if(args.length == 0) {
						 
						 player.sendMessage(plugin.prefix + ChatColor.GREEN + "Usage: /void [player]");
						 
					 }
					 
					 if(args.length == 1) {
						 
						 Player target = Bukkit.getPlayer(args[0]);
						 
						 if(target != null) {
							 
							 if(!target.isOp()) {
								 
								 if(!target.hasPermission("trollpluginplus.bypass")) {
									 
									 // Sprinting and dead targets are refused with a message
									 // before isvoid is touched, so a refused attempt leaves a run
									 // in progress untouched.
									 if(!target.isSprinting()) {
									
										 if(!target.isDead()) {
											 
											 // isvoid is set just below and cleared only by the
											 // restore task, so every /void in between gets the
											 // reply saying it can't be done right now.
											 if(!plugin.isvoid) {
												 
												 player.sendMessage(plugin.prefix + ChatColor.GREEN + "Sending " + ChatColor.YELLOW + target.getName() + ChatColor.GREEN + " to the void!");
												 
												 plugin.isvoid = true;
												 
												 // The target's name is added to plugin.voided; this
												 // class only adds to that list.
												 plugin.voided.add(target.getName());
											
												 
												 // loc is read once and captured by both tasks, so
												 // the column stays where the target stood when the
												 // command ran, even after they start falling.
												 Location loc = target.getLocation();
												 
												 // Example: a target at y 64.7 gives times 65, so
												 // depths 0 to 64 cover blocks y 64 down to y 0. The
												 // cast truncates toward zero, so y -0.5 gives times
												 // 1.
												 int times = (int)loc.getY() + 1;
												 
												 // Remember every block below the target so it can be restored later
											     for(int i = 0; i < times; i++) {
	
													// Depth i keys blockstates, which keeps each block's
													// whole state (type, orientation, contents, sign text,
													// place), for the restore task to put back. The whole
													// column is saved before removal is scheduled, so no
													// saved block has been set to air yet.
													Location loc_of_block = loc.getBlock().getRelative(0, -i, 0).getLocation();
	
													// requireNonNull throws NullPointerException if the
													// location has no world. Every depth from 0 to
													// times-1 gets an entry, and the restore task's
													// get(restoreIndex) relies on that.
													plugin.blockstates.put(i, Objects.requireNonNull(loc.getWorld()).getBlockAt(loc_of_block).getState());
	
												 }
												 
												 // Remove one block every 4 ticks, top to bottom
												 voidTaskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, () -> {
	
														// The task cancels itself once the counter reaches
														// times, at once when times is 0 or less (feet below
														// y 0), and resets the counter to 0 for the next run.
														if(removeIndex < times) {
	
															// Removes the block removeIndex below the captured
															// feet block. With times 65, depth 0 goes at tick 0
															// and depth 64 at tick 256, and the run at tick 260
															// cancels the task.
															Location loca = loc.getBlock().getRelative(0, -removeIndex, 0).getLocation();
															
															loca.getBlock().setType(Material.AIR);
		
															removeIndex++;
	
														} else if(removeIndex >= times) {
	
															Bukkit.getScheduler().cancelTask(voidTaskId);
	
															removeIndex = 0;
	
														}
	
												 }, 0L, 4L);
												
												// Once removal is done, put the saved blocks back
												voidRestoreTaskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, () -> {
													
													// The first run comes after times * 4 ticks (260 for
													// times 65), which is when removal finishes. It then
													// puts back one block every 2 ticks, starting with
													// depth 0 at the top.
													if(restoreIndex < times) {
														
														// update(true) forces the saved type back even
														// though the block is now air; without force, Bukkit
														// skips a state whose type differs from the block's
														// current one.
														plugin.blockstates.get(restoreIndex).update(true);
														
														restoreIndex++;
														
													} else if(restoreIndex >= times) {
														
														// The map is cleared and isvoid is reset only
														// after the last block is back, which is what allows
														// a new run to start.
														plugin.blockstates.clear();
														
														plugin.isvoid = false;
													
														Bukkit.getScheduler().cancelTask(voidRestoreTaskId);
														
														restoreIndex = 0;
														
													}
													 
												 }, times * 4L, 2L);
											
												 
											 } else {
												 
												 // Sent while an earlier run's blocks are still being
												 // removed or restored.
												 player.sendMessage(plugin.prefix + ChatColor.GREEN + "Can't do this rightnow!");
												 
											 }
											 
										 } else {
											 
											 player.sendMessage(plugin.prefix + ChatColor.GREEN + "Can't send " + ChatColor.YELLOW + target.getName() + ChatColor.GREEN + " to the void cause he is dead!");
											 
										 }
										 
									 } else {
										 
										 player.sendMessage(plugin.prefix + ChatColor.GREEN + "Can't send " + ChatColor.YELLOW + target.getName() + ChatColor.GREEN + " to the void cause he is sprinting and this will cause lagg!");
										 
									 }
									 
									 
								 } else {
									 
									 // A target with the bypass permission is voided only when
									 // troll-players-with-bypass is true. The steps inside repeat
									 // the unprotected branch exactly, using the same fields and
									 // flag.
									 if(plugin.getConfig().getBoolean("troll-players-with-bypass")) {
										 
										 if(!target.isSprinting()) {
												
											 if(!target.isDead()) {
												 
												 if(!plugin.isvoid) {
													 
													 player.sendMessage(plugin.prefix + ChatColor.GREEN + "Sending " + ChatColor.YELLOW + target.getName() + ChatColor.GREEN + " to the void!");
													 
													 plugin.isvoid = true;
													 
													 plugin.voided.add(target.getName());
												
													 
													 Location loc = target.getLocation();
													 
													 int times = (int)loc.getY() + 1;
													 
												     for(int i = 0; i < times; i++) {
		
														Location loc_of_block = loc.getBlock().getRelative(0, -i, 0).getLocation();
		
														plugin.blockstates.put(i, Objects.requireNonNull(loc.getWorld()).getBlockAt(loc_of_block).getState());
		
													 }
													 
													 voidTaskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, () -> {
		
															if(removeIndex < times) {
		
																Location loca = loc.getBlock().getRelative(0, -removeIndex, 0).getLocation();
																
																loca.getBlock().setType(Material.AIR);
			
																removeIndex++;
		
															} else if(removeIndex >= times) {
		
																Bukkit.getScheduler().cancelTask(voidTaskId);
		
																removeIndex = 0;
		
															}
		
													 }, 0L, 4L);
													
													voidRestoreTaskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, () -> {
														
														if(restoreIndex < times) {
															
															plugin.blockstates.get(restoreIndex).update(true);
															
															restoreIndex++;
															
														} else if(restoreIndex >= times) {
															
															plugin.blockstates.clear();
															
															plugin.isvoid = false;
														
															Bukkit.getScheduler().cancelTask(voidRestoreTaskId);
															
															restoreIndex = 0;
															
														}
														 
													 }, times * 4L, 2L);
												
													 
												 } else {
													 
													 player.sendMessage(plugin.prefix + ChatColor.GREEN + "Can't do this rightnow!");
													 
												 }
												 
											 } else {
												 
												 player.sendMessage(plugin.prefix + ChatColor.GREEN + "Can't send " + ChatColor.YELLOW + target.getName() + ChatColor.GREEN + " to the void cause he is dead!");
												 
											 }
											 
										 } else {
											 
											 player.sendMessage(plugin.prefix + ChatColor.GREEN + "Can't send " + ChatColor.YELLOW + target.getName() + ChatColor.GREEN + " to the void cause he is sprinting and this will cause lagg!");
											 
										 }
									
									 } else {
									 
										 // Sent when the target holds the bypass permission and
										 // the config does not allow trolling such players.
										 player.sendMessage(plugin.bypass);
									 
									 }
									 
								 }
								 
							 } else if(target.isOp()){
								 
								 // Operators are gated by troll-operators alone, and their bypass
								 // permission is not checked. The steps inside repeat the same run
								 // again.
								 if(plugin.getConfig().getBoolean("troll-operators")) {
									 
									 if(!target.isSprinting()) {
										
										 if(!target.isDead()) {
											 
											 if(!plugin.isvoid) {
												 
												 player.sendMessage(plugin.prefix + ChatColor.GREEN + "Sending " + ChatColor.YELLOW + target.getName() + ChatColor.GREEN + " to the void!");
												 
												 plugin.isvoid = true;
												 
												 plugin.voided.add(target.getName());
											
												 
												 Location loc = target.getLocation();
												 
												 int times = (int)loc.getY() + 1;
												 
											     for(int i = 0; i < times; i++) {
	
													Location loc_of_block = loc.getBlock().getRelative(0, -i, 0).getLocation();
	
													plugin.blockstates.put(i, Objects.requireNonNull(loc.getWorld()).getBlockAt(loc_of_block).getState());
	
												 }
												 
												 voidTaskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, () -> {
	
														if(removeIndex < times) {
	
															Location loca = loc.getBlock().getRelative(0, -removeIndex, 0).getLocation();
															
															loca.getBlock().setType(Material.AIR);
		
															removeIndex++;
	
														} else if(removeIndex >= times) {
	
															Bukkit.getScheduler().cancelTask(voidTaskId);
	
															removeIndex = 0;
	
														}
	
												 }, 0L, 4L);
												
												voidRestoreTaskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, () -> {
													
													if(restoreIndex < times) {
														
														plugin.blockstates.get(restoreIndex).update(true);
														
														restoreIndex++;
														
													} else if(restoreIndex >= times) {
														
														plugin.blockstates.clear();
														
														plugin.isvoid = false;
													
														Bukkit.getScheduler().cancelTask(voidRestoreTaskId);
														
														restoreIndex = 0;
														
													}
													 
												 }, times * 4L, 2L);
												
												 
											 } else {
												 
												 player.sendMessage(plugin.prefix + ChatColor.GREEN + "Can't do this rightnow!");
												 
											 }
											 
										 } else {
											 
											 player.sendMessage(plugin.prefix + ChatColor.GREEN + "Can't send " + ChatColor.YELLOW + target.getName() + ChatColor.GREEN + " to the void cause he is dead!");
											 
										 }
										 
									 } else {
										 
										 player.sendMessage(plugin.prefix + ChatColor.GREEN + "Can't send " + ChatColor.YELLOW + target.getName() + ChatColor.GREEN + " to the void cause he is sprinting and this will cause lagg!");
										 
									 }
									
								 } else {
									 
									 player.sendMessage(plugin.bypass);
									 
								 }
								 
							 }
							 
						 } else {
							 
							 // Reached when args[0] matches no online player; the typed name goes
							 // to the plugin's helper along with the sender.
							 plugin.notOnline(player, args[0]);
							 
						 }
						 
					 }
					 
					 
					 // This test is separate from the two above. With zero or one argument it
					 // fails, so only one reply is ever sent.
					 if(args.length > 1) {
						 
						 player.sendMessage(plugin.toomanyargs);
						 
					 }
					 
					
				} else {
					
					// Sent for /void without trollpluginplus.void, before the argument count is
					// looked at.
					player.sendMessage(plugin.noperm);
					
				}
				
			}
			
		} else {
			
			// Non-player senders are turned away here before the command name is checked.
			sender.sendMessage(plugin.notplayer);
			
		}
		
		
		// Always true, so Bukkit never shows the registered usage text; each path above has
		// already sent its own reply, if any.
		return true;
	}

}
