/*
 * Keeps a player in place while the timed denymove list, filled by DenyMoveCommand, holds its
 * name, by cancelling each PlayerMoveEvent. The command's delayed task, which removes the name,
 * ends it.
 */
package me.norlatia.trollpluginplus.listeners;

import me.norlatia.trollpluginplus.TrollPluginPlus;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class DenyMoveListener implements Listener{

	private TrollPluginPlus plugin;
      
      public DenyMoveListener(TrollPluginPlus plugin){
       this.plugin = plugin;
      }
	@EventHandler
	public void onMove(PlayerMoveEvent e){
		final Player p = e.getPlayer();
		// Only names held in the timed list denymove are affected.
		if(plugin.denymove.contains(p.getName())){
			// Cancelling the event sends the player back to where the move started.
			e.setCancelled(true);
		}
	}
}
