/*
 * Drives DurabilityHudRenderer one frame at a time against the stub client and compares the draw
 * calls the stub context records. Each test starts from freshly written defaults with animation
 * off, so a single frame shows the settled panel, and then edits the config object in place
 * between frames. The renderer is a field, so its fade state carries from frame to frame within
 * one test, while JUnit's new instance per test resets it.
 */
package dev.welretor.itemdurabilityhud.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.welretor.itemdurabilityhud.ItemDurabilityHudClient;
import dev.welretor.itemdurabilityhud.config.HudConfig;
import dev.welretor.itemdurabilityhud.config.HudConfig.HudPosition;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;
import net.minecraft.class_9779;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The pickaxe, 150 of 250 left: its name is 72 px wide, so the panel is 16 + 72 + 12 = 100 by
 * 8 + 3 * 11 + 6 = 47, at 213 - 50 = 163, 240 - 65 - 47 = 128 on the 427 x 240 screen.
 */
class DurabilityHudRendererTest {
    /**
     * The outer border of the pickaxe panel, one pixel outside its 163,128 to 263,175 background;
     * each check appends the colour.
     */
    private static final String BORDER = "fill 162,127 264,176 #";
    /**
     * The stub client is one shared instance, so the player and the HUD-hidden flag are reset
     * before every test.
     */
    private final class_310 client = class_310.method_1551();
    private final DurabilityHudRenderer renderer = new DurabilityHudRenderer();
    private HudConfig config;

    @BeforeEach
    void start() throws Exception {
        // Deleting and re-initialising writes and loads a fresh default config, so edits made by
        // an earlier test never carry over.
        Files.deleteIfExists(Path.of("config", "itemdurabilityhud.json"));
        new ItemDurabilityHudClient().onInitializeClient();
        config = ItemDurabilityHudClient.getConfig();
        config.enableAnimation = false;
        client.field_1724 = new class_746();
        client.field_1690.field_1842 = false;
    }

    private List<String> frame() {
        class_332 context = new class_332();
        renderer.onHudRender(context, new class_9779());
        return context.lines;
    }

    private List<String> hold(String name, int maxDamage, int damage) {
        client.field_1724.mainHand = new class_1799(name, maxDamage, damage);
        return frame();
    }

    private List<String> pickaxe() {
        return hold("Iron Pickaxe", 250, 100);
    }

    /** The first line of the pickaxe's frame, which tells the panel's size, and the line at index. */
    private void assertPickaxePanel(String first, int index, String line) {
        List<String> lines = pickaxe();
        assertEquals(List.of(first, line), List.of(lines.get(0), lines.get(index)));
    }

    @Test
    void drawsThePanelOfTheHeldItemAtOnceWithoutAnimation() {
        assertEquals(List.of(
                "fill 162,127 264,176 #FF111111",
                "fill 163,128 263,175 #FF222222",
                "item 167,143 Iron Pickaxe",
                "text 187,132 #FFFFFFFF Iron Pickaxe",
                "text 187,143 #FFFFFFFF 150 / 250",
                "text 187,154 #FFFFFFFF 60%",
                "fill 187,165 259,169 #FF555555",
                // 0.6 of the 72 px bar is 43.2, truncated to 43; yellow from 30%.
                "fill 187,165 230,169 #FFFFFF00"), pickaxe());
        assertEquals(List.of(), hold("", 0, 0));
    }

    @Test
    void barColourAndPercentFollowTheTruncatedShare() {
        // A 60 px bar from x = 193: the panel is 88 wide at 213 - 44 = 169.
        assertEquals("fill 193,165 235,169 #FF00FF00", hold("Hoe", 100, 30).get(7));
        // 30% left fills 18 px and is still yellow, while 29% left, 17.4 truncated to 17 px, is
        // red.
        assertEquals("fill 193,165 211,169 #FFFFFF00", hold("Hoe", 100, 70).get(7));
        assertEquals("fill 193,165 210,169 #FFFF0000", hold("Hoe", 100, 71).get(7));
        List<String> almostNew = hold("Hoe", 1000, 1);
        // 999 of 1000 left is 99.9%, shown as 99% because the share is truncated, and the bar
        // fills 59.94 truncated to 59 px.
        assertEquals("text 193,154 #FFFFFFFF 99%", almostNew.get(5));
        assertEquals("fill 193,165 252,169 #FF00FF00", almostNew.get(7));
    }

    @Test
    void drawsNothingWithoutPlayerHudEnabledOrADamageableItem() {
        assertEquals(List.of(), hold("Stone", 0, 0));
        assertEquals(List.of(), hold("", 0, 0));
        client.field_1690.field_1842 = true;
        assertEquals(List.of(), pickaxe());
        client.field_1690.field_1842 = false;
        config.enabled = false;
        assertEquals(List.of(), frame());
        config.enabled = true;
        client.field_1724 = null;
        assertEquals(List.of(), frame());
    }

    @Test
    void animationFadesInAndOutKeepingTheLastItem() {
        config.enableAnimation = true;
        // Opacity 0.1, 0.19, 0.271 gives alpha 25, 48, 69; 1 - 0.9^43 = 0.9892 gives 252; the 44th frame snaps.
        assertEquals(BORDER + "19111111", pickaxe().get(0));
        assertEquals(BORDER + "30111111", pickaxe().get(0));
        assertEquals(BORDER + "45111111", pickaxe().get(0));
        // Frames 4 to 42 are drawn here unchecked, so the next call is the 43rd frame.
        for (int frame = 4; frame < 43; frame++) {
            pickaxe();
        }
        assertEquals(BORDER + "FC111111", pickaxe().get(0));
        assertEquals(BORDER + "FF111111", pickaxe().get(0));

        // Fading out: 0.9 gives 229, 0.9^43 = 0.0108 gives 2, and 0.9^44 is below 0.01 and snaps to 0.
        assertEquals(List.of(BORDER + "E5111111", "fill 163,128 263,175 #E5222222", "item 167,143 Iron Pickaxe"),
                hold("", 0, 0).subList(0, 3));
        for (int frame = 2; frame < 43; frame++) {
            frame();
        }
        assertEquals(BORDER + "02111111", frame().get(0));
        assertEquals(List.of(), frame());
    }

    @Test
    void eachDisplayToggleTakesItsPartAwayAndResizesThePanel() {
        // A text line or the bar off makes the panel 36 or 41 high; without the name the bar's 88 px minimum holds.
        config.showItemName = false;
        // Without the name the panel is 88 wide at 169 and 36 high at 240 - 65 - 36 = 139, so the
        // first text line, index 3, sits at 169 + 24, 139 + 4.
        assertPickaxePanel("fill 168,138 258,176 #FF111111", 3, "text 193,143 #FFFFFFFF 150 / 250");
        config.showItemName = true;
        config.showNumericalDurability = false;
        assertPickaxePanel("fill 162,138 264,176 #FF111111", 4, "text 187,154 #FFFFFFFF 60%");
        config.showNumericalDurability = true;
        config.showPercentage = false;
        assertPickaxePanel("fill 162,138 264,176 #FF111111", 5, "fill 187,165 259,169 #FF555555");
        config.showPercentage = true;
        config.showProgressBar = false;
        assertPickaxePanel("fill 162,133 264,176 #FF111111", 5, "text 187,160 #FFFFFFFF 60%");
        config.showProgressBar = true;
        config.showBackground = false;
        // With the background off both fills are gone, so the item comes first and the bar fill
        // moves from index 7 to 5.
        assertPickaxePanel("item 167,143 Iron Pickaxe", 5, "fill 187,165 230,169 #FFFFFF00");
        config.showBackground = true;

        config.showItemName = false;
        config.showNumericalDurability = false;
        config.showPercentage = false;
        // The bar alone: 88 by 24 + 6, its 60 px bar 0.6 filled.
        assertPickaxePanel("fill 168,144 258,176 #FF111111", 4, "fill 193,149 229,153 #FFFFFF00");
        config.showProgressBar = false;
        // With every part off only the item remains, padded to 4 + 16 + 4 = 24 square at 213 - 12
        // = 201, 240 - 65 - 24 = 151.
        assertEquals(List.of("fill 200,150 226,176 #FF111111", "fill 201,151 225,175 #FF222222",
                "item 205,155 Iron Pickaxe"), pickaxe());
    }

    @Test
    void positionsAddTheOffsets() {
        config.offsetX = 3;
        config.offsetY = -2;
        // Each anchor keeps 5 px from the screen edges and then adds the offsets unmirrored:
        // bottom right is 427 - 5 - 100 + 3 = 325, 240 - 5 - 47 - 2 = 186.
        Map<HudPosition, String> backgrounds = Map.of(
                HudPosition.HOTBAR_TOP, "fill 166,126 266,173 #FF222222",
                HudPosition.BOTTOM_LEFT, "fill 8,186 108,233 #FF222222",
                HudPosition.BOTTOM_RIGHT, "fill 325,186 425,233 #FF222222",
                HudPosition.TOP_LEFT, "fill 8,3 108,50 #FF222222",
                HudPosition.TOP_RIGHT, "fill 325,3 425,50 #FF222222");
        for (HudPosition position : HudPosition.values()) {
            config.position = position;
            assertEquals(backgrounds.get(position), pickaxe().get(1), position.name());
        }
    }

    @Test
    void scaleIsAnchoredByTheScaledSizeAndOpacityCapsTheAlpha() {
        config.scalePercent = 150;
        config.opacityPercent = 50;
        // 150 by 70.5 at 213 - 75 = 138, 240 - 65 - 70 = 105; 0.5 of 255 is 127.
        assertEquals("fill 138,105 288,175.5 #7F222222", pickaxe().get(1));
    }
}
