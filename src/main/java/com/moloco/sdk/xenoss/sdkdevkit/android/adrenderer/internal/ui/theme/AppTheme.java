/*
 * Holds a dark and a light color set built once at class load. AppThemeContent passes one of them,
 * with AppTypography.typography, ThemeSpacing.spacing and the content, to MaterialThemeKt.a
 * through the object composer.e returns. It then stores a ThemeContentLambda holding the resolved
 * darkTheme on the scope that U returns, so the function can be run again with the same inputs.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.theme;

import android.content.res.Configuration;

import androidx.compose.material.ColorsKt;
import androidx.compose.material.MaterialThemeKt;
import androidx.compose.runtime.I0_2;
import androidx.compose.runtime.f_2;
import androidx.compose.runtime.g_2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.j0_2;
import androidx.compose.ui.graphics.v_2;
import androidx.compose.ui.graphics.x_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AppTheme {
    @NotNull
    public static final androidx.compose.material.d_2 darkColors;
    @NotNull
    public static final androidx.compose.material.d_2 lightColors;

    static {
        long primary = ThemeColors.primary;
        long secondary = v_2.d;
        I0_2 localColors = ColorsKt.a;
        long background = x_2.c(4279374354L);
        long surface = x_2.c(4279374354L);
        long error = x_2.c(4291782265L);
        long onPrimary = v_2.b;
        darkColors = new androidx.compose.material.d_2(primary, primary, secondary, secondary, background, surface,
                error, onPrimary, onPrimary, secondary, secondary, onPrimary, false);
        lightColors = ColorsKt.c(primary, primary, secondary, 4088);
    }

    public static final void AppThemeContent(boolean darkTheme, @NotNull ComposableLambdaImpl content,
            @Nullable f_2 composer, int changed) {
        g_2 restartComposer = composer.e(156854067);
        // Worked skip test: changed 16 gives (16|2)&0x13 = 18, so the body is skipped when g()
        // also holds, while changed 17 gives 19 and runs the body. Bit 1 is always forced on, so
        // only bits 0 and 4 decide.
        if (((changed | 2) & 0x13) == 18 && restartComposer.g()) {
            restartComposer.z();
        } else {
            restartComposer.l0();
            // The caller's darkTheme is kept only here, when bit 0 of changed is set and Y() is
            // false. Otherwise it is replaced by the night bits of uiMode, where uiMode & 0x30
            // equal to 32 gives true.
            if ((changed & 1) != 0 && !restartComposer.Y()) {
                restartComposer.z();
            } else if ((((Configuration) restartComposer.j(AndroidCompositionLocals_androidKt.a)).uiMode & 0x30) == 32) {
                // The system is in night mode
                darkTheme = true;
            } else {
                darkTheme = false;
            }
            restartComposer.T();
            MaterialThemeKt.a(darkTheme ? darkColors : lightColors, AppTypography.typography, ThemeSpacing.spacing,
                    content, restartComposer, 3504, 0);
        }
        j0_2 scope = restartComposer.U();
        if (scope != null) {
            scope.d = new ThemeContentLambda(darkTheme, content, changed);
        }
    }
}
