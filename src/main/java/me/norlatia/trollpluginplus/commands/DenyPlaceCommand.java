package me.norlatia.trollpluginplus.commands;

import me.norlatia.trollpluginplus.TrollPluginPlus;

/**
 * Handles /denyplace: the target can't place blocks, for a time or until called again, as
 * deny-place-time says. DenyPlaceListener and DenyPlace2Listener cancel the placing.
 */
public class DenyPlaceCommand extends DenyCommand {

    public DenyPlaceCommand(TrollPluginPlus plugin) {
        super(plugin, "deny-place-time", "place blocks", plugin.denyplace, plugin.denyplace2);
    }
}
