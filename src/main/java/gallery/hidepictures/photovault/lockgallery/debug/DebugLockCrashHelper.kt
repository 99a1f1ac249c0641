package gallery.hidepictures.photovault.lockgallery.debug

import android.content.Context
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import java.util.Locale

/**
 * Debug switch that makes a batch file operation (lock, unlock, copy, move) crash on purpose at a
 * chosen point, to test that the interrupted batch is recovered on the next start. The chosen
 * point of each operation is kept in the debug preferences; no point means no crash.
 */
object DebugLockCrashHelper {
    private const val PREFS = "debug_prefs"
    private const val KEY_PREFIX = "debug_lock_crash_point_"

    /** Where in the batch the crash happens. */
    enum class Position { START, MIDDLE, NEAR_END }

    /** The batch operations. */
    enum class Group { LOCK, UNLOCK, COPY, MOVE }

    /** A crash point: an operation and a position in it. */
    enum class CrashPoint(val group: Group, val position: Position) {
        LOCK_START(Group.LOCK, Position.START),
        LOCK_MIDDLE(Group.LOCK, Position.MIDDLE),
        LOCK_NEAR_END(Group.LOCK, Position.NEAR_END),
        UNLOCK_START(Group.UNLOCK, Position.START),
        UNLOCK_MIDDLE(Group.UNLOCK, Position.MIDDLE),
        UNLOCK_NEAR_END(Group.UNLOCK, Position.NEAR_END),
        COPY_START(Group.COPY, Position.START),
        COPY_MIDDLE(Group.COPY, Position.MIDDLE),
        COPY_NEAR_END(Group.COPY, Position.NEAR_END),
        MOVE_START(Group.MOVE, Position.START),
        MOVE_MIDDLE(Group.MOVE, Position.MIDDLE),
        MOVE_NEAR_END(Group.MOVE, Position.NEAR_END)
    }

    /** Thrown at a crash point. */
    class DebugCrashException(message: String) : RuntimeException(message)

    private fun prefs() = App.AppUtils.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** The crash point chosen for the operation, null when it runs normally. */
    @JvmStatic
    fun getCrashPoint(group: Group): CrashPoint? {
        val name = prefs().getString(KEY_PREFIX + group.name, null) ?: return null
        return CrashPoint.values().firstOrNull { it.name == name && it.group == group }
    }

    /** Chooses the crash point of the operation; null switches the crash off. */
    @JvmStatic
    fun setCrashPoint(group: Group, point: CrashPoint?) {
        val editor = prefs().edit()
        if (point == null || point.group != group) {
            editor.remove(KEY_PREFIX + group.name)
        } else {
            editor.putString(KEY_PREFIX + group.name, point.name)
        }
        editor.apply()
    }

    /** The operation of a switch key or worker tag ("lock", "unlock_files", "copy", ...). */
    private fun groupOf(key: String): Group? {
        val lower = key.lowercase(Locale.ROOT)
        return when {
            lower.contains("unlock") -> Group.UNLOCK
            lower.contains("lock") -> Group.LOCK
            lower.contains("copy") -> Group.COPY
            lower.contains("move") -> Group.MOVE
            else -> null
        }
    }

    /** Whether the operation of key is set to crash at position. */
    @JvmStatic
    fun isEnabled(key: String, position: Position): Boolean {
        val group = groupOf(key) ?: return false
        return getCrashPoint(group)?.position == position
    }

    /** Logs the crash point reached, then crashes the operation. */
    @JvmStatic
    fun logCrash(key: String, position: Position, processed: Int, total: Int, detail: String) {
        val message = "DebugLockCrash $key at $position ($processed/$total): $detail"
        LogUtils.logError(App.AppUtils.getAppContext(), message)
        throw DebugCrashException(message)
    }
}
