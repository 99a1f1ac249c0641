/*
 * Handles a view click for CollageActivity, chosen by kind: kind 0 runs the edit-panel closure
 * through the activity's runInCoroutine, and any other kind triggers onBackPressed.
 */
package com.bramerel.edit.collage

import android.view.View

class CollageBackListener(
    val activity: CollageActivity,
    val kind: Int
) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        when (kind) {
            0 -> {
                val requestCode = CollageActivity.REQUEST_CODE
                activity.runInCoroutine(CollageActivityInitEditPanelClosure3x1(activity))
            }
            else -> {
                val requestCode = CollageActivity.REQUEST_CODE
                activity.onBackPressed()
            }
        }
    }
}
