package com.bramerel.edit.neweditor.adjust;

import gallery.photogallery.pictures.vault.album.widget.CustomGradientKt;

import app.callbacks.Analytics;

import app.errors.SqlAppender;

/**
 * Connects the adjust slider to the helper; each callback also refreshes the title text with the
 * formatted progress.
 */
public final class AdjustSliderListener implements CustomGradientKt.ProgressChangeListener {
    public final AdjustRVHelper helper;

    public AdjustSliderListener(AdjustRVHelper adjustRVHelper) {
        this.helper = adjustRVHelper;
    }

    @Override
    public final void onProgressChanged(int progress) {
        AdjustRVHelper adjustRVHelper = this.helper;
        // Live drag changes are applied with both flags set, while onProgressSet applies its value
        // with both flags cleared.
        adjustRVHelper.handleSeekBarProgressChanged(progress, true, true);
        adjustRVHelper.getBinding().titleText.setText(AdjustRVHelper.formatProgress(progress));
    }

    @Override
    public final void onProgressEnd(int progress) {
        AdjustRVHelper adjustRVHelper = this.helper;
        // Commits the adjust step when the finger lifts, so a drag records one step rather than
        // one step per move.
        // The adjust history's commit (stores the steps and publishes the undo/redo state).
        adjustRVHelper.getPhotoEditor().getRealEditor().getAdjustSnapshot().commit();
        adjustRVHelper.getBinding().titleText.setText(AdjustRVHelper.formatProgress(progress));
        AdjustOptionItem adjustOptionItem = adjustRVHelper.getSelectedItem();
        // With no selected item the key is null and is joined as "null" (as AdjustGradientCallback does).
        String event = SqlAppender.concatThree("adjust_slider_", adjustOptionItem != null ? (String) AdjustOptionItem.labelKeys.get(adjustOptionItem.index) : null, "value");
        Analytics.sendEvent("edit_adjust", "action", event, "SendGA: edit_adjust -> ", event);
    }

    @Override
    public final void onProgressStart(int progress) {
        AdjustRVHelper adjustRVHelper = this.helper;
        AdjustOptionItem adjustOptionItem = adjustRVHelper.getSelectedItem();
        if (adjustOptionItem != null) {
            // Stores the value on the selected item so it is restored when the item is selected
            // again.
            adjustOptionItem.progress = progress;
        }
        adjustRVHelper.handleSeekBarProgressChanged(progress, false, false);
        adjustRVHelper.getBinding().titleText.setText(AdjustRVHelper.formatProgress(progress));
    }
}
