/*
 * Freezes players named in the plugin's denymove2 collection by cancelling every move event they
 * trigger, which in Bukkit includes turning the head without changing position.
 */
package me.norlatia.trollpluginplus.listeners;

import me.norlatia.trollpluginplus.TrollPluginPlus;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class DenyMove2Listener implements Listener{

	private TrollPluginPlus plugin;
      
      public DenyMove2Listener(TrollPluginPlus plugin){
       this.plugin = plugin;
      }
	@EventHandler
	public void onMove2(PlayerMoveEvent e){
		final Player p = e.getPlayer();
		if(plugin.denymove2.contains(p.getName())){
			// Bukkit answers a cancelled move by putting the player back at the event's from
			// location.
			e.setCancelled(true);
		}
	}
}
