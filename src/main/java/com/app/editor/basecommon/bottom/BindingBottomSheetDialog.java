/*
 * A bottom-sheet dialog that builds its own view binding in the constructor by passing its runtime
 * class to BindingInflater, and sets the result as content. The window is kept unfocusable until
 * after super.show(). It then hides the navigation bar with immersive flags and clears that flag.
 * Lifecycle observation uses the constructor's context as given, without unwrapping it. Dismiss
 * cancels the helper's job, and detach cancels the shared task and unregisters the observer.
 */
package com.app.editor.basecommon.bottom;

import resources.Strings;
import utils.DensityUtils;
import appcontext.AppContextHolder;
import binding.BindingInflater;
import task.CancelableTask;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.ga.editor.basecommon.mvpvm.TaskHolder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlinx.coroutines.Job;

public class BindingBottomSheetDialog<VB extends androidx.viewbinding.ViewBinding> extends BottomSheetDialog implements DefaultLifecycleObserver {
    public BindingBottomSheetDialog( Context context) {
        super(context, 2131951913);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // The binding may be null. In that case no content is set and show() returns without
        // showing.
        this.binding = (VB) BindingInflater.inflate(getClass(),getLayoutInflater());
        if (null != binding) setContentView(binding.getRoot());
        
        this.context = context;
        // The helper receives both the dialog and the original context. Attach uses it to hide
        // navigation, and dismiss uses it to cancel its job.
        this.helper = new HideNavigationDialogHelper(this, context);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * Kept exactly as passed in. The attach and show code test it directly, so an owner or
     * Activity behind a wrapper is neither observed nor checked for finishing.
     */
    public final Context context;
    public final VB binding;

    @Override
    public final void dismiss() {
        if (null != helper) {
            try {
                Job job = helper.getJob();
                // Passing null to Job.cancel uses the default cancellation cause.
                if (null != job) job.cancel(null);
                helper.setJob(null);
            } catch (Exception e) {
            }
        }
        super.dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window == null) return;
        window.setLayout(-1, -1);
        Drawable background = Strings.getDrawable(2131100902);
        window.setBackgroundDrawable(background);
    }

    public LifecycleOwner lifecycleOwner;

    @Override
    public final void onCreate(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public final void onDestroy(@NonNull LifecycleOwner owner) {
        // Dismisses only while showing, so a destroy event that arrives after the dialog has
        // closed does nothing.
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public final void onStop(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }

    @Override
    public final void onStart(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public final void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public final void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }


    /**
     * Read once from TaskHolder.task when the dialog is built. Dialogs built while that field
     * holds the same object share it, so detaching one of them cancels it for all of them.
     */
    public final CancelableTask task = TaskHolder.task;

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        Context context = this.context;
        // A context that is not itself a LifecycleOwner leaves the dialog unobserved.
        if (context instanceof LifecycleOwner) {
            lifecycleOwner = (LifecycleOwner) context;
        }
        if (null != lifecycleOwner) {
            Lifecycle lifecycle = lifecycleOwner.getLifecycle();
            lifecycle.addObserver(this);
        }

        // Runs on every attach, after the observer is registered.
        if (null != helper) helper.hideNavigationCompat();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before the first show, so the navigation bar is transparent from the
        // start.
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
    }

    @Override
    public final void onDetachedFromWindow() {
        CancelableTask task=this.task;
        // The cancelled check skips a task that is already cancelled. Cancelling happens before
        // super and before the observer is removed.
        if(null!=task&&!task.cancelled){
            this.task.cancel();
        }

        super.onDetachedFromWindow();
        if (lifecycleOwner != null) {
            Lifecycle lifecycle = lifecycleOwner.getLifecycle();
            lifecycle.removeObserver(this);
        }
        lifecycleOwner = null;
    }

    public final HideNavigationDialogHelper helper;

    @Override
    public final void show() {
        VB binding=this.binding;
        // Returns before the try, so a missing binding is not treated as an error.
        if (null == binding) return;

        try {
            Context context = this.context;
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.isFinishing()) {
                    return;
                }
            }
            ViewParent viewParent = binding.getRoot().getParent();
            View parent = (View) viewParent;
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(parent);

            // Measuring with 0 and 0 (UNSPECIFIED specs) gives the content's natural height. Using
            // that height as the peek height shows the whole sheet without dragging.
            parent.measure(0, 0);
            int measureHeight = parent.getMeasuredHeight();
            bottomSheetBehavior.setPeekHeight(measureHeight);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            bottomSheetBehavior.setHideable(false);
            ViewGroup.LayoutParams params = parent.getLayoutParams();
            if (params instanceof CoordinatorLayout.LayoutParams) {
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) params;
                layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL; // 顶部水平居中
                parent.setLayoutParams(layoutParams);
            }
            parent.setBackgroundColor(Color.TRANSPARENT); // 父布局背景设为透明

            // The size is taken from the application context through DensityUtils. The cap is the
            // smaller side, so 2400x1080 and 1080x2400 both give 1080.
            int width = DensityUtils.getScreenWidth(AppContextHolder.get());
            int height = DensityUtils.getScreenHeight(AppContextHolder.get());
            if (width > height) {
                width = height;
            }

            getBehavior().setMaxWidth(width);

            super.show();
            // The decor view exists only after super.show(). IMMERSIVE_STICKY with HIDE_NAVIGATION
            // keeps the bar hidden, and a swipe shows it only for a moment.
            Window window = getWindow();
            if (window != null) {
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
            // 显示后清除 FLAG_NOT_FOCUSABLE
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } catch (Throwable e) {
            // Catches Throwable, so errors as well as exceptions are printed and the show is
            // dropped.
            e.printStackTrace();
        }


    }
}
