/*
 * Function2 serving two unrelated uses: kind 0 re-renders ad content through a
 * ComposeAdViewRenderer, and any other kind takes a Boolean result for a ViewPagerActivity, either
 * starting a delete of one path or marking the page ready.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

import android.net.Uri;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import gallery.hidepictures.photovault.lockgallery.ui.activities.DeleteConfirmCallback;
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity;
import app.intent.ActivityHelper;
import app.util3.AppHelpers;

/** Two-argument lambda whose behaviour is selected by {@code kind}. */
public final class ComposeActionLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object target;
    public final Object extra;
    public final int flags;

    /**
     * Arguments arrive as target, flags, kind, extra, not in field order; target and extra must
     * have the types the chosen kind casts them to, or invoke throws ClassCastException.
     */
    public ComposeActionLambda(Object target, int flags, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.f_2 composer = (androidx.compose.runtime.f_2) obj;
                ((Number) obj2).intValue();
                ((ComposeAdViewRenderer) this.target).renderContent((ComposableLambdaImpl) this.extra, composer, AppHelpers.spreadBits(this.flags | 1));
                return bf.o_2.a;
            default:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                Uri uri = (Uri) obj2;
                ViewPagerActivity viewPagerActivity = (ViewPagerActivity) this.target;
                if (booleanValue) {
                    ActivityHelper.handlePaths(viewPagerActivity, kotlin.collections.n_2.a(new String[]{(String) this.extra}), new DeleteConfirmCallback(viewPagerActivity, this.flags));
                } else {
                    viewPagerActivity.isPageReady = true;
                }
                return bf.o_2.a;
        }
    }
}
