package com.ga.editor.basecommon.mvpvm

import androidx.lifecycle.Observer
import gallery.hidepictures.photovault.lockgallery.biz.video.VideoActivity
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import livebus.LiveBus
import soltefen.SolteFenHelper

/**
 * An Observer of the "event_lock_files" bus event (LockFinishRunnable posts true once files were
 * locked). Only true acts: the stored true is answered with false so it is not acted on again, and
 * 400 ms later the screen shows the pending lock toast under its bar, as MediaListActivity does
 * (app.evronex.DispatchObserver kind 1 and MediaListRunnable kind 0).
 * [kind] 2: [target] is a VideoActivity.
 */
class LockFilesObserver(private val target: Any, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        if (value != true) return
        when (kind) {
            2 -> {
                val activity = target as VideoActivity
                LiveBus.getInstance().with("event_lock_files").post(false)
                ThreadUtils.mainHandler.postDelayed({
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        SolteFenHelper.show(activity, activity.viewBinding.toolbar.measuredHeight)
                    }
                }, 400L)
            }
            else -> throw IllegalArgumentException("LockFilesObserver: unknown kind $kind")
        }
    }
}
