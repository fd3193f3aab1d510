// Stand-in for WalksyLib's LocalConfig, saved as a properties file keyed by option name.
package main.walksy.lib.core.config.impl;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import main.walksy.lib.core.config.local.Category;
import main.walksy.lib.core.config.local.Option;

/**
 * The builder builds in place: build() returns the config itself. Category and OptionGroup do the
 * same.
 */
public class LocalConfig {
    private final String name;
    private final List<Category> categories = new ArrayList<>();
    private Path path;

    private LocalConfig(String name) {
        this.name = name;
    }

    public static LocalConfig createBuilder(String name) {
        return new LocalConfig(name);
    }

    public LocalConfig path(Path path) {
        this.path = path;
        return this;
    }

    public LocalConfig category(Category category) {
        categories.add(category);
        return this;
    }

    public LocalConfig build() {
        return this;
    }

    /**
     * Sets each option that the file at path names through its setter; with no file there, writes
     * every option's current value to it.
     */
    public void loadOrSave() {
        List<Option<?>> options = categories.stream().flatMap(c -> c.groups.stream()).flatMap(g -> g.options.stream()).toList();
        Properties saved = new Properties();
        try {
            if (Files.exists(path)) {
                try (Reader in = Files.newBufferedReader(path)) {
                    saved.load(in);
                }
                for (Option<?> option : options) {
                    String value = saved.getProperty(option.name);
                    if (value != null) option.load(value);
                }
            } else {
                for (Option<?> option : options) {
                    saved.setProperty(option.name, String.valueOf(option.get()));
                }
                Files.createDirectories(path.getParent());
                try (Writer out = Files.newBufferedWriter(path)) {
                    saved.store(out, name);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
