/*
 * Converts HSL slider input into values for HSlModel and HslProperty. applyHslAdjustment is the
 * entry point. For a model with g set, it stores the hue band of h's color in r and s through
 * getHueRange and then derives j from computeHslValue; otherwise j is a per-band offset from
 * computeHslValue alone. writeHslToProperty then copies j, k, l, the band bounds and the color h
 * into the property slots for the model's type b. copyHslModel gives callers an independent model,
 * and the two shift functions move a color's hue by 60 degrees while raising low saturation and
 * value to 0.2.
 */
package com.lanbetec.photoeditor.util

import android.graphics.Color

import jp.co.cyberagent.android.gpuimage.entity.HSlModel
import jp.co.cyberagent.android.gpuimage.entity.HslProperty

// Copies an HSL model, including a fresh copy of its value array.
fun copyHslModel(hslModelOld: HSlModel) = HSlModel(
    hslModelOld.a,
    hslModelOld.b,
    hslModelOld.c,
    hslModelOld.d,
    hslModelOld.e,
    hslModelOld.f.copyOf(),
    hslModelOld.g,
    hslModelOld.h,
    hslModelOld.i
).apply {
    // The constructor arguments are set again here, together with fields the constructor does not
    // take. f gets a second copyOf, so the copy and the original never share that array.
    j = hslModelOld.j
    g = hslModelOld.g
    r = hslModelOld.r
    m = hslModelOld.m
    c = hslModelOld.c
    d = hslModelOld.d
    s = hslModelOld.s
    h = hslModelOld.h
    n = hslModelOld.n
    f  = hslModelOld.f.copyOf()
    k = hslModelOld.k
    l = hslModelOld.l
    o = hslModelOld.o
    p = hslModelOld.p
    q = hslModelOld.q
}

/**
 * Returns the hue in degrees from Android's HSV conversion, from 0 up to but excluding 360.
 */
fun getColorHue(color: Int): Float {
    val hsv = FloatArray(3)
    Color.colorToHSV(color, hsv)
    return hsv[0]
}

/**
 * Adds 60 degrees and wraps past 360: 330 becomes 30, and 120 becomes 180. Saturation and value
 * below 0.2 are raised to 0.2, so a black input comes back with both at 0.2.
 */
fun shiftColorHueForward(color: Int): Int {
    val hsv = FloatArray(3)
    Color.colorToHSV(color, hsv)
    var H = hsv[0]
    if (H > 300f) {
        H += 60f
        H -= 360f
    } else {
        H += 60f
    }
    hsv[0] = H
    Color.HSVToColor(hsv)
    if (hsv[1] < 0.2f) {
        hsv[1] = 0.2f
    }
    if (hsv[2] < 0.2f) {
        hsv[2] = 0.2f
    }
    return Color.HSVToColor(hsv)
}

/**
 * Subtracts 60 degrees and wraps below zero: 30 becomes 330, and 200 becomes 140. Saturation and
 * value get the same 0.2 floor as in the forward shift.
 */
fun shiftColorHueBackward(color: Int): Int {
    val hsv = FloatArray(3)
    Color.colorToHSV(color, hsv)
    var H = hsv[0]
    if (H > 60f) {
        H -= 60f
    } else {
        H -= 60f
        H += 360f
    }
    hsv[0] = H
    Color.HSVToColor(hsv)
    if (hsv[1] < 0.2f) {
        hsv[1] = 0.2f
    }
    if (hsv[2] < 0.2f) {
        hsv[2] = 0.2f
    }
    return Color.HSVToColor(hsv)
}

/**
 * Normalizes the hue to 0..1 and returns the start and end of the band it falls in. Example: 90
 * degrees is 0.25, which matches the fourth test, so the result is [0.20833333, 0.43055555].
 * Negative hues and hues of 360 or more fall through to the last band, [0.9166667, 0.999999].
 */
fun getHueRange(hue: Float): FloatArray {
    val hue01 = (hue / 360f).toDouble()
    return when {
        0.0 <= hue01 && hue01 < 0.04166666 -> floatArrayOf(0f, 0.04166666f)
        hue01 >= 0.04166666 && hue01 < 0.125 -> floatArrayOf(0.04166666f, 0.125f)
        hue01 >= 0.125 && hue01 < 0.19444445 -> floatArrayOf(0.125f, 0.19444445f)
        hue01 >= 0.19444445 && hue01 < 0.43055556 -> floatArrayOf(0.20833333f, 0.43055555f)
        hue01 >= 0.43055556 && hue01 < 0.58333333334 -> floatArrayOf(0.43055555f, 0.5833333f)
        hue01 >= 0.58333333334 && hue01 < 0.75 -> floatArrayOf(0.5833333f, 0.75f)
        hue01 >= 0.75 && hue01 < 0.8333333334 -> floatArrayOf(0.75f, 0.8333333f)
        hue01 >= 0.8333333334 && hue01 < 0.9166667 -> floatArrayOf(0.8333333f, 0.9166667f)
        else -> floatArrayOf(0.9166667f, 0.999999f)
    }
}

/**
 * r and s are set only when g is set. In that case, j is the target hue from computeHslValue minus
 * the current hue of h, both normalized, divided by 3. Example: h with hue 90 and value 50 gives
 * (120/360 - 90/360) / 3 ≈ 0.0278.
 */
fun applyHslAdjustment(hSlModel: HSlModel, value: Int) {
    if (hSlModel.g) {
        if (value >= 0) {
            val hueRange = getHueRange(getColorHue(hSlModel.h))
            val newHueStart = hueRange[0]
            val newHueEnd = hueRange[1]
            hSlModel.r = newHueStart
            hSlModel.s = newHueEnd
            val hslValue = computeHslValue(hSlModel, value)
            val hsv = FloatArray(3)
            Color.colorToHSV(hSlModel.h, hsv)
            hSlModel.j = (hslValue - (hsv[0] / 360.0f)) / 3.0F
        } else {
            val hueRange = getHueRange(getColorHue(hSlModel.h))
            val newHueStart = hueRange[0]
            val newHueEnd = hueRange[1]
            hSlModel.r = newHueStart
            hSlModel.s = newHueEnd
            val hslValue = computeHslValue(hSlModel, value)
            val hsv = FloatArray(3)
            Color.colorToHSV(hSlModel.h, hsv)
            hSlModel.j = (hslValue - (hsv[0] / 360.0f)) / 3.0F
        }
    } else {
        hSlModel.j = computeHslValue(hSlModel, value)
    }
}

/**
 * With g set, the result is an absolute normalized hue: h's hue moved by value/100 times 60
 * degrees, so 100 adds 60 degrees. Otherwise each band divides value/100 by its own factor, and
 * some bands use a different factor for each sign. For RED, 100 gives 1/12 ≈ 0.083 and -100 gives
 * -1/15 ≈ -0.067. Types not listed give 0.
 */
fun computeHslValue(hSlModel: HSlModel, value: Int): Float {
    if (hSlModel.g) {
        val hue = if (value >= 0) {
            getColorHue(hSlModel.h)
        } else {
            getColorHue(hSlModel.h)
        }
        return ((value / 100.0f) * 60f + hue) / 360.0f
    }
    return when (hSlModel.b) {
        HSlModel.HslType.RED -> {
            if (value > 0) {
                (value / 100.0F) / 12.0f
            } else {
                (value / 100.0f) / 15.0f
            }
        }
        HSlModel.HslType.ORANGE -> (value / 100.0f) / 36.0f
        HSlModel.HslType.YELLOW -> (value / 100.0F) / 12.0f
        HSlModel.HslType.GREEN -> {
            if (value > 0) {
                (value / 100.0f) / 4.0f
            } else {
                (value / 100.0F) / 8.0f
            }
        }
        HSlModel.HslType.CYAN -> (value / 100.0F) / 8.0f
        HSlModel.HslType.BLUE -> {
            if (value > 0) {
                (value / 100.0f) / 12.0f
            } else {
                (value / 100.0f) / 6.0f
            }
        }
        HSlModel.HslType.PURPLE -> (value / 100.0f) / 10.0f
        HSlModel.HslType.MAGENTA -> {
            if (value > 0) {
                (value / 100.0f) / 6.0f
            } else {
                (value / 100.0f) / 9.0f
            }
        }
        else -> 0.0f
    }
}

fun syncColorFromProperty(model: HSlModel, property: HslProperty, type: HSlModel.HslType) {
    val color = model.h
    when (type) {
        HSlModel.HslType.RED -> property.redColor
        HSlModel.HslType.ORANGE -> property.orangeColor
        HSlModel.HslType.YELLOW -> property.yellowColor
        HSlModel.HslType.GREEN -> property.greenColor
        HSlModel.HslType.CYAN -> property.cyanColor
        HSlModel.HslType.BLUE -> property.blueColor
        HSlModel.HslType.PURPLE -> property.purpleColor
        HSlModel.HslType.MAGENTA -> property.magentaColor
        else -> {}
    }
}

/**
 * k and l are copied as stored, while j, r and s hold the values applyHslAdjustment sets. Each
 * target array is a separate copyOf, so later edits to startHsl do not change a band's array.
 * colorStyle is written only when g is set, as h's hue divided by 360; otherwise it keeps its
 * previous value.
 */
fun writeHslToProperty(hSlModel: HSlModel, property: HslProperty) {
    val values = floatArrayOf(hSlModel.j, hSlModel.k, hSlModel.l)
    property.hueStartColor = hSlModel.r
    property.hueEndColor = hSlModel.s
    property.isOtherColor = if (hSlModel.g) 1.0f else 0.0f
    property.startHsl = values.copyOf()
    if (hSlModel.g) {
        val hue = getColorHue(hSlModel.h)
        property.colorStyle = hue / 360.0f
    }
    // In every listed band, the band's color ends up equal to h whether or not it was transparent
    // before. Unlisted types change only the shared fields set above.
    when (hSlModel.b) {
        HSlModel.HslType.RED -> {
            property.redHsl = values.copyOf()
            if (property.redColor == Color.TRANSPARENT) {
                property.redColor = hSlModel.h
            }
            syncColorFromProperty(hSlModel, property, HSlModel.HslType.RED)
            property.redColor = hSlModel.h
        }
        HSlModel.HslType.ORANGE -> {
            if (property.orangeColor == Color.TRANSPARENT) {
                property.orangeColor = hSlModel.h
            }
            property.orangeHsl = values.copyOf()
            syncColorFromProperty(hSlModel, property, HSlModel.HslType.ORANGE)
            property.orangeColor = hSlModel.h
        }
        HSlModel.HslType.YELLOW -> {
            property.yellowHsl = values.copyOf()
            if (property.yellowColor == Color.TRANSPARENT) {
                property.yellowColor = hSlModel.h
            }
            syncColorFromProperty(hSlModel, property, HSlModel.HslType.YELLOW)
            property.yellowColor = hSlModel.h
        }
        HSlModel.HslType.GREEN -> {
            property.greenHsl = values.copyOf()
            if (property.greenColor == Color.TRANSPARENT) {
                property.greenColor = hSlModel.h
            }
            syncColorFromProperty(hSlModel, property, HSlModel.HslType.GREEN)
            property.greenColor = hSlModel.h
        }
        HSlModel.HslType.CYAN -> {
            property.cyanHsl = values.copyOf()
            if (property.cyanColor == Color.TRANSPARENT) {
                property.cyanColor = hSlModel.h
            }
            syncColorFromProperty(hSlModel, property, HSlModel.HslType.CYAN)
            property.cyanColor = hSlModel.h
        }
        HSlModel.HslType.BLUE -> {
            property.blueHsl = values.copyOf()
            if (property.blueColor == Color.TRANSPARENT) {
                property.blueColor = hSlModel.h
            }
            syncColorFromProperty(hSlModel, property, HSlModel.HslType.BLUE)
            property.blueColor = hSlModel.h
        }
        HSlModel.HslType.PURPLE -> {
            property.purpleHsl = values.copyOf()
            if (property.purpleColor == Color.TRANSPARENT) {
                property.purpleColor = hSlModel.h
            }
            syncColorFromProperty(hSlModel, property, HSlModel.HslType.PURPLE)
            property.purpleColor = hSlModel.h
        }
        HSlModel.HslType.MAGENTA -> {
            property.magentaHsl = values.copyOf()
            if (property.magentaColor == Color.TRANSPARENT) {
                property.magentaColor = hSlModel.h
            }
            syncColorFromProperty(hSlModel, property, HSlModel.HslType.MAGENTA)
            property.magentaColor = hSlModel.h
        }
        else -> {}
    }
}

/** The HSL helpers above under the names the adjust panel calls them by. */
object HslUtils {

    /** A copy of [model], with its own value array. */
    @JvmStatic
    fun copyModel(model: HSlModel): HSlModel = copyHslModel(model)

    /** Moves the hue of [model]'s color band by the slider [value] (-100 to 100). */
    @JvmStatic
    fun ofHue(model: HSlModel, value: Int) = applyHslAdjustment(model, value)

    /** Writes [model]'s hue band, saturation and lightness into [property]. */
    @JvmStatic
    fun fillProperty(model: HSlModel, property: HslProperty) = writeHslToProperty(model, property)
}
