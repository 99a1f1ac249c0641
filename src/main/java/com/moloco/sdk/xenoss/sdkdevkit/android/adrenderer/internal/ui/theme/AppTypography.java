/*
 * Builds the typography that AppTheme hands to MaterialThemeKt.a once at class load. A single text
 * style is made from the size AppHolder.toSp(16), the weight n_2.d and the family f_2.a, then
 * wrapped in n_2 with 15871.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.theme;

import androidx.compose.ui.text.font.d_2;
import androidx.compose.ui.text.font.f_2;
import androidx.compose.ui.text.font.n_2;
import androidx.compose.ui.text.r;

import org.jetbrains.annotations.NotNull;

import units.AppHolder;

public final class AppTypography {
    @NotNull
    public static final androidx.compose.material.n_2 typography;

    static {
        d_2 fontFamily = f_2.a;
        n_2 fontWeight = n_2.d;
        long fontSize = AppHolder.toSp(16);
        r textStyle = new r(fontSize, fontWeight, fontFamily, 16777177);
        typography = new androidx.compose.material.n_2(textStyle, 15871);
    }
}
