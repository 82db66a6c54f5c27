/*
 * Cancels block breaks by players named in the plugin's denybreak collection, a separate list from
 * denybreak2; if both listeners are registered, a name in either list is enough to stop a break.
 */
package me.norlatia.trollpluginplus.listeners;

import me.norlatia.trollpluginplus.TrollPluginPlus;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class DenyBreakListener implements Listener {

	private TrollPluginPlus plugin;
      
      public DenyBreakListener(TrollPluginPlus plugin){
       this.plugin = plugin;
      }
      
	@EventHandler
	public void onMine(BlockBreakEvent e){
		final Player p = e.getPlayer();
		if(plugin.denybreak.contains(p.getName())){
			// Cancelling keeps the block in place, so nothing drops.
			e.setCancelled(true);
		}
	}
}
