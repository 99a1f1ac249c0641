package gallery.hidepictures.photovault.lockgallery.media.helpers

import android.annotation.SuppressLint
import android.content.Context
import android.os.Environment
import androidx.appcompat.app.AppCompatDelegate
import com.google.gson.Gson
import config.putLongPref
import app.events.AppPreferences
import app.settings.PinnedFolders
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.common.utils.AppInfoUtils
import com.google.gson.reflect.TypeToken
import app.model2.FolderEntry
import settings.putPreference
import java.io.StringReader
import java.util.ArrayList
import java.util.HashSet
import java.util.Locale

class AppConfig(context: Context) : AppPreferences(context) {
    class AlbumCoverListType : TypeToken<List<FolderEntry>>() {}

    /**
     * A stored 2 counts as night, matching MODE_NIGHT_YES; the default 1 equals MODE_NIGHT_NO, so
     * day is assumed until setNightMode runs.
     */
    val isNightMode: Boolean
        get() = settingsStore.getInt2(1, "night_mode") == 2

    /**
     * True once refreshMediaMetadata has gone through the media without failing; it sets
     * takenSortEnable at its end, which also lets date taken be picked as a sort.
     */
    fun isMetadataRefreshed(): Boolean = prefs.getBoolean("takenSortEnable", false)

    fun setNightMode(isNight: Boolean) {
        val mode = if (isNight) {
            AppCompatDelegate.MODE_NIGHT_YES
        } else {
            AppCompatDelegate.MODE_NIGHT_NO
        }
        PinnedFolders.putInt(mode, "night_mode")
    }

    var isShowPrivateNew
        get() = prefs.getBoolean("show_private_new", false)
        set(isShowPrivateNew) = putPreference("show_private_new", isShowPrivateNew)

    /** The app's "show notifications" setting; switched off when the system has notifications disabled. */
    var showNotification: Boolean
        get() = prefs.getBoolean("show_notification", true)
        set(show) = putPreference("show_notification", show)

    /** Set when the vault's folders changed since the last backup of them was written. */
    var privateFoldersChanged: Boolean
        get() = prefs.getBoolean("private_folders_changed", false)
        set(changed) = putPreference("private_folders_changed", changed)

    /** Set when the vault's media changed since the last backup of them was written. */
    var privateMediasChanged: Boolean
        get() = prefs.getBoolean("private_medias_changed", false)
        set(changed) = putPreference("private_medias_changed", changed)

    /**
     * The key embeds the current version code, so each new app version starts with the red point
     * unset.
     */
    val hasUpgradeRedPoint
        get() = prefs.getBoolean("${AppInfoUtils.getVersionCode(context)}_upgrade_red_point", false)

    val temporarilyShowHidden get() = prefs.getBoolean("temporarily_show_hidden", false)

    /** Writes the preference that temporarilyShowHidden reads. */
    fun setTemporarilyShowHidden(temporarilyShowHidden: Boolean) = putPreference("temporarily_show_hidden", temporarilyShowHidden)

    /** Hidden media are shown when the user turned them on, or for the moment only. */
    val isShowHidden: Boolean
        get() = prefs.getBoolean("show_hidden_media", false) || prefs.getBoolean("temporarily_show_hidden", false)

    fun setQuestion(question: String) = prefs.edit().putString("question", question).apply()
    fun setQuestionPos(pos: Int) = prefs.edit().putInt("question_pos", pos).apply()
    fun getQuestionPos(): Int = prefs.getInt("question_pos", -1)
    fun setQuestionAnswer(questionAnswer: String) = prefs.edit().putString("question_answer", questionAnswer).apply()
    fun getQuestionAnswer(): String = prefs.getString("question_answer", "").orEmpty()
    fun setHasShownCleanReminder(hasShown: Boolean) = putPreference("has_shown_clean_reminder", hasShown)

    fun setLastCheckCleanResult(time: Long) = putLongPref("last_check_clean_result", time)
    fun getLastCheckCleanResult() = prefs.getLong("last_check_clean_result", 0)

    fun setLastCheckCleanTime(time: Long) = putLongPref("last_check_clean_time", time)

    var dirColumnCount: Int
        get() {
            // Portrait and landscape keep separate counts, so the getter and setter must pick the
            // key the same way or a value saved in one orientation is read back in the other.
            val isPortrait = context.resources.configuration.orientation == ORIENTATION_PORTRAIT
            val key = if (isPortrait) DIR_COLUMN_COUNT else DIR_LANDSCAPE_COLUMN_COUNT
            return prefs.getInt(key, 3)
        }
        set(cnt) {
            val isPortrait = context.resources.configuration.orientation == ORIENTATION_PORTRAIT
            val key = if (isPortrait) DIR_COLUMN_COUNT else DIR_LANDSCAPE_COLUMN_COUNT
            prefs.edit().putInt(key, cnt).apply()
        }

    var mediaColumnCount: Int
        get() {
            val isPortrait = context.resources.configuration.orientation == ORIENTATION_PORTRAIT
            val key = if (isPortrait) MEDIA_COLUMN_COUNT else MEDIA_LANDSCAPE_COLUMN_COUNT
            // Unlike the folder grid, the default here comes from a resource, so it can differ per
            // device configuration.
            return prefs.getInt(key, context.resources.getInteger(R.integer.media_column_count))
        }
        set(cnt) {
            val isPortrait = context.resources.configuration.orientation == ORIENTATION_PORTRAIT
            val key = if (isPortrait) MEDIA_COLUMN_COUNT else MEDIA_LANDSCAPE_COLUMN_COUNT
            prefs.edit().putInt(key, cnt).apply()
        }
    /** The column count of the grouped (by date) media grid, kept apart from [mediaColumnCount]. */
    fun getGroupColumnCount(): Int {
        val isPortrait = context.resources.configuration.orientation == ORIENTATION_PORTRAIT
        val key = if (isPortrait) "group_column_cnt" else "group_landscape_column_cnt"
        return prefs.getInt(key, mediaColumnCount)
    }

    fun setGroupColumnCount(cnt: Int) {
        val isPortrait = context.resources.configuration.orientation == ORIENTATION_PORTRAIT
        val key = if (isPortrait) "group_column_cnt" else "group_landscape_column_cnt"
        prefs.edit().putInt(key, cnt).apply()
    }

    /** Whether the preview shows a grey rather than a black background. */
    fun isGreyBackgroundEnabled(): Boolean = prefs.getBoolean("grey_background", false)

    val isShowCleanNew: Boolean
        get() = prefs.getBoolean("show_clean_new", true)

    /** Whether the editor entrances show on the home header (default on; GUESS: no key was given, nothing writes it). */
    val isEditorEnabled: Boolean
        get() = prefs.getBoolean("editor_enabled", true)

    /** When the media list was last synced (0 until something stores it; GUESS: key chosen here). */
    val lastSyncTime: Long
        get() = prefs.getLong("last_sync_time", 0L)

    /** Whether the home header shows its search icon (default on; GUESS: key chosen here). */
    val isSearchEnabled: Boolean
        get() = prefs.getBoolean("search_enabled", true)

    var filterMedia
        get() = prefs.getInt(FILTER_MEDIA, 15)
        set(filterMedia) = prefs.edit().putInt(FILTER_MEDIA, filterMedia).apply()

    /** The media type bits the lists show (1 image, 2 video, 4 GIF, 8 RAW); 15 shows all. */
    fun getMediaFilter(): Int = filterMedia

    /**
     * SharedPreferences owns the returned set and it must not be modified; copy it before changing
     * and write the copy back.
     */
    val excludedFolders
        get() = prefs.getStringSet("excluded_folders", HashSet())!!

    val includedFolders
        get() = prefs.getStringSet("included_folders", HashSet())!!

    val album_covers: ArrayList<FolderEntry>
        get() {
            val type = AlbumCoverListType().type
            // An empty stored string makes Gson return null, which becomes an empty list;
            // malformed JSON throws out of this getter.
            val covers: ArrayList<FolderEntry> = Gson().fromJson(StringReader(prefs.getString("album_covers", "")!!), type) ?: ArrayList(1)
            return covers
        }

    fun setAlbumCovers(albumCovers: String) = prefs.edit().putString("album_covers", albumCovers).apply()

    /** The custom folder covers, under the name the folder list uses. */
    fun getFolderEntries(): ArrayList<FolderEntry> = album_covers

    /** Stores the covers given as the JSON of a FolderEntry list. */
    fun saveFolderEntries(albumCovers: String) = setAlbumCovers(albumCovers)

    fun getFolderSortOrder(path: String): Int {
        // Per-folder keys are lowercased with the default locale, so "/DCIM" and "/dcim" share one
        // order; a folder without its own key falls back to "sort_order", then to 1026.
        return prefs.getInt("sort_folder_" + path.lowercase(Locale.getDefault()), prefs.getInt("sort_order", 1026))
    }

    fun setFolderSortOrder(sortOrder: Int, path: String) {
        // An empty path writes the global order that every folder without its own key falls back
        // to.
        if (path.isEmpty()) {
            prefs.edit().putInt("sort_order", sortOrder).apply()
        } else {
            prefs.edit().putInt("sort_folder_" + path.lowercase(Locale.getDefault()), sortOrder).apply()
        }
    }

    /**
     * After removal the folder follows the global "sort_order" again.
     */
    fun removeFolderSortOrder(path: String) {
        prefs.edit().remove("sort_folder_" + path.lowercase(Locale.getDefault())).apply()
    }

    val directorySortOrder
        get() = settingsStore.getInt2(1026, "directory_sort_order")

    /** True when the folder list follows the order the user saved by hand (bit 0x40 of its sorting). */
    fun isCustomOrder(): Boolean = (directorySortOrder and 0x40) != 0

    val privateDirectorySortOrder
        get() = settingsStore.getInt2(1026, "private_directory_sort_order")

    val everShownFolders: MutableSet<String>
        get() {
            var defaultFolders: HashSet<String>
            try {
                // Probes the public directory first so that if it throws, the default shrinks to
                // internalStoragePath alone.
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                defaultFolders = arrayOf(
                    getInternalStoragePath(),
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath,
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath,
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath,
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                        .absolutePath + "/Screenshots"
                ).toHashSet() as HashSet<String>
            } catch (ignored: Exception) {
                defaultFolders = arrayOf(getInternalStoragePath()).toHashSet() as HashSet<String>
            }
            // The default set is only used when "ever_shown_folders" was never written.
            return prefs.getStringSet("ever_shown_folders", defaultFolders)!!
        }

    var fbTestType
        get() = prefs.getInt("fbTestType", 0)
        set(fbTestType) = prefs.edit().putInt("fbTestType", fbTestType).apply()


    /**
     * For any path but "show_all", a mode with bit 32 set is reduced by 33, e.g. 35 becomes 2;
     * "show_all" gets its stored value unchanged.
     */
    fun getGroupFolderMode(path: String): Int {
        val prefKey = "group_folder_" + path.lowercase(Locale.getDefault())
        val mode = prefs.getInt(prefKey, prefs.getInt("group_by", 1))
        return if (path != "show_all" && (mode and 32) != 0) {
            mode - 33
        } else {
            mode
        }
    }


    fun setDebugAbtestType(abtest_type: Int) {
        prefs.edit().putInt("DEBUG_ABTEST_TYPE", abtest_type).apply()
    }

    fun setDebugFullAdAb(fullAb: String?) {
        prefs.edit().putString("debug_full_ad_ab", fullAb).apply()
    }


    fun setGroupFolderShowAll() {
        val mode = 1026
        // Lowercasing leaves "show_all" unchanged, so this writes the same key
        // getGroupFolderMode("show_all") reads.
        prefs.edit().putInt("group_folder_" + "show_all".lowercase(Locale.getDefault()), mode)
            .apply()
    }


    fun isFiveStared() = prefs.getBoolean("is_five_stared", false)

    fun setActionHomeUpgrade(actionHomeUpgrade: String) {
        prefs.edit().putString("actionHomeUpgrade", actionHomeUpgrade).apply()
    }

    fun setActionSetUpgrade(actionSetUpgrade: String) {
        prefs.edit().putString("actionSetUpgrade", actionSetUpgrade).apply()
    }


    fun setRemoveAd(status: Boolean) = putPreference("is_remove_ad", status)

    fun getTempFolderPath(): String = prefs.getString("temp_folder_path", "")!!
    fun clearTempFolderPath() {
        prefs.edit().putString("temp_folder_path", "").apply()
    }

    fun setStartCleanCanShow(canShow: Boolean) = putPreference("start_clean_can_show", canShow)

    fun setStartByAdTime(time: Long) = putLongPref("start_by_ad_time", time)

    fun getStartLastShowTime(): Long = prefs.getLong("start_last_show_time", 0)

    fun setStartOpenNumCanShow(canShow: Boolean) = putPreference("start_open_num__can_show", canShow)
    fun clearStartRateCanShow() = putPreference("start_rate__can_show", false)
    fun setStartEditCanShow(canShow: Boolean) = putPreference("start_edit_can_show", canShow)
    fun setStartPrivateCanShow(canShow: Boolean) = putPreference("start_private_can_show", canShow)
    fun setNextTimeShowRate(isNext: Boolean) = putPreference("next_time_show_rate", isNext)

    /** The BCP 47 tag of the chosen language (the device's when none is chosen), "" if unknown. */
    fun getlanguageTag(): String =
        com.ga.editor.basecommon.language.LanguageUtils.getLocale(context, languageIndex)?.toLanguageTag().orEmpty()

    fun isDebugEnoughScreenshots() = prefs.getBoolean("debug_enough_screenshots", false)
    fun isDebugShowHd() = prefs.getBoolean("debug_show_hd", false)
    /** Debug screens' switches (DebugActivity, FeatureDebugFragment): stored flags, off by default. */
    fun isExcludeEnabled() = prefs.getBoolean("debug_exclude", false)
    fun setExcludeEnabled(enabled: Boolean) = putPreference("debug_exclude", enabled)
    fun isDebugOptionEnabled() = prefs.getBoolean("debug_option", false)
    fun setDebugOptionEnabled(enabled: Boolean) = putPreference("debug_option", enabled)
    /** Debug flag bits (1 low, 0x10 high) under the "debug_flags" key that AdConfig.getDebugFlags reads. */
    fun getDebugFlags(): Int = prefs.getInt("debug_flags", 0)
    fun setDebugFlags(flags: Int) = prefs.edit().putInt("debug_flags", flags).apply()
    fun isAutoplayVideos() = settingsStore.getBoolean2("autoplay_videos", false)
    fun isFirstLoad() = prefs.getBoolean("isFirstLoad", true)

    fun isUseRecycleBin(): Boolean {
        return settingsStore.getBoolean2("use_recycle_bin", true)
    }

    fun isStartOpenNumShowed(): Boolean {
        return prefs.getBoolean("start_open_num_showed", false)
    }

    fun isStartPrivateShowed(): Boolean {
        return prefs.getBoolean("start_private_showed", false)
    }

    fun getDebugJunkScanTimeout(): Int = prefs.getInt("debug_junk_scan_timeout", 0)

    fun getPinnedFolders(): MutableSet<String> {
        return prefs.getStringSet("pinned_folders", HashSet())!!
    }

    fun addPinnedFolders(paths: HashSet<String>) {
        // Copied because the set from SharedPreferences must not be modified in place.
        val pinnedFolders = HashSet(getPinnedFolders()) as HashSet<String>
        pinnedFolders.addAll(paths)

        val currentFolders = HashSet<String>()
        // Empty paths are dropped, both new ones and any already stored.
        for (path in pinnedFolders) {
            if (path.isNotEmpty()) {
                currentFolders.add(path)
            }
        }

        prefs.edit().putStringSet("pinned_folders", currentFolders).apply()
        // Pinning the recycle bin clears "show_recycle_bin_last"; removePinnedFolders sets it back
        // to true.
        if (paths.contains("recycle_bin")) {
            putPreference("show_recycle_bin_last", false)
        }
    }

    fun removePinnedFolders(paths: Set<String>) {
        val pinnedFolders = HashSet(getPinnedFolders()) as HashSet<String>
        pinnedFolders.removeAll(paths)
        prefs.edit().putStringSet("pinned_folders", pinnedFolders).apply()

        if (paths.contains("recycle_bin")) {
            putPreference("show_recycle_bin_last", true)
        }
    }

    fun isPicMode(): Boolean {
        return prefs.getBoolean("pic_mode", false)
    }

    fun hasMoreThanOneDirs(): Boolean {
        return prefs.getBoolean("has_more_than_one_dirs", false)
    }

    /** How many times the app was started; 0 until the first screen counts a run. */
    val launchCount: Int
        get() = getAppRunCount()

    /** Minutes in the background after which the vault locks again. */
    fun setAutoLockTime(minutes: Int) = prefs.edit().putInt("auto_lock_time", minutes).apply()

    fun getAutoLockTime(): Int = prefs.getInt("auto_lock_time", 15)

    /** The vault's PIN; "" while none is set. */
    fun getPin(): String = pinCode

    /** The vault's pattern; "" while none is set. */
    fun getPattern(): String = gestureCode

    /** Whether the PIN was entered since the PIN screen last opened. */
    fun setPinVerified(verified: Boolean) = prefs.edit().putBoolean("pin_verified", verified).apply()

    fun isPinVerified(): Boolean = prefs.getBoolean("pin_verified", false)

    /** The recovery e-mail address of older versions; "" when none. */
    fun getRecoveryEmail(): String = emailAddress

    /** The security question of older versions; "" when none. */
    fun getRecoveryQuestion(): String = prefs.getString("question", "") ?: ""

    /** The int stored under key, or default when none is. */
    fun getIntValue(default: Int, key: String): Int = prefs.getInt(key, default)

    /** The boolean stored under key, or default when none is. */
    fun getBoolean(key: String, default: Boolean): Boolean = prefs.getBoolean(key, default)

    /** The long stored under key, or 0 when none is. */
    fun getLong(key: String): Long = prefs.getLong(key, 0L)

    /** The recycle bin's daily clean-up runs only while the recycle bin is in use. */
    fun isBinCheckEnabled(): Boolean = isUseRecycleBin()

    /** A folder the app made for its own saves, checked once at start and dropped when empty. */
    fun getDefaultPath(): String = prefs.getString("default_path", "") ?: ""

    fun clearDefaultPath() = prefs.edit().remove("default_path").apply()

    /** Whether usage events are sent. */
    val isEnabled: Boolean
        get() = prefs.getBoolean("analytics_enabled", true)

    companion object {
        const val ORIENTATION_PORTRAIT = 1
        private const val DIR_COLUMN_COUNT = "dir_column_cnt"
        private const val DIR_LANDSCAPE_COLUMN_COUNT = "dir_landscape_column_cnt"
        private const val MEDIA_LANDSCAPE_COLUMN_COUNT = "media_landscape_column_cnt"
        private const val MEDIA_COLUMN_COUNT = "media_column_cnt"
        private const val FILTER_MEDIA = "filter_media"

        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: AppConfig? = null

        /**
         * Double-checked locking on the volatile field creates one instance; only the application
         * context is kept, so no Activity is held. AppPreferences.initialize runs once, inside the
         * lock, when the instance is created.
         */
        fun newInstance(context: Context): AppConfig = getInstance(context)

        fun getInstance(context: Context): AppConfig {
            val appContext = context.applicationContext
            return instance ?: synchronized(this) {
                instance ?: AppConfig(appContext).also {
                    instance = it
                    AppPreferences.initialize(appContext)
                }
            }
        }
    }

}
