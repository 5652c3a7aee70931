// Stand-in for Fabric Loader's environment annotation: only what the mod names.
package net.fabricmc.api;

public @interface Environment {
    EnvType value();
}
