/*
 * Client entry point that loads the saved HudConfig through AutoConfig with a Gson serializer,
 * then registers one DurabilityHudRenderer on the HUD render event, sharing the loaded config
 * through a static getter.
 */
package dev.welretor.itemdurabilityhud;

import dev.welretor.itemdurabilityhud.config.HudConfig;
import dev.welretor.itemdurabilityhud.hud.DurabilityHudRenderer;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.serializer.GsonConfigSerializer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

@Environment(EnvType.CLIENT)
public class ItemDurabilityHudClient implements ClientModInitializer {
    private static HudConfig config;

    @Override
    public void onInitializeClient() {
        // Register and load config
        AutoConfig.register(HudConfig.class, GsonConfigSerializer::new);
        config = AutoConfig.getConfigHolder(HudConfig.class).getConfig();

        // Register HUD renderer
        HudRenderCallback.EVENT.register(new DurabilityHudRenderer());
    }

    /**
     * Returns null until onInitializeClient has run; the renderer is registered only after config
     * is set, so its callbacks always see a loaded config.
     */
    public static HudConfig getConfig() {
        return config;
    }
}
