/*
 * Wraps one SharedPreferences store with typed getters and setters for app state: storage paths
 * and tree URIs, lock codes, theme colors, run counts and timing fields. A process-wide instance
 * and the shared store are assigned lazily under the companion lock, by initialize or getInstance,
 * always from the application context. prefs reads that shared store, or looks the store up again
 * through ToastUtils when neither call has run yet. Fingerprint, language and WhatsApp folder
 * settings are read from the PinnedFolders store instead. Every write here uses apply, so it is
 * queued and not yet on disk when the setter returns.
 */
package app.events

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import app.intent.StorageUtils
import app.intent.ToastUtils
import app.settings.PinnedFolders
import np.NPFog

open class AppPreferences(protected val context: Context) {
    companion object {
        /**
         * Holds only an AppPreferences built from the application context, so the static reference
         * does not keep an activity alive.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile private var instance: AppPreferences? = null

        @Volatile private var sharedPreferences: SharedPreferences? = null

        @JvmField var enabled = true

        /** The shared store once initialize or getInstance has assigned it; null before that. */
        @JvmStatic
        val sharedPrefs: SharedPreferences?
            get() = sharedPreferences

        /**
         * Double-checked locking: only the first call with a null store assigns it, and later
         * calls do nothing. This sets the store but not the instance, so getInstance still builds
         * one later.
         */
        fun initialize(context: Context) {
            val appCtx = context.applicationContext
            if (sharedPreferences == null) {
                synchronized(this) {
                    if (sharedPreferences == null) {
                        sharedPreferences = ToastUtils.sharedPreferences(appCtx)
                    }
                }
            }
        }

        /**
         * Creates the instance at most once under the companion lock. On that first creation it
         * also reassigns the shared store, replacing whatever initialize stored earlier.
         */
        fun getInstance(context: Context): AppPreferences {
            val appCtx = context.applicationContext
            return instance
                ?: synchronized(this) {
                    instance
                        ?: AppPreferences(appCtx).also {
                            instance = it
                            sharedPreferences = ToastUtils.sharedPreferences(appCtx)
                        }
                }
        }
    }

    /**
     * When the shared store is still null, each read asks ToastUtils for the store again and never
     * caches the result.
     */
    val prefs: SharedPreferences
        get() = sharedPreferences ?: ToastUtils.sharedPreferences(context)

    /**
     * The key-value store that the settings screen writes through (PinnedFolders.putBoolean/putInt):
     * its readers look there first and take the old "Prefs" file only as a source.
     */
    protected val settingsStore: PinnedFolders
        get() = PinnedFolders.getInstance(context)

    fun setMigrated(migrated: Boolean) {
        prefs.edit().putBoolean("isHaveMigrate", migrated).apply()
    }

    fun getAppRunCount() = prefs.getInt("app_run_count", 0)

    /** The number of the current run of the app, the same as [getAppRunCount]. */
    fun sessionNumber(): Int = getAppRunCount()

    /**
     * putString with null removes the key on Android, so after setTreeUri(null) this reads the ""
     * default rather than failing the non-null assertion.
     */
    val treeUri: String
        get() = prefs.getString("tree_uri_2", "")!!

    fun setTreeUri(value: String?) {
        prefs.edit().putString("tree_uri_2", value).apply()
    }

    var gestureCode: String
        get() = prefs.getString("gesture_code", "")!!
        set(value) {
            prefs.edit().putString("gesture_code", value).apply()
        }

    var pinCode: String
        get() = prefs.getString("pin_code", "")!!
        set(code) {
            prefs.edit().putString("pin_code", code).apply()
        }

    /**
     * The value is read through the settings store instance but written through the static
     * PinnedFolders setter.
     */
    var isFingerprintEnabled: Boolean
        get() = settingsStore.isFingerprintEnabled()
        set(enabled) {
            PinnedFolders.setFingerprintEnabled(enabled)
        }

    /**
     * An install that never stored a code reads 186, so every CompatChecks test sees it as older
     * (186 <= 186 and 186 < 194).
     */
    fun getFirstInstallCode() = prefs.getInt("firstInstallCode", 186)

    /**
     * The contains check means StorageUtils is asked for a path only when the key has never been
     * stored. Once any value is saved, even "", that saved value is returned.
     */
    var sdCardPath: String
        get() =
            prefs.getString(
                "sd_card_path_2",
                if (prefs.contains("sd_card_path_2")) "" else StorageUtils.sdCardPath(context),
            )!!
        set(value) {
            prefs.edit().putString("sd_card_path_2", value).apply()
        }

    fun getOtgPartition() = prefs.getString("otg_partition_2", "")!!

    fun getOtgRealPath() = prefs.getString("otg_real_path_2", "")!!

    fun getOtgTreeUri() = prefs.getString("otg_tree_uri_2", "")!!

    /**
     * As with sdCardPath, the computed internal path is only a default for a key that was never
     * written.
     */
    fun getInternalStoragePath() =
        prefs.getString(
            "internal_storage_path",
            if (prefs.contains("internal_storage_path")) "" else StorageUtils.internalPath(context),
        )!!

    fun isUpdateOldUser() = prefs.getBoolean("isUpdateOldUser", false)

    val isMainDetailTypeDefault: Boolean
        get() = prefs.getBoolean("IsMainDetailTypeDefault", true)

    /**
     * When no color is stored, the default comes from a color resource. The same applies to
     * textColor and primaryColor.
     */
    val backgroundColor: Int
        get() = prefs.getInt("background_color", context.resources.getColor(NPFog.d(2125453741)))

    val textColor: Int
        get() = prefs.getInt("text_color", context.resources.getColor(NPFog.d(2125453738)))

    val primaryColor: Int
        get() = prefs.getInt("primary_color_2", context.resources.getColor(NPFog.d(2125453666)))

    val languageIndex: Int
        get() = settingsStore.getLanguageIndex()

    val privateSeconds: Long
        get() = prefs.getLong("private_s", 0)

    val privateMinutes: Long
        get() = prefs.getLong("private_m", 0)

    val privateHours: Long
        get() = prefs.getLong("private_h", 0)

    val emailAddress: String
        get() = prefs.getString("email_address", "")!!

    fun isWhatsAppTwoFolderShown() = settingsStore.isWhatsAppTwoFolderShown()

    fun isWhatsAppFiveFolderShown() = settingsStore.isWhatsAppFiveFolderShown()
}
