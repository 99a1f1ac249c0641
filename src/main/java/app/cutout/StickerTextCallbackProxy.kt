package app.cutout

import androidx.core.view.children
import me.selnotec.imaging.core.IMGText
import app.dispatch.BaseImageSticker
import app.dispatch.StickerData
import app.dispatch.StickerLayout
import app.sticker.Sticker
import app.common.EqualityComparator
import app.callback.StickerCallback

/**
 * Forwards sticker events to the owner's current stickerTextCallBack, read on every call, so
 * swapping it takes effect at once.
 */
internal class StickerTextCallbackProxy(
    private val owner: PhotoCutoutView,
    private val stickerView: StickerLayout,
) : StickerCallback<BaseImageSticker> {
    override fun a() {
        if (owner.stickerTextCallBack != null) {
            owner.stickerTextCallBack?.a()
        }
    }

    override fun b(imgStickerTextView: BaseImageSticker) {
        if (owner.stickerTextCallBack != null) {
            owner.stickerTextCallBack?.b(imgStickerTextView)
        }
    }

    override fun c() {
        if (owner.stickerTextCallBack != null) {
            owner.stickerTextCallBack?.c()
        }
    }

    /**
     * Not forwarded; the cast throws if the sticker is not a BaseImageSticker.
     */
    override fun d(text: IMGText, sticker: Sticker) {
        val imgStickerTextView = sticker as BaseImageSticker
    }

    override fun e() {
        if (owner.stickerTextCallBack != null) {
            owner.stickerTextCallBack?.e()
        }
    }

    override fun f() {
        if (owner.stickerTextCallBack != null) {
            owner.stickerTextCallBack?.f()
        }
    }

    override fun g(imgStickerTextView: BaseImageSticker): Boolean {
        if (owner.stickerTextCallBack != null) {
            owner.stickerTextCallBack?.g(imgStickerTextView)
        }
        // Always reports false, whatever the forwarded callback returns.
        return false
    }

    override fun h(timestamp: Long, stickerData: StickerData) {
        if (owner.stickerTextCallBack != null) {
            owner.stickerTextCallBack?.h(timestamp, stickerData)
        }
    }

    override fun i(x1: Float, y1: Float, x2: Float, y2: Float) {
    }

    override fun j() {
        if (owner.stickerTextCallBack != null) {
            owner.stickerTextCallBack?.j()
        }
    }

    override fun k() {
    }

    override fun l() {
        if (owner.stickerTextCallBack != null) {
            owner.stickerTextCallBack?.l()
        }
    }

    override fun m(x: Float, y: Float) {
    }

    /**
     * Treated as the same event as b; status is ignored.
     */
    override fun n(sticker: BaseImageSticker, status: Boolean) {
        b(sticker)
    }

    override fun o(sticker: StickerData): Boolean {
        // The StickerData is cast to BaseImageSticker, so this throws for data that is not a
        // sticker view.
        val imgStickerTextView = sticker as BaseImageSticker
        val views = fe.i_2.Z(fe.d_2(stickerView.children,
            true,
            EqualityComparator(2)))
        // When exactly one matching child view remains in the layout, it is marked non-removable
        // so the last sticker cannot be deleted.
        if (views.size == 1) {
            val view = views.get(0)
            (view as BaseImageSticker).setRemovable(false)
        }
        if (owner.stickerTextCallBack != null) {
            owner.stickerTextCallBack?.o(imgStickerTextView)
        }
        // Always reports the event as handled.
        return true
    }
}
