// Stand-in for Cloth Config's ConfigData: the type of a config class that AutoConfig holds.
package me.shedaniel.autoconfig;

public interface ConfigData {
}
