/*
 * Drives the plugin through a StandInServer built from the classes folder, feeding it script lines
 * and checking the text it prints. Each test starts with the spawn file deleted and Steve already
 * joined. run clears the buffer, runs each line and returns only their output; has then asserts
 * that every expected fragment appears, reporting the whole output on failure.
 */
package jshd.de.hypte.De;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.Files;
import org.junit.jupiter.api.*;
import standin.StandInServer;

class hypteTest {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Deleted before each test so a spawn saved earlier cannot leak in; the spawn test reads it
     * back.
     */
    File spawn = new File("plugins/LobbySystem/spawnlocations.txt");
    StandInServer server;

    @BeforeEach
    void enable() throws Exception {
        spawn.delete();
        // UTF-8 with autoflush matches the decoding in run, so the § colour codes compare exactly.
        server = new StandInServer(new File("classes"), new PrintStream(out, true, "UTF-8"));
        server.run("join Steve");
    }

    String run(String lines) throws Exception {
        // Drops earlier output, including Steve's join, so enableAndDisable has to read out before
        // calling run to see the enable message.
        out.reset();
        // A script line can therefore never contain a comma followed by a space.
        for (String line : lines.split(", "))
            server.run(line);
        return out.toString("UTF-8");
    }

    void has(String lines, String... parts) throws Exception {
        String printed = run(lines);
        for (String part : parts)
            assertTrue(printed.contains(part), printed);
    }

    @Test
    void enableAndDisable() throws Exception {
        assertTrue(out.toString("UTF-8").contains("wird Geladen"));
        has("stop", "wurde Geladen");
    }

    @Test
    void joinGivesLobbyKit() throws Exception {
        has("perm Alex ls.antigamemode, join Alex, show Steve, show Alex", "§f[§4+§f] §7Alex\n", "Steve at world 0.0 "
                + "64.0 0.0, SURVIVAL, max health 6.0, may fly false, inventory (36 slots) | 0: WARPED_FUNGUS §7» §a§lNavigator | 8: "
                + "FEATHER §7» §b§lFliegen,", "ADVENTURE");
    }

    @Test
    void quitMessage() throws Exception {
        has("quit Steve", "§f[§9-§f] §7Steve");
    }

    @Test
    void lsAnswersAndOnlyWrongUseGetsUsage() throws Exception {
        assertTrue(run("cmd Steve ls, cmd Steve lobbysystem help").endsWith("§9§lhelp\n[Steve] §6------§f[§a§lLobby"
                + "System§f]§6-------\n[Steve] §6------- §cAlle Befehle§6 -------\n"));
        has("cmd Steve ls x, cmd console ls", "[Steve] /ls help\n[console] §4§lNur");
    }

    @Test
    void spawnIsSetWithRightsAndUsedBySpawnAndJoin() throws Exception {
        has("cmd Steve ls spawn, cmd Steve ls setspawn", "nicht §4§lgesetzt!", "Rechte\n");
        // File.length is 0 for a missing file as well as for an empty one, so both refused
        // commands pass this check.
        assertEquals(0, spawn.length());
        has("perm Steve ls.setspawn, move Steve nether 12.8 70 -0.3, cmd Steve ls setspawn, cmd Steve ls spawn, join Alex, "
                + "show Steve, show Alex", "gesetzt!\nPlayerJoinEvent", "Steve at nether 12.0 70.0 -1.0,", "Alex at nether 12.0 70.0 -1.0,");
        // The file holds block coordinates: 12.8 floors to 12 and -0.3 to -1, which is also where
        // both players end up.
        assertEquals("nether\n12 70 -1\n", new String(Files.readAllBytes(spawn.toPath())));
    }

    @Test
    void breakingAndBuildingNeedLsBuild() throws Exception {
        has("break Steve, place Steve STONE, perm Steve ls.build, break Steve, place Steve STONE, place Steve "
                + "WARPED_FUNGUS", "Abbauen!\nBlockBreakEvent cancelled", "Bauen.\nBlockPlaceEvent cancelled\nBlockBreakEvent\n"
                + "BlockPlaceEvent\nBlockPlaceEvent cancelled");
    }

    @Test
    void noDamageHungerOrDrops() throws Exception {
        has("damage Steve, hunger Steve, drop Steve", "EntityDamageEvent cancelled\nFoodLevelChangeEvent cancelled\n"
                + "PlayerDropItemEvent cancelled");
    }

    @Test
    void featherTogglesFlightOnRightClickOnly() throws Exception {
        // Slot 4 is empty and slot 8 holds the feather, so none of these three clicks may toggle
        // flight.
        assertFalse(run("click Steve 8 LEFT_CLICK_AIR, click Steve 8 PHYSICAL, click Steve 4 RIGHT_CLICK_AIR").contains("Fliegen"));
        has("click Steve 8 RIGHT_CLICK_AIR, show Steve", "jetzt Fliegen!", "may fly true");
        has("click Steve 8 RIGHT_CLICK_BLOCK, show Steve", "nicht mehr Fliegen!", "may fly false");
    }

    @Test
    void navigatorOpens() throws Exception {
        has("click Steve 0 RIGHT_CLICK_AIR, show Steve", "open: §aNavigator (45 slots) | 0: CYAN_STAINED_GLASS_PANE "
                + "§cErstellt | 1: CYAN_STAINED_GLASS_PANE §cvon | 2: CYAN_STAINED_GLASS_PANE §cSampleDev | ABCD\n");
    }
}
