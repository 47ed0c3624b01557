/*
 * Settings object that AutoConfig stores under the name itemdurabilityhud and that the renderer
 * reads on every HUD render, so changes take effect on the next frame. Entries are grouped into
 * general, display, customization and positioning categories, and the bounded integers keep scale
 * and opacity inside fixed ranges.
 */
package dev.welretor.itemdurabilityhud.config;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.annotation.ConfigEntry;

@Config(name = "itemdurabilityhud")
public class HudConfig implements ConfigData {

        // General toggles
        @ConfigEntry.Category("general")
        public boolean enabled = true;

        // Display toggles
        @ConfigEntry.Category("display")
        public boolean showPercentage = true;

        @ConfigEntry.Category("display")
        public boolean showNumericalDurability = true; // e.g., "250 / 500"

        @ConfigEntry.Category("display")
        public boolean showProgressBar = true;

        @ConfigEntry.Category("display")
        public boolean showItemName = true;

        @ConfigEntry.Category("display")
        public boolean showBackground = true;

        @ConfigEntry.Category("display")
        public boolean enableAnimation = true;

        // Customization
        @ConfigEntry.Category("customization")
        @ConfigEntry.BoundedDiscrete(min = 10, max = 200)
        public int scalePercent = 100;

        /**
         * Multiplies the fade opacity in the renderer; at full fade, 100 gives alpha 255 and 50
         * gives 127.
         */
        @ConfigEntry.Category("customization")
        @ConfigEntry.BoundedDiscrete(min = 10, max = 100)
        public int opacityPercent = 100;

        // Positioning
        @ConfigEntry.Category("positioning")
        public HudPosition position = HudPosition.HOTBAR_TOP;

        /**
         * Added after the position anchor is chosen, so it shifts the box from whichever anchor is
         * active.
         */
        @ConfigEntry.Category("positioning")
        public int offsetX = 0;

        @ConfigEntry.Category("positioning")
        public int offsetY = 0;

        /**
         * Each constant picks an anchor in the renderer's switch; HOTBAR_TOP centers the box
         * horizontally, and the others pin it 5 units in from a corner.
         */
        public enum HudPosition {
                HOTBAR_TOP,
                BOTTOM_LEFT,
                BOTTOM_RIGHT,
                TOP_LEFT,
                TOP_RIGHT
        }
}
