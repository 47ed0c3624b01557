// Stand-in for Cloth Config's AutoConfig: register loads a config class through its serializer and keeps it.
package me.shedaniel.autoconfig;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.serializer.GsonConfigSerializer;

public final class AutoConfig {
    private static final Map<Class<?>, ConfigHolder<?>> holders = new HashMap<>();

    public static <T extends ConfigData> void register(Class<T> configClass,
            BiFunction<Config, Class<T>, GsonConfigSerializer<T>> serializerFactory) {
        GsonConfigSerializer<T> serializer = serializerFactory.apply(configClass.getAnnotation(Config.class), configClass);
        T config = serializer.load();
        // Registering twice replaces the holder here, and unregistered classes give null; Cloth
        // Config throws in both cases.
        holders.put(configClass, (ConfigHolder<T>) () -> config);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ConfigData> ConfigHolder<T> getConfigHolder(Class<T> configClass) {
        return (ConfigHolder<T>) holders.get(configClass);
    }
}
