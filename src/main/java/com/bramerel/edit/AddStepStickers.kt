/*
 * Refreshes each sticker data entry from the image sticker on the composite edit view that has the
 * same view id. The focused sticker is checked first. The entry is then reset to that sticker's
 * current bitmap at full opacity, with its erase paths cleared.
 */
package com.bramerel.edit

import app.imageeditor.view.ImageLayerView as BaseImageSticker
import app.sticker2.ImageSticker
import me.selnotec.imaging.core.IMGImageData

internal suspend fun addStepStickers(
    stickerInfo: List<IMGImageData>,
    activity: EditorActivity,
) {
    for (data in stickerInfo) {
        val viewId = data.viewId
        val p = EditorActivity.defaultPosition
        val compositeEditView = activity.binding.compositeEditView
        var sticker = compositeEditView.getCurrentFocusSticker()
        val existingData = sticker?.imgData
        // Fall back to searching all stickers when the focused one is not the one with this view id
        if (sticker == null || existingData == null || existingData.viewId != viewId) {
            sticker = compositeEditView.getIMGView().allStickers
                .filterIsInstance<ImageSticker>()
                .firstOrNull { s -> (s.imgData.viewId == viewId) }
        }
        // Entries whose view id matches no sticker keep their old bitmap, alpha and erase paths.
        if (sticker is BaseImageSticker) {
            data.currentBitmap = (sticker as BaseImageSticker).getImage()
            // 255 is the top of the 0–255 alpha range, so the sticker is fully opaque.
            data.imgAlpha = 255
            (data.eraseDrawPathList as MutableList<*>).clear()
        }
    }
}
