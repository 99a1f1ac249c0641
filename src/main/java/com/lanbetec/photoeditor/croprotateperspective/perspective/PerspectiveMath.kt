package com.lanbetec.photoeditor.croprotateperspective.perspective

import android.graphics.Bitmap
import android.graphics.Camera
import android.graphics.Matrix
import android.graphics.RectF
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * The matrices of the perspective tool. A bitmap is drawn with its centre at the origin (at
 * -width/2, -height/2); [buildMatrix] fits it, turned by a rotation, into a rectangle and tilts it
 * by the two perspective angles, as if the picture leaned away from the viewer.
 */
object PerspectiveMath {

    /** How far the tilt is seen from, in the camera's units (a larger distance tilts more gently). */
    private const val CAMERA_DISTANCE = -12f

    /** A bitmap that can be drawn: present, not recycled and not empty. */
    @JvmStatic
    fun isBitmapUsable(bitmap: Bitmap?): Boolean =
        bitmap != null && !bitmap.isRecycled && bitmap.width > 0 && bitmap.height > 0

    /**
     * The matrix that takes the bitmap (centred at the origin) into [rect]: scaled to fit it whole
     * at [rotation] degrees, tilted by [perspectiveX] degrees about the vertical axis (left-right)
     * and [perspectiveY] degrees about the horizontal axis (top-bottom), and centred on the rect.
     * An unusable bitmap or an empty rect gives the identity.
     */
    @JvmStatic
    fun buildMatrix(
        bitmap: Bitmap?,
        perspectiveX: Float,
        perspectiveY: Float,
        rect: RectF,
        rotation: Float
    ): Matrix {
        val matrix = Matrix()
        if (!isBitmapUsable(bitmap) || rect.width() <= 0f || rect.height() <= 0f) return matrix
        val width = bitmap!!.width.toFloat()
        val height = bitmap.height.toFloat()

        // The bounding box of the turned bitmap is what has to fit in the rect.
        val radians = Math.toRadians(rotation.toDouble())
        val c = abs(cos(radians)).toFloat()
        val s = abs(sin(radians)).toFloat()
        val boundsWidth = width * c + height * s
        val boundsHeight = width * s + height * c
        val scale = min(rect.width() / boundsWidth, rect.height() / boundsHeight)

        matrix.postScale(scale, scale)
        matrix.postRotate(rotation)
        if (perspectiveX != 0f || perspectiveY != 0f) {
            matrix.postConcat(tilt(perspectiveX, perspectiveY))
        }
        matrix.postTranslate(rect.centerX(), rect.centerY())
        return matrix
    }

    /** The projection of a plane turned by the two angles, about the origin. */
    private fun tilt(perspectiveX: Float, perspectiveY: Float): Matrix {
        val camera = Camera()
        val tilt = Matrix()
        camera.setLocation(0f, 0f, CAMERA_DISTANCE)
        camera.save()
        camera.rotateY(perspectiveX)
        camera.rotateX(-perspectiveY)
        camera.getMatrix(tilt)
        camera.restore()
        return tilt
    }
}
