// Stand-in for the host, Minecraft with Fabric Loader: starts the client entrypoints of fabric.mod.json, then
// holds each argument's stack for its HUD frames and prints what the last frame drew.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;
import net.minecraft.class_9779;

public class ExampleHost {
    public static void main(String[] args) throws Exception {
        JsonObject mod = JsonParser.parseReader(new InputStreamReader(
                ExampleHost.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        // Only plain class-name strings are read here; Fabric Loader also accepts entries written
        // as objects with an adapter and a value, or as Class::member references, which this loop
        // cannot load.
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance())
                    .onInitializeClient();
        }

        class_310 client = class_310.method_1551();
        client.field_1724 = new class_746();
        for (String arg : args) {
            String[] parts = arg.split(":");
            client.field_1724.mainHand = new class_1799(parts[0], Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
            int frames = parts.length > 3 ? Integer.parseInt(parts[3]) : 60;
            class_332 context = new class_332();
            for (int frame = 0; frame < frames; frame++) {
                context = new class_332();
                HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779());
            }
            System.out.println(arg + (context.lines.isEmpty() ? ": nothing was drawn" : ":"));
            context.lines.forEach(line -> System.out.println("  " + line));
        }
    }
}
