/*
 * Client screen for editing a speaker block's sound: a text box for the sound location, four
 * sliders for volume, pitch and their randomness, an apply button and a preview button. The
 * widget-building override creates the widgets into static fields, seeded from the block entity's
 * current values. On each render pass the typed text is checked against the sound registry; the
 * result drives the suggestion, the text colour, the indicator icon and whether both buttons are
 * enabled. Apply writes the values into the block entity's persistent tag and sends it to the
 * server with the block position. Preview plays the sound locally with randomized volume and
 * pitch. Because the widgets are static, the most recently built screen owns them, and the render
 * and button code only works after that build step has run.
 */
package de.dorrivia.particleblock.screen;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import de.dorrivia.particleblock.block.entity.custom.SpeakerBlockEntity;
import de.dorrivia.particleblock.networking.ModPackets;
import de.dorrivia.particleblock.networking.packet.SpeakerInformationC2SPacket;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.gui.widget.ForgeSlider;
import net.minecraftforge.registries.ForgeRegistries;

public class SpeakerBlockScreen extends AbstractContainerScreen<SpeakerBlockMenu> {

    /**
     * The player, block position and block entity are taken once in the constructor from the
     * inventory and menu; the button handlers use them.
     */
    public Player entity;
    public BlockPos pos;
    public SpeakerBlockEntity blockEntity;
    /**
     * Offsets added to the panel's left and top position for the title and every widget.
     */
    int leftPosAdd = 11;
    int topPosAdd = 10;
    boolean wrongConfigMenu = false;
    /**
     * Static widget fields are shared by all instances; each build replaces them, and rendering,
     * saving and preview all read them from here.
     */
    public static EditBox soundID;
    public static ForgeSlider soundVolume;
    public static ForgeSlider soundPitch;
    public static ForgeSlider soundVolumeRandomness;
    public static ForgeSlider soundPitchRandomness;
    public static Button saveButton;
    public static Button previewButton;
    private static final ResourceLocation TEXTURE = new ResourceLocation("particleblock",
            "textures/gui/speaker_block_gui.png");

    public SpeakerBlockScreen(SpeakerBlockMenu container, Inventory inventory, Component name) {
        super(container, inventory, name);
        // The panel is 272 by 205; the background draw treats the texture as 272 wide and 237 tall
        // (205 + 32).
        this.f_97726_ = 272;
        this.f_97727_ = 205;
        this.entity = inventory.f_35978_;
        this.pos = container.blockEntity.m_58899_();
        this.blockEntity = container.blockEntity;

    }

    @Override
    protected void m_7027_(PoseStack ms, int mouseX, int mouseY) {
        // With the offsets the title sits at x = 11 + 7 = 18, y = 10 + 10 = 20.
        this.f_96547_.m_92889_(ms, Component.m_237113_("Sound Generator Settings"),
                (this.leftPosAdd + 7), (this.topPosAdd + 10), 15260120);
        if(wrongConfigMenu) {
            this.f_96547_.m_92889_(ms, Component.m_237113_("§4§lConfiguration Error!"),
                    83.0F,
                    (this.f_97736_ - 150), -12829636);
        }
    }

    @Override
    public void m_7379_() {
        // While this check on the text box is true the method returns early, so neither the sound
        // stop nor the inherited call runs.
        if(SpeakerBlockScreen.soundID.m_93696_()) {
            return;
        }
        // The stop only runs for a registered sound, because building a ResourceLocation from
        // invalid text would throw. That sound is stopped on both the player and master sources.
        if(this.validateSoundID(SpeakerBlockScreen.soundID)) {
            Minecraft.m_91087_().m_91106_().m_120386_(new ResourceLocation(SpeakerBlockScreen.soundID.m_94155_()), SoundSource.PLAYERS);
            Minecraft.m_91087_().m_91106_().m_120386_(new ResourceLocation(SpeakerBlockScreen.soundID.m_94155_()), SoundSource.MASTER);
            System.out.println("Stopped sound");
        }
        super.m_7379_();
    }

    /**
     * False when the raw text fails the static location check. Otherwise true only if some
     * registered sound has the same whole location, namespace included.
     */
    boolean validateSoundID(EditBox box) {
        // The static check runs first so the constructor below never sees text it would reject
        // with an exception.
        if(!ResourceLocation.m_135830_(box.m_94155_()))
            return false;
        // Text without a namespace gets the default "minecraft" namespace, so
        // "block.note_block.harp" is compared as "minecraft:block.note_block.harp".
        ResourceLocation soundLoc = new ResourceLocation(box.m_94155_());
        Collection<SoundEvent> soundTypes = ForgeRegistries.SOUND_EVENTS.getValues();
        List<String> allSoundNames = new ArrayList<>(0);
        for(SoundEvent s: soundTypes) {
            allSoundNames.add(s.m_11660_().toString());
        }
        if(!allSoundNames.contains(soundLoc.toString())) {
            return false;
        }
        return true;
    }

    @Override
    public void m_6305_(PoseStack stack, int mouseX, int mouseY, float partialTicks) {
        // Order matters: the background and inherited content are drawn first, then the five
        // widgets, so the widgets are painted over the panel.
        this.m_7333_(stack);
        super.m_6305_(stack, mouseX, mouseY, partialTicks);
        this.m_7025_(stack, mouseX, mouseY);
        soundID.m_6305_(stack, mouseX, mouseY, partialTicks);
        soundPitch.m_6305_(stack, mouseX, mouseY, partialTicks);
        soundVolume.m_6305_(stack, mouseX, mouseY, partialTicks);
        soundPitchRandomness.m_6305_(stack, mouseX, mouseY, partialTicks);
        soundVolumeRandomness.m_6305_(stack, mouseX, mouseY, partialTicks);
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.m_157456_(0, TEXTURE);
        // Collects the m_135815_ string of every sound whose string starts with the typed text;
        // these strings feed the suggestion below.
        Collection<SoundEvent> soundTypes = ForgeRegistries.SOUND_EVENTS.getValues();
        List<String> allSoundNames = new ArrayList<>(0);
        for(SoundEvent s: soundTypes) {
            if(s.m_11660_().m_135815_().startsWith(soundID.m_94155_()))
                allSoundNames.add(s.m_11660_().m_135815_());
        }
        // Suggest the rest of the first sound name that starts with the typed text
        if(!soundID.m_94155_().equals("") && allSoundNames.stream().count() > 0L && !validateSoundID(SpeakerBlockScreen.soundID)) {
            soundID.m_94167_(allSoundNames.get(0).substring(soundID.m_94155_().length()));
        } else if (validateSoundID(SpeakerBlockScreen.soundID))
            soundID.m_94167_("");

        // The text colour is set again on every frame, so it follows each edit straight away.
        if(!validateSoundID(SpeakerBlockScreen.soundID)) {
            soundID.m_94202_(0x00FB1111);
        } else {
            soundID.m_94202_(0x0034EB37);
        }

        // Draw the validity indicator next to the sound ID
        if(!validateSoundID(SpeakerBlockScreen.soundID)) {
            // The source region is scaled by 1/1.5 and rounded: 32 by 30 becomes 21 by 20, read
            // from a texture treated as 170 by 150.
            int imageWidth = 32;
            int imageHeight = 30;
            // U, V coordinates in resource pack where image is located
            int u = 20;
            int v = 129;
            m_93143_(stack, (this.f_97735_ + 224), (this.f_97736_ + 34), 5,
                    u, v, Math.round(imageWidth / 1.5f),
                    Math.round(imageHeight / 1.5f), 170, 150);
            // Both buttons are disabled while the text is not a registered sound, so apply and
            // preview can only fire with a valid location.
            SpeakerBlockScreen.saveButton.f_93623_ = false;
            SpeakerBlockScreen.previewButton.f_93623_ = false;
        } else {
            // 28 / 1.5 = 18.67 rounds to 19, so this icon is drawn 19 by 19.
            int imageWidth = 28;
            int imageHeight = 28;
            // U, V coordinates in resource pack where image is located
            int u = 1;
            int v = 131;
            m_93143_(stack, (this.f_97735_ + 225), (this.f_97736_ + 35), 5,
                    u, v, Math.round(imageWidth / 1.5f),
                    Math.round(imageHeight / 1.5f), 170, 150);
            SpeakerBlockScreen.saveButton.f_93623_ = true;
            SpeakerBlockScreen.previewButton.f_93623_ = true;
        }
        // Draw the icon on the preview button
        int imageWidth = 15;
        int imageHeight = 15;
        // U, V coordinates in resource pack where image is located
        int u = 60;
        int v = 193;
        // Draws the 15 by 15 icon at (242, 169) from the panel origin, over the empty-labelled
        // preview button placed in the build step, with the texture treated as 255 by 225.
        m_93143_(stack, (this.f_97735_ + 242), (this.f_97736_ + 169), 5, u, v, imageWidth,
                imageHeight, 255, 225);
        // When previewButton.m_5953_ is true for the mouse position, a "Preview" text is drawn at
        // the cursor.
        if(previewButton.m_5953_(mouseX, mouseY)) {
            m_96602_(stack,
                    Component.m_237113_("Preview"), mouseX, mouseY);
        }
    }

    @Override
    protected void m_7286_(PoseStack ms, float partialTick, int mouseX, int mouseY) {
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.m_157456_(0, TEXTURE);
        // Copies the whole 272 by 205 panel from the top-left corner of the texture.
        this.m_93133_(ms, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_,
                this.f_97726_, this.f_97727_ + 32);
    }

    @Override
    protected void m_7856_() {
        // The inherited build runs first so the panel position fields used below are set.
        super.m_7856_();
        int sliderWidth = 112;
        int sliderHeight = 20;
        int buttonWidth = 83;
        int buttonHeight = 20;
        int editBoxWidth = 66;
        int editBoxHeight = 20;
        int spacing = 10;
        // The box is three edit-box widths wide (3 * 66 = 198) and starts 25 below the offset top.
        SpeakerBlockScreen.soundID =
                new EditBox(this.f_96547_, (this.leftPosAdd + this.f_97735_ + 7),
                (this.topPosAdd + this.f_97736_  + 25),
                (editBoxWidth + editBoxWidth + editBoxWidth), editBoxHeight,
                Component.m_237113_("Sound ID")) {
                    {
                        // The instance initializer shows the "Sound ID" hint as soon as the box is
                        // created.
                        this.m_94167_(Component.m_237113_("Sound ID").getString());

                    }

                    @Override
                    public void m_94164_(String text) {
                        // After each value or cursor change the hint is shown only while the box
                        // is empty; otherwise it is set to null. This replaces the autocomplete
                        // text the render pass set.
                        super.m_94164_(text);
                        if (this.m_94155_().isEmpty()) {
                            // Reset/Set the hint to visible
                            this.m_94167_(Component.m_237113_("Sound ID").getString());
                        } else {
                            // If the value is not empty, reset/set the hint to null
                            this.m_94167_(null);
                        }
                    }

                    @Override
                    public void m_94192_(int cursorPos) {
                        super.m_94192_(cursorPos);
                        if (this.m_94155_().isEmpty()) {
                            // Reset/Set the hint to visible
                            this.m_94167_(Component.m_237113_("Sound ID").getString());
                        } else {
                            // If the value is not empty, reset/set the hint to null
                            this.m_94167_(null);
                        }
                    }

                };
        this.m_7787_(SpeakerBlockScreen.soundID);
        SpeakerBlockScreen.soundID.m_94199_(50);
        // Seeded from the block entity's stored sound, so the box opens showing the saved value.
        SpeakerBlockScreen.soundID.m_94144_(this.blockEntity.sound);
        // Volume and both randomness sliders span 0 to 1 and pitch spans 0 to 2, each with a step
        // of 0.05. The randomness sliders sit in a second column 112 + 10 = 122 to the right.
        SpeakerBlockScreen.soundVolume =
                new ForgeSlider(this.leftPosAdd + this.f_97735_ + 7, this.topPosAdd + this.f_97736_ + 70,
                        sliderWidth, sliderHeight, Component.m_237113_("Sound Volume: "),
                        Component.m_237119_(), 0D, 1D, this.blockEntity.soundVolume,
                        0.05D, 0, true);
        this.m_7787_(SpeakerBlockScreen.soundVolume);
        SpeakerBlockScreen.soundPitch =
                new ForgeSlider(this.leftPosAdd + this.f_97735_ + 7, this.topPosAdd + this.f_97736_ + 110,
                        sliderWidth, sliderHeight, Component.m_237113_("Sound Pitch: "),
                        Component.m_237119_(), 0D, 2D, this.blockEntity.soundPitch,
                        0.05D, 0, true);
        this.m_7787_(SpeakerBlockScreen.soundPitch);
        SpeakerBlockScreen.soundVolumeRandomness =
                new ForgeSlider(this.leftPosAdd + this.f_97735_ + 7 + sliderWidth + spacing,
                        this.topPosAdd + this.f_97736_ + 70,
                        sliderWidth, sliderHeight, Component.m_237113_("Randomness: "),
                        Component.m_237119_(), 0D, 1D, this.blockEntity.volumeRandomness,
                        0.05D, 0, true);
        this.m_7787_(SpeakerBlockScreen.soundVolumeRandomness);
        SpeakerBlockScreen.soundPitchRandomness =
                new ForgeSlider(this.leftPosAdd + this.f_97735_ + 7 + sliderWidth + spacing,
                        this.topPosAdd + this.f_97736_ + 110,
                        sliderWidth, sliderHeight, Component.m_237113_("Randomness: "),
                        Component.m_237119_(), 0D, 1D, this.blockEntity.pitchRandomness,
                        0.05D, 0, true);
        this.m_7787_(SpeakerBlockScreen.soundPitchRandomness);
        // The apply button spans 272 - 24 - 25 = 223 pixels. The 20-pixel preview button starts at
        // 272 - 24 - 20 = 228 from the offset left, leaving a 5-pixel gap.
        SpeakerBlockScreen.saveButton = this.m_142416_(new Button(this.leftPosAdd + this.f_97735_,
                this.topPosAdd + this.f_97736_ + 157, this.f_97726_ - 24 - 25, buttonHeight,
                Component.m_237113_("Apply Changes"), e -> {
            handleButtonAction(this, this.entity, 1, this.pos);
        }));
        SpeakerBlockScreen.previewButton = this.m_142416_(new Button(this.leftPosAdd + this.f_97735_ + this.f_97726_ - 24 - 20,
                this.topPosAdd + this.f_97736_ + 157, 20, buttonHeight,
                Component.m_237113_(""), e -> {
            handleButtonAction(this, this.entity, 2, this.pos);
        }));
    }

    private static void handleButtonAction(SpeakerBlockScreen gui, Player entity, int eventType,
                                           BlockPos pos) {
        // Event 1 saves and sends the values, then calls m_6915_ on the player. Event 2 previews
        // the sound locally.
        if(eventType == 1) {
            saveSpeakerBlockValues(gui, pos);
            entity.m_6915_();
        } else if(eventType == 2) {
            Random rand = new Random();

            // The button is already disabled for invalid text, but this check also keeps the
            // ResourceLocation below from throwing.
            if(!gui.validateSoundID(SpeakerBlockScreen.soundID))
                return;
            SoundEvent s = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(SpeakerBlockScreen.soundID.m_94155_()));
            float volume = (float)SpeakerBlockScreen.soundVolume.getValue();
            float pitch = (float)SpeakerBlockScreen.soundPitch.getValue();
            // A randomness of r adds a value in [-r, r). For r = 0.5 that is [-0.5, 0.5).
            // At exactly 0.05 nothing is added.
            if(SpeakerBlockScreen.soundVolumeRandomness.getValue() > 0.05D)
                volume = (float) (volume + (rand.nextDouble(SpeakerBlockScreen.soundVolumeRandomness.getValue()*2) - SpeakerBlockScreen.soundVolumeRandomness.getValue()));
            if(SpeakerBlockScreen.soundPitchRandomness.getValue() > 0.05D)
                pitch = (float) (pitch + (rand.nextDouble(SpeakerBlockScreen.soundPitchRandomness.getValue()*2) - SpeakerBlockScreen.soundPitchRandomness.getValue()));
            // The offsets can push a value below zero, so the magnitude is kept: volume 0.1 with
            // an offset of -0.4 gives -0.3, which becomes 0.3.
            volume = Math.abs(volume);
            pitch = Math.abs(pitch);
            // The same sound is stopped first, so a new preview does not layer over one still
            // playing.
            Minecraft.m_91087_().m_91106_().m_120386_(new ResourceLocation(SpeakerBlockScreen.soundID.m_94155_()), SoundSource.PLAYERS);
            System.out.println(SpeakerBlockScreen.soundID.m_94155_());
            // The sound is played through the player with the randomized volume and pitch.
            entity.m_5496_(s, volume, pitch);
        }
    }
    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // The drag is passed to whatever m_7222_ returns, when that is non-null, before the
        // inherited handling runs.
        if (this.m_7222_() != null) {
            this.m_7222_().m_7979_(mouseX, mouseY, button, dragX, dragY);
        }
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    private static void saveSpeakerBlockValues(SpeakerBlockScreen gui, BlockPos pos) {

        // Writes straight into the block entity's persistent tag object, then sends that same tag
        // with the block position. The five keys hold the text and the four slider values as
        // doubles.
        CompoundTag nbt = gui.blockEntity.getPersistentData();
        nbt.m_128359_("sound_soundID", SpeakerBlockScreen.soundID.m_94155_());
        nbt.m_128347_("sound_soundVolume", SpeakerBlockScreen.soundVolume.getValue());
        nbt.m_128347_("sound_soundPitch", SpeakerBlockScreen.soundPitch.getValue());
        nbt.m_128347_("sound_soundVolumeRandom", SpeakerBlockScreen.soundVolumeRandomness.getValue());
        nbt.m_128347_("sound_soundPitchRandom", SpeakerBlockScreen.soundPitchRandomness.getValue());
        ModPackets.sendToServer(new SpeakerInformationC2SPacket(nbt, pos));

    }
}
