/*
 * Each invoke builds a new filter panel helper that ties the filter panel binding, the lookup
 * recycler, title, list and seek bar, and the activity's photo editor together.
 */
package com.bramerel.edit.collage;

import gallery.hidepictures.photovault.lockgallery.databinding.EditorFilterPanelBinding;

import kotlin.Lazy;

import com.bramerel.edit.neweditor.FilterPanelHelper;

import of.Callback;

/**
 * Builds a FilterPanelHelper over the filter panel binding and the activity's lookup views. Reading
 * filterPanelBinding forces its lazy creation.
 */
public final class CollageFilterPanelFactory implements Callback {
    public final CollageActivity activity;

    public CollageFilterPanelFactory(CollageActivity collageActivity) {
        this.activity = collageActivity;
    }

    @Override
    public final Object invoke() {
        int i = CollageActivity.DEFAULT_FLAG;
        // The views and the editor are read from the activity when invoked, not when this factory
        // is constructed.
        CollageActivity collageActivity = this.activity;
        return new FilterPanelHelper(collageActivity.getFilterPanelBinding(),
                collageActivity.getBinding().lookupRecycler, collageActivity.getBinding().lookupTitle,
                collageActivity.getBinding().lookupList, collageActivity.getBinding().lookupSeekBar,
                collageActivity.getPhotoEditor(), true);
    }
}
