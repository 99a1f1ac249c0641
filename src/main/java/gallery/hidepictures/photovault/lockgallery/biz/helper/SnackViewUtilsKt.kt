/*
 * Finds the view with id xpromoContainer in the window's decor view and dismisses it only when it
 * is a visible SnackView. One variant reports whether it dismissed, one dismisses silently, and
 * one dismisses only for touches whose raw screen point falls outside that view.
 */
package gallery.hidepictures.photovault.lockgallery.biz.helper

import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.screens.activities.SimpleActivity
import gallery.hidepictures.photovault.lockgallery.media.utils.WindowUtil
import gallery.hidepictures.photovault.lockgallery.zl.views.SnackView
import app.util5.ViewUtils

/**
 * 取消当前正在显示的 SnackView
 *
 * @return true 如果成功取消，false 如果没有正在显示的 SnackView
 */
fun SimpleActivity.dismissSnackIfShown(): Boolean {
    val decorView = window.decorView
    val snackBar = decorView.findViewById<View>(R.id.xpromoContainer)

    // The is-check also fails for a missing view, so an absent container returns false.
    return if (snackBar is SnackView && ViewUtils.isVisible(snackBar)) {
        snackBar.dismiss()
        true
    } else {
        false
    }
}

/**
 * 取消 FragmentActivity 中正在显示的 SnackView
 */
fun FragmentActivity.dismissSnackInFragment() {
    val decorView = window.decorView
    val snackBar = decorView.findViewById<View?>(R.id.xpromoContainer)

    if (snackBar != null && snackBar is SnackView && ViewUtils.isVisible(snackBar)) {
        snackBar.dismiss()
    }
}

/**
 * 处理点击外部取消 SnackView
 *
 * @param event MotionEvent
 */
fun SimpleActivity.dismissSnackOnOutsideTouch(event: MotionEvent?) {
    // Raw coordinates are screen-relative and are truncated to int. A null event returns without
    // any effect.
    val x = event?.rawX?.toInt()
    val y = event?.rawY?.toInt()
    if (x == null || y == null) return

    val decorView = window.decorView
    val snackBar = decorView.findViewById<View?>(R.id.xpromoContainer)

    if (snackBar != null && snackBar is SnackView && ViewUtils.isVisible(snackBar)) {
        // A touch inside the SnackView leaves it shown.
        if (!WindowUtil.isPointInView(x, y, snackBar)) {
            // 点击在外部，取消超时
            snackBar.dismiss()
        }
    }
}
