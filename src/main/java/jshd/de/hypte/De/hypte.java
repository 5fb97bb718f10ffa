/*
 * Main lobby plugin class, which also acts as its own event listener. The ls/lobbysystem command
 * prints help, saves the player's position as spawn, or teleports to it through setspawn, so the
 * spawn is shared only through that file and is reread from disk on each use. On join, the
 * listener clears the inventory and gives a flight feather and a navigator item. It blocks damage,
 * hunger, item drops, and block changes by players without ls.build. Right-clicking the feather
 * toggles flight, and right-clicking the navigator opens a menu.
 */
package jshd.de.hypte.De;

import jshd.de.hypte.De.Utils.setspawn;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public final class hypte extends JavaPlugin implements Listener {

      /**
       * The § sequences are Minecraft colour and format codes; this prefix starts most messages
       * sent to players.
       */
      public static final String Prefix = "§f[§aLobbySystem§f] §c| §r";

      public void onEnable() {
      // Registers this object as both listener and owning plugin; without it, none of the
      // @EventHandler methods would be called.
      this.getServer().getPluginManager().registerEvents(this, this);
      this.getServer().getConsoleSender().sendMessage(Prefix + "§a§lwird Geladen");
    }

      public void onDisable() {
      this.getServer().getConsoleSender().sendMessage(Prefix + "§a§lwurde Geladen");
    }

    /**
     * Returning false makes Bukkit show the command's usage text, while true marks the command
     * handled. More than one argument or an unknown subcommand returns false, and a non-player
     * sender gets a message and true.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) {
        if(!(sender instanceof Player)) {
            sender.sendMessage("§4§lNur Ingame Spieler dürfen Commands ausführen.");
            return true;
        }
        Player p = (Player) sender;
        // Compares the registered command name rather than the alias typed, so aliases defined for
        // ls also reach this branch; other commands fall through to true.
        if(cmd.getName().equalsIgnoreCase("ls") || cmd.getName().equalsIgnoreCase("lobbysystem")) {
                if(args.length == 0) {
                    p.sendMessage(Prefix + "§f§l/§7§lls §9§lhelp");
                } else if (args.length == 1) {
                    String arg = args[0];
                    if(arg.equalsIgnoreCase("help")) {
                        p.sendMessage("§6------§f[§a§lLobbySystem§f]§6-------");
                        p.sendMessage("§6------- §cAlle Befehle§6 -------");
                    } else if(arg.equalsIgnoreCase("setspawn")) {
                        if(p.hasPermission("ls.setspawn")) {
                            Location loc = p.getLocation();
                            // saveSpawn returns false only after an IOException, whose stack trace
                            // is already on the console, hence the hint to check it.
                            if(setspawn.saveSpawn(loc))
                                p.sendMessage("§fSpawn §a§lerfolgreich §fgesetzt!");
                            else
                                p.sendMessage("§cNicht erfolgreich §4§lSIEHE KONSOLE!");
                        } else
                            p.sendMessage(Prefix + "§fDu hast dazu §6keine §4§lRechte");
                    } else if (arg.equalsIgnoreCase("spawn")) {
                        // Null covers both a spawn that was never set and a failed read.
                        Location loc = setspawn.readSpawn();
                        if(loc == null) {
                            p.sendMessage(Prefix + "§fDer §c§lSpawn §lwurde noch nicht §4§lgesetzt!");
                            return true;
                        } else
                            p.teleport(loc);
                    } else
                        return false;
                } else
                    return false;
        }
        return true;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent pje) {
        Player p = pje.getPlayer();
        // Clearing first means the fixed slots 0 (first hotbar slot) and 8 (last) always hold just
        // the lobby items.
        p.getInventory().clear();
        ItemStack stack = new ItemStack(Material.FEATHER);
        ItemMeta meta = stack.getItemMeta();
		meta.setDisplayName("§7» §b§lFliegen");
        stack.setItemMeta(meta);
        p.getInventory().setItem(8, stack);
        ItemStack stack1 = new ItemStack(Material.WARPED_FUNGUS);
        ItemMeta W_F = stack1.getItemMeta();
        W_F.setDisplayName("§7» §a§lNavigator");
        stack1.setItemMeta(W_F);
        p.getInventory().setItem(0, stack1);
        // Health is counted in half hearts, so 6 gives three hearts.
        p.setMaxHealth(6);
        // Players with ls.antigamemode keep whatever game mode they already have.
        if(!p.hasPermission("ls.antigamemode"))
            p.setGameMode(GameMode.SURVIVAL);
        pje.setJoinMessage("§f[§4+§f] §7" + p.getName());
        // With no saved spawn, the player stays where the server placed them.
        Location loc = setspawn.readSpawn();
        if(loc == null) {
            return;
        } else
            p.teleport(loc);
    }

    @EventHandler
    public void onLeave(PlayerQuitEvent pqe) {
        Player p = pqe.getPlayer();
        pqe.setQuitMessage("§f[§9-§f] §7" + p.getName());
        }

    @EventHandler
    public void antiBreak(BlockBreakEvent bbe) {
        Player p = bbe.getPlayer();
        if(!p.hasPermission("ls.build")) {
            bbe.setCancelled(true);
            p.sendMessage(Prefix + "§fDu kannst in der §9Lobby §cnicht Abbauen!");
        }
    }

    @EventHandler
    public void antiBuild(BlockPlaceEvent bpe) {
        Player p = bpe.getPlayer();
        if(!p.hasPermission("ls.build")) {
            bpe.setCancelled(true);
            p.sendMessage(Prefix + "§fDu kannst in der §9Lobby §cnicht Bauen.");
        } else if(bpe.getBlock().getType() == Material.WARPED_FUNGUS) {
            bpe.setCancelled(true);
        }
    }

    @EventHandler
    public void keinDamage(EntityDamageEvent ede) {
        // Cancels every entity damage event, not only damage to players.
        ede.setCancelled(true);
    }

    @EventHandler
    public void keinHunger(FoodLevelChangeEvent flce) {
        flce.setCancelled(true);
    }

    @EventHandler
    public void antiDropping(PlayerDropItemEvent pdie) {
        pdie.setCancelled(true);
    }
    @EventHandler
    public void fly() {

    }
    @EventHandler
    public void onItemClick(PlayerInteractEvent event) {
        Player p = event.getPlayer();
        ItemStack Item = event.getItem();
        // Ignores left clicks and physical actions such as pressure plates.
        if(!(event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK)) return;
        // empty hand
        if(Item == null) return;
        // Matches only by material, so any feather or warped fungus works, whatever its display
        // name.
        if(Item.getType() == Material.FEATHER) {
            // Toggles the current flag; a player who may already fly loses that permission and
            // gets the matching message.
            if(p.getAllowFlight()) {
                p.setAllowFlight(false);
                p.sendMessage(Prefix + "§fDu kannst nun §cnicht mehr Fliegen!");
            } else {
                p.setAllowFlight(true);
                p.sendMessage(Prefix + "§fDu kannst §bjetzt Fliegen!");
            }
        } else if(Item.getType() == Material.WARPED_FUNGUS) {
            Inventory inv = createNavigatorInventory();
            p.openInventory(inv);
        }
    }

    private Inventory createNavigatorInventory() {
        // 45 slots make five rows of nine. The holder is null, and a new inventory is built on
        // each click.
        Inventory inv = Bukkit.createInventory(null, 45, "§aNavigator");
        ItemStack stack10 = new ItemStack(Material.CYAN_STAINED_GLASS_PANE);
        ItemMeta meta10 = stack10.getItemMeta();
        meta10.setDisplayName("§cErstellt");
        stack10.setItemMeta(meta10);
        ItemStack stack11 = new ItemStack(Material.CYAN_STAINED_GLASS_PANE);
        ItemMeta meta11 = stack11.getItemMeta();
        meta11.setDisplayName("§cvon");
        stack11.setItemMeta(meta11);
        ItemStack stack12 = new ItemStack(Material.CYAN_STAINED_GLASS_PANE);
        ItemMeta meta12 = stack12.getItemMeta();
        meta12.setDisplayName("§cSampleDev | ABCD");
        stack12.setItemMeta(meta12);

        // Only the first three slots of the top row are filled; the rest stay empty.
        inv.setItem(0, stack10);
        inv.setItem(1, stack11);
        inv.setItem(2, stack12);

        return inv;
    }
}
