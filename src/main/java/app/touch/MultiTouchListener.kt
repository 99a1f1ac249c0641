/*
 * Handles each touch in one of five ways, chosen by kind. Kind 0 re-dispatches a screen-coordinate
 * copy of the event to an activity. Kind 1 shows the unblurred image while a finger is down. Kind
 * 2 forwards the event to a video fragment's preview handler. Kind 3 delegates to
 * InMobiAdActivity.b. Any other kind calls PlayListView.toggleAnimation when a press starts
 * outside the list. target must be the type its branch casts to.
 */
package app.touch

import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.util3.AppHelpers
import app.holder.AppHolder
import app.items.PlayListView
import com.inmobi.ads.rendering.InMobiAdActivity
import com.bramerel.edit.neweditor.blureffect.BlurEffectHelper
import gallery.hidepictures.photovault.lockgallery.biz.hide
import gallery.hidepictures.photovault.lockgallery.biz.show
import gallery.hidepictures.photovault.lockgallery.screens.fragments.VideoFragment
import gallery.hidepictures.photovault.lockgallery.media.utils.DebugLog

class MultiTouchListener(val target: Any, val kind: Int) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (this.kind) {
            0 -> {
                // Forward the touch, in screen coordinates, to the hosting activity
                val motionEvent = MotionEvent.obtain(
                    event.getDownTime(), event.getEventTime(),
                    event.getAction(), event.getRawX(), event.getRawY(), event.getPressure(),
                    event.getSize(),
                    event.getMetaState(), event.getXPrecision(), event.getYPrecision(),
                    event.getDeviceId(),
                    event.getEdgeFlags()
                )
                // The copy carries rawX and rawY as its x and y, so the activity receives
                // screen-relative positions rather than positions relative to this view.
                val context = (target as me.selnotec.imaging.dialog.c_2).v
                val handled = (context as AppCompatActivity).dispatchTouchEvent(motionEvent)
                // The copy from obtain belongs to this listener, so it is recycled once
                // dispatched; the original event stays with the framework.
                motionEvent.recycle()
                // The view consumes the touch only when the activity reports that it handled the
                // copy.
                return handled
            }
1 -> {
                when (event.action) {
                    // DOWN shows the unblurred preview and hides the adjusted one, dims
                    // compareButton to 0.5 and logs blur_contrast_click. UP and CANCEL undo each
                    // visual change.
                    MotionEvent.ACTION_DOWN -> {
                        (target as BlurEffectHelper).binding.overlayView.show()
                        val activity = target.activity

                        activity.binding.compareImage.show()
                        val blurEffectPreview = activity.binding.photoEditorView.getBlurEffectPreview()
                        if (blurEffectPreview != null) {
                            blurEffectPreview.noBlurPreviewImageView?.setVisibility(View.VISIBLE)
                            blurEffectPreview.adjustPreviewImageView?.setVisibility(View.GONE)
                        }
                        target.compareButton.alpha = 0.5f
                        AppHolder.app
                        AppHelpers.logAnalyticsParam(
                            AppHolder.app, "edit_blur", "action", "blur_contrast_click"
                        )
                    }

                    // CANCEL is included so that an interrupted gesture still restores the
                    // adjusted preview and full alpha.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        (target as BlurEffectHelper).binding.overlayView.hide()
                        target.activity.binding.compareImage.hide()
                        val blurEffectPreview = target.activity.binding.photoEditorView.getBlurEffectPreview()
                        if (blurEffectPreview != null) {
                            blurEffectPreview.noBlurPreviewImageView?.setVisibility(View.GONE)
                            blurEffectPreview.adjustPreviewImageView?.setVisibility(View.VISIBLE)
                        }
                        target.compareButton.alpha = 1f
                    }
                }
                // Returning true on DOWN is what keeps the later UP or CANCEL of the gesture
                // coming to this listener.
                return true
            }
2 -> {
                DebugLog.logIfDebug((target as VideoFragment).logTag + " video_preview touch")
                target.onPreviewTouch(event)
                // Returning false lets the touch be logged and forwarded without consuming it.
                return false
            }
3 -> return InMobiAdActivity.b(target as InMobiAdActivity, view, event)
            else -> {
                target as PlayListView
                val rawX = event.rawX
                val rawY = event.rawY
                val container = target.binding.listLayout
                val location = IntArray(2)
                // location gets the list's top-left corner in screen pixels, which matches rawX
                // and rawY. Example: a list at (0, 800) sized 1080×600 covers y from 800 to 1400,
                // so a press at rawY 500 falls outside it.
                container.getLocationOnScreen(location)
                val x = location[0]
                val y = location[1]
                val w = container.width
                val h = container.height
                val isInside = rawX in x.toFloat()..(x + w).toFloat() &&
                               rawY in y.toFloat()..(y + h).toFloat()
                // Only a DOWN outside the list triggers the toggle, so the later events of that
                // same gesture do not call it again.
                if (!isInside && event.actionMasked == MotionEvent.ACTION_DOWN) {
                    PlayListView.toggleAnimation(target, 3)
                }
                // Every event is consumed, whether it lands inside or outside the list.
                return true
            }
        }
    }
}
