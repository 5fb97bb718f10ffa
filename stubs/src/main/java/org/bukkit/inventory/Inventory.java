// Bukkit API stand-in.
package org.bukkit.inventory;

public interface Inventory {
    void clear();
    void setItem(int index, ItemStack item);
}
