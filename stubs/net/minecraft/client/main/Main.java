// Stand-in for the host's API (Minecraft 1.19.2 / Forge 43): not the real game, only what this mod calls.
package net.minecraft.client.main;

import com.mojang.blaze3d.vertex.PoseStack;
import io.netty.buffer.Unpooled;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.gui.widget.ForgeSlider;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

/**
 * The stand-in game's start, not the real game: loads the mods as Forge does, opens a one-player
 * world and takes typed commands from standard input (see README.md).
 */
public class Main {
    private static final List<String> MOD_IDS = new ArrayList<>();
    private static MinecraftServer server;

    public static void main(String[] args) throws Exception {
        load();
        open();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Reads until end of input or a line that is quit; the game's own main instead parses
        // launch options and starts its render loop.
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) run(line);
    }

    /**
     * Finds each mod by its META-INF/mods.toml, constructs its @Mod class with a new mod bus,
     * registers its @Mod.EventBusSubscriber classes, then posts the registry and setup events.
     */
    public static void load() throws Exception {
        if (!MOD_IDS.isEmpty()) return;
        ClassLoader loader = Main.class.getClassLoader();
        List<IEventBus> modBuses = new ArrayList<>();
        for (URL toml : java.util.Collections.list(loader.getResources("META-INF/mods.toml"))) {
            Matcher id = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(toml.openStream().readAllBytes(), StandardCharsets.UTF_8));
            if (!id.find()) continue;
            String modId = id.group(1);
            Path root = Paths.get(toml.toURI()).getParent().getParent();
            List<Class<?>> classes = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                    String name = root.relativize(f).toString().replace('/', '.').replaceAll("\\.class$", "");
                    classes.add(Class.forName(name, false, loader));
                }
            }
            IEventBus modBus = new EventBus();
            FMLJavaModLoadingContext.get().setModEventBus(modBus);
            for (Class<?> c : classes) {
                Mod mod = c.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId)) c.getDeclaredConstructor().newInstance();
            }
            for (Class<?> c : classes) {
                Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                // The subscriber's dist setting is never read, so classes limited to a dedicated
                // server register here too, while Forge skips them on a client.
                if (sub != null && (sub.modid().isEmpty() || sub.modid().equals(modId)))
                    (sub.bus() == Mod.EventBusSubscriber.Bus.FORGE ? MinecraftForge.EVENT_BUS : modBus).register(c);
            }
            MOD_IDS.add(modId);
            modBuses.add(modBus);
        }
        // Only these four registries get a RegisterEvent, in this order and once per mod bus;
        // Forge fires it for every registry.
        for (IForgeRegistry<?> registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.BLOCK_ENTITY_TYPES, ForgeRegistries.MENU_TYPES)) {
            modBuses.forEach(bus -> bus.post(new RegisterEvent(registry)));
            for (Object value : registry.getValues()) printRegistered(registry, value);
        }
        // Both setup events run one after the other on this thread, where Forge dispatches them to
        // mods in parallel.
        modBuses.forEach(bus -> bus.post(new FMLCommonSetupEvent()));
        modBuses.forEach(bus -> bus.post(new FMLClientSetupEvent()));
        System.out.println("loaded " + String.join(", ", MOD_IDS));
    }

    @SuppressWarnings("unchecked")
    private static <V> void printRegistered(IForgeRegistry<V> registry, Object value) {
        ResourceLocation id = registry.getKey((V) value);
        if (MOD_IDS.contains(id.getNamespace()))
            System.out.println("registered " + ((IForgeRegistry.Simple<V>) registry).name + " " + id);
    }

    /** A new one-player world: a server with its level and player, and the client's. */
    public static void open() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91080_ != null) mc.m_91152_(null);
        server = new MinecraftServer();
        server.m_6846_().m_11314_().add(new ServerPlayer(server.level, new Vec3(0.5, 64, 0.5)));
        mc.server = server;
        mc.f_91073_ = new ClientLevel();
        mc.f_91074_ = new LocalPlayer(mc.f_91073_, new Vec3(0.5, 64, 0.5));
    }

    /** Runs one typed command; an open screen then renders once, as each frame does. */
    public static void run(String line) {
        String[] a = line.trim().split("\\s+");
        Minecraft mc = Minecraft.m_91087_();
        ServerPlayer player = server.m_6846_().m_11314_().get(0);
        try {
            switch (a[0]) {
                case "", "quit" -> { }
                case "place" -> {
                    Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(a[1]));
                    if (block == null) {
                        System.out.println("unknown block: " + a[1]);
                        return;
                    }
                    BlockPos pos = pos(a, 2);
                    Direction facing = a.length > 5 ? Direction.valueOf(a[5].toUpperCase(Locale.ROOT)) : Direction.NORTH;
                    if (facing.dy != 0) throw new IllegalArgumentException(a[5]);
                    BlockState state = block.m_5573_(new BlockPlaceContext(facing));
                    setBlock(pos, state);
                    System.out.println("placed " + state + " at " + pos);
                }
                case "use" -> {
                    BlockPos pos = pos(a, 1);
                    BlockHitResult hit = new BlockHitResult(new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5), Direction.UP, pos);
                    BlockState state = mc.f_91073_.m_8055_(pos);
                    state.m_60734_().m_6227_(state, mc.f_91073_, pos, mc.f_91074_, InteractionHand.MAIN_HAND, hit);
                    state = server.level.m_8055_(pos);
                    state.m_60734_().m_6227_(state, server.level, pos, player, InteractionHand.MAIN_HAND, hit);
                }
                case "power" -> {
                    BlockPos pos = pos(a, 1);
                    int signal = Integer.parseInt(a[4]);
                    if (signal < 0 || signal > 15) throw new IllegalArgumentException(a[4]);
                    server.level.signals.put(pos, signal);
                    BlockState state = server.level.m_8055_(pos);
                    // Reports a change from the block below, with AIR as its block whatever sits
                    // there; the game calls this only when a neighbour actually changes.
                    state.m_60734_().m_6861_(state, server.level, pos, Blocks.AIR, pos.m_7495_(), false);
                }
                case "tick" -> {
                    for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) tick(mc, player);
                }
                case "screen" -> printScreen(mc.f_91080_);
                case "type", "slide", "click" -> {
                    AbstractWidget w = mc.f_91080_ == null ? null : mc.f_91080_.children.get(Integer.parseInt(a[1]));
                    if (w == null || !w.f_93623_ || w.height <= 0) {
                        System.out.println(w == null ? "no screen is open" : "widget " + a[1] + " is not active");
                        return;
                    }
                    mc.f_91080_.setFocused(w);
                    if (a[0].equals("type") && w instanceof EditBox box) {
                        box.m_94144_("");
                        String[] typed = line.trim().split("\\s+", 3);
                        for (char c : (typed.length > 2 ? typed[2] : "").toCharArray()) box.m_94164_(String.valueOf(c));
                    } else if (a[0].equals("slide") && w instanceof ForgeSlider s) {
                        double v = Double.parseDouble(a[2]);
                        mc.f_91080_.m_7979_(s.x + (v - s.minValue) / (s.maxValue - s.minValue) * s.width, s.y + 1, 0, 0, 0);
                    } else if (a[0].equals("click")) {
                        w.onPress();
                    } else {
                        System.out.println("widget " + a[1] + " can't be used so");
                    }
                }
                case "close" -> {
                    if (mc.f_91080_ != null) mc.f_91080_.m_7379_();
                }
                case "reload" -> reload();
                default -> System.out.println("unknown command: " + a[0]);
            }
        } catch (RuntimeException e) {
            System.out.println("bad command: " + line.trim() + " (" + e + ")");
        }
        if (mc.f_91080_ != null) {
            mc.font.drawn.clear();
            // Renders with the mouse at -1,-1 rather than at the cursor, and once per command,
            // where the game renders every frame.
            mc.f_91080_.m_6305_(new PoseStack(), -1, -1, 0);
        }
    }

    private static BlockPos pos(String[] a, int i) {
        return new BlockPos(Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2]));
    }

    /** Sets the block on both sides; its block entity reaches the client through m_58483_. */
    private static void setBlock(BlockPos pos, BlockState state) {
        server.level.setBlock(pos, state);
        Level client = Minecraft.m_91087_().f_91073_;
        client.setBlock(pos, state);
        BlockEntity be = server.level.m_7702_(pos);
        if (be != null && be.m_58483_() instanceof ClientboundBlockEntityDataPacket p)
            client.m_7702_(pos).onDataPacket(new Connection(), new ClientboundBlockEntityDataPacket(p.pos, p.type, copy(p.m_131708_())));
    }

    /** A tag sent or saved goes through bytes. */
    private static CompoundTag copy(CompoundTag tag) {
        return new FriendlyByteBuf(Unpooled.buffer()).m_130079_(tag).m_130260_();
    }

    /** Each level ticks between its two LevelTickEvents; a menu no longer valid closes. */
    private static void tick(Minecraft mc, ServerPlayer player) {
        for (Level level : List.of(server.level, mc.f_91073_)) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, level));
            level.tickBlockEntities();
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
        }
        if (player.f_36096_ != null && !player.f_36096_.m_6875_(player)) player.m_6915_();
    }

    /** Saves every block and block entity, opens the world anew from them, and gives the client its update tags. */
    private static void reload() {
        Map<BlockPos, BlockState> blocks = new LinkedHashMap<>(server.level.blocks);
        Map<BlockPos, CompoundTag> saved = new LinkedHashMap<>();
        // The tag lacks the id and position the game's chunk save writes through
        // saveWithFullMetadata; the loop below loads it into the block entity now at that spot,
        // where the game builds a new one from the saved id.
        server.level.blockEntities.forEach((pos, be) -> saved.put(pos, copy(be.saveWithoutMetadata())));
        Map<BlockPos, Integer> signals = new LinkedHashMap<>(server.level.signals);
        open();
        Level client = Minecraft.m_91087_().f_91073_;
        blocks.forEach((pos, state) -> {
            server.level.setBlock(pos, state);
            client.setBlock(pos, state);
        });
        saved.forEach((pos, tag) -> server.level.m_7702_(pos).m_142466_(tag));
        server.level.blockEntities.forEach((pos, be) -> client.m_7702_(pos).handleUpdateTag(copy(be.m_5995_())));
        server.level.signals.putAll(signals);
        System.out.println("reloaded " + blocks.size() + " blocks");
    }

    private static void printScreen(Screen screen) {
        if (screen == null) {
            System.out.println("no screen is open");
            return;
        }
        System.out.println("screen " + screen.getTitle().getString());
        for (String label : Minecraft.m_91087_().font.drawn) System.out.println("label " + label);
        for (int i = 0; i < screen.children.size(); i++) {
            AbstractWidget w = screen.children.get(i);
            String kind = w instanceof EditBox ? "EditBox" : w instanceof ForgeSlider ? "Slider" : w.getClass().getSimpleName();
            int color = w instanceof EditBox box ? box.textColor : w.fgColor;
            System.out.printf(Locale.ROOT, "widget %d %s \"%s\" value=%s color=%06x%s active=%b%s%n", i, kind, w.getMessage().getString(), w.value(),
                    color & 0xFFFFFF, w instanceof EditBox box ? " suggestion=" + box.suggestion : "", w.f_93623_, w.height <= 0 ? " hidden" : "");
        }
    }
}
