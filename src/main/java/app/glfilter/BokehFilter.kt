package app.glfilter

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.opengl.GLES20
import android.text.TextUtils
import glcore.ShaderProgram
import glcore.Texture
import loader.TextureLoader
import offscreen.OffscreenPool
import render.shader.ShaderSource
import app.gl.GlContext
import kotlin.math.max
import kotlin.math.pow

/**
 * Bokeh: dims all but the highlights, spreads each highlight over the bokeh shape, then blends the
 * result with the original through the mask; with inverted = 1 the bokeh shows where the mask is
 * empty instead.
 */
class BokehFilter(glContext: GlContext) : GlFilter(glContext) {

    private var thresholdProgram: ShaderProgram? = null
    private var bokehProgram: ShaderProgram? = null
    private var shapeTexture: Texture? = null

    /** Bokeh shape bitmaps (opaque where the shape is); the first is used, a disc when empty. */
    var samples: ArrayList<Bitmap> = ArrayList()

    /** Bokeh strength (size), 0..1. */
    var strength: Float = 0f

    /** The largest long side, in pixels, that the bokeh passes render at. */
    var radius: Float = 0f

    /** 1 puts the bokeh outside the mask, 0 inside it. */
    var inverted: Int = 0

    override fun applyFilter(): Boolean {
        val inTexture = textures[0]
        if (null == inTexture || !inTexture.isValid()) {
            TextUtils.isEmpty("inTexture 0 is inValid")
            return false
        }
        val maskTexture = maskTexture
        if (null == maskTexture || !maskTexture.isValid()) {
            TextUtils.isEmpty("maskTexture is inValid")
            return false
        }
        val shape = shapeTexture ?: TextureLoader.load(samples.firstOrNull() ?: discShape(), -1, -1, false)
            .also { shapeTexture = it }

        var width = inTexture.width
        var height = inTexture.height
        val longSide = max(width, height).toFloat()
        if (radius > 0 && longSide > radius) {
            val f = radius / longSide
            width = (width * f).toInt()
            height = (height * f).toInt()
        }
        width = width / 2 * 2
        height = height / 2 * 2

        val thresholdTarget = OffscreenPool.obtain(glContext.offscreenPool(), width, height)
        val bokehTarget = OffscreenPool.obtain(glContext.offscreenPool(), width, height)
        var effect = inTexture
        if (strength > 0) {
            // The threshold falls as strength rises: strength 0.75 keeps what is brighter than 0.5.
            val threshold = (1.0 - strength).pow(0.5).toFloat()
            val thresholdBuffer = thresholdTarget.framebuffer
            thresholdBuffer.bind()
            thresholdProgram?.use()
            Texture.bind(inTexture, 0)
            thresholdProgram?.setInt(0, "uTexture")
            thresholdProgram?.setFloat(threshold, "uThreshold")
            thresholdProgram?.setFloat(1.0f, "uRange")
            buffers.positionHandle = GLES20.glGetAttribLocation(thresholdProgram?.programId!!, "aPos")
            buffers.texCoordHandle =
                GLES20.glGetAttribLocation(thresholdProgram?.programId!!, "aTexCoord")
            buffers.bind()
            if (thresholdProgram != null) ShaderProgram.unuse()
            Texture.unbind(inTexture, 0)
            thresholdBuffer.unbind()
            val dimmed = thresholdBuffer.texture!!

            val bokehBuffer = bokehTarget.framebuffer
            bokehBuffer.bind()
            bokehProgram?.use()
            Texture.bind(dimmed, 0)
            bokehProgram?.setInt(0, "uTexture")
            Texture.bind(shape, 1)
            bokehProgram?.setInt(1, "uBokehShape")
            Texture.bind(maskTexture, 2)
            bokehProgram?.setInt(2, "uTextureMask")
            // The mask is applied by blend(), so the bokeh pass samples everywhere.
            bokehProgram?.setInt(0, "uUseMaskFilter")
            bokehProgram?.setFloat(strength, "uBokehStrength")
            bokehProgram?.setVec2("uResolution", dimmed.width.toFloat(), dimmed.height.toFloat())
            buffers.positionHandle = GLES20.glGetAttribLocation(bokehProgram?.programId!!, "aPos")
            buffers.texCoordHandle =
                GLES20.glGetAttribLocation(bokehProgram?.programId!!, "aTexCoord")
            buffers.bind()
            if (bokehProgram != null) ShaderProgram.unuse()
            Texture.unbind(dimmed, 0)
            Texture.unbind(shape, 1)
            Texture.unbind(maskTexture, 2)
            bokehBuffer.unbind()
            effect = bokehBuffer.texture!!
        }

        if (inverted == 1) {
            blend(effect, inTexture, maskTexture)
        } else {
            blend(inTexture, effect, maskTexture)
        }
        glContext.offscreenPool().release(thresholdTarget)
        glContext.offscreenPool().release(bokehTarget)
        return true
    }

    /** A white disc on transparent, the default bokeh shape. */
    private fun discShape(): Bitmap {
        val size = 64
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
        Canvas(bitmap).drawCircle(size / 2f, size / 2f, size / 2f, paint)
        return bitmap
    }

    override fun createPrograms() {
        super.createPrograms()
        thresholdProgram = ShaderProgram(ShaderSource.highlightDim)
        bokehProgram = ShaderProgram(ShaderSource.bokeh)
    }

    override fun release() {
        shapeTexture?.delete()
        shapeTexture = null
        thresholdProgram?.delete()
        bokehProgram?.delete()
        thresholdProgram = null
        bokehProgram = null
        super.release()
    }
}
