/*
 * Applies colour lookup tables to vertical bands of the image on the GPU, with up to three LUTs,
 * each tied to a range of texture x and a blend intensity. onInitialized resolves uniform
 * locations and uploads LUT bitmaps to texture units 3 to 5. bindLutTextures binds them before
 * drawing, and onDrawStart queues the region uniforms. releaseTextures frees the textures and
 * forgets the uploaded bitmaps, so the next onInitialized uploads them all again.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.player

import android.graphics.Bitmap
import android.opengl.GLES20
import app.tasks4.GlFilter
import app.tasks4.IntUniformTask
import app.tasks4.TextureUtil

/**
 * The fragment shader passes pixels with alpha at or below 0.2 through unchanged. For the rest, it
 * treats each LUT as a 512-pixel 8x8 grid of 64 blue slices and interpolates between the two
 * nearest slices. Example: blue 0.5 gives 31.5, so slice 31 (column 7, row 3) and slice 32 (column
 * 0, row 4) are blended 50/50. Each region whose x range contains the pixel replaces outColor with
 * a mix of the source and that LUT colour, so a later region overrides an earlier one where they
 * overlap.
 */
class RegionLutFilter : GlFilter(
    //language=GLSL
    vertexShader = """
            attribute vec4 position;
            uniform   mat4 uMVPMatrix;
            attribute vec4 inputTextureCoordinate;
            varying   vec2 textureCoordinate;
            void main() {
                gl_Position = uMVPMatrix * position;
                textureCoordinate = inputTextureCoordinate.xy;
            }
        """,
    //language=GLSL
    fragmentShader = """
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

    // Filled by onInitialized from the linked program. They stay 0 until then and become -1 when
    // the program has no such uniform.
    private var uRegionCountLoc = 0
    private var uRegionLeftLoc = 0
    private var uRegionRightLoc = 0
    private var uIntensityLoc = 0

    // Locations of the three LUT samplers, pointed at texture units 3, 4 and 5 in bindLutTextures.
    private var uLut2Loc = 0
    private var uLut3Loc = 0
    private var uLut4Loc = 0

    /** 纹理单元映射：0→GL_TEXTURE3, 1→GL_TEXTURE4, 2→GL_TEXTURE5 */
    private val lutTextureIds = intArrayOf(-1, -1, -1)
    // Source bitmap for each LUT slot. onInitialized skips a slot that fails TextureUtil.isValid,
    // leaving its texture id as it was.
    private val lutBitmaps = arrayOfNulls<Bitmap>(3)
    // Bitmap last uploaded for each slot. onInitialized checks it to avoid uploading the same
    // bitmap twice.
    private val loadedBitmaps = mutableMapOf<Int, Bitmap?>()

    // Always 2, so the shader applies LUT #0 and LUT #1 and never reaches LUT #2.
    private val regionCount = 2.coerceIn(1, 3)
    // With these defaults every region spans x 0 to 1 at full intensity, so LUT #1 decides the
    // colour of every opaque pixel.
    private val regionLeft = FloatArray(3) { 0F }
    private val regionRight = FloatArray(3) { 1F }
    private val intensity = FloatArray(3) { 1F }

    // Each id is reset to -1 so a later load starts a new texture for that slot.
    override fun releaseTextures() {
        for (i in 0..2) {
            if (lutTextureIds[i] != -1) {
                GLES20.glDeleteTextures(1, intArrayOf(lutTextureIds[i]), 0)
                lutTextureIds[i] = -1
            }
        }
        this.loadedBitmaps.clear()
    }

    // The unit for each slot must match the one onInitialized used when uploading that slot's
    // bitmap.
    override fun bindLutTextures() {
        for (index in 0..2) {
            GLES20.glActiveTexture(
                when (index) {
                    0 -> GLES20.GL_TEXTURE3
                    1 -> GLES20.GL_TEXTURE4
                    else -> GLES20.GL_TEXTURE5
                }
            )
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, lutTextureIds[index])
            when (index) {
                0 -> GLES20.glUniform1i(uLut2Loc, 3)
                1 -> GLES20.glUniform1i(uLut3Loc, 4)
                2 -> GLES20.glUniform1i(uLut4Loc, 5)
            }

        }
    }

    // Runs after the base class has set program. Uniform lookups come first, then each valid slot
    // bitmap is uploaded on its own texture unit.
    override fun onInitialized() {
        super.onInitialized()
        uRegionCountLoc = GLES20.glGetUniformLocation(program, "uRegionCount")
        uRegionLeftLoc = GLES20.glGetUniformLocation(program, "uRegionLeft")
        uRegionRightLoc = GLES20.glGetUniformLocation(program, "uRegionRight")
        uIntensityLoc = GLES20.glGetUniformLocation(program, "uIntensity")

        uLut2Loc = GLES20.glGetUniformLocation(program, "inputImageTexture2")
        uLut3Loc = GLES20.glGetUniformLocation(program, "inputImageTexture3")
        uLut4Loc = GLES20.glGetUniformLocation(program, "inputImageTexture4")
        for (i in 0..2) {
            val bitmap = this.lutBitmaps[i]
            if (!TextureUtil.isValid(bitmap)) {
                continue
            }
            // The check compares object identity, so a different Bitmap object is uploaded again
            // even if its pixels are identical.
            if (loadedBitmaps[i] !== bitmap!!) {
                GLES20.glActiveTexture(
                    when (i) {
                        0 -> GLES20.GL_TEXTURE3
                        1 -> GLES20.GL_TEXTURE4
                        else -> GLES20.GL_TEXTURE5
                    }
                )
                // The slot's current id goes to loadTexture (-1 if nothing is uploaded yet), and
                // the id it returns becomes the slot's texture.
                lutTextureIds[i] = TextureUtil.loadTexture(lutTextureIds[i], bitmap)
                loadedBitmaps[i] = bitmap
                "RegionLutFilter LUT$i bitmap w=${bitmap.width} h=${bitmap.height} texId=${lutTextureIds[i]}"
            }
        }
    }

    // Queues the region count, bounds and intensities on every draw. The count is queued only when
    // its uniform location was found.
    override fun onDrawStart() {
        super.onDrawStart()
        if (uRegionCountLoc != -1) {
            runOnDraw(IntUniformTask(this, uRegionCountLoc, regionCount))
        }
        setFloatVec3(uRegionLeftLoc, regionLeft)
        setFloatVec3(uRegionRightLoc, regionRight)
        setFloatVec3(uIntensityLoc, intensity)
        regionLeft.contentToString()
        regionRight.contentToString()
        intensity.contentToString()
    }
}
