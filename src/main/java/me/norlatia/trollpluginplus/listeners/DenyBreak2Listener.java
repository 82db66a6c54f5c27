/*
 * Cancels each block break by a player named in the plugin's denybreak2 collection, which is read
 * on every event, so changes to it apply at once.
 */
package me.norlatia.trollpluginplus.listeners;

import me.norlatia.trollpluginplus.TrollPluginPlus;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class DenyBreak2Listener implements Listener {

	private TrollPluginPlus plugin;
      
      public DenyBreak2Listener(TrollPluginPlus plugin){
       this.plugin = plugin;
      }
      
	@EventHandler
	public void onMine2(BlockBreakEvent e){
		final Player p = e.getPlayer();
		// Entries match on the name string that getName returns, not on the player object.
		if(plugin.denybreak2.contains(p.getName())){
			e.setCancelled(true);
		}
	}
}
