// Stand-in for a server that runs Bukkit plugins; its console acts as players.
package standin;

import java.io.*;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, ConsoleCommandSender {
    public static StandInServer server;
    final Map<String, StandInPlayer> players = new HashMap<>();
    final Set<String> permissions = new HashSet<>();
    final Map<Class<?>, Method> handlers = new HashMap<>();
    Listener listener;
    final Map<String, Map<String, String>> commands;
    final JavaPlugin plugin;
    final PrintStream out;

    public StandInServer(File jar, PrintStream out) throws Exception {
        server = this;
        this.out = out;
        ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        commands = (Map<String, Map<String, String>>) yml.get("commands");
        plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).newInstance();
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File(args[0]), System.out);
        Scanner in = new Scanner(System.in);
        for (String line = ""; !line.equals("stop"); )
            server.run(line = in.hasNextLine() ? in.nextLine() : "stop");
    }

    public void run(String line) throws Exception {
        String[] a = line.split(" ");
        StandInPlayer p = players.get(a[a.length > 1 ? 1 : 0]);
        switch (a[0]) {
            case "join": players.put(a[1], p = new StandInPlayer(a[1])); call(new PlayerJoinEvent(p)); break;
            case "quit": call(new PlayerQuitEvent(p)); break;
            case "perm": permissions.add(a[1] + " " + a[2]); break;
            case "cmd":
                CommandSender sender = a[1].equals("console") ? this : p;
                if (!plugin.onCommand(sender, new Command(a[2]) {}, a[2], Arrays.copyOfRange(a, 3, a.length)))
                    sender.sendMessage(commands.get(a[2]).get("usage").replace("<command>", a[2]));
                break;
            case "move":
                p.teleport(new Location(Bukkit.getWorld(a[2]), Double.valueOf(a[3]), Double.valueOf(a[4]), Double.valueOf(a[5])));
                break;
            case "click": call(new PlayerInteractEvent(p, Action.valueOf(a[3]), p.inventory.items[Integer.valueOf(a[2])])); break;
            case "place": Material type = Material.valueOf(a[2]); call(new BlockPlaceEvent(p, () -> type)); break;
            case "break": call(new BlockBreakEvent(p)); break;
            case "drop": call(new PlayerDropItemEvent()); break;
            case "damage": call(new EntityDamageEvent()); break;
            case "hunger": call(new FoodLevelChangeEvent()); break;
            case "show": out.println(p); break;
            case "stop": plugin.onDisable();
        }
    }

    void call(Event event) throws Exception {
        if (handlers.containsKey(event.getClass()))
            handlers.get(event.getClass()).invoke(listener, event);
        out.println(event);
    }

    public PluginManager getPluginManager() { return this; }
    public ConsoleCommandSender getConsoleSender() { return this; }

    /**
     * Keeps only the last listener and one method per event class, unlike Bukkit, which registers
     * every listener and each of its handlers.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        this.listener = listener;
        for (Method method : listener.getClass().getMethods())
            if (method.isAnnotationPresent(EventHandler.class))
                if (method.getParameterCount() == 1)
                    handlers.put(method.getParameterTypes()[0], method);
                else
                    out.println("Invalid EventHandler signature: " + method);
    }

    public void sendMessage(String message) { out.println("[console] " + message); }
    public String getName() { return "CONSOLE"; }
    public boolean hasPermission(String name) { return true; }

    class StandInPlayer implements Player {
        final String name;
        final StandInInventory inventory = new StandInInventory(36, "inventory");
        Location location = new Location(Bukkit.getWorld("world"), 0, 64, 0);
        GameMode gameMode = GameMode.ADVENTURE;
        double maxHealth = 20;
        boolean allowFlight;
        Inventory opened;

        StandInPlayer(String name) { this.name = name; }

        /**
         * Prints to the shared output with a name prefix instead of delivering the message to a
         * client.
         */
        public void sendMessage(String message) { out.println("[" + name + "] " + message); }
        public String getName() { return name; }
        public boolean hasPermission(String permission) { return permissions.contains(name + " " + permission); }
        public PlayerInventory getInventory() { return inventory; }
        public void setMaxHealth(double health) { maxHealth = health; }
        public void setGameMode(GameMode mode) { gameMode = mode; }
        /**
         * Returns the stored Location itself, whereas Bukkit gives a fresh copy on each call.
         */
        public Location getLocation() { return location; }
        /**
         * Always succeeds and fires no teleport event, unlike Bukkit's teleport.
         */
        public boolean teleport(Location to) { location = to; return true; }
        /**
         * Returns null, unlike Bukkit, which returns the opened InventoryView.
         */
        public InventoryView openInventory(Inventory inventory) { opened = inventory; return null; }
        public boolean getAllowFlight() { return allowFlight; }
        public void setAllowFlight(boolean flight) { allowFlight = flight; }

        public String toString() {
            return name + " at " + location + ", " + gameMode + ", max health " + maxHealth + ", may fly " + allowFlight
                    + ", " + inventory + ", open: " + opened;
        }
    }

    public static class StandInInventory implements PlayerInventory {
        final ItemStack[] items;
        final String title;

        public StandInInventory(int size, String title) { items = new ItemStack[size]; this.title = title; }

        public void clear() { Arrays.fill(items, null); }
        public void setItem(int index, ItemStack item) { items[index] = item; }

        public String toString() {
            String text = title + " (" + items.length + " slots)";
            for (int i = 0; i < items.length; i++)
                if (items[i] != null)
                    text += " | " + i + ": " + items[i];
            return text;
        }
    }
}
