/*
 * Shared UI values set once at class load: a spacing of 4, Geometry's default, a 24 by 24 icon
 * size returned as a long by AppHelpers.dpSize, an overlay color from v_2.b with 0.2, the default
 * corner shape, and defaultPadding, which is a CornerShapes.rounded(8) shape rather than a number.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils;

import androidx.compose.ui.graphics.v_2;

import geometry.Geometry;

import org.jetbrains.annotations.NotNull;

import shapes.CornerShape;
import shapes.CornerShapes;

import app.util3.AppHelpers;

public final class UiConstants {
    public static final float spacing;
    public static final long defaultGeometry;
    public static final long iconSize;
    public static final long overlayColor;
    @NotNull
    public static final CornerShape defaultShape;
    @NotNull
    public static final CornerShape defaultPadding;

    static {
        float iconSide = 24;
        spacing = 4;
        defaultGeometry = Geometry.defaultValue;
        iconSize = AppHelpers.dpSize(iconSide, iconSide);
        overlayColor = v_2.b(v_2.c, 0.2F);
        defaultShape = CornerShapes.defaultShape;
        defaultPadding = CornerShapes.rounded(8);
    }
}
