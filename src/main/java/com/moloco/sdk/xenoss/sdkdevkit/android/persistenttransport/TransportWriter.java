/*
 * Contract for writing a byte body with a type and an optional extra string to a target, or for
 * deleting a target.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TransportWriter {

    void write(@NotNull String target, @NotNull byte[] body, @NotNull we.c_2 type, @Nullable String extra);

    void delete(@NotNull String target);
}
