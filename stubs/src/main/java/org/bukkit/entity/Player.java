// Stand-in for the Bukkit API (stubs/): an online player of the stand-in server. The public fields are
// the server's side of the player, set by its console and read by its info line.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class Player implements CommandSender {
    private final String name;
    public boolean op, dead, sprinting;
    public final Set<String> permissions = new HashSet<>();
    public GameMode gameMode = GameMode.SURVIVAL;
    public Location location;
    public int fireTicks;
    public final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    public Vector velocity = new Vector(0, 0, 0);
    public final List<String> messages = new ArrayList<>();
    public String kickReason;

    public Player(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public boolean isOp() {
        return op;
    }

    /** True for an operator, or for a permission granted to this player. */
    public boolean hasPermission(String permission) {
        return op || permissions.contains(permission);
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public boolean isDead() {
        return dead;
    }

    public boolean isSprinting() {
        return sprinting;
    }

    /** Locations never change, so the player's own one can be handed out. */
    public Location getLocation() {
        return location;
    }

    public boolean teleport(Location to) {
        location = to;
        return true;
    }

    public void setFireTicks(int ticks) {
        fireTicks = ticks;
    }

    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        return true;
    }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[to " + name + "] " + ChatColor.stripColor(message));
    }

    /** The player leaves the server with this reason. */
    public void kickPlayer(String reason) {
        kickReason = reason;
        Bukkit.server.players.remove(name.toLowerCase());
        System.out.println(name + " was kicked: " + reason);
    }
}
