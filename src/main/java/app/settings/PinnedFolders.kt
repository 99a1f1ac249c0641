/*
 * A settings store that reads a FileWriter cache first and falls back to SharedPreferences,
 * copying any value found there into the cache so later reads hit the cache. The companion's
 * setters write only through FileWriter. The companion holds a lazily created shared instance and
 * the prefs, both set with double-checked locking. getPrefs works even if neither initPrefs nor
 * getInstance has run.
 */
package app.settings

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import app.util5.FolderFilter
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.ActivityUtils.getSharedPrefs
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings
import storage.FileWriter
import java.util.Collections

open class PinnedFolders(val context: Context) {

    companion object {
        /**
         * getInstance stores an application context here, but the constructor is public, so other
         * instances can hold any context.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        var instance: PinnedFolders? = null

        @Volatile
        var prefs: SharedPreferences? = null

        @JvmField
        var enabledFlag = true

        @JvmStatic
        fun putBoolean(key: String, value: Boolean) {
            // FileWriter.write takes the value first and the key second, as putInt does too.
            FileWriter.write(value, key)
        }

        @JvmStatic
        fun putInt(putInt: Int, key: String) {
            FileWriter.write(putInt, key)
        }

        /** [getStringSet2] under the name the settings subclass calls. */
        fun getStringSet(context: AppSettings, key: String): HashSet<String> = getStringSet2(context, key)

        /**
         * Checks the cache, then the prefs (copying into the cache), else returns an empty set.
         * Every path returns a new HashSet, so callers can change it without touching the stored
         * set.
         */
        fun getStringSet2(context: AppSettings, key: String): HashSet<String> {
            val defVal = setOf<String>()
            return if (FileWriter.cache.contains(key)) {
                HashSet(FileWriter.cache.getStringSet(key, Collections.emptySet()))
            } else if (context.getPrefs().contains(key)) {
                val vals = context.getPrefs().getStringSet(key, defVal)!!
                FileWriter.cache.putStringSet(key, vals)
                HashSet(vals)
            } else
                HashSet(defVal)
        }

        /**
         * applicationContext is null for a context not yet attached, and the !! then throws.
         */
        fun initPrefs(context: Context) {
            val initSharedPrefs = context.applicationContext
            if (prefs == null) {
                synchronized(this) {
                    if (prefs == null) {
                        prefs = getSharedPrefs(initSharedPrefs!!)
                    }
                }
            }
        }

        fun setFingerprintEnabled(value: Boolean) {
            putBoolean("is_fingerprint_enabled", value)
        }

        fun setHaveMigrated(boolean: Boolean) {
            putBoolean("isHaveMigrate", boolean)

        }

        /**
         * The first caller's application context is kept. Creating the instance also assigns
         * prefs, replacing any value set by initPrefs.
         */
        fun getInstance(context: Context): PinnedFolders {
            val instanceContext = context.applicationContext
            var inst = instance
            if (inst == null) {
                synchronized(this) {
                    inst = instance
                    if (inst == null) {
                        inst = PinnedFolders(instanceContext!!)
                        instance = inst
                        prefs = getSharedPrefs(instanceContext)
                    }
                }
            }
            return inst!!
        }

        fun setPinCode(pinCode: String) {
            FileWriter.write(pinCode, "pin_code")
        }

        fun setGestureCode(pinCode: String) {
            FileWriter.write(pinCode, "gesture_code")
        }

        fun setSdCardPath(sdCardPath: String) {
            FileWriter.write(sdCardPath, "sd_card_path_2")
        }
    }

    fun isOldUserUpdated() = getBoolean2("isUpdateOldUser", false)

    fun getAppRunCount() = getInt2(0, "app_run_count")

    // The getters under the names the settings subclass calls.
    fun getBoolean(key: String, defaultValue: Boolean): Boolean = getBoolean2(key, defaultValue)
    fun getInt(defaultValue: Int, key: String): Int = getInt2(defaultValue, key)
    fun getLong(key: String): Long = getLong2(key)
    fun getString(key: String, defaultValue: String): String = getString2(key, defaultValue)

    /**
     * A missing key returns defaultValue without storing it, so a later call with another default
     * gets that default.
     */
    fun getBoolean2(key: String, defaultValue: Boolean): Boolean {
        return if (FileWriter.cache.contains(key)) {
            FileWriter.readBoolean(key, defaultValue = defaultValue)
        } else {
            if (getPrefs().contains(key)) {
                val value = getPrefs().getBoolean(key, defaultValue)
                FileWriter.write(value, key)
                value
            } else defaultValue
        }
    }

    fun getEmailAddress(): String = getString2("email_address", "")

    fun getGestureCode(): String = getString2("gesture_code", "")

    fun isFingerprintEnabled(): Boolean {
        return getBoolean2("is_fingerprint_enabled", false)
    }

    /**
     * Returns 186 until a first-install code has been stored.
     */
    fun getFirstInstallCode(): Int = getInt2(186, "firstInstallCode")


    /**
     * Takes (default, key), the reverse of getBoolean2; the getInt wrapper keeps this order.
     */
    fun getInt2(defaultValue: Int, key: String): Int {
        return if (FileWriter.cache.contains(key)) {
            FileWriter.readInt(def = defaultValue, key = key)
        } else {
            if (getPrefs().contains(key)) {
                val value = getPrefs().getInt(key, defaultValue)
                FileWriter.write(value, key)
                value
            } else defaultValue
        }
    }

    fun getLanguageIndex(): Int = getInt2(-1, "language_index")
    /**
     * The default is always 0, both for the cache read and for a missing key.
     */
    fun getLong2(getLong: String): Long {
        return if (FileWriter.cache.contains(getLong)) {
            FileWriter.readLong(key = getLong)
        } else {
            if (getPrefs().contains(getLong)) {
                val value = getPrefs().getLong(getLong, 0)
                FileWriter.write(value, getLong)
                value
            } else 0
        }
    }

    fun getOtgPartition(): String = getString2("otg_partition_2", "")
    fun getOtgRealPath(): String = getString2("otg_real_path_2", "")
    fun getOtgTreeUri(): String = getString2("otg_tree_uri_2", "")
    fun getPinCode(): String = getString2("pin_code", "")


    /**
     * With no shared prefs set, each call loads them again without storing them.
     */
    fun getPrefs() = if (prefs == null) getSharedPrefs(context) else prefs!!
    fun getPrimaryColor(): Int {
        // The resource color is resolved on every call, even when the cache answers.
        val primaryColor = context.resources.getColor(R.color.blue_case)
        return if (FileWriter.cache.contains("primary_color_2")) {
            FileWriter.readInt(def = 0, key = "primary_color_2")
        } else {
            if (getPrefs().contains("primary_color_2")) {
                val value = getPrefs().getInt("primary_color_2", 0)
                FileWriter.write(value, "primary_color_2")
                value
            } else {
                primaryColor
            }
        }
    }

    /**
     * The default SD card path is not stored, so it is computed again on each call until
     * setSdCardPath writes a value.
     */
    fun getSdCardPath(): String {
        return if (FileWriter.cache.contains("sd_card_path_2")) {
            FileWriter.cache.getString("sd_card_path_2", "")
        } else {
            if (getPrefs().contains("sd_card_path_2")) {
                val value = getPrefs().getString("sd_card_path_2", "")!!
                FileWriter.write(value, "sd_card_path_2")
                value
            } else
                FolderFilter.getDefaultSdCardPath(context)
        }
    }

    fun getString2(key: String, defaultValue: String): String {
        return if (FileWriter.cache.contains(key)) {
            FileWriter.cache.getString(key, defaultValue)
        } else {
            if (getPrefs().contains(key)) {
                val value = getPrefs().getString(key, defaultValue)!!
                FileWriter.write(value, key)
                value
            } else defaultValue
        }
    }

    fun getTextColor(): Int {
        val textColor = context.resources.getColor(R.color.color_primary)
        return if (FileWriter.cache.contains("text_color")) {
            FileWriter.readInt(def = 0, key = "text_color")
        } else {
            if (getPrefs().contains("text_color")) {
                val value = getPrefs().getInt("text_color", 0)
                FileWriter.write(value, "text_color")
                value
            } else {
                textColor
            }
        }
    }

    fun getTreeUri(): String = getString2("tree_uri_2", "")
    fun isMainDetailTypeDefault(): Boolean = getBoolean2("IsMainDetailTypeDefault", true)
    fun isWhatsAppFiveFolderShown(): Boolean = getBoolean2("whatAppFiveFolderShow", false)
    fun isWhatsAppTwoFolderShown(): Boolean = getBoolean2("whatAppTwoFolderShow", false)

    /**
     * True if either store has the key, including a pref not yet copied into the cache.
     */
    fun containsKey(key: String): Boolean {
        return FileWriter.cache.contains(key) || getPrefs().contains(key)
    }
}
