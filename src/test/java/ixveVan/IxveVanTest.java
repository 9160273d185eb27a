/*
 * Runs the plug-in through the stub server and checks what it prints for config install and
 * reload, page lookups and the chat reply. JUnit builds a fresh instance per test, whose
 * constructor empties plugins/IxveVan and routes standard output into a buffer, and @Before then
 * starts a new server that enables the plug-in. chat clears that buffer before sending a line, so
 * each return holds only that line's reply.
 */
package ixveVan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Test;

public class IxveVanTest {
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final Path folder = Path.of("plugins", "IxveVan");
	private Server server;

	public IxveVanTest() throws Exception {
		if (Files.exists(folder)) {
			Files.list(folder).forEach(path -> path.toFile().delete());
		}
		System.setOut(new PrintStream(out, true));
	}

	@Before
	public void enable() throws Exception {
		server = new Server();
		server.enable();
	}

	private String chat(String line, String... permissions) throws Exception {
		out.reset();
		server.chat(new Player(permissions), line);
		return out.toString();
	}

	private void write(String file, String text) throws Exception {
		Files.writeString(folder.resolve(file), text);
	}

	@Test
	public void configIsInstalledThenLoaded() throws Exception {
		assertTrue(out.toString().contains("config.yml was installed."));
		write("config.yml", Files.readString(folder.resolve("config.yml")).replace("/info", "/help"));
		// A new server and plug-in read the edited config, so /help becomes the prefix and the
		// earlier plug-in no longer hears chat.
		enable();
		assertTrue(out.toString().contains("config.yml was loaded."));
		assertEquals("You don't have permission to look over \"x\".\n", chat("/help x"));
	}

	@Test
	public void prefixAloneShowsMainPage() throws Exception {
		assertTrue(Files.exists(folder.resolve("Mainpage.txt")));
		write("Mainpage.txt", "&aHi %and% you");
		assertEquals("§aHi & you\n", chat("/info"));
		// /infox is not the prefix, so the plug-in leaves it uncancelled and the stub server calls
		// it unknown.
		assertEquals("Unknown command.\n", chat("/infox"));
	}

	@Test
	public void pageNeedsPermissionAndFile() throws Exception {
		write("rules.txt", "&cBe nice %and% fair");
		assertEquals("§cBe nice & fair\n", chat("/info rules", "ixvevan.rules"));
		assertEquals("You don't have permission to look over \"rules\".\n", chat("/info rules"));
		assertEquals("The helppage \"gone\" doesn't exist.\n", chat("/info gone", "ixvevan.gone"));
	}

	@Test
	public void pageNameIsNormalised() throws Exception {
		write("uebersicht.txt", "x");
		// Expected lookup: Ü becomes ue, letters are lowered and spaces, slashes and dots drop
		// out, giving uebersicht.
		assertEquals("x\n", chat("/info Über Si/cht.", "ixvevan.uebersicht"));
	}

	@Test
	public void chatAnswersFrostplugins() throws Exception {
		assertEquals("IxveVan\n", chat(".frostplugins"));
		assertEquals("", chat("hello"));
	}
}
