// Stand-in for Bukkit's ChatColor: the colours IxveVan uses.
package org.bukkit;

public enum ChatColor {
	DARK_GREEN('2'), BLUE('9'), GREEN('a'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "§" + code;
	}

	public static String translateAlternateColorCodes(char altColorChar, String text) {
		return text.replaceAll(altColorChar + "(?=[0-9a-fk-or])", "§");
	}
}
