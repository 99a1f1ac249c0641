package com.bramerel.edit.neweditor.blureffect

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bramerel.edit.EditorActivity
import com.google.android.material.tabs.TabLayoutMediator
import com.lanbetec.matting.Matting
import com.lanbetec.matting.MattingResult
import com.lanbetec.photoeditor.RealPhotoEditor
import com.lanbetec.photoeditor.blur.BlurEffectManager
import com.lanbetec.photoeditor.blur.BlurEffectType
import com.lanbetec.photoeditor.blur.BlurResolution
import com.lanbetec.photoeditor.view.DualPreviewLayout
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.EditorBlurEffectPanelBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Controller of the blur tool's panel. Its pager holds two tabs: [effectFragment] picks the blur
 * (type and strength) and [areaFragment] the part of the photo that stays sharp. Each change of
 * either renders the blurred photo through a [BlurEffectManager] into the editor's preview; the
 * subject area comes from a cut-out of the photo (see [startCutOut]).
 */
class BlurEffectHelper(
    @JvmField val activity: EditorActivity,
    @JvmField val binding: EditorBlurEffectPanelBinding
) {

    val context: Context get() = activity

    @JvmField
    val effectFragment = EffectFragment()

    @JvmField
    val areaFragment = AreaFragment()

    /** The titles of the pager's tabs: the effect, then the area. */
    val tabTitles: List<String> by lazy {
        listOf(activity.getString(R.string.blur_effect_tab), activity.getString(R.string.blur_area_tab))
    }

    /** True while the blur tool is open. */
    val isShowing = MutableStateFlow(false)

    /** True while the blur panel is shown; it folds away while the area overlay is touched. */
    val showBlurPanel = MutableStateFlow(false)

    /** True once something was rendered in this session. */
    val hasBlurChanges = MutableStateFlow(false)

    /** True while the chosen effect changes the photo, so that it can be confirmed. */
    val effectEnabledState = MutableStateFlow(false)

    /** The part of the photo that stays sharp. */
    var areaEffect: AreaEffect = AreaEffect.Auto()

    /** The tab shown: 0 the effect, 1 the area. */
    val currentTab: Int get() = binding.pager.currentItem

    /** The button that shows the photo without blur while pressed. */
    val compareButton: View get() = binding.sliderView

    /** The cut-out of the subject, once made (or given up). */
    @JvmField
    var mattingResult: MattingResult? = null

    @JvmField
    var cutOutJob: Job? = null

    /** True once the cut-out finished or its hint was closed. */
    @JvmField
    var cutOutDone: Boolean = false

    private var blurManager: BlurEffectManager? = null
    private var renderJob: Job? = null
    private var prepared = false

    fun launch(block: suspend CoroutineScope.() -> Unit): Job =
        activity.lifecycleScope.launch(block = block)

    /** Sets up the pager, its tabs and the area callbacks the first time the panel opens. */
    fun prepare() {
        if (prepared) return
        prepared = true
        binding.pager.isUserInputEnabled = false
        binding.pager.adapter = object : FragmentStateAdapter(activity) {
            override fun getItemCount(): Int = 2
            override fun createFragment(position: Int): Fragment =
                if (position == 0) effectFragment else areaFragment
        }
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()
        areaFragment.onAreaChanged = AreaEffectChangeHandler(this)
        areaFragment.onExpandChanged = { expanded -> showBlurPanel.value = expanded && isShowing.value }
        areaFragment.onHide = { showBlurPanel.value = isShowing.value }
        areaFragment.onTouchChanged = { touching -> compareButton.isEnabled = !touching }
        compareButton.setOnTouchListener(BlurTouchListener(this))
    }

    /**
     * Opens the tool on the editor's current photo: renders each chosen effect over the chosen
     * area until the tool closes.
     */
    fun start() {
        isShowing.value = true
        showBlurPanel.value = true
        hasBlurChanges.value = false
        renderJob?.cancel()
        renderJob = launch {
            val editor = activity.photoEditor as RealPhotoEditor
            val source = editor.resolvePreviewBitmap(editor.editHistory.currentStep(), true) ?: return@launch
            val editorView = editor.editorView
            blurManager = BlurEffectManager(
                activity.editStepManager, editorView, activity.editBitmapCacheManager, source, editor
            ).also { editor.blurEffectManager = it }
            editorView.blurEffectPreview?.let { preview ->
                areaFragment.attachMask(preview, preview.bitmapVisibleFrame)
                preview.setOnTouchListener(AreaFragmentTouchListener(this@BlurEffectHelper))
            }
            effectFragment.selectedOptionFlow.collectLatest { option ->
                effectEnabledState.value = option.type != BlurEffectType.BLUR_ORIGINAL
                enterBlurEffectStep1(areaEffect)
            }
        }
    }

    /** Renders the chosen effect again over the current area. */
    fun rerender(): Job = launch { enterBlurEffectStep1(areaEffect) }

    /**
     * Renders the chosen effect over [effect]'s area. The subject area waits for the cut-out,
     * which starts here when it has not run yet.
     */
    suspend fun enterBlurEffectStep1(effect: AreaEffect) {
        val manager = blurManager ?: return
        val source = manager.sourceBitmap ?: return
        val option = effectFragment.selectedOptionFlow.value
        if (option.type == BlurEffectType.BLUR_ORIGINAL) return
        if (effect is AreaEffect.Auto && effect.mask == null && !effect.inverse) {
            when (val cut = mattingResult) {
                null -> { startCutOut(); return }
                is MattingResult.Success -> areaEffect = AreaEffect.Auto(cut.mask)
                // No subject found: the whole photo is blurred.
                is MattingResult.Failure -> areaEffect = AreaEffect.Auto(null, inverse = true)
            }
            enterBlurEffectStep1(areaEffect)
            return
        }
        val overlayMask = if (effect is AreaEffect.Custom) bandMask() else null
        val gray = withContext(Dispatchers.Default) {
            if (overlayMask != null) Bitmap.createScaledBitmap(overlayMask, source.width, source.height, true)
            else effect.createMask(source.width, source.height)
        }
        val level = option.progress / 100f
        manager.renderBlurEffect(
            option.type, level, source, gray, level,
            option.angle / 100f, option.angle.toFloat(),
            BlurResolution.MEDIUM, effect is AreaEffect.Auto
        )
        hasBlurChanges.value = true
    }

    /** The band the user placed on the overlay, cut to the photo's bounds; null before layout. */
    private fun bandMask(): Bitmap? {
        val mask = areaFragment.maskView ?: return null
        if (mask.width <= 0 || mask.height <= 0) return null
        val full = mask.getMaskBitmap()
        val frame = (mask.parent as? DualPreviewLayout)?.bitmapVisibleFrame
            ?: RectF(0f, 0f, full.width.toFloat(), full.height.toFloat())
        val left = frame.left.toInt().coerceIn(0, full.width - 1)
        val top = frame.top.toInt().coerceIn(0, full.height - 1)
        val width = frame.width().toInt().coerceIn(1, full.width - left)
        val height = frame.height().toInt().coerceIn(1, full.height - top)
        return Bitmap.createBitmap(full, left, top, width, height)
    }

    /**
     * Cuts the subject out of the photo, showing the cut-out hint meanwhile, then renders the
     * subject area if it is still the chosen one.
     */
    fun startCutOut() {
        if (cutOutJob?.isActive == true) return
        val source = blurManager?.sourceBitmap ?: return
        cutOutDone = false
        binding.root.post(CutOutLaunchRunnable(this))
        cutOutJob = launch {
            val result = withContext(Dispatchers.Default) { Matting.matte(activity, null, null, source) }
            mattingResult = result
            cutOutDone = true
            if (areaEffect is AreaEffect.Auto) {
                areaEffect = AreaEffect.Auto()
                enterBlurEffectStep1(areaEffect)
            }
        }
    }

    /** Closes the tool without keeping its result. */
    fun cancel() {
        renderJob?.cancel()
        renderJob = null
        cutOutJob?.cancel()
        cutOutJob = null
        isShowing.value = false
        showBlurPanel.value = false
        (activity.photoEditor as? RealPhotoEditor)?.editorView?.blurEffectPreview?.setOnTouchListener(null)
        areaFragment.detachMask()
        blurManager = null
        clearSelection()
    }

    /** Back to the first tab and the subject area, for the next session. */
    fun clearSelection() {
        areaEffect = AreaEffect.Auto()
        mattingResult = null
        cutOutDone = false
        effectEnabledState.value = false
        areaFragment.reset()
        binding.pager.post(PagerResetRunnable(binding.pager))
    }

    companion object {
        /** A 1x1 empty picture: the cut-out given up, so no subject is kept sharp. */
        @JvmStatic
        fun blankImage(): Bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    }
}
