// Stand-in for the Bukkit API (stubs/): a YAML configuration with defaults, read with snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Map<String, Object> values = new HashMap<>();
    private final Map<String, Object> defaults = new HashMap<>();

    public FileConfiguration(InputStream defaults, File file) throws IOException {
        read(defaults, this.defaults);
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                read(in, values);
            }
        }
    }

    private static void read(InputStream in, Map<String, Object> into) {
        Map<String, Object> map = new Yaml().load(in);
        if (map != null) {
            into.putAll(map);
        }
    }

    /** The stand-in keeps its options on the configuration itself. */
    public FileConfiguration options() {
        return this;
    }

    /** Nothing in the stand-in sets this flag, so it keeps Bukkit's default, false. */
    public boolean copyDefaults() {
        return false;
    }

    /** The value at path, or its default when the file has none; false when neither is a boolean. */
    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(values.getOrDefault(path, defaults.get(path)));
    }
}
