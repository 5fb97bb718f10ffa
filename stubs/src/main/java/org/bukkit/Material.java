// Bukkit API stand-in.
package org.bukkit;

public enum Material {
    STONE, FEATHER, WARPED_FUNGUS, CYAN_STAINED_GLASS_PANE
}
