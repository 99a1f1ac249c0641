/*
 * Base bottom-sheet dialog whose content comes from a view binding inflated for the runtime class.
 * It is shown top-centre on a transparent full-screen window and is no wider than the shorter
 * screen side. While attached to a window it observes the lifecycle of its context, adding itself
 * on attach and removing itself on detach, and it dismisses itself if that lifecycle is destroyed
 * while the dialog is showing. show() configures the sheet's BottomSheetBehavior before the
 * platform show, and repeats that setup once outside the try block if the first attempt throws.
 */
package com.velbetec.basecommon.bottom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.c_2;

import appcontext.AppContextHolder;

import binding.BindingInflater;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import gallery.hidepictures.photovault.lockgallery.R;

import androidx.viewbinding.ViewBinding;

import util.ResourceUtil;
import util.ScreenUtil;

public class BaseBottomSheetDialog<VB extends ViewBinding> extends BottomSheetDialog implements DefaultLifecycleObserver {
    /**
     * Stays null when BindingInflater returns nothing; then no content view is set and show()
     * returns at once.
     */
    public VB binding;
    public Context context;
    public LifecycleOwner lifecycleOwner;


    public BaseBottomSheetDialog(Context context) {
        super(context, R.style.BottomSheetDialogTheme);
        binding = (VB) BindingInflater.inflate(getClass(), getLayoutInflater());
        if (binding != null) {
            setContentView(binding.getRoot());
        }
        this.context = context;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        Context context = getContext();
        // Only a context that is itself a LifecycleOwner is observed; otherwise the host's destroy
        // event never reaches onDestroy and the dialog is not dismissed automatically.
        if (context instanceof LifecycleOwner) {
            this.lifecycleOwner = (LifecycleOwner) context;
        }

        if (this.lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(this);
        }
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        c_2.a(this, owner);
    }

    /**
     * Dismisses a dialog that is still showing when the observed owner is destroyed, so it does
     * not stay open after its host.
     */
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
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Balances the addObserver call in onAttachedToWindow; clearing the field makes the next
        // attach look up the owner again.
        if (this.lifecycleOwner != null) {
            this.lifecycleOwner.getLifecycle().removeObserver(this);
        }
        this.lifecycleOwner = null;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // -1 is MATCH_PARENT, so the window covers the whole screen in both directions behind
            // its transparent background.
            window.setLayout(-1, -1);
            window.setBackgroundDrawable(ResourceUtil.getColorDrawable(R.color.transparent_color));
        }
    }

    @Override
    public void show() {
        try {
            // Nothing is shown without a binding, or when the context is an Activity that is
            // already finishing.
            if (binding == null) {
                return;
            }
            final Context context = getContext();
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            // The sheet container is the parent of the binding root; measure(0, 0) uses
            // UNSPECIFIED specs, so the height passed to behavior.B is the content's natural
            // height.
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
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
            // Example: a 1080 x 2400 portrait screen and a 2400 x 1080 landscape screen both give
            // 1080, which is then written to f.j.
            screenWidth = (screenWidth > screenHeight) ? screenHeight : screenWidth;
            if (this.f == null) {
                i();
            }
            this.f.j = screenWidth;
            super.show();
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }

        final Context context = getContext();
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
        int screenWidth = ScreenUtil.getScreenWidth(AppContextHolder.get());
        int screenHeight = ScreenUtil.getScreenHeight(AppContextHolder.get());
        screenWidth = (screenWidth > screenHeight) ? screenHeight : screenWidth;
        if (this.f == null) {
            i();
        }
        this.f.j = screenWidth;
        super.show();
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        c_2.f(this, owner);
    }

}
