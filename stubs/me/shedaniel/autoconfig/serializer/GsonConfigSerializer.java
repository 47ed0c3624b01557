// Stand-in for Cloth Config's GsonConfigSerializer: reads config/<name>.json with Gson, writing the defaults first.
package me.shedaniel.autoconfig.serializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;

public class GsonConfigSerializer<T extends ConfigData> {
    private final Gson gson = new GsonBuilder().setPrettyPrinting().create();
    private final Path path;
    private final Class<T> configClass;

    public GsonConfigSerializer(Config definition, Class<T> configClass) {
        this.path = Path.of("config", definition.name() + ".json");
        this.configClass = configClass;
    }

    public T load() {
        try {
            if (Files.notExists(path)) {
                // "{}" gives a new instance, so the file gets the field defaults.
                Files.createDirectories(path.getParent());
                Files.writeString(path, gson.toJson(gson.fromJson("{}", configClass)));
            }
            return gson.fromJson(Files.readString(path), configClass);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
