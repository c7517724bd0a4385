// Stand-in for the host's API (Minecraft 1.19.2 / Forge 43): not the real game, only what this mod calls.
package net.minecraft.world.level;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;

/** Blocks and block entities by position; air where nothing is set. */
public abstract class Level implements BlockGetter {
    private final boolean clientSide;
    public final Map<BlockPos, BlockState> blocks = new LinkedHashMap<>();
    public final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    /** The strongest redstone signal next to each position. */
    public final Map<BlockPos, Integer> signals = new LinkedHashMap<>();
    public boolean unsaved;

    protected Level(boolean clientSide) { this.clientSide = clientSide; }

    /** One output line, numbers written the same way everywhere. */
    public static void print(String format, Object... args) {
        System.out.println(String.format(Locale.ROOT, format, args));
    }

    public boolean m_5776_() { return clientSide; }

    public MinecraftServer m_7654_() { return null; }

    @Override public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    @Override public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.m_49966_()); }

    public int m_46755_(BlockPos pos) { return signals.getOrDefault(pos, 0); }

    /** Sets a block; an EntityBlock gets its block entity, the replaced block's m_6810_ runs. */
    public void setBlock(BlockPos pos, BlockState state) {
        BlockState old = m_8055_(pos);
        blocks.put(pos, state);
        if (old.m_60734_() == state.m_60734_()) {
            if (m_7702_(pos) != null) m_7702_(pos).setBlockState(state);
            return;
        }
        old.m_60734_().m_6810_(old, this, pos, state, false);
        if (state.m_60734_() instanceof EntityBlock block) {
            BlockEntity be = block.m_142194_(pos, state);
            be.setLevel(this);
            blockEntities.put(pos, be);
        }
    }

    public void removeBlockEntity(BlockPos pos) { blockEntities.remove(pos); }

    /** Runs the ticker each block entity's block gives for its type. */
    @SuppressWarnings("unchecked")
    public void tickBlockEntities() {
        for (BlockEntity be : List.copyOf(blockEntities.values())) {
            BlockState state = be.getBlockState();
            BlockEntityTicker<BlockEntity> ticker = ((EntityBlock) state.m_60734_()).m_142354_(this, state, (net.minecraft.world.level.block.entity.BlockEntityType<BlockEntity>) be.getType());
            if (ticker != null) ticker.tick(this, be.m_58899_(), state, be);
        }
    }

    /** Drawn on the client only. */
    public void m_7106_(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
        if (clientSide) print("particle %s %.3f %.3f %.3f %.3f %.3f %.3f", options.m_5942_(), x, y, z, dx, dy, dz);
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_7785_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch, false);
    }

    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        print("sound %s %.3f %.3f %.3f %.3f %.3f", sound.m_11660_(), x, y, z, volume, pitch);
    }

    public void m_151543_(BlockPos pos) { unsaved = true; }
}
