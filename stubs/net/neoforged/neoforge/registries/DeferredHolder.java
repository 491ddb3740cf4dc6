// Stand-in for NeoForge's DeferredHolder: the entry, once RegisterEvent has made and registered it.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final Registry<R> registry;
    private final Identifier id;
    private final Supplier<? extends T> factory;
    private T value;

    DeferredHolder(Registry<R> registry, Identifier id, Supplier<? extends T> factory) {
        this.registry = registry;
        this.id = id;
        this.factory = factory;
    }

    void bind() {
        value = factory.get();
        registry.register(id, value);
    }

    /**
     * Before bind runs, this returns null; NeoForge's DeferredHolder throws when read while
     * unbound.
     */
    @Override
    public T get() {
        return value;
    }
}
