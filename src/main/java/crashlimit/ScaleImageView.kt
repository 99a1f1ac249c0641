package crashlimit

import android.content.SharedPreferences

/**
 * The crash-limit listener that [com.ga.editor.basecommon.baseUtil.CrashLimitHelper] holds: it
 * hands over the preferences the limit flag lives in and takes the helper's log lines.
 */
interface ScaleImageView {
    fun sharedPreferences(): SharedPreferences

    fun logInfo(msg: String)
}
