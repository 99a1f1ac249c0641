/*
 * Reads and writes the gallery's display, sorting, grouping, pinning and flag preferences on top
 * of the inherited PinnedFolders get and put helpers. Many getters read the PrefsCache store
 * first, fall back to getPrefs(), and copy a value found there into PrefsCache, so later reads
 * take the first branch. Writes go through PinnedFolders.putX or PrefsCache, and many sit in the
 * companion so they need no instance. The single instance comes from the companion's getInstance,
 * which also runs PinnedFolders.Companion.initPrefs when it creates the instance. Per-folder keys
 * lowercase the path with the default locale. Column counts choose a portrait or landscape key
 * from the current orientation.
 */
package gallery.hidepictures.photovault.lockgallery.filecheck.helpers

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import cache.PrefsCache
import com.google.gson.Gson
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.media.utils.VersionInfo
import app.gallery.model.AlbumCover
import app.settings.PinnedFolders
import app.intent.StorageUtils
import java.io.StringReader
import java.util.Collections
import java.util.Locale

/**
 * The inherited getInt takes the default first and the key second, so getInt(3, "dir_column_cnt")
 * gives 3 when the key is unset.
 */
class AppSettings(context: Context) : PinnedFolders(context) {
    val temporarilyShowHidden get() = getBoolean("temporarily_show_hidden", false)
    /** Whether hidden folders are always shown (the setting, not the temporary toggle above). */
    val showHiddenMedia get() = getBoolean("show_hidden_media", false)

    /** Whether the WhatsApp media folders are shown, as two folders or as five. */
    fun hasWhatsAppFolders(): Boolean = isWhatsAppTwoFolderShown() || isWhatsAppFiveFolderShown()

    /**
     * Merges the given paths into the stored pinned set, drops empty strings, and writes the
     * result to the PrefsCache store only. Pinning recycle_bin clears show_recycle_bin_last, and
     * removePinnedFolders sets it back to true.
     */
    fun addPinnedFolders(paths: HashSet<String>) {
        // Works on a new HashSet, so the set that getStringSet returned is not changed in place.
        val currPinnedFolders = HashSet(PinnedFolders.getStringSet(this, "pinned_folders"))
        currPinnedFolders.addAll(paths)

        val pathsSet = ArrayList<String>().apply {
            currPinnedFolders.forEach {
                if (it.isNotEmpty()) {
                    add(it)
                }
            }
        }.toHashSet()

        PrefsCache.store.putStringSet(
            "pinned_folders",
            pathsSet
        )

        if (paths.contains("recycle_bin")) {
            PinnedFolders.putBoolean("show_recycle_bin_last", false)
        }
    }

    fun isAutoplayVideos() = getBoolean(
        "autoplay_videos",
        false
    )

    val isDebugEnoughScreenshots get() = getBoolean("debug_enough_screenshots", false)
    fun getDebugJunkScanTimeout() = getInt(0, "debug_junk_scan_timeout")

    fun isDebugShowHd() = getBoolean("debug_show_hd", false)
    /**
     * Portrait and landscape keep separate counts, and each is 3 when unset. Orientation is read
     * on every access, so the value follows rotation.
     */
    val dirColumnCount: Int
        get() {
            return if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                getInt(3, "dir_column_cnt")
            } else {
                getInt(3, "dir_landscape_column_cnt")
            }
        }

    /**
     * PrefsCache is read first, then getPrefs(), and a value found in getPrefs() is copied into
     * PrefsCache. When neither store holds the key, the result is 1026 and nothing is written.
     */
    fun getDirectorySortOrder() = if (PrefsCache.store.contains("directory_sort_order")) {
        PrefsCache.getInt(0, "directory_sort_order")
    } else if (getPrefs().contains("directory_sort_order")) {
        val order = getPrefs().getInt("directory_sort_order", 0)
        PrefsCache.put(order, "directory_sort_order")
        order
    } else {
        1026
    }

    /**
     * Same three-step read, copying a getPrefs() set into the PrefsCache store. Each call returns
     * a new HashSet, and it is empty when neither store has the key.
     */
    fun getEverShownFolders(): HashSet<String> {
        return if (PrefsCache.store.contains("ever_shown_folders")) {
            HashSet(PrefsCache.store.getStringSet("ever_shown_folders", Collections.emptySet<String>()) as Collection<String>)
        } else if (getPrefs().contains("ever_shown_folders")) {
            val folders = getPrefs().getStringSet("ever_shown_folders", setOf())
            PrefsCache.store.putStringSet("ever_shown_folders", folders!!)
            HashSet(folders!!)
        } else {
            HashSet<String>()
        }
    }

    /**
     * Logs the set through logFolderSet only on the first call after the companion flag starts
     * false. Returns a new HashSet, so callers can change it without touching the stored set.
     */
    fun getExcludedFolders(): HashSet<String> {
        val set = PinnedFolders.getStringSet(this, "excluded_folders")
        if (!excludedFoldersChecked) {
            excludedFoldersChecked = true
            logFolderSet("excludedFolders", "excluded_folders", set)
        }
        return HashSet(set)
    }

    fun getFbTestType(): Int {
        return getInt(0, "fbTestType")
    }

    /** The unlock toast's variant; 15 offers to open the folder the files went back to. */
    fun getUnlockPromptMode(): Int = getInt(0, "unlock_prompt_mode")

    /**
     * Because the path is lowercased, /DCIM/Camera and /dcim/camera share one order. With no
     * per-folder value in either store, the result falls back to the global sort_order (1026 when
     * unset), and that fallback is not copied under the folder key.
     */
    fun getSortOrderForFolder(path: String): Int {
        val idPart = "sort_folder_" + path.lowercase(Locale.getDefault())
        val idValue: Int
        if (PrefsCache.store.contains(idPart)) {
            idValue = PrefsCache.getInt(0, idPart)
        } else if (getPrefs().contains(idPart)) {
            idValue = getPrefs().getInt(idPart, 0)
            PrefsCache.put(idValue, idPart)
        } else {
            idValue = getInt(1026, "sort_order")
        }

        return idValue
    }

    fun getFilterMedia() = getInt(15, "filter_media")

    //没进行设置返回1
    fun getGroupByForFolder(path: String): Int {
        val groupBy = getInt(1, "group_by")
        val key = "group_folder_${path.lowercase(Locale.getDefault())}"
        val newValue = if (PrefsCache.store.contains(key)) {
            PrefsCache.getInt(0, key)
        } else if (getPrefs().contains(key)) {
            val value = getPrefs().getInt(key, 0)
            PrefsCache.put(value, key)
            value
        } else {
            groupBy
        }
        // For any folder other than show_all, a value with bit 32 set is reduced by 33, so 33
        // gives 0 and 34 gives 1. A show_all value is returned as stored.
        return if (path != "show_all" && newValue and 32 != 0) {
            newValue - 33
        } else {
            newValue
        }
    }

    fun getHasMoreThanOneDirs() = getBoolean("has_more_than_one_dirs", false)

    fun isPicMode() = getBoolean("pic_mode", false)
    /**
     * Works like getExcludedFolders, with its own once-only logging flag.
     */
    fun getIncludedFolders(): HashSet<String> {
        val set = PinnedFolders.getStringSet(this, "included_folders")
        if (!includedFoldersChecked) {
            includedFoldersChecked = true
            logFolderSet("includedFolders", "included_folders", set)
        }
        return HashSet(set)
    }

    fun getLastCheckCleanResult(): Long {
        return getLong("last_check_clean_result")
    }

    /**
     * Uses the same three-step read as the other getters, under the key for the current
     * orientation. When unset, the count comes from the media_columns_count resource, which is not
     * copied into either store.
     */
    fun getMediaColumnCount(): Int {
        val key = if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            "media_column_cnt"
        } else {
            "media_landscape_column_cnt"
        }

        return if (PrefsCache.store.contains(key)) {
            PrefsCache.getInt(0, key)
        } else if (getPrefs().contains(key)) {
            val value = getPrefs().getInt(key, 0)
            PrefsCache.put(value, key)
            value
        } else {
            context.resources.getInteger(R.integer.media_columns_count)
        }
    }

    /**
     * The default of 1 makes an unset mode read as false; only a stored 2 gives true.
     */
    val isNightMode get() = getInt(1, "night_mode") == 2

    fun isStartOpenNumShowed(): Boolean {
        return getBoolean("start_open_num_showed", false)
    }

    fun isStartPrivateShowed(): Boolean {
        return getBoolean("start_private_showed", false)
    }

    fun getQuestionAnswer(): String {
        return  getString("question_answer", "")!!
    }

    fun getQuestionPos(): Int {
        return getInt(-1, "question_pos")
    }

    /**
     * The key begins with the running version code, as in 120_upgrade_red_point, so each new
     * version code starts with the flag false.
     */
    fun hasUpgradeRedPoint(): Boolean {
        return getBoolean(
            "${VersionInfo.getVersionCode(App.getAppContext())}" +
                    "_upgrade_red_point", false)
    }

    val isShowCleanNew get() = getBoolean("show_clean_new", true)

    /**
     * Same cache-then-prefs read as getDirectorySortOrder, with false when neither store has the
     * key.
     */
    fun isShowListMoreCollage(): Boolean {
        val id = "show_list_more_collage"
        return if (PrefsCache.store.contains(id)) {
            PrefsCache.getBoolean(id, false)
        } else if (getPrefs().contains(id)) {
            val show = getPrefs().getBoolean(id, false)
            PrefsCache.put(show, id)
            show
        } else {
            false
        }
    }

    val isShowPrivateNew get() = getBoolean("show_private_new", false)

    /**
     * True when the home story guide uses its taller highlight (more room above and below the
     * story row). GUESS: the key name; nothing in the tree writes it, so the default layout holds.
     */
    fun isStoryGuideHigher(): Boolean = getBoolean("story_guide_higher", false)
    val isUseRecycleBin get() = getBoolean(
        "use_recycle_bin",
        true
    )

    val isFirstLoad get() = getBoolean("isFirstLoad", true)
    val isFiveStared
        get() = getBoolean("is_five_stared", false)
    /**
     * Parses the album_covers JSON with the list type token. A null parse result, as Gson gives
     * for an empty stored string, becomes an empty list. A new list is built on each access, so
     * editing it does not save anything.
     */
    val albumCovers: ArrayList<AlbumCover>
        get() = Gson()
            .fromJson<ArrayList<AlbumCover>>(StringReader(getString("album_covers", "")), AlbumCoverListType().type)
            ?: ArrayList(1)

    companion object Factory {
        /** The companion under the name Java callers use (AppSettings.factory.getInstance(...)). */
        @JvmField
        val factory: Factory = this

        // Holds only an application context, which getInstance supplies.
        @SuppressLint("StaticFieldLeak")
        @JvmField
        @Volatile
        var instance2: AppSettings? = null

        // Starts false in each process and is set by the first getExcludedFolders call.
        // includedFoldersChecked does the same for getIncludedFolders.
        @JvmField
        @Volatile
        var excludedFoldersChecked = false

        @JvmField
        @Volatile
        var includedFoldersChecked = false

        // An empty path writes the global sort_order that getSortOrderForFolder falls back to. Any
        // other path writes the same lowercased key that getSortOrderForFolder reads.
        fun setSortOrderForFolder(value: Int,path: String) {
            if (path.isEmpty()) {
                PinnedFolders.putInt(value, "sort_order")
            } else {
                PinnedFolders.putInt(value,
                    "sort_folder_${path.lowercase(Locale.getDefault())}")
            }
        }

        // Writes group_folder_show_all, the key getGroupByForFolder("show_all") reads first.
        // show_all values skip the bit-32 adjustment there.
        fun resetGroupByShowAll() {
            val key = "group_folder_${"show_all".lowercase(Locale.getDefault())}"
            PinnedFolders.putInt(1026, key)
        }

        @JvmStatic
        fun setDebugAbTestType(type: Int) {
            PinnedFolders.putInt(type, "DEBUG_ABTEST_TYPE")
        }

        fun setFilterMedia(flag: Int) {
            PinnedFolders.putInt(flag, "filter_media")
        }

        // Stores the value that getLastCheckCleanResult reads back through getLong.
        fun setLastCheckCleanResult(value: Long) {
            PrefsCache.put(value, "last_check_clean_result")
        }

        fun setStartPrivateCanShow(show: Boolean) {
            PinnedFolders.putBoolean("start_private_can_show", show)
        }

        fun setPrivateFoldersChanged(changed: Boolean) {
            PinnedFolders.putBoolean("private_folders_changed", changed)
        }

        @JvmStatic
        fun setPrivateMediasChanged(changed: Boolean) {
            PinnedFolders.putBoolean("private_medias_changed", changed)
        }

        fun resetStartRateCanShow() {
            PinnedFolders.putBoolean("start_rate__can_show", false)
        }

        fun resetTempFolderPath() {
            PrefsCache.put("", "temp_folder_path")
        }

        fun logFolderSet(tag: String, key: String, set: java.util.HashSet<String>) {
            val className = set.javaClass.name
            val isEmptySet = className == "kotlin.collections.EmptySet"
            val chunked = set.chunked(3)
            val size = set.size
            val chunkedElements = chunked.toString()
        }

        // Double-checked locking: the volatile field is read without the lock, then rechecked
        // inside it, so PinnedFolders.Companion.initPrefs runs only when the instance is created.
        fun getInstance(context: Context): AppSettings {
            // The static field keeps the application context rather than the caller's context.
            val appContext = context.applicationContext
            return instance2 ?: synchronized(this) {
                instance2 ?: AppSettings(appContext).also {
                    instance2 = it
                    // Runs inside the lock right after the instance is published, so later calls
                    // that find instance2 set skip it.
                    PinnedFolders.Companion.initPrefs(appContext)
                }
            }
        }

        /** Makes sure the shared settings (and their preferences) exist before a flag is written. */
        fun initialize(context: Context) {
            getInstance(context)
        }

        /** The vault's folders changed since their last backup; the preference [setPrivateFoldersChanged] writes. */
        var privateFoldersChanged: Boolean
            @JvmName("isPrivateFoldersChanged")
            get() = getInstance(App.getAppContext()).getBoolean("private_folders_changed", false)
            @JvmName("writePrivateFoldersChanged")
            set(changed) = setPrivateFoldersChanged(changed)
    }

    /**
     * Removes the key from both stores. Otherwise the three-step read would find the older copy in
     * getPrefs(), copy it back into PrefsCache, and the removal would be undone.
     */
    fun removeSortOrderForFolder(path: String) {
        val key = "sort_folder_${path.lowercase(Locale.getDefault())}"
        PrefsCache.store.remove(key)
        getPrefs().edit().remove(key).apply()
    }

    /**
     * Removes the paths from the stored set and writes the result to the PrefsCache store.
     * Unpinning recycle_bin sets show_recycle_bin_last to true.
     */
    fun removePinnedFolders(paths: HashSet<String>) {
        val currPinnedFolders = HashSet(PinnedFolders.getStringSet(this, "pinned_folders"))
        currPinnedFolders.removeAll(paths)

        PrefsCache.store.putStringSet(
            "pinned_folders",
            currPinnedFolders
        )

        if (paths.contains("recycle_bin")) {
            PinnedFolders.putBoolean("show_recycle_bin_last", true)
        }
    }

    /**
     * Writes only the current orientation's key, so a change made in landscape leaves the portrait
     * count alone.
     */
    fun setMediaColumnCount(count: Int) {
        val idValue = if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            "media_column_cnt"
        } else {
            "media_landscape_column_cnt"
        }
        PinnedFolders.putInt(count, idValue)
    }

    /** The navigation bar colour; -1 until one is captured (BaseSimpleActivity reads the same key). */
    var navigationBarColor: Int
        get() = getInt(-1, "navigation_bar_color")
        set(value) = PinnedFolders.putInt(value, "navigation_bar_color")

    /** The internal storage root; while never stored, the device's own (as AppPreferences reads it). */
    var internalStoragePath: String
        get() = getString("internal_storage_path", if (containsKey("internal_storage_path")) "" else StorageUtils.internalPath(context))
        set(value) = PrefsCache.put(value, "internal_storage_path")

    /** The package the settings were written by; empty until the first start stores it. */
    var appId: String
        get() = getString("app_id", "")
        set(value) = PrefsCache.put(value, "app_id")

    /** The window's own navigation bar colour, captured once beside [navigationBarColor]; -1 until then. */
    var defaultNavigationBarColor: Int
        get() = getInt(-1, "default_navigation_bar_color")
        set(value) = PinnedFolders.putInt(value, "default_navigation_bar_color")

    /** Stores the run counter that [getAppRunCount] reads. */
    fun setAppRunCount(count: Int) = PinnedFolders.putInt(count, "app_run_count")

    /** Stores the USB drive's path, the one [getOtgRealPath] reads. */
    fun setOtgPath(path: String) = PrefsCache.put(path, "otg_real_path_2")

    /** Stores the USB drive's document tree, the one [getOtgTreeUri] reads. */
    fun saveOtgTreeUri(uri: String) = PrefsCache.put(uri, "otg_tree_uri_2")
}
