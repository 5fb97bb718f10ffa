// Bukkit API stand-in.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private String displayName;

    public ItemStack(Material type) { this.type = type; }

    public Material getType() { return type; }

    public ItemMeta getItemMeta() { Meta meta = new Meta(); meta.displayName = displayName; return meta; }
    public boolean setItemMeta(ItemMeta meta) { displayName = ((Meta) meta).displayName; return true; }
    /**
     * Type and display name, unlike Bukkit's ItemStack{...} format.
     */
    public String toString() { return type + " " + displayName; }

    private static class Meta implements ItemMeta {
        private String displayName;

        public void setDisplayName(String name) { displayName = name; }
    }
}
