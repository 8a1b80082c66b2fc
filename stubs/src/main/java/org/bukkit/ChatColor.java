// Stand-in for the Bukkit API's ChatColor: only what Prank calls, not Bukkit's code.
package org.bukkit;

public final class ChatColor {
	/** Turns the given char, where a colour or format code follows it, into '§'. */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate){
		char[] text = textToTranslate.toCharArray();
		for (int i = 0; i < text.length - 1; i++){
			if (text[i] == altColorChar && "0123456789abcdefklmnor".indexOf(Character.toLowerCase(text[i + 1])) >= 0){
				text[i] = '\u00a7';
			}
		}
		return new String(text);
	}
}
