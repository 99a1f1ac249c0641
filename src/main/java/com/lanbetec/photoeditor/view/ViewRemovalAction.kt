/*
 * Runs one of two actions chosen by type. Each constructor argument is cast to the type that
 * branch expects, so a mismatched argument throws ClassCastException.
 */
package com.lanbetec.photoeditor.view

import of.Callback
import com.lanbetec.photoeditor.croprotateperspective.CropView
import com.inmobi.media.Kl
import kotlin.jvm.internal.Ref
import org.xmlpull.v1.XmlPullParser
import app.dispatch7.ValueSupplier

class ViewRemovalAction(
    private val target: Any?,
    private val child: Any?,
    private val cropView: Any?,
    private val callback: Any?,
    private val type: Int
) : Callback {
    override fun invoke(): Any {
        when (type) {
            // Removes the perspective view, makes the crop view fully opaque, then invokes the
            // callback.
            0 -> {
                (target as PhotoEditorView).removeView(child as PerspectiveBitmapView)
                (cropView as CropView).alpha = 1f
                (callback as ValueSupplier).invoke()
                return Unit
            }
            else -> return Kl.a(
                target as XmlPullParser,
                child as Ref.BooleanRef,
                cropView as Kl,
                callback as Ref.BooleanRef
            )
        }
    }
}
