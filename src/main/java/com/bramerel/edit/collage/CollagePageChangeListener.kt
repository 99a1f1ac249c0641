/*
 * Reacts to ViewPager2 page changes by resetting shared editor state and then setting up the
 * collage view for one of two modes: page 1 selects stitch mode, and every other page selects
 * collage mode. Each change first drops cached filter thumbnails and pending jobs, updates the
 * controls, bottom sheet and drag indicator, and reapplies the margin as the area line width. Only
 * then does it run the mode switch. Stitch mode locks line movement and allows area swapping, with
 * an orientation taken from the selected index; collage mode does the reverse and rebuilds the
 * puzzle view from the view model's current layout.
 */
package com.bramerel.edit.collage

import android.view.Gravity
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.cache.util.ColorResolver
import com.alexvasilkov.gestures.views.GestureFrameLayout
import com.bramerel.edit.collage.collage.setAutoOverMovBounds
import com.lanbetec.photo.puzzle.Line
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.visible
import java.lang.ref.WeakReference
import tracking.EventTracker as ModulesTracking
/**
 * Handles ViewPager page changes to switch between collage and stitch modes
 */
class CollagePageChangeListener(
    private val activity: CollageActivity
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        val editorStateStore = activity.editorStateStore
        // The filter thumbnails and their pending loads are dropped on every page change, so they
        // are rebuilt for the page now shown.
        editorStateStore.bitmapCache.clear()
        editorStateStore.pendingJobs.clear()

        // The controls are hidden only on page 1, the stitch page.
        activity.binding.collageControls.visibility = if (position == 1) View.GONE else View.VISIBLE

        // re-resolve the nested scrolling child for the newly shown page
        val sheetBehavior = activity.bottomSheetBehavior
        if (sheetBehavior != null) {
            val viewRef = sheetBehavior.R
            val scrollingChild = sheetBehavior.w(viewRef?.get())
            sheetBehavior.S = WeakReference(scrollingChild)
        }
        activity.bottomSheetBehavior?.setState(4)
        activity.binding.dragIndicator.visible(position == 1)
        activity.bottomSheetBehavior?.I = position == 0
        // Runs on every page change, before either mode switch, so both modes start from the
        // activity's current margin.
        activity.binding.collageLayout.setAreaLineWidth(activity.margin)

        when (position) {
            1 -> switchToStitchMode()
            else -> switchToCollageMode()
        }
    }

    private fun switchToStitchMode() {
        activity.viewModel.baseName = "stitch"
        activity.binding.collageLayout.setCanLineMove(false)
        activity.binding.collageLayout.setCanSwapArea(true)

        val selectedIndex = activity.viewModel.selectIndexLiveData.value ?: 0
        val collageLayout = activity.binding.collageLayout
        // A missing selection counts as 0; only index 1 gives a vertical stitch, and 0 or any
        // other index gives a horizontal one.
        val orientation = when (selectedIndex) {
            1 -> Line.Direction.VERTICAL
            else -> Line.Direction.HORIZONTAL
        }

        activity.viewModel.getMaxBitmapSize()
        collageLayout.applyOrientation(orientation)

        // The drag indicator icon is replaced only when the layout is not a custom one; a custom
        // layout keeps its current icon.
        if (!activity.binding.collageLayout.isCustomLayout()) {
            activity.binding.dragIndicator.setImageDrawable(
                ColorResolver.getDrawable(
                    R.drawable.ic_drag_indicator_vertical_fill
                )
            )
        }

        // The flag gates the two stitch analytics events so they are sent on the first stitch
        // visit only; it is set before sending and is never reset here.
        if (!activity.isSaving) {
            activity.isSaving = true
            ModulesTracking.sendAnalyticsAction("collage_detail", "stitch_show")
            ModulesTracking.sendAnalyticsAction("collage_detail", "stitch_select_way_vertical")
        }
    }

    private fun switchToCollageMode() {
        activity.viewModel.baseName = "collage"
        activity.binding.collageLayout.setCanLineMove(true)
        activity.binding.collageLayout.setCanSwapArea(false)

        val collageLayout = activity.binding.collageLayout
        val layout = activity.viewModel.getCurrentLayout()
        // Falls back to 0.75 while the preview scale LiveData holds no value.
        val scale = activity.viewModel.previewScaleLiveData.value ?: 0.75f
        collageLayout.orientationMode = false
        collageLayout.hasStitchLayout = false
        val editBinding = collageLayout.binding
        val gestureLayout = editBinding.gestureLayout
        gestureLayout.setAutoOverMovBounds(true)
        // GUESS: the fork's static refresh after the bounds change; the served frame applies it on updateState (as CollageLayout).
        gestureLayout.controller.updateState()
        gestureLayout.controller.settings.setGravity(Gravity.CENTER)
        val puzzleView = editBinding.puzzleView
        puzzleView.setRatio(scale)
        puzzleView.setUseNormalizeMatrix(false)
        puzzleView.setPuzzleLayout(layout, true, true)
        puzzleView.setCanDrag(true)
        collageLayout.refreshLayout()
    }
}
