package gallery.hidepictures.photovault.lockgallery.ss.helpers

import android.content.Context
import android.content.res.Configuration
import android.os.Environment
import app.events.AppPreferences
import java.util.Locale

/**
 * The gallery's settings as the album screens, the scanner, the update checks and the debug
 * pages read them. It sits on the same "Prefs" store as [AppPreferences] and uses the keys that
 * AppConfig uses for the same settings (sorting, pinned, excluded and included folders, album
 * covers, column counts, upgrade actions), so both views of the settings stay in step.
 */
class AdConfig(context: Context) : AppPreferences(context) {

    companion object {
        const val DIRECTORY_SORT_DEFAULT = 1026
        const val VIEW_TYPE_GRID = 1
        const val VIEW_TYPE_LIST = 2
    }

    // ---- albums list ----

    /** The sort order of the album list (bit 0x400 set means descending). */
    var directorySorting: Int
        get() = prefs.getInt("directory_sort_order", DIRECTORY_SORT_DEFAULT)
        set(value) = prefs.edit().putInt("directory_sort_order", value).apply()

    /** The sort order of one folder's media; a folder without its own falls back to "sort_order". */
    fun getFolderSorting(path: String): Int =
        prefs.getInt("sort_folder_" + path.lowercase(Locale.getDefault()), prefs.getInt("sort_order", DIRECTORY_SORT_DEFAULT))

    /** Folders pinned to the top of the album list. */
    val pinnedFolders: MutableSet<String>
        get() = HashSet(prefs.getStringSet("pinned_folders", HashSet())!!)

    /** The same set as [pinnedFolders], read under the name the folder cells use. */
    val pinnedPaths: Set<String>
        get() = pinnedFolders

    /** The custom album covers, a JSON list of path and cover pairs. */
    var albumCovers: String
        get() = prefs.getString("album_covers", "")!!
        set(value) = prefs.edit().putString("album_covers", value).apply()

    fun getCovers(): String = albumCovers

    private fun isPortrait(): Boolean =
        context.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE

    /** Columns of the album grid; portrait and landscape keep separate counts. */
    fun getDirColumnCount(): Int =
        prefs.getInt(if (isPortrait()) "dir_column_cnt" else "dir_landscape_column_cnt", 3)

    fun setDirColumnCount(count: Int) {
        prefs.edit().putInt(if (isPortrait()) "dir_column_cnt" else "dir_landscape_column_cnt", count).apply()
    }

    /** The home header's badges: new things in the private folder, a new cleaner result. */
    val showPrivateNew: Boolean
        get() = prefs.getBoolean("show_private_new", false)

    val showCleanNew: Boolean
        get() = prefs.getBoolean("show_clean_new", false)

    /** Bytes the last junk check found, shown on the home header. */
    val lastCheckCleanResult: Long
        get() = prefs.getLong("last_check_clean_result", 0L)

    /** The home list's story row: hidden by the user, the story mode (15 shows it), edit mode. */
    val storyHidden: Boolean
        get() = prefs.getBoolean("story_hidden", false)

    val storyMode: Int
        get() = prefs.getInt("story_mode", 15)

    val editMode: Boolean
        get() = prefs.getBoolean("story_edit_mode", false)

    /** Columns of the media grid (the count the media settings keep). */
    fun getMediaColumnCount(): Int =
        gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig.getInstance(context).mediaColumnCount

    /** How the media of the folder at path are grouped (bit 2: by date taken, and so on). */
    fun getFolderGrouping(path: String): Int =
        gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig.getInstance(context).getGroupFolderMode(path)

    /** 1 shows the albums as a grid, 2 as a list. */
    fun getViewType(): Int = prefs.getInt("directory_view_type", VIEW_TYPE_GRID)

    fun isHorizontalScrolling(): Boolean = prefs.getBoolean("scroll_horizontally", false)

    fun isPullToRefreshEnabled(): Boolean = prefs.getBoolean("enable_pull_to_refresh", true)

    /** Folders holding a single sub folder show that sub folder's content directly. */
    fun isSubfolderGroupingEnabled(): Boolean = prefs.getBoolean("group_direct_subfolders", false)

    /** Album filter bits: 2 shows folders, 4 shows hidden ones, 8 only sub albums. */
    fun getFilterFlags(): Int = prefs.getInt("folder_filter_flags", 0)

    /** The same bits as [getFilterFlags], set on one folder. */
    fun getFolderFlags(path: String): Int =
        prefs.getInt("folder_flags_" + path.lowercase(Locale.getDefault()), 0)

    /** Display options set on one folder from its menu. */
    fun getFolderOptions(path: String): Int =
        prefs.getInt("folder_options_" + path.lowercase(Locale.getDefault()), 0)

    fun isRecycleBinEnabled(): Boolean = settingsStore.getBoolean2("use_recycle_bin", true)

    fun shouldHideEmptyRecycleBin(): Boolean = prefs.getBoolean("hide_empty_recycle_bin", true)

    fun getTempFolderPath(): String = prefs.getString("temp_folder_path", "")!!

    fun getLastOpenedPath(): String = prefs.getString("last_opened_path", "")!!

    fun setLastOpenedPath(path: String) {
        prefs.edit().putString("last_opened_path", path).apply()
    }

    fun setHasMultipleFolders(value: Boolean) {
        prefs.edit().putBoolean("has_more_than_one_dirs", value).apply()
    }

    fun isOpenCountDisabled(): Boolean = prefs.getBoolean("folder_open_count_disabled", false)

    fun getFolderOpenCount(): Int = prefs.getInt("folder_open_count", 0)

    fun setFolderOpenCount(count: Int) {
        prefs.edit().putInt("folder_open_count", count).apply()
    }

    // ---- what the scanner reads ----

    /** Hidden media are shown when the user turned them on, or for the moment only. */
    val showHidden: Boolean
        get() = prefs.getBoolean("show_hidden_media", false) || prefs.getBoolean("temporarily_show_hidden", false)

    /** The real path of the USB (OTG) storage, empty when none was picked. */
    val otgPath: String
        get() = getOtgRealPath()

    val internalStoragePath: String
        @JvmName("internalStoragePath") get() = getInternalStoragePath()

    fun getStoragePath(): String = getInternalStoragePath()

    /** Folders the user took out of the gallery. */
    fun getExcludedPath(): MutableSet<String> =
        HashSet(prefs.getStringSet("excluded_folders", HashSet())!!)

    fun addExcludedFolder(path: String) {
        val folders = getExcludedPath()
        if (folders.add(path)) {
            prefs.edit().putStringSet("excluded_folders", folders).apply()
        }
    }

    /** Folders the user added although they hold a .nomedia file or lie outside the usual places. */
    fun getIncludedFolders(): MutableSet<String> =
        HashSet(prefs.getStringSet("included_folders", HashSet())!!)

    /**
     * Every folder ever shown in the album list. Until the first list is saved these are the
     * internal storage root, DCIM, Download, Pictures and Pictures/Screenshots.
     */
    fun getKnownFolders(): MutableSet<String> {
        val defaults = HashSet<String>()
        defaults.add(getInternalStoragePath())
        try {
            defaults.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath)
            defaults.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath)
            val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath
            defaults.add(pictures)
            defaults.add("$pictures/Screenshots")
        } catch (ignored: Exception) {
        }
        return HashSet(prefs.getStringSet("ever_shown_folders", defaults)!!)
    }

    fun setKnownFolders(folders: Set<String>) {
        prefs.edit().putStringSet("ever_shown_folders", HashSet(folders)).apply()
    }

    fun isExtendedScan(): Boolean = prefs.getBoolean("scan_extended", false)

    fun isFullScan(): Boolean = prefs.getBoolean("scan_full", false)

    // ---- look, language ----

    /** 2 is MODE_NIGHT_YES; the default 1 is day. */
    val isNightMode: Boolean
        get() = settingsStore.getInt2(1, "night_mode") == 2

    /** The chosen language's index, -1 when the system language is used. */
    fun getLanguage(): Int = languageIndex

    // ---- vault ----

    val securityAnswer: String
        get() = prefs.getString("question_answer", "").orEmpty()

    fun setHasLockedFiles(value: Boolean) {
        prefs.edit().putBoolean("has_locked_files", value).apply()
    }

    fun isLockGuideShown(): Boolean = prefs.getBoolean("lock_guide_shown", false)

    fun isLockGuideDisabled(): Boolean = prefs.getBoolean("lock_guide_disabled", false)

    /** Asks the album screen to show the lock guide on its next start. */
    fun setShowLockGuide(show: Boolean) {
        prefs.edit().putBoolean("show_lock_guide", show).apply()
    }

    // ---- reminders ----

    /** When the last clean check ran, in milliseconds. */
    val lastCheckTime: Long
        get() = prefs.getLong("last_check_clean_time", 0L)

    var cleanReminderShown: Boolean
        get() = prefs.getBoolean("has_shown_clean_reminder", false)
        set(value) = prefs.edit().putBoolean("has_shown_clean_reminder", value).apply()

    /** Debug switch: the screenshot reminder goes out whatever the number of screenshots. */
    val forceScreenshotReminder: Boolean
        get() = prefs.getBoolean("debug_enough_screenshots", false)

    // ---- upgrade prompts ----

    fun isUpgradeDisabled(): Boolean = prefs.getBoolean("upgrade_disabled", false)

    /** The upgrade dialog type last shown on the home screen ("" once handled). */
    fun setHomeUpgradeAction(action: String) {
        prefs.edit().putString("actionHomeUpgrade", action).apply()
    }

    /** The upgrade dialog type last shown on the settings screen ("" once handled). */
    fun setActionSetUpgrade(action: String) {
        prefs.edit().putString("actionSetUpgrade", action).apply()
    }

    // ---- debug page ----

    fun isNewFeature(): Boolean = prefs.getBoolean("is_new_feature", false)

    fun isDebugConfigEnabled(): Boolean = prefs.getBoolean("debug_config_enabled", false)

    fun isDebugOverrideEnabled(): Boolean = prefs.getBoolean("debug_override_enabled", false)

    /** Debug flag bits: 1 low, 0x10 high. */
    fun getDebugFlags(): Int = prefs.getInt("debug_flags", 0)
}
