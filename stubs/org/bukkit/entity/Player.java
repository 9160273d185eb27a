// Stand-in for Bukkit's Player, holding the permissions it is given.
package org.bukkit.entity;

import java.util.List;

public class Player {
	private final List<String> permissions;

	public Player(String... permissions) {
		this.permissions = List.of(permissions);
	}

	public boolean hasPermission(String name) {
		return permissions.contains(name);
	}

	public void sendMessage(String message) {
		System.out.println(message);
	}
}
