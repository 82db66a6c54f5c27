/*
 * Main plugin class. When enabled, it writes the bundled default config if none exists, binds each
 * of thirteen commands to an executor built around this instance, and registers six listeners the
 * same way. Commands and listeners then share state through this object's public fields, chiefly
 * the lists of player names that the deny commands add to and remove from. They also reuse its
 * prefixed chat strings and its isInt and notOnline helpers.
 */
package me.norlatia.trollpluginplus;

import java.util.ArrayList;
import java.util.HashMap;

import me.norlatia.trollpluginplus.commands.BurnCommand;
import me.norlatia.trollpluginplus.commands.DenyBreakCommand;
import me.norlatia.trollpluginplus.commands.DenyMoveCommand;
import me.norlatia.trollpluginplus.commands.DenyPlaceCommand;
import me.norlatia.trollpluginplus.commands.DrugCommand;
import me.norlatia.trollpluginplus.commands.FakeOPCommand;
import me.norlatia.trollpluginplus.commands.FakecrashCommand;
import me.norlatia.trollpluginplus.commands.FreezeCommand;
import me.norlatia.trollpluginplus.commands.LaunchCommand;
import me.norlatia.trollpluginplus.commands.PushCommand;
import me.norlatia.trollpluginplus.commands.TppCommand;
import me.norlatia.trollpluginplus.commands.TurnCommand;
import me.norlatia.trollpluginplus.commands.VoidCommand;
import me.norlatia.trollpluginplus.listeners.DenyBreak2Listener;
import me.norlatia.trollpluginplus.listeners.DenyBreakListener;
import me.norlatia.trollpluginplus.listeners.DenyMove2Listener;
import me.norlatia.trollpluginplus.listeners.DenyMoveListener;
import me.norlatia.trollpluginplus.listeners.DenyPlace2Listener;
import me.norlatia.trollpluginplus.listeners.DenyPlaceListener;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class TrollPluginPlus extends JavaPlugin {
    public void onEnable() {
        getConfig().options().copyDefaults();
        saveDefaultConfig();
        // getCommand returns null for a name not declared in the plugin's descriptor, so every
        // name below must be declared there or enabling stops with a NullPointerException.
        getCommand("freeze").setExecutor(new FreezeCommand(this));
        getCommand("drug").setExecutor(new DrugCommand(this));
        getCommand("burn").setExecutor(new BurnCommand(this));
        getCommand("fakecrash").setExecutor(new FakecrashCommand(this));
        getCommand("push").setExecutor(new PushCommand(this));
        getCommand("turn").setExecutor(new TurnCommand(this));
        getCommand("fakeop").setExecutor(new FakeOPCommand(this));
        getCommand("void").setExecutor(new VoidCommand(this));
        getCommand("launch").setExecutor(new LaunchCommand(this));
        getCommand("denybreak").setExecutor(new DenyBreakCommand(this));
        getCommand("denymove").setExecutor(new DenyMoveCommand(this));
        getCommand("denyplace").setExecutor(new DenyPlaceCommand(this));
        getCommand("tpp").setExecutor(new TppCommand(this));
        // Each listener is constructed with this instance, the same object the commands hold, and
        // registration ties it to this plugin.
        PluginManager plman = Bukkit.getPluginManager();
        plman.registerEvents(new DenyBreakListener(this), this);
        plman.registerEvents(new DenyBreak2Listener(this), this);
        plman.registerEvents(new DenyMoveListener(this), this);
        plman.registerEvents(new DenyMove2Listener(this), this);
        plman.registerEvents(new DenyPlaceListener(this), this);
        plman.registerEvents(new DenyPlace2Listener(this), this);
    }

    /**
     * Returns true only when Integer.parseInt accepts s, so digit strings beyond the int range
     * such as 2147483648 give false, as does null; each rejection also prints a stack trace.
     */
    public boolean isInt(String s) {
        try {
            Integer.parseInt(s);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
    /**
     * Tells p that the name they typed matches no online player, echoing the name as typed rather
     * than a resolved player name.
     */
    public void notOnline(Player p, String name) {
        p.sendMessage(prefix + ChatColor.GREEN + "Player " + ChatColor.YELLOW + name + ChatColor.GREEN + " isn't online!");
    }


    /**
     * Only the six deny lists are emptied here. voided, blockstates and isvoid keep their
     * values.
     */
    public void onDisable() {
        denybreak.clear();
        denybreak2.clear();
        denymove.clear();
        denymove2.clear();
        denyplace.clear();
        denyplace2.clear();
    }

    public ArrayList<String> voided = new ArrayList<>();
    /**
     * Names of players under a timed block-break ban: DenyBreakCommand adds a name and a delayed
     * task removes it, while denybreak2 holds names toggled on and off with no expiry.
     */
    public ArrayList<String> denybreak = new ArrayList<>();
    public ArrayList<String> denybreak2 = new ArrayList<>();
    public ArrayList<String> denymove = new ArrayList<>();
    public ArrayList<String> denymove2 = new ArrayList<>();
    public ArrayList<String> denyplace = new ArrayList<>();
    public ArrayList<String> denyplace2 = new ArrayList<>();
    public HashMap<Integer, BlockState> blockstates = new HashMap<>();
    public boolean isvoid = false;
    /**
     * Instance fields initialize in declaration order, and Java rejects a simple-name forward
     * reference in an initializer, so error and prefix must stay above the messages built from
     * them.
     */
    public String error = ChatColor.RED + "" + ChatColor.BOLD + "ERROR" + ChatColor.GRAY + "" + ChatColor.BOLD + "! ";
    public String prefix = ChatColor.AQUA + "[" + ChatColor.YELLOW + "TrollPlugin+" + ChatColor.AQUA + "] ";
    public String bypass = prefix + ChatColor.GREEN + "Can't troll that player!";
    public String toomanyargs = prefix + ChatColor.GREEN + "Too many arguments!";
    public String notplayer = prefix + ChatColor.RED + "You have to be a player!";
    public String noperm = error + ChatColor.RESET + ChatColor.RED + "You don't have permissions!";
    public String fail_dead = error + ChatColor.RESET + ChatColor.DARK_RED + "Can't perform this command because the Player is dead!";
    public String creative = error + ChatColor.RESET + ChatColor.DARK_RED + "Can't do this, this player is in creative gamemode!";
}
