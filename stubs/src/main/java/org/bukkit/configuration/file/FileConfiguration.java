// Stand-in for the Bukkit API's FileConfiguration: only what Prank calls, not Bukkit's code.
// A flat YAML file read and written by SnakeYAML, over the plug-in's bundled defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private boolean copyDefaults;

	/** Reads the file, where it exists, and the defaults, where there are any. */
	public FileConfiguration(File file, InputStream defaultsIn) throws IOException {
		if (file.exists()){
			try (FileReader in = new FileReader(file)){
				putAll(values, new Yaml().load(in));
			}
		}
		if (defaultsIn != null){
			try (defaultsIn){
				putAll(defaults, new Yaml().load(defaultsIn));
			}
		}
	}

	private static void putAll(Map<String, Object> into, Map<String, Object> yaml){
		if (yaml != null){
			into.putAll(yaml);
		}
	}

	public FileConfiguration options(){
		return this;
	}

	/** With true, save writes the defaults that the file lacks. */
	public FileConfiguration copyDefaults(boolean value){
		copyDefaults = value;
		return this;
	}

	public String getString(String path){
		return Objects.toString(values.containsKey(path) ? values.get(path) : defaults.get(path), null);
	}

	public void save(File file) throws IOException {
		Map<String, Object> all = new LinkedHashMap<>(copyDefaults ? defaults : Map.of());
		all.putAll(values);
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer out = new FileWriter(file)){
			new Yaml(options).dump(all, out);
		}
	}
}
