// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends CommandSender {
    PlayerInventory getInventory();
    void setMaxHealth(double health);
    void setGameMode(GameMode mode);
    Location getLocation();
    boolean teleport(Location location);
    InventoryView openInventory(Inventory inventory);
    boolean getAllowFlight();
    void setAllowFlight(boolean flight);
}
