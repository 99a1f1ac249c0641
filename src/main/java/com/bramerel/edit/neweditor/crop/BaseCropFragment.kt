package com.bramerel.edit.neweditor.crop

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import app.cache.util.ColorResolver
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

import com.lanbetec.photoeditor.PhotoEditor

import base.BaseFragment

open class BaseCropFragment : BaseFragment() {
    /**
     * Set after the first successful block; it is never reset here, so later calls do nothing.
     */
    var blockExecuted: Boolean = false
    var photoEditor: PhotoEditor? = null

    /** The editor state this tab shows: [photoEditor], under the name the Java copy gives it (its builders set this one). */
    var effectState: PhotoEditor?
        get() = photoEditor
        set(value) { photoEditor = value }

    // Runs the block a single time, only while the fragment is in a usable state
    fun runWhenReadyOnce(block: () -> Unit) {
        if (isAdded && !isHidden && isVisible && !blockExecuted) {
            block()
            // Set only after block returns, so a block that throws leaves it false and can run
            // again.
            blockExecuted = true
        }
    }

    /** The effect this tab makes current when it is shown (Crop and Rotate publish none). */
    val currentEffect = MutableStateFlow<Any?>(null)

    fun updateEffectState(update: (Any?) -> Any?) {
        currentEffect.update(update)
    }

    /** True when a click must be dropped: the host activity is gone (null, finishing or destroyed). */
    fun featureGateGuard(host: Activity?): Boolean = !ColorResolver.isActivityAlive(host)

    fun runInCoroutine(block: suspend () -> Unit) {
        // Starts or resumes the block only while the lifecycle is at least RESUMED.
        lifecycleScope.launchWhenResumed {
            block()
        }
    }
}
