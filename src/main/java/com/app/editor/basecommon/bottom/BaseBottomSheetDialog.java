/*
 * A bottom-sheet dialog that dismisses itself when the host it runs in is destroyed, and shows its
 * sheet fully expanded, centred at the top and limited in width. On attach it unwraps the context
 * chain to a LifecycleOwner and registers as an observer. On detach it unregisters and clears the
 * reference. The binding must be assigned before show(), which otherwise returns without showing.
 */
package com.app.editor.basecommon.bottom;

import resources.Strings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BaseBottomSheetDialog<VB extends androidx.viewbinding.ViewBinding> extends BottomSheetDialog implements DefaultLifecycleObserver {
    public BaseBottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Neither field is assigned in this class, and context is never read here, because show() uses
     * its own local variable.
     */
    public Context context;
    public VB binding;

    @Override
    public final void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window == null) return;
        // -1 is MATCH_PARENT, so the window fills the screen. onStart runs each time the dialog is
        // shown, so this size and the background are applied again on every show.
        window.setLayout(-1, -1);
        Drawable background = Strings.getDrawable(2131100902);
        window.setBackgroundDrawable(background);
    }

    /**
     * Set on attach only when the context chain holds a LifecycleOwner, and reset to null on
     * detach so that each attach looks the owner up again.
     */
    public LifecycleOwner lifecycleOwner;

    @Override
    public final void onCreate(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public final void onDestroy(@NonNull LifecycleOwner owner) {
        // The isShowing check stops a destroy event from dismissing a dialog that is already
        // closed.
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


    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        Context context = getContext();
        // The dialog's context may be a wrapper, such as a theme wrapper, around the host.
        // Wrappers are removed until a LifecycleOwner or a non-wrapper is reached.
        while (!(context instanceof LifecycleOwner) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // Only a context that is, or wraps, a LifecycleOwner is observed. Any other context leaves
        // the dialog without lifecycle-driven dismissal.
        if (context instanceof LifecycleOwner) {
            lifecycleOwner = (LifecycleOwner) context;
        }
        if (null != lifecycleOwner) {
            Lifecycle lifecycle = lifecycleOwner.getLifecycle();
            lifecycle.addObserver(this);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (lifecycleOwner != null) {
            Lifecycle lifecycle = lifecycleOwner.getLifecycle();
            // Unregistering stops destroy events from reaching a dialog that is off screen, and
            // clearing the field drops the reference to the host.
            lifecycle.removeObserver(this);
        }
        lifecycleOwner = null;
    }


    @Override
    public void show() {
        try {
            if (null == binding) return;
            Context context = getContext();
            // The chain is unwrapped again, this time to find an Activity. A finishing Activity
            // skips the show.
            while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.isFinishing()) {
                    return;
                }
            }
            // The root's parent is the sheet container that BottomSheetDialog builds around its
            // content. If the root was never set as content, these calls throw and the catch
            // abandons the show.
            ViewParent viewParent = binding.getRoot().getParent();
            View parent = (View) viewParent;
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(parent);
            // Measuring with 0 and 0 (UNSPECIFIED specs) gives the content's natural height. Using
            // that height as the peek height makes even the collapsed state show the whole sheet.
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

            // The maximum width is the smaller screen side. A 2400x1080 landscape screen gives
            // 1080, and a 1080x2400 portrait screen also gives 1080.
            int width = context.getResources().getDisplayMetrics().widthPixels;
            int height = context.getResources().getDisplayMetrics().heightPixels;
            if (width > height) {
                width = height;
            }

            getBehavior().setMaxWidth(width);
            super.show();
        } catch (Exception e) {
            // Any failure is only printed, and the dialog stays hidden.
            e.printStackTrace();
        }

    }
}
