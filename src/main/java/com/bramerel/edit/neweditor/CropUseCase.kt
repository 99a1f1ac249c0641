/*
 * Drives the editor's crop panel: opening it, committing or discarding the crop, and sliding the
 * panel away. enterCrop builds a pager of crop, rotate and perspective pages with linked tabs,
 * starts two state collectors and switches the photo editor to a crop step. applyEdit and
 * cancelApply both reset the crop selection and the rotate ruler, then call animatePanel, which
 * hides the panel and detaches its view. The binding, panel controller and helper are created
 * lazily on first use and kept for the instance's life, so repeated sessions reuse them while
 * their listeners and jobs are swapped out.
 */
package com.bramerel.edit.neweditor

import app.dispatch.FactoryInvoker
import app.callbacks.Analytics
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.lanbetec.photoeditor.PhotoEditor
import com.lanbetec.photoeditor.step.EditType
import com.google.android.material.tabs.TabLayoutMediator
import com.bramerel.edit.EditorActivity
import fonts.FontLoader
import gallery.hidepictures.photovault.lockgallery.biz.launchOnClick
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityEditorBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorCropNewBinding
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Job
import utils.DensityUtils
import app.stats.AppSession
import ads.loader.AdHelper

class CropUseCase(
    val owner: EditorHost,
    val photoEditor: PhotoEditor,
    val viewBinding: ActivityEditorBinding,
    val editorState: EditorActivity.ActivityHolder,
) {
    /**
     * Inflated with panelContainer only as the layout parent, without attaching to it;
     * animatePanel later removes the root from whatever parent it has gained.
     */
    @get:JvmName("getCropBindingProperty")
    val cropBinding by lazy(LazyThreadSafetyMode.NONE) {
        EditorCropNewBinding.inflate(LayoutInflater.from(viewBinding.root.context), viewBinding.panelContainer, false)
    }
    private val panelController by lazy(LazyThreadSafetyMode.NONE) { CropAnimUseCase(viewBinding, cropBinding, photoEditor) }
    /**
     * The factory result is cast, so any other type throws ClassCastException on first access;
     * like the other lazies here, NONE mode adds no locking, so first access must happen on a
     * single thread.
     */
    private val cropHelperLazy by lazy(LazyThreadSafetyMode.NONE) {
        FactoryInvoker(this, 7).invoke() as CropRVNewHelper
    }
    /**
     * The last session's pager callback, tab listener and mediator are kept so enterCrop can
     * detach them before registering new ones; without this, each entry would stack another set of
     * listeners on the same pager and tabs.
     */
    private var pageChangeCallback: CropPageChangeListener? = null
    private var tabTextStyler: TabTextStyler? = null
    private var tabMediator: TabLayoutMediator? = null
    /**
     * Collector jobs from the latest enterCrop; null entries are allowed and skipped when
     * cancelling.
     */
    private var cropStateJobs: List<Job?> = emptyList()

    init {
        val binding = getCropBinding()
        // The right image of the crop panel applies the crop, the left one cancels it.
        binding.rightImage.launchOnClick(owner.lifecycleCoroutineScope, CropUseCaseClosure1x1(this))
        binding.leftImage.launchOnClick(owner.lifecycleCoroutineScope, CropUseCaseClosure1x2(this))
    }

    /**
     * Commits the crop: logs the current mode, resets the crop selection and the rotate ruler to
     * zero, clears the activity's dirty flag, asks the editor to prepare the save, logs crop_save,
     * then hides the panel.
     */
    suspend fun applyEdit() {
        val editType: EditType? = photoEditor.currentEditType
        val cropHelper = cropHelperLazy
        val layoutCropController = cropHelper.cropViewModel
        // With currentMode 2 the event name is crop_click_2value.
        val action = "crop_click_${layoutCropController.currentMode}value"
        Analytics.sendEvent("edit_crop", "action", action, "SendGA: edit_crop -> ", action)
        layoutCropController.selectItem()
        val rotateController = cropHelper.rotateViewModel.value
        rotateController.binding.rulerView.scrollToValue(0.0f)
        editorState.activity.isDirty = false
        photoEditor.prepareSave()
        AppSession.getInstance()
        AdHelper.logSimpleEvent(AppSession.getInstance(), "edit_crop", "action", "crop_save")
        AppSession.getInstance()
        val concreteRoot = getCropBinding().root
        animatePanel(concreteRoot as ConstraintLayout)
    }

    /**
     * Discards the crop; logClick only decides whether the click event is sent, while the reset,
     * the close log, awaitEdits and the hide run in every case.
     */
    suspend fun cancelApply(logClick: Boolean) {
        val helper = cropHelperLazy
        if (logClick) {
            val name = "crop_click_${helper.cropViewModel.currentMode}value"
            Analytics.sendEvent("edit_crop", "action", name, "SendGA: edit_crop -> ", name)
        }
        helper.cropViewModel.selectItem()
        helper.rotateViewModel.value.binding.rulerView.scrollToValue(0.0f)
        EditorActivity.logCropClose()
        // The panel is hidden only after this suspending call returns.
        photoEditor.awaitEdits()
        val root = getCropBinding().root
        animatePanel(root as ConstraintLayout)
    }

    /**
     * Starts a crop session; it can run again on the same instance because it replaces the
     * adapter, listeners, mediator and jobs left by the previous call.
     */
    suspend fun enterCrop() {
        val helper = cropHelperLazy
        val tabTexts: List<String> = helper.cropController.tabLayoutTitle
        val rotateFragment = helper.rotateViewModel
        // One page per title; the first three map to crop, rotate and perspective, any extra title gets
        // an empty Fragment.
        val fragments = tabTexts.indices.map { i ->
            when (i) {
                0 -> helper.cropViewModel
                1 -> rotateFragment.value
                2 -> helper.perspectiveFragment.value
                else -> Fragment()
            }
        }
        // Swiping is disabled, so pages change only through the tabs, and the pager's view state
        // is not saved.
        with(helper.viewBinding) {
            pager.adapter = EditorPagerAdapter(tabTexts, ArrayList(fragments), helper.activity)
            pager.offscreenPageLimit = 1
            pager.isUserInputEnabled = false
            pager.isSaveEnabled = false
            pageChangeCallback?.let { pager.unregisterOnPageChangeCallback(it) }
            pageChangeCallback = CropPageChangeListener(helper).also { pager.registerOnPageChangeCallback(it) }

            tabLayout.setSelectedTabIndicator(2131232406)
            tabLayout.setSelectedTabIndicatorHeight(DensityUtils.dpToPx(helper.activity, 2f))
            tabTextStyler?.let { tabLayout.removeOnTabSelectedListener(it) }
            tabTextStyler = TabTextStyler(helper, tabTexts).also { tabLayout.addOnTabSelectedListener(it) }
            tabMediator?.detach()
            tabMediator = TabLayoutMediator(tabLayout, pager, TabTitleBinder(helper, tabTexts)).also { it.attach() }

            tabLayout.tabRippleColor = null
            tabLayout.setDisableClickPosition(-1)
            tabLayout.tabMode = 1
            tabLayout.isTabIndicatorFullWidth = false

            pager.post(CropPagerScrollRunnable(pager))
            toolsLayout.setOnClickListener(CropInitClickListener(helper))
            titleText.typeface = FontLoader.load(2131296258, helper.activity)
        }
        // The last session's collectors stop, so each session keeps one pair.
        cropStateJobs.forEach { it?.cancel() }
        cropStateJobs = listOf(helper.runInContinueScope(CropRVNewHelperInitViewClosure7(helper)),
            helper.runInContinueScope(CropRVNewHelperInitViewClosure8(helper)))
        helper.cropViewModel.blockExecuted = false
        helper.rotateViewModel.value.blockExecuted = false

        val currentRoot = getCropBinding().root
        // Recorded before the panel is shown; animatePanel sets it back to null.
        editorState.activity.currentPanelView = currentRoot
        panelController.showThisPanel()

        // The editor is switched to a crop step only after the pager, tabs and panel are set up.
        photoEditor.applyEditStep(EditType.CROP, null)
    }

    fun getCropBinding(): EditorCropNewBinding = cropBinding

    /**
     * Hides the panel in two 200 ms phases played in sequence under one accelerate-decelerate
     * interpolator: first the panel container slides down, then the top and bottom bars slide back
     * in from off screen.
     */
    fun animatePanel(view: ConstraintLayout) {
        val panel = panelController
        val onHidden: () -> Unit = {}
        with(viewBinding) {
            // The bars start fully hidden and the container at rest, so each hide begins from the
            // same positions whatever state the views were in.
            topBar.translationY = -topBar.measuredHeight.toFloat()
            bottomBar.translationY = bottomBar.measuredHeight.toFloat()
            panelContainer.translationY = 0.0f
            val slideToCrop = ValueAnimator.ofFloat(1f, 0f).apply {
                duration = 200L
                addUpdateListener { animation ->
                    val progress = animation.animatedValue as Float
                    // progress falls from 1 to 0, so the offset grows from 0 to view.height minus
                    // panelContainer.height; with heights 900 and 600 it is 150 halfway and 300 at
                    // the end.
                    panelContainer.translationY = (view.height - panelContainer.height) * (1 - progress)
                }
            }
            val slidePanel = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 200L
                addUpdateListener { animation ->
                    val progress = animation.animatedValue as Float
                    // Both bars reach translation 0 as progress reaches 1; a 120 px top bar sits
                    // at -60 halfway.
                    topBar.translationY = -(topBar.measuredHeight * (1 - progress))
                    bottomBar.translationY = bottomBar.measuredHeight * (1 - progress)
                }
            }
            AnimatorSet().apply {
                play(slideToCrop).before(slidePanel)
                interpolator = AccelerateDecelerateInterpolator()
                // panelVisible becomes false as the animation starts, not when it ends.
                panel.panelVisible.value = false
                start()
                // The listener is added after start; the end callback still arrives because the
                // set runs over later frames.
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // The root is removed from panelContainer and from any other parent, so
                        // the reused binding root can be attached again on the next entry.
                        panelContainer.removeView(view)
                        val parent = view.parent
                        if (parent != null) {
                            (parent as ViewGroup).removeView(view)
                        }
                        onHidden()
                    }
                })
            }
            // Cleared at once, while the view is still animating out.
            editorState.activity.currentPanelView = null
        }
    }
}
