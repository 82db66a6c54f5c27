/*
 * Cancels block placement by players named in the plugin's denyplace2 collection, checked by name
 * on each place event.
 */
package me.norlatia.trollpluginplus.listeners;

import me.norlatia.trollpluginplus.TrollPluginPlus;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class DenyPlace2Listener implements Listener{

	private TrollPluginPlus plugin;
      
      public DenyPlace2Listener(TrollPluginPlus plugin){
       this.plugin = plugin;
      }
	@EventHandler
	public void onPlace2(BlockPlaceEvent e){
		final Player p = e.getPlayer();
		if(plugin.denyplace2.contains(p.getName())){
			// Cancelling leaves the target spot holding whatever block it had before.
			e.setCancelled(true);
		}
	}
}
