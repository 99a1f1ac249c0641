/*
 * Clears the activity's bottom padding, then starts the photo editor with a click handler.
 */
package com.bramerel.edit

import com.lanbetec.photoeditor.RealPhotoEditor

internal class EditorActivitySetViewsClosure2(private val activity: EditorActivity) : suspend () -> Unit {

    override suspend fun invoke() {
        activity.setBottomPadding(0)


        (activity.photoEditor as RealPhotoEditor).initialize(EditorViewClickHandler(activity, 1))
    }
}
