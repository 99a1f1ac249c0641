/*
 * Defines the shape set AppTheme passes to MaterialThemeKt.a: an m_2 built from
 * CornerShapes.rounded(4) twice and then CornerShapes.rounded(0), in that argument order.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.theme;

import androidx.compose.material.m_2;

import org.jetbrains.annotations.NotNull;

import shapes.CornerShapes;

public final class ThemeSpacing {
    @NotNull
    public static final m_2 spacing;

    static {
        float radius = 4;
        spacing = new m_2(CornerShapes.rounded(radius), CornerShapes.rounded(radius), CornerShapes.rounded(0));
    }
}
