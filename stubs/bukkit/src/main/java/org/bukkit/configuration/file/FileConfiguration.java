// Stand-in for the Bukkit API, which no registry that we reach serves: only what the plugins here call.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A plugin's settings from its config.yml file, with the plugin's own config.yml as the defaults. */
public class FileConfiguration {
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private final Options options = new Options();

	public static class Options {
		private boolean copyDefaults;

		/** Whether a save writes the defaults as well. */
		public Options copyDefaults(boolean copy) {
			copyDefaults = copy;
			return this;
		}
	}

	public Options options() {
		return options;
	}

	public void load(InputStream yml, boolean asDefaults) {
		Map<String, Object> read = new Yaml().load(yml);
		if (read != null) {
			(asDefaults ? defaults : values).putAll(read);
		}
	}

	public void save(File file) throws IOException {
		Map<String, Object> written = new LinkedHashMap<String, Object>();
		if (options.copyDefaults) {
			written.putAll(defaults);
		}
		written.putAll(values);
		DumperOptions style = new DumperOptions();
		style.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
			new Yaml(style).dump(written, out);
		}
	}

	public Object get(String path) {
		return values.containsKey(path) ? values.get(path) : defaults.get(path);
	}

	/** The value's text, whatever its type: false gives "false" and 2 gives "2". */
	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public double getDouble(String path) {
		return get(path) instanceof Number number ? number.doubleValue() : 0;
	}

	public List<?> getList(String path) {
		return get(path) instanceof List<?> list ? list : null;
	}
}
