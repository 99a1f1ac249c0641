/*
 * Immutable options value holding one flag, needAddText, which the no-argument constructor sets to
 * false; equality, hashing and toString depend only on that flag.
 */
package me.selnotec.imaging;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import params.EditParams;

public final class TextManagerOptions implements EditParams {

    public final boolean needAddText;

    public TextManagerOptions() {
        this(false);
    }

    @Override
    public final int hashCode() {
        // Same values as Boolean.hashCode, so equal options hash equally.
        return this.needAddText ? 1231 : 1237;
    }

    public TextManagerOptions(boolean z) {
        this.needAddText = z;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextManagerOptions) || this.needAddText != ((TextManagerOptions) obj).needAddText) {
            return false;
        }
        return true;
    }

    @Override
    @NotNull
    public final String toString() {
        return "TextManagerOptions(needAddText=" + this.needAddText + ")";
    }
}
