// Bukkit API stand-in: every world name exists; inventories come from the stand-in server.
package org.bukkit;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import standin.StandInServer;

public final class Bukkit {
    public static World getWorld(String name) {
        return () -> name;
    }

    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new StandInServer.StandInInventory(size, title);
    }
}
