/*
 * Applies a set of tone and colour adjustments to a circular area of the picture in one GL pass.
 * The Java side only holds the values. onInit looks up each uniform once the program is linked,
 * and onDrawArraysPre uploads every field on each draw, so a field changed between draws takes
 * effect on the next draw without a queued task. The shader leaves pixels outside the circle
 * untouched and blends the adjusted colour in by a weight that falls from 1 at the centre to 0 at
 * the rim.
 */
package dispatch;

import android.opengl.GLES20;

/**
 * One local adjustment: brightness, exposure, contrast, saturation, warmth, hue, shadows and
 * highlights applied inside a circle (center, radius; texture y divided by aspect) and faded to
 * nothing at its rim. The center has two variants (first: as given, second: y mirrored for
 * passes drawn upside down); the group picks one into selected by the filter's place in its chain.
 */
public class AdjustFilter extends BaseFilter {

    /**
     * The steps run in a fixed order, each clamped to 0..1: the shadows/highlights lift,
     * brightness added, exposure multiplied by 2^exposure (1 doubles each channel), contrast about
     * mid-grey, saturation toward luminance, warmth (red up and blue down by a tenth of warmth),
     * then hue. The falloff is smoothstep(radius, 0, dist), so with radius 0.2 a pixel at distance
     * 0.1 gets weight 0.5, half original and half adjusted. Alpha is always the source's.
     */
    private static final String FRAGMENT_SHADER = ""
            + "precision highp float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform vec2 center;\n"
            + "uniform float radius;\n"
            + "uniform float aspect;\n"
            + "uniform float brightness;\n"
            + "uniform float exposure;\n"
            + "uniform float contrast;\n"
            + "uniform float saturation;\n"
            + "uniform float warmth;\n"
            + "uniform float hue;\n"
            + "uniform float shadows;\n"
            + "uniform float highlights;\n"
            + "const vec3 luminanceWeighting = vec3(0.2125, 0.7154, 0.0721);\n"
            + "void main() {\n"
            + "    vec4 source = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    float dist = distance(textureCoordinate / vec2(1.0, aspect), center);\n"
            + "    if (radius <= 0.0 || dist >= radius) { gl_FragColor = source; return; }\n"
            + "    float weight = smoothstep(radius, 0.0, dist);\n"
            + "    vec3 c = source.rgb;\n"
            + "    float lum = dot(c, luminanceWeighting);\n"
            + "    float shadow = clamp((pow(lum, 1.0 / shadows) + (-0.76) * pow(lum, 2.0 / shadows)) - lum, 0.0, 1.0);\n"
            + "    float highlight = clamp((1.0 - (pow(1.0 - lum, 1.0 / (2.0 - highlights)) + (-0.8) * pow(1.0 - lum, 2.0 / (2.0 - highlights)))) - lum, -1.0, 0.0);\n"
            + "    c = clamp(c + (shadow + highlight), 0.0, 1.0);\n"
            + "    c = clamp(c + brightness, 0.0, 1.0);\n"
            + "    c = clamp(c * pow(2.0, exposure), 0.0, 1.0);\n"
            + "    c = clamp((c - 0.5) * contrast + 0.5, 0.0, 1.0);\n"
            + "    lum = dot(c, luminanceWeighting);\n"
            + "    c = clamp(mix(vec3(lum), c, saturation), 0.0, 1.0);\n"
            + "    c.r = clamp(c.r + warmth * 0.1, 0.0, 1.0);\n"
            + "    c.b = clamp(c.b - warmth * 0.1, 0.0, 1.0);\n"
            // hue rotation (degrees) about the grey axis
            + "    float angle = radians(hue);\n"
            + "    float cosA = cos(angle); float sinA = sin(angle);\n"
            + "    vec3 k = vec3(0.57735);\n"
            + "    c = clamp(c * cosA + cross(k, c) * sinA + k * dot(k, c) * (1.0 - cosA), 0.0, 1.0);\n"
            + "    gl_FragColor = vec4(mix(source.rgb, c, weight), source.a);\n"
            + "}";

    /** The center as given, and with its y mirrored. */
    public float[] first = new float[2];
    public float[] second = new float[2];
    /** The center drawn with: first or second. */
    public float[] selected = first;

    /**
     * A radius of 0 or less draws the picture unchanged, because the shader returns the source
     * before any adjustment.
     */
    public float radius;
    /**
     * Texture y is divided by this before the distance is measured, so the circle stays round on a
     * non-square picture.
     */
    public float aspect = 1.0f;
    /**
     * Contrast, saturation, shadows and highlights are neutral at 1, and the rest are neutral at
     * 0. With shadows 1 the shadow term is -0.76·lum², which is clamped to 0. With highlights 1
     * the highlight term is 0.8·(1-lum)², which is also clamped to 0.
     */
    public float brightness;
    public float exposure;
    public float contrast = 1.0f;
    public float saturation = 1.0f;
    public float warmth;
    public float hue;
    public float shadows = 1.0f;
    public float highlights = 1.0f;

    private int centerLocation;
    private int radiusLocation;
    private int aspectLocation;
    private int brightnessLocation;
    private int exposureLocation;
    private int contrastLocation;
    private int saturationLocation;
    private int warmthLocation;
    private int hueLocation;
    private int shadowsLocation;
    private int highlightsLocation;

    public AdjustFilter() {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        // These lookups need the linked program, so they come after super.onInit(), which sets
        // programId.
        centerLocation = GLES20.glGetUniformLocation(programId, "center");
        radiusLocation = GLES20.glGetUniformLocation(programId, "radius");
        aspectLocation = GLES20.glGetUniformLocation(programId, "aspect");
        brightnessLocation = GLES20.glGetUniformLocation(programId, "brightness");
        exposureLocation = GLES20.glGetUniformLocation(programId, "exposure");
        contrastLocation = GLES20.glGetUniformLocation(programId, "contrast");
        saturationLocation = GLES20.glGetUniformLocation(programId, "saturation");
        warmthLocation = GLES20.glGetUniformLocation(programId, "warmth");
        hueLocation = GLES20.glGetUniformLocation(programId, "hue");
        shadowsLocation = GLES20.glGetUniformLocation(programId, "shadows");
        highlightsLocation = GLES20.glGetUniformLocation(programId, "highlights");
    }

    @Override
    protected void onDrawArraysPre() {
        super.onDrawArraysPre();
        // Falls back to the first center if selected was set to null or to an array with fewer
        // than two values.
        float[] center = selected != null && selected.length >= 2 ? selected : first;
        GLES20.glUniform2f(centerLocation, center[0], center[1]);
        GLES20.glUniform1f(radiusLocation, radius);
        // The shader divides by aspect, so a 0 is sent as 1, which means no stretch.
        GLES20.glUniform1f(aspectLocation, aspect == 0.0f ? 1.0f : aspect);
        GLES20.glUniform1f(brightnessLocation, brightness);
        GLES20.glUniform1f(exposureLocation, exposure);
        GLES20.glUniform1f(contrastLocation, contrast);
        GLES20.glUniform1f(saturationLocation, saturation);
        GLES20.glUniform1f(warmthLocation, warmth);
        GLES20.glUniform1f(hueLocation, hue);
        GLES20.glUniform1f(shadowsLocation, shadows);
        GLES20.glUniform1f(highlightsLocation, highlights);
    }
}
