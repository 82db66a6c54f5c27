/*
 * Each test builds a fresh standin.Server in a temporary folder, writing a config.yml first when
 * one is given. It then types commands as Alice and checks her replies, what changed on Bob or the
 * world, and whether a listener cancels his events. Scheduled tasks run only when a test calls
 * server.tick, so delays are checked tick by tick. The last tests loop over every troll command to
 * check the shared rules on senders, permissions, online targets and bypass.
 */
package me.norlatia.trollpluginplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Server;

/** Runs the plug-in in the stand-in server, as onEnable joins it: Alice is an operator who trolls Bob. */
class TrollPluginPlusTest {
    /**
     * JUnit gives each test its own empty folder, so a config written by one test never reaches
     * another.
     */
    @TempDir
    File dir;
    Server server;
    TrollPluginPlus plugin;
    Player alice, bob;

    /**
     * The file must exist before the Server is built for the plugin to load these keys; with null
     * the plugin writes its own default, as the first test checks.
     */
    void start(String config) throws Exception {
        if (config != null) {
            Files.writeString(new File(dir, "config.yml").toPath(), config);
        }
        server = new Server(dir);
        plugin = (TrollPluginPlus) server.plugin;
        alice = server.join("Alice");
        alice.op = true;
        bob = server.join("Bob");
    }

    /** The last message that the player got, without colours. */
    static String last(Player player) {
        // The list must not be empty, or get(-1) throws; callers use this only after a reply.
        return ChatColor.stripColor(player.messages.get(player.messages.size() - 1));
    }

    /** Alice types the command line; the answer is the last message she got. */
    String as(String line) {
        // The answer is read from Alice's whole history, so a command that sends her nothing
        // returns the previous reply.
        server.dispatch(alice, line);
        return last(alice);
    }

    @Test
    void enablingWritesTheConfigAndSetsEveryExecutor() throws Exception {
        start(null);
        assertTrue(Files.readString(new File(dir, "config.yml").toPath()).contains("troll-operators: false"));
        // A command named in server.commands without an executor fails here with its name as the
        // message.
        for (String name : server.commands.keySet()) {
            assertNotNull(plugin.getCommand(name).getExecutor(), name);
        }
    }

    @Test
    void disablingEmptiesTheDenyLists() throws Exception {
        start(null);
        as("denybreak Bob 5");
        as("denymove Bob 5");
        as("denyplace Bob 5");
        // The default config is timed mode, so the toggled lists are filled by hand.
        plugin.denybreak2.add("Bob");
        plugin.denymove2.add("Bob");
        plugin.denyplace2.add("Bob");
        // No tick has run, so the 5-second removals are still pending and only disabling can have
        // emptied the lists.
        server.stop();
        for (List<String> list : List.of(plugin.denybreak, plugin.denybreak2, plugin.denymove, plugin.denymove2, plugin.denyplace, plugin.denyplace2)) {
            assertTrue(list.isEmpty());
        }
    }

    @Test
    void burnSetsFireTicksOnTheNextTick() throws Exception {
        start(null);
        assertEquals("[TrollPlugin+] Bob will burn for 5 seconds!", as("burn bob 5"));
        // The reply comes at once, but the fire comes a tick later: 5 seconds × 20 = 100 ticks.
        assertEquals(0, bob.fireTicks);
        server.tick(1);
        assertEquals(100, bob.fireTicks);
    }

    @Test
    void burnChecksItsNumber() throws Exception {
        start(null);
        assertEquals("[TrollPlugin+] Hey! five is not a number!", as("burn Bob five"));
        // 9999999999 is past int range, and burn calls it not a number.
        assertEquals("[TrollPlugin+] Hey! 9999999999 is not a number!", as("burn Bob 9999999999"));
        assertEquals("[TrollPlugin+] Number has to be bigger than 0!", as("burn Bob 0"));
        // 241 is one past burn's limit of 240.
        assertEquals("[TrollPlugin+] The maximum time allowed is 240!", as("burn Bob 241"));
        // None of the four refused calls scheduled fire, so the fire ticks stay 0.
        server.tick(1);
        assertEquals(0, bob.fireTicks);
    }

    @Test
    void turnTurnsOnceByHalfATurn() throws Exception {
        start(null);
        // From yaw 180, half a turn lands on 0.
        bob.teleport(new Location(server.world, 0.5, 64, 0.5, 180, 0));
        as("turn Bob");
        assertEquals(0, bob.getLocation().getYaw());
        // Alice's whole history must hold only this one reply.
        assertEquals(List.of("[TrollPlugin+] Turned Bob!"), alice.messages.stream().map(ChatColor::stripColor).toList());
    }

    @Test
    void voidEmptiesTheColumnBlockByBlockThenPutsItBack() throws Exception {
        start(null);
        assertEquals("[TrollPlugin+] Sending Bob to the void!", as("void Bob"));
        // After 5 ticks the grass at y 63 of column 0,0 is gone but the stone at 62 is not, so the
        // column is cleared from the top, one block at a time.
        server.tick(5);
        assertEquals(Material.AIR, server.world.getBlockAt(0, 63, 0).getType());
        assertEquals(Material.STONE, server.world.getBlockAt(0, 62, 0).getType());
        assertEquals("[TrollPlugin+] Can't do this rightnow!", as("void Bob"));
        // 257 ticks in, the whole column from the bedrock at y 0 up to y 64 is air.
        server.tick(252);
        for (int y = 0; y <= 64; y++) {
            assertEquals(Material.AIR, server.world.getBlockAt(0, y, 0).getType());
        }
        // 390 ticks in, the blocks are back as the world had them, and a new void is accepted.
        server.tick(133);
        assertEquals(Material.BEDROCK, server.world.getBlockAt(0, 0, 0).getType());
        assertEquals(Material.STONE, server.world.getBlockAt(0, 62, 0).getType());
        assertEquals(Material.GRASS_BLOCK, server.world.getBlockAt(0, 63, 0).getType());
        assertEquals("[TrollPlugin+] Sending Bob to the void!", as("void Bob"));
        // 400 more ticks let that second run finish before Bob is moved below the column.
        server.tick(400);
        // The reply to the call at y -5 isn't checked, only that 5 ticks later a new void is
        // accepted.
        bob.teleport(new Location(server.world, 0.5, -5, 0.5));
        as("void Bob");
        server.tick(5);
        assertEquals("[TrollPlugin+] Sending Bob to the void!", as("void Bob"));
    }

    @Test
    void denyBreakTimedEndsAfterItsSeconds() throws Exception {
        start(null);
        assertEquals("[TrollPlugin+] Bob won't be able to break blocks for 5 seconds!", as("denybreak Bob 5"));
        assertEquals("[TrollPlugin+] You can't do this right now!", as("denybreak Bob 5"));
        // 5 seconds are 100 ticks: at tick 99 the break is still cancelled, at tick 100 the
        // delayed removal has run.
        server.tick(99);
        assertTrue(server.cancelled(new BlockBreakEvent(bob)));
        server.tick(1);
        assertFalse(server.cancelled(new BlockBreakEvent(bob)));
        // The removal task also tells Alice, so her last message is the release notice.
        assertEquals("[TrollPlugin+] Bob is now allowed to break blocks", last(alice));
    }

    @Test
    void denyBreakToggles() throws Exception {
        start("deny-break-time: false\n");
        // nobreak reaches the same toggled list, since denybreak then lifts the denial; 10000
        // ticks show no expiry.
        assertEquals("[TrollPlugin+] Bob won't be able to break blocks forever!", as("nobreak Bob"));
        server.tick(10000);
        assertTrue(server.cancelled(new BlockBreakEvent(bob)));
        assertEquals("[TrollPlugin+] Bob is now allowed to break blocks", as("denybreak Bob"));
        assertFalse(server.cancelled(new BlockBreakEvent(bob)));
    }

    @Test
    void denyMoveTimedEndsAfterItsSeconds() throws Exception {
        start(null);
        assertEquals("[TrollPlugin+] Bob won't be able to move for 5 seconds!", as("denymove Bob 5"));
        // As for breaking: cancelled at tick 99, free at tick 100.
        server.tick(99);
        assertTrue(server.cancelled(new PlayerMoveEvent(bob)));
        server.tick(1);
        assertFalse(server.cancelled(new PlayerMoveEvent(bob)));
    }

    @Test
    void denyPlaceToggles() throws Exception {
        start("deny-place-time: false\n");
        // With deny-place-time false a second call lifts the denial at once.
        assertEquals("[TrollPlugin+] Bob won't be able to place blocks forever!", as("denyplace Bob"));
        assertTrue(server.cancelled(new BlockPlaceEvent(bob)));
        assertEquals("[TrollPlugin+] Bob is now allowed to place blocks", as("denyplace Bob"));
        assertFalse(server.cancelled(new BlockPlaceEvent(bob)));
    }

    @Test
    void freezeAndDrugGiveTheirEffects() throws Exception {
        start(null);
        assertEquals("[TrollPlugin+] Froze Bob!", as("freeze Bob"));
        assertEquals(600, bob.effects.get(PotionEffectType.SLOWNESS).getDuration());
        // Durations are in ticks, so 600 is 30 seconds.
        assertEquals(6, bob.effects.get(PotionEffectType.SLOWNESS).getAmplifier());
        assertEquals("[TrollPlugin+] Drugged Bob!", as("drug Bob"));
        assertEquals(600, bob.effects.get(PotionEffectType.NAUSEA).getDuration());
    }

    @Test
    void pushAndLaunchSetTheVelocity() throws Exception {
        start(null);
        // Yaw 90 with pitch 0 faces (-1, 0, 0); push doubles it to (-2, 0, 0). The tolerance is
        // needed because cos 90° is not exactly 0 in doubles.
        bob.teleport(new Location(server.world, 0.5, 64, 0.5, 90, 0));
        assertEquals("[TrollPlugin+] Pushed Bob!", as("push Bob"));
        assertEquals(-2, bob.velocity.getX(), 1e-9);
        assertEquals(0, bob.velocity.getZ(), 1e-9);
        assertEquals("[TrollPlugin+] Launched Bob!", as("launch Bob"));
        // Launch replaces the push velocity rather than adding to it, so x is back to exactly 0.
        assertEquals(List.of(0.0, 3.0, 0.0), List.of(bob.velocity.getX(), bob.velocity.getY(), bob.velocity.getZ()));
    }

    @Test
    void fakecrashKicksAndFakeopOnlyTells() throws Exception {
        start(null);
        assertEquals("[TrollPlugin+] Fake opped Bob!", as("fakeop Bob"));
        // Index 0 holds the fake line because Bob received nothing earlier in this test.
        assertEquals("[Server: Made Bob a server operator]", ChatColor.stripColor(bob.messages.get(0)));
        assertFalse(bob.isOp());
        assertEquals("[TrollPlugin+] Crashed Bob!", as("fakecrash Bob"));
        assertTrue(bob.kickReason.startsWith("Internal Exception: java.io.IOException"));
        // The kick removes Bob from the players map, which is keyed by the lower-case name.
        assertNull(server.players.get("bob"));
    }

    @Test
    void tppListsTheCommandsToAnySender() throws Exception {
        start(null);
        List<String> console = new ArrayList<>();
        // The method reference acts as a console that collects messages; 13 usage lines plus the
        // header make 14.
        server.dispatch(console::add, "tpp");
        assertEquals(14, console.size());
        // Console lines are not stripped, so the colour code is part of the expected text.
        assertTrue(console.contains(ChatColor.YELLOW + "/burn [player] [time]"));
        assertEquals("[TrollPlugin+] Too many arguments!", as("tpp x"));
    }

    @Test
    void deadTargetsAreRefused() throws Exception {
        start(null);
        bob.dead = true;
        // Only the four commands built with aliveOnly true refuse a dead target.
        for (String command : List.of("freeze", "drug", "push", "launch")) {
            assertEquals("ERROR! Can't perform this command because the Player is dead!", as(command + " Bob"));
        }
        // No effect or velocity was applied by any refused call.
        assertTrue(bob.effects.isEmpty());
        assertEquals(0, bob.velocity.getY());
    }

    /**
     * Each troll that takes a target, with a valid time where one is needed, so only the checks on
     * sender and target can refuse them.
     */
    static final List<String> TROLLS = List.of("burn Bob 5", "turn Bob", "void Bob", "denybreak Bob 5", "denymove Bob 5",
            "denyplace Bob 5", "freeze Bob", "drug Bob", "push Bob", "launch Bob", "fakeop Bob", "fakecrash Bob");

    @Test
    void sendersMustBePlayersWithPermissionAndTargetsOnline() throws Exception {
        start(null);
        Player carol = server.join("Carol");
        for (String line : TROLLS) {
            List<String> console = new ArrayList<>();
            server.dispatch(console::add, line);
            // The console gets notplayer from each command except the three deny ones, which send
            // it nothing.
            assertEquals(line.startsWith("deny") ? List.of() : List.of(plugin.notplayer), console, line);
            server.dispatch(carol, line);
            assertEquals(ChatColor.stripColor(plugin.noperm), last(carol), line);
            // Dave never joined, so each command reaches its online check and answers with
            // notOnline.
            assertEquals("[TrollPlugin+] Player Dave isn't online!", as(line.replace("Bob", "Dave")), line);
        }
    }

    @Test
    void operatorsAndBypassHoldersAreSparedUnlessTheConfigSaysSo() throws Exception {
        start(null);
        Player carol = server.join("Carol");
        carol.permissions.add("trollpluginplus.bypass");
        bob.op = true;
        for (String line : TROLLS) {
            // Bob is an operator with troll-operators false, and Carol holds bypass with
            // troll-players-with-bypass false, so both are refused by every command.
            assertEquals("[TrollPlugin+] Can't troll that player!", as(line), line);
            assertEquals("[TrollPlugin+] Can't troll that player!", as(line.replace("Bob", "Carol")), line);
        }
    }

    @Test
    void theConfigLetsOperatorsAndBypassHoldersBeTrolled() throws Exception {
        start("troll-operators: true\ntroll-players-with-bypass: true\n");
        Player carol = server.join("Carol");
        carol.permissions.add("trollpluginplus.bypass");
        bob.op = true;
        for (String line : TROLLS) {
            // Only the refusal is ruled out, since the success replies differ from command to
            // command.
            assertNotEquals("[TrollPlugin+] Can't troll that player!", as(line), line);
            assertNotEquals("[TrollPlugin+] Can't troll that player!", as(line.replace("Bob", "Carol")), line);
        }
    }
}
