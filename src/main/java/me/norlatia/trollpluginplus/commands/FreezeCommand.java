package me.norlatia.trollpluginplus.commands;

import me.norlatia.trollpluginplus.TrollPluginPlus;

import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Handles /freeze <player>. A living target gets slowness so strong that it can't walk, for 30
 * seconds.
 */
public class FreezeCommand extends TargetCommand {

    public FreezeCommand(TrollPluginPlus plugin) {
        super(plugin, true);
    }
    @Override
    protected String troll(Player target) {
        // Amplifier 6 is slowness VII, too slow to walk; 600 ticks are 30 seconds.
        target.addPotionEffect(new PotionEffect(PotionEffectType.SLOWNESS, 600, 6));
        return "Froze";
    }
}
