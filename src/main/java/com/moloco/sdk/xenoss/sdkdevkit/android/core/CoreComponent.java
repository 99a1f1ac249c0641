/*
 * Holds one lazily created value, built on first access by a ValueSupplier given this component.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.core;

import app.tasks2.ValueSupplier;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class CoreComponent {

    @NotNull
    public final Lazy instance = LazyKt.lazy(new ValueSupplier(this));
}
