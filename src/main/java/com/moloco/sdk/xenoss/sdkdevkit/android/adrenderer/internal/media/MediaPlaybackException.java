/*
 * Checked exception for media playback failures, which mapToErrorType reports as the Playback
 * reason.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

public final class MediaPlaybackException extends Exception {
    public static final int DEFAULT_CODE = 0;
}
