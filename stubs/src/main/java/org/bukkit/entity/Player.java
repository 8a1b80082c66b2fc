// Stand-in for the Bukkit API's Player: only what Prank calls, not Bukkit's code.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.Map;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	private final Map<String, Player> online;

	public Player(String name, Map<String, Player> online, PrintStream out){
		super(name, false, out);
		this.online = online;
	}

	/** The player goes offline; the reason is printed. */
	public void kickPlayer(String message){
		online.remove(getName());
		out.println("[kicked " + getName() + "] " + message);
	}
}
