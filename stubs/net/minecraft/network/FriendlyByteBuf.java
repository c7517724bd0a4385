// Stand-in for the host's API (Minecraft 1.19.2 / Forge 43): not the real game, only what this mod calls.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;

/** Wraps a netty buffer; a tag is written as its entries, each with a type byte, key and value. */
public class FriendlyByteBuf {
    private final ByteBuf buf;

    public FriendlyByteBuf(ByteBuf buf) { this.buf = buf; }

    /**
     * This stub writes the position as three ints, while the game's buffer packs it into one long.
     */
    public FriendlyByteBuf m_130064_(BlockPos pos) {
        buf.writeInt(pos.m_123341_()).writeInt(pos.m_123342_()).writeInt(pos.m_123343_());
        return this;
    }

    public BlockPos m_130135_() { return new BlockPos(buf.readInt(), buf.readInt(), buf.readInt()); }

    /**
     * This is not the NBT binary format the game writes: it is an int entry count (-1 for null),
     * then typed entries with int-length strings.
     */
    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        buf.writeInt(tag == null ? -1 : tag.values().size());
        if (tag != null) for (Map.Entry<String, Object> e : tag.values().entrySet()) {
            Object v = e.getValue();
            int type = v instanceof Double ? 0 : v instanceof Float ? 1 : v instanceof Integer ? 2 : v instanceof Boolean ? 3 : 4;
            buf.writeByte(type);
            writeString(e.getKey());
            switch (type) {
                case 0 -> buf.writeDouble((Double) v);
                case 1 -> buf.writeFloat((Float) v);
                case 2 -> buf.writeInt((Integer) v);
                case 3 -> buf.writeBoolean((Boolean) v);
                default -> writeString((String) v);
            }
        }
        return this;
    }

    public CompoundTag m_130260_() {
        int size = buf.readInt();
        if (size < 0) return null;
        CompoundTag tag = new CompoundTag();
        for (int i = 0; i < size; i++) {
            int type = buf.readByte();
            String key = readString();
            switch (type) {
                case 0 -> tag.m_128347_(key, buf.readDouble());
                case 1 -> tag.m_128350_(key, buf.readFloat());
                case 2 -> tag.m_128405_(key, buf.readInt());
                case 3 -> tag.m_128379_(key, buf.readBoolean());
                default -> tag.m_128359_(key, readString());
            }
        }
        return tag;
    }

    public boolean readBoolean() { return buf.readBoolean(); }

    public FriendlyByteBuf writeBoolean(boolean value) {
        buf.writeBoolean(value);
        return this;
    }

    private void writeString(String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        buf.writeInt(bytes.length).writeBytes(bytes);
    }

    private String readString() {
        byte[] bytes = new byte[buf.readInt()];
        buf.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
