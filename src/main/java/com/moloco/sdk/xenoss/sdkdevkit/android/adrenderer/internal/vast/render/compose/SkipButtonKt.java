/*
 * Builds a skip button by resolving each optional styling argument against UiConstants or a
 * composer lookup, then handing the results, with the SKIP action, to
 * AdContentFactory.createButton. When no button model is given, createSkipButtonModel supplies one
 * with a loaded icon and the fixed text Skip.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose;

import androidx.compose.material.ColorsKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.graphics.painter.Painter;
import com.moloco.sdk.internal.ortb.model.AdMarkup;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.AdContentFactory;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.InlineInstallAdState;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.UiConstants;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.ads.buttons.ButtonState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SkipButtonKt {
    // Each set bit of i makes the matching parameter fall back to its default.
    @NotNull
    public static final ComposableLambdaImpl skipButton(@Nullable androidx.compose.ui.c_2 alignment, @Nullable androidx.compose.foundation.layout.t_2 padding, long color, long iconSize, long backgroundColor, @Nullable InlineInstallAdState buttonModel, @Nullable AdMarkup adMarkup, @Nullable androidx.compose.runtime.f_2 composer, int i) {
        androidx.compose.foundation.layout.t_2 resolvedPadding;
        composer.r(1043664790);
        // Mask bits map to parameters in order: 1 alignment, 2 padding, 4 color, 8 icon size, 16
        // background, 32 button model, 128 ad markup; for example, i 9 defaults alignment and icon
        // size only.
        androidx.compose.ui.c_2 resolvedAlignment = (i & 1) != 0 ? androidx.compose.ui.b_2.a_2.c : alignment;
        if ((i & 2) != 0) {
            float spacing = UiConstants.spacing;
            resolvedPadding = new androidx.compose.foundation.layout.t_2(spacing, spacing, spacing, spacing);
        } else {
            resolvedPadding = padding;
        }
        // The default color is looked up through composer.j with ColorsKt.a rather than taken from
        // a constant.
        long resolvedColor = (i & 4) != 0 ? ((androidx.compose.material.d_2) composer.j(ColorsKt.a)).b() : color;
        long resolvedIconSize = (i & 8) != 0 ? UiConstants.iconSize : iconSize;
        long resolvedBackground = (i & 16) != 0 ? UiConstants.backgroundColor : backgroundColor;
        if ((i & 32) != 0) {
            // A caller-supplied buttonModel is replaced here; mask 15 makes createSkipButtonModel
            // ignore the null painter and the zero sizes passed with it.
            buttonModel = createSkipButtonModel(null, 0L, 0L, composer, 15);
        }
        // Bit 64 is not tested, so the ad markup default, null, is keyed to 128.
        AdMarkup resolvedMarkup = (i & 128) != 0 ? null : adMarkup;
        ComposableLambdaImpl content = AdContentFactory.createButton(resolvedAlignment, resolvedPadding, resolvedColor, resolvedIconSize, resolvedBackground, buttonModel, ButtonState.ButtonAction.SKIP, resolvedMarkup, composer);
        composer.E();
        return content;
    }

    @NotNull
    public static final InlineInstallAdState.ButtonModel createSkipButtonModel(@Nullable Painter painter, long iconSize, long overlayColor, @Nullable androidx.compose.runtime.f_2 composer, int i) {
        composer.r(-571269297);
        if ((i & 1) != 0) {
            painter = resources.PainterResources.load(composer, 2131232078);
        }
        // The corner shape always comes from UiConstants.defaultShape; no mask bit controls it,
        // and bit 4 is read by no parameter.
        long resolvedIconSize = (i & 2) != 0 ? UiConstants.iconSize : iconSize;
        shapes.CornerShape cornerShape = UiConstants.defaultShape;
        long resolvedOverlayColor = (i & 8) != 0 ? UiConstants.overlayColor : overlayColor;
        InlineInstallAdState.ButtonModel buttonModel = new InlineInstallAdState.ButtonModel(painter, "Skip", resolvedIconSize, cornerShape, resolvedOverlayColor);
        composer.E();
        return buttonModel;
    }
}
