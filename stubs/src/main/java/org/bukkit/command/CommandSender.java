// Stand-in for the Bukkit API's CommandSender: only what Prank calls, not Bukkit's code.
// The console is an operator; players are not. Undeclared permissions are operator-only.
package org.bukkit.command;

import java.io.PrintStream;

public class CommandSender {
	private final String name;
	private final boolean op;
	protected final PrintStream out;

	public CommandSender(String name, boolean op, PrintStream out){
		this.name = name;
		this.op = op;
		this.out = out;
	}

	public String getName(){
		return name;
	}

	public boolean hasPermission(String permission){
		return op;
	}

	public void sendMessage(String message){
		out.println("[" + name + "] " + message);
	}
}
