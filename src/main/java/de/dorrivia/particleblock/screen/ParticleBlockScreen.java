/*
 * Builds and drives a client-side settings screen for a particle-emitting block entity. The
 * constructor caches the player, the block entity, its position and its redstone flag. m_7856_
 * creates every edit box, slider and cycle button and seeds each from the block entity's fields.
 * Each m_6305_ call enables, resizes and draws only the widgets the selected mode uses, recolours
 * invalid inputs, offers a particle-id completion and enables the apply button only when
 * validation passes. Pressing apply goes through handleButtonAction, which validates again, writes
 * every value into the block entity's persistent tag and sends that tag with the block position in
 * a ParticleInformationC2SPacket.
 */
package de.dorrivia.particleblock.screen;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import de.dorrivia.particleblock.block.entity.custom.ParticleBlockEntity;
import de.dorrivia.particleblock.networking.ModPackets;
import de.dorrivia.particleblock.networking.packet.ParticleInformationC2SPacket;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.gui.widget.ForgeSlider;
import net.minecraftforge.client.gui.widget.ScrollPanel;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Widgets are held in static fields, so all instances of this screen share them and each run of
 * m_7856_ replaces the previous ones; the render, save and validation methods all read those
 * statics rather than instance state.
 */
public class ParticleBlockScreen extends AbstractContainerScreen<ParticleBlockMenu>
{

    /**
     * Sets f_97726_ to 292 and f_97727_ to 252, which m_7286_ also uses as the background source
     * size. needsRedstoneBool is copied from the block entity here so the cycle button created
     * later starts in the stored state.
     */
    public ParticleBlockScreen(ParticleBlockMenu menu, Inventory inventory, Component component)
    {
        super(menu, inventory, component);
        this.f_97726_ = 292;
        this.f_97727_ = 252;

        this.entity = inventory.f_35978_;
        this.pos = menu.blockEntity.m_58899_();
        this.blockEntity = menu.blockEntity;
        this.needsRedstoneBool = blockEntity.needsRedstone;
    }

    /**
     * Offset boxes are seeded with Double.toString of the stored position and read back through
     * tryParseDouble when saving.
     */
    public static EditBox particleOffsetX;
    public static EditBox particleOffsetY;
    public static EditBox particleOffsetZ;

    public static ForgeSlider particleOffsetRandomness;

    public static EditBox particleDeltaX;
    public static EditBox particleDeltaY;
    public static EditBox particleDeltaZ;

    public static ForgeSlider particleDeltaRandomness;

    /**
     * Spawn-bound boxes follow the same text round trip as the offset and delta boxes.
     */
    public static EditBox spawnBoundsX;
    public static EditBox spawnBoundsY;
    public static EditBox spawnBoundsZ;

    public static ForgeSlider particleCountRandomness;

    /**
     * blockIDDisplay has the same position and width as particleID; m_6305_ draws it only in Block
     * mode, when particleID is collapsed to zero height.
     */
    public static EditBox particleID;
    public static EditBox blockIDDisplay;

    /**
     * Every widget position is f_97735_ or f_97736_ plus leftPosAdd (9) or topPosAdd (12) plus a
     * layout offset. Columns step by editBoxWidth plus spacing, so the X, Y and Z boxes start 16,
     * 66 and 116 pixels right of f_97735_, and the randomness column starts at 166.
     */
    @Override
    protected void m_7856_()
    {
        super.m_7856_();

        int sliderWidth = 140;
        int sliderHeight = 20;
        int buttonWidth = 83;
        int buttonHeight = 20;
        int editBoxWidth = 40;
        int editBoxHeight = 20;
        int checkboxScale = 20;

        int spacing = 10;

        // Width is 3 × 40 + 83 + 3 × 10 = 233 pixels, wider than one axis box, so long particle
        // ids fit on the top row.
        this.particleID = new EditBox(this.f_96547_, leftPosAdd + this.f_97735_ + 7, topPosAdd + this.f_97736_ + 20, editBoxWidth + editBoxWidth + editBoxWidth + buttonWidth + (spacing * 3), editBoxHeight, Component.m_237113_("Particle ID"))
        {{
                this.m_94167_(Component.m_237113_("Particle ID").getString());
        }

        // The emptiness test runs after the base call, so it sees the new text rather than the old
        // one.
        public void m_94164_(String text)
        {
            super.m_94164_(text);

            if(this.m_94155_().isEmpty())
            {
                this.m_94167_(Component.m_237113_("Particle ID").getString());
            }
            else
            {
                this.m_94167_(null);
            }
        }

        // Repeats the same hint check after the cursor moves, so the hint stays in step with the
        // current text.
        public void m_94192_(int cursorPos)
        {
            super.m_94192_(cursorPos);

            if(this.m_94155_().isEmpty())
            {
                this.m_94167_(Component.m_237113_("Particle ID").getString());
            }
            else
            {
                this.m_94167_(null);
            }
        }
        };

        m_7787_(particleID);
        particleID.m_94199_(50);
        // Seeded from the block entity's particle type through m_5942_; m_6305_ repeats this same
        // assignment every frame in the two dust modes.
        particleID.m_94144_(blockEntity.particleType.m_5942_());

        // Companion display box. Its f_93623_ is cleared below and it is never passed to m_7787_,
        // so it appears only when m_6305_ draws it explicitly in Block mode.
        this.blockIDDisplay = new EditBox(this.f_96547_, leftPosAdd + this.f_97735_ + 7, topPosAdd + this.f_97736_ + 20, editBoxWidth + editBoxWidth + editBoxWidth + buttonWidth + (spacing * 3), editBoxHeight, Component.m_237113_("Block ID"))
        {{
                this.m_94167_(Component.m_237113_("Particle ID").getString());
            }

            public void m_94164_(String text)
            {
                super.m_94164_(text);

                if(this.m_94155_().isEmpty())
                {
                    this.m_94167_(Component.m_237113_("Particle ID").getString());
                }
                else
                {
                    this.m_94167_(null);
                }
            }

            public void m_94192_(int cursorPos)
            {
                super.m_94192_(cursorPos);

                if(this.m_94155_().isEmpty())
                {
                    this.m_94167_(Component.m_237113_("Particle ID").getString());
                }
                else
                {
                    this.m_94167_(null);
                }
            }
        };
        this.blockIDDisplay.m_94199_(50);
        // The text comes from the block state at pos.m_7495_() in the player's level; it is set
        // once here and m_6305_ never refreshes it while the screen stays open.
        this.blockIDDisplay.m_94144_(this.entity.m_9236_().m_8055_(pos.m_7495_()).m_60734_().m_7705_());
        this.blockIDDisplay.f_93623_ = false;
        this.blockIDDisplay.m_94202_(10592673);

        // The offset row sits 12 + 62 = 74 pixels below f_97736_. The delta row adds
        // additionalSpaceFromTop, spacing and one box height, giving 114, and the bounds row
        // repeats that step, giving 154.
        int spaceFromTop = 62;
        // Uses the same placeholder pattern as particleID, with the axis letter as the hint; the Y
        // and Z boxes and the delta and bounds rows repeat it.
        particleOffsetX = new EditBox(this.f_96547_, leftPosAdd + this.f_97735_ + 7, topPosAdd + this.f_97736_ + spaceFromTop, editBoxWidth, editBoxHeight, Component.m_237113_("X"))
        {{
                this.m_94167_(Component.m_237113_("X").getString());
        }

        public void m_94164_(String text)
        {
            super.m_94164_(text);

            if(this.m_94155_().isEmpty())
            {
                this.m_94167_(Component.m_237113_("X").getString());
            }
            else
            {
                this.m_94167_(null);
            }
        }

        public void m_94192_(int cursorPos)
        {
            super.m_94192_(cursorPos);

            if(this.m_94155_().isEmpty())
            {
                this.m_94167_(Component.m_237113_("X").getString());
            }
            else
            {
                this.m_94167_(null);
            }
        }
        };

        m_7787_(particleOffsetX);

        // Each following axis box is shifted right by spacing plus editBoxWidth, which is 50
        // pixels.
        particleOffsetY = new EditBox(this.f_96547_, leftPosAdd + this.f_97735_ + 7 + spacing + editBoxWidth,topPosAdd + this.f_97736_ + spaceFromTop, editBoxWidth, editBoxHeight, Component.m_237113_("Y"))
        {{
                this.m_94167_(Component.m_237113_("Y").getString());
        }

        public void m_94164_(String text)
        {
            super.m_94164_(text);

            if(this.m_94155_().isEmpty())
            {
                this.m_94167_(Component.m_237113_("Y").getString());
            }
            else
            {
                this.m_94167_(null);
            }
        }

        public void m_94192_(int cursorPos)
        {
            super.m_94192_(cursorPos);

            if(this.m_94155_().isEmpty())
            {
                this.m_94167_(Component.m_237113_("Y").getString());
            }
            else
            {
                this.m_94167_(null);
            }
        }
        };

        m_7787_(particleOffsetY);

        particleOffsetZ = new EditBox(this.f_96547_, leftPosAdd + this.f_97735_ + 7 + spacing + editBoxWidth + spacing + editBoxWidth,topPosAdd + this.f_97736_ + spaceFromTop, editBoxWidth, editBoxHeight, Component.m_237113_("Z"))
        {{
                this.m_94167_(Component.m_237113_("Z").getString());
        }

        public void m_94164_(String text)
        {
            super.m_94164_(text);

            if(this.m_94155_().isEmpty())
            {
                this.m_94167_(Component.m_237113_("Z").getString());
            }
            else
            {
                this.m_94167_(null);
            }
        }

        public void m_94192_(int cursorPos)
        {
            super.m_94192_(cursorPos);

            if(this.m_94155_().isEmpty())
            {
                this.m_94167_(Component.m_237113_("Z").getString());
            }
            else
            {
                this.m_94167_(null);
            }
        }
        };

        m_7787_(particleOffsetZ);

        // Double.toString always produces a form that Double.parseDouble reads back, for example 2
        // becomes "2.0", so freshly seeded boxes pass isValidParse.
        particleOffsetX.m_94144_(Double.toString(blockEntity.particlePosX));
        particleOffsetY.m_94144_(Double.toString(blockEntity.particlePosY));
        particleOffsetZ.m_94144_(Double.toString(blockEntity.particlePosZ));

        int additionalSpaceFromTop = 10;
        // Delta row: 114 pixels below f_97736_, one box height plus 20 pixels of gaps under the
        // offset row.
        particleDeltaX = new EditBox(this.f_96547_, leftPosAdd + this.f_97735_ + 7, topPosAdd + this.f_97736_ + additionalSpaceFromTop + spaceFromTop + spacing + editBoxHeight, editBoxWidth, editBoxHeight, Component.m_237113_("X"))
        {{
                this.m_94167_(Component.m_237113_("X").getString());
        }

        public void m_94164_(String text)
        {
            super.m_94164_(text);

            if(this.m_94155_().isEmpty())
            {
                this.m_94167_(Component.m_237113_("X").getString());
            }
            else
            {
                this.m_94167_(null);
            }
        }

        public void m_94192_(int cursorPos)
        {
            super.m_94192_(cursorPos);

            if(this.m_94155_().isEmpty())
            {
                this.m_94167_(Component.m_237113_("X").getString());
            }
            else
            {
                this.m_94167_(null);
            }
        }
        };

        m_7787_(particleDeltaX);

        particleDeltaY = new EditBox(this.f_96547_, leftPosAdd + this.f_97735_ + 7 + spacing + editBoxWidth, topPosAdd + this.f_97736_ + additionalSpaceFromTop + spaceFromTop + spacing + editBoxHeight, editBoxWidth, editBoxHeight, Component.m_237113_("Y"))
        {{
                this.m_94167_(Component.m_237113_("Y").getString());
        }

        public void m_94164_(String text)
        {
            super.m_94164_(text);

            if(this.m_94155_().isEmpty())
            {
                this.m_94167_(Component.m_237113_("Y").getString());
            }
            else
            {
                this.m_94167_(null);
            }
        }

        public void m_94192_(int cursorPos)
        {
            super.m_94192_(cursorPos);

            if(this.m_94155_().isEmpty())
            {
                this.m_94167_(Component.m_237113_("Y").getString());
            }
            else
            {
                this.m_94167_(null);
            }
        }
        };

        m_7787_(particleDeltaY);

        particleDeltaZ = new EditBox(this.f_96547_, leftPosAdd + this.f_97735_ + 7 + spacing + editBoxWidth + spacing + editBoxWidth, topPosAdd + this.f_97736_ + additionalSpaceFromTop + spaceFromTop + spacing + editBoxHeight, editBoxWidth, editBoxHeight, Component.m_237113_("Z"))
        {{
                this.m_94167_(Component.m_237113_("Z").getString());
        }

        public void m_94164_(String text)
        {
            super.m_94164_(text);

            if(this.m_94155_().isEmpty())
            {
                this.m_94167_(Component.m_237113_("Z").getString());
            }
            else
            {
                this.m_94167_(null);
            }
        }

        public void m_94192_(int cursorPos)
        {
            super.m_94192_(cursorPos);

            if(this.m_94155_().isEmpty())
            {
                this.m_94167_(Component.m_237113_("Z").getString());
            }
            else
            {
                this.m_94167_(null);
            }
        }
        };

        m_7787_(particleDeltaZ);

        particleDeltaX.m_94144_(Double.toString(blockEntity.particleDeltaX));
        particleDeltaY.m_94144_(Double.toString(blockEntity.particleDeltaY));
        particleDeltaZ.m_94144_(Double.toString(blockEntity.particleDeltaZ));

        // Bounds row: 154 pixels below f_97736_, one more 40-pixel step under the delta row.
        spawnBoundsX = new EditBox(this.f_96547_, leftPosAdd + this.f_97735_ + 7, topPosAdd + this.f_97736_ + additionalSpaceFromTop + additionalSpaceFromTop + spaceFromTop + spacing + editBoxHeight + spacing + editBoxHeight, editBoxWidth, editBoxHeight, Component.m_237113_("X"))
        {{
                this.m_94167_(Component.m_237113_("X").getString());
        }

        public void m_94164_(String text)
        {
            super.m_94164_(text);

            if(this.m_94155_().isEmpty())
            {
                this.m_94167_(Component.m_237113_("X").getString());
            }
            else
            {
                this.m_94167_(null);
            }
        }

        public void m_94192_(int cursorPos)
        {
            super.m_94192_(cursorPos);

            if(this.m_94155_().isEmpty())
            {
                this.m_94167_(Component.m_237113_("X").getString());
            }
            else
            {
                this.m_94167_(null);
            }
        }
        };

        m_7787_(spawnBoundsX);

        spawnBoundsY = new EditBox(this.f_96547_, leftPosAdd + this.f_97735_ + 7 + spacing + editBoxWidth, topPosAdd + this.f_97736_ + additionalSpaceFromTop + additionalSpaceFromTop + spaceFromTop + spacing + editBoxHeight + spacing + editBoxHeight, editBoxWidth, editBoxHeight, Component.m_237113_("Y"))
        {{
                this.m_94167_(Component.m_237113_("Y").getString());
        }

        public void m_94164_(String text)
        {
            super.m_94164_(text);

            if(this.m_94155_().isEmpty())
            {
                this.m_94167_(Component.m_237113_("Y").getString());
            }
            else
            {
                this.m_94167_(null);
            }
        }

        public void m_94192_(int cursorPos)
        {
            super.m_94192_(cursorPos);

            if(this.m_94155_().isEmpty())
            {
                this.m_94167_(Component.m_237113_("Y").getString());
            }
            else
            {
                this.m_94167_(null);
            }
        }
        };

        m_7787_(spawnBoundsY);

        spawnBoundsZ = new EditBox(this.f_96547_, leftPosAdd + this.f_97735_ + 7 + spacing + editBoxWidth + spacing + editBoxWidth, topPosAdd + this.f_97736_ + additionalSpaceFromTop + additionalSpaceFromTop + spaceFromTop + spacing + editBoxHeight + spacing + editBoxHeight, editBoxWidth, editBoxHeight, Component.m_237113_("Z"))
        {{
                this.m_94167_(Component.m_237113_("Z").getString());
        }

        public void m_94164_(String text)
        {
            super.m_94164_(text);

            if(this.m_94155_().isEmpty())
            {
                this.m_94167_(Component.m_237113_("Z").getString());
            }
            else
            {
                this.m_94167_(null);
            }
        }

        public void m_94192_(int cursorPos)
        {
            super.m_94192_(cursorPos);

            if(this.m_94155_().isEmpty())
            {
                this.m_94167_(Component.m_237113_("Z").getString());
            }
            else
            {
                this.m_94167_(null);
            }
        }
        };

        m_7787_(spawnBoundsZ);

        // Seeded the same way as the offset and delta boxes and parsed back with tryParseDouble on
        // save.
        spawnBoundsX.m_94144_(Double.toString(blockEntity.spawnBoundsX));
        spawnBoundsY.m_94144_(Double.toString(blockEntity.spawnBoundsY));
        spawnBoundsZ.m_94144_(Double.toString(blockEntity.spawnBoundsZ));

        // Range 1 to 100 in steps of 1, seeded from the stored count. Its y is 12 + 113 + 10 + 20
        // + 10 + 20 = 185 below f_97736_; the value is saved through getValueInt.
        particleCount = new ForgeSlider(leftPosAdd + this.f_97735_ + 7, topPosAdd + this.f_97736_ + 113 + spacing + editBoxHeight + spacing + sliderHeight, sliderWidth, sliderHeight, Component.m_237113_("Particle Count: "), Component.m_237119_(),  1.0, 100.0, blockEntity.particleCount,  1.0, 0, true);
        m_7787_(particleCount);

        // Range 1 to 250 ticks, 83 pixels wide in the randomness column on the apply button's row.
        // m_6305_ deactivates and dims it while needsRedstoneBool is true.
        particleSpawnInterval = new ForgeSlider(leftPosAdd + this.f_97735_ + 7 + spacing + editBoxWidth + spacing + editBoxWidth + spacing + editBoxWidth, topPosAdd + this.f_97736_ + 203, buttonWidth - 20 + (spacing * 2), sliderHeight, Component.m_237113_("Ticks: "), Component.m_237119_(),  1.0, 250.0, blockEntity.particleSpawnInterval,  1.0, 0, true);
        m_7787_(particleSpawnInterval);

        // Range 0 to 50 in steps of 0.1 and 107 pixels wide (83 + 20 + 4), aligned with the offset
        // boxes; saved as a double.
        particleOffsetRandomness = new ForgeSlider(leftPosAdd + this.f_97735_ + 7 + spacing + editBoxWidth + spacing + editBoxWidth + spacing + editBoxWidth, topPosAdd + this.f_97736_ + spaceFromTop, buttonWidth + (spacing * 2) + 4, sliderHeight, Component.m_237113_("Randomness: "), Component.m_237119_(),  0.0, 50.0, blockEntity.particleOffsetRandom,  0.1, 0, true);
        m_7787_(particleOffsetRandomness);

        // Range 0 to 5 in steps of 0.005. It is enabled and drawn only in Generic and Block modes,
        // where the delta boxes are visible.
        particleDeltaRandomness = new ForgeSlider(leftPosAdd + this.f_97735_ + 7 + spacing + editBoxWidth + spacing + editBoxWidth + spacing + editBoxWidth, topPosAdd + this.f_97736_ + additionalSpaceFromTop + spaceFromTop + spacing + editBoxHeight, buttonWidth + (spacing * 2) + 4, sliderHeight, Component.m_237113_("Randomness: "), Component.m_237119_(),  0.0, 5.0, blockEntity.particleDeltaRandom,  0.005, 0, true);
        m_7787_(particleDeltaRandomness);

        // Range 0 to 25 in steps of 1 on the particle-count row; saved as an int through
        // getValueInt.
        particleCountRandomness = new ForgeSlider(leftPosAdd + this.f_97735_ + 7 + spacing + editBoxWidth + spacing + editBoxWidth + spacing + editBoxWidth, topPosAdd + this.f_97736_ + 113 + spacing + editBoxHeight + spacing + sliderHeight, buttonWidth + (spacing * 2) + 4, sliderHeight, Component.m_237113_("Randomness: "), Component.m_237119_(),  0.0, 25.0, blockEntity.particleCountRandom,  1.0, 0, true);
        m_7787_(particleCountRandomness);

        // Colour sliders run from 0 to 256 and are seeded with the stored component times 255, so
        // a stored 0.5 gives a seed of 127.5. They share particleID's row and are enabled only in
        // the dust modes.
        dustR = new ForgeSlider(leftPosAdd + this.f_97735_ + 7, topPosAdd + this.f_97736_ + 20, editBoxWidth, editBoxHeight, Component.m_237119_(), Component.m_237119_(),  0.0, 256.0, blockEntity.dustR * 255f,  1.0, 0, true);
        m_7787_(dustR);
        dustG = new ForgeSlider(leftPosAdd + this.f_97735_ + 7 + spacing + editBoxWidth, topPosAdd + this.f_97736_ + 20, editBoxWidth, editBoxHeight, Component.m_237119_(), Component.m_237119_(),  0.0, 256.0, blockEntity.dustG * 255f,  1.0, 0, true);
        m_7787_(dustG);
        dustB = new ForgeSlider(leftPosAdd + this.f_97735_ + 7 + spacing + editBoxWidth + spacing + editBoxWidth, topPosAdd + this.f_97736_ + 20, editBoxWidth, editBoxHeight, Component.m_237119_(), Component.m_237119_(),  0.0, 256.0, blockEntity.dustB * 255f,  1.0, 0, true);
        m_7787_(dustB);

        // The second-colour sliders sit on the delta row and are shown only in
        // DustColorTransition, where the delta boxes collapse to zero height.
        secondDustR = new ForgeSlider(leftPosAdd + this.f_97735_ + 7, topPosAdd + this.f_97736_ + additionalSpaceFromTop + spaceFromTop + spacing + editBoxHeight, editBoxWidth, editBoxHeight, Component.m_237119_(), Component.m_237119_(),  0.0, 256.0, blockEntity.secondDustR * 255f,  1.0, 0, true);
        m_7787_(secondDustR);
        secondDustG = new ForgeSlider(leftPosAdd + this.f_97735_ + 7 + spacing + editBoxWidth, topPosAdd + this.f_97736_ + additionalSpaceFromTop + spaceFromTop + spacing + editBoxHeight, editBoxWidth, editBoxHeight, Component.m_237119_(), Component.m_237119_(),  0.0, 256.0, blockEntity.secondDustG * 255f,  1.0, 0, true);
        m_7787_(secondDustG);
        secondDustB = new ForgeSlider(leftPosAdd + this.f_97735_ + 7 + spacing + editBoxWidth + spacing + editBoxWidth, topPosAdd + this.f_97736_ + additionalSpaceFromTop + spaceFromTop + spacing + editBoxHeight, editBoxWidth, editBoxHeight, Component.m_237119_(), Component.m_237119_(),  0.0, 256.0, blockEntity.secondDustB * 255f,  1.0, 0, true);
        m_7787_(secondDustB);

        // Range 0 to 5 in steps of 0.01, in the randomness column of the top row; enabled only in
        // the dust modes.
        dustSize = new ForgeSlider(leftPosAdd + this.f_97735_ + 7 + spacing + editBoxWidth + spacing + editBoxWidth + spacing + editBoxWidth, topPosAdd + this.f_97736_ + 20, buttonWidth + (spacing * 2) + 4, sliderHeight, Component.m_237113_("Particle Size: "), Component.m_237119_(),  0.0, 5.0, blockEntity.dustSize,  0.01, 0, true);
        m_7787_(dustSize);

        // Calls handleButtonAction with id 1, the only id it acts on. m_6305_ recomputes this
        // button's f_93623_ every frame from validateAllValues.
        saveButton = m_142416_(new Button(leftPosAdd + this.f_97735_ + 7, topPosAdd + this.f_97736_ + 203, sliderWidth, buttonHeight, Component.m_237113_("Apply Changes"), e ->
        {
            handleButtonAction(this, this.entity, 1, this.pos);
        }));

        // Starts at needsRedstoneBool and writes every new value back into it; the render and save
        // code read that boolean, not the button. Its x works out to 253, four pixels past the
        // right end of the spawn-interval slider.
        needsRedstone = CycleButton.m_168896_(Component.m_237119_(), Component.m_237119_()).m_168929_().m_168948_(needsRedstoneBool).m_168936_(leftPosAdd + this.f_97735_ + 7 + spacing + editBoxWidth + spacing + editBoxWidth + spacing + editBoxWidth + buttonWidth - 20 + (spacing * 2) + 4, topPosAdd + this.f_97736_ + 203, checkboxScale, checkboxScale, Component.m_237119_(), (button, value) -> {
            this.needsRedstoneBool = value;
        });
        m_142416_(needsRedstone);

        // Integer codes 1 to 5 map to the enum constants in declaration order; any other code
        // leaves mode at its Simple default. saveVariablesToBlock applies the reverse mapping.
        switch(blockEntity.particleMode)
        {
            case 1:
                this.mode = ParticleGeneratorMode.Simple;
                break;

            case 2:
                this.mode = ParticleGeneratorMode.Dust;
                break;

            case 3:
                this.mode = ParticleGeneratorMode.DustColorTransition;
                break;

            case 4:
                this.mode = ParticleGeneratorMode.Block;
                break;

            case 5:
                this.mode = ParticleGeneratorMode.Shriek;
                break;
        }

        // Maps each mode to its display label, so Simple appears as "Generic". The button is 118
        // pixels wide, centred on half of f_96543_, and sits 35 pixels above f_97736_ plus
        // topPosAdd. Each selection updates mode, which m_6305_ and saveVariablesToBlock read.
        modeButton = m_142416_(CycleButton.m_168894_((ParticleGeneratorMode m) -> {
            return switch (m) {
                case Simple -> Component.m_237113_("Generic");
                case Dust -> Component.m_237113_("Dust");
                case DustColorTransition -> Component.m_237113_("Dust Color Transition");
                case Block -> Component.m_237113_("Block");
                case Shriek -> Component.m_237113_("Shriek");
                default -> Component.m_237113_("Other");
            };
        }).m_168961_(ParticleGeneratorMode.values()).m_168929_().m_168948_(this.mode).m_168936_(this.f_96543_ / 2 - (buttonWidth + 35) / 2, this.f_97736_ + this.topPosAdd - 35, buttonWidth + 35, buttonHeight, Component.m_237115_("Mode: "), (button, value) -> {
            this.mode = value;
        }));
    }

    /**
     * Heading positions use only leftPosAdd and topPosAdd. The middle heading depends on mode:
     * "Particle Delta" for Generic and Block, "Secondary Colors" for DustColorTransition, and none
     * for Dust or Shriek.
     */
    protected void m_7027_(PoseStack poseStack, int mouseX, int mouseY)
    {
        this.f_96547_.m_92889_(poseStack, Component.m_237113_("Particle Generator Settings"), leftPosAdd + 7, topPosAdd + 6, 0xff232d2a);

        this.f_96547_.m_92889_(poseStack, Component.m_237113_("Particle Offset"), leftPosAdd + 7, topPosAdd + 50, 0xff3c3c3c);
        if(this.mode == ParticleGeneratorMode.Simple || this.mode == ParticleGeneratorMode.Block)
        {
            this.f_96547_.m_92889_(poseStack, Component.m_237113_("Particle Delta"), leftPosAdd + 7, topPosAdd + 90, 0xff3c3c3c);
        }
        else if(this.mode == ParticleGeneratorMode.DustColorTransition)
        {
            this.f_96547_.m_92889_(poseStack, Component.m_237113_("Secondary Colors"), leftPosAdd + 7, topPosAdd + 90, 0xff3c3c3c);
        }
        this.f_96547_.m_92889_(poseStack, Component.m_237113_("Spawn Area Bounds"), leftPosAdd + 7, topPosAdd + 130, 0xff3c3c3c);
    }

    /**
     * When m_7222_ returns an element, it receives the drag first; super always runs afterwards,
     * and only the super result is returned.
     */
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY)
    {
        if (this.m_7222_() != null)
        {
            this.m_7222_().m_7979_(mouseX, mouseY, button, dragX, dragY);
        }

        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    /**
     * While particleID reports true from m_93696_, the inherited m_7379_ is skipped entirely;
     * otherwise it runs unchanged.
     */
    public void m_7379_()
    {
        if(particleID.m_93696_())
        {
            return;
        }

        super.m_7379_();
    }

    /**
     * Only id 1 does anything. If validation fails it returns before anything is written or sent.
     * Otherwise it saves and sends, then makes the level and player calls only when
     * blockEntity.configWrong is false at that moment.
     */
    public static void handleButtonAction(ParticleBlockScreen gui, Player player, int id, BlockPos pos)
    {
        switch(id)
        {
            default:
                return;
            case 1:
            {
                if(!gui.validateAllValues())
                {
                    return;
                }

                gui.saveVariablesToBlock();

                if(!gui.blockEntity.configWrong)
                {
                    gui.entity.f_19853_.m_151543_(pos);
                    player.m_6915_();
                }
                return;
            }
        }
    }

    /**
     * One texture sheet holds the background and the status icons that m_6305_ draws.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("particleblock", "textures/gui/particle_block_gui.png");

    /**
     * Extra offsets added to every widget and heading position.
     */
    int topPosAdd = 12;
    int leftPosAdd = 9;

    private final Player entity;
    private final BlockPos pos;

    public static ForgeSlider particleCount;
    public static ForgeSlider particleSpawnInterval;

    public static ForgeSlider dustR;
    public static ForgeSlider dustG;
    public static ForgeSlider dustB;

    public static ForgeSlider secondDustR;
    public static ForgeSlider secondDustG;
    public static ForgeSlider secondDustB;

    public static ForgeSlider dustSize;

    /**
     * Holds the PoseStack most recently passed to m_7286_; it is overwritten on every call.
     */
    PoseStack bgPoseStack;

    /**
     * Declaration order matches the integer codes 1 to 5 that the constructor path and
     * saveVariablesToBlock use for particleMode and particle_mode.
     */
    public enum ParticleGeneratorMode
    {
        Simple,
        Dust,
        DustColorTransition,
        Block,
        Shriek
    }

    public ParticleGeneratorMode mode = ParticleGeneratorMode.Simple;

    public static CycleButton<ParticleGeneratorMode> modeButton;

    public static CycleButton<Boolean> needsRedstone;
    /**
     * The redstone flag that actually gets saved. It is set from the block entity and by the cycle
     * button, written as particle_needsRedstone, and read every frame to enable or disable the
     * spawn-interval slider.
     */
    public boolean needsRedstoneBool = true;

    /**
     * Set every frame in m_6305_ to the inverse of validateAllValues.
     */
    boolean wrongConfigMenu = false;

    public static Button saveButton;

    private final ParticleBlockEntity blockEntity;

    public static ScrollPanel scrollPanel;

    /**
     * Binds TEXTURE and blits the f_97726_ × f_97727_ region from the sheet's top-left corner. It
     * declares the sheet as f_97726_ + 32 = 324 pixels wide and 252 tall.
     */
    protected void m_7286_(PoseStack stack, float pPartialTick, int pMouseX, int pMouseY)
    {
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.m_157456_(0, TEXTURE);
        bgPoseStack = stack;
        this.m_93133_(stack, this.f_97735_, this.f_97736_, 0.0F, 0.0F, this.f_97726_, this.f_97727_, this.f_97726_ + 32, this.f_97727_);
    }

    /**
     * Writes every setting under particle_-prefixed keys into the tag returned by
     * getPersistentData, then sends that tag. Text boxes go through tryParseDouble, so an
     * unparsable box would be stored as 0; handleButtonAction validates first. Slider values are
     * read directly, with the count, count-randomness and interval sliders as ints.
     */
    public void saveVariablesToBlock()
    {
        CompoundTag nbt = blockEntity.getPersistentData();
        nbt.m_128347_("particle_particlePosX", tryParseDouble(particleOffsetX.m_94155_()));
        nbt.m_128347_("particle_particlePosY", tryParseDouble(particleOffsetY.m_94155_()));
        nbt.m_128347_("particle_particlePosZ", tryParseDouble(particleOffsetZ.m_94155_()));
        nbt.m_128347_("particle_particleDeltaX", tryParseDouble(particleDeltaX.m_94155_()));
        nbt.m_128347_("particle_particleDeltaY", tryParseDouble(particleDeltaY.m_94155_()));
        nbt.m_128347_("particle_particleDeltaZ", tryParseDouble(particleDeltaZ.m_94155_()));

        nbt.m_128347_("particle_particleOffsetRandom", particleOffsetRandomness.getValue());
        nbt.m_128347_("particle_particleDeltaRandom", particleDeltaRandomness.getValue());
        nbt.m_128405_("particle_particleCountRandom", particleCountRandomness.getValueInt());

        nbt.m_128347_("particle_spawnBoundsX", tryParseDouble(spawnBoundsX.m_94155_()));
        nbt.m_128347_("particle_spawnBoundsY", tryParseDouble(spawnBoundsY.m_94155_()));
        nbt.m_128347_("particle_spawnBoundsZ", tryParseDouble(spawnBoundsZ.m_94155_()));

        System.out.println(spawnBoundsZ.m_94155_());

        nbt.m_128405_("particle_particleCount", particleCount.getValueInt());
        nbt.m_128405_("particle_particleSpawnInterval", particleSpawnInterval.getValueInt());
        nbt.m_128379_("particle_needsRedstone", needsRedstoneBool);

        // The raw particle id text is stored as is; isValidParticleID has already accepted it on
        // the apply path.
        nbt.m_128359_("particle_particleID", particleID.m_94155_());

        // a colour slider at its maximum of 256 is stored boosted five-fold
        double r = dustR.getValue();
        // For example, 128 becomes 128 / 255 ≈ 0.502, 255 becomes exactly 1.0, and the maximum 256
        // becomes 256 × 5 / 255 ≈ 5.02.
        if(r >= 256)
        {
            r *= 5;
        }
        r /= 255;

        double g = dustG.getValue();
        if(g >= 256)
        {
            g *= 5;
        }
        g /= 255;

        double b = dustB.getValue();
        if(b >= 256)
        {
            b *= 5;
        }
        b /= 255;

        // The second colour follows the same rule and is stored under the particle_sDust keys.
        double sr = secondDustR.getValue();
        if(sr >= 256)
        {
            sr *= 5;
        }
        sr /= 255;

        double sg = secondDustG.getValue();
        if(sg >= 256)
        {
            sg *= 5;
        }
        sg /= 255;

        double sb = secondDustB.getValue();
        if(sb >= 256)
        {
            sb *= 5;
        }
        sb /= 255;

        nbt.m_128347_("particle_dustR", r);
        nbt.m_128347_("particle_dustG", g);
        nbt.m_128347_("particle_dustB", b);
        nbt.m_128347_("particle_sDustR", sr);
        nbt.m_128347_("particle_sDustG", sg);
        nbt.m_128347_("particle_sDustB", sb);
        nbt.m_128347_("particle_dustSize", dustSize.getValue());

        // Reverse of the mapping in m_7856_; Simple, and any mode that matches no branch, is
        // written as 1.
        int modeInt = 1;
        if(mode == ParticleGeneratorMode.Dust)
        {
            modeInt = 2;
        }
        else if(mode == ParticleGeneratorMode.DustColorTransition)
        {
            modeInt = 3;
        }
        else if(mode == ParticleGeneratorMode.Block)
        {
            modeInt = 4;
        }
        else if(mode == ParticleGeneratorMode.Shriek)
        {
            modeInt = 5;
        }

        nbt.m_128405_("particle_mode", modeInt);

        // The packet carries the same tag together with the block entity's position from m_58899_.
        ModPackets.sendToServer(new ParticleInformationC2SPacket(nbt, this.blockEntity.m_58899_()));
    }

    /**
     * Accepts anything Double.parseDouble accepts, such as " 1.5 " with surrounding spaces or
     * "1e3" as 1000. It returns 0 for any other text; a null value also ends in the catch, since
     * any exception is caught.
     */
    private double tryParseDouble(String value)
    {
        try
        {
            return Double.parseDouble(value);
        }
        catch(Exception e)
        {
            return 0d;
        }
    }

    /**
     * Runs the same parse test as tryParseDouble but also recolours the box's text, with one
     * colour on success and another on failure. An empty box fails and takes the failure colour.
     */
    private boolean isValidParse(EditBox box)
    {
        try
        {
            Double.parseDouble(box.m_94155_());

            box.m_94202_(0x00FDFCFC);
            return true;
        }
        catch(Exception e)
        {
            box.m_94202_(0x00FB1111);
            return false;
        }
    }

    /**
     * Text must first pass ResourceLocation.m_135830_, which keeps rejected text away from the
     * constructor. It must then be a registered particle-type key whose registered type is a
     * SimpleParticleType; a registered type of any other class also fails.
     */
    private boolean isValidParticleID(String value)
    {
        if(!ResourceLocation.m_135830_(value))
        {
            return false;
        }

        ResourceLocation loc = new ResourceLocation(value);

        if(ForgeRegistries.PARTICLE_TYPES.containsKey(loc))
        {
            if(ForgeRegistries.PARTICLE_TYPES.getValue(loc) instanceof SimpleParticleType)
            {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * The && chain stops at the first failure, so the boxes after it are not recoloured by this
     * call and the particle id is not checked.
     */
    boolean validateAllValues()
    {
        if(isValidParse(particleOffsetX) &&
                isValidParse(particleOffsetY) &&
                isValidParse(particleOffsetZ) &&
                isValidParse(particleDeltaX) &&
                isValidParse(particleDeltaY) &&
                isValidParse(particleDeltaZ) &&
                isValidParse(spawnBoundsX) &&
                isValidParse(spawnBoundsY) &&
                isValidParse(spawnBoundsZ) &&
                isValidParticleID(particleID.m_94155_()))
        {
            return true;
        }
        return false;
    }

    /**
     * Phase in radians for the pulsing preview of a maxed colour channel; m_6305_ advances it by
     * 0.125 per call.
     */
    float animCycle = 0;

    /**
     * Returns the channel unchanged unless it is 256, a value java.awt.Color would reject. At 256,
     * Dust mode shows a steady 255, while every other mode pulses between 100 and 255 using
     * animCycle.
     */
    int returnValidColorValue(int color, float d)
    {
        int toReturn;
        if(color == 256)
        {
            if(mode == ParticleGeneratorMode.Dust)
            {
                toReturn = 255;
            }
            else
            {
                // sin maps into −255 to 255, which is then remapped to 100 to 255. A sine of 0
                // gives 100 + 155 × 0.5 = 177.5, rounded to 178; a sine of 1 gives 255; a sine of
                // −1 gives 100.
                toReturn = Math.round(remap((float)Math.sin(animCycle) * 255f, -255f,255f,100f,255f));
            }
        }
        else
        {
            toReturn = color;
        }

        return toReturn;
    }

    /**
     * Limits val to the range min to max; when min is greater than max, the result is always min.
     */
    public static float clamp(float val, float min, float max)
    {
        return Math.max(min, Math.min(max, val));
    }

    /**
     * Linear rescale from one range to another; for example, remap(5, 0, 10, 100, 200) gives 150.
     * Equal start1 and stop1 cause a float division by zero, yielding Infinity or NaN.
     */
    public static float remap(float value, float start1, float stop1, float start2, float stop2)
    {
        return start2 + (stop2 - start2) * ((value - start1) / (stop1 - start1));
    }

    public void m_6305_(PoseStack pPoseStack, int mouseX, int mouseY, float delta)
    {
        this.m_7333_(pPoseStack);

        super.m_6305_(pPoseStack, mouseX, mouseY, delta);

        this.m_7025_(pPoseStack, mouseX, mouseY);

        // At 0.125 per call, one sine period takes about 50 calls, and the reset at 180 comes
        // after 1440 calls.
        animCycle += 0.125f;

        if(animCycle >= 180f)
        {
            animCycle = 0f;
        }

        // These two widgets are drawn explicitly here on every call, whatever the mode.
        particleCount.m_6305_(pPoseStack, mouseX, mouseY, delta);
        needsRedstone.m_6305_(pPoseStack, mouseX, mouseY, delta);

        // Tints the slider text with the colour the three sliders form. returnValidColorValue
        // turns the 256 maximum into a value from 0 to 255, because java.awt.Color throws on
        // components outside that range.
        Color firstColor = new Color(returnValidColorValue(dustR.getValueInt(),delta), returnValidColorValue(dustG.getValueInt(),delta),  returnValidColorValue(dustB.getValueInt(),delta));
        dustR.setFGColor(firstColor.getRGB());
        dustG.setFGColor(firstColor.getRGB());
        dustB.setFGColor(firstColor.getRGB());

        Color secondColor = new Color(returnValidColorValue(secondDustR.getValueInt(),delta), returnValidColorValue(secondDustG.getValueInt(),delta),  returnValidColorValue(secondDustB.getValueInt(),delta));
        secondDustR.setFGColor(secondColor.getRGB());
        secondDustG.setFGColor(secondColor.getRGB());
        secondDustB.setFGColor(secondColor.getRGB());

        particleSpawnInterval.m_6305_(pPoseStack, mouseX, mouseY, delta);

        // When redstone is not required, the interval slider is active and fully opaque. When it
        // is required, the slider is inactive at 0.75 alpha and a different icon region of the
        // sheet is drawn.
        if(!this.needsRedstoneBool)
        {
            particleSpawnInterval.f_93623_ = true;
            particleSpawnInterval.m_93650_(1.0f);

            RenderSystem.m_157427_(GameRenderer::m_172817_);
            RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
            RenderSystem.m_157456_(0, TEXTURE);
            int imageWidth = 16;
            int imageHeight = 16;
            m_93143_(pPoseStack, this.f_97735_ + 255, topPosAdd + this.f_97736_ + 205, -5, -20.0F, 66.0F, imageWidth, imageHeight, 355, 275);
        }
        else
        {
            particleSpawnInterval.f_93623_ = false;
            particleSpawnInterval.m_93650_(0.75f);

            RenderSystem.m_157427_(GameRenderer::m_172817_);
            RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
            RenderSystem.m_157456_(0, TEXTURE);
            int imageWidth = 16;
            int imageHeight = 16;
            m_93143_(pPoseStack, this.f_97735_ + 255, topPosAdd + this.f_97736_ + 205, -5, -36.0F, 66.0F, imageWidth, imageHeight, 350, 275);
        }

        // Generic mode: particleID and delta randomness are active and full height, while every
        // colour slider and dustSize are inactive.
        if(mode == ParticleGeneratorMode.Simple)
        {
            particleID.setHeight(20);

            dustR.f_93623_ = false;
            dustG.f_93623_ = false;
            dustB.f_93623_ = false;

            particleID.f_93623_ = true;

            secondDustR.f_93623_ = false;
            secondDustG.f_93623_ = false;
            secondDustB.f_93623_ = false;

            particleDeltaRandomness.f_93623_ = true;
            particleDeltaRandomness.setHeight(20);
            particleDeltaRandomness.m_6305_(pPoseStack, mouseX, mouseY, delta);

            dustSize.f_93623_ = false;

            particleID.m_6305_(pPoseStack, mouseX, mouseY, delta);

            RenderSystem.m_157427_(GameRenderer::m_172817_);
            RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
            RenderSystem.m_157456_(0, TEXTURE);

            // The icon shows whether the typed id is valid. Sizes are scaled down by 1.5, so 26 ×
            // 25 becomes round(17.33) × round(16.67) = 17 × 17.
            if(isValidParticleID(particleID.m_94155_()))
            {
                int imageWidth = 26;
                int imageHeight = 25;
                m_93143_(pPoseStack, this.f_97735_ + 254, this.f_97736_ + 33, 5, Math.round(-26f / 1.5f), 0f, Math.round(imageWidth / 1.5f), Math.round(imageHeight / 1.5f), 170, 150);
            }
            else
            {
                int imageWidth = 23;
                int imageHeight = 25;
                m_93143_(pPoseStack, this.f_97735_ + 254, this.f_97736_ + 33, 5, Math.round(-23f / 1.5f), Math.round(25f / 1.5f), Math.round(imageWidth / 1.5f), Math.round(imageHeight / 1.5f), 150, 143);
            }
        }
        else
        {
            // Dust mode collapses particleID and delta randomness to zero height and enables only
            // the first colour row and dustSize.
            if (mode == ParticleGeneratorMode.Dust)
            {
                particleID.setHeight(0);

                dustR.f_93623_ = true;
                dustG.f_93623_ = true;
                dustB.f_93623_ = true;

                secondDustR.f_93623_ = false;
                secondDustG.f_93623_ = false;
                secondDustB.f_93623_ = false;

                particleDeltaRandomness.f_93623_ = false;
                particleDeltaRandomness.setHeight(0);

                dustSize.f_93623_ = true;

                dustR.m_6305_(pPoseStack, mouseX, mouseY, delta);
                dustG.m_6305_(pPoseStack, mouseX, mouseY, delta);
                dustB.m_6305_(pPoseStack, mouseX, mouseY, delta);

                dustSize.m_6305_(pPoseStack, mouseX, mouseY, delta);

                if(dustR.m_5953_(mouseX, mouseY))
                {
                    this.m_96602_(pPoseStack, Component.m_237113_("Particle Color: Red"), mouseX, mouseY);
                }
                if(dustG.m_5953_(mouseX, mouseY))
                {
                    this.m_96602_(pPoseStack, Component.m_237113_("Particle Color: Green"), mouseX, mouseY);
                }
                if(dustB.m_5953_(mouseX, mouseY))
                {
                    this.m_96602_(pPoseStack, Component.m_237113_("Particle Color: Blue"), mouseX, mouseY);
                }

                // Resets particleID's text every frame to the stored particle type, so text typed
                // earlier does not survive a dust mode.
                particleID.m_94144_(blockEntity.particleType.m_5942_());
            }
            else
            {
                // Same as Dust, plus the second colour row on the delta row, which m_6305_ empties
                // below by collapsing the delta boxes.
                if (mode == ParticleGeneratorMode.DustColorTransition)
                {
                    particleDeltaRandomness.f_93623_ = false;
                    particleDeltaRandomness.setHeight(0);

                    particleID.setHeight(0);

                    dustR.f_93623_ = true;
                    dustG.f_93623_ = true;
                    dustB.f_93623_ = true;

                    secondDustR.f_93623_ = true;
                    secondDustG.f_93623_ = true;
                    secondDustB.f_93623_ = true;

                    dustSize.f_93623_ = true;

                    dustR.m_6305_(pPoseStack, mouseX, mouseY, delta);
                    dustG.m_6305_(pPoseStack, mouseX, mouseY, delta);
                    dustB.m_6305_(pPoseStack, mouseX, mouseY, delta);

                    secondDustR.m_6305_(pPoseStack, mouseX, mouseY, delta);
                    secondDustG.m_6305_(pPoseStack, mouseX, mouseY, delta);
                    secondDustB.m_6305_(pPoseStack, mouseX, mouseY, delta);

                    dustSize.m_6305_(pPoseStack, mouseX, mouseY, delta);

                    if(dustR.m_5953_(mouseX, mouseY))
                    {
                        this.m_96602_(pPoseStack, Component.m_237113_("Particle Color: Red"), mouseX, mouseY);
                    }
                    if(dustG.m_5953_(mouseX, mouseY))
                    {
                        this.m_96602_(pPoseStack, Component.m_237113_("Particle Color: Green"), mouseX, mouseY);
                    }
                    if(dustB.m_5953_(mouseX, mouseY))
                    {
                        this.m_96602_(pPoseStack, Component.m_237113_("Particle Color: Blue"), mouseX, mouseY);
                    }

                    if(secondDustR.m_5953_(mouseX, mouseY))
                    {
                        this.m_96602_(pPoseStack, Component.m_237113_("Second Particle Color: Red"), mouseX, mouseY);
                    }
                    if(secondDustG.m_5953_(mouseX, mouseY))
                    {
                        this.m_96602_(pPoseStack, Component.m_237113_("Second Particle Color: Green"), mouseX, mouseY);
                    }
                    if(secondDustB.m_5953_(mouseX, mouseY))
                    {
                        this.m_96602_(pPoseStack, Component.m_237113_("Second Particle Color: Blue"), mouseX, mouseY);
                    }

                    particleID.m_94144_(blockEntity.particleType.m_5942_());
                }
                else if(mode == ParticleGeneratorMode.Block)
                {
                    blockIDDisplay.m_6305_(pPoseStack, mouseX, mouseY, delta);

                    RenderSystem.m_157427_(GameRenderer::m_172817_);
                    RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
                    RenderSystem.m_157456_(0, TEXTURE);

                    particleID.setHeight(0);
                    particleID.f_93623_ = false;

                    dustR.f_93623_ = false;
                    dustG.f_93623_ = false;
                    dustB.f_93623_ = false;
                    secondDustR.f_93623_ = false;
                    secondDustG.f_93623_ = false;
                    secondDustB.f_93623_ = false;

                    int imageWidth = 25;
                    int imageHeight = 32;
                    m_93143_(pPoseStack, this.f_97735_ + 254, this.f_97736_ + 33, 5, Math.round(-25f / 1.5f), Math.round(67f / 1.5f), Math.round(imageWidth / 1.5f), Math.round(imageHeight / 1.5f), 170, 150);
                }
            }
        }

        particleOffsetX.m_6305_(pPoseStack, mouseX, mouseY, delta);
        particleOffsetY.m_6305_(pPoseStack, mouseX, mouseY, delta);
        particleOffsetZ.m_6305_(pPoseStack, mouseX, mouseY, delta);

        // The delta boxes are full height and drawn only in Generic and Block; every other mode
        // sets them to zero height and skips drawing them.
        if(mode != ParticleGeneratorMode.Simple && mode != ParticleGeneratorMode.Block)
        {
            particleDeltaX.setHeight(0);
            particleDeltaY.setHeight(0);
            particleDeltaZ.setHeight(0);
        }
        else
        {
            particleDeltaRandomness.f_93623_ = true;
            particleDeltaRandomness.setHeight(20);
            particleDeltaRandomness.m_6305_(pPoseStack, mouseX, mouseY, delta);

            particleDeltaX.setHeight(20);
            particleDeltaY.setHeight(20);
            particleDeltaZ.setHeight(20);

            particleDeltaX.m_6305_(pPoseStack, mouseX, mouseY, delta);
            particleDeltaY.m_6305_(pPoseStack, mouseX, mouseY, delta);

            particleDeltaZ.m_6305_(pPoseStack, mouseX, mouseY, delta);
        }

        spawnBoundsX.m_6305_(pPoseStack, mouseX, mouseY, delta);
        spawnBoundsY.m_6305_(pPoseStack, mouseX, mouseY, delta);
        spawnBoundsZ.m_6305_(pPoseStack, mouseX, mouseY, delta);

        particleOffsetRandomness.m_6305_(pPoseStack, mouseX, mouseY, delta);

        particleCountRandomness.m_6305_(pPoseStack, mouseX, mouseY, delta);

        // Colours the id text one way when the id is invalid and another way when it is valid; the
        // check runs on every frame.
        if(!isValidParticleID(particleID.m_94155_()))
        {
            particleID.m_94202_(0x00FB1111);
        }
        else
        {
            particleID.m_94202_(0x34EB37);
        }

        // Each box is recoloured separately here, because validateAllValues stops at the first
        // failure and would leave the later boxes' colours stale.
        isValidParse(particleOffsetX);
        isValidParse(particleOffsetY);
        isValidParse(particleOffsetZ);
        isValidParse(particleDeltaX);
        isValidParse(particleDeltaY);
        isValidParse(particleDeltaZ);
        isValidParse(spawnBoundsX);
        isValidParse(spawnBoundsY);
        isValidParse(spawnBoundsZ);

        // The apply button is active only while every box parses and the id is valid.
        if(validateAllValues())
        {
            saveButton.f_93623_ = true;
            wrongConfigMenu = false;
        }
        else
        {
            saveButton.f_93623_ = false;
            wrongConfigMenu = true;
        }

        // Rebuilds, on every frame, the list of simple particle-type names that start with the
        // current text, scanning the whole registry.
        Collection<ParticleType<?>> particleTypes = ForgeRegistries.PARTICLE_TYPES.getValues();
        List<String> allParticleNames = new ArrayList<>(0);

        for(ParticleType<?> p : particleTypes)
        {
            if(p instanceof SimpleParticleType simpleType)
            {
                if(simpleType.m_5942_().startsWith(particleID.m_94155_()))
                {
                    allParticleNames.add(simpleType.m_5942_());
                }
            }
        }

        // suggest the remainder of the first particle name starting with the typed text
        if(!particleID.m_94155_().equals("") && allParticleNames.stream().count() > 0 && !isValidParticleID(particleID.m_94155_()))
        {
            // With text "ab" and first match "abc", the hint becomes "c"; the first match depends
            // on registry iteration order. A valid id clears the hint, while empty text, or text
            // with no match, leaves the hint as it was.
            particleID.m_94167_(allParticleNames.get(0).substring(particleID.m_94155_().length()));
        }
        else if(isValidParticleID(particleID.m_94155_()))
        {
            particleID.m_94167_("");
        }

        // Tooltips are drawn last, after all widgets.
        if(modeButton.m_5953_(mouseX, mouseY))
        {
            this.m_96602_(pPoseStack, Component.m_237113_("Particle Generator Mode"), mouseX, mouseY);
        }

        if(particleSpawnInterval.m_5953_(mouseX, mouseY))
        {
            this.m_96602_(pPoseStack, Component.m_237113_("Spawn Interval in Ticks"), mouseX, mouseY);
        }

        // The tooltip names the current state: "Needs Redstone" when the flag is true, "Always
        // Active" when it is false.
        if(needsRedstone.m_5953_(mouseX, mouseY) && this.needsRedstoneBool)
        {
            this.m_96602_(pPoseStack, Component.m_237113_("Needs Redstone"), mouseX, mouseY);
        }
        else if(needsRedstone.m_5953_(mouseX, mouseY) && !this.needsRedstoneBool)
        {
            this.m_96602_(pPoseStack, Component.m_237113_("Always Active"), mouseX, mouseY);
        }
    }
}
