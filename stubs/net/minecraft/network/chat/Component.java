// Stand-in for the host (Minecraft): a translatable text, resolved through the namespace's
// assets/<namespace>/lang/en_us.json, else the fallback, else the key; %s takes the arguments' strings.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Component {

    private static final Map<String, Map<String, String>> LANGS = new ConcurrentHashMap<>();

    private final String key;
    private final String fallback;
    private final Object[] args;

    private Component(String key, String fallback, Object[] args) {
        this.key = key;
        this.fallback = fallback;
        this.args = args;
    }

    public static Component empty() {
        return new Component("", "", new Object[0]);
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, null, args);
    }

    public static Component translatableWithFallback(String key, String fallback, Object... args) {
        return new Component(key, fallback, args);
    }

    public String getString() {
        String[] parts = key.split("\\.");
        // Picks the lang file from the key's second part and skips keys of fewer than three parts;
        // Minecraft's Language looks keys up in one map, whatever their form.
        String pattern = parts.length > 2 ? lang(parts[1]).get(key) : null;
        if (pattern == null) {
            pattern = fallback != null ? fallback : key;
        }
        return String.format(pattern, Arrays.stream(args)
                .map(a -> a instanceof Component c ? c.getString() : String.valueOf(a))
                .toArray());
    }

    private static Map<String, String> lang(String namespace) {
        return LANGS.computeIfAbsent(namespace, ns -> {
            InputStream in = Component.class.getResourceAsStream("/assets/" + ns + "/lang/en_us.json");
            if (in == null) {
                return Map.of();
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new Gson().fromJson(reader, new TypeToken<Map<String, String>>() {}.getType());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }
}
