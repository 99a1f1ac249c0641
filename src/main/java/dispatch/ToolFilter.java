/*
 * Applies a fixed chain of colour adjustments in a single shader pass. Public fields hold the
 * values, each defaulting to the shader's neutral setting, and the setters only store them. onInit
 * looks up every uniform location, and onDrawArraysPre sends all nineteen uniforms before each
 * draw. A change therefore shows at the next draw without queuing GL work. The two tint colours
 * are kept as packed 0xRRGGBB ints and expanded to vec3 only when sent.
 */
package dispatch;

import android.opengl.GLES20;

/**
 * The editor's whole-picture adjustments in one pass: shadows, highlights, brightness, exposure,
 * contrast, saturation, warmth, green tint, hue, fade, shadow and highlight tints, grain and
 * vignette. Every value is re-sent at each draw, so setting a field is enough.
 */
public class ToolFilter extends BaseFilter {

    /**
     * Steps run in a fixed order, and each result is clamped to 0..1 before the next, so
     * reordering steps changes the look. At shadows and highlights 1, shadow becomes -0.76·lum²,
     * clamped up to 0, and highlight becomes 0.8·(1-lum)², clamped down to 0. So the shadow term
     * can only lighten and the highlight term can only darken. Luminance is recomputed after
     * contrast and again before the tints, so the saturation and tint weights follow the already
     * adjusted colour.
     */
    private static final String FRAGMENT_SHADER = ""
            + "precision highp float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform float shadows;\n"
            + "uniform float highlights;\n"
            + "uniform float brightness;\n"
            + "uniform float exposure;\n"
            + "uniform float contrast;\n"
            + "uniform float saturation;\n"
            + "uniform float warmth;\n"
            + "uniform float green;\n"
            + "uniform float hue;\n"
            + "uniform float fade;\n"
            + "uniform float shadowsTint;\n"
            + "uniform vec3 shadowsTintColor;\n"
            + "uniform float highlightsTint;\n"
            + "uniform vec3 highlightsTintColor;\n"
            + "uniform float grain;\n"
            + "uniform float grainSize;\n"
            + "uniform float vignette;\n"
            + "uniform float inputWidth;\n"
            + "uniform float inputHeight;\n"
            + "const vec3 luminanceWeighting = vec3(0.2125, 0.7154, 0.0721);\n"
            + "float random(vec2 st) { return fract(sin(dot(st, vec2(12.9898, 78.233))) * 43758.5453); }\n"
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
            + "    vec3 c = source.rgb;\n"
            // shadows and highlights (1.0 is neutral)
            + "    float lum = dot(c, luminanceWeighting);\n"
            + "    float shadow = clamp((pow(lum, 1.0 / shadows) + (-0.76) * pow(lum, 2.0 / shadows)) - lum, 0.0, 1.0);\n"
            + "    float highlight = clamp((1.0 - (pow(1.0 - lum, 1.0 / (2.0 - highlights)) + (-0.8) * pow(1.0 - lum, 2.0 / (2.0 - highlights)))) - lum, -1.0, 0.0);\n"
            + "    c = clamp(c + (shadow + highlight), 0.0, 1.0);\n"
            // brightness and exposure (0.0 is neutral)
            + "    c = clamp(c + brightness, 0.0, 1.0);\n"
            + "    c = clamp(c * pow(2.0, exposure), 0.0, 1.0);\n"
            // contrast and saturation (1.0 is neutral)
            + "    c = clamp((c - 0.5) * contrast + 0.5, 0.0, 1.0);\n"
            + "    lum = dot(c, luminanceWeighting);\n"
            + "    c = clamp(mix(vec3(lum), c, saturation), 0.0, 1.0);\n"
            // warmth (0.0 neutral) shifts red against blue; green (1.0 neutral) scales green
            + "    c.r = clamp(c.r + warmth * 0.1, 0.0, 1.0);\n"
            + "    c.b = clamp(c.b - warmth * 0.1, 0.0, 1.0);\n"
            + "    c.g = clamp(c.g * green, 0.0, 1.0);\n"
            // hue rotation in degrees
            + "    if (abs(hue) > 0.001) {\n"
            + "        vec3 hsl = rgbToHsl(c);\n"
            + "        hsl.x = fract(hsl.x + hue / 360.0);\n"
            + "        c = hslToRgb(hsl);\n"
            + "    }\n"
            // tints: dark parts towards the shadow colour, light parts towards the highlight colour
            + "    lum = dot(c, luminanceWeighting);\n"
            + "    c = mix(c, c * shadowsTintColor * 2.0, shadowsTint * (1.0 - lum) * 0.5);\n"
            + "    c = mix(c, c * highlightsTintColor * 2.0, highlightsTint * lum * 0.5);\n"
            // fade lifts the blacks
            + "    c = clamp(c * (1.0 - fade * 0.3) + fade * 0.3, 0.0, 1.0);\n"
            // grain
            + "    if (grain > 0.0) {\n"
            + "        vec2 cell = floor(textureCoordinate * vec2(inputWidth, inputHeight) / max(grainSize, 0.1));\n"
            + "        c = clamp(c + (random(cell) - 0.5) * grain * 0.3, 0.0, 1.0);\n"
            + "    }\n"
            // vignette darkens towards the corners
            + "    if (abs(vignette) > 0.0) {\n"
            + "        float dist = length(textureCoordinate - 0.5) / sqrt(0.5);\n"
            + "        c = clamp(c * (1.0 - vignette * smoothstep(0.3, 1.0, dist)), 0.0, 1.0);\n"
            + "    }\n"
            + "    gl_FragColor = vec4(c, source.a);\n"
            + "}";

    /**
     * Neutral at 1. The shader uses it as a divisor in the exponent, pow(lum, 1/shadows).
     */
    public float shadows = 1.0f;
    /**
     * Neutral at 1. It enters the exponent as 2 - highlights.
     */
    public float highlights = 1.0f;
    /**
     * Added to every channel; 0 is neutral.
     */
    public float brightness;
    /**
     * In stops: channels are multiplied by 2^exposure, so 1 doubles them and -1 halves them.
     */
    public float exposure;
    /**
     * Scales each channel's distance from mid-grey 0.5. 1 is neutral, and 0 turns every channel to
     * 0.5.
     */
    public float contrast = 1.0f;
    /**
     * Mixes between grey at the pixel's luminance (0) and the colour itself (1). Values above 1
     * push the colour further from grey.
     */
    public float saturation = 1.0f;
    /**
     * Adds warmth·0.1 to red and takes the same from blue, so 1 shifts each channel by 0.1.
     */
    public float warmth;
    /**
     * Multiplies the green channel; 1 is neutral.
     */
    public float green = 1.0f;
    /**
     * In degrees. Values within 0.001 of 0 skip the HSL round trip, and a full turn wraps back
     * through fract.
     */
    public float hue;
    /**
     * Lifts the blacks: at 1, each channel becomes 0.7·c + 0.3, so black reads 0.3.
     */
    public float fade;
    /**
     * Strength of the shadow tint. In the shader it is weighted by darkness (1 - lum) and halved.
     */
    public float shadowsTint;
    /**
     * Packed 0xRRGGBB, doubled in the shader, so mid-grey 0x808080 (about 0.502 per channel)
     * barely changes the pixel. The default 0 has no effect while the strength is 0.
     */
    public int shadowsTintColor;
    /**
     * Strength of the highlight tint. In the shader it is weighted by luminance and halved.
     */
    public float highlightsTint;
    /**
     * Packed 0xRRGGBB, doubled in the shader like the shadow tint colour.
     */
    public int highlightsTintColor;
    /**
     * Noise amplitude: each cell shifts by up to ±0.15·grain, and 0 skips the grain step.
     */
    public float grain;
    /**
     * Side of one grain cell, measured on the 1000-wide grid; the shader uses at least 0.1.
     */
    public float grainSize = 2.3f;
    /**
     * Darkens towards the corners by the factor 1 - vignette·smoothstep(0.3, 1, dist), where dist
     * is 0 at the centre and 1 at a corner. Negative values lighten instead.
     */
    public float vignette;

    /**
     * Uniform locations, filled by onInit. A uniform the shader compiler dropped reads -1, and
     * glUniform calls with -1 do nothing.
     */
    public int shadowsLocation;
    public int highlightsLocation;
    public int brightnessLocation;
    public int exposureLocation;
    public int contrastLocation;
    public int saturationLocation;
    public int warmthLocation;
    public int greenLocation;
    public int hueLocation;
    public int fadeLocation;
    public int shadowsTintLocation;
    public int shadowsTintColorLocation;
    public int highlightsTintLocation;
    public int highlightsTintColorLocation;
    public int grainLocation;
    public int grainSizeLocation;
    public int vignetteLocation;
    public int inputWidthLocation;
    public int inputHeightLocation;

    public ToolFilter() {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }

    /** True when the two values differ by more than the editor's threshold. */
    public static boolean isValueChanged(float value, float other) {
        // Floats within 0.0005 count as equal. For example, 0.5 and 0.5004 give false, while 0.5
        // and 0.501 give true.
        return Math.abs(value - other) > 0.0005f;
    }

    public static boolean isValueChanged(int value, int other) {
        // Ints, such as packed colours, compare exactly.
        return value != other;
    }

    @Override
    public void onInit() {
        // The base onInit runs first, because every lookup below reads programId.
        super.onInit();
        shadowsLocation = GLES20.glGetUniformLocation(programId, "shadows");
        highlightsLocation = GLES20.glGetUniformLocation(programId, "highlights");
        brightnessLocation = GLES20.glGetUniformLocation(programId, "brightness");
        exposureLocation = GLES20.glGetUniformLocation(programId, "exposure");
        contrastLocation = GLES20.glGetUniformLocation(programId, "contrast");
        saturationLocation = GLES20.glGetUniformLocation(programId, "saturation");
        warmthLocation = GLES20.glGetUniformLocation(programId, "warmth");
        greenLocation = GLES20.glGetUniformLocation(programId, "green");
        hueLocation = GLES20.glGetUniformLocation(programId, "hue");
        fadeLocation = GLES20.glGetUniformLocation(programId, "fade");
        shadowsTintLocation = GLES20.glGetUniformLocation(programId, "shadowsTint");
        shadowsTintColorLocation = GLES20.glGetUniformLocation(programId, "shadowsTintColor");
        highlightsTintLocation = GLES20.glGetUniformLocation(programId, "highlightsTint");
        highlightsTintColorLocation = GLES20.glGetUniformLocation(programId, "highlightsTintColor");
        grainLocation = GLES20.glGetUniformLocation(programId, "grain");
        grainSizeLocation = GLES20.glGetUniformLocation(programId, "grainSize");
        vignetteLocation = GLES20.glGetUniformLocation(programId, "vignette");
        inputWidthLocation = GLES20.glGetUniformLocation(programId, "inputWidth");
        inputHeightLocation = GLES20.glGetUniformLocation(programId, "inputHeight");
    }

    /**
     * Unpacks 0xRRGGBB into 0..1 floats and ignores any alpha byte: 0xFF8000 gives 1.0, about
     * 0.502 and 0.0.
     */
    private static void uniformColor(int location, int color) {
        GLES20.glUniform3f(location, ((color >> 16) & 255) / 255.0f, ((color >> 8) & 255) / 255.0f,
                (color & 255) / 255.0f);
    }

    @Override
    protected void onDrawArraysPre() {
        super.onDrawArraysPre();
        // Every value is re-sent at each draw, because the setters only store fields.
        GLES20.glUniform1f(shadowsLocation, shadows);
        GLES20.glUniform1f(highlightsLocation, highlights);
        GLES20.glUniform1f(brightnessLocation, brightness);
        GLES20.glUniform1f(exposureLocation, exposure);
        GLES20.glUniform1f(contrastLocation, contrast);
        GLES20.glUniform1f(saturationLocation, saturation);
        GLES20.glUniform1f(warmthLocation, warmth);
        GLES20.glUniform1f(greenLocation, green);
        GLES20.glUniform1f(hueLocation, hue);
        GLES20.glUniform1f(fadeLocation, fade);
        GLES20.glUniform1f(shadowsTintLocation, shadowsTint);
        uniformColor(shadowsTintColorLocation, shadowsTintColor);
        GLES20.glUniform1f(highlightsTintLocation, highlightsTint);
        uniformColor(highlightsTintColorLocation, highlightsTintColor);
        GLES20.glUniform1f(grainLocation, grain);
        GLES20.glUniform1f(grainSizeLocation, grainSize);
        GLES20.glUniform1f(vignetteLocation, vignette);
        // Grain cells are counted on a 1000-wide picture, so grain looks alike at every size.
        GLES20.glUniform1f(inputWidthLocation, 1000.0f);
        // The height keeps the picture's aspect ratio: width 1080 and height 1920 give
        // 1000/1080·1920 ≈ 1777.8 cells down. While the width is still 0, it falls back to 1000 so
        // the value stays finite.
        GLES20.glUniform1f(inputHeightLocation, width > 0 ? 1000.0f / width * height : 1000.0f);
    }

    /**
     * Each setter only stores its value, which reaches the shader at the next draw through
     * onDrawArraysPre.
     */
    public void setShadows(float shadows) { this.shadows = shadows; }

    public void setHighlights(float highlights) { this.highlights = highlights; }

    public void setBrightness(float brightness) { this.brightness = brightness; }

    public void setExposure(float exposure) { this.exposure = exposure; }

    public void setContrast(float contrast) { this.contrast = contrast; }

    public void setSaturation(float saturation) { this.saturation = saturation; }

    public void setWarmth(float warmth) { this.warmth = warmth; }

    public void setGreen(float green) { this.green = green; }

    public void setHue(float hue) { this.hue = hue; }

    public void setFade(float fade) { this.fade = fade; }

    public void setShadowsTint(float shadowsTint) { this.shadowsTint = shadowsTint; }

    public void setHighlightsTint(float highlightsTint) { this.highlightsTint = highlightsTint; }

    public void setGrain(float grain) { this.grain = grain; }

    public void setGrainSize(float grainSize) { this.grainSize = grainSize; }

    public void setVignette(float vignette) { this.vignette = vignette; }
}
