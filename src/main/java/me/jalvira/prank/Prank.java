/*
 * Runs a Bukkit plugin whose commands stage fake server events: an op notice, join and leave
 * lines, chat lines under any name, and ban or lost-connection screens that really disconnect the
 * target. onCommand picks a branch by the command's registered name, ignoring case, checks that
 * command's prankplus permission first, and then checks the arguments. Join, leave and chat text
 * is built from config keys read at the moment of the call, so editing the file and running
 * prankplusreload changes later broadcasts. Each message passes through colour, and the method
 * returns true on every path, so the server never prints a command's usage line itself.
 */
package me.jalvira.prank;

import java.util.Arrays;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Prank extends JavaPlugin {
	
	@Override
	public void onEnable(){
		// copyDefaults(true) merges keys from the plugin's bundled config defaults into the loaded
		// config, and saveConfig then writes the merged result to disk, so keys missing from the
		// file on disk are filled in.
		getConfig().options().copyDefaults(true);
		saveConfig();
		getServer().getLogger().info("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
		getServer().getLogger().info("PrankPlus plugin is now Enabled!");
		getServer().getLogger().info("Thanks for using this plugin!");
		getServer().getLogger().info("Version:" + getDescription().getVersion() +"!");
		getServer().getLogger().info("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
	}
	@Override
	public void onDisable(){
		// Writes the in-memory config back to the file on shutdown.
		saveConfig();
		getServer().getLogger().info("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
		getServer().getLogger().info("PrankPlus plugin is now Disabled!");
		getServer().getLogger().info("Thanks for using this plugin!");
		getServer().getLogger().info("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");		
	}
	
	/**
	 * Turns an ampersand followed by a valid colour or format character into Bukkit's section-sign
	 * code, so "&cHi" shows a red "Hi". An ampersand before any other character stays as typed.
	 */
	public static String colour(String message) {
        return ChatColor.translateAlternateColorCodes('&', message);
    }
	
	@Override
	public boolean onCommand(CommandSender sender,Command cmd, String commandLabel, String[] args){
		if (cmd.getName().equalsIgnoreCase("prankplusreload")){
				if (!(sender.hasPermission("prankplus.reload"))){
					sender.sendMessage(Prank.colour("&3&lP&b&l+&8//&c&lYou have not enough power to use this command!"));
					return true;
				}else{
					// reloadConfig rereads the file from disk and drops in-memory values; the
					// saveConfig after it writes the reloaded values straight back.
					reloadConfig();
					saveConfig();
					sender.sendMessage(Prank.colour("&3&lP&b&l+&8//The config file is reloaded."));
					return true;
				}
		}
		if (cmd.getName().equalsIgnoreCase("fakeop")){
				if (!(sender.hasPermission("prankplus.fakeop"))){
					sender.sendMessage(Prank.colour("&3&lP&b&l+&8//&c&lYou have not enough power to use this command!"));
					return true;
				}else{
					Player target;
					// Checking the length before reading args[0] avoids an index exception when
					// the command is typed with no name.
					if (args.length == 0){
						sender.sendMessage(Prank.colour("&3&lP&b&l+&8//&c&lPlease specify a player!"));
						return true;
					}
					// getPlayer may match a partial name, so the message below names the player found.
					target = getServer().getPlayer(args[0]);
					if (target == null){
						sender.sendMessage(Prank.colour("&3&lP&b&l+&8//&c&lCould not find player " + args[0] + "."));
						return true;
					}
					// Only the target receives this grey italic line, which imitates the server's
					// op notice. No permission or op status is changed.
					target.sendMessage(Prank.colour("&7&o[Server: Opped " + target.getName() + "]"));
					sender.sendMessage(Prank.colour("&3&lP&b&l+&8//&a&lSuccess!"));
			}
		}
		if (cmd.getName().equalsIgnoreCase("fakejoin")){
				if (!(sender.hasPermission("prankplus.fakejoin"))){
					sender.sendMessage(Prank.colour("&3&lP&b&l+&8//&c&lYou have not enough power to use this command!"));
					return true;
				}else{
					if (args.length == 0){
						sender.sendMessage(Prank.colour("&3&lP&b&l+&8//&c&lPlease specify a name"));
						return true;
					}else{
						// Anything after the first argument is ignored. With JoinNameColor "&e"
						// and JoinMessage "joined the game", "/fakejoin Steve" broadcasts a yellow
						// "Steve joined the game" to everyone. The name need not belong to an
						// online player.
						Bukkit.broadcastMessage(Prank.colour(getConfig().getString("JoinNameColor")+ args[0] + " " + getConfig().getString("JoinMessage")));
						saveConfig();
						return true;
				}
			}
		}
				if (cmd.getName().equalsIgnoreCase("fakeleave")){
					if (!(sender.hasPermission("prankplus.fakeleave"))){
						sender.sendMessage(Prank.colour("&3&lP&b&l+&8//&c&lYou have not enough power to use this command!"));
						return true;
					}else{
							if (args.length == 0){
								sender.sendMessage(Prank.colour("&3&lP&b&l+&8//&c&lPlease specify a name"));
								return true;
							}else{
								// Mirrors fakejoin but uses the Leave keys, so "/fakeleave Steve"
								// prints Steve's name followed by the configured LeaveMessage.
								Bukkit.broadcastMessage(Prank.colour(getConfig().getString("LeaveNameColor")+ args[0] + " " + getConfig().getString("LeaveMessage")));
									saveConfig();
									return true;
					}
				}
		}
				if (cmd.getName().equalsIgnoreCase("fakechat")){
					if (!(sender.hasPermission("prankplus.fakechat"))){
						sender.sendMessage(Prank.colour("&3&lP&b&l+&8//&c&lYou have not enough power to use this command!"));
						return true;
					}else{
						
						// At least two arguments are needed: args[0] is the shown name and the words
						// after it the text.
						if (args.length == 1){
							sender.sendMessage(Prank.colour("&3&lP&b&l+&8//&c&lUsage: /Fakechat [Player] [Text]"));
							return true;
						}else{
							if (args.length == 0){
								sender.sendMessage(Prank.colour("&3&lP&b&l+&8//&c&lUsage: /Fakechat [Player] [Text]"));
								return true;
							}
							else{
								if (args.length == 0){
									sender.sendMessage(Prank.colour("&3&lP&b&l+&8//&c&lPlease specify a name"));
									return true;
								}else{
									// All words after the name are the text. With ChatFormat "<" and
									// ChatFormat2 ">", "/fakechat Steve hi there" broadcasts "<Steve> hi there".
									Bukkit.broadcastMessage(Prank.colour(getConfig().getString("ChatFormat") + args[0] + getConfig().getString("ChatFormat2") + " " + String.join(" ", Arrays.copyOfRange(args, 1, args.length))));
									saveConfig();
									return true;
							}
						}
					}
				}
		}
				if (cmd.getName().equalsIgnoreCase("fakeban")){
						if (!(sender.hasPermission("prankplus.fakeban"))){
							sender.sendMessage(Prank.colour("&3&lP&b&l+&8//&c&lYou have not enough power to use this command!"));
							return true;
						}else{
							if (args.length == 0){
								sender.sendMessage(Prank.colour("&3&lP&b&l+&8//&cUsage: /fakeban [Player]"));
								return true;
							}
							Player target;
							target = getServer().getPlayer(args[0]);
							if (target == null){
								sender.sendMessage(Prank.colour("&3&lP&b&l+&8//&cCould not find player " +args[0] + "!"));
							} else{
								// kickPlayer only disconnects the player. The "\n" puts the ban
								// reason on a second line of the kick screen, and no entry is
								// added to any ban list, so the player can join again.
								target.kickPlayer(Prank.colour("&cYou have been banned:\n&fThe Ban Hammer has spoken!"));
								// The broadcast names the sender as the one who banned, which
								// makes the fake ban look real to the other players.
								this.getServer().broadcastMessage(Prank.colour("&6Player &4" + sender.getName() + " &6banned " + "&c" +target.getName() + " &6for:"+ " &cThe Ban Hammer has spoken!"));
						}
					}
				}
				
			// The help page is sent only when no arguments are given. With any argument, this
			// branch sends nothing and the method falls through to the final return.
			if (cmd.getName().equalsIgnoreCase("prank")){
				if (!(sender.hasPermission("prankplus.commands"))){
					sender.sendMessage(Prank.colour("&3&lP&b&l+&8//&c&lYou have not enough power to use this command!"));
					return true;
				}else{
					if (args.length == 0){
						sender.sendMessage(Prank.colour("&3&m-----------------------------------------"));
						sender.sendMessage(Prank.colour("&3              PrankPlus Page1                   "));
						sender.sendMessage(Prank.colour("&3&m-----------------------------------------"));
						sender.sendMessage(Prank.colour("&cWant to FakeJoin a player?"));
						sender.sendMessage(Prank.colour("&8/FakeJoin [Name]"));
						sender.sendMessage(Prank.colour("&cWant to FakeLeave a player?"));
						sender.sendMessage(Prank.colour("&8/FakeLeave [Name]"));
						sender.sendMessage(Prank.colour("&cWant to FakeOp a player?"));
						sender.sendMessage(Prank.colour("&8/FakeOp [Name]"));
						sender.sendMessage(Prank.colour("&cWant to FakeBan a player?"));
						sender.sendMessage(Prank.colour("&8/FakeBan [Name]"));
						sender.sendMessage(Prank.colour("&cWant to FakeChat?"));
						sender.sendMessage(Prank.colour("&8/FakeChat <Name> <Text>"));
						sender.sendMessage(Prank.colour("&cWant to FakeCrash a player?"));
						sender.sendMessage(Prank.colour("&8/FakeCrash <Player>"));
						sender.sendMessage(Prank.colour("&3&m-----------------------------------------"));
						sender.sendMessage(Prank.colour("&bVersion: " + getDescription().getVersion()));
						sender.sendMessage(Prank.colour("&bAuthor: ExampleDev/ExampleMaker "));
						sender.sendMessage(Prank.colour("&c&lNext Page&4&l>>&c/prank2"));
						sender.sendMessage(Prank.colour("&3&m-----------------------------------------"));
						return true;
					}
				}
			}
			
			if (cmd.getName().equalsIgnoreCase("fakecrash")){
				if (!(sender.hasPermission("prankplus.fakecrash"))){
					sender.sendMessage(Prank.colour("&3&lP&b&l+&8//&c&lYou have not enough power to use this command!"));
					return true;
				}else{
					if (args.length == 0){
						sender.sendMessage(Prank.colour("&cUsage: /fakecrash [Player]"));
						return true;
					}
					Player target;
					target = getServer().getPlayer(args[0]);
					if (target == null){
						sender.sendMessage(Prank.colour("&cCould not find player " + args[0] + "!"));
						return true;
					}else{
						// The kick text imitates a dropped connection. As with fakeban, this only
						// disconnects the player and records no ban.
						target.kickPlayer(Prank.colour("&fConnection lost"));
					}
				}
			}
			
			// This second help page needs the same prankplus.commands permission as the first
			// page, and it links back to /prank.
			if (cmd.getName().equalsIgnoreCase("prank2")){
				if (!(sender.hasPermission("prankplus.commands"))){
					sender.sendMessage(Prank.colour("&3&lP&b&l+&8//&c&lYou have not enough power to use this command!"));
					return true;
				}else{
					if (args.length == 0){
						sender.sendMessage(Prank.colour("&3&m-----------------------------------------"));
						sender.sendMessage(Prank.colour("&3              PrankPlus Page2                 "));
						sender.sendMessage(Prank.colour("&3&m-----------------------------------------"));
						sender.sendMessage(Prank.colour("&cWant to reload the config.yml?"));
						sender.sendMessage(Prank.colour("&8/prankplusreload"));
						sender.sendMessage(Prank.colour("&b&lSUGGESTIONS GO TO:"));
						sender.sendMessage(Prank.colour("&3&m-----------------------------------------"));
						sender.sendMessage(Prank.colour("&bVersion: " + getDescription().getVersion()));
						sender.sendMessage(Prank.colour("&bAuthor: ExampleDev/ExampleMaker "));
						sender.sendMessage(Prank.colour("&c&lPrevious Page&4&l>>&c/prank"));
						sender.sendMessage(Prank.colour("&3&m-----------------------------------------"));
						return true;
					}
				}
			}
		// This is reached by every command branch that did not return early, so the server treats
		// each command as handled.
		return true;
	}
}
