/*
 * Immutable value holding media settings: a chunk size, a streaming switch and a minimum streaming
 * playable duration in seconds used on timeout. equals compares these three fields. hashCode and
 * toString also fold in a disk clean-up limit that is the same for every instance, so equal
 * objects still hash alike.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MediaConfig {
    public final int chunkSize;
    public final boolean isStreamingEnabled;
    public final double minStreamingPlayableDurationOnTimeoutSecs;

    public MediaConfig(int chunkSize, boolean isStreamingEnabled, double minStreamingPlayableDurationOnTimeoutSecs) {
        this.chunkSize = chunkSize;
        this.isStreamingEnabled = isStreamingEnabled;
        this.minStreamingPlayableDurationOnTimeoutSecs = minStreamingPlayableDurationOnTimeoutSecs;
    }

    @Override
    public final int hashCode() {
        // Combines the fields the way Boolean.hashCode (1231 or 1237) and Double.hashCode do,
        // multiplying by 31 at each step. For DEFAULT, 512000 * 31 + 1237 = 15873237 before the
        // double is mixed in.
        int hash = (this.chunkSize * 31) + (this.isStreamingEnabled ? 1231 : 1237);
        int shifted = hash * 31;
        long bits = Double.doubleToLongBits(this.minStreamingPlayableDurationOnTimeoutSecs);
        // the disk clean-up limit is a fixed 209715200
        return ((shifted + ((int) (bits ^ (bits >>> 32)))) * 31) + 209715200;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        MediaConfig mediaConfig = other instanceof MediaConfig ? (MediaConfig) other : null;
        if (mediaConfig == null) {
            return false;
        }
        if (this.chunkSize != mediaConfig.chunkSize) {
            return false;
        }
        if (this.isStreamingEnabled != mediaConfig.isStreamingEnabled) {
            return false;
        }
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0. That
        // matches the bit-based hash, so equal configs always hash alike.
        return Double.compare(this.minStreamingPlayableDurationOnTimeoutSecs, mediaConfig.minStreamingPlayableDurationOnTimeoutSecs) == 0;
    }

    @Override
    @NotNull
    public final String toString() {
        StringBuilder sb = new StringBuilder("MediaConfig(chunkSize=");
        sb.append(this.chunkSize);
        sb.append(", isStreamingEnabled=");
        sb.append(this.isStreamingEnabled);
        sb.append(", minStreamingPlayableDurationOnTimeoutSecs=");
        sb.append(this.minStreamingPlayableDurationOnTimeoutSecs);
        sb.append(", mediaCacheDiskCleanUpLimit=");
        sb.append(209715200);
        sb.append(')');
        return sb.toString();
    }
}
