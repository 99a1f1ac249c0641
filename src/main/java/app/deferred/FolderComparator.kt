/*
 * Orders PrivateFolder values for sorting, and both arguments must be PrivateFolder or the casts
 * throw ClassCastException. Only the first mode bit found counts, checked in the order 1, 0x20, 4,
 * 2, so a flag value with several mode bits sorts by the earliest one.
 */
package app.deferred

import app.events.Analytics
import app.gallery.model.PrivateFolder
import java.util.Comparator
import java.util.Locale

// Compares private folders according to the bit flags in `flags`.
// Bits 1 and 0x20 compare lowercased names (0x8000 selects the natural
// comparison), the other modes compare the names parsed as numbers;
// bit 0x400 reverses the order.
class FolderComparator(private val flags: Int) : Comparator<Any?>
{
	override fun compare(a: Any?, b: Any?): Int
	{
		val folderA = a as PrivateFolder
		val folderB = b as PrivateFolder
		var result: Int
		when {
			(flags and 1) != 0 -> {
				result = if ((flags and 0x8000) != 0) {
					val lowerA = folderA.name.lowercase(Locale.getDefault())
					val lowerB = folderB.name.lowercase(Locale.getDefault())
					Analytics.compareNatural(lowerA, lowerB)
				} else {
					// Without 0x8000, plain String.compareTo is used, so "folder10" sorts before
					// "folder2".
					folderA.name.lowercase(Locale.getDefault()).compareTo(
						folderB.name.lowercase(Locale.getDefault())
					)
				}
			}

			(flags and 0x20) != 0 -> {
				result = if ((flags and 0x8000) != 0) {
					val lowerA = folderA.name.lowercase(Locale.getDefault())
					val lowerB = folderB.name.lowercase(Locale.getDefault())
					Analytics.compareNatural(lowerA, lowerB)
				} else {
					folderA.name.lowercase(Locale.getDefault()).compareTo(
						folderB.name.lowercase(Locale.getDefault())
					)
				}
			}

			(flags and 4) != 0 -> {
				// Names that are not whole numbers, such as "Photos", count as 0L, so they tie
				// with each other and with "0" and sort before "5".
				val digitsA = folderA.name.toLongOrNull() ?: 0L
				val digitsB = folderB.name.toLongOrNull() ?: 0L
				result = digitsA.compareTo(digitsB)
			}

			(flags and 2) != 0 -> {
				val digitsA = folderA.name.toLongOrNull() ?: 0L
				val digitsB = folderB.name.toLongOrNull() ?: 0L
				result = digitsA.compareTo(digitsB)
			}

			else -> {
				val digitsA = folderA.name.toLongOrNull() ?: 0L
				val digitsB = folderB.name.toLongOrNull() ?: 0L
				result = digitsA.compareTo(digitsB)
			}
		}
		// Reversal applies after any mode. For example, names "2" and "10" with flags 0x404
		// compare as -1, which is negated to 1, so "10" comes first.
		if ((flags and 0x400) != 0) {
			result *= -1
		}
		return result
	}
}
