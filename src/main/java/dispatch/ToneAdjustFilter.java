/*
 * Applies photo tone adjustments on the GPU through one OpenGL ES 2.0 shader program. Contrast,
 * highlights, shadows, saturation, exposure, warmth and hue act at full strength at a chosen
 * center and fade to nothing at a chosen radius, while fade, tinting, green scaling, grain and
 * vignette act across the whole image. The constructor hands the vertex and fragment sources to
 * BaseFilter, onInit looks up the uniform locations, and onDrawArraysPre pushes the current field
 * values into those locations before each draw. onOutputSizeChanged records the output size and
 * resends the size, radius, center and aspect uniforms. Callers change the effect by writing the
 * public value fields between draws.
 */
package dispatch;

import android.opengl.GLES20;
import app.dispatch2.CallbackTask2;
import app.dispatch2.ViewTask;

/**
 * Each uniform has an int location field filled by onInit, and most have a public value field that
 * onDrawArraysPre reads. The value fields are plain fields with no range checks, so whatever a
 * caller writes reaches the shader as given.
 */
public final class ToneAdjustFilter extends BaseFilter {
    public float[] buffer;

    /**
     * Locations of the width and height uniforms, which the shader uses only to scale the grain
     * noise. The class always sends a width of 800 and a height of 800 scaled by the output ratio,
     * so grain size stays fixed relative to image width at any resolution.
     */
    public int widthLoc;

    public int heightLoc;

    public int shadowsLoc;

    /**
     * Shadows level, neutral at 1.0 because the shader skips the step when it is within 0.005 of
     * 1. Inside the radius a weight w runs from 1 at the center to 0 at the edge. The effective
     * level is 1 + (shadows - 1) * w above 1, or shadows * w + (1 - w) below it. Above 1 the level
     * lifts dark tones through the exponent 1 / level: level 2 on luminance 0.25 adds 0.5 - 0.19 -
     * 0.25 = 0.06, scaled by alpha. Below 1 the pixel blends toward black by 1 - level, weighted
     * by the cube of inverted stretched luminance.
     */
    public float shadowsValue = 1.0f;

    public int highlightsLoc;

    /**
     * Highlights level, neutral at 1.0 and ramped by distance the same way as shadowsValue. It
     * enters the exponent 1 / (2 - level) on inverted luminance. At level 1 the term reduces to
     * 0.8 * (1 - h)^2, and the clamp to [-1, 0] turns that into 0, so nothing changes. Because of
     * that clamp this term can only lower luminance. Above 1, whiteTarget = level - 1, capped at
     * 1, blends bright pixels toward white by the cube of their stretched luminance: level 1.5 on
     * luminance 0.9 gives 1.1^3 * 0.5, about 0.67.
     */
    public float highlightsValue = 1.0f;

    public int contrastLoc;

    /**
     * Contrast around mid-grey 0.5, neutral at exactly 1.0, because this step uses != instead of
     * the 0.005 tolerance. Inside the radius the factor ramps like shadowsValue. With contrast 1.5
     * and weight 0.5 the factor is 1.25, so a channel of 0.8 becomes (0.8 - 0.5) * 1.25 + 0.5 =
     * 0.875. With contrast 0.5 and weight 0.5 the factor is 0.75. Results are clamped to 0..1, and
     * this step runs before every other adjustment.
     */
    public float contrastValue = 1.0f;

    public int saturationLoc;

    /**
     * Saturation factor, applied inside the radius with no tolerance check. It mixes between the
     * pixel's weighted grey and its color, so 0 gives grey, 1 leaves the color as is, and values
     * above 1 push it away from grey, clamped to 0..1. The grey is measured after the highlights
     * and shadows steps, and the factor ramps with distance like shadowsValue.
     */
    public float saturationValue = 1.0f;

    public int brightnessLoc;

    public float brightnessValue;

    public int exposureLoc;

    /**
     * Exposure, defaulting to 0, which the 0.005 tolerance skips. Inside the radius mag = exposure
     * * weight * 1.045, and each channel becomes 1 - (1 - c)^p with p = 1 + |mag|, inverted when
     * mag is negative. At the center with exposure 1, p = 2.045, so 0.5 becomes about 0.757. With
     * exposure -1, p is about 0.489 and 0.5 becomes about 0.287.
     */
    public float exposureValue;

    public int warmthLoc;

    /**
     * Warmth, default 0 and skipped within 0.005. Inside the radius the color is split into luma
     * and two color-difference parts. One of two fixed offset vectors is chosen by the sign of
     * warmth * weight, scaled by 0.375 * warmth * weight * sin(luma * pi), added, and converted
     * back. The sine makes midtones change most: luma 0.5 gets the full scale, while luma 0 or 1
     * gets none.
     */
    public float warmthValue;

    public int greenLoc;

    /**
     * Multiplier for the green channel over the whole image. Because it is final at 1.0, |1.0 -
     * 1.0| never exceeds the 0.005 tolerance and the shader leaves green as is.
     */
    public final float greenValue = 1.0f;

    public int grainSizeLoc;

    /**
     * Divides the width and height uniforms to set grain frequency: width 800 over 2.3 spans about
     * 348 noise lattice units across the rotated coordinates. Grain is added only when the grain
     * uniform exceeds 0.005 in magnitude. The noise is faded by (smoothstep(0.2, 0, L) + L)^4 of
     * pixel luminance L, so L = 0.5 keeps about 94% of it, while pure black and pure white keep
     * none.
     */
    public final float grainSizeValue = 2.3f;

    public int hueAdjustLoc;

    public int radiusCircleLoc;

    /**
     * Radius of the region where contrast, highlights, shadows, saturation, exposure, warmth and
     * hue act, measured in the aspect-divided texture space. It starts at 0, and since a distance
     * is never negative, every radius-gated step is skipped until this is set above 0. The weight
     * smoothstep(radius, 0, d) is 1 at the center, 0.5 at half the radius and 0 at the edge.
     */
    public float radiusValue;

    /**
     * Center of the effect region as two floats. The shader compares it with textureCoordinate
     * divided by (1, aspect), so its y component is in that divided scale. Radius, center and
     * aspect are sent only while this array is non-null and holds at least two entries.
     */
    public float[] centerCoords = new float[2];

    public float[] scratchCoords = new float[2];

    public int centerLoc;

    public int shadowsTintColorLoc;

    public int highlightsTintColorLoc;

    public int aspectLoc;

    /**
     * The shader divides the vertical texture coordinate by this value before measuring the
     * distance to the center, so it stretches or squeezes the region vertically. It is sent only
     * together with the center.
     */
    public float aspectValue;

    /**
     * Hue rotation in degrees. onDrawArraysPre reduces it with Java's %, which keeps the sign,
     * then converts it to radians for the hueAdjust uniform.
     */
    public float rotationDegrees;

    /**
     * Takes no arguments. Everything the filter computes is fixed in the two GLSL sources below,
     * and its strengths arrive only through uniforms set after onInit.
     */
    public ToneAdjustFilter() {
        // The vertex stage transforms position by uMVPMatrix and passes the texture coordinate
        // through. The fragment stage returns pixels with alpha at most 0.2 untouched. It then
        // applies, in a fixed order, contrast, fade, shadow tint, highlight tint, highlights,
        // shadows, saturation, exposure, warmth, green, hue, grain and vignette. Each step reads
        // the previous result, so reordering changes the output. Several steps scale their
        // strength by source alpha, and the vignette uses distance from the image middle,
        // normalized so corners reach 1, not the region center.
        super("uniform mat4 uMVPMatrix;"
                + "attribute vec4 position;\n"
                + "attribute vec4 inputTextureCoordinate;\n"
                + " \n"
                + "varying vec2 textureCoordinate;\n"
                + " \n"
                + "void main()\n"
                + "{\n"
                + "    gl_Position = uMVPMatrix * position;\n"
                + "    textureCoordinate = inputTextureCoordinate.xy;\n"
                + "}",
                "varying highp vec2 textureCoordinate;\n" + //fragment
                        "uniform sampler2D inputImageTexture;\n" +

                        "uniform highp float width;\n" +
                        "uniform highp float height;\n" +

                        "uniform lowp float shadows;\n" +
                        "const mediump vec3 hsLuminanceWeighting = vec3(0.3, 0.3, 0.3);\n" +

                        "uniform lowp float highlights;\n" +

                        "uniform lowp float contrast;\n" +

                        "uniform lowp float fadeAmount;\n" +
                        "const mediump vec3 satLuminanceWeighting = vec3(0.2126, 0.7152, 0.0722);\n" +

                        "uniform lowp float saturation;\n" +

                        "uniform lowp float shadowsTintIntensity;\n" +
                        "uniform lowp float highlightsTintIntensity;\n" +
                        "uniform lowp vec3 shadowsTintColor;\n" +
                        "uniform lowp vec3 highlightsTintColor;\n" +
                        "uniform lowp float brightness;\n" +
                        "uniform lowp float exposure;\n" +
                        "uniform lowp float warmth;\n" +
                        "uniform lowp float green;\n" +
                        "uniform lowp float grain;\n" +
                        "uniform mediump float hueAdjust;\n" +

                        "const lowp float permTexUnit = 1.0 / 255.0;\n" +
                        "const lowp float permTexUnitHalf = 0.5 / 255.0;\n" +
                        "uniform lowp float grainSize;\n" +
                        "uniform lowp float vignette;\n" +

                        "const highp vec3 kRGBToYPrime = vec3(0.299, 0.587, 0.114);\n" +
                        "const highp vec3 kRGBToI = vec3(0.595716, -0.274453, -0.321263);\n" +
                        "const highp vec3 kRGBToQ = vec3(0.211456, -0.522591, 0.31135);\n" +

                        "const highp vec3 kYIQToR = vec3(1.0, 0.9563, 0.6210);\n" +
                        "const highp vec3 kYIQToG = vec3(1.0, -0.2721, -0.6474);\n" +
                        "const highp vec3 kYIQToB = vec3(1.0, -1.1070, 1.7046);\n" +

                        "\n" +
                        "\n" +
                        "uniform lowp float radiusCircle;\n" +  //圆圈半径大小
                        "uniform highp vec2 center;\n" +
                        "uniform lowp float aspect;\n" +

                        "\n" +
                        "\n" +
                        "highp float getLuma(highp vec3 rgbP) {\n" +
                        "    return (0.299 * rgbP.r) + (0.587 * rgbP.g) + (0.114 * rgbP.b);\n" +
                        "}\n" +
                        "\n" +

                        "lowp vec3 rgbToHsv(lowp vec3 c) {\n" +
                        "    highp vec4 K = vec4(0.0, -1.0 / 3.0, 2.0 / 3.0, -1.0);\n" +
                        "    highp vec4 p = c.g < c.b ? vec4(c.bg, K.wz) : vec4(c.gb, K.xy);\n" +
                        "    highp vec4 q = c.r < p.x ? vec4(p.xyw, c.r) : vec4(c.r, p.yzx);\n" +
                        "    highp float d = q.x - min(q.w, q.y);\n" +
                        "    highp float e = 1.0e-10;\n" +
                        "    return vec3(abs(q.z + (q.w - q.y) / (6.0 * d + e)), d / (q.x + e), q.x);\n" +
                        "}\n" +
                        "\n" +

                        "lowp vec3 hsvToRgb(lowp vec3 c) {\n" +
                        "    highp vec4 K = vec4(1.0, 2.0 / 3.0, 1.0 / 3.0, 3.0);\n" +
                        "    highp vec3 p = abs(fract(c.xxx + K.xyz) * 6.0 - K.www);\n" +
                        "    return c.z * mix(K.xxx, clamp(p - K.xxx, 0.0, 1.0), c.y);\n" +
                        "}\n" +
                        "\n" +

                        "highp vec3 rgbToHsl(highp vec3 color) {\n" +
                        "    highp vec3 hsl;\n" +
                        "    highp float fmin = min(min(color.r, color.g), color.b);\n" +
                        "    highp float fmax = max(max(color.r, color.g), color.b);\n" +
                        "    highp float delta = fmax - fmin;\n" +
                        "    hsl.z = (fmax + fmin) / 2.0;\n" +
                        "    if (delta == 0.0) {\n" +
                        "        hsl.x = 0.0;\n" +
                        "        hsl.y = 0.0;\n" +
                        "    } else {\n" +
                        "        if (hsl.z < 0.5) {\n" +
                        "            hsl.y = delta / (fmax + fmin);\n" +
                        "        } else {\n" +
                        "            hsl.y = delta / (2.0 - fmax - fmin);\n" +
                        "        }\n" +
                        "        highp float deltaR = (((fmax - color.r) / 6.0) + (delta / 2.0)) / delta;\n" +
                        "        highp float deltaG = (((fmax - color.g) / 6.0) + (delta / 2.0)) / delta;\n" +
                        "        highp float deltaB = (((fmax - color.b) / 6.0) + (delta / 2.0)) / delta;\n" +
                        "        if (color.r == fmax) {\n" +
                        "            hsl.x = deltaB - deltaG;\n" +
                        "        } else if (color.g == fmax) {\n" +
                        "            hsl.x = (1.0 / 3.0) + deltaR - deltaB;\n" +
                        "        } else if (color.b == fmax) {\n" +
                        "            hsl.x = (2.0 / 3.0) + deltaG - deltaR;\n" +
                        "        }\n" +
                        "        if (hsl.x < 0.0) {\n" +
                        "            hsl.x += 1.0;\n" +
                        "        } else if (hsl.x > 1.0) {\n" +
                        "            hsl.x -= 1.0;\n" +
                        "        }\n" +
                        "    }\n" +
                        "    return hsl;\n" +
                        "}\n" +
                        "\n" +

                        "highp float hueToRgb(highp float f1, highp float f2, highp float hue) {\n" +
                        "    if (hue < 0.0) {\n" +
                        "        hue += 1.0;\n" +
                        "    } else if (hue > 1.0) {\n" +
                        "        hue -= 1.0;\n" +
                        "    }\n" +
                        "    highp float res;\n" +
                        "    if ((6.0 * hue) < 1.0) {\n" +
                        "        res = f1 + (f2 - f1) * 6.0 * hue;\n" +
                        "    } else if ((2.0 * hue) < 1.0) {\n" +
                        "        res = f2;\n" +
                        "    } else if ((3.0 * hue) < 2.0) {\n" +
                        "        res = f1 + (f2 - f1) * ((2.0 / 3.0) - hue) * 6.0;\n" +
                        "    } else {\n" +
                        "        res = f1;\n" +
                        "    }\n" +
                        "    return res;\n" +
                        "}\n" +
                        "\n" +

                        "void colorHue(inout lowp vec3 color, mediump float hueVal) {\n" +
                        "    // Convert to YIQ\\\\\\\"+\n" +
                        "    highp float YPrime = dot(color, kRGBToYPrime);\n" +
                        "    highp float I = dot(color, kRGBToI);\n" +
                        "    highp float Q = dot(color, kRGBToQ);\n" +
                        "    // Calculate the hue and chroma\n" +
                        "    highp float hue = atan(Q, I);\n" +
                        "    highp float chroma = sqrt(I * I + Q * Q);\n" +
                        "    // Make the user's adjustments\n" +
                        "    hue += (-hueVal);//why negative rotation?\n" +
                        "    // Convert back to YIQ\n" +
                        "    Q = chroma * sin(hue);\n" +
                        "    I = chroma * cos(hue);\n" +
                        "    // Convert back to RGB\n" +
                        "    highp vec3 yIQ = vec3(YPrime, I, Q);\n" +
                        "    color.r = dot(yIQ, kYIQToR);\n" +
                        "    color.g = dot(yIQ, kYIQToG);\n" +
                        "    color.b = dot(yIQ, kYIQToB);\n" +
                        "}\n" +
                        "\n" +

                        "highp vec3 hslToRgb(highp vec3 hsl) {\n" +
                        "    if (hsl.y == 0.0) {\n" +
                        "        return vec3(hsl.z);\n" +
                        "    } else {\n" +
                        "        highp float f2;\n" +
                        "        if (hsl.z < 0.5) {\n" +
                        "            f2 = hsl.z * (1.0 + hsl.y);\n" +
                        "        } else {\n" +
                        "            f2 = (hsl.z + hsl.y) - (hsl.y * hsl.z);\n" +
                        "        }\n" +
                        "        highp float f1 = 2.0 * hsl.z - f2;\n" +
                        "        return vec3(hueToRgb(f1, f2, hsl.x + (1.0 / 3.0)), hueToRgb(f1, f2, hsl.x), hueToRgb(f1, f2, hsl.x - (1.0 / 3.0)));\n" +
                        "    }\n" +
                        "}\n" +
                        "\n" +

                        "highp vec3 rgbToYuv(highp vec3 inP) {\n" +
                        "    highp float luma = getLuma(inP);\n" +
                        "    return vec3(luma, (1.0 / 1.772) * (inP.b - luma), (1.0 / 1.402) * (inP.r - luma));\n" +
                        "}\n" +
                        "\n" +

                        "lowp vec3 yuvToRgb(highp vec3 inP) {\n" +
                        "    return vec3(1.402 * inP.b + inP.r, (inP.r - (0.299 * 1.402 / 0.587) * inP.b - (0.114 * 1.772 / 0.587) * inP.g), 1.772 * inP.g + inP.r);\n" +
                        "}\n" +
                        "\n" +

                        "lowp float easeInOutSigmoid(lowp float value, lowp float strength) {\n" +
                        "    if (value > 0.5) {\n" +
                        "        return 1.0 - pow(2.0 - 2.0 * value, 1.0 / (1.0 - strength)) * 0.5;\n" +
                        "    } else {\n" +
                        "        return pow(2.0 * value, 1.0 / (1.0 - strength)) * 0.5;\n" +
                        "    }\n" +
                        "}\n" +
                        "\n" +

                        //fade.
                        "highp vec3 fadeAdjust(highp vec3 color, highp float fadeVal) {\n" +
                        "    return (color * (1.0 - fadeVal)) + ((color + (vec3(-0.9772) * pow(vec3(color), vec3(3.0)) + vec3(1.708) * pow(vec3(color), vec3(2.0)) + vec3(-0.1603) * vec3(color) + vec3(0.2878) - color * vec3(0.9))) * fadeVal);\n" +
                        "}\n" +
                        "\n" +

                        //tint shadows.
                        "lowp vec3 tintRaiseShadowsCurve(lowp vec3 color) {\n" +
                        "    return vec3(-0.003671) * pow(color, vec3(3.0)) + vec3(0.3842) * pow(color, vec3(2.0)) + vec3(0.3764) * color + vec3(0.2515);\n" +
                        "}\n" +
                        "\n" +

                        "lowp vec3 tintShadows(lowp vec3 texel, lowp vec3 tintColor, lowp float tintAmount) {\n" +
                        "    return clamp(mix(texel, mix(texel, tintRaiseShadowsCurve(texel), tintColor), tintAmount), 0.0, 1.0);\n" +
                        "}\n" +
                        "\n" +

                        //tint highlights.
                        "lowp vec3 tintHighlights(lowp vec3 texel, lowp vec3 tintColor, lowp float tintAmount) {\n" +
                        "    return clamp(mix(texel, mix(texel, vec3(1.0) - tintRaiseShadowsCurve(vec3(1.0) - texel), (vec3(1.0) - tintColor)), tintAmount), 0.0, 1.0);\n" +
                        "}\n" +
                        "\n" +

                        //perlin noise
                        "highp vec4 rnm(in highp vec2 tc) {\n" +
                        "    highp float noise = sin(dot(tc, vec2(12.9898, 78.233))) * 43758.5453;\n" +
                        "    return vec4(fract(noise), fract(noise * 1.2154), fract(noise * 1.3453), fract(noise * 1.3647)) * 2.0 - 1.0;\n" +
                        "}\n" +
                        "\n" +

                        "highp float fade(in highp float t) {\n" +
                        "    return t * t * t * (t * (t * 6.0 - 15.0) + 10.0);\n" +
                        "}\n" +
                        "\n" +

                        "highp float pnoise3D(in highp vec3 p) {\n" +
                        "    highp vec3 pi = permTexUnit * floor(p) + permTexUnitHalf;\n" +
                        "    highp vec3 pf = fract(p);\n" +
                        "    highp float perm = rnm(pi.xy).a;\n" +
                        "    highp float n000 = dot(rnm(vec2(perm, pi.z)).rgb * 4.0 - 1.0, pf);\n" +
                        "    highp float n001 = dot(rnm(vec2(perm, pi.z + permTexUnit)).rgb * 4.0 - 1.0, pf - vec3(0.0, 0.0, 1.0));\n" +
                        "    perm = rnm(pi.xy + vec2(0.0, permTexUnit)).a;\n" +
                        "    highp float n010 = dot(rnm(vec2(perm, pi.z)).rgb * 4.0 - 1.0, pf - vec3(0.0, 1.0, 0.0));\n" +
                        "    highp float n011 = dot(rnm(vec2(perm, pi.z + permTexUnit)).rgb * 4.0 - 1.0, pf - vec3(0.0, 1.0, 1.0));\n" +
                        "    perm = rnm(pi.xy + vec2(permTexUnit, 0.0)).a;\n" +
                        "    highp float n100 = dot(rnm(vec2(perm, pi.z)).rgb * 4.0 - 1.0, pf - vec3(1.0, 0.0, 0.0));\n" +
                        "    highp float n101 = dot(rnm(vec2(perm, pi.z + permTexUnit)).rgb * 4.0 - 1.0, pf - vec3(1.0, 0.0, 1.0));\n" +
                        "    perm = rnm(pi.xy + vec2(permTexUnit, permTexUnit)).a;\n" +
                        "    highp float n110 = dot(rnm(vec2(perm, pi.z)).rgb * 4.0 - 1.0, pf - vec3(1.0, 1.0, 0.0));\n" +
                        "    highp float n111 = dot(rnm(vec2(perm, pi.z + permTexUnit)).rgb * 4.0 - 1.0, pf - vec3(1.0, 1.0, 1.0));\n" +
                        "    highp vec4 n_x = mix(vec4(n000, n001, n010, n011), vec4(n100, n101, n110, n111), fade(pf.x));\n" +
                        "    highp vec2 n_xy = mix(n_x.xy, n_x.zw, fade(pf.y));\n" +
                        "    return mix(n_xy.x, n_xy.y, fade(pf.z));\n" +
                        "}\n" +
                        "\n" +

                        //rotate uv
                        "lowp vec2 coordRot(in lowp vec2 tc, in lowp float angle) {\n" +
                        "    return vec2(((tc.x * 2.0 - 1.0) * cos(angle) - (tc.y * 2.0 - 1.0) * sin(angle)) * 0.5 + 0.5, ((tc.y * 2.0 - 1.0) * cos(angle) + (tc.x * 2.0 - 1.0) * sin(angle)) * .5 + 0.5);\n" +
                        "}\n" +
                        "\n" +

                        "lowp float lerp(lowp float v0, lowp float v1, lowp float t)\n" +
                        "{\n" +
                        "    return (1.00 - t) * v0 + t * v1;\n" +
                        "}\n" +
                        "\n" +

                        "void main() {\n" +
                        "    lowp vec4 source = texture2D(inputImageTexture, textureCoordinate);\n" +
                        "    lowp vec4 result = source;\n" +
                        "    // 透明像素不处理\n" +
                        "    if (result.a <= 0.2) {\n" +
                        "        gl_FragColor = result;\n" +
                        "        return;\n" +
                        "    }\n" +
                        "    lowp float distance1 = distance(textureCoordinate / vec2(1, aspect), center);\n" +
                        "    const lowp float toolEpsilon = 0.005;\n" +
                        "\n" +
                        "    if (contrast != 1.0 && source.a > 0.2) {\n" +
                        "        if (distance1 < radiusCircle) {\n" +
                        "            lowp float lumSmmoth = smoothstep(radiusCircle, 0.00, distance1);\n" +
                        "            lowp float lumNew = 1.00;\n" +
                        "            if (contrast >= 1.0) {\n" +
                        "                lumNew = 1.00 + lumSmmoth * (contrast - 1.00);\n" +
                        "            } else {\n" +
                        "                lumNew=contrast+((1.00-contrast)-(1.00-contrast)*lumSmmoth);\n" +
                        "            }\n" +
                        "            result.rgb = clamp(((result.rgb - vec3(0.5)) * lumNew + vec3(0.5)), 0.0, 1.0);\n" +
                        "        }\n" +
                        "    }\n" +
                        "\n" +
                        "    if (abs(fadeAmount) > toolEpsilon) {\n" +
                        "        result.rgb = fadeAdjust(result.rgb, fadeAmount * source.a);\n" +
                        "    }\n" +
                        "    if (abs(shadowsTintIntensity) > toolEpsilon) {\n" +
                        "        result.rgb = tintShadows(result.rgb, shadowsTintColor, shadowsTintIntensity * 2.0 * source.a);\n" +
                        "    }\n" +
                        "    if (abs(highlightsTintIntensity) > toolEpsilon) {\n" +
                        "        result.rgb = tintHighlights(result.rgb, highlightsTintColor, highlightsTintIntensity * 2.0 * source.a);\n" +
                        "    }\n" +
                        "\n" +
                        "\n" +
                        "    if (abs(highlights - 1.0) > toolEpsilon) {\n" +
                        "        if ((distance1 < radiusCircle)) {\n" +
                        "            lowp float lum = smoothstep(radiusCircle, 0.00, distance1);\n" +
                        "            lowp float lumNew= 1.00;\n" +
                        "            if (highlights>=1.00){\n" +
                        "                lumNew=1.00+(highlights-1.00)*lum;\n" +
                        "            } else {\n" +
                        "                if (lum==1.00){\n" +
                        "                    lumNew=highlights;\n" +
                        "                } else if (lum==0.00){\n" +
                        "                    lumNew=1.00;\n" +
                        "                } else {\n" +
                        "                    lowp float valueInNewRange = lerp(highlights, 1.00, 1.00-lum);\n" +
                        "                    lumNew = valueInNewRange;\n" +
                        "                }\n" +
                        "            }\n" +
                        "            mediump float hsLuminance = dot(result.rgb, hsLuminanceWeighting);\n" +
                        "            mediump float shadow = clamp((pow(hsLuminance, 1.0 / 1.0) + (-0.76) * pow(hsLuminance, 2.0 / 1.0)) - hsLuminance, 0.0, 1.0);\n" +
                        "            shadow = shadow * source.a;\n" +
                        "            mediump float highlight = clamp((1.0 - (pow(1.0 - hsLuminance, 1.0 / (2.0 - lumNew)) + (-0.8) * pow(1.0 - hsLuminance, 2.0 / (2.0 - lumNew)))) - hsLuminance, -1.0, 0.0);\n" +
                        "            highlight = highlight * source.a;\n" +
                        "            lowp vec3 hsresult = vec3(0.0, 0.0, 0.0) + ((hsLuminance + shadow + highlight) - 0.0) * ((result.rgb - vec3(0.0, 0.0, 0.0)) / (hsLuminance - 0.0));\n" +
                        "            mediump float contrastedLuminance = ((hsLuminance - 0.5) * 1.5) + 0.5;\n" +
                        "            mediump float whiteInterp = contrastedLuminance * contrastedLuminance * contrastedLuminance;\n" +
                        "            mediump float whiteTarget = clamp(lumNew, 1.0, 2.0) - 1.0;\n" +
                        "            hsresult = mix(hsresult, vec3(1.0), whiteInterp * whiteTarget);\n" +
                        "            mediump float invContrastedLuminance = 1.0 - contrastedLuminance;\n" +
                        "            mediump float blackInterp = invContrastedLuminance * invContrastedLuminance * invContrastedLuminance;\n" +
                        "            mediump float blackTarget = 1.0 - clamp(1.0, 0.0, 1.0);\n" +
                        "            result.rgb = mix(hsresult, vec3(0.0), blackInterp * blackTarget);\n" +
                        "        }\n" +
                        "    }\n" +
                        "\n" +
                        "\n" +
                        "    if(abs(shadows - 1.0) > toolEpsilon){\n" +
                        "        if ((distance1 < radiusCircle)) {\n" +
                        "            lowp float shadowsnew = 1.0;\n" +
                        "            lowp float lum = smoothstep(radiusCircle, 0.00, distance1);\n" +
                        "            lowp float lumNew= 1.00;\n" +
                        "            if (shadows>=1.00){\n" +
                        "                lumNew=1.00+(shadows-1.00)*lum;\n" +
                        "            } else {\n" +
                        "                if (lum==1.00){\n" +
                        "                    lumNew=shadows;\n" +
                        "                } else if (lum==0.00){\n" +
                        "                    lumNew=1.00;\n" +
                        "                } else {\n" +
                        "                    lowp float valueInNewRange = lerp(shadows, 1.00, 1.00-lum);\n" +
                        "                    lumNew = valueInNewRange;\n" +
                        "                }\n" +
                        "            }\n" +
                        "            mediump float hsLuminance = dot(result.rgb, hsLuminanceWeighting);\n" +
                        "            mediump float shadow = clamp((pow(hsLuminance, 1.0 / lumNew) + (-0.76) * pow(hsLuminance, 2.0 / lumNew)) - hsLuminance, 0.0, 1.0);\n" +
                        "            shadow = shadow * source.a;\n" +
                        "            mediump float highlight = clamp((1.0 - (pow(1.0 - hsLuminance, 1.0 / (2.0 - 1.0)) + (-0.8) * pow(1.0 - hsLuminance, 2.0 / (2.0 - 1.0)))) - hsLuminance, -1.0, 0.0);\n" +
                        "            highlight = highlight * source.a;\n" +
                        "            lowp vec3 hsresult = vec3(0.0, 0.0, 0.0) + ((hsLuminance + shadow + highlight) - 0.0) * ((result.rgb - vec3(0.0, 0.0, 0.0)) / (hsLuminance - 0.0));\n" +
                        "            mediump float contrastedLuminance = ((hsLuminance - 0.5) * 1.5) + 0.5;\n" +
                        "            mediump float whiteInterp = contrastedLuminance * contrastedLuminance * contrastedLuminance;\n" +
                        "            mediump float whiteTarget = clamp(1.0, 1.0, 2.0) - 1.0;\n" +
                        "            hsresult = mix(hsresult, vec3(1.0), whiteInterp * whiteTarget);\n" +
                        "            mediump float invContrastedLuminance = 1.0 - contrastedLuminance;\n" +
                        "            mediump float blackInterp = invContrastedLuminance * invContrastedLuminance * invContrastedLuminance;\n" +
                        "            mediump float blackTarget = 1.0 - clamp(lumNew, 0.0, 1.0);\n" +
                        "            result.rgb = mix(hsresult, vec3(0.0), blackInterp * blackTarget);\n" +
                        "        }\n" +
                        "    }\n" +
                        "\n" +
                        "\n" +
                        "\n" +
                        "\n" +
                        "\n" +
                        "\n" +
                        "    lowp float satLuminance = dot(result.rgb, satLuminanceWeighting);\n" +
                        "    lowp vec3 greyScaleColor = vec3(satLuminance);\n" +
                        "\n" +
                        "    if ((distance1 < radiusCircle)) {\n" +
                        "        lowp float lum = smoothstep(radiusCircle, 0.00, distance1);\n" +
                        "        lowp float lumNew= 1.00;\n" +
                        "        if (saturation>=1.00){\n" +
                        "            lumNew=1.00+(saturation-1.00)*lum;\n" +
                        "        } else {\n" +
                        "            if (lum==1.00){\n" +
                        "                lumNew=saturation;\n" +
                        "            } else if (lum==0.00){\n" +
                        "                lumNew=1.00;\n" +
                        "            } else {\n" +
                        "                lowp float valueInNewRange = lerp(saturation, 1.00, 1.00-lum);\n" +
                        "                lumNew = valueInNewRange;\n" +
                        "            }\n" +
                        "        }\n" +
                        "        result.rgb = clamp(mix(greyScaleColor, result.rgb, lumNew), 0.0, 1.0);\n" +
                        "    }\n" +
                        "\n" +
                        "    if (abs(exposure) > toolEpsilon) {\n" +
                        "        if ((distance1 < radiusCircle)) {\n" +
                        "            lowp float lum = smoothstep(radiusCircle, 0.0, distance1);\n" +
                        "\n" +
                        "            mediump float mag = exposure*lum * 1.045;\n" +
                        "            mediump float exppower = 1.0 + abs(mag);\n" +
                        "            if (mag < 0.0) {\n" +
                        "                exppower = 1.0 / exppower;\n" +
                        "            }\n" +
                        "            result.r = 1.0 - pow((1.0 - result.r), exppower);\n" +
                        "            result.g = 1.0 - pow((1.0 - result.g), exppower);\n" +
                        "            result.b = 1.0 - pow((1.0 - result.b), exppower);\n" +
                        "        }\n" +
                        "    }\n" +
                        "\n" +
                        "    if (abs(warmth) > toolEpsilon) {\n" +
                        "        if ((distance1 < radiusCircle)) {\n" +
                        "            lowp float lum = smoothstep(radiusCircle, 0.0, distance1);\n" +
                        "            highp vec3 yuvVec;\n" +
                        "            if (warmth*lum > 0.0) {\n" +
                        "                yuvVec = vec3(0.1765, -0.1255, 0.0902);\n" +
                        "            } else {\n" +
                        "                yuvVec = -vec3(0.0588, 0.1569, -0.1255);\n" +
                        "            }\n" +
                        "            highp vec3 yuvColor = rgbToYuv(result.rgb);\n" +
                        "            highp float luma = yuvColor.r;\n" +
                        "            highp float curveScale = sin(luma * 3.14159);\n" +
                        "            yuvColor += 0.375 * warmth*lum * curveScale * yuvVec;\n" +
                        "            result.rgb = yuvToRgb(yuvColor);\n" +
                        "        }\n" +
                        "    }\n" +
                        "\n" +
                        "    if (abs(green - 1.0) > toolEpsilon) {\n" +
                        "        result.g = result.g * green;\n" +
                        "    }\n" +
                        "\n" +
                        "\n" +
                        "    if (abs(hueAdjust) > toolEpsilon) {\n" +
                        "        if (distance1 < radiusCircle) {\n" +
                        "            lowp float lum = smoothstep(radiusCircle, 0.0, distance1);\n" +
                        "            lowp float newHue=hueAdjust*lum;\n" +
                        "            colorHue(result.rgb, newHue);\n" +
                        "        }\n" +
                        "    }\n" +
                        "\n" +
                        "\n" +
                        "    if (abs(grain) > toolEpsilon) {\n" +
                        "        highp vec3 rotOffset = vec3(1.425, 3.892, 5.835);\n" +
                        "        highp vec2 rotCoordsR = coordRot(textureCoordinate, rotOffset.x);\n" +
                        "        highp vec3 noise = vec3(pnoise3D(vec3(rotCoordsR * vec2(width / grainSize, height / grainSize), 0.0)));\n" +
                        "        lowp vec3 lumcoeff = vec3(0.299, 0.587, 0.114);\n" +
                        "        lowp float luminance = dot(result.rgb, lumcoeff);\n" +
                        "        lowp float lum = smoothstep(0.2, 0.0, luminance);\n" +
                        "        lum += luminance;\n" +
                        "        noise = mix(noise, vec3(0.0), pow(lum, 4.0));\n" +
                        "        result.rgb = result.rgb + noise * grain;\n" +
                        "    }\n" +
                        "\n" +
                        "    if (abs(vignette) > toolEpsilon) {\n" +
                        "        const lowp float midpoint = 0.7;\n" +
                        "        const lowp float fuzziness = 0.62;\n" +
                        "        lowp float radDist = length(textureCoordinate - 0.5) / sqrt(0.5);\n" +
                        "        lowp float mag = easeInOutSigmoid(radDist * midpoint, fuzziness) * vignette * 0.645;\n" +
                        "        result.rgb = mix(pow(result.rgb, vec3(1.0 / (1.0 - mag))), vec3(0.0), mag * mag);\n" +
                        "    }\n" +
                        "    gl_FragColor = result;\n" +
                        "}");
    }

    /**
     * onDrawArraysPre and onOutputSizeChanged send values to the locations stored here, so they
     * rely on this having run against the built program.
     */
    @Override
    public final void onInit() {
        super.onInit();
        // glGetUniformLocation returns -1 for a name that is not an active uniform, such as one
        // the GLSL compiler dropped. OpenGL ES ignores uniform uploads to location -1, and the
        // center upload below also checks for it.
        this.widthLoc = GLES20.glGetUniformLocation(this.programId, "width");
        this.heightLoc = GLES20.glGetUniformLocation(this.programId, "height");
        this.shadowsLoc = GLES20.glGetUniformLocation(this.programId, "shadows");
        this.highlightsLoc = GLES20.glGetUniformLocation(this.programId, "highlights");
        this.contrastLoc = GLES20.glGetUniformLocation(this.programId, "contrast");
        GLES20.glGetUniformLocation(this.programId, "fadeAmount");
        this.saturationLoc = GLES20.glGetUniformLocation(this.programId, "saturation");
        GLES20.glGetUniformLocation(this.programId, "shadowsTintIntensity");
        GLES20.glGetUniformLocation(this.programId, "highlightsTintIntensity");
        this.shadowsTintColorLoc = GLES20.glGetUniformLocation(this.programId, "shadowsTintColor");
        this.highlightsTintColorLoc = GLES20.glGetUniformLocation(this.programId, "highlightsTintColor");
        this.brightnessLoc = GLES20.glGetUniformLocation(this.programId, "brightness");
        this.exposureLoc = GLES20.glGetUniformLocation(this.programId, "exposure");
        this.warmthLoc = GLES20.glGetUniformLocation(this.programId, "warmth");
        this.greenLoc = GLES20.glGetUniformLocation(this.programId, "green");
        GLES20.glGetUniformLocation(this.programId, "grain");
        this.grainSizeLoc = GLES20.glGetUniformLocation(this.programId, "grainSize");
        GLES20.glGetUniformLocation(this.programId, "vignette");
        this.hueAdjustLoc = GLES20.glGetUniformLocation(this.programId, "hueAdjust");
        this.radiusCircleLoc = GLES20.glGetUniformLocation(this.programId, "radiusCircle");
        this.centerLoc = GLES20.glGetUniformLocation(this.programId, "center");
        this.aspectLoc = GLES20.glGetUniformLocation(this.programId, "aspect");
    }

    /**
     * Resends every current value before each draw, so a field written between draws takes effect
     * on the next draw without any other call.
     */
    @Override
    public final void onDrawArraysPre() {
        super.onDrawArraysPre();
        // The size uniforms are resent only once a positive output size is known. The height keeps
        // the output ratio at a width of 800: a 1080 x 1920 output gives 800 / 1080 * 1920, about
        // 1422.2. Casting 800 to float makes this float division, so 800 / 1080 is not truncated
        // to 0.
        if (this.width > 0 && this.height > 0) {
            setFloat((float) 800, this.widthLoc);
            setFloat((float) 800 / this.width * this.height, this.heightLoc);
        }
        // Tone values are pushed on every draw, even at their neutral defaults. The shader decides
        // per step whether a value is close enough to neutral to skip.
        setFloat(this.shadowsValue, this.shadowsLoc);
        setFloat(this.highlightsValue, this.highlightsLoc);
        setFloat(this.contrastValue, this.contrastLoc);
        setFloat(this.saturationValue, this.saturationLoc);
        this.runOnDraw(new ViewTask(this, 1));
        this.runOnDraw(new CallbackTask2(this, 1));
        setFloat(this.brightnessValue, this.brightnessLoc);
        setFloat(this.exposureValue, this.exposureLoc);
        setFloat(this.warmthValue, this.warmthLoc);
        setFloat(this.greenValue, this.greenLoc);
        setFloat(this.grainSizeValue, this.grainSizeLoc);
        // hue rotation is given in degrees, the shader expects radians
        setFloat(((this.rotationDegrees = this.rotationDegrees) % 360.0f) * 3.1415927f / 180.0f, this.hueAdjustLoc);
        float[] center = this.centerCoords;
        // Radius, center and aspect are sent together, and only when centerCoords holds at least
        // two values. If the array is replaced with null or a shorter one, none of the three is
        // updated here.
        if (center != null && center.length >= 2) {
            setFloat(this.radiusValue, this.radiusCircleLoc);
            // The center goes to VectorUniformSetter through runOnDraw with the centerCoords array
            // and offset 0, not through setFloat. The -1 check skips it when the shader has no
            // active center uniform.
            if (this.centerLoc != -1) {
                runOnDraw(new VectorUniformSetter(this, this.centerLoc, center, 0));
            }
            setFloat(this.aspectValue, this.aspectLoc);
        }
    }

    /**
     * Stores the new output size in the inherited width and height fields that onDrawArraysPre
     * checks, then resends the size-dependent uniforms right away.
     */
    @Override
    public final void onOutputSizeChanged(int width, int height) {
        this.width = width;
        this.height = height;
        // Same derivation as in onDrawArraysPre: a 1200 x 900 output gives a height uniform of 800
        // / 1200 * 900 = 600.
        setFloat((float) 800, this.widthLoc);
        setFloat((float) 800 / this.width * this.height, this.heightLoc);
        // Radius, center and aspect are resent under the same array check as in onDrawArraysPre.
        float[] center = this.centerCoords;
        if (center != null && center.length >= 2) {
            setFloat(this.radiusValue, this.radiusCircleLoc);
            if (this.centerLoc != -1) {
                runOnDraw(new VectorUniformSetter(this, this.centerLoc, center, 0));
            }
            setFloat(this.aspectValue, this.aspectLoc);
        }
    }
}
