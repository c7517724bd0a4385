// Stand-in for the host's API (Minecraft 1.19.2 / Forge 43): not the real game, only what this mod calls.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import net.minecraft.core.Direction;

public class DirectionProperty {
    public final String name;
    public final List<Direction> values;

    public DirectionProperty(String name, Direction... values) {
        this.name = name;
        this.values = List.of(values);
    }
}
