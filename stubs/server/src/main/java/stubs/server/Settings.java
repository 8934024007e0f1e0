package stubs.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The values the server shares with the app: the native-lib stand-in's settings file
 * (stubs/native-lib/native-lib.properties), read the way the library reads it. The server keeps
 * no copy of any value.
 */
public class Settings {
    /** The system property that names the file, as for the library. */
    public static final String PROPERTY = "native.lib.settings";
    private static final String DEFAULT_PATH = "stubs/native-lib/native-lib.properties";

    private final Map<String, String> values = new LinkedHashMap<>();
    private final Path file;

    public Settings(Path file) throws IOException {
        this.file = file.toAbsolutePath();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            String text = line.trim();
            int equals = text.indexOf('=');
            if (text.startsWith("#") || equals < 0) continue;
            values.put(text.substring(0, equals).trim(), text.substring(equals + 1).trim());
        }
    }

    /** The file named by -Dnative.lib.settings, else the one under the current directory. */
    public static Settings load() throws IOException {
        return new Settings(Path.of(System.getProperty(PROPERTY, DEFAULT_PATH)));
    }

    /** The project that holds the file (stubs/native-lib/native-lib.properties under it). */
    public Path projectRoot() {
        return file.getParent().getParent().getParent();
    }

    /** The value of key; IllegalArgumentException when the file has none. */
    public String get(String key) {
        String value = values.get(key);
        if (value == null) throw new IllegalArgumentException("no " + key + " in the settings file");
        return value;
    }

    /**
     * The key whose path (the value up to '?') ends the request path, the longest such; null when
     * none does. Endpoint paths are single segments, so "/x/tkt_id" is tkt_id, not tkt_id_types.
     */
    public String keyForPath(String requestPath) {
        String found = null;
        int foundLength = 0;
        for (Map.Entry<String, String> entry : values.entrySet()) {
            String value = entry.getValue();
            if (!value.startsWith("/")) continue;
            String path = value.contains("?") ? value.substring(0, value.indexOf('?')) : value;
            if (requestPath.endsWith(path) && path.length() > foundLength) {
                found = entry.getKey();
                foundLength = path.length();
            }
        }
        return found;
    }
}
