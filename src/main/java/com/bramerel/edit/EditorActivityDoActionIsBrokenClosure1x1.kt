/*
 * A suspend lambda that ignores its scope and returns whether the activity's filePath is broken,
 * checked with BrokenFileHelper's isBrokenFileAsync extension.
 */
package com.bramerel.edit

import gallery.hidepictures.photovault.lockgallery.media.helpers.BrokenFileHelper
import kotlinx.coroutines.CoroutineScope

internal class EditorActivityDoActionIsBrokenClosure1x1(
    private val activity: EditorActivity
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean =
        with(BrokenFileHelper) { activity.filePath.isBrokenFileAsync() }
}
