/*
 * Orders strings so runs of digits compare by numeric value, putting "file2" before "file10".
 * compareNatural walks both strings in step, taking alternating digit and text chunks from
 * nextChunk and comparing each pair until one differs. isDigit accepts only ASCII 0-9.
 */
package app.settings

object NaturalSort {
    // Compares strings chunk by chunk, ordering runs of digits by their numeric value
    fun compareNatural(left: String, right: String): Int {
        var i = 0
        var j = 0
        val leftLen = left.length
        val rightLen = right.length
        // When one string runs out, the length difference decides, so a shorter equal prefix sorts
        // first: "a1" against "a1b" returns 2 - 3 = -1.
        while (i < leftLen && j < rightLen) {
            val leftChunk = nextChunk(leftLen, i, left)
            i += leftChunk.length
            val rightChunk = nextChunk(rightLen, j, right)
            j += rightChunk.length

            // A longer digit run is larger, so leading zeros count: "007" sorts after "7".
            // Equal-length runs return the first char difference: "12" against "19" gives 2 - 9 =
            // -7.
            val result = if (isDigit(leftChunk[0]) && isDigit(rightChunk[0])) {
                val result = leftChunk.length - rightChunk.length
                if (result == 0) {
                    var k = 0
                    while (k < leftChunk.length) {
                        val straw = leftChunk[k] - rightChunk[k]
                        if (straw != 0) return straw
                        k += 1
                    }
                }
                // This is 0 when equal-length runs match in every digit, so the loop moves on to
                // the next chunk.
                result
            } else {
                // Text chunks, or a digit chunk against a text chunk, compare by char code and
                // case-sensitively, so a digit chunk sorts before a letter chunk.
                leftChunk.compareTo(rightChunk)
            }

            if (result != 0) return result
        }
        return leftLen - rightLen
    }


    /**
     * Requires i1 < len. Returns the longest run from i1 of the same kind as its first char, and
     * the caller advances by that run's length.
     */
    fun nextChunk(len: Int, i1: Int, left: String): String {
        var i: Int = i1
        val b = StringBuilder()
        val ch = left[i]
        b.append(ch)
        i++
        if (isDigit(ch)) {
            while (i < len) {
                val next = left[i]
                if (!isDigit(next)) break
                b.append(next)
                i++
            }
        } else {
            while (i < len) {
                val next = left[i]
                if (isDigit(next)) break
                b.append(next)
                i++
            }
        }
        return b.toString()
    }

    fun isDigit(ch: Char): Boolean {
        // Compares against the chars '0' and '9', so non-ASCII digits count as text.
        return "0"[0] <= ch && ch <= "9"[0]
    }
}
