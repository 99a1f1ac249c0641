package jp.co.cyberagent.android.gpuimage.entity

import java.io.Serializable

/**
 * One entry of the HSL colour strip: a hue band with its gradient colours and the user's
 * hue/saturation/lightness adjustments for it.
 *
 * a: position, b: hue type, c and d: start and end colour of the band's gradient, e: the
 * neutral colour shown for the band, f: the stored HSL values, g: a custom (picked) colour rather
 * than a fixed band, h: the band's colour, i: the custom colour's id.
 * j, k, l: hue shift, saturation and lightness factors; m: selected; n: custom entry id;
 * o, p, q: the hue, saturation and lightness seek-bar progress; r, s: hue band start and end (0..1).
 */
class HSlModel @JvmOverloads constructor(
    @JvmField var a: Int,
    @JvmField var b: HslType,
    @JvmField var c: Int,
    @JvmField var d: Int,
    @JvmField var e: Int,
    @JvmField var f: FloatArray,
    @JvmField var g: Boolean,
    @JvmField var h: Int = 0,
    @JvmField var i: Int = 0,
) : Serializable {

    @JvmField var j: Float = 0f
    @JvmField var k: Float = 1f
    @JvmField var l: Float = 1f
    @JvmField var m: Boolean = false
    @JvmField var n: Long = 0L
    @JvmField var o: Int = 0
    @JvmField var p: Int = 0
    @JvmField var q: Int = 0
    @JvmField var r: Float = 0f
    @JvmField var s: Float = 0f

    init {
        // The stored HSL values seed the adjustment factors: hue shift, saturation, lightness.
        if (f.size >= 3) {
            j = f[0]
            k = f[1]
            l = f[2]
        }
    }

    enum class HslType { OTHER, RED, ORANGE, YELLOW, GREEN, CYAN, BLUE, PURPLE, MAGENTA }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HSlModel) return false
        return a == other.a && b == other.b && c == other.c && d == other.d && e == other.e &&
            f.contentEquals(other.f) && g == other.g && h == other.h && i == other.i &&
            j == other.j && k == other.k && l == other.l && m == other.m && n == other.n &&
            o == other.o && p == other.p && q == other.q && r == other.r && s == other.s
    }

    override fun hashCode(): Int {
        var result = a
        result = 31 * result + b.hashCode()
        result = 31 * result + c
        result = 31 * result + d
        result = 31 * result + e
        result = 31 * result + f.contentHashCode()
        result = 31 * result + g.hashCode()
        result = 31 * result + h
        result = 31 * result + i
        result = 31 * result + j.hashCode()
        result = 31 * result + k.hashCode()
        result = 31 * result + l.hashCode()
        result = 31 * result + n.hashCode()
        result = 31 * result + o
        result = 31 * result + p
        result = 31 * result + q
        return result
    }

    override fun toString(): String =
        "HSlModel(index=$a, type=$b, color=$h, custom=$g, hue=$j, saturation=$k, lightness=$l, selected=$m)"

    companion object {
        private const val serialVersionUID = 1L

        /** A deep copy: every field, with its own copy of the value array. */
        @JvmStatic
        fun a(model: HSlModel): HSlModel = HSlModel(
            model.a, model.b, model.c, model.d, model.e, model.f.copyOf(), model.g, model.h, model.i,
        ).also {
            it.j = model.j
            it.k = model.k
            it.l = model.l
            it.m = model.m
            it.n = model.n
            it.o = model.o
            it.p = model.p
            it.q = model.q
            it.r = model.r
            it.s = model.s
        }
    }
}
