// Stand-in for the Bukkit API's PluginDescriptionFile: Prank's call and the stand-in server's, not Bukkit's code.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	private final Map<String, Object> yaml;

	/** Reads plugin.yml. */
	public PluginDescriptionFile(InputStream in){
		yaml = new Yaml().load(in);
	}

	public String getName(){
		return yaml.get("name").toString();
	}

	public String getVersion(){
		return yaml.get("version").toString();
	}

	public String getMain(){
		return yaml.get("main").toString();
	}

	@SuppressWarnings("unchecked")
	public Map<String, Object> getCommands(){
		return (Map<String, Object>) yaml.get("commands");
	}
}
