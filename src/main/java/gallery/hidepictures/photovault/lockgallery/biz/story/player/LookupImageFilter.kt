package gallery.hidepictures.photovault.lockgallery.biz.story.player

import android.graphics.Bitmap
import android.opengl.GLES20
import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils

/**
 * Colours the whole texture through one 512x512 lookup table (8x8 tiles of 64x64, blue choosing
 * the tile). [lutSlot] picks the texture unit the table is bound to: GL_TEXTURE3 + lutSlot. The
 * table set with [setLut] is uploaded on the GL thread before the next draw; with no table the
 * texture is drawn unchanged. Tasks in [runOnDraw] run after each draw, as for every
 * [RunOnDrawFilter].
 */
class LookupImageFilter(private val lutSlot: Int) : RunOnDrawFilter(
    fragmentShader = """
        varying highp vec2 textureCoordinate;
        uniform sampler2D inputImageTexture;
        uniform sampler2D inputImageTexture2;
        uniform int hasLut;
        void main() {
            highp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);
            if (hasLut == 0) { gl_FragColor = textureColor; return; }
            highp float blueColor = textureColor.b * 63.0;
            highp vec2 quad1;
            quad1.y = floor(floor(blueColor) / 8.0);
            quad1.x = floor(blueColor) - (quad1.y * 8.0);
            highp vec2 quad2;
            quad2.y = floor(ceil(blueColor) / 8.0);
            quad2.x = ceil(blueColor) - (quad2.y * 8.0);
            highp vec2 texPos1;
            texPos1.x = (quad1.x * 0.125) + 0.5 / 512.0 + ((0.125 - 1.0 / 512.0) * textureColor.r);
            texPos1.y = (quad1.y * 0.125) + 0.5 / 512.0 + ((0.125 - 1.0 / 512.0) * textureColor.g);
            highp vec2 texPos2;
            texPos2.x = (quad2.x * 0.125) + 0.5 / 512.0 + ((0.125 - 1.0 / 512.0) * textureColor.r);
            texPos2.y = (quad2.y * 0.125) + 0.5 / 512.0 + ((0.125 - 1.0 / 512.0) * textureColor.g);
            lowp vec4 newColor1 = texture2D(inputImageTexture2, texPos1);
            lowp vec4 newColor2 = texture2D(inputImageTexture2, texPos2);
            lowp vec4 newColor = mix(newColor1, newColor2, fract(blueColor));
            gl_FragColor = vec4(newColor.rgb, textureColor.w);
        }
    """
) {

    private var lutBitmap: Bitmap? = null
    // The bitmap last uploaded, compared by identity so one table is uploaded once.
    private var uploadedBitmap: Bitmap? = null
    private var lutTextureId = OpenGlUtils.NO_TEXTURE
    private var lutLocation = -1
    private var hasLutLocation = -1

    /** Sets the table; a null or recycled bitmap leaves the texture unchanged. */
    fun setLut(bitmap: Bitmap?) {
        lutBitmap = bitmap?.takeIf { !it.isRecycled }
    }

    override fun onInit() {
        super.onInit()
        lutLocation = GLES20.glGetUniformLocation(program, "inputImageTexture2")
        hasLutLocation = GLES20.glGetUniformLocation(program, "hasLut")
    }

    override fun bindLutTextures() {
        val bitmap = lutBitmap
        if (bitmap != null && bitmap !== uploadedBitmap && !bitmap.isRecycled) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3 + lutSlot)
            lutTextureId = OpenGlUtils.loadTexture(bitmap, lutTextureId, false)
            uploadedBitmap = bitmap
        }
        val ready = bitmap != null && lutTextureId != OpenGlUtils.NO_TEXTURE
        GLES20.glUniform1i(hasLutLocation, if (ready) 1 else 0)
        if (ready) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3 + lutSlot)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, lutTextureId)
            GLES20.glUniform1i(lutLocation, 3 + lutSlot)
        }
    }

    override fun releaseTextures() {
        if (lutTextureId != OpenGlUtils.NO_TEXTURE) {
            GLES20.glDeleteTextures(1, intArrayOf(lutTextureId), 0)
            lutTextureId = OpenGlUtils.NO_TEXTURE
        }
        uploadedBitmap = null
    }
}
