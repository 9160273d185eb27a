// Stand-in for Bukkit's YAML configuration: a dotted path names nested sections.
package org.bukkit.configuration.file;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Path file;
	private Map<String, Object> root = new LinkedHashMap<>();

	public FileConfiguration(Path file) {
		this.file = file;
		try {
			if (Files.exists(file)) {
				root = new Yaml().load(Files.readString(file));
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * A missing section or a non-string value throws here; Bukkit's getString returns null or the
	 * value's text instead.
	 */
	public String getString(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = ((Map<?, ?>) value).get(key);
		}
		return (String) value;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<String, Object> section = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		}
		section.put(keys[keys.length - 1], value);
	}

	public void save() {
		try {
			Files.createDirectories(file.getParent());
			Files.writeString(file, new Yaml().dump(root));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
