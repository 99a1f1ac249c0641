/*
 * When the popup closes, stores false for the crop social new-tag preference and stops the crop
 * fragment's animator.
 */
package com.bramerel.edit.neweditor.crop;

import android.animation.ValueAnimator;
import android.widget.PopupWindow;

import messaging2.FixRangeFlags;
import prefs.PreferenceStore;

public final class TagDismissListener implements PopupWindow.OnDismissListener {
    public final CropFragment fragment;

    public TagDismissListener(CropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        boolean enabled = FixRangeFlags.enabled;
        // The preference is written before the animator is stopped, and it is set to false again
        // on every dismissal.
        PreferenceStore.put(Boolean.FALSE, "crop_social_new_tag_need_show");
        CropFragment cropFragment = this.fragment;
        ValueAnimator valueAnimator = cropFragment.getAnimator();
        // getAnimator may return null, so cancel runs only on an animator that exists.
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
    }
}
