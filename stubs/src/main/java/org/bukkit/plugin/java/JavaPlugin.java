// Stand-in for the Bukkit API's JavaPlugin: only what Prank calls, not Bukkit's code.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
	private Server server;
	private PluginDescriptionFile description;
	private File configFile;
	private FileConfiguration config;

	/** Called by the server that loads the plug-in, before onEnable. */
	public void init(Server server, PluginDescriptionFile description, File dataFolder){
		this.server = server;
		this.description = description;
		this.configFile = new File(dataFolder, "config.yml");
	}

	public Server getServer(){
		return server;
	}

	public PluginDescriptionFile getDescription(){
		return description;
	}

	public FileConfiguration getConfig(){
		if (config == null){
			reloadConfig();
		}
		return config;
	}

	/** Re-reads config.yml from the data folder, over the jar's config.yml as defaults. */
	public void reloadConfig(){
		try {
			config = new FileConfiguration(configFile, getClass().getResourceAsStream("/config.yml"));
		} catch (IOException e){
			throw new UncheckedIOException(e);
		}
	}

	public void saveConfig(){
		try {
			getConfig().save(configFile);
		} catch (IOException e){
			throw new UncheckedIOException(e);
		}
	}

	public void onEnable(){
	}

	public void onDisable(){
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		return false;
	}
}
