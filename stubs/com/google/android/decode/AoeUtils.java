package com.google.android.decode;

import android.content.Context;

import java.io.IOException;

/**
 * Stand-in for AoeUtils, the native asset decoder that the junk cleaner's SDK ships (its
 * decryption runs in a bundled .so that no registry serves). The cleaner asks it to decode an
 * encrypted default database from the assets into a file. This stand-in decodes nothing: it
 * writes no file and throws, so the caller logs the failure and carries on without the default
 * database, as it does when decoding fails on a device.
 */
public final class AoeUtils {
    private AoeUtils() {
    }

    /**
     * Decodes the asset at {@code assetUri} (a file:///android_asset/ URI) into {@code destPath}.
     * Always throws here: the decoder is not present.
     */
    public static void b(Context context, String assetUri, String destPath) throws IOException {
        throw new IOException("asset decoder not available: " + assetUri);
    }
}
