/*
 * Declares a final class with no fields or methods of its own.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public final class EmptyState {}
