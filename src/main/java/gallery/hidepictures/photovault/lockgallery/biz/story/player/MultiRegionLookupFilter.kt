/*
 * Renders an image through up to three color lookup tables, each limited to a vertical band chosen
 * by the horizontal texture coordinate and blended by its own intensity. The LUT bitmaps are
 * uploaded as textures in onInit, bound to texture units 3 to 5 before every draw, and deleted in
 * onDestroy. Band edges, intensities and the region count reach the shader as uniforms once the
 * filter is initialized. Pixels with alpha at or below 0.2 skip every lookup.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.player

import android.graphics.Bitmap
import android.opengl.GLES20
import dispatch.BaseFilter
import imaging.isValid
import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils
import dispatch.UniformIntTask
import util.ranges.MathUtils

/**
 * The fragment shader reads a 512-pixel-wide LUT laid out as an 8 by 8 grid of tiles: blue, scaled
 * to 0 to 63, picks two neighbouring tiles, and red and green pick a point inside each tile with a
 * half-texel inset. For blue 0.5, blueColor is 31.5, so tile 31 (row 3, column 7) and tile 32 (row
 * 4, column 0) are mixed half and half. Each active region mixes from the source color, so where
 * bands overlap the higher-index region wins.
 */
class MultiRegionLookupFilter :
    BaseFilter(
        """
            attribute vec4 position;
            uniform   mat4 uMVPMatrix;
            attribute vec4 inputTextureCoordinate;
            varying   vec2 textureCoordinate;
            void main() {
                gl_Position = uMVPMatrix * position;
                textureCoordinate = inputTextureCoordinate.xy;
            }
        """, """
            precision highp float;
            varying highp vec2 textureCoordinate;
            
            uniform sampler2D inputImageTexture;
            uniform sampler2D inputImageTexture2;  // LUT #0
            uniform sampler2D inputImageTexture3;  // LUT #1
            uniform sampler2D inputImageTexture4;  // LUT #2
            
            uniform int   uRegionCount;
            uniform vec3  uRegionLeft;     // .x .y .z
            uniform vec3  uRegionRight;    // .x .y .z
            uniform vec3  uIntensity;      // .x .y .z
            
            float pick3(vec3 v, int i) {
                return (i == 0) ? v.x : ((i == 1) ? v.y : v.z);
            }
            
            vec4 sampleLUTColor(sampler2D lut, vec3 rgb) {
                float blueColor = rgb.b * 63.0;
                vec2 quad1;
                quad1.y = floor(floor(blueColor) / 8.0);
                quad1.x = floor(blueColor) - (quad1.y * 8.0);
                vec2 quad2;
                quad2.y = floor(ceil(blueColor) / 8.0);
                quad2.x = ceil(blueColor) - (quad2.y * 8.0);
            
                vec2 texPos1;
                texPos1.x = (quad1.x * 0.125) + 0.5 / 512.0 + ((0.125 - 1.0 / 512.0) * rgb.r);
                texPos1.y = (quad1.y * 0.125) + 0.5 / 512.0 + ((0.125 - 1.0 / 512.0) * rgb.g);
            
                vec2 texPos2;
                texPos2.x = (quad2.x * 0.125) + 0.5 / 512.0 + ((0.125 - 1.0 / 512.0) * rgb.r);
                texPos2.y = (quad2.y * 0.125) + 0.5 / 512.0 + ((0.125 - 1.0 / 512.0) * rgb.g);
            
                vec4 c1 = texture2D(lut, texPos1);
                vec4 c2 = texture2D(lut, texPos2);
                return mix(c1, c2, fract(blueColor));
            }
            
            void main() {
                vec4 src = texture2D(inputImageTexture, textureCoordinate);
                if (src.a <= 0.2) { gl_FragColor = src; return; }
            
                float x = textureCoordinate.x;
                vec4 outColor = src;
            
                for (int i = 0; i < 3; i++) {
                    if (i >= uRegionCount) break;
            
                    float left  = pick3(uRegionLeft,  i);
                    float right = pick3(uRegionRight, i);
                    float inten = clamp(pick3(uIntensity, i), 0.0, 1.0);
            
                    if (x >= left && x <= right) {
                        vec4 lutColor = (i == 0) ? sampleLUTColor(inputImageTexture2, src.rgb)
                                       : (i == 1) ? sampleLUTColor(inputImageTexture3, src.rgb)
                                                  : sampleLUTColor(inputImageTexture4, src.rgb);
                        outColor = mix(src, vec4(lutColor.rgb, src.a), inten);
                    }
                }
                gl_FragColor = outColor;
            }
        """
    ) {

    // -1 marks a slot with no texture. Each id is handed back to loadTexture on upload, and
    // onDestroy resets the slots to -1.
    private val lutTextureIds = IntArray(3) { -1 }
    private val lutBitmaps = arrayOfNulls<Bitmap>(3)
    // Stores the last bitmap uploaded for each slot index, so onInit does not upload the same
    // bitmap twice; it is cleared together with the textures.
    private val uploadedLutBitmaps = mutableMapOf<Int, Bitmap>()

    // Filled in by onInit and 0 until then; GL returns -1 for a uniform the program lacks.
    private var regionCountLocation = 0
    private var regionLeftLocation = 0
    private var regionRightLocation = 0
    private var intensityLocation = 0

    private var lut2Location = 0
    private var lut3Location = 0
    private var lut4Location = 0


    companion object {
        private const val MAX_REGIONS = 3
    }

    // Sent to uRegionCount; the shader stops at this count and never handles more than three
    // regions.
    private val regionCount: Int = MathUtils.coerceInInt(2, 1, MAX_REGIONS)


    // With these defaults every region spans x from 0 to 1 at full intensity, so the highest
    // active region covers the lower ones entirely.
    private val regionLeftValues = FloatArray(MAX_REGIONS) { 0f }
    private val regionRightValues = FloatArray(MAX_REGIONS) { 1f }
    private val intensityValues = FloatArray(MAX_REGIONS) { 1f }



    // Resetting ids to -1 and forgetting the uploaded bitmaps makes a later onInit create and
    // upload fresh textures.
    override fun onDestroy() {
        // Delete LUT textures
        for (i in 0 until MAX_REGIONS) {
            if (lutTextureIds[i] != -1) {
                GLES20.glDeleteTextures(1, intArrayOf(lutTextureIds[i]), 0)
                lutTextureIds[i] = -1
            }
        }
        uploadedLutBitmaps.clear()
    }

    // The unit number passed to glUniform1i must match the GL_TEXTUREn activated for that slot: 3,
    // 4 and 5 for slots 0, 1 and 2.
    override fun onDrawArraysPre() {

        for (i in 0 until MAX_REGIONS) {
            val textureUnit = when (i) {
                0 -> GLES20.GL_TEXTURE3
                1 -> GLES20.GL_TEXTURE4
                2 -> GLES20.GL_TEXTURE5
                else -> GLES20.GL_TEXTURE3
            }
            GLES20.glActiveTexture(textureUnit)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, lutTextureIds[i])
            when (i) {
                0 -> GLES20.glUniform1i(lut2Location, 3)
                1 -> GLES20.glUniform1i(lut3Location, 4)
                2 -> GLES20.glUniform1i(lut4Location, 5)
            }
        }
    }

    // The uniform lookups use programId, so they run after super.onInit().
    override fun onInit() {
        super.onInit()
        regionCountLocation = GLES20.glGetUniformLocation(programId, "uRegionCount")
        regionLeftLocation  = GLES20.glGetUniformLocation(programId, "uRegionLeft")
        regionRightLocation = GLES20.glGetUniformLocation(programId, "uRegionRight")
        intensityLocation   = GLES20.glGetUniformLocation(programId, "uIntensity")

        lut2Location = GLES20.glGetUniformLocation(programId, "inputImageTexture2")
        lut3Location = GLES20.glGetUniformLocation(programId, "inputImageTexture3")
        lut4Location = GLES20.glGetUniformLocation(programId, "inputImageTexture4")

        for (i in 0 until MAX_REGIONS) {
            val bmp = lutBitmaps[i]
            // Skips slots without a valid bitmap and slots that already hold this exact bitmap.
            if (bmp.isValid() && uploadedLutBitmaps[i] != bmp) {
                val textureUnit = when (i) {
                    0 -> GLES20.GL_TEXTURE3
                    1 -> GLES20.GL_TEXTURE4
                    2 -> GLES20.GL_TEXTURE5
                    else -> GLES20.GL_TEXTURE3
                }
                // The slot's unit is activated before the upload, and the slot's current id is
                // passed so loadTexture can update that texture rather than create another.
                GLES20.glActiveTexture(textureUnit)
                lutTextureIds[i] = OpenGlUtils.loadTexture(bmp!!, lutTextureIds[i])
                uploadedLutBitmaps[i] = bmp
            }
        }
    }

    override fun onInitialized() {
        super.onInitialized()

        if (regionCountLocation != -1)
            // The region count is queued for the next draw only when the shader exposes
            // uRegionCount; the three vec3 uniforms come from the default arrays.
            runOnDraw(UniformIntTask(this, regionCountLocation, regionCount))

        setFloatVec3(regionLeftLocation, regionLeftValues)
        setFloatVec3(regionRightLocation, regionRightValues)
        setFloatVec3(intensityLocation, intensityValues)

        regionLeftValues.contentToString()
        regionRightValues.contentToString()
        intensityValues.contentToString()
    }
}
