package me.norlatia.trollpluginplus.commands;

import me.norlatia.trollpluginplus.TrollPluginPlus;

/**
 * Handles /denymove: the target can't move, for a time or until called again, as deny-move-time
 * says. DenyMoveListener and DenyMove2Listener cancel the moves.
 */
public class DenyMoveCommand extends DenyCommand {

    public DenyMoveCommand(TrollPluginPlus plugin) {
        super(plugin, "deny-move-time", "move", plugin.denymove, plugin.denymove2);
    }
}
