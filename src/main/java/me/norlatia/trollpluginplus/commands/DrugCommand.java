/*
 * Gives a living target nausea through the checks in TargetCommand, which then tells the sender
 * "Drugged <name>!".
 */
package me.norlatia.trollpluginplus.commands;

import me.norlatia.trollpluginplus.TrollPluginPlus;

import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Handles /drug <player>. A living target gets nausea for 30 seconds.
 */
public class DrugCommand extends TargetCommand {

    public DrugCommand(TrollPluginPlus plugin) {
        super(plugin, true);
    }
    @Override
    protected String troll(Player target) {
        // 600 ticks make the 30 seconds; amplifier 1 is nausea II.
        target.addPotionEffect(new PotionEffect(PotionEffectType.NAUSEA, 600, 1));
        return "Drugged";
    }
}
