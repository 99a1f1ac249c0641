/*
 * Suspend callback that cancels a filter change: it discards the editor's pending edit, then runs
 * the activity's discard handling.
 */
package com.bramerel.edit.collage

import com.lanbetec.photoeditor.RealPhotoEditor

internal class CollageActivityInitFilterPanelClosure1x1(private val activity: CollageActivity) : suspend () -> Unit {
    override suspend fun invoke() {
        (activity.photoEditor as RealPhotoEditor).discardEdit()
        activity.handleDiscard()
    }
}
