package shaders

import render.shader.ShaderSource

/**
 * The shader programs of the mask filters (app.glfilter): each is a vertex and fragment source
 * pair drawn over one full-screen quad with the attributes aPos and aTexCoord.
 *
 * - [SIMPLE] draws uTexture with its alpha scaled by uAlpha.
 * - [MASK] mixes uTextureSrc and uTextureDst by the alpha of uTextureMask.
 * - [MOSAIC] pixelates uTexture (uResolution, uStrength, uMosaicType).
 * - [BLUR] blurs uTexture over a disc whose radius uStep is given in texture coordinates.
 */
object ShaderSources {

    @JvmField
    val SIMPLE: ShaderSource = ShaderSource.opacityPass

    @JvmField
    val MASK: ShaderSource = ShaderSource.maskBlend

    @JvmField
    val MOSAIC: ShaderSource = ShaderSource.mosaic

    /**
     * A one-pass blur: 25 samples on a golden-angle spiral within uStep of each pixel, weighted
     * toward the centre. uUseMaskFilter is accepted for the filters that set it; the mask is
     * applied afterwards by [MASK], so this pass blurs everywhere.
     */
    @JvmField
    val BLUR: ShaderSource = ShaderSource(
        "attribute vec4 aPos;\n" +
            "attribute vec2 aTexCoord;\n" +
            "varying vec2 vTexCoord;\n" +
            "void main() {\n" +
            "    gl_Position = vec4(aPos.xyz, 1.0);\n" +
            "    vTexCoord = aTexCoord;\n" +
            "}\n",
        "precision mediump float;\n" +
            "varying vec2 vTexCoord;\n" +
            "uniform sampler2D uTexture;\n" +
            "uniform mediump float uStep;\n" +
            "uniform int uUseMaskFilter;\n" +
            "const int SAMPLES = 25;\n" +
            "const float GOLDEN_ANGLE = 2.39996323;\n" +
            "void main() {\n" +
            "    vec4 sum = texture2D(uTexture, vTexCoord);\n" +
            "    float total = 1.0;\n" +
            "    for (int i = 1; i < SAMPLES; i++) {\n" +
            "        float f = float(i);\n" +
            "        float r = sqrt(f / float(SAMPLES));\n" +
            "        float a = f * GOLDEN_ANGLE;\n" +
            "        vec2 offset = vec2(cos(a), sin(a)) * r * uStep;\n" +
            "        float w = 1.0 - 0.5 * r;\n" +
            "        sum += w * texture2D(uTexture, clamp(vTexCoord + offset, 0.0, 1.0));\n" +
            "        total += w;\n" +
            "    }\n" +
            "    gl_FragColor = sum / total;\n" +
            "}\n"
    )
}
