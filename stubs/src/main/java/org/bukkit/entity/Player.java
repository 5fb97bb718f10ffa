// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.*;

/**
 * Unlike Bukkit's Player, this extends only CommandSender, not HumanEntity.
 */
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
