/*
 * Reacts to a popup closing by storing false under the crop_social_new_tag_need_show key and
 * stopping the fragment's tag animation.
 */
package com.bramerel.edit.neweditor.crop;

import android.animation.ValueAnimator;
import android.widget.PopupWindow;

import app.handler.AppConfig;

import storage.FileWriter;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final AspectRatioFragment fragment;

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        boolean debug = AppConfig.debug;
        FileWriter.write(Boolean.FALSE, "crop_social_new_tag_need_show");
        ValueAnimator tagAnimator = this.fragment.getAnimator(); // its tag animator (AspectRatioFragment.animator)
        // The fragment may have no animator, in which case only the flag is written.
        if (tagAnimator != null) {
            tagAnimator.cancel();
        }
    }

    public PopupDismissListener(AspectRatioFragment aspectRatioFragment) {
        this.fragment = aspectRatioFragment;
    }
}
