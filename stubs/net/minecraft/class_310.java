// Stand-in for Minecraft's client (class_310): the one client, its player, options, text renderer and window.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    /** The player; null until the host puts one in. */
    public class_746 field_1724;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    private final class_1041 window = new class_1041();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_1041 method_22683() {
        return window;
    }
}
