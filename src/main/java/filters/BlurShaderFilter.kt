package filters

import android.graphics.Bitmap
import android.opengl.GLES20
import dispatch.BaseFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Base of the blur tool's GL filters (BlurEffectManager): one fragment shader over the photo,
 * tuned by the tool's settings. [setSize] is the blur strength (0..1 of the effect's largest
 * radius), [setAngle] the direction in degrees, [setResolution] the sampling density (a lower
 * value takes fewer taps: faster and coarser) and [setAuto] whether the strength follows the
 * photo's size. The settings are read at each draw, so they may change after the filter joined
 * a chain.
 */
abstract class BlurShaderFilter(fragmentShader: String) :
    BaseFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, fragmentShader) {

    protected var size = 0f
        private set

    protected var angle = 0f
        private set

    protected var resolution = 1f
        private set

    private var scaleToPhoto = true

    private var sourceWidth = 0

    private var sourceHeight = 0

    /** The photo the blur is drawn from; its size is the measure of the blur when [setAuto] is on. */
    fun setSource(source: Bitmap?) {
        sourceWidth = source?.width ?: 0
        sourceHeight = source?.height ?: 0
    }

    /** Blur strength, 0 (none) to 1 (the effect's largest radius); values outside are clamped. */
    fun setSize(size: Float) {
        this.size = max(0f, min(1f, size))
    }

    /** Direction of a directional blur, in degrees. */
    fun setAngle(angle: Float) {
        this.angle = angle
    }

    /** Sampling density, 0.25..1 (BlurResolution): the share of the full tap count taken. */
    fun setResolution(resolution: Float) {
        this.resolution = max(0.05f, min(1f, resolution))
    }

    /**
     * True: the radius is a share of the photo's shorter side, so a small and a large photo look
     * alike. False: it is a share of a [REFERENCE_SIDE]-pixel side, so a large photo blurs
     * relatively less.
     */
    fun setAuto(auto: Boolean) {
        scaleToPhoto = auto
    }

    /**
     * The blur radius in output pixels at [strength] (0..1, the set size unless given), where 1 is
     * [maxShare] of the measure side.
     */
    protected fun radiusPixels(maxShare: Float, strength: Float = size): Float {
        val photoSide = when {
            sourceWidth > 0 && sourceHeight > 0 -> min(sourceWidth, sourceHeight)
            else -> min(width, height)
        }.toFloat()
        val side = if (scaleToPhoto) photoSide else REFERENCE_SIDE
        // The radius is measured on the photo; the output may be drawn at another size.
        val outputScale = if (photoSide > 0f) min(width, height) / photoSide else 1f
        return strength * maxShare * side * outputScale
    }

    /** Taps to take, from the resolution: at least [MIN_SAMPLES], at most [MAX_SAMPLES]. */
    protected fun sampleCount(): Float =
        max(MIN_SAMPLES, (MAX_SAMPLES * resolution).roundToInt()).toFloat()

    /** Sets a float uniform of this filter's program; call it from [onDrawArraysPre]. */
    protected fun uniform1f(name: String, value: Float) {
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, name), value)
    }

    /** Sets a vec2 uniform of this filter's program; call it from [onDrawArraysPre]. */
    protected fun uniform2f(name: String, x: Float, y: Float) {
        GLES20.glUniform2f(GLES20.glGetUniformLocation(program, name), x, y)
    }

    /** A radius in pixels as a step in texture coordinates on each axis. */
    protected fun uniformRadius(name: String, radius: Float) {
        uniform2f(name, if (width > 0) radius / width else 0f, if (height > 0) radius / height else 0f)
    }

    companion object {
        /** The side that a fixed (not [setAuto]) radius is measured on. */
        const val REFERENCE_SIDE = 1080f

        /** The most taps a shader takes; its loops are bounded by this constant. */
        const val MAX_SAMPLES = 64

        const val MIN_SAMPLES = 8

        /**
         * What every blur shader starts with: the input, the tap count (uSamples) and the golden
         * angle, the step of the spiral that spreads disc taps evenly.
         */
        const val SHADER_COMMON = """
            precision highp float;
            varying highp vec2 textureCoordinate;
            uniform sampler2D inputImageTexture;
            uniform float uSamples;
            const int MAX_SAMPLES = 64;
            const float GOLDEN_ANGLE = 2.39996323;
        """
    }
}
