package filters

/**
 * The blur tool's classic blur: a soft (Gaussian-weighted) disc blur over the whole photo, up
 * to 4% of the measure side at full strength.
 */
class ClassicBlurFilter : BlurShaderFilter(SHADER) {

    override fun onDrawArraysPre() {
        super.onDrawArraysPre()
        uniform1f("uSamples", sampleCount())
        uniformRadius("uRadius", radiusPixels(MAX_SHARE))
    }

    companion object {
        private const val MAX_SHARE = 0.04f

        private const val SHADER = SHADER_COMMON + """
            uniform vec2 uRadius;

            void main() {
                vec4 sum = texture2D(inputImageTexture, textureCoordinate);
                float total = 1.0;
                for (int i = 1; i < MAX_SAMPLES; i++) {
                    float f = float(i);
                    if (f >= uSamples) break;
                    float r = sqrt(f / uSamples);
                    float a = f * GOLDEN_ANGLE;
                    float w = exp(-2.0 * r * r);
                    sum += texture2D(inputImageTexture, textureCoordinate + vec2(cos(a), sin(a)) * r * uRadius) * w;
                    total += w;
                }
                gl_FragColor = sum / total;
            }
        """
    }
}
