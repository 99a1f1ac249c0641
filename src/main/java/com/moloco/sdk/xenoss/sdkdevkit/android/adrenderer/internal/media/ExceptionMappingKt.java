/*
 * Classifies an exception raised while handling media into one MediaResult.Failure.Reason
 * singleton. It tests the most specific types first and falls back to Other.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import java.io.IOException;
import java.net.SocketException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.jetbrains.annotations.NotNull;

public final class ExceptionMappingKt {
    @NotNull
    public static final MediaResult.Failure.Reason mapToErrorType(@NotNull Exception exc) {
        // Order matters here: UnknownHostException, SocketException and SSLHandshakeException are
        // all IOException subclasses. Moving the IOException test above them would report each of
        // them as Io.
        if (exc instanceof UnknownHostException) {
            return MediaResult.Failure.Reason.UnknownHost.INSTANCE;
        }
        if (exc instanceof SocketException) {
            return MediaResult.Failure.Reason.Socket.INSTANCE;
        }
        if (exc instanceof SSLHandshakeException) {
            return MediaResult.Failure.Reason.SslHandshake.INSTANCE;
        }
        if (exc instanceof IOException) {
            return MediaResult.Failure.Reason.Io.INSTANCE;
        }
        if (exc instanceof SecurityException) {
            return MediaResult.Failure.Reason.Security.INSTANCE;
        }
        if (exc instanceof MediaPlaybackException) {
            return MediaResult.Failure.Reason.Playback.INSTANCE;
        }
        // NumberFormatException gets its own reason. Anything else ends as Other, and so does a
        // null argument, because instanceof is false for null.
        return exc instanceof NumberFormatException ? MediaResult.Failure.Reason.NumberFormat.INSTANCE : MediaResult.Failure.Reason.Other.INSTANCE;
    }
}
