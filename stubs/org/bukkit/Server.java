// Stand-in for a Bukkit server: runs the plug-in of plugin.yml for one player, reading standard input.
package org.bukkit;

import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public static Server running;
	public final Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
	private final PluginManager pluginManager = new PluginManager();

	public ConsoleCommandSender getConsoleSender() {
		return new ConsoleCommandSender();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public JavaPlugin enable() throws Exception {
		running = this;
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.onEnable();
		return plugin;
	}

	public void chat(Player player, String line) throws Exception {
		AsyncPlayerChatEvent event = line.startsWith("/") ? new PlayerCommandPreprocessEvent(player, line) : new AsyncPlayerChatEvent(player, line);
		pluginManager.callEvent(event);
		// Any uncancelled command counts as unknown here, whereas Bukkit would first look it up
		// among registered commands.
		if (event instanceof PlayerCommandPreprocessEvent command && !command.isCancelled()) {
			System.out.println("Unknown command.");
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		JavaPlugin plugin = server.enable();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			server.chat(new Player(args), in.nextLine());
		}
		server.pluginManager.disablePlugin(plugin);
	}
}
