package com.moloco.sdk.xenoss.sdkdevkit.android.core;

import Lf.h_2;

import coroutine.e_2;

import org.jetbrains.annotations.NotNull;

public final class CoreComponent {

    /**
     * Each CoreComponent holds its own instance, built with a reference to this component.
     */
    @NotNull
    public final e_2 instance = kotlin.b_2.b(new h_2(this));
}
