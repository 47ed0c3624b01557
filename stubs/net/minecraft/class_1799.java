// Stand-in for Minecraft's item stack (class_1799): a name, a max damage (0 takes no damage) and a damage.
package net.minecraft;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799("", 0, 0);

    private final String name;
    private final int maxDamage;
    private final int damage;

    public class_1799(String name, int maxDamage, int damage) {
        this.name = name;
        this.maxDamage = maxDamage;
        this.damage = damage;
    }

    public boolean method_7960() {
        return name.isEmpty();
    }

    public boolean method_7963() {
        return maxDamage > 0;
    }

    public int method_7936() {
        return maxDamage;
    }

    public int method_7919() {
        return damage;
    }

    public class_2561 method_7964() {
        return new class_2561(name);
    }
}
