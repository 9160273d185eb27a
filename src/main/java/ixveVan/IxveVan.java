/*
 * Serves text help pages to players from files in the plugin folder. On enable it registers itself
 * as the event listener, writes a default config holding a command prefix and two message
 * templates if none exists, and creates an empty Mainpage.txt. onCmd catches commands that start
 * with the configured prefix, turns the remaining words into a page name, checks the matching
 * permission node and sends the page file line by line. With no words after the prefix it sends
 * Mainpage.txt instead.
 */
package ixveVan;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.java.JavaPlugin;

public final class IxveVan extends JavaPlugin implements Listener {
	/**
	 * The reader is held in a field, so every command handled reassigns this one reference.
	 */
	BufferedReader br = null;
	ConsoleCommandSender console = getServer().getConsoleSender();
	File mainfile = new File(getDataFolder(), "Mainpage.txt");

	public void onEnable() {
		getServer().getPluginManager().registerEvents(this, this);

		File config = new File(getDataFolder() + "/config.yml");
		if (!config.exists()) {
			// setupConfig writes and saves the defaults first, so config.yml already exists when
			// saveDefaultConfig runs and is not replaced by it.
			setupConfig();
			saveDefaultConfig();
			console.sendMessage(ChatColor.GREEN + "IxveVan "
					+ ChatColor.DARK_GREEN + "config.yml was installed.");
		} else {
			console.sendMessage(ChatColor.GREEN + "IxveVan "
					+ ChatColor.DARK_GREEN + "config.yml was loaded.");
		}
		if (!mainfile.exists()) {
			try {
				mainfile.createNewFile();
			} catch (IOException e) {
				// The plugin disables itself if Mainpage.txt cannot be created.
				getServer().getPluginManager().disablePlugin(this);
			}
		}

		System.out.println("IxveVan was startet!");
	}

	public void onDisable() {

		System.out.println("IxveVan was disabled!");
	}

	@EventHandler
	public void onCmd(PlayerCommandPreprocessEvent event) {
		String prefix = this.getConfig().getString("Prefix");
		Player sender = event.getPlayer();
		// args[0] is the prefix token itself, so page words start at index 1.
		String[] args = event.getMessage().split(" ");

		// Matching the exact prefix or the prefix plus a space keeps "/infox" from being caught by
		// "/info". Cancelling stops the server from treating it as an unknown command.
		if (event.getMessage().equals(prefix) || event.getMessage().startsWith(prefix + " ")) {
			event.setCancelled(true);
			if (args.length > 1) {
				String wanted = "";
				// Words are joined without separators, e.g. "/info Server Regeln" gives
				// "ServerRegeln", which becomes "serverregeln" below.
				for (int i = 1; i < args.length; i++) {
					wanted = wanted + args[i];
				}

				// Normalize the page name: umlauts, case, and no path characters
				wanted = wanted.replace("ü", "ue");
				wanted = wanted.replace(" ", "");
				wanted = wanted.replace("ä", "ae");
				wanted = wanted.replace("ö", "oe");
				// Capital umlauts map straight to lowercase digraphs, since the A to Z step below
				// only lowers ASCII letters.
				wanted = wanted.replace("Ü", "ue");
				wanted = wanted.replace("Ä", "ae");
				wanted = wanted.replace("Ö", "oe");

				wanted = wanted.replace("A", "a");
				wanted = wanted.replace("B", "b");
				wanted = wanted.replace("C", "c");
				wanted = wanted.replace("D", "d");
				wanted = wanted.replace("E", "e");
				wanted = wanted.replace("F", "f");
				wanted = wanted.replace("G", "g");
				wanted = wanted.replace("H", "h");
				wanted = wanted.replace("I", "i");
				wanted = wanted.replace("J", "j");
				wanted = wanted.replace("K", "k");
				wanted = wanted.replace("L", "l");
				wanted = wanted.replace("M", "m");
				wanted = wanted.replace("N", "n");
				wanted = wanted.replace("O", "o");
				wanted = wanted.replace("P", "p");
				wanted = wanted.replace("Q", "q");
				wanted = wanted.replace("R", "r");
				wanted = wanted.replace("S", "s");
				wanted = wanted.replace("T", "t");
				wanted = wanted.replace("U", "u");
				wanted = wanted.replace("V", "v");
				wanted = wanted.replace("W", "w");
				wanted = wanted.replace("X", "x");
				wanted = wanted.replace("Y", "y");
				wanted = wanted.replace("Z", "z");

				// For example, "../regeln" becomes "regeln" here.
				wanted = wanted.replace("/", "");
				wanted = wanted.replace(".", "");

				// The permission node and the file name both use the normalized name, e.g.
				// ixvevan.serverregeln and serverregeln.txt.
				if (sender.hasPermission("ixvevan." + wanted)) {
					try {
						// The path is built relative to the server's working directory, not from
						// getDataFolder.
						br = new BufferedReader(new FileReader(
								"./plugins/" + this.getName() + "/" + wanted
										+ ".txt"));
						String line;
						while ((line = br.readLine()) != null) {
							// "&" becomes a color code, "%and%" a literal ampersand
							line = line.replace("&", "§");
							line = line.replace("%and%", "&");
							sender.sendMessage(line);
						}
						br.close();
					} catch (Exception e) {
						String message = ChatColor
								.translateAlternateColorCodes('&',
										this.getConfig().getString(
												"Messages.NotExist"));
						message = message.replace("%page%", wanted);
						sender.sendMessage(message);
					}
				} else {
					String message = ChatColor.translateAlternateColorCodes(
							'&', this.getConfig().getString(
									"Messages.NoPermission"));
					message = message.replace("%page%", wanted);
					sender.sendMessage(message);
				}
			} else {
				try {
					// Without page words the main page is shown, and its permission is not
					// checked. onEnable creates this file empty, so it sends nothing until someone
					// fills it.
					br = new BufferedReader(new FileReader("./plugins/"
							+ this.getName() + "/Mainpage.txt"));
					String line;
					while ((line = br.readLine()) != null) {
						line = line.replace("&", "§");
						line = line.replace("%and%", "&");
						sender.sendMessage(line);
					}
					br.close();
				} catch (Exception e) {
					sender.sendMessage(ChatColor.BLUE + "[Info] " + ChatColor.RED + "Ann error occured! Please contact the developers.");
				}
			}
		}

	}

	@EventHandler
	public void onChat(AsyncPlayerChatEvent event) {
		// Only the exact message ".frostplugins" triggers the reply, and the chat message itself
		// still goes out.
		if (event.getMessage().equals(".frostplugins")) {
			event.getPlayer().sendMessage("IxveVan");
		}
	}

	/**
	 * Sets the three keys read by onCmd and saves them to config.yml.
	 */
	public void setupConfig() {
		this.getConfig().set("Prefix", "/info");
		this.getConfig().set("Messages.NoPermission",
				"You don't have permission to look over \"%page%\".");
		this.getConfig().set("Messages.NotExist",
				"The helppage \"%page%\" doesn't exist.");
		this.saveConfig();
		return;
	}
}
