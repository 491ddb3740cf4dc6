// Stand-in for NeoForge's ModConfigSpec: list values read from a TOML file with night-config, defaults where it has none.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /** Reads every value from the file, or takes its default where the file or the value is missing. */
    public void load(Path file) {
        // A missing file reads as empty and is not created, unlike NeoForge, which writes one with
        // defaults.
        Config config = new TomlParser().parse(file, FileNotFoundAction.READ_NOTHING);
        values.forEach(value -> value.read(config.get(value.path)));
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();

        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            @SuppressWarnings("unchecked")
            ConfigValue<List<? extends T>> value = new ConfigValue<>(path,
                    raw -> raw instanceof List<?> list ? (List<T>) list.stream().filter(elementValidator).toList() : defaultValue);
            values.add(value);
            return value;
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(List.copyOf(values));
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final String path;
        private final Function<Object, T> reader;
        private T value;

        ConfigValue(String path, Function<Object, T> reader) {
            this.path = path;
            this.reader = reader;
        }

        void read(Object raw) {
            value = reader.apply(raw);
        }

        @Override
        public T get() {
            // This gives null before the first load, whereas NeoForge throws IllegalStateException
            // until the config is loaded.
            return value;
        }
    }
}
