// Stand-in for the Bukkit API's Server, and a plain stand-in for the Minecraft server that loads a
// plug-in: it loads one plug-in, runs console lines as commands and prints, on its output, what the
// console and each player receive and what is logged. Not Bukkit's code.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final CommandSender console;
	private final Logger logger = Logger.getAnonymousLogger();
	private JavaPlugin plugin;

	/** A server with the named players online, printing to out. */
	public Server(PrintStream out, String... names){
		console = new CommandSender("CONSOLE", true, out);
		for (String name : names){
			players.put(name, new Player(name, players, out));
		}
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler(){
			@Override
			public void publish(LogRecord record){
				out.println("[log] " + record.getMessage());
			}
			@Override
			public void flush(){
			}
			@Override
			public void close(){
			}
		});
		Bukkit.setServer(this);
	}

	public Logger getLogger(){
		return logger;
	}

	/** The online player of that exact name, else the first whose name starts so, ignoring case. */
	public Player getPlayer(String name){
		if (players.containsKey(name)){
			return players.get(name);
		}
		for (Player player : players.values()){
			if (player.getName().toLowerCase().startsWith(name.toLowerCase())){
				return player;
			}
		}
		return null;
	}

	/** Every online player and the console receive the message. */
	public void broadcastMessage(String message){
		for (Player player : players.values()){
			player.sendMessage(message);
		}
		console.sendMessage(message);
	}

	/** Creates plugin.yml's main class through the loader, hands it this server and its data folder, and enables it. */
	public void load(ClassLoader loader, File pluginsFolder) throws Exception {
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(pluginsFolder, description.getName()));
		plugin.onEnable();
	}

	/** Runs a console line as typed, with or without '/'; "NAME: command" is run by the online player NAME. */
	public void dispatch(String line){
		CommandSender sender = console;
		Matcher asPlayer = Pattern.compile("(\\S+): (.*)").matcher(line);
		if (asPlayer.matches()){
			sender = players.get(asPlayer.group(1));
			line = asPlayer.group(2);
			if (sender == null){
				console.sendMessage(asPlayer.group(1) + " is not online");
				return;
			}
		}
		String[] words = line.trim().replaceFirst("^/", "").split("\\s+");
		String name = words[0].toLowerCase();
		if (plugin.getDescription().getCommands().containsKey(name)){
			plugin.onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length));
		}else{
			sender.sendMessage("Unknown command");
		}
	}

	public void stop(){
		plugin.onDisable();
	}

	/** Takes the plug-in jar and the online players' names; runs standard input's lines until their end or "stop". */
	public static void main(String[] args) throws Exception {
		File jar = new File(args[0]).getAbsoluteFile();
		Server server = new Server(System.out, Arrays.copyOfRange(args, 1, args.length));
		server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()), jar.getParentFile());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()){
			server.dispatch(line);
		}
		server.stop();
	}
}
