// Stand-in for Bukkit's JavaPlugin, with its files in plugins/<name>.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
	private final Server server = Server.running;
	private final String name = (String) server.description.get("name");
	private final FileConfiguration config = new FileConfiguration(new File(getDataFolder(), "config.yml").toPath());

	public Server getServer() {
		return server;
	}

	public String getName() {
		return name;
	}

	public File getDataFolder() {
		return new File("plugins", name);
	}

	public FileConfiguration getConfig() {
		return config;
	}

	public void saveConfig() {
		config.save();
	}

	/**
	 * Empty here; Bukkit copies the jar's config.yml to the data folder if absent.
	 */
	public void saveDefaultConfig() {
		// no config.yml is embedded to copy
	}

	public abstract void onEnable();

	public abstract void onDisable();
}
