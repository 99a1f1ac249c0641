/*
 * Reacts to sticker events from the composite view for one TextEditHelper. It logs text-mode
 * analytics, hides or reopens the text input panel, sets the edited sticker's alpha, and resyncs
 * the pager pages as stickers are added, removed or touched. Removals report the remaining
 * StickerData count to the helper's dialogHelper. Additions post the sticker text on the
 * sticker_input_text channel of EventBus. Several callbacks are empty.
 */
package me.selnotec.imaging

import com.lanbetec.photo.component.edit.composite.view.CompositeEditView
import app.erase.EraserStickerView
import eventbus.EventBus
import app.sticker2.ImageSticker as ImageStickerView
import app.callback.StickerCallback
import app.dispatch.StickerData
import me.selnotec.imaging.core.IMGText
import app.sticker.Sticker
import app.imageeditor.view.ImageLayerView
import app.imageeditor.view.TextStickerView

/**
 * The text helper's sticker callback for the composite view's StickerLayout (the twin of
 * Gallery2TextEditHelper.textStickerListener).
 */
class TextStickerListener(
    val owner: TextEditHelper
) : StickerCallback<Sticker> {

    override fun onEditCommitted() = Unit

    override fun onGestureEnd() = Unit

    override fun onStickerDeselected() = Unit

    override fun onGestureStart() {
        owner.logEvent("edit_text__textbox_drag_2")
    }

    /**
     * Always returns true. Eraser and image-layer stickers skip the count report; for others, the
     * count covers the StickerData children present in the IMGView when this runs.
     */
    override fun onStickerRemoved(sticker: StickerData?): Boolean {
        owner.compositeView.getIMGView().childCount
        owner.logEvent("edit_text__textbox_delete")
        TextEditHelper.setColorFragmentsEnabled(owner, false)
        owner.hideBottomSheet()
        owner.refreshFragments()
        if (sticker !is EraserStickerView && sticker !is ImageLayerView) {
            val dialogHelper = owner.dialogHelper
            if (dialogHelper != null) {
                val view: CompositeEditView = owner.compositeView
                val childCount = view.getIMGView().childCount
                // Only sticker children are counted
                var stickerCount = 0
                for (index in 0 until childCount) {
                    if (view.getIMGView().getChildAt(index) is StickerData) {
                        stickerCount++
                    }
                }
                dialogHelper.invoke(stickerCount)
            }
        }
        return true
    }

    override fun onStickerHold(delay: Long, sticker: StickerData) {
        owner.logEvent("edit_text__textbox_copy")
    }

    override fun onPositionChanged(x: Float, y: Float) = Unit

    override fun onBoundsChanged(oldLeft: Float, oldTop: Float, width: Float, height: Float) = Unit

    /**
     * Non-image stickers reopen the input panel with the edited text in draw type 0 and call
     * config(false) in any other draw type. text.text must be non-null, or the !! throws.
     */
    override fun onTextEdited(text: IMGText, view: Sticker) {
        val sticker = view as StickerData
        if (sticker !is ImageStickerView) {
            val viewState = owner.compositeView.getIMGView()
            if (viewState.getDrawType() == 0) {
                owner.toggleEnableBackgroundSelection(text.text!!, false)
            } else {
                owner.config(false)
            }
        }
    }

    override fun onStickerSelected(view: Sticker?) {
        view as StickerData
    }

    /**
     * Resyncs the current page, then disables the colour panels; onStickerAdded is what enables
     * them.
     */
    override fun onInteractionStart() {
        owner.refreshFragments()
        TextEditHelper.setColorFragmentsEnabled(owner, false)
    }

    override fun onStickerChanged() {
        // Currently no additional handling required.
    }

    /**
     * Hides the input panel and never consumes the sticker; the cast throws for a view that is not
     * StickerData.
     */
    override fun shouldConsumeSticker(view: Sticker?): Boolean {
        view as StickerData
        owner.hideBottomSheet()
        return false
    }

    override fun onEditCleared() = Unit

    /**
     * The edited sticker is dimmed only while the input fragment exists and
     * GlobalAppState.sizeListener reports an overlap with the activity; otherwise it is shown at
     * full alpha. The colour panels are then re-enabled. In draw type 1, the type finishEditing
     * leaves, a new TextStickerView also triggers callbackProvider.
     */
    override fun onStickerAdded(target: Sticker?, isNew: Boolean) {
        val sticker = target as StickerData
        EventBus.getInstance().with("sticker_input_text").post(sticker.imgText.text)
        val overlap = GlobalAppState.sizeListener
        val shouldDim = owner.textEditFragment != null &&
            overlap != null &&
            overlap.checkOverlap(owner.activity).isOverlapped

        if (shouldDim) {
            owner.applyChildAlpha(0.0f)
        } else {
            owner.applyChildAlpha(1.0f)
        }

        if (owner.colorFragment != null) {
            owner.refreshFragments()
            TextEditHelper.setColorFragmentsEnabled(owner, true)
        }

        val viewState = owner.compositeView.getIMGView()
        if (viewState.getDrawType() == 1) {
            if (isNew && sticker is TextStickerView) {
                owner.callbackProvider.invoke()
            }
        }
    }
}
