// Stand-in for the host's API (Minecraft 1.19.2 / Forge 43): not the real game, only what this mod calls.
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.Function;
import net.minecraft.network.chat.Component;

/** A press moves to the next value and calls the OnValueChange. */
public class CycleButton<T> extends AbstractWidget {
    private final List<T> values;
    private final Function<T, Component> valueToText;
    private final OnValueChange<T> onValueChange;
    private int index;

    private CycleButton(int x, int y, int w, int h, Component message, Builder<T> b, OnValueChange<T> onValueChange) {
        super(x, y, w, h, message);
        this.values = b.values;
        this.valueToText = b.valueToText;
        this.onValueChange = onValueChange;
        // An empty value list is accepted here and fails only at getValue or a press; the game's
        // builder throws when the button is created.
        this.index = Math.max(0, values.indexOf(b.initial));
    }

    public static <T> Builder<T> m_168894_(Function<T, Component> valueToText) { return new Builder<>(valueToText); }

    public static Builder<Boolean> m_168896_(Component on, Component off) {
        return new Builder<Boolean>(b -> b ? on : off).m_168961_(true, false);
    }

    public T getValue() { return values.get(index); }

    @Override public String value() { return valueToText.apply(getValue()).getString() + " (" + getValue() + ")"; }

    @Override
    public void onPress() {
        if (!f_93623_) return;
        // Always steps forward; the game steps back when shift is held.
        index = (index + 1) % values.size();
        onValueChange.onValueChange(this, getValue());
    }

    public interface OnValueChange<T> {
        void onValueChange(CycleButton<T> button, T value);
    }

    public static class Builder<T> {
        private final Function<T, Component> valueToText;
        private List<T> values = List.of();
        private T initial;

        Builder(Function<T, Component> valueToText) { this.valueToText = valueToText; }

        @SafeVarargs
        public final Builder<T> m_168961_(T... values) {
            this.values = List.of(values);
            return this;
        }

        public Builder<T> m_168929_() { return this; }

        public Builder<T> m_168948_(T initial) {
            this.initial = initial;
            return this;
        }

        public CycleButton<T> m_168936_(int x, int y, int w, int h, Component message, OnValueChange<T> onValueChange) {
            return new CycleButton<>(x, y, w, h, message, this, onValueChange);
        }
    }
}
