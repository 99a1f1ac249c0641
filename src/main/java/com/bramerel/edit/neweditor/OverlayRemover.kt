/*
 * Detaches an overlay FrameLayout from an activity's decor view if one is found, logging any error
 * instead of throwing it.
 */
package com.bramerel.edit.neweditor

import android.view.ViewGroup
import android.widget.FrameLayout
import app.events.ErrorLogger
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import np.NPFog

fun removeOverlay(activity: BaseActivity) {
    try {
        val decor = activity.window.decorView.findViewById<FrameLayout>(NPFog.d(2124668761))
        // A missing overlay is not an error; nothing is removed.
        if (decor != null) {
            val window = activity.window
            val concreteDecor = window.decorView
            (concreteDecor as ViewGroup).removeView(decor)
        }
    } catch (e: Throwable) {
        ErrorLogger.log(e)
    }
}
