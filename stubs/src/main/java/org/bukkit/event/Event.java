// Bukkit API stand-in; toString tells what became of the event.
package org.bukkit.event;

import org.bukkit.entity.Player;

public abstract class Event {
    protected Player player;
    protected String message;
    protected boolean cancelled;

    public void setCancelled(boolean cancel) { cancelled = cancel; }

    public String toString() {
        return getClass().getSimpleName() + (message != null ? ": " + message : cancelled ? " cancelled" : "");
    }
}
