package common

/**
 * Natural order of texts: runs of digits compare by their numeric value, everything else
 * character by character, so "img2" sorts before "img10".
 */
class StringComparator : Comparator<String> {
    override fun compare(a: String, b: String): Int = compareText(a, b)

    companion object {
        @JvmStatic
        fun compareText(a: String, b: String): Int {
            var i = 0
            var j = 0
            while (i < a.length && j < b.length) {
                val chunkA = chunk(a, i)
                val chunkB = chunk(b, j)
                i += chunkA.length
                j += chunkB.length
                val result = if (chunkA[0].isDigit() && chunkB[0].isDigit()) {
                    compareNumbers(chunkA, chunkB)
                } else {
                    chunkA.compareTo(chunkB)
                }
                if (result != 0) return result
            }
            return (a.length - i).compareTo(b.length - j)
        }

        /** The run of digits, or of non-digits, that starts at [start]. */
        private fun chunk(s: String, start: Int): String {
            val digits = s[start].isDigit()
            var end = start + 1
            while (end < s.length && s[end].isDigit() == digits) end++
            return s.substring(start, end)
        }

        /** Compares digit runs by value (leading zeros ignored), then the shorter run first. */
        private fun compareNumbers(a: String, b: String): Int {
            val x = a.trimStart('0')
            val y = b.trimStart('0')
            if (x.length != y.length) return x.length.compareTo(y.length)
            val byValue = x.compareTo(y)
            return if (byValue != 0) byValue else a.length.compareTo(b.length)
        }
    }
}
