package filters

import android.opengl.GLES20
import gl.render.Texture

/**
 * The blur tool's lens blur (the heart and aperture effects): a flat disc blur in which bright
 * spots bloom into discs, kept off the sharp area. The area is a gray mask (white stays sharp,
 * black is blurred) that TaskRunnable kind 1 uploads on the GL thread into [filter] and marks
 * with [hasImage]; without one the whole photo is blurred. [bokehFilter]'s blurRadius (0..1) is
 * the disc size, up to 5% of the measure side; [setSize] is how strongly bright spots bloom.
 */
class BokehBlurFilter : BlurShaderFilter(SHADER) {

    /** The area mask, uploaded vertically flipped (TextureLoader's flipVertically). */
    class MaskInput {
        var texture: Texture? = null
    }

    /** The disc settings. */
    class Bokeh {
        /** Disc size, 0..1 of the largest. */
        var blurRadius = 0f
    }

    /** True once a mask was uploaded into [filter]. */
    @Volatile
    var hasImage = false

    val filter = MaskInput()

    val bokehFilter = Bokeh()

    /** Queues a task for the GL thread (a mask upload); it runs at the next draw. */
    fun addRunnable(runnable: Runnable) {
        runOnDraw(runnable)
    }

    override fun onDrawArraysPre() {
        super.onDrawArraysPre()
        uniform1f("uSamples", sampleCount())
        uniform1f("uHighlight", size * MAX_HIGHLIGHT)
        uniformRadius("uRadius", radiusPixels(MAX_SHARE, bokehFilter.blurRadius))
        val mask = filter.texture
        val useMask = hasImage && mask != null && mask.isValid()
        uniform1f("uHasMask", if (useMask) 1f else 0f)
        if (useMask) {
            Texture.bind(mask!!, MASK_UNIT)
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uMask"), MASK_UNIT)
            // The input stays bound on unit 0, where GPUImage's draw expects it.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        }
    }

    override fun onDestroy() {
        filter.texture?.release()
        filter.texture = null
        hasImage = false
        super.onDestroy()
    }

    companion object {
        private const val MAX_SHARE = 0.05f

        private const val MAX_HIGHLIGHT = 8f

        private const val MASK_UNIT = 3

        private const val SHADER = SHADER_COMMON + """
            uniform vec2 uRadius;
            uniform float uHighlight;
            uniform float uHasMask;
            uniform sampler2D uMask;

            void main() {
                vec4 sharp = texture2D(inputImageTexture, textureCoordinate);
                vec3 sum = vec3(0.0);
                float total = 0.0;
                for (int i = 0; i < MAX_SAMPLES; i++) {
                    float f = float(i);
                    if (f >= uSamples) break;
                    float r = sqrt((f + 0.5) / uSamples);
                    float a = f * GOLDEN_ANGLE;
                    vec3 c = texture2D(inputImageTexture, textureCoordinate + vec2(cos(a), sin(a)) * r * uRadius).rgb;
                    float lum = dot(c, vec3(0.299, 0.587, 0.114));
                    float w = 1.0 + uHighlight * lum * lum * lum * lum;
                    sum += c * w;
                    total += w;
                }
                vec3 blurred = sum / total;
                float keep = 0.0;
                if (uHasMask > 0.5) {
                    keep = texture2D(uMask, vec2(textureCoordinate.x, 1.0 - textureCoordinate.y)).r;
                }
                gl_FragColor = vec4(mix(blurred, sharp.rgb, keep), sharp.a);
            }
        """
    }
}
