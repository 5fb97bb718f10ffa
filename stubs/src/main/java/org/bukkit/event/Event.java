// Bukkit API stand-in; toString tells the server what became of the event.
package org.bukkit.event;

import org.bukkit.entity.Player;

public abstract class Event {
    protected Player player;
    protected String message;
    protected boolean cancelled;

    public String toString() {
        return getClass().getSimpleName() + (message != null ? ": " + message : cancelled ? " cancelled" : " not cancelled");
    }
}
