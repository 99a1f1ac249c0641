/*
 * Static instance built once at class initialization by kotlin.b_2.b from new M_2(13).
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.core;

import Md.M_2;

import coroutine.e_2;

import org.jetbrains.annotations.NotNull;

public final class CoreServiceHolder {

    @NotNull
    public static final e_2 instance = kotlin.b_2.b(new M_2(13));
}
