package gallery.hidepictures.photovault.lockgallery.data

import java.util.Comparator

class SortHelper {
    class StringAscComparator : Comparator<String> {
        override fun compare(a: String, b: String): Int {
            return compareValues(a, b)
        }
    }

    class StringDescComparator : Comparator<String> {
        override fun compare(a: String, b: String): Int {
            return compareValues(b, a)
        }
    }

    class NumericAscComparator : Comparator<String> {
        /**
         * Unparseable strings count as 0, so "abc" and "0" compare equal and sort together.
         */
        override fun compare(a: String, b: String): Int {
            return compareValues(
                a.toLongOrNull() ?: 0L,
                b.toLongOrNull() ?: 0L
            )
        }
    }

    class NumericDescComparator : Comparator<String> {
        override fun compare(a: String, b: String): Int {
            return compareValues(
                b.toLongOrNull() ?: 0L,
                a.toLongOrNull() ?: 0L
            )
        }
    }
}
