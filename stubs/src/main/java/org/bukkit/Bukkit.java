// Stand-in for the Bukkit API's Bukkit class: only what Prank calls, not Bukkit's code.
package org.bukkit;

public final class Bukkit {
	private static Server server;

	static void setServer(Server server){
		Bukkit.server = server;
	}

	public static void broadcastMessage(String message){
		server.broadcastMessage(message);
	}
}
