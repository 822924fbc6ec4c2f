package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Bukkit's file configuration: top-level keys in file order.
 */
public abstract class FileConfiguration {

	protected Map<String, Object> values = new LinkedHashMap<>();

	/**
	 * The deep flag is ignored here and only top-level keys are returned, unlike Bukkit, which
	 * with true adds nested paths.
	 */
	public Set<String> getKeys(boolean deep) {
		return values.keySet();
	}

	public void set(String path, Object value) {
		values.put(path, value);
	}

	public String getString(String path) {
		Object value = values.get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(values.get(path));
	}

	public abstract void save(File file) throws IOException;

}
