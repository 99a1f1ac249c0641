/*
 * Process-wide static slots shared by MRAID ad code: the current bridge, WebView factory,
 * activity, listeners, ad data, container, install dialog and callback, metrics recorder, content
 * composable, and dismiss and close actions. Each field is a plain mutable static with no locking
 * or volatile, so all code in the process reads and writes one copy. The bridge and activity are
 * kept only through weak references. Every other field holds its value strongly until it is
 * reassigned.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid;

import android.app.Activity;

import androidx.compose.runtime.Composer;

import app.dispatch7.CacheInitializer;

import com.moloco.sdk.acm.recorder.MetricsRecorder;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdEnvironment;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.DestroyAction;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ForciblyClosedAction;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.InlineInstallCallback;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.InlineInstallDialog;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.ComposeViewFactory;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.UserEventService;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function11;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.factories.LazyServiceFactory;

public final class MraidState {
    /**
     * Starts as an empty WeakReference, so get() returns null before anything is set. Once the
     * bridge is collected, get() returns null again, so callers must check the result.
     */
    @NotNull
    public static WeakReference<MraidBridge2> currentBridge = new WeakReference<>(null);
    @Nullable
    public static ComposeViewFactory currentWebView;
    @NotNull
    public static WeakReference<Activity> currentActivity = new WeakReference<>(null);
    @Nullable
    public static DestroyAction viewabilityListener;
    @Nullable
    public static MraidAdData adData;
    /**
     * Defaults to MraidContentComposable.INSTANCE. It takes a Composer and an Integer and returns
     * an eleven-argument content function.
     */
    @NotNull
    public static Function2<? super Composer, ? super Integer, ? extends Function11<? super androidx.compose.foundation.layout.e_2, ? super Boolean, ? super Boolean, ? super Function0<Unit>, ? super Function1<? super UserEventService.UserEvent.ButtonEvent, Unit>, ? super Boolean, ? super bf.h_2, ? super bf.h_2, ? super Function0<Unit>, ? super Composer, ? super Integer, Unit>> contentComposable = MraidContentComposable.INSTANCE;
    @Nullable
    public static AdEnvironment adContainer;
    @Nullable
    public static ForciblyClosedAction lifecycleListener;
    @Nullable
    public static InlineInstallDialog inlineInstallDialog;
    @Nullable
    public static InlineInstallCallback inlineInstallCallback;
    @Nullable
    public static MetricsRecorder recorder;
    /**
     * onDismiss and onClose start with non-null default actions, so they can be invoked before
     * they are reassigned.
     */
    @NotNull
    public static Function0<Unit> onDismiss = new LazyServiceFactory(12);
    @NotNull
    public static Function0<Unit> onClose = new CacheInitializer(10);
}
