/*
 * Holds every argument for one ListItemContent.render call and replays that call whenever Compose
 * invokes the lambda with a composer, so the item can be recomposed on its own. The constructor
 * only stores values. invoke unpacks the composer, derives the changed flags and forwards the
 * eleven stored values to render in the constructor's order, then returns Unit.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose;

import androidx.compose.runtime.Composer;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.Destroyable;
import kotlin.Unit;
import functions.BiFunction;
import functions.FilterPredicate;
import app.util3.AppHelpers;

public final class ComposeSetupLambda implements BiFunction {
    public final androidx.compose.ui.g_2 modifier;
    public final ViewVisibilityTracker2 colors;
    public final FilterPredicate onLongClick;
    public final FilterPredicate onFocus;
    public final FilterPredicate onClick;
    public final String label;
    public final Destroyable leadingIcon;
    public final Destroyable trailingIcon;
    public final FilterPredicate onValueChange;
    /**
     * Changed flags captured from the original call; invoke sets the lowest bit before deriving
     * the flag it passes to render.
     */
    public final int changedFlags;
    public final boolean enabled;
    public final boolean checked;

    public ComposeSetupLambda(
            String label,
            boolean enabled,
            Destroyable leadingIcon,
            Destroyable trailingIcon,
            boolean checked,
            FilterPredicate onValueChanges,
            FilterPredicate onClicks,
            ViewVisibilityTracker2 colors,
            FilterPredicate onLongClicks,
            FilterPredicate onFocuses,
            androidx.compose.ui.g_2 modifier,
            int changedFlags) {
        this.label = label;
        this.enabled = enabled;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.checked = checked;
        this.onValueChange = onValueChanges;
        this.onClick = onClicks;
        this.colors = colors;
        this.onLongClick = onLongClicks;
        this.onFocus = onFocuses;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Example: changedFlags 0 becomes 1 and 6 becomes 7 before spreadBits, while a value whose
        // bit 0 is already set passes through unchanged.
        int flag = AppHelpers.spreadBits(changedFlags | 1);
        ViewVisibilityTracker2 colors = this.colors;
        FilterPredicate onFocus = this.onFocus;
        ListItemContent.render(
                label,
                enabled,
                leadingIcon,
                trailingIcon,
                checked,
                onValueChange,
                onClick,
                colors,
                onLongClick,
                onFocus,
                modifier,
                composer,
                flag);
        return Unit.INSTANCE;
    }
}
