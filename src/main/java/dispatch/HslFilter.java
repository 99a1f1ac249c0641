/*
 * Shifts hue and scales saturation and lightness per colour range in one GL pass. setHsl copies a
 * property's eight bands into bandValues, and onDrawArraysPre uploads the whole array on each
 * draw. Both lock bandValues, so setHsl can run off the GL thread without a draw uploading a
 * half-copied set. In the shader, each pixel's hue picks the two neighbouring band centres and
 * blends their settings. The result is then weighted by saturation, so near-grey pixels stay as
 * they are.
 */
package dispatch;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.entity.HslProperty;

/**
 * Per-colour hue, saturation and lightness: eight colour bands (red, orange, yellow, green, cyan,
 * blue, purple, magenta) each carry {hue shift, saturation factor, lightness factor}; a pixel takes
 * the settings of the bands its hue lies between, blended by distance.
 */
public class HslFilter extends BaseFilter {

    /**
     * Band centres in degrees are 0, 30, 60, 120, 180, 240, 270 and 300, and index 8 returns 360
     * so the last band wraps back to red. Example: hue 45° lies in band 1 with t = (45 - 30) / 30
     * = 0.5, giving half orange and half yellow; hue 330° lies in band 7 with t = 0.5, blending
     * magenta with red. The hue shift is added in turns and wrapped by fract. Saturation and
     * lightness are multiplied and clamped. The weight rises from 0 at saturation 0 to 1 at 0.1.
     */
    private static final String FRAGMENT_SHADER = ""
            + "precision highp float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform vec3 bandHsl[8];\n"
            + "float bandHue(int i) {\n"
            + "    if (i == 0) return 0.0;\n"
            + "    if (i == 1) return 30.0;\n"
            + "    if (i == 2) return 60.0;\n"
            + "    if (i == 3) return 120.0;\n"
            + "    if (i == 4) return 180.0;\n"
            + "    if (i == 5) return 240.0;\n"
            + "    if (i == 6) return 270.0;\n"
            + "    if (i == 7) return 300.0;\n"
            + "    return 360.0;\n"
            + "}\n"
            + "vec3 rgbToHsl(vec3 c) {\n"
            + "    float maxc = max(max(c.r, c.g), c.b);\n"
            + "    float minc = min(min(c.r, c.g), c.b);\n"
            + "    float l = (maxc + minc) * 0.5;\n"
            + "    float h = 0.0; float s = 0.0;\n"
            + "    float d = maxc - minc;\n"
            + "    if (d > 0.00001) {\n"
            + "        s = l > 0.5 ? d / (2.0 - maxc - minc) : d / (maxc + minc);\n"
            + "        if (maxc == c.r) h = (c.g - c.b) / d + (c.g < c.b ? 6.0 : 0.0);\n"
            + "        else if (maxc == c.g) h = (c.b - c.r) / d + 2.0;\n"
            + "        else h = (c.r - c.g) / d + 4.0;\n"
            + "        h /= 6.0;\n"
            + "    }\n"
            + "    return vec3(h, s, l);\n"
            + "}\n"
            + "float hueToRgb(float p, float q, float t) {\n"
            + "    t = fract(t);\n"
            + "    if (t < 1.0 / 6.0) return p + (q - p) * 6.0 * t;\n"
            + "    if (t < 0.5) return q;\n"
            + "    if (t < 2.0 / 3.0) return p + (q - p) * (2.0 / 3.0 - t) * 6.0;\n"
            + "    return p;\n"
            + "}\n"
            + "vec3 hslToRgb(vec3 hsl) {\n"
            + "    if (hsl.y <= 0.0) return vec3(hsl.z);\n"
            + "    float q = hsl.z < 0.5 ? hsl.z * (1.0 + hsl.y) : hsl.z + hsl.y - hsl.z * hsl.y;\n"
            + "    float p = 2.0 * hsl.z - q;\n"
            + "    return vec3(hueToRgb(p, q, hsl.x + 1.0 / 3.0), hueToRgb(p, q, hsl.x), hueToRgb(p, q, hsl.x - 1.0 / 3.0));\n"
            + "}\n"
            + "void main() {\n"
            + "    vec4 source = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 hsl = rgbToHsl(source.rgb);\n"
            + "    float degrees = hsl.x * 360.0;\n"
            + "    vec3 adjust = bandHsl[0];\n"
            + "    for (int i = 0; i < 8; i++) {\n"
            + "        if (degrees >= bandHue(i) && degrees < bandHue(i + 1)) {\n"
            + "            float t = (degrees - bandHue(i)) / (bandHue(i + 1) - bandHue(i));\n"
            + "            vec3 next = i == 7 ? bandHsl[0] : bandHsl[i + 1];\n"
            + "            adjust = mix(bandHsl[i], next, t);\n"
            + "        }\n"
            + "    }\n"
            // grey pixels have no hue: they keep their colour
            + "    float weight = smoothstep(0.0, 0.1, hsl.y);\n"
            + "    vec3 adjusted = vec3(fract(hsl.x + adjust.x), clamp(hsl.y * adjust.y, 0.0, 1.0), clamp(hsl.z * mix(1.0, adjust.z, weight), 0.0, 1.0));\n"
            + "    gl_FragColor = vec4(mix(source.rgb, hslToRgb(adjusted), weight), source.a);\n"
            + "}";

    /** {hue shift (in turns), saturation factor, lightness factor} of each band, in band order. */
    public final float[] bandValues = new float[24];

    public int bandLocation;

    public HslFilter() {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
        // Each band starts with a hue shift of 0 and both factors at 1, so a fresh filter leaves
        // colours unchanged.
        for (int i = 0; i < 8; i++) {
            bandValues[i * 3 + 1] = 1.0f;
            bandValues[i * 3 + 2] = 1.0f;
        }
    }

    @Override
    public void onInit() {
        super.onInit();
        // There is one location for the whole vec3[8] array. It needs programId, so it comes after
        // super.onInit().
        bandLocation = GLES20.glGetUniformLocation(programId, "bandHsl");
    }

    /** Takes the eight bands of [property]; a null property resets every band. */
    public void setHsl(HslProperty property) {
        // A null property is replaced by a new HslProperty, and its bands are used instead.
        HslProperty source = property != null ? property : new HslProperty();
        float[][] bands = {
                source.getRedHsl(), source.getOrangeHsl(), source.getYellowHsl(), source.getGreenHsl(),
                source.getCyanHsl(), source.getBlueHsl(), source.getPurpleHsl(), source.getMagentaHsl()
        };
        synchronized (bandValues) {
            for (int i = 0; i < bands.length; i++) {
                // A band that is null or has fewer than three values is replaced by HslProperty.a.
                // Only the first three values of each band are copied, with band i going to
                // indices 3i..3i+2 (blue, band 5, goes to 15..17).
                float[] band = bands[i] != null && bands[i].length >= 3 ? bands[i] : HslProperty.a;
                System.arraycopy(band, 0, bandValues, i * 3, 3);
            }
        }
    }

    @Override
    protected void onDrawArraysPre() {
        super.onDrawArraysPre();
        synchronized (bandValues) {
            // A count of 8 sends eight vec3 values, which is all 24 floats from offset 0.
            GLES20.glUniform3fv(bandLocation, 8, bandValues, 0);
        }
    }
}
