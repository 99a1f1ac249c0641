/*
 * Contract that returns a non-null k_2 from the given non-null params on each create call.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport;

import androidx.work.k_2;

import org.jetbrains.annotations.NotNull;

public interface TransportWorkFactory {

    @NotNull
    k_2 create(@NotNull androidx.work.j_2 params);
}
