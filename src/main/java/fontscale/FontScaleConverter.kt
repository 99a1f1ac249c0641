/*
 * Maps font sizes between sp and dp through a piecewise-linear table of matching points held in
 * two equal-length arrays. Both directions call the shared Interpolation.interpolate with the
 * arrays in opposite roles. Negative inputs are mirrored, and values below the first point are
 * interpolated from the origin. Values past the last point are scaled by the last pair's ratio.
 * Equality, hash code and string form depend only on the array contents.
 */
package fontscale

import java.util.Arrays

/**
 * Converts between SP and DP values by interpolating over a table of matching points.
 */
public class FontScaleConverter : android.content.res.FontScaleConverter {
    /**
     * Both arrays are searched with Arrays.binarySearch, so each must be in ascending order for
     * lookups to be correct; the constructor checks only their lengths.
     */
    val fromSpValues: FloatArray
    val toDpValues: FloatArray

    public constructor(fromSpValues: FloatArray, toDpValues: FloatArray) {
        require(!(fromSpValues.size != toDpValues.size || fromSpValues.size == 0)) { "Array lengths must match and be nonzero" }

        this.fromSpValues = fromSpValues
        this.toDpValues = toDpValues
    }

    public override fun convertSpToDp(sp: Float): Float = Interpolation.interpolate(sp, fromSpValues, toDpValues)

    public override fun convertDpToSp(dp: Float): Float = Interpolation.interpolate(dp, toDpValues, fromSpValues)

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is FontScaleConverter) return false
        val converter = other as FontScaleConverter
        return Arrays.equals(fromSpValues, converter.fromSpValues) && Arrays.equals(toDpValues, converter.toDpValues)
    }

    public override fun hashCode(): Int {
        var result = Arrays.hashCode(fromSpValues)
        result = 31 * result + Arrays.hashCode(toDpValues)
        return result
    }

    public override fun toString(): String = "FontScaleConverter{" + "fromSpValues=" + Arrays.toString(fromSpValues) +
        ", toDpValues=" + Arrays.toString(toDpValues) + '}'

    object Interpolation {
        public fun interpolate(x: Float, xArray: FloatArray, yArray: FloatArray): Float {
            val absX = Math.abs(x)
            // Lookup uses the magnitude and the sign is reapplied, so -12 converts to minus the
            // result for 12.
            val sign = Math.signum(x)

            val exactIndex = Arrays.binarySearch(xArray, absX)
            if (exactIndex >= 0) {
                return (sign * yArray[exactIndex])
            }
            // binarySearch returned -(insertion point)-1; for xArray [8, 10, 20] and absX 15 it
            // returns -3, so upperIndex is 2, the first entry above absX.
            val upperIndex = -exactIndex - 1

            // True only when absX is past the last entry; with last pair 20 to 40, x = 30 gives 30
            // * 2 = 60.
            if (upperIndex - 1 >= xArray.size - 1) {
                // Above upper bounds, no interpolation.
                return (if (xArray.get(xArray.size - 1) == 0f) 0f else (x * (yArray.get(yArray.size - 1) / xArray.get(xArray.size - 1))))
            }
            val lowerX: Float
            val upperX: Float
            val lowerY: Float
            val upperY: Float
            // Example: first pair 8 to 10 and absX 4 give percent 0.5 and a result of 5.
            if (upperIndex == 0) {
                // Below the first point, interpolate from zero.
                lowerX = 0f
                upperX = xArray.get(0)
                lowerY = 0f
                upperY = yArray.get(0)
            } else {
                // Between two points?  Interpolate.
                lowerX = xArray.get(upperIndex - 1)
                upperX = xArray.get(upperIndex)
                lowerY = yArray.get(upperIndex - 1)
                upperY = yArray.get(upperIndex)
            }
            // Edge case: upper and lower bounds equal, return either value.
            val percent = if (lowerX == upperX) 0f else (absX - lowerX) / (upperX - lowerX)
            // Clamp the fraction to [0, 1] so the result stays between the two points.
            return (sign * ((upperY - lowerY) * Math.max(0f, Math.min(1f, percent)) + lowerY))
        }
    }
}
