// Stand-in for Minecraft's draw context (class_332): paints nothing, and keeps each call of the frame as a line
// with its points mapped through the matrix to screen pixels.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class class_332 {
    public final List<String> lines = new ArrayList<>();
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(2);

    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    /**
     * Corners are recorded in the order given; Minecraft's fill sorts each pair first, so swapped
     * corners print differently here but paint the same there.
     */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        lines.add("fill " + screen(x1, y1) + " " + screen(x2, y2) + " " + String.format("#%08X", color));
    }

    public void method_51427(class_1799 stack, int x, int y) {
        lines.add("item " + screen(x, y) + " " + stack.method_7964());
    }

    public void method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        method_25303(textRenderer, text.toString(), x, y, color);
    }

    public void method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        lines.add("text " + screen(x, y) + " " + String.format("#%08X", color) + " " + text);
    }

    private String screen(int x, int y) {
        Vector2f point = matrices.transformPosition(x, y, new Vector2f());
        return number(point.x) + "," + number(point.y);
    }

    private static String number(float value) {
        return value == (int) value ? Integer.toString((int) value) : Float.toString(value);
    }
}
