// Stand-in for Fabric API's event: keeps its callbacks in order and fires them all.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class Event<T> {
    private final List<Consumer<T>> callbacks = new ArrayList<>();

    public void register(Consumer<T> callback) {
        callbacks.add(callback);
    }
    // the game's side: fire every registered callback
    public void invoke(T argument) {
        for (Consumer<T> callback : callbacks) { callback.accept(argument); }
    }
}
