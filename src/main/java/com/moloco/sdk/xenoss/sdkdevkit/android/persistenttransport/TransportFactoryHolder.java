/*
 * Static instance built once at class initialization by kotlin.b_2.b from new Lf.j_2(12).
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport;

import org.jetbrains.annotations.NotNull;

public final class TransportFactoryHolder {

    @NotNull
    public static final bf.e_2 instance = kotlin.b_2.b(new Lf.j_2(12));
}
