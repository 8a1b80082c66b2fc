/*
 * Runs the plug-in on the Server class from the stubs and checks what it prints. Each test gets a
 * fresh server with Steve and Alex online, writing to an in-memory buffer, and loads plugin.yml's
 * main class against a temporary plugins folder. The test then feeds console lines through
 * dispatch and searches the printed lines. Each line is tagged with its receiver, such as
 * "[CONSOLE]", "[Steve]", "[kicked Alex]" or "[log]", so an assertion can tell who got which
 * message.
 */
package me.jalvira.prank;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Prank loaded from its plugin.yml by the stand-in server, with Steve and Alex online. */
class PrankTest {
	/**
	 * Most replies begin with this; fakecrash replies and broadcast lines carry none, as the usage
	 * and not-found checks show.
	 */
	private static final String PREFIX = "§3§lP§b§l+§8//";
	private static final String DENIED = PREFIX + "§c§lYou have not enough power to use this command!";
	/**
	 * JUnit gives each test a new folder, so a config.yml written or edited in one test never
	 * reaches another.
	 */
	@TempDir
	File plugins;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	@BeforeEach
	void start() throws Exception {
		// Auto-flush pushes each println into the buffer at once, so run can read the output right
		// after dispatch returns.
		server = new Server(new PrintStream(out, true, StandardCharsets.UTF_8), "Steve", "Alex");
		// Enabling happens here, so the enable log lines are already in the buffer when a test
		// starts.
		server.load(getClass().getClassLoader(), plugins);
	}

	/** Runs the console lines and returns what they printed. */
	private String run(String... lines){
		// Clearing first drops earlier output, such as the enable log, so only these lines' output
		// is returned.
		out.reset();
		for (String line : lines){
			server.dispatch(line);
		}
		return out.toString(StandardCharsets.UTF_8);
	}

	private static void assertHas(String output, String... lines){
		for (String line : lines){
			// The added newline means the expected text must end a line, so a longer line that
			// only starts with it does not pass.
			assertTrue(output.contains(line + "\n"), output);
		}
	}

	@Test
	void enableWritesDefaultConfigAndDisableLogs() throws Exception {
		assertHas(out.toString(StandardCharsets.UTF_8), "[log] PrankPlus plugin is now Enabled!", "[log] Version:1.0!");
		assertTrue(Files.readString(plugins.toPath().resolve("PrankPlus/config.yml")).contains("LeaveMessage: left the game"));
		// Clearing before stop leaves only what onDisable logs.
		out.reset();
		server.stop();
		assertHas(out.toString(StandardCharsets.UTF_8), "[log] PrankPlus plugin is now Disabled!");
	}

	@Test
	void reloadKeepsHandEdit() throws Exception {
		Path config = plugins.toPath().resolve("PrankPlus/config.yml");
		// The file on disk is edited after enable, so only a reload can pick up "hopped on".
		Files.writeString(config, Files.readString(config).replace("joined the game", "hopped on"));
		String output = run("prankplusreload", "fakejoin Bob");
		assertHas(output, "[CONSOLE] " + PREFIX + "The config file is reloaded.", "[Alex] §eBob hopped on");
		assertTrue(Files.readString(config).contains("JoinMessage: hopped on"));
	}

	@Test
	void fakeOpLineReachesOnlyTheFoundPlayer(){
		// The server's getPlayer matches "ste" to Steve by a case-insensitive prefix.
		String output = run("fakeop ste");
		assertHas(output, "[Steve] §7§o[Server: Opped Steve]", "[CONSOLE] " + PREFIX + "§a§lSuccess!");
		assertFalse(output.contains("[Alex]"), output);
	}

	@Test
	void fakeJoinLeaveAndChatBroadcast(){
		// dispatch strips the leading '/' before looking up the command.
		assertHas(run("/fakejoin Bob"), "[Steve] §eBob joined the game", "[Alex] §eBob joined the game", "[CONSOLE] §eBob joined the game");
		assertHas(run("fakeleave Bob"), "[Alex] §eBob left the game");
		// dispatch lowercases the command word, so "FakeChat" finds the fakechat entry.
		assertHas(run("FakeChat Bob hello there all"), "[Steve] <Bob> hello there all");
	}

	@Test
	void fakeBanAndFakeCrashKick(){
		assertHas(run("fakeban alex"), "[kicked Alex] §cYou have been banned:\n§fThe Ban Hammer has spoken!",
				"[Steve] §6Player §4CONSOLE §6banned §cAlex §6for: §cThe Ban Hammer has spoken!");
		assertHas(run("fakecrash Steve"), "[kicked Steve] §fConnection lost");
	}

	@Test
	void helpPagesShowTheVersion(){
		assertHas(run("prank"), "[CONSOLE] §3              PrankPlus Page1                   ", "[CONSOLE] §bVersion: 1.0");
		assertHas(run("prank2"), "[CONSOLE] §3              PrankPlus Page2                 ", "[CONSOLE] §bVersion: 1.0");
	}

	@Test
	void playerWithoutPermissionIsDenied(){
		for (String command : new String[] {"prankplusreload", "fakeop", "fakejoin", "fakeleave", "fakechat", "fakeban", "fakecrash", "prank", "prank2"}){
			// "Steve: " runs the line as Steve, who is not an operator, so every permission check
			// fails. assertEquals requires the denial to be the only output, even when arguments
			// are given.
			assertEquals("[Steve] " + DENIED + "\n", run("Steve: " + command + " Alex hi"), command);
		}
	}

	@Test
	void missingArgumentsGetUsage(){
		assertHas(run("fakeop"), "[CONSOLE] " + PREFIX + "§c§lPlease specify a player!");
		assertHas(run("fakejoin", "fakeleave"), "[CONSOLE] " + PREFIX + "§c§lPlease specify a name");
		assertHas(run("fakechat Bob"), "[CONSOLE] " + PREFIX + "§c§lUsage: /Fakechat [Player] [Text]");
		assertHas(run("fakechat"), "[CONSOLE] " + PREFIX + "§c§lUsage: /Fakechat [Player] [Text]");
		assertHas(run("fakeban"), "[CONSOLE] " + PREFIX + "§cUsage: /fakeban [Player]");
		assertHas(run("fakecrash"), "[CONSOLE] §cUsage: /fakecrash [Player]");
	}

	@Test
	void unknownPlayerIsNotFound(){
		assertHas(run("fakeop Bob"), "[CONSOLE] " + PREFIX + "§c§lCould not find player Bob.");
		assertHas(run("fakeban Bob"), "[CONSOLE] " + PREFIX + "§cCould not find player Bob!");
		assertHas(run("fakecrash Bob"), "[CONSOLE] §cCould not find player Bob!");
	}
}
