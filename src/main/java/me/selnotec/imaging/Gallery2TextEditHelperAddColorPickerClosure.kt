/*
 * Shows or toggles a ColorShowView picker over the edited image, kept in helper.stickerManager.
 * Font config, color and bitmap come from the helper's providers, and a missing value or a
 * recycled bitmap ends the call early. The first call builds the view, sizes it to the image view,
 * adds it to imageEditLayout and wires its callbacks. Later calls hide it if it is visible;
 * otherwise they refresh its bitmap and pick rectangle and show it.
 */
package me.selnotec.imaging

import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.selnotec.imaging.utils.ValueCallback
import me.selnotec.imaging.view.ColorShowView
import utils.DensityUtils

/** Start layer to pick color */
internal class Gallery2TextEditHelperAddColorPickerClosure(
    private val helper: Gallery2TextEditHelper,
    private val callBack: ValueCallback<Int>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        val typeFaceItem = helper.textProvider as FontProvider2? ?: return
        val config = typeFaceItem.getFont(context = helper.activity) ?: return
        val color = ContextCompat.getColor(helper.activity, config.colorRes)
        val provider = helper.bitmapProvider?: return
        var bitmap = provider.invoke() ?: return
        if (bitmap.isRecycled) {
            return
        }
        // When needsWrap is false, the bitmap is replaced by what
        // Gallery2TextEditHelperWrapBitmapClosure2 returns for it and the resolved color, computed
        // on Dispatchers.IO.
        if (!config.needsWrap) {
            bitmap = withContext(Dispatchers.IO, Gallery2TextEditHelperWrapBitmapClosure2(bitmap, color))
        }

        val hostActivity = helper.activity
        // Nothing below runs when the activity is null, destroyed or finishing, so the picker is
        // neither created nor toggled.
        if (
            hostActivity != null &&
            !hostActivity.isDestroyed && !hostActivity.isFinishing
        ) {
            if (helper.stickerManager == null) {
                helper.stickerManager = ColorShowView(
                    hostActivity,
                    { _: Int ->
                        helper.setTouchEnabled(true)
                        // First callback: its Int argument is ignored; touch is re-enabled and the
                        // text state is reapplied.
                        helper.applyTextState()
                    },
                    { pickedColor: Int? ->
                        helper.setTouchEnabled(false)
                        // Second callback: touch is disabled and the picked color, which may be
                        // null, goes to callBack.
                        callBack.onValue(pickedColor)
                    }
                )
                // touchY is the screen height minus the bottom panel height, e.g. 2000 - 600 =
                // 1400 px.
                helper.stickerManager?.touchY =
                    DensityUtils.getScreenHeight(hostActivity) - helper.bottomPanel.root.height
                helper.stickerManager?.bitmap = bitmap
                helper.rectProvider?.invoke()?.let {
                    // The pick rectangle is shifted down by pendingIndex, e.g. top 100 with
                    // pendingIndex 40 becomes 140.
                    it.top += helper.pendingIndex
                    it.bottom += helper.pendingIndex
                    helper.stickerManager?.pickRectF = it
                }
                val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.width = helper.imgView.measuredWidth
                // Height adds the status bar, e.g. measured 1500 + status bar 60 = 1560.
                layoutParams.height =
                    helper.imgView.measuredHeight + DensityUtils.getStatusBarHeight(hostActivity)
                helper.imageEditLayout.addView(helper.stickerManager, layoutParams)
                // Touch is disabled while the picker is visible. The current bottom-panel page (2
                // color, 4 background, 3 stroke) picks the fragment whose icon follows this
                // visibility; other pages do nothing.
                helper.stickerManager?.visibleListener = { visibility: Int ->
                    helper.setTouchEnabled(visibility != View.VISIBLE)
                    when (helper.bottomPanel.vpFun.currentItem) {
                        2 -> {
                            helper.colorFragment.updateColorIcon(visibility)
                        }

                        4 -> {
                            helper.backgroundFragment.updateColorIcon(visibility)
                        }

                        3 -> {
                            helper.strokeFragment.updateColorIcon(visibility)
                        }
                    }
                }
            } else {
                helper.stickerManager?.touchY =
                    DensityUtils.getScreenHeight(hostActivity) - helper.bottomPanel.root.height
                // A visible picker is hidden without a refresh; a hidden one gets the current
                // bitmap and rectangle before it is shown.
                if (helper.stickerManager?.visibility == View.VISIBLE) {
                    helper.stickerManager?.visibility = View.GONE
                } else {
                    helper.stickerManager?.bitmap = bitmap
                    helper.rectProvider?.invoke()?.let {
                        it.top += helper.pendingIndex
                        it.bottom += helper.pendingIndex
                        helper.stickerManager?.pickRectF = it
                    }
                    helper.stickerManager?.visibility = View.VISIBLE
                }
            }
            helper.stickerManager?.initialized = true
        }
    }
}
