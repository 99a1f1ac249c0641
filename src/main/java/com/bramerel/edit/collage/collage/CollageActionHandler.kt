package com.bramerel.edit.collage.collage

import android.graphics.RectF
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cutout.PhotoCutoutView
import gallery.hidepictures.photovault.lockgallery.databinding.EditorItemCollageBinding
import app.dispatch.ActionLambda
import java.lang.reflect.Modifier
import me.selnotec.imaging.EventTracking.Logger2 as Logger
import me.selnotec.imaging.fragment.ColorFragment
import com.bramerel.edit.neweditor.crop.CropRatioTable
import app.list.ItemAdapter as BindingAdapter

/**
 * A two-argument callback; [kind] picks the body. Kinds 3 and up, ktor's header-builder appends
 * (io.ktor.http internals), are left out: nothing passes them.
 */
class CollageActionHandler(
    val target: Any,
    val kind: Int,
)   : Function2<Any, Any, Any> {
    override fun invoke(p1: Any, p2: Any): Any {
        
        // kind decides how target, p1 and p2 are cast, and a wrong argument type throws
        // ClassCastException. The result is always Unit.
        when (kind) {
            0 -> {
                val adapter = p1 as BindingAdapter
                val view = p2 as RecyclerView

                // the generated view id serves as the item type and is mapped to its binding class
                val generateViewId = View.generateViewId()
                // Interface types must go through addInterfaceType, while classes are keyed
                // directly in typePool. Either way every CropRatioTable item gets the same id.
                if (Modifier.isInterface(CropRatioTable::class.java.modifiers)) {
                    adapter.addInterfaceType(CropRatioTable::class.java) { _: Any, _: Int -> generateViewId }
                } else {
                    adapter.typePool[CropRatioTable::class.java] = { _: Any, _: Int -> generateViewId }
                }
                adapter.bindingClasses[generateViewId] = EditorItemCollageBinding::class.java
                // Each row is bound (and its click set) by ActionLambda kind 4, as CollageTaskHandler kind 0 does.
                adapter.onBind = ActionLambda(4, target as CollageFragment, adapter)
            }
            1 -> {
                // Maps original onto current. Original 100x50 centred at (50,25) and current
                // 200x50 centred at (150,25) give scaleX 2, scaleY 1 and translationX 100. An
                // original with zero width or height yields an infinite or NaN scale.
                val current = p1 as RectF
        val original = p2 as RectF
        val sl = (target as PhotoCutoutView).sticker
        sl.scaleX = current.width() / original.width()
        sl.scaleY = current.height() / original.height()
        sl.translationX = current.centerX() - original.centerX()
        sl.translationY = current.centerY() - original.centerY()
            }
            2 -> {
                val progress = p1 as Float
        val dragging = p2 as Boolean
        val colorFragment = target as ColorFragment
        if (dragging) {
            // The refresh and log run once. Clearing needsSizeRefresh makes later drag ticks skip
            // them.
            if (colorFragment.isUserVisible && colorFragment.needsSizeRefresh) {
                colorFragment.refreshStyleFlags()
                colorFragment.needsSizeRefresh = false
                Logger.logWithExtras("edit_general__edit_opacity", listOf(colorFragment.getModeName()))
            }
            colorFragment.getViewModel().userChanged.value = true
        }
        // Opacity is published on every call, whether dragging or not.
        colorFragment.getViewModel().opacityLiveData.value = progress
            }
            // Other kinds do nothing.
            else -> {
            }
        }
        return Unit
    }
}
