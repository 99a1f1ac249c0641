package filters

/**
 * The blur tool's radial (zoom) blur: each pixel is smeared toward the photo's centre, the
 * more the farther it lies from it; at full strength a streak reaches a quarter of the way in.
 */
class RadicalBlurFilter : BlurShaderFilter(SHADER) {

    override fun onDrawArraysPre() {
        super.onDrawArraysPre()
        uniform1f("uSamples", sampleCount())
        uniform1f("uStrength", size * MAX_ZOOM)
    }

    companion object {
        private const val MAX_ZOOM = 0.25f

        private const val SHADER = SHADER_COMMON + """
            uniform float uStrength;

            void main() {
                vec2 toCenter = vec2(0.5, 0.5) - textureCoordinate;
                vec4 sum = vec4(0.0);
                float total = 0.0;
                for (int i = 0; i < MAX_SAMPLES; i++) {
                    float f = float(i);
                    if (f >= uSamples) break;
                    sum += texture2D(inputImageTexture, textureCoordinate + toCenter * uStrength * (f / uSamples));
                    total += 1.0;
                }
                gl_FragColor = sum / total;
            }
        """
    }
}
