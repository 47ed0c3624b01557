/*
 * Runs the client entrypoint twice against the config file on disk: with no file the first start
 * must write the defaults, and the second must read a hand-edited file and draw a HUD frame from
 * it. The edited file leaves out scalePercent, so the expected text position holds only if absent
 * keys keep their default values.
 */
package dev.welretor.itemdurabilityhud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;
import net.minecraft.class_9779;

import org.junit.jupiter.api.Test;

class ItemDurabilityHudClientTest {
    @Test
    void firstStartWritesDefaultsAndALaterStartDrawsWithTheEditedFile() throws Exception {
        Path file = Path.of("config", "itemdurabilityhud.json");
        // Deleting the file makes the first start take the path that writes the defaults.
        Files.deleteIfExists(file);
        new ItemDurabilityHudClient().onInitializeClient();
        JsonObject written = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        assertEquals("HOTBAR_TOP", written.get("position").getAsString());
        assertEquals(100, written.get("scalePercent").getAsInt());
        assertTrue(written.get("enableAnimation").getAsBoolean());

        Files.writeString(file, "{\"position\": \"TOP_LEFT\", \"enableAnimation\": false}");
        new ItemDurabilityHudClient().onInitializeClient();
        class_310.method_1551().field_1724 = new class_746();
        class_310.method_1551().field_1724.mainHand = new class_1799("Iron Pickaxe", 250, 100);
        class_332 context = new class_332();
        // The check looks for one line among all recorded ones, because the static EVENT keeps
        // every listener registered earlier in the same JVM and each of them draws into this
        // context.
        HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779());
        // Top left at (5, 5), full alpha at once; the name starts at 5 + 24, 5 + 4.
        assertTrue(context.lines.contains("text 29,9 #FFFFFFFF Iron Pickaxe"), context.lines.toString());
    }
}
