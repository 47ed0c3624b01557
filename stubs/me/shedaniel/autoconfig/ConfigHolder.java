// Stand-in for Cloth Config's ConfigHolder: holds the config that AutoConfig.register loaded.
package me.shedaniel.autoconfig;

public interface ConfigHolder<T extends ConfigData> {
    T getConfig();
}
