// Stand-in for the host's API (Minecraft 1.19.2 / Forge 43): not the real game, only what this mod calls.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    V getValue(ResourceLocation key);

    boolean containsKey(ResourceLocation key);

    Collection<V> getValues();

    ResourceLocation getKey(V value);

    void register(ResourceLocation key, V value);

    /** Entries by name, in the order they were added. */
    class Simple<V> implements IForgeRegistry<V> {
        public final String name;
        private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

        public Simple(String name) { this.name = name; }

        public V getValue(ResourceLocation key) { return entries.get(key); }

        public boolean containsKey(ResourceLocation key) { return entries.containsKey(key); }

        public Collection<V> getValues() { return entries.values(); }

        public ResourceLocation getKey(V value) {
            // Finds the key by a linear scan of all entries, comparing values with ==, unlike
            // Forge's registry, which looks it up in a map from values to keys.
            for (Map.Entry<ResourceLocation, V> e : entries.entrySet()) if (e.getValue() == value) return e.getKey();
            return null;
        }

        public void register(ResourceLocation key, V value) {
            if (entries.putIfAbsent(key, value) != null) throw new IllegalStateException("Duplicate " + name + " " + key);
        }
    }
}
