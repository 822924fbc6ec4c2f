package wd.vpncheck;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.Main;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import stubs.Services;
import wd.vpncheck.util.Messages;
import wd.vpncheck.util.Setting;

/**
 * Runs the plugin as the stand-in server loads it, against the services stand-in on this machine.
 */
class VPNCheckTest {

	static final Path folder = Paths.get("plugins", "VPNCheck");
	static String services;
	/**
	 * This is the shared console sender's own list, so clearing it empties what the console has
	 * been sent.
	 */
	final List<String> console = Bukkit.getConsoleSender().messages;

	@BeforeAll
	static void startServices() throws Exception {
		Path dir = Files.createTempDirectory("services");
		Path vpns = Files.write(dir.resolve("vpns"), Arrays.asList("203.0.113.7,Example VPN,Netherlands,NL"));
		// The entry bare has no third field, so its answer carries no project key.
		Path versions = Files.write(dir.resolve("versions"), Arrays.asList("newer,9.9,https://example.org/vpncheck", "same,1.0,https://example.org/vpncheck", "bare,9.9"));
		HttpServer server = Services.start(0, vpns.toFile(), versions.toFile());
		services = "http://127.0.0.1:" + server.getAddress().getPort();
		System.setProperty("vpncheck.proxycheck", services + "/v2/");
	}

	@BeforeEach
	void clean() throws Exception {
		Files.deleteIfExists(folder.resolve("messages.yml"));
		Files.deleteIfExists(folder.resolve("settings.yml"));
		// Every test starts with the "same" update answer, so a test that wants a notice must call
		// updates("newer") before Main.start.
		updates("same");
		console.clear();
	}

	@AfterEach
	void restore() {
		Main.stop();
		// Settings and messages are static and outlive the plugin instance, so values loaded by
		// one test would otherwise leak into the next.
		Setting.KICK_VPNS.setVal(true);
		for (Messages m : Messages.values())
			m.setValue(m.getDefaultValue());
	}

	static void updates(String plugin) {
		// The name after plugin= picks a line of the versions file, and a name that is not listed
		// gets a 404.
		System.setProperty("vpncheck.updates", services + "/?plugin=" + plugin);
	}

	static void write(String file, String text) throws Exception {
		// Tests write these files before Main.start, so the data folder may not exist yet.
		Files.createDirectories(folder);
		Files.write(folder.resolve(file), text.getBytes(StandardCharsets.UTF_8));
	}

	// messages.yml holds every default message, settings.yml the given KICK_VPNS and KICK_REASON
	static void assertFiles(boolean kickVpns) {
		FileConfiguration messages = YamlConfiguration.loadConfiguration(folder.resolve("messages.yml").toFile());
		FileConfiguration settings = YamlConfiguration.loadConfiguration(folder.resolve("settings.yml").toFile());
		for (Messages m : Messages.values())
			assertEquals(m.getDefaultValue(), messages.getString(m.name()));
		assertEquals(kickVpns, settings.getBoolean("KICK_VPNS"));
		assertEquals(Setting.KICK_REASON.getStringVal(), settings.getString("KICK_REASON"));
	}

	static String last(CommandSender sender) {
		return sender.messages.get(sender.messages.size() - 1);
	}

	String run(String line) throws Exception {
		Main.run(line);
		return console.get(console.size() - 1);
	}

	@Test
	void enableWritesDefaultFiles() throws Exception {
		Main.start();
		assertFiles(true);
	}

	@Test
	void vpnCommandAnswers() throws Exception {
		Main.start();
		Main.run("join Steve 198.51.100.20");
		assertEquals("\u00a7cThe player \u00a7fSteve \u00a7cis not using a VPN", run("vpn steve"));
		assertTrue(run("vpn Nobody").contains("Nobody \u00a7ccould not be found!"));
		// The stub's getPlayer returns Steve for the prefix Ste, so this expects the plugin to
		// require the exact name.
		assertTrue(run("vpn Ste").contains("Ste \u00a7ccould not be found!"));
		assertEquals("\u00a7cUsage: /vpn <player>", run("vpn"));
		// Steve joined with no permissions, so the refusal goes to him rather than to the console.
		Main.run("as Steve vpn Steve");
		assertEquals("\u00a7cNo permissions", last(Bukkit.getPlayer("Steve")));
	}

	@Test
	void joinCachesVpnPlayerAndNotifiesPermitted() throws Exception {
		write("settings.yml", "KICK_VPNS: false\n");
		updates("newer");
		Main.start();
		// Words after the address are permissions, so only Eve gets the update notice and Bob
		// stays silent.
		Main.run("join Eve 203.0.113.7 vpncheck.update");
		Main.run("join Bob 198.51.100.20");
		assertTrue(last(Bukkit.getPlayer("Eve")).contains("A new version of \u00a7fVPNCheck"));
		assertTrue(Bukkit.getPlayer("Bob").messages.isEmpty());
		String answer = run("vpn Eve");
		for (String detail : new String[] { "IP: \u00a7f203.0.113.7", "Provider: \u00a7fExample VPN", "Country: \u00a7fNetherlands (\u00a77NL" })
			assertTrue(answer.contains(detail), answer);
		UUID eve = Bukkit.getPlayer("Eve").getUniqueId();
		// Looking up by the UUID and by its string form must give the very same cached object.
		assertSame(VPNCheck.Instance.getVPNConnection(eve), VPNCheck.Instance.getVPNConnection(eve.toString()));
		Main.run("quit Eve");
		assertNull(VPNCheck.Instance.getVPNConnection(eve));
	}

	@Test
	void loginKicksVpnPlayer() throws Exception {
		Main.start();
		Main.run("join Eve 203.0.113.7");
		assertEquals("Eve was kicked: \u00a7cKicked\nYou have been kicked from the server for using a VPN", last(Bukkit.getConsoleSender()));
		assertNull(Bukkit.getPlayer("Eve"));
		Main.run("join Bob 198.51.100.20");
		assertNotNull(Bukkit.getPlayer("Bob"));
	}

	@Test
	void reloadAppliesEditedFilesAndRefusesWithoutPermission() throws Exception {
		write("settings.yml", "KICK_VPNS: false\n");
		Main.start();
		Main.run("join Eve 203.0.113.7");
		Main.run("as Eve vpnreload");
		assertEquals("\u00a7cNo permissions", last(Bukkit.getPlayer("Eve")));
		Path messages = folder.resolve("messages.yml");
		// This edits the file under the running plugin, and the reload must pick up the new
		// wording.
		Files.write(messages, new String(Files.readAllBytes(messages), StandardCharsets.UTF_8).replace("is connected using", "is on").getBytes(StandardCharsets.UTF_8));
		assertEquals("\u00a7aConfiguration reloaded", run("vpnreload"));
		// The cache is rebuilt from the players online at enable
		assertTrue(run("vpn Eve").startsWith("\u00a7aThe player \u00a7fEve \u00a7ais on a VPN"));
	}

	@Test
	void savingKeepsSetValuesAndFillsMissingOnes() throws Exception {
		write("settings.yml", "KICK_VPNS: false\n");
		write("messages.yml", "NO_PERM: '&cNope'\n");
		Main.start();
		Main.stop();
		// The value false shows that KICK_VPNS from the file survived enable and disable.
		assertFiles(false);
	}

	@Test
	void consoleGetsUpdateNoticeOnlyForAnotherVersionWithResource() throws Exception {
		updates("newer");
		Main.start();
		assertTrue(console.get(0).contains("Latest Version: \u00a7f9.9\n\u00a7aResource: \u00a7fhttps://example.org/vpncheck"));
		for (String plugin : new String[] { "same", "bare" }) {
			// The plugin is still enabled from the previous round, so it is stopped before the
			// next start.
			Main.stop();
			console.clear();
			updates(plugin);
			Main.start();
			assertTrue(console.isEmpty(), plugin);
		}
		// Enabling completed: the commands are registered
		assertTrue(run("vpn Eve").contains("could not be found"));
	}

}
