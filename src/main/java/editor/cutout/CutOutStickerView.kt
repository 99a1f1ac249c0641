/*
 * Builds a layered editor view that stacks a drawing cut-out view, a base image view and a sticker
 * layer, each filling the frame, and switches between manual cut-out and sticker editing. setImage
 * gives the same bitmap to the sticker layer and the base image, and the matrix, visible-frame and
 * bitmap getters read back from the base image. Sticker events from the layer go through a
 * StickerTextCallbackForwarder created in init. The forwarder reads stickerTextCallBack at each
 * event, so setCallBack can be called at any time after construction.
 */
package editor.cutout

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.view.View
import android.widget.FrameLayout

import androidx.core.view.children

import com.lanbetec.photoeditor.util.initScaleView
import com.lanbetec.photoeditor.view.MosaicSubsamplingView
import com.bramerel.edit.collage.collage.CollageActionHandler

import app.imageeditor.view.ImageLayerView
import app.dispatch.StickerLayout
import app.task.PendingTask
import ui.helpers.hide

import me.selnotec.imaging.core.IMGMode

class CutOutStickerView(context: Context) : FrameLayout(context, null, 0) {
	var cutOutView: DoodleImageView
	val baseImageView: MosaicSubsamplingView
	val stickerLayout: StickerLayout

	/**
	 * Read by the forwarder when each event arrives; while it is null, the forwarded sticker
	 * events are dropped.
	 */
	var stickerTextCallBack: PendingTask<ImageLayerView>? = null

	init {
		stickerLayout = StickerLayout(context, 0)
		stickerLayout.mode = IMGMode.CLIP
		stickerLayout.setIsNeedVibrateWhenDrag(false)
		// The forwarder keeps this view rather than a callback, so a later setCallBack takes
		// effect without building a new forwarder.
		stickerLayout.setCallBack(StickerTextCallbackForwarder(this@CutOutStickerView, stickerLayout))
		baseImageView = MosaicSubsamplingView(context, 0)
		baseImageView.cutout = true
		baseImageView.initScaleView()
		baseImageView.b0 = false
		baseImageView.W = false

		val baseImageView2 = MosaicSubsamplingView(context, 0)
		baseImageView2.cutout = true
		baseImageView2.initScaleView()
		baseImageView2.b0 = false
		baseImageView2.W = false

		// Starts GONE and only becomes visible through setManualCutOut(true).
		cutOutView = DoodleImageView(context)
		cutOutView.initScaleView()
		cutOutView.b0 = false
		cutOutView.W = false
		cutOutView.visibility = View.GONE
		// Children are added back to front, so the cut-out view sits lowest and the sticker layer
		// draws above the base image; FrameLayout also offers touches to later children first.
		addView(cutOutView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
		addView(baseImageView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
		addView(stickerLayout, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
		addView(baseImageView2, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
		baseImageView2.hide()

		baseImageView.setOnDrawCallback(CollageActionHandler(this, 1))
	}

	val currentMatrix: Matrix?
		get() {
			// Calls B on the base image with its own N0 before every read of the matrix, so each
			// access of this property repeats that call.
			baseImageView.B(baseImageView.N0)
			return baseImageView.currentMatrix
		}

	val bitmapVisibleFrame: RectF?
		get() {
			return baseImageView.bitmapVisibleFrame
		}

	val originalBitmap: Bitmap?
		get() {
			return baseImageView.bitmap
		}

	/**
	 * Falls back to the only child when nothing is selected: with no selection and exactly one
	 * child that is an ImageLayerView, that child is returned; with two children, or one child of
	 * another type, the result is null.
	 */
	val selectedStickerOrTheOnlyOne: ImageLayerView?
		get() {
			var currentTouchedStickerImageView = stickerLayout.imageView
			if (currentTouchedStickerImageView == null && stickerLayout.childCount == 1 && stickerLayout.children.firstOrNull() is ImageLayerView) {
				currentTouchedStickerImageView = stickerLayout.children.firstOrNull() as ImageLayerView
			}
			return currentTouchedStickerImageView
		}

	val selectedSticker: ImageLayerView?
		get() {
			return stickerLayout.imageView
		}

	fun setBackColor(color: Int) {
		baseImageView.backColor = color
	}

	fun setCallBack(stickerTextCallBack: PendingTask<ImageLayerView>?) {
		this.stickerTextCallBack = stickerTextCallBack
	}

	/**
	 * The sticker layer gets the bitmap before the base image does.
	 */
	fun setImage(bitmap: Bitmap) {
		stickerLayout.setImageBitmap(bitmap)

		baseImageView.setImage(bitmap)
	}

	fun setImageStickerLimitCount(imageStickerLimitCount: Int) {
		stickerLayout.stickerLimitCount = imageStickerLimitCount
	}

	/**
	 * Only one mode is shown at a time: true shows only the cut-out view, false shows the base
	 * image and sticker layer and hides the cut-out view.
	 */
	fun setManualCutOut(manualCutOut: Boolean) {
		if (manualCutOut) {
			cutOutView.visibility = View.VISIBLE
			baseImageView.visibility = View.GONE
			stickerLayout.visibility = View.GONE
		} else {
			cutOutView.visibility = View.GONE
			baseImageView.visibility = View.VISIBLE
			stickerLayout.visibility = View.VISIBLE
		}
	}

	fun setLimitTouchY(value: Int) {
		stickerLayout.setLimitTouchY(value)
	}
}
