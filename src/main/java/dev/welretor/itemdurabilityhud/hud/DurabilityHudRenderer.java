/*
 * Draws a fading box for a held stack that shows its icon, name, remaining uses, percentage and a
 * colored bar, as chosen in HudConfig. onHudRender runs on each HUD render and decides whether the
 * stack from method_6047 qualifies. It eases the shared currentOpacity toward 1 or 0 and keeps the
 * last qualifying stack, so the box can fade out after that stack is gone. renderHud then sizes
 * the box from the enabled lines, anchors it on screen and draws everything inside one pushed and
 * popped matrix.
 */
package dev.welretor.itemdurabilityhud.hud;

import dev.welretor.itemdurabilityhud.ItemDurabilityHudClient;
import dev.welretor.itemdurabilityhud.config.HudConfig;

import java.awt.Color;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_9779;

@Environment(EnvType.CLIENT)
public class DurabilityHudRenderer implements HudRenderCallback {
    /**
     * Persists between frames; with animation on it closes a tenth of the gap to the target per
     * call, so the fade speed follows the frame rate.
     */
    private float currentOpacity = 0.0f;
    /**
     * Kept after the player switches away so the fading box still has a stack to draw; only a new
     * qualifying stack replaces it.
     */
    private class_1799 lastDamageableStack = class_1799.field_8037;

    @Override
    public void onHudRender(class_332 context, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        // Returning here also skips the opacity update, so a fade in progress pauses while these
        // conditions hold.
        if (client == null || client.field_1724 == null || client.field_1690.field_1842) {
            return;
        }

        HudConfig config = ItemDurabilityHudClient.getConfig();
        if (!config.enabled) {
            return;
        }

        class_1799 mainHandStack = client.field_1724.method_6047();
        boolean isHoldingDamageable = !mainHandStack.method_7960() && mainHandStack.method_7963();

        // Update opacity for smooth fade in/out
        float targetOpacity = isHoldingDamageable ? 1.0f : 0.0f;

        // Update last known stack for fade out
        if (isHoldingDamageable) {
            lastDamageableStack = mainHandStack;
        }

        if (config.enableAnimation) {
            // Fading in from 0 gives 0.1, 0.19, 0.271 and so on, each step closing 10% of the
            // remaining gap.
            currentOpacity += (targetOpacity - currentOpacity) * 0.1f;

            // Clamp
            if (currentOpacity < 0.01f)
                currentOpacity = 0f;
            // Without these snaps the value would only approach its target, never reaching the
            // exact 0 that stops drawing or full opacity.
            if (currentOpacity > 0.99f)
                currentOpacity = 1f;
        } else {
            currentOpacity = targetOpacity;
        }

        // Skips drawing when the fade has reached zero or the stored stack fails the method_7960
        // check.
        if (currentOpacity <= 0f || lastDamageableStack.method_7960()) {
            return;
        }

        // Render the HUD
        renderHud(context, client, lastDamageableStack, currentOpacity, config);
    }

    private void renderHud(class_332 context, class_310 client, class_1799 stack, float opacity, HudConfig config) {
        int maxDamage = stack.method_7936();
        int currentDamage = stack.method_7919();
        int usesLeft = maxDamage - currentDamage;
        // Float division: 250 uses left of 500 gives 0.5, shown as 50% with a yellow bar, while
        // 499 of 500 gives 0.998, which the int cast truncates to 99%.
        float percent = (float) usesLeft / maxDamage;
        int percentInt = (int) (percent * 100);

        class_327 textRenderer = client.field_1772;
        class_2561 itemName = stack.method_7964();
        String numericalText = usesLeft + " / " + maxDamage;
        String percentText = percentInt + "%";

        // Calculate dimensions
        int padding = 4;
        int iconSize = 16;
        int textWidth = 0;

        // textWidth ends up as the widest enabled line, so the text column fits the longest one.
        if (config.showItemName) {
            textWidth = Math.max(textWidth, textRenderer.method_27525(itemName));
        }
        if (config.showNumericalDurability) {
            textWidth = Math.max(textWidth, textRenderer.method_1727(numericalText));
        }
        if (config.showPercentage) {
            textWidth = Math.max(textWidth, textRenderer.method_1727(percentText));
        }

        // Three paddings: left of the icon, between icon and text, and right of the text; text 40
        // wide gives 16 + 40 + 12 = 68.
        int width = iconSize + textWidth + padding * 3; // icon + text + paddings

        // Handle edge case if no text is shown
        if (!config.showItemName && !config.showNumericalDurability && !config.showPercentage
                && config.showProgressBar) {
            width = iconSize + 60 + padding * 3; // Min width for bar
        } else if (!config.showItemName && !config.showNumericalDurability && !config.showPercentage
                && !config.showProgressBar) {
            // With nothing but the icon, only a padding on each side remains.
            width = iconSize + padding * 2;
        } else {
            // If progress bar shown, ensure we have a good minimum visual width even if text is short
            if (config.showProgressBar) {
                // A shown bar forces at least 88, so the 68 above becomes 88, leaving a 60-wide
                // bar after textX and the right padding.
                width = Math.max(width, iconSize + 60 + padding * 3);
            }
        }

        int lines = 0;
        if (config.showItemName)
            lines++;
        if (config.showNumericalDurability)
            lines++;
        if (config.showPercentage)
            lines++;

        // Each text line takes field_2000 plus 2, the same step used when drawing, and the box is
        // never shorter than the icon.
        int height = padding * 2 + Math.max(iconSize, lines * (textRenderer.field_2000 + 2));
        if (config.showProgressBar)
            height += 6; // Bar space

        // The bounds on scalePercent give a factor from 0.1 to 2.0.
        float scale = config.scalePercent / 100f;

        // Position logic
        int screenWidth = client.method_22683().method_4486();
        int screenHeight = client.method_22683().method_4502();
        int x = config.offsetX;
        int y = config.offsetY;

        switch (config.position) {
            case HOTBAR_TOP:
                // Positions use the scaled size because scaling applies inside the translate;
                // screen width 400, width 88 and scale 1.5 put x at 200 - 66 = 134 before offsetX.
                x += (screenWidth / 2) - (int) (width * scale / 2.0f);
                y += screenHeight - 65 - (int) (height * scale);
                break;
            case BOTTOM_LEFT:
                x += 5;
                y += screenHeight - 5 - (int) (height * scale);
                break;
            case BOTTOM_RIGHT:
                x += screenWidth - 5 - (int) (width * scale);
                y += screenHeight - 5 - (int) (height * scale);
                break;
            case TOP_LEFT:
                x += 5;
                y += 5;
                break;
            case TOP_RIGHT:
                x += screenWidth - 5 - (int) (width * scale);
                y += 5;
                break;
        }

        // Everything below draws in box-local coordinates, and the popMatrix at the end must pair
        // with this push.
        context.method_51448().pushMatrix();
        context.method_51448().translate(x, y);
        context.method_51448().scale(scale, scale);

        // Apply opacity
        int alpha = (int) (opacity * (config.opacityPercent / 100f) * 255);
        if (alpha > 255)
            alpha = 255;
        if (alpha < 0)
            alpha = 0;

        if (config.showBackground) {
            int bgColor = (alpha << 24) | 0x222222;
            int borderColor = (alpha << 24) | 0x111111;

            // Background
            context.method_25294(-1, -1, width + 1, height + 1, borderColor);
            context.method_25294(0, 0, width, height, bgColor);
        }

        // Draw Icon
        int iconY = (height - iconSize) / 2; // Center vertically
        context.method_51427(stack, padding, iconY);

        // Draw Info
        int textX = padding * 2 + iconSize;
        int currentY = padding;

        int textColor = (alpha << 24) | 0xFFFFFF;

        if (config.showItemName) {
            context.method_27535(textRenderer, itemName, textX, currentY, textColor);
            // currentY advances per drawn line, so the bar lands below the last enabled line, or
            // at the top padding when no text is shown.
            currentY += textRenderer.field_2000 + 2;
        }

        if (config.showNumericalDurability) {
            context.method_25303(textRenderer, numericalText, textX, currentY, textColor);
            currentY += textRenderer.field_2000 + 2;
        }

        if (config.showPercentage) {
            context.method_25303(textRenderer, percentText, textX, currentY, textColor);
            currentY += textRenderer.field_2000 + 2;
        }

        // Progress bar
        if (config.showProgressBar) {
            int barWidth = width - textX - padding;
            int barHeight = 4;

            Color barColorObj;
            // Thresholds include their lower bound, so exactly 0.7 is green and exactly 0.3 is
            // yellow.
            if (percent >= 0.7f) {
                barColorObj = Color.GREEN;
            } else if (percent >= 0.3f) {
                barColorObj = Color.YELLOW;
            } else {
                barColorObj = Color.RED;
            }

            // Masking drops the alpha from getRGB so the computed alpha replaces it.
            int barColor = (alpha << 24) | (barColorObj.getRGB() & 0xFFFFFF);
            int barBgColor = (alpha << 24) | 0x555555;

            context.method_25294(textX, currentY, textX + barWidth, currentY + barHeight, barBgColor);
            // Drawn over the barBgColor track; the filled length truncates, so a 60-wide bar at
            // 0.5 fills 30.
            context.method_25294(textX, currentY, textX + (int) (barWidth * percent), currentY + barHeight, barColor);
        }

        context.method_51448().popMatrix();
    }
}
