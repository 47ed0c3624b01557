// Stand-in for Fabric Loader's client entrypoint type: the host creates it and calls onInitializeClient.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
