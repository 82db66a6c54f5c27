// Stand-in for the Minecraft server (stubs/), the host's part and no more: it loads the plug-in that
// plugin.yml names, dispatches commands, fires events, ticks the scheduler and disables the plug-in on stop.
// Its main() is a console, one line at a time; README.md lists the words.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    /** Online players by lower-case name. */
    public final Map<String, Player> players = new LinkedHashMap<>();
    /** plugin.yml's commands by name and by alias. */
    public final Map<String, PluginCommand> commands = new HashMap<>();
    public final World world = new World("world");
    public final PluginManager pluginManager = new PluginManager();
    public final BukkitScheduler scheduler = new BukkitScheduler();
    public final CommandSender console = message -> System.out.println(ChatColor.stripColor(message));
    public final JavaPlugin plugin;

    /** Loads and enables the plug-in with this data folder. */
    @SuppressWarnings("unchecked")
    public Server(File dataFolder) throws Exception {
        Bukkit.server = this;
        Map<String, Object> description;
        try (InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
            description = new Yaml().load(in);
        }
        ((Map<String, Map<String, Object>>) description.get("commands")).forEach((name, keys) -> {
            PluginCommand command = new PluginCommand(name);
            commands.put(name, command);
            for (Object alias : (List<Object>) keys.getOrDefault("aliases", List.of())) {
                commands.put(alias.toString(), command);
            }
        });
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(dataFolder);
        plugin.onEnable();
    }

    /** The player stands at 0.5 64 0.5 facing yaw 0, in survival. */
    public Player join(String name) {
        Player player = new Player(name, new Location(world, 0.5, 64, 0.5, 0, 0));
        players.put(name.toLowerCase(), player);
        return player;
    }

    /** Runs a command line as Bukkit does: the first word is the label, the others are the args. */
    public void dispatch(CommandSender sender, String line) {
        String[] words = line.trim().replaceFirst("^/", "").split("\\s+");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
        } else {
            command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    /** Fires the event and tells whether a listener cancelled it. */
    public boolean cancelled(Event event) {
        pluginManager.callEvent(event);
        return event.isCancelled();
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            scheduler.tick();
        }
    }

    public void stop() {
        plugin.onDisable();
    }

    /** One console line; any line that is no console word is run as a command by the console. */
    void console(String line) {
        String[] w = line.trim().split("\\s+");
        Player player = w.length > 1 ? Bukkit.getPlayer(w[1]) : null;
        switch (w[0]) {
            case "join" -> join(w[1]);
            case "op" -> player.op = true;
            case "perm" -> player.permissions.add(w[2]);
            case "gamemode" -> Bukkit.getPlayer(w[2]).gameMode = GameMode.valueOf(w[1].toUpperCase());
            case "kill" -> player.dead = true;
            case "sprint" -> player.sprinting = true;
            case "look" -> player.location = new Location(world, player.location.getX(), player.location.getY(),
                    player.location.getZ(), Float.parseFloat(w[2]), player.location.getPitch());
            case "as" -> dispatch(player, line.trim().split("\\s+", 3)[2]);
            case "break", "place", "move" -> {
                Event event = w[0].equals("break") ? new BlockBreakEvent(player) : w[0].equals("place") ? new BlockPlaceEvent(player) : new PlayerMoveEvent(player);
                System.out.println(w[0] + " " + w[1] + (cancelled(event) ? ": cancelled" : ": allowed"));
            }
            case "tick" -> tick(Integer.parseInt(w[1]));
            case "info" -> System.out.println(player == null ? w[1] + " is offline" : player.getName() + " online at "
                    + player.location + ", " + player.gameMode + ", fire ticks " + player.fireTicks + ", effects "
                    + player.effects.values() + ", velocity " + player.velocity);
            case "block" -> System.out.println(world.getBlockAt(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3])).getType());
            default -> dispatch(console, line);
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins/TrollPluginPlus"));
        System.out.println("TrollPluginPlus enabled; type console words or commands, 'stop' to end.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            if (!line.isBlank()) {
                try {
                    server.console(line);
                } catch (RuntimeException e) {
                    System.out.println("Can't do that: " + (e instanceof NullPointerException ? "no such player online" : e));
                }
            }
        }
        server.stop();
    }
}
