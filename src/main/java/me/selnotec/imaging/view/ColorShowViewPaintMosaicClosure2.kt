/*
 * Builds a new anti-aliased, dithered paint whose shader repeats the mosaic_bg drawable
 * horizontally and vertically, so it fills any area it draws. The bitmap is decoded from the
 * view's resources again on every call.
 */
package me.selnotec.imaging.view

import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Paint
import android.graphics.Shader
import gallery.hidepictures.photovault.lockgallery.R

class ColorShowViewPaintMosaicClosure2(private val colorShowView: me.selnotec.imaging.view.ColorShowView) : kotlin.jvm.functions.Function0<android.graphics.Paint> {
    override fun invoke(): Paint = Paint().apply {
        isAntiAlias = true
        isDither = true
        shader = BitmapShader(BitmapFactory.decodeResource(colorShowView.resources, R.drawable.mosaic_bg), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
    }
}
