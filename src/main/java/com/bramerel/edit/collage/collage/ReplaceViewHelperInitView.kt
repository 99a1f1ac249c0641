/*
 * Plays the replace view's close animation on every replaceCloseFlow emission, and the call
 * suspends for as long as collection lasts.
 */
package com.bramerel.edit.collage.collage

import gallery.hidepictures.photovault.lockgallery.biz.select.ImgSelectViewModel
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ReplaceViewHelper.collectReplaceClose(
    imgSelectVM: ImgSelectViewModel,
    onReplaceCloseStart: () -> Unit
) {
    // A new emission cancels any start call that has not finished.
    imgSelectVM.replaceCloseFlow.collectLatest { startReplaceCloseAnimation(this@collectReplaceClose, onReplaceCloseStart) }
}
