/*
 * Inflates a fresh adjust panel binding with the activity's layout inflater on every invoke;
 * nothing is cached, so a caller that needs one shared instance must keep the result itself.
 */
package com.bramerel.edit.collage;

import gallery.hidepictures.photovault.lockgallery.databinding.EditorAdjustPanelBinding;

import of.Callback;

public final class CollageAdjustBindingProvider implements Callback {
    public final CollageActivity activity;

    public CollageAdjustBindingProvider(CollageActivity collageActivity) {
        this.activity = collageActivity;
    }

    @Override
    public final Object invoke() {
        int i = CollageActivity.DEFAULT_FLAG;
        return EditorAdjustPanelBinding.inflate(this.activity.getLayoutInflater());
    }
}
