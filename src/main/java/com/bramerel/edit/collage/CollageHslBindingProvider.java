package com.bramerel.edit.collage;

import gallery.hidepictures.photovault.lockgallery.databinding.EditorHslPanelBinding;

import of.Callback;

/**
 * kind 0 returns the activity's isLoading flag as is. Any other kind inflates a new HSL panel
 * binding on every call.
 */
public final class CollageHslBindingProvider implements Callback {
    public final int kind;
    public final CollageActivity activity;

    public CollageHslBindingProvider(CollageActivity collageActivity, int i) {
        this.kind = i;
        this.activity = collageActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.activity.isLoading();
            default:
                int i = CollageActivity.DEFAULT_FLAG;
                return EditorHslPanelBinding.inflate(this.activity.getLayoutInflater());
        }
    }
}
