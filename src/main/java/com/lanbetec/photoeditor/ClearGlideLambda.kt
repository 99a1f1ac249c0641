/*
 * Clears Glide's disk cache for the editor's application context when invoked.
 */
package com.lanbetec.photoeditor

import com.bumptech.glide.Glide

internal class ClearGlideLambda(
    private val editor: RealPhotoEditor,
) {
    suspend operator fun invoke() {
        Glide.get(editor.appContext).clearDiskCache()
    }
}
