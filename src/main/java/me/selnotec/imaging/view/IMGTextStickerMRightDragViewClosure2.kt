/*
 * Creates a fresh DragHandleView from the text sticker's context; each call returns a new
 * instance.
 */
package me.selnotec.imaging.view

class IMGTextStickerMRightDragViewClosure2(private val textSticker: me.selnotec.imaging.view.IMGTextSticker) : kotlin.jvm.functions.Function0<me.selnotec.imaging.view.DragHandleView> {
    override fun invoke(): DragHandleView {
        return DragHandleView(textSticker.context)
    }
}
