/*
 * Builds a new antialiased, dithered Paint whose shader tiles the mosaic_bg drawable, decoded from
 * the view's resources.
 */
package com.bramerel.edit.neweditor.draw

import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Paint
import android.graphics.Shader
import gallery.hidepictures.photovault.lockgallery.R

internal class ColorAbsorbViewPaintMosaicClosure2(private val view: ColorAbsorbView) :
    () -> Paint {
    override fun invoke(): Paint {
        return Paint().apply {
            this.isAntiAlias = true
            this.isDither = true
            // Each call decodes the drawable again and creates a new shader; REPEAT on both axes
            // tiles the bitmap across any drawn area.
            shader = BitmapShader(
                BitmapFactory.decodeResource(
                    view.resources,
                    R.drawable.mosaic_bg
                ), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT
            )
        }
    }
}
