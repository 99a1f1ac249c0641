package gallery.hidepictures.photovault.lockgallery.debug

import prefs.PreferenceStore

/**
 * The debug features that can be switched on from the feature debug page. Each feature keeps its
 * on/off state in the preference store under its own key, so the choice survives restarts.
 */
object DebugFloatingHelper {

    private const val KEY_PREFIX = "debug_floating_feature_"

    /** A switchable debug feature; [title] is the label shown in the feature list. */
    enum class DebugFeature(val title: String) {
        /** Resets the stored duration of every video to 0. */
        CLEAR_DURATION("清除视频时长"),

        /** Fills in video durations that are 0 from the cache or by reading the file again. */
        RESTORE_DURATION("恢复视频时长");

        private val key: String get() = KEY_PREFIX + name.lowercase()

        /** Whether the feature is switched on; off until it is first enabled. */
        fun isEnabled(): Boolean = PreferenceStore.getBoolean(key, false)

        fun setEnabled(enabled: Boolean) {
            PreferenceStore.putBoolean(enabled, key)
        }
    }
}
