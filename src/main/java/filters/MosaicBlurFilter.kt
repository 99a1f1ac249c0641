package filters

import kotlin.math.max

/**
 * The blur tool's mosaic: the photo is cut into square cells, each filled with the colour at
 * its centre; at full strength a cell is 5% of the measure side.
 */
class MosaicBlurFilter : BlurShaderFilter(SHADER) {

    override fun onDrawArraysPre() {
        super.onDrawArraysPre()
        // One pixel per cell leaves the photo as it is.
        uniformRadius("uCell", max(1f, radiusPixels(MAX_SHARE)))
    }

    companion object {
        private const val MAX_SHARE = 0.05f

        private const val SHADER = SHADER_COMMON + """
            uniform vec2 uCell;

            void main() {
                vec2 coord = (floor(textureCoordinate / uCell) + 0.5) * uCell;
                gl_FragColor = texture2D(inputImageTexture, coord);
            }
        """
    }
}
