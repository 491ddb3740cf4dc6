// Stand-in for Minecraft's Registry: identifiers to references, in registration order.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registry<T> implements HolderLookup.RegistryLookup<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, Holder.Reference<T>> entries = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public Holder.Reference<T> register(Identifier id, T value) {
        Holder.Reference<T> reference = new Holder.Reference<>(ResourceKey.create(key, id), value);
        // A duplicate id silently replaces the entry, whereas the game's registry throws.
        entries.put(id, reference);
        return reference;
    }

    public T getValue(Identifier id) {
        Holder.Reference<T> reference = entries.get(id);
        // This gives null for unknown ids, while the game's item and block registries return air.
        return reference == null ? null : reference.value();
    }

    public Identifier getKey(T value) {
        return listElements().filter(reference -> reference.value() == value).map(reference -> reference.key().identifier()).findFirst().orElse(null);
    }

    @Override
    public Stream<Holder.Reference<T>> listElements() {
        return entries.values().stream();
    }

    @Override
    public Holder.Reference<T> getOrThrow(ResourceKey<T> key) {
        return Optional.ofNullable(entries.get(key.identifier())).orElseThrow(() -> new IllegalStateException("Missing " + key.identifier()));
    }
}
