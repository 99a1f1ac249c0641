/*
 * Immutable value holding three flags of a player's state: isPlaying, isVisible and hasMore.
 * equals, hashCode and toString all cover the same three fields, so two states with the same flags
 * compare and hash alike. withVisible derives a copy with one flag changed.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer;

import org.jetbrains.annotations.NotNull;

public final class PlayingState {
    public final boolean isPlaying;
    public final boolean isVisible;

    public PlayingState(boolean isPlaying, boolean isVisible, boolean hasMore) {
        this.isPlaying = isPlaying;
        this.isVisible = isVisible;
        this.hasMore = hasMore;
    }

    /** Copy of the given state with only the visibility replaced. */
    public static PlayingState withVisible(PlayingState state, boolean isVisible) {
        // Reads isPlaying and hasMore from state, so a null state throws NullPointerException. The
        // passed-in object is left untouched.
        boolean isPlaying = state.isPlaying;
        boolean hasMore = state.hasMore;
        return new PlayingState(isPlaying, isVisible, hasMore);
    }

    @Override
    public final boolean equals(@org.jetbrains.annotations.Nullable java.lang.Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PlayingState)) {
            return false;
        } else {
            PlayingState that = (PlayingState)other;
            if (this.isPlaying != that.isPlaying) {
                return false;
            } else if (this.isVisible != that.isVisible) {
                return false;
            } else {
                return this.hasMore == that.hasMore;
            }
        }
    }

    @Override
    @NotNull
    public final java.lang.String toString() {
        // Produces, for example, PlayingState(isPlaying=true, isVisible=false, hasMore=true).
        StringBuilder builder = (new StringBuilder("PlayingState(isPlaying=")).append(this.isPlaying).append(", isVisible=").append(this.isVisible).append(", hasMore=").append(this.hasMore);
        return builder.toString() + ")";
    }

    @Override
    public final int hashCode() {
        // Uses 1231 for true and 1237 for false, the values Boolean.hashCode returns, and folds
        // them with multiplier 31. With all three flags true the result is 31*(31*1231+1231)+1231
        // = 1222383.
        int playingHash = this.isPlaying ? 1231 : 1237;
        int result = 31 * playingHash;
        int visibleHash = this.isVisible ? 1231 : 1237;
        int combined = 31 * (result + visibleHash);
        int hasMoreHash = this.hasMore ? 1231 : 1237;
        return combined + hasMoreHash;
    }

    /**
     * Declared after the methods, but it is final and set in the constructor like the other two
     * flags.
     */
    public final boolean hasMore;
}
