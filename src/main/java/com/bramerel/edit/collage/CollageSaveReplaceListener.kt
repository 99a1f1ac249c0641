/*
 * Handles the collage save and replace clicks, chosen by kind. Kind 0 logs save analytics,
 * snapshots each piece's filter property, works out from the activity's filter, mirror, flip and
 * rotation maps and its replaced flag whether anything was edited, and then has the view model
 * save the pieces and layout. Any other kind logs a replace click and shows the piece controller's
 * collage view with an animation whose start runs CollageDeferredSupplier index 2.
 */
package com.bramerel.edit.collage

import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import android.view.View
import android.view.animation.AnimationUtils
import ads.loader.AdHelper
import app.stats.AppSession
import launcher.CoroutineLauncher
import com.bramerel.edit.collage.collage.AnimationStartListener
import gallery.hidepictures.photovault.lockgallery.biz.hideView
import logging.Logger2
import prefs.PreferenceStore
import app.intent.ViewUtils

class CollageSaveReplaceListener(
    val activity: CollageActivity,
    val kind: Int
) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        when (kind) {
            0 -> {
                val requestCode = CollageActivity.REQUEST_CODE
                CoroutineLauncher.logEvent("collage", "collage_save_total")
                val firstSaveKey = "collage_first_save_source"
                // The first-save source event is sent once per preference store, because the flag
                // is written right after the event is logged.
                if (!PreferenceStore.getBoolean(firstSaveKey, false)) {
                    CoroutineLauncher.logEvent("collage_first", "save_source" + activity.viewModel.getCollageDataSuffix())
                    PreferenceStore.putBoolean(true, firstSaveKey)
                }
                // A baseName of "collage" uses the ratio suffix in the event name, and every other
                // base name uses the orientation suffix.
                if (activity.viewModel.baseName == "collage") {
                    CoroutineLauncher.logEvent("collage", "collage_save" + activity.viewModel.ratioSuffix)
                } else {
                    CoroutineLauncher.logEvent("collage", "collage_save" + activity.viewModel.orientationSuffix)
                }
                // Stores a clone of each piece's filter property under its id and overwrites
                // entries from an earlier save; entries for ids no longer in the list stay and are
                // still counted below.
                for (piece in activity.binding.collageLayout.pieceList) {
                    activity.filterProperties[piece.id] = (piece.filters.second as FilterProperty).clone()
                }
                var hasAnyPropertyUsed = false
                // Each of these four scans stops at its first hit, and an empty map leaves its
                // flag false.
                for (entry in activity.filterProperties.entries) {
                    if (entry.value.useFilter() || entry.value.isUsedAdjust) {
                        hasAnyPropertyUsed = true
                        break
                    }
                }
                var hasMirrored = false
                for (entry in activity.visibleFlags.entries) {
                    if (entry.value) {
                        hasMirrored = true
                        break
                    }
                }
                var hasFlipped = false
                for (entry in activity.selectedFlags.entries) {
                    if (entry.value) {
                        hasFlipped = true
                        break
                    }
                }
                var hasRotated = false
                for (entry in activity.floatValues.entries) {
                    // Any non-zero total counts, so a piece turned four times (360) is still
                    // reported as rotated.
                    if (entry.value != 0.0f) {
                        hasRotated = true
                        break
                    }
                }
                Logger2.logDebug(
                    "hasAnyPropertyUsed = " +
                            hasAnyPropertyUsed +
                            ", hasMirrored = " +
                            hasMirrored +
                            ", hasFlipped = " +
                            hasFlipped +
                            ", hasRotated = " +
                            hasRotated +
                            ", hasReplaced = " +
                            activity.replaced
                )
                // The suffix is _y when any of the five signals is set, for example a single
                // mirrored piece, and _n only when all five are false.
                CoroutineLauncher.logEvent(
                    "collage",
                    "collage_save_edit" +
                            if (hasAnyPropertyUsed || hasMirrored || hasFlipped || hasRotated || activity.replaced) {
                                "_y"
                            } else {
                                "_n"
                            }
                )
                // A continued session reports _r1 in place of the collage-data suffix.
                CoroutineLauncher.logEvent(
                    "collage",
                    "collage_save_source" + if (activity.viewModel.isContinue) {
                        "_r1"
                    } else {
                        activity.viewModel.getCollageDataSuffix()
                    }
                )
                activity.binding.loading.hideView()
                // The third argument is true only when the view pager is on page 1.
                activity.viewModel.savePuzzleToFile(
                    activity.binding.collageLayout.pieceList,
                    activity.binding.collageLayout.puzzleLayout,
                    activity.binding.viewPager.currentItem == 1
                )
            }
            else -> {
                val requestCode = CollageActivity.REQUEST_CODE
                AppSession.getInstance()
                AdHelper.logSimpleEvent(AppSession.getInstance(), "collage_detail", "action", "collage_replace_click")
                val controller = activity.pieceController
                // Nothing happens when the activity has no piece controller.
                if (controller != null) {
                    val onStart = CollageDeferredSupplier(activity, 2)
                    // A collage view with no parent is put into the emptied replace container
                    // first; a view that already has a parent is only made visible and is not
                    // added again.
                    if (controller.collageView?.parent == null) {
                        val binding = controller.binding
                        binding.replaceContainer.removeAllViews()
                        controller.collageView?.let { ViewUtils.show(it) }
                        binding.replaceContainer.addView(controller.collageView)
                    } else {
                        controller.collageView?.let { ViewUtils.show(it) }
                    }
                    val animation = AnimationUtils.loadAnimation(controller.activity, 2130772001)
                    animation.setAnimationListener(AnimationStartListener(onStart))
                    controller.collageView?.startAnimation(animation)
                    // isShowing is set as soon as the animation starts, not when it ends.
                    controller.isShowing = true
                }
            }
        }
    }
}
