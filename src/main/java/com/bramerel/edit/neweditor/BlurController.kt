/*
 * Connects a gradient seek bar and a touch listener on the image to blur changes on the photo
 * editor. Both listeners get this controller so they can call back into it. applyBlur throttles
 * the work, launching adjustBlur in the activity's lifecycle scope only when at least 50 ms have
 * passed since the last launch.
 */
package com.bramerel.edit.neweditor

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanbetec.photoeditor.PhotoEditor
import gallery.hidepictures.photovault.lockgallery.databinding.BlurViewBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.CustomGradientSeekBar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import scopes.lifecycleScopes

class BlurController(
    val activity: android.app.Activity,
    val blurPanelBinding: BlurViewBinding,
    layout: ConstraintLayout,
    val imageView: ImageView,
    val photoEditor: PhotoEditor
) {
    val seekBar: CustomGradientSeekBar by lazy { blurPanelBinding.seekbar }
    
    val blurEnabled = MutableStateFlow(false)
    /**
     * This starts at construction time, so any applyBlur call in the first 50 ms after creation is
     * dropped.
     */
    var lastUpdateTime = System.currentTimeMillis()
    
    init {
        seekBar.setLeftAndRight(true)
        seekBar.needShowDot = false
        
        seekBar.setOnSeekBarChangeListener(GradientSeekListener(this))
        
        with(imageView) {
            setOnTouchListener(TouchScopeListener(this@BlurController))
        }
    }
    
    fun applyBlur(value: Int) {
        val newBlurValue = value
        
        val currentTime = System.currentTimeMillis()
        val timeSinceLastUpdate = currentTime - lastUpdateTime
        
        // Apply at most one blur update every 50 ms
        if (timeSinceLastUpdate >= 50) {
            // Calls inside the window are dropped, not deferred, e.g. calls at 0, 30 and 60 ms
            // apply only the 0 and 60 ms values.
            lastUpdateTime = currentTime
            // If no scope is returned, nothing is launched, but the timestamp has already moved
            // on, so the next call must still wait 50 ms.
            activity.lifecycleScopes()?.launch {
                photoEditor.realEditor.adjustBlur(newBlurValue)
            }
        }
    }
}
