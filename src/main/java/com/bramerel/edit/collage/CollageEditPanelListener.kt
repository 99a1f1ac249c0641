/*
 * Click listener that passes CollageActivityInitEditPanelClosure2x1 to the activity's
 * runInCoroutine and ignores the clicked view.
 */
package com.bramerel.edit.collage

import android.view.View

class CollageEditPanelListener(val activity: CollageActivity) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        val requestCode = CollageActivity.REQUEST_CODE
        activity.runInCoroutine(CollageActivityInitEditPanelClosure2x1(activity))
    }
}
