/*
 * Orders PrivateFolder objects by sortValue under a bit-flag mode fixed at construction,
 * implementing Comparator<Any> so it can be passed straight to sort calls. Bits 1 and 0x20 lead to
 * the same lowercase text comparison, natural or plain depending on bit 0x8000. All other modes
 * compare sortValue parsed as a Long, with unparsable text counted as 0, and bit 0x400 reverses
 * the result.
 */
package app.dispatch7

import app.gallery.model.PrivateFolder
import app.settings.NaturalSort
import java.util.Locale

class PrivateFolderComparator(private val sortFlags: Int) : Comparator<Any> {
    override fun compare(item1: Any, item2: Any): Int {
        // Arguments that are not PrivateFolder throw ClassCastException.
        val dir1 = item1 as PrivateFolder
        val dir2 = item2 as PrivateFolder

        val compare = when {
            (sortFlags and 1) != 0 -> {
                // Plain String order puts 'img10' before 'img9' because '1' precedes '9'; bit
                // 0x8000 hands the pair to NaturalSort instead.
                if ((sortFlags and 0x8000) != 0) {
                    NaturalSort.compareNatural(
                        dir1.sortValue.lowercase(Locale.getDefault()),
                        dir2.sortValue.lowercase(Locale.getDefault())
                    )
                } else {
                    dir1.sortValue.lowercase(Locale.getDefault()).compareTo(
                        dir2.sortValue.lowercase(
                            Locale.getDefault()
                        )
                    )
                }
            }

            (sortFlags and 0x20) != 0 -> {
                if ((sortFlags and 0x8000) != 0) {
                    NaturalSort.compareNatural(
                        dir1.sortValue.lowercase(Locale.getDefault()),
                        dir2.sortValue.lowercase(Locale.getDefault())
                    )
                } else {
                    dir1.sortValue.lowercase(Locale.getDefault()).compareTo(
                        dir2.sortValue.lowercase(
                            Locale.getDefault()
                        )
                    )
                }
            }

            (sortFlags and 4) != 0 -> (dir1.sortValue.toLongOrNull() ?: 0L).compareTo(
                dir2.sortValue.toLongOrNull() ?: 0L
            )

            (sortFlags and 2) != 0 -> (dir1.sortValue.toLongOrNull()
                ?: 0L).compareTo(dir2.sortValue.toLongOrNull() ?: 0L)

            else -> {
                (dir1.sortValue.toLongOrNull() ?: 0L).compareTo(dir2.sortValue.toLongOrNull() ?: 0L)
            }
        }
        // Negation only flips the sign, so equal items stay 0 in either direction.
        return if ((sortFlags and 0x400) != 0) compare * -1 else compare
    }
}
