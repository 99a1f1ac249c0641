package app.arrays

// يبحث داخل أول size عنصر من المصفوفة عن key، ويعيد:
// - الإندكس الموجود إذا وُجد
// - أو (-(insertionPoint) - 1) إذا لم يوجد — نفس سلوك java.util.Arrays.binarySearch
object ArraySearch {

    /** The same as [binarySearchInt]. */
    @JvmStatic
    fun binarySearch(array: IntArray, size: Int, value: Int): Int = binarySearchInt(array, size, value)

    fun binarySearchInt(array: IntArray, size: Int, value: Int): Int {
        var lo = 0
        var hi = size - 1
        while (lo <= hi) {
            // Unsigned shift halves the sum as if it were unsigned, so the midpoint stays correct
            // even when lo + hi overflows Int.
            val mid = (lo + hi) ushr 1
            val midVal = array[mid]
            when {
                midVal < value -> lo = mid + 1
                midVal > value -> hi = mid - 1
                else -> return mid
            }
        }
        // lo.inv() equals -lo - 1. For example, searching 5 in [1, 3, 7] ends with lo = 2 and
        // returns -3, so a miss is always negative and the caller gets the insertion point back as
        // -result - 1.
        return lo.inv()
    }

    fun binarySearchLong(array: LongArray, size: Int, value: Long): Int {
        var lo = 0
        var hi = size - 1
        while (lo <= hi) {
            val mid = (lo + hi) ushr 1
            val midVal = array[mid]
            when {
                midVal < value -> lo = mid + 1
                midVal > value -> hi = mid - 1
                else -> return mid
            }
        }
        return lo.inv()
    }

    val EMPTY_INT_ARRAY = IntArray(0)       // مصفوفات فارغة لإعادة الاستخدام
    val EMPTY_LONG_ARRAY = LongArray(0)
    val EMPTY_OBJECT_ARRAY = arrayOfNulls<Any?>(0)
}
