package jshd.de.hypte.De;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.Files;
import org.junit.jupiter.api.*;
import standin.StandInServer;

// Loads the built plugin into the stand-in server, with no spawn saved, and types console lines.
class hypteTest {
    static final String STEVE = "Steve at world 0.0 64.0 0.0, SURVIVAL, max health 6.0, may fly ";
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    File spawn = new File("plugins/LobbySystem/spawnlocations.txt");
    StandInServer server;

    @BeforeEach
    void enable() throws Exception {
        spawn.delete();
        server = new StandInServer(new File("classes"), new PrintStream(out, true, "UTF-8"));
    }

    String run(String lines) throws Exception {
        out.reset();
        for (String line : lines.split(", "))
            server.run(line);
        return out.toString("UTF-8");
    }

    void has(String lines, String part) throws Exception {
        String printed = run(lines);
        assertTrue(printed.contains(part), printed);
    }

    @Test
    void enableAndDisable() throws Exception {
        assertTrue(out.toString("UTF-8").endsWith("wird Geladen\n"));
        has("stop", "wurde Geladen\n");
    }

    @Test
    void joinAndQuit() throws Exception {
        has("join Steve, show Steve", "§f[§4+§f] §7Steve\n" + STEVE + "false, inventory (36 slots) | 0: WARPED_FUNGUS "
                + "§7» §a§lNavigator | 8: FEATHER §7» §b§lFliegen, open: null\n");
        has("quit Steve", "§f[§9-§f] §7Steve\n");
        has("perm Alex ls.antigamemode, join Alex, show Alex", "ADVENTURE");
    }

    @Test
    void lsAnswersAndOnlyWrongUseGetsUsage() throws Exception {
        assertTrue(run("join Steve, cmd Steve ls").endsWith("§9§lhelp\n"));
        assertTrue(run("cmd Steve lobbysystem help").endsWith("Befehle§6 -------\n"));
        assertEquals("[Steve] /ls help\n[Steve] /lobbysystem help\n", run("cmd Steve ls x, cmd Steve lobbysystem help x"));
        has("cmd console ls help", "Nur Ingame");
    }

    @Test
    void spawnIsSetByRightsAndUsedBySpawnAndJoin() throws Exception {
        has("join Steve, cmd Steve ls spawn, show Steve", "nicht §4§lgesetzt!\n" + STEVE);
        assertTrue(run("cmd Steve ls setspawn").endsWith("keine §4§lRechte\n") && spawn.length() == 0);
        assertTrue(run("perm Steve ls.setspawn, move Steve nether 12.8 70 -0.3, cmd Steve ls setspawn").endsWith("gesetzt!\n"));
        assertEquals("nether\n12 70 -1\n", new String(Files.readAllBytes(spawn.toPath())));
        has("move Steve world 0 0 0, cmd Steve ls spawn, join Alex, show Steve, show Alex",
                "Steve at nether 12.0 70.0 -1.0, SURVIVAL, max health 6.0, may fly false, inventory (36 slots) | 0: WARPED_FUNGUS "
                + "§7» §a§lNavigator | 8: FEATHER §7» §b§lFliegen, open: null\nAlex at nether 12.0 70.0 -1.0,");
    }

    @Test
    void breakingAndBuildingNeedLsBuild() throws Exception {
        assertTrue(run("join Steve, break Steve, place Steve STONE")
                .matches("(?s).*Abbauen!\nBlockBreakEvent cancelled\n.*Bauen.\nBlockPlaceEvent cancelled\n"));
        assertEquals("BlockBreakEvent not cancelled\nBlockPlaceEvent not cancelled\nBlockPlaceEvent cancelled\n",
                run("perm Steve ls.build, break Steve, place Steve STONE, place Steve WARPED_FUNGUS"));
    }

    @Test
    void noDamageHungerOrDrops() throws Exception {
        assertEquals("EntityDamageEvent cancelled\nFoodLevelChangeEvent cancelled\nPlayerDropItemEvent cancelled\n",
                run("damage Steve, hunger Steve, drop Steve"));
    }

    @Test
    void featherTogglesFlightOnRightClickOnly() throws Exception {
        has("join Steve, click Steve 8 LEFT_CLICK_AIR, click Steve 8 PHYSICAL, click Steve 4 RIGHT_CLICK_AIR, show Steve",
                "§7Steve\nPlayerInteractEvent not cancelled\nPlayerInteractEvent not cancelled\nPlayerInteractEvent not cancelled\n" + STEVE + "false");
        has("click Steve 8 RIGHT_CLICK_AIR, show Steve", "jetzt Fliegen!\nPlayerInteractEvent not cancelled\n" + STEVE + "true");
        has("click Steve 8 RIGHT_CLICK_BLOCK, show Steve", "nicht mehr Fliegen!\nPlayerInteractEvent not cancelled\n" + STEVE + "false");
    }

    @Test
    void navigatorOpens() throws Exception {
        has("join Steve, click Steve 0 RIGHT_CLICK_AIR, show Steve", "open: §aNavigator (45 slots) | 0: CYAN_STAINED_GLASS_PANE "
                + "§cErstellt | 1: CYAN_STAINED_GLASS_PANE §cvon | 2: CYAN_STAINED_GLASS_PANE §cSampleDev | ABCD\n");
    }
}
