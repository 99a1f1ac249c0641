/*
 * Forwards the slider's start, change and end events to AdjustRVHelper and refreshes its value
 * label on each of them. On start, the value is stored on the current option and applied with both
 * flags false. Each change applies the value with both flags true. On end, seek tracking stops and
 * an analytics event is logged whose name includes the current option's key.
 */
package com.bramerel.edit.neweditor.adjust;

import app.callbacks.TextLayoutUtils;

import gallery.photogallery.pictures.vault.album.widget.CustomGradientKt;

import app.errors.SqlAppender;

public final class AdjustGradientCallback implements CustomGradientKt.ProgressChangeListener {
    public final AdjustRVHelper helper;

    public AdjustGradientCallback(AdjustRVHelper adjustRVHelper) {
        this.helper = adjustRVHelper;
    }

    @Override // lib.editor.widget.CustomGradientKt.OnGradientChangeListener
    public final void onProgressChanged(int i) {
        AdjustRVHelper adjustRVHelper = this.helper;
        adjustRVHelper.applyValue(i, true, true);
        adjustRVHelper.getBinding().valueText.setText(AdjustRVHelper.formatProgress(i));
    }

    @Override // lib.editor.widget.CustomGradientKt.OnGradientChangeListener
    public final void onProgressEnd(int i) {
        AdjustRVHelper adjustRVHelper = this.helper;
        adjustRVHelper.seekTracker.endTracking();
        adjustRVHelper.getBinding().valueText.setText(AdjustRVHelper.formatProgress(i));
        // 这个地方发送GA
        FullAdjustOptionPart optionPart = adjustRVHelper.currentOption;
        // The key is looked up in optionKeys by the option's index; for example, index 2 passes
        // "adjust_slider_", "brightness" and "value". With no current option, null goes in as the
        // middle part.
        String concatThree = SqlAppender.concatThree("adjust_slider_", optionPart != null ? (String) FullAdjustOptionPart.optionKeys.get(optionPart.index) : null, "value");
        TextLayoutUtils.logWithMessage("edit_adjust", "action", concatThree, "SendGA: edit_adjust -> ", concatThree);
    }

    @Override // lib.editor.widget.CustomGradientKt.OnGradientChangeListener
    public final void onProgressStart(int i) {
        AdjustRVHelper adjustRVHelper = this.helper;
        FullAdjustOptionPart optionPart = adjustRVHelper.currentOption;
        if (optionPart != null) {
            // The option's value is written here, at drag start, and not during changes; a null
            // current option skips only the store, not the apply.
            optionPart.value = i;
        }
        adjustRVHelper.applyValue(i, false, false);
        adjustRVHelper.getBinding().valueText.setText(AdjustRVHelper.formatProgress(i));
    }
}
