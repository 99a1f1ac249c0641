package me.selnotec.imaging

import com.lanbetec.photo.component.edit.composite.view.CompositeEditView
import app.erase.EraserStickerView
import eventbus.EventBus
import app.sticker2.ImageSticker as ImageStickerView
import listener.PendingTask
import me.selnotec.imaging.core.IMGText
import app.sticker.Sticker
import app.imageeditor.view.BaseStickerView
import app.imageeditor.view.ImageLayerView
import app.imageeditor.view.TextStickerView

class TextStickerListener(
    val owner: TextEditHelper
) : PendingTask {

    override fun onTouchStart() = Unit

    override fun onTouchEnd() = Unit

    override fun onTouchCancel() = Unit

    override fun onDragStart() {
        owner.logEvent("edit_text__textbox_drag_2")
    }

    /**
     * Hides the sheet and disables the colour fragments first. Eraser and image-layer stickers
     * skip the count callback. Always returns true.
     */
    override fun onDelete(sticker: BaseStickerView): Boolean {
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
                // The count is taken over IMGView's children only, and is passed to dialogHelper
                // only when dialogHelper is set.
                for (index in 0 until childCount) {
                    if (view.getIMGView().getChildAt(index) is BaseStickerView) {
                        stickerCount++
                    }
                }
                dialogHelper.invoke(stickerCount)
            }
        }
        return true
    }

    override fun onCopy(delay: Long, sticker: BaseStickerView) {
        owner.logEvent("edit_text__textbox_copy")
    }

    override fun onMoveUpdate(x: Float, y: Float) = Unit

    override fun onBoundsChange(oldLeft: Float, oldTop: Float, width: Float, height: Float) = Unit

    /**
     * Image stickers are ignored here. With drawType 0 the bottom sheet opens with the current
     * text; any other drawType calls config(false) instead.
     */
    override fun onTextEdit(text: IMGText, view: Sticker) {
        val sticker = view as BaseStickerView
        if (sticker !is ImageStickerView) {
            val viewState = owner.compositeView.getIMGView()
            if (viewState.getDrawType() == 0) {
                owner.showBottomSheet(text.text, toMirror = false)
            } else {
                owner.config(false)
            }
        }
    }

    override fun onStickerBind(view: Any) {
        view as BaseStickerView
    }

    override fun onPrepareEdit() {
        owner.refreshFragments()
        TextEditHelper.setColorFragmentsEnabled(owner, false)
    }

    override fun onFlip() {
        // Currently no additional handling required.
    }

    /**
     * Always returns false after hiding the bottom sheet.
     */
    override fun onTouch(view: Any): Boolean {
        view as BaseStickerView
        owner.hideBottomSheet()
        return false
    }

    override fun onEditCancel() = Unit

    override fun onSelected(target: Any, isNew: Boolean) {
        val sticker = target as BaseStickerView
        // Publishes the selected sticker's text on the sticker_input_text channel.
        EventBus.getInstance().with("sticker_input_text").post(sticker.getImgText().text)
        val overlap = GlobalAppState.sizeListener
        // Children are hidden (alpha 0) only when a text edit fragment exists and the size
        // listener reports an overlap for the activity; otherwise they are fully opaque.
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
        // The provider fires only for a newly added text sticker while drawType is 1.
        if (viewState.getDrawType() == 1) {
            if (isNew && sticker is TextStickerView) {
                owner.callbackProvider.invoke()
            }
        }
    }
}
