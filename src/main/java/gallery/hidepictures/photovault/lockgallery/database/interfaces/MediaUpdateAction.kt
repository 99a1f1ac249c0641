/*
 * Packs two unrelated actions behind one (Any) -> Unit function, chosen by which secondary
 * constructor built the instance. Mode 0 takes a SQLite connection and moves a media row to a new
 * path. It stamps deleted_ts with timestamp and resets unlockTime and unlockedFromPrivate to 0.
 * Mode 1 takes text typed on a debug screen, parses it as the low-space threshold in MB, saves it
 * on the fragment and in preferences, and shows a status line. An input of the wrong type for the
 * mode fails with ClassCastException.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces

import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFeatureDebugBinding
import gallery.hidepictures.photovault.lockgallery.debug.FeatureDebugFragment

class MediaUpdateAction private constructor(
    val mode: Int, // 0 = media path update, 1 = debug low-space input
    val timestamp: Long,
    val first: Any,
    val second: Any
) : (Any) -> Unit {

    /**
     * first holds the new path written to full_path, and second holds the old path matched in
     * WHERE.
     */
    constructor(timestamp: Long, newPath: String, oldPath: String) : this(0, timestamp, newPath, oldPath)
    /**
     * In this mode timestamp carries the available megabytes, which is only shown in the text.
     */
    constructor(fragment: FeatureDebugFragment, binding: FragmentFeatureDebugBinding, availableMb: Long) : this(1, availableMb, fragment, binding)

    override fun invoke(input: Any) {
        if (mode == 0) {
            val conn = input as androidx.sqlite.SQLiteConnection
            val stmt = conn.prepare(
                "UPDATE OR REPLACE media SET full_path = ?, deleted_ts = ?, unlockTime = ?, unlockedFromPrivate = ? WHERE full_path = ? COLLATE NOCASE"
            )
            try {
                stmt.bindText(1, first as String)
                stmt.bindLong(2, timestamp)
                // unlockTime and unlockedFromPrivate are always cleared, whatever their previous
                // values were.
                stmt.bindLong(3, 0L)
                stmt.bindLong(4, 0L)
                stmt.bindText(5, second as String)
                stmt.step()
            } finally {
                stmt.close()
            }
        } else {
            val fragment = first as FeatureDebugFragment
            val binding = second as FragmentFeatureDebugBinding
            // here the input is the entered low-space value
            val lowValue = input as String
            try {
                // Non-numeric or out-of-Int-range text throws NumberFormatException. The catch
                // below then shows a different message and leaves debugValue and the preference as
                // they were.
                val value = lowValue.toInt()
                fragment.debugValue = value
                binding.textView9.text =
                    "内存不足: 当前存储剩余为：${timestamp}MB, 内存不足最低值为：${value}MB"
                // The stored value is read back from debugValue right after it is assigned.
                // apply() writes the preference asynchronously.
                fragment.helper.prefs.edit().putInt("debug_low_space_value", fragment.debugValue).apply()
            } catch (e: Exception) {
                binding.textView9.text =
                    "内存不足: 当前存储剩余为：${timestamp}MB, 请输入小一点"
            }
        }
    }
}
