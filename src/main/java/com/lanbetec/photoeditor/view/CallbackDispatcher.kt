/*
 * A two-argument callback whose behaviour is chosen by kind, with receiver cast to a different
 * type in each branch. Kind 0 scales and moves a view to fill a frame measured against an
 * overlay's bounds. Kind 1 registers the crop ratio item type on a list adapter. Kind 2 forwards a
 * flag and Uri to a file callback, and kind 3 searches text for delimiters. Any other kind
 * forwards a flag to a boolean callback. A receiver or argument of the wrong type throws
 * ClassCastException.
 */
package com.lanbetec.photoeditor.view

import android.graphics.RectF
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bramerel.edit.neweditor.adjust.ConstantIntLambda
import com.bramerel.edit.neweditor.crop.CropFragment
import com.bramerel.edit.neweditor.crop.CropRatio
import app.dispatch.ClickDispatcher
import app.dispatch.ConstantResultAlt
import gallery.hidepictures.photovault.lockgallery.biz.ProcessFileCallback
import gallery.hidepictures.photovault.lockgallery.databinding.EditorItemCropBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import java.lang.reflect.Modifier
import app.list.ItemAdapter

class CallbackDispatcher(
    private val receiver: Any?,
    private val kind: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val view = p1 as View
            val frame = p2 as RectF
            // Scale is frame size over measured size, e.g. a 200x100 frame over a 400x400 view
            // gives scaleX 0.5 and scaleY 0.25.
            val widthRatio = frame.width() / view.measuredWidth
            val heightRatio = frame.height() / view.measuredHeight
            view.scaleX = widthRatio
            view.scaleY = heightRatio
            // The offset is the frame centre minus the overlay centre, e.g. 300 minus 250 gives
            // translationX 50.
            val dx = frame.centerX() - (receiver as BrotherViewOverlay).bounds.centerX()
            view.translationX = dx
            val dy = frame.centerY() - receiver.bounds.centerY()
            view.translationY = dy
            kotlin.Unit
        }
        1 -> {
            val adapter = p1 as ItemAdapter
            val header = p2 as RecyclerView
            // A fresh id is generated on every call, so each call registers the type under a new
            // view type.
            val viewType = View.generateViewId()
            // Interface types go to the adapter's interface registry, and other types go to its
            // type pool.
            if (Modifier.isInterface(CropRatio::class.java.modifiers)) {
                adapter.addInterfaceType(CropRatio::class.java, ConstantResultAlt(viewType, 5))
            } else {
                adapter.typePool.put(CropRatio::class.java, ConstantIntLambda(viewType, 2))
            }
            adapter.bindingClasses.put(viewType, EditorItemCropBinding::class.java)
            adapter.onBind = ClickDispatcher(2, receiver as CropFragment, adapter)
            kotlin.Unit
        }
        2 -> {
            val countable = p1 as Boolean
            val isSelected = p2 as Uri
            val pendingCallback = BaseActivity.pendingUriCallback
            (receiver as ProcessFileCallback).invoke(countable, isSelected)
            kotlin.Unit
        }
        // Null is returned when no delimiter occurs from startIndex on; where several match at the
        // same index, the one listed first in the receiver wins.
        3 -> {
            val error = p1 as CharSequence
            val startIndex = p2 as Int
            // Finds the first delimiter at or after startIndex and yields its index and length.
            error.findAnyOf(receiver as List<String>, startIndex, false)?.let { Pair(it.first, it.second.length) }
        }
        else -> {
            // Reached for any kind other than 0 to 3; a null receiver makes it a no-op.
            val isSelected = p1 as Boolean
            val it = p2 as Uri
            val callback = receiver as Function1<Boolean, kotlin.Unit>?
            if (isSelected) callback?.invoke(true) else callback?.invoke(false)
            kotlin.Unit
        }
    }
}
