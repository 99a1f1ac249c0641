/*
 * Adapter that implements many unrelated callback interfaces and forwards each one to the single
 * target object, which every method casts to the type it needs, such as a consume flow, a zzk, a
 * zziv, Resources, a keyframe list or a collage fragment. Only the methods that match the target
 * passed to the constructor work; the others fail with ClassCastException. The no-argument
 * constructor stores a MainHandlers handler for the main looper, and the zzk constructor rejects
 * null. The largest part is the window-insets handler, which places the action mode view below the
 * system bars and keeps a status guard view in step with it.
 */
package ads.glue;

import analytics.EventSink;

import animation.ConstantAnimation;
import animation.InterpolatedAnimation;
import animation.KeyframeAnimation;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.arch.core.util.Function;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.internal.zzk;
import com.google.android.gms.ads.mediation.customevent.CustomEventNativeListener;
import com.google.android.gms.internal.ads.zzfxf;
import com.google.android.gms.measurement.internal.zzhj;
import com.google.android.gms.measurement.internal.zziv;

import androidx.core.content.ContextCompat;

import consume.ConsumeListener;

import delegate.WindowDelegate;

import drawable.BitmapDrawableResource;

import events.BundleListener;

import app.util5.ContextKt;

import gallery.hidepictures.photovault.lockgallery.biz.select.CollageListFragment;
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings;
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.ContentJob;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;

import keyframe.KeyframeValue;

import ads.events.EventListener;

import looper.MainHandlers;

import option.LoadOptions;

import app.settings.PinnedFolders;

import app.journal.ProgressListener;

import purchase.BillingHelper;
import purchase.ConsumeFlow;

import resource.ResourceHandle;

import result.RegistryOwner;

import timeline.EventTimeline;

import transcoder.Transcoder;

import viewutil.FitWindowsHelper;

public final class AdsCallbackAdapter implements zzfxf, CustomEventNativeListener, Transcoder, Function, ProgressListener, EventListener, BundleListener, ConsumeListener, OnApplyWindowInsetsListener, EventTimeline {
    public final Object target;

    public AdsCallbackAdapter(Object target) {
        this.target = target;
    }

    /**
     * A non-null result with code 0 counts as success: the flow logs it, shows a bottom toast,
     * restarts through AppSettings.factory and stores false under "is_remove_ad". Any other result
     * is turned into a message that is logged and passed to listener.onFailure.
     */
    public void onConsumeFinished(com.android.billingclient.api.a_2 billingResult) {
        ConsumeFlow flow = (ConsumeFlow) this.target;
        if (billingResult != null && billingResult.a == 0) {
            BillingHelper helper = flow.helper;
            BillingHelper.log(flow.tag, "consume OK");
            // The listener's val$a supplies the one Activity used for both the toast and the
            // restart.
            Activity activity = flow.listener.val$a;
            ContextKt.showBottomToast(activity, "清除付费状态成功, 杀死程序重试");
            AppSettings.factory.restart(activity);
            PinnedFolders.putBoolean("is_remove_ad", false);
            return;
        }
        // A null result and a failing code get different texts; for code 7 the message is "consume
        // error:7 # " followed by BillingHelper.describeCode(7).
        String msg = billingResult == null ? "consume error:billingResult == null" : "consume error:" + billingResult.a + " # " + BillingHelper.describeCode(billingResult.a);
        BillingHelper helper = flow.helper;
        BillingHelper.log(flow.tag, msg);
        flow.listener.onFailure(msg);
    }

    /**
     * txId is read as a start time in milliseconds, so a txId taken 1500 ms earlier reports an
     * elapsed time of 1500 to h.zzb, together with the given line number.
     */
    @Override
    public void zza(int lineNumber, long txId) {
        long elapsed = System.currentTimeMillis() - txId;
        zzk adsManager = (zzk) this.target;
        adsManager.h.zzb(lineNumber, elapsed);
    }

    /**
     * Same timing as zza, but the message is also passed, and the call goes to h.zzf.
     */
    @Override
    public void zzb(int lineNumber, long txId, String message) {
        long elapsed = System.currentTimeMillis() - txId;
        zzk adsManager = (zzk) this.target;
        adsManager.h.zzf(lineNumber, elapsed, message);
    }

    /**
     * The timeline holds exactly one event, at time 0, whose contents are the whole target list
     * for any timeUs asked; getNextEventIndex returns -1 for every time.
     */
    @Override
    public int getEventCount() {
        return 1;
    }

    @Override
    public int getNextEventIndex(long timeUs) {
        return -1;
    }

    @Override
    public List getEventsAt(long timeUs) {
        return (List) this.target;
    }

    @Override
    public long getEventTime(int index) {
        return 0L;
    }

    /**
     * Only a null or empty origin is accepted (TextUtils.isEmpty covers both). It logs params as
     * an "_err" event with origin "auto", stamped with the current wall-clock time. A non-empty
     * origin throws IllegalStateException. The getClass() calls work only as null checks on a and
     * n.
     */
    @Override
    public void onEvent(String origin, String name, Bundle params) {
        boolean empty = TextUtils.isEmpty(origin);
        zziv measurement = (zziv) this.target;
        if (!empty) {
            ((zzhj) measurement.a).getClass();
            throw new IllegalStateException("Unexpected call on client side");
        }
        ((zzhj) measurement.a).n.getClass();
        measurement.M("auto", "_err", params, true, true, System.currentTimeMillis());
    }

    /**
     * A non-null resource is wrapped in a BitmapDrawableResource built from the target Resources;
     * null input returns null, and options are never read.
     */
    @Override
    public ResourceHandle transcode(ResourceHandle resource, LoadOptions options) {
        return resource == null ? null : new BitmapDrawableResource((Resources) this.target, resource);
    }


    @Override
    public void onProgress(int progress, int max) {
        ((ContentJob.ProgressCallback) this.target).onProgress(progress, max);
    }

    /**
     * The bundle is forwarded unchanged to the EventSink as event "_ae" under origin "clx".
     */
    @Override
    public void logEvent(Bundle bundle) {
        ((EventSink) this.target).sendEvent("clx", "_ae", bundle);
    }

    public AdsCallbackAdapter() {
        Looper mainLooper = Looper.getMainLooper();
        this.target = MainHandlers.create(mainLooper);
    }

    /**
     * When the action mode view is shown, this fits the insets against the decor group and copies
     * the fitted top, left and right into the view's margins. It creates or resizes a status guard
     * whose height matches the top margin. Outside overlay mode, when a guard exists, it reports
     * the top inset as 0 before the default inset handling runs.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // first tells whether the guard view exists, later whether the margins changed
        int flag = 1;
        // 0 is View.VISIBLE, the value the guard gets when it should show.
        int visible = 0;
        // The original top is kept so that, at the end, the insets are rebuilt only if topInset
        // changed.
        int originalTop = insets.getSystemWindowInsetTop();
        WindowDelegate delegate = (WindowDelegate) this.target;
        int topInset = insets.getSystemWindowInsetTop();
        View modeView = delegate.actionModeView;
        int showGuard;
        // Unless there is a non-null action mode view with margin layout params, showGuard is 0:
        // any existing guard is set to GONE and the insets pass through unchanged.
        if (modeView != null && (modeView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) delegate.actionModeView.getLayoutParams();
            if (delegate.actionModeView.isShown()) {
                // Both scratch rects are created together and reused on later passes, so checking
                // one of them covers both.
                if (delegate.tempRect == null) {
                    delegate.tempRect = new Rect();
                    delegate.tempRect2 = new Rect();
                }
                Rect rect = delegate.tempRect;
                Rect rect2 = delegate.tempRect2;
                // rect starts as the raw system window insets; the fit computation below may
                // rewrite it in place, and its top, left and right then become the margins.
                rect.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
                ViewGroup viewGroup = delegate.decorGroup;
                // API 29 and above use the helper's Api29 path. Older releases look up
                // View.computeFitSystemWindows by reflection, once, and cache the Method in
                // FitWindowsHelper.
                if (Build.VERSION.SDK_INT >= 29) {
                    boolean initialized = FitWindowsHelper.initialized;
                    FitWindowsHelper.Api29.compute(viewGroup, rect, rect2);
                } else {
                    // initialized is set before the lookup, so a lookup that fails is not retried
                    // and the cached method stays null.
                    if (!FitWindowsHelper.initialized) {
                        FitWindowsHelper.initialized = true;
                        try {
                            FitWindowsHelper.computeFitSystemWindows = View.class.getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class);
                            if (!FitWindowsHelper.computeFitSystemWindows.isAccessible()) {
                                FitWindowsHelper.computeFitSystemWindows.setAccessible(true);
                            }
                        } catch (NoSuchMethodException unused) {
                        }
                    }
                    Method method = FitWindowsHelper.computeFitSystemWindows;
                    // When the method is missing or invoke throws, rect keeps the raw insets.
                    if (method != null) {
                        try {
                            method.invoke(viewGroup, rect, rect2);
                        } catch (Exception unused2) {
                        }
                    }
                }
                int rectTop = rect.top;
                int rectLeft = rect.left;
                int rectRight = rect.right;
                ViewGroup viewGroup2 = delegate.decorGroup;
                // Root insets supply the guard's side margins; null root insets give 0 on both
                // sides.
                WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(viewGroup2);
                int insetLeft = rootInsets == null ? 0 : rootInsets.getSystemWindowInsetLeft();
                int insetRight = rootInsets == null ? 0 : rootInsets.getSystemWindowInsetRight();
                int changed;
                // changed records whether the margins really differ, so setLayoutParams runs only
                // on a change. For example, topMargin 0 with a fitted top of 63 sets the margins
                // and changed becomes 1.
                if (marginLayoutParams.topMargin == rectTop && marginLayoutParams.leftMargin == rectLeft && marginLayoutParams.rightMargin == rectRight) {
                    changed = 0;
                } else {
                    marginLayoutParams.topMargin = rectTop;
                    marginLayoutParams.leftMargin = rectLeft;
                    marginLayoutParams.rightMargin = rectRight;
                    changed = 1;
                }
                Context context = delegate.context;
                // The guard is created once, the first time the fitted top is positive. It starts
                // GONE, spans the full width (-1), is as tall as the top margin, uses gravity 51
                // (TOP 48 plus LEFT 3) and is appended as the decor group's last child.
                if (rectTop > 0 && delegate.statusGuard == null) {
                    View guard = new View(context);
                    delegate.statusGuard = guard;
                    guard.setVisibility(View.GONE);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, marginLayoutParams.topMargin, 51);
                    layoutParams.leftMargin = insetLeft;
                    layoutParams.rightMargin = insetRight;
                    delegate.decorGroup.addView(delegate.statusGuard, -1, layoutParams);
                } else {
                    // An existing guard is updated only when its height or side margins differ; a
                    // fitted top of 0 resizes it to height 0 instead of removing it.
                    View guard = delegate.statusGuard;
                    if (guard != null) {
                        ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) guard.getLayoutParams();
                        int height = marginLayoutParams2.height;
                        int topMargin = marginLayoutParams.topMargin;
                        if (height != topMargin || marginLayoutParams2.leftMargin != insetLeft || marginLayoutParams2.rightMargin != insetRight) {
                            marginLayoutParams2.height = topMargin;
                            marginLayoutParams2.leftMargin = insetLeft;
                            marginLayoutParams2.rightMargin = insetRight;
                            delegate.statusGuard.setLayoutParams(marginLayoutParams2);
                        }
                    }
                }
                // flag stays 1 whenever a guard exists, including one that was just resized to
                // height 0.
                View guardView = delegate.statusGuard;
                if (guardView == null) {
                    flag = 0;
                }
                // The colour is chosen only while the guard is not yet visible: bit 8192 of the
                // window's system UI visibility picks one of two colour resources.
                if (flag != 0 && guardView.getVisibility() != 0) {
                    View guardView2 = delegate.statusGuard;
                    guardView2.setBackgroundColor((guardView2.getWindowSystemUiVisibility() & 8192) != 0 ? ContextCompat.getColor(context, 2131099662) : ContextCompat.getColor(context, 2131099661));
                }
                // Outside overlay mode, a guard takes the status bar area, so children are told
                // the top inset is 0; in overlay mode the top inset passes through.
                if (!delegate.overlayMode && flag != 0) {
                    topInset = 0;
                }
                // From here on, showGuard holds the guard-exists result and flag takes over the
                // margins-changed result that decides setLayoutParams.
                showGuard = flag;
                flag = changed;
            } else if (marginLayoutParams.topMargin != 0) {
                marginLayoutParams.topMargin = 0;
                showGuard = 0;
            } else {
                showGuard = 0;
                flag = 0;
            }
            if (flag != 0) {
                delegate.actionModeView.setLayoutParams(marginLayoutParams);
            }
        } else {
            showGuard = 0;
        }
        View guardView = delegate.statusGuard;
        if (guardView != null) {
            // 8 is View.GONE. The guard shows only while the action mode view is shown and the
            // guard exists.
            guardView.setVisibility(showGuard == 0 ? 8 : visible);
        }
        // Only the top value is replaced; left, right and bottom are kept. For example, a top of
        // 63 with a guard outside overlay mode goes on as 0.
        return ViewCompat.onApplyWindowInsets(view, originalTop != topInset ? insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(), topInset, insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom()) : insets);
    }

    /**
     * A ConstantAnimation is built when the first keyframe is constant, otherwise an
     * InterpolatedAnimation. An empty list throws IndexOutOfBoundsException from get(0).
     */
    @Override
    public KeyframeAnimation createAnimation() {
        ArrayList keyframes = (ArrayList) this.target;
        if (((KeyframeValue) keyframes.get(0)).isConstant()) {
            return new ConstantAnimation(keyframes);
        }
        return new InterpolatedAnimation(keyframes);
    }

    @Override
    public List getKeyframes() {
        return (ArrayList) this.target;
    }

    /**
     * Static needs exactly one keyframe, and it must be constant. A longer list whose first
     * keyframe is constant is not static, although createAnimation still returns a
     * ConstantAnimation for it.
     */
    @Override
    public boolean isStatic() {
        ArrayList keyframes = (ArrayList) this.target;
        return keyframes.size() == 1 && ((KeyframeValue) keyframes.get(0)).isConstant();
    }

    /**
     * input is ignored. t is typed RegistryOwner, so the instanceof test fails only when t is
     * null; the registry then comes from requireActivity, which throws IllegalStateException if
     * the fragment is unattached.
     */
    @Override
    public Object apply(Object input) {
        Fragment fragment = (CollageListFragment) this.target;
        RegistryOwner host = fragment.t;
        return host instanceof RegistryOwner ? host.getActivityResultRegistry() : fragment.requireActivity().getActivityResultRegistry();
    }

    /**
     * Unlike the generic constructor, this one throws NullPointerException for a null zzk before
     * storing it.
     */
    public AdsCallbackAdapter(zzk zzk) {
        Objects.requireNonNull(zzk);
        this.target = zzk;
    }

}
