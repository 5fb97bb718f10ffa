// Bukkit API stand-in: any world name is a world.
package org.bukkit;

import org.bukkit.inventory.*;
import standin.StandInServer;

public final class Bukkit {
    public static World getWorld(String name) { return () -> name; }

    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new StandInServer.StandInInventory(size, title);
    }
}
