/*
 * Implements three unrelated two-argument callbacks in one class, with mode choosing which one
 * invoke runs and owner, arg1 and arg2 holding its captured values. Mode 0 renders VAST content
 * for a companion controller. Mode 1 posts a ContentFragmentLockTask to an activity's UI thread.
 * Any other mode shows a popup in a ViewPagerActivity when the first argument is true. Each branch
 * casts the captured objects to the types it expects, so the stored objects must fit the mode.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose;

import android.graphics.Point;
import android.net.Uri;

import androidx.compose.runtime.Composer;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionController;
import kotlin.Unit;
import functions.BiFunction;
import of.Callback;
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment;
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragmentLockTask;
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity;
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity;
import app.util3.AppHelpers;

import java.util.ArrayList;
import java.util.Set;

// Shared implementation of several two-argument callbacks, selected by mode.
public final class MultiActionLambda implements BiFunction {
    public final Object arg2;
    public final Object owner;
    public final Object arg1;
    public final int mode;

    /**
     * The casts in invoke depend on mode: for 1, arg1 must be a ContentFragment and arg2 an
     * ArrayList; for any other nonzero mode, owner must be a ViewPagerActivity, arg1 a String and
     * arg2 a Point.
     */
    public MultiActionLambda(BaseSimpleActivity owner, Object arg1, Object arg2, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object invoke(Object firstArg, Object secondArg) {
        switch (mode) {
            case 0: {
                Composer composer = (Composer) firstArg;
                ((Number) secondArg).intValue();
                // The composer's changed value is discarded and a fixed flag set is used instead.
                int changedInstance = AppHelpers.spreadBits(385);
                Callback callback = (Callback) this.arg1;
                androidx.compose.ui.g_2 modifier = (androidx.compose.ui.g_2) this.arg2;
                CompanionController companionController = (CompanionController) owner;
                VastScreen.renderVastContent(companionController, callback, modifier, composer, changedInstance);
                return Unit.INSTANCE;
            }
            case 1: {
                boolean result = ((Boolean) firstArg).booleanValue();
                Set performedActions = (Set) secondArg;
                ArrayList actions = (ArrayList) this.arg2;
                BaseSimpleActivity activity = (BaseSimpleActivity) owner;
                ContentFragment fragment = (ContentFragment) this.arg1;
                // runOnUiThread runs the task immediately when already on the UI thread and
                // otherwise posts it to that thread.
                Runnable runnable = new ContentFragmentLockTask(result, fragment, actions);
                (activity).runOnUiThread(runnable);
                return Unit.INSTANCE;
            }
            default: {
                boolean success = ((Boolean) firstArg).booleanValue();
                Uri uri = (Uri) secondArg;
                // When success is false no popup is shown, and Unit is still returned.
                if (success) {
                    String text = (String) this.arg1;
                    ViewPagerActivity viewPagerActivity = (ViewPagerActivity) owner;
                    ViewPagerActivity.showPopupAt(viewPagerActivity, text, (Point) this.arg2);
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fixes mode to 0, so invoke takes the rendering branch with this controller, callback and
     * modifier.
     */
    public MultiActionLambda(CompanionController companionController, Callback callback, androidx.compose.ui.g_2 modifier, int flags) {
        this.mode = 0;
        this.owner = companionController;
        this.arg1 = callback;
        this.arg2 = modifier;
    }

}
