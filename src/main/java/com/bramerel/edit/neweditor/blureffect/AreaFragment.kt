package com.bramerel.edit.neweditor.blureffect

import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.obvitia.RotatableMaskView
import com.bramerel.edit.neweditor.crop.BaseCropFragment
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentAreaBinding
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The area tab of the blur tool: picks which part of the photo stays sharp (the subject found by
 * the cut-out, a round area or a straight band) and, for the band, shows the band overlay over
 * the photo while the user works with it. Every choice is handed to [onAreaChanged].
 *
 * The three mode buttons are the children of the layout's controls container, in [EffectPos]
 * order (AI, round, line).
 */
class AreaFragment : BaseCropFragment() {

    internal val binding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentAreaBinding.inflate(layoutInflater)
    }

    /** The analytics name of the chosen area: "auto2", "round" or "line". */
    @JvmField
    var areaName: String = "auto2"

    /** The chosen area mode, an [EffectPos] position. */
    var selectedPos: Int = EffectPos.AI.pos
        internal set

    /** Told each time the area changes; the blur helper renders the new area. */
    @JvmField
    var onAreaChanged: (AreaEffect) -> Unit = {}

    /** Told when the overlay hides after the user left it alone. */
    @JvmField
    var onHide: () -> Unit = {}

    /** Told whether the bottom panel may stay expanded (false while the overlay is touched). */
    @JvmField
    var onExpandChanged: (Boolean) -> Unit = {}

    /** Told when a touch on the overlay starts (true) and ends (false). */
    @JvmField
    var onTouchChanged: (Boolean) -> Unit = {}

    /** True while the overlay is touched. */
    @JvmField
    val touchFlow = MutableStateFlow(false)

    /** True while the overlay is in use; the hide runnable clears it. */
    var active: Boolean = false

    /** The band overlay over the photo, once attached. */
    @JvmField
    var maskView: RotatableMaskView? = null

    /** Hides the overlay; posted after each touch so the photo shows unobstructed again. */
    @JvmField
    val hideRunnable: Runnable = AreaFragmentRunnable(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val modes = binding.llControlsContainer
        val auto = AreaFragmentCallback(this, 0)
        val round = AreaSelectCallback(this, 0)
        val line = LineEffectClickAction(this)
        modes.getChildAt(EffectPos.AI.pos)?.setOnClickListener { auto.invoke(it) }
        modes.getChildAt(EffectPos.ROUND.pos)?.setOnClickListener { round.invoke(it) }
        modes.getChildAt(EffectPos.LINE.pos)?.setOnClickListener { line.invoke(it) }
        markSelected()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the tab hides the overlay at once.
        ThreadUtils.mainHandler.removeCallbacks(hideRunnable)
        hideRunnable.run()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ThreadUtils.mainHandler.removeCallbacks(hideRunnable)
    }

    /** Shows the selected mode button as selected. */
    internal fun markSelected() {
        if (!isAdded) return
        val modes = binding.llControlsContainer
        for (i in 0 until modes.childCount) {
            modes.getChildAt(i).isSelected = i == selectedPos
        }
    }

    /**
     * Puts the band overlay over the photo in [parent], with the photo's bounds in the parent's
     * coordinates. It stays hidden until the band mode is in use.
     */
    fun attachMask(parent: ViewGroup, bitmapRect: RectF?) {
        val mask = maskView ?: RotatableMaskView(parent.context).also { created ->
            created.touchCallBack = { touching ->
                AreaFragmentCallback(this, 1).invoke(touching)
                // A finished drag moved the band: render the new area.
                if (!touching && selectedPos == EffectPos.LINE.pos) {
                    onAreaChanged(AreaEffect.forPos(EffectPos.LINE.pos))
                }
            }
            maskView = created
        }
        (mask.parent as? ViewGroup)?.takeIf { it !== parent }?.removeView(mask)
        if (mask.parent == null) {
            parent.addView(
                mask,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
        if (bitmapRect != null) mask.setBitmapRectF(bitmapRect)
        mask.alpha = 0f
        mask.visibility = View.GONE
    }

    /** Takes the band overlay off the photo. */
    fun detachMask() {
        ThreadUtils.mainHandler.removeCallbacks(hideRunnable)
        maskView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        maskView = null
        active = false
    }

    /**
     * Shows the band overlay while the band mode is chosen and hides it otherwise. With
     * [delayHide] the overlay hides again after a short while.
     */
    fun updatePanel(delayHide: Boolean) {
        val mask = maskView ?: return
        ThreadUtils.mainHandler.removeCallbacks(hideRunnable)
        if (!active || selectedPos != EffectPos.LINE.pos) {
            hideRunnable.run()
            return
        }
        mask.visibility = View.VISIBLE
        mask.visibleCallback.invoke(true)
        mask.alpha = 1f
        if (delayHide) {
            ThreadUtils.mainHandler.postDelayed(hideRunnable, HIDE_DELAY)
        }
    }

    /**
     * A touch on the photo while this tab is shown brings the band overlay back. The touch is
     * not consumed, so the photo still gets it.
     */
    fun handleTouch(): Boolean {
        if (!isResumed || selectedPos != EffectPos.LINE.pos) return false
        active = true
        updatePanel(true)
        return false
    }

    /** Back to the subject area, as when the tool opens. */
    fun reset() {
        selectedPos = EffectPos.AI.pos
        areaName = "auto2"
        active = false
        markSelected()
        updatePanel(false)
    }

    companion object {
        private const val HIDE_DELAY = 1500L
    }
}
