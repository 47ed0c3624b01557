// Stand-in for Cloth Config's ConfigEntry annotations, which lay out the config screen.
package me.shedaniel.autoconfig.annotation;

public interface ConfigEntry {
    @interface Category {
        String value();
    }

    @interface BoundedDiscrete {
        long min();

        long max();
    }
}
