// Stand-in for Bukkit's command event, "/" included.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * In Bukkit this does not extend AsyncPlayerChatEvent.
 */
public class PlayerCommandPreprocessEvent extends AsyncPlayerChatEvent {
	private boolean cancelled;

	public PlayerCommandPreprocessEvent(Player player, String message) {
		super(player, message);
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
