package filters

import kotlin.math.cos
import kotlin.math.sin

/**
 * The blur tool's motion blur: each pixel is smeared along the set angle, a streak up to 6% of
 * the measure side long at full strength.
 */
class MotionBlurFilter : BlurShaderFilter(SHADER) {

    override fun onDrawArraysPre() {
        super.onDrawArraysPre()
        uniform1f("uSamples", sampleCount())
        // Half the streak on each side of the pixel.
        val half = radiusPixels(MAX_SHARE) / 2f
        val radians = Math.toRadians(angle.toDouble())
        uniform2f(
            "uDirection",
            if (width > 0) (half * cos(radians)).toFloat() / width else 0f,
            if (height > 0) (half * sin(radians)).toFloat() / height else 0f
        )
    }

    companion object {
        private const val MAX_SHARE = 0.06f

        private const val SHADER = SHADER_COMMON + """
            uniform vec2 uDirection;

            void main() {
                vec4 sum = vec4(0.0);
                float total = 0.0;
                for (int i = 0; i < MAX_SAMPLES; i++) {
                    float f = float(i);
                    if (f >= uSamples) break;
                    float t = f / (uSamples - 1.0) * 2.0 - 1.0;
                    sum += texture2D(inputImageTexture, textureCoordinate + uDirection * t);
                    total += 1.0;
                }
                gl_FragColor = sum / total;
            }
        """
    }
}
