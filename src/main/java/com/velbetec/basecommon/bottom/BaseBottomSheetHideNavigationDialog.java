/*
 * Bottom-sheet dialog for a FragmentActivity host that keeps the system navigation bar hidden
 * while it is open. The window starts unfocusable. show() applies the same sheet setup as
 * BaseBottomSheetDialog, sets immersive system UI flags, and only then makes the window focusable
 * again. On attach the dialog registers as a lifecycle observer and stores a HideNavigationBlock
 * job, built from the host activity's lifecycleScope, in navigationHider.job. dismiss() cancels
 * and clears that job so a later attach can create a new one, and detach releases connectionHandle
 * and unregisters the observer.
 */
package com.velbetec.basecommon.bottom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.activity.r_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.c_2;

import appcontext.AppContextHolder;

import binding.BindingInflater;

import com.bumptech.glide.manager.g_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import connection.ConnectionHandle;

import coroutine.CoroutineTask;

import gallery.hidepictures.photovault.lockgallery.R;

import java.lang.ref.WeakReference;

import androidx.viewbinding.ViewBinding;

import util.ContextUtil;
import util.ResourceUtil;
import util.ScreenUtil;

import navigation.HideNavigationBlock;
import navigation.NavigationHider;

public class BaseBottomSheetHideNavigationDialog<VB extends ViewBinding> extends BottomSheetDialog implements DefaultLifecycleObserver {
    public VB binding;
    public Context host;
    public LifecycleOwner lifecycleOwner;
    /**
     * Built in the constructor from this dialog and the host; its dialog, context and job fields
     * drive the hide-navigation work in onAttachedToWindow and dismiss().
     */
    public NavigationHider navigationHider;
    /**
     * Taken from g_2.a when the dialog is created, and released in onDetachedFromWindow before the
     * window detaches.
     */
    public final ConnectionHandle connectionHandle = g_2.a;

    public BaseBottomSheetHideNavigationDialog(FragmentActivity host) {
        super(host, R.style.BottomSheetDialogTheme);
        // FLAG_NOT_FOCUSABLE
        getWindow().setFlags(8, 8);
        // When binding is null no content view is set, and show() returns before doing anything.
        binding = (VB) BindingInflater.inflate(getClass(), getLayoutInflater());
        if (binding != null) {
            setContentView(binding.getRoot());
        }
        this.host = host;

        this.navigationHider = new NavigationHider(this, host);
        Window window = getWindow();
        if (window != null) {
            window.setFlags(8, 8);
        }
    }

    @Override
    public final void dismiss() {
        NavigationHider navigationHider = this.navigationHider;
        if (navigationHider != null) {
            // Cancellation errors are ignored so super.dismiss() always runs; nulling job lets the
            // next onAttachedToWindow store a fresh one.
            try {
                CoroutineTask job = navigationHider.job;
                if (job != null) {
                    job.cancel(null);
                }
                navigationHider.job = null;
            } catch (Exception exception) {
            }
        }
        super.dismiss();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        Context context = getContext();
        if (context instanceof LifecycleOwner) {
            this.lifecycleOwner = (LifecycleOwner) context;
        }
        if (this.lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(this);
        }
        NavigationHider navigationHider = this.navigationHider;
        if (navigationHider != null) {
            Dialog dialog = navigationHider.dialog;
            try {
                // The activity found from the hider's context supplies the lifecycle scope; when
                // it is not a LifecycleOwner the scope is null and no job is stored.
                Activity activity = ContextUtil.findActivity(navigationHider.context);
                LifecycleOwner owner = activity instanceof LifecycleOwner ? (LifecycleOwner) activity : null;
                LifecycleCoroutineScope lifecycleScope = owner != null ? LifecycleOwnerKt.getLifecycleScope(owner) : null;
                // Only a weak reference to the dialog goes into the block, so the job does not
                // keep the dialog reachable on its own.
                WeakReference<Dialog> reference = new WeakReference<>(dialog);
                Window window = dialog.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    if (decorView != null) {
                        // Immersive sticky, fullscreen layout, hidden navigation bar
                        decorView.setSystemUiVisibility(5122);
                    }
                }
                // A job is stored only when none exists, so repeated attaches do not stack jobs; a
                // null result leaves the next attach free to try again.
                if (navigationHider.job == null) {
                    navigationHider.job = lifecycleScope != null
                            ? r_2.f(lifecycleScope, null, 0, new HideNavigationBlock(reference, navigationHider, null), 3)
                            : null;
                }
            } catch (Exception exception) {
            }
        }
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        c_2.a(this, owner);
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        c_2.c(this, owner);
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        c_2.d(this, owner);
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        c_2.e(this, owner);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the navigation bar area transparent once the dialog's window has been created by
        // super.onCreate.
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
    }

    @Override
    public final void onDetachedFromWindow() {
        // The field is final and set once, so each detach releases that same handle before the
        // superclass detach runs.
        ConnectionHandle connectionHandle = this.connectionHandle;
        if (connectionHandle != null) {
            connectionHandle.release();
        }
        super.onDetachedFromWindow();
        if (this.lifecycleOwner != null) {
            this.lifecycleOwner.getLifecycle().removeObserver(this);
        }
        this.lifecycleOwner = null;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Not final here, unlike the other overrides, so subclasses may change this setup; -1 is
     * MATCH_PARENT for both window sizes.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setLayout(-1, -1);
            window.setBackgroundDrawable(ResourceUtil.getColorDrawable(R.color.transparent_color));
        }
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        c_2.f(this, owner);
    }

    @Override
    public final void show() {
        if (binding == null) {
            return;
        }
        try {
            Context context = getContext();
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            View bottomSheet = (View) binding.getRoot().getParent();
            BottomSheetBehavior behavior = BottomSheetBehavior.w(bottomSheet);
            bottomSheet.measure(0, 0);
            behavior.B(bottomSheet.getMeasuredHeight());
            behavior.C(3);    // NOSONAR
            behavior.I = false;
            ViewGroup.LayoutParams lp = bottomSheet.getLayoutParams();
            if (lp instanceof CoordinatorLayout.LayoutParams) {
                CoordinatorLayout.LayoutParams cp = (CoordinatorLayout.LayoutParams) lp;
                cp.c = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                bottomSheet.setLayoutParams(cp);
            }
            bottomSheet.setBackgroundColor(Color.TRANSPARENT);
            // The sheet is at most as wide as the shorter screen side
            int screenWidth = ScreenUtil.getScreenWidth(AppContextHolder.get());
            int screenHeight = ScreenUtil.getScreenHeight(AppContextHolder.get());
            // Example: 1080 x 2400 gives 1080, and so does 2400 x 1080, so the width limit is the
            // same in either orientation.
            screenWidth = (screenWidth > screenHeight) ? screenHeight : screenWidth;
            if (this.f == null) {
                i();
            }
            this.f.j = screenWidth;
            super.show();
            // 4098 is 4096 plus 2, which is the 5122 used on attach without its 1024
            // layout-fullscreen bit.
            Window window = getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                // Immersive sticky with hidden navigation bar
                decorView.setSystemUiVisibility(4098);
            }
            // Clears FLAG_NOT_FOCUSABLE only after the window is shown with its system UI flags,
            // so the dialog can then take focus and key input.
            getWindow().clearFlags(8);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
