// Bukkit API stand-in.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.plugin.Plugin;
import standin.StandInServer;

public abstract class JavaPlugin implements Plugin {
    /**
     * Returns the newest StandInServer, not an injected one.
     */
    public final Server getServer() { return StandInServer.server; }
    public void onEnable() {}
    public void onDisable() {}
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
}
