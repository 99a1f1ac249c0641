package com.bramerel.edit.neweditor.crop

import androidx.lifecycle.lifecycleScope

import com.lanbetec.photoeditor.EditStepController

import base.BaseFragment

open class BaseCropFragment : BaseFragment() {
    /**
     * Set after the first successful block; it is never reset here, so later calls do nothing.
     */
    var blockExecuted: Boolean = false
    var photoEditor: EditStepController? = null

    // Runs the block a single time, only while the fragment is in a usable state
    fun runWhenReadyOnce(block: () -> Unit) {
        if (X() && !W && a0() && !blockExecuted) {
            block()
            // Set only after block returns, so a block that throws leaves it false and can run
            // again.
            blockExecuted = true
        }
    }

    fun runInCoroutine(block: suspend () -> Unit) {
        // Starts or resumes the block only while the lifecycle is at least RESUMED.
        lifecycleScope.launchWhenResumed {
            block()
        }
    }
}
