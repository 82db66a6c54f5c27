/*
 * Cancels block placement by players named in the plugin's denyplace collection; if both place
 * listeners are registered, a name in either this list or denyplace2 is enough to block placing.
 */
package me.norlatia.trollpluginplus.listeners;

import me.norlatia.trollpluginplus.TrollPluginPlus;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class DenyPlaceListener implements Listener {

	private TrollPluginPlus plugin;

	public DenyPlaceListener(TrollPluginPlus plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onPlace(BlockPlaceEvent e) {
		final Player p = e.getPlayer();
		if (plugin.denyplace.contains(p.getName())) {
			e.setCancelled(true);
		}
	}
}
