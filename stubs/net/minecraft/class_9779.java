// Stand-in for Minecraft's render tick counter (class_9779), which the HUD does not read.
package net.minecraft;

public class class_9779 {
}
