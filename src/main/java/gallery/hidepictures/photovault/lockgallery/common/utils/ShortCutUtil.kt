/*
 * Manages launcher shortcuts that open an album in MediaListActivity: it pins new ones, rebuilds
 * the label and icon of pinned ones, and disables those of deleted folders. A shortcut belongs to
 * an album when its id equals the album path, or through an id-to-path map kept as JSON under the
 * "shortCut_id" preference. findPinnedShortcutIds resolves both routes against the pinned set.
 * Every rebuild goes findIconPath, then buildShortcutBitmap, then createShortcut.
 */
package gallery.hidepictures.photovault.lockgallery.common.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.graphics.drawable.LayerDrawable
import android.preference.PreferenceManager
import android.util.Log

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import com.bytedance.sdk.openadsdk.api.init.b_2

import crash.CrashReporter
import app.deferred.MediaDatabase
import app.events.ErrorLogger
import app.gallery.model.FolderItem

import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import app.stats.AppSession
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

import java.io.File
import java.io.StringReader

import np.NPFog

object ShortCutUtil {

    /**
     * refreshShortcuts runs on the ThreadUtils pool dispatcher, so its database reads and blocking
     * Glide loads stay off the caller's thread. SupervisorJob keeps the scope usable after one
     * launched job fails.
     */
    private val scope = CoroutineScope(
        ThreadUtils.getPool(-1, 5).asCoroutineDispatcher() +
                SupervisorJob()
    )

    private val prefs = lazy { PreferenceManager.getDefaultSharedPreferences(AppSession.getApp()) }

    @JvmStatic
    @SuppressLint("NewApi")
    fun pinShortcut(activity: Activity, folder: FolderItem?) {
        // A null folder, a missing manager or a launcher that refuses pin requests all end the
        // call quietly.
        if (folder == null) return
        try {
            val app = activity.applicationContext
            val manager = app.getSystemService(ShortcutManager::class.java) as? ShortcutManager
            if (manager == null || !manager.isRequestPinShortcutSupported) return
            val path = folder.path
            val label = folder.name
            val coverPath = folder.tmb
            ErrorLogger.execute {
                val bitmap = buildShortcutBitmap(app, findIconPath(app, path, coverPath))
                // The shortcut id is the folder path itself, so later lookups match it directly
                // without an id-map entry.
                val shortcut = createShortcut(app, path, label, path, coverPath, bitmap)
                manager.requestPinShortcut(shortcut, null)
            }
        } catch (e: Exception) {
            CrashReporter.getInstance().recordException(e)
        }
    }

    @JvmStatic
    fun loadShortcutIdMap(): HashMap<String, String> = try {
        // Keys are shortcut ids and values are album paths. A missing or unparsable entry yields
        // an empty map.
        val json = prefs.value.getString("shortCut_id", "") ?: ""
        Gson().fromJson<HashMap<String, String>>(
            StringReader(json),
            object : TypeToken<HashMap<String, String>>() {}.type
        ) ?: HashMap()
    } catch (e: Exception) {
        HashMap()
    }

    @JvmStatic
    @SuppressLint("NewApi")
    fun findPinnedShortcutIds(
        manager: ShortcutManager,
        primaryId: String,
        idToPath: HashMap<String, String>
    ): List<String> {
        // Example: pinned ids {"/a", "x1"}, primaryId "/a", map {x1→/a, x3→/a} gives [/a, x1]. x3
        // is skipped because it is not pinned, and the LinkedHashSet puts the direct match first
        // and drops repeats.
        val pinned = manager.pinnedShortcuts
        if (pinned.isEmpty()) return emptyList()
        val result = LinkedHashSet<String>()
        pinned.firstOrNull { it.id == primaryId }?.let { result.add(it.id) }
        idToPath.entries.filter { it.value == primaryId }.forEach { entry ->
            pinned.firstOrNull { it.id == entry.key }?.let { result.add(it.id) }
        }
        return result.toList()
    }

    @JvmStatic
    fun buildShortcutBitmap(context: Context, iconPath: String): android.graphics.Bitmap {
        // mutate() gives this call its own drawable state, so swapping a layer below does not
        // alter other users of the same resource.
        val template = context.resources
            .getDrawable(NPFog.d(2124537519))
            .mutate()

        // An empty path, or a path that is not a regular file, keeps the template's default inner
        // image.
        val file = iconPath.takeIf { it.isNotEmpty() }?.let { File(it) }
        if (file != null && file.isFile) {
            try {
                val imageSizePixels = context.resources
                    .getDimension(R.dimen.material_shortcut_insert_image_view_size)
                    .toInt()
                val options = RequestOptions()
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .lock()
                // submit().get() blocks until decoding finishes, so callers must be off the main
                // thread. Skipping both caches means a file changed at the same path is decoded
                // afresh.
                val loaded: Drawable? = Glide.with(context)
                    .asDrawable()
                    .load(iconPath)
                    .apply(options)
                    .centerCrop()
                    .submit(imageSizePixels, imageSizePixels)
                    .get()
                // If the template is not a LayerDrawable, the ClassCastException is caught below
                // and the default icon stays.
                if (loaded != null) {
                    (template as LayerDrawable).setDrawableByLayerId(R.id.shortcut_insert_drawable, loaded)
                }
            } catch (e: Exception) {
                // keep default template icon
            }
        }

        // A template with no intrinsic size is drawn into a 1x1 bitmap, because createBitmap
        // rejects zero or negative sizes.
        val bitmap: android.graphics.Bitmap =
            if (template.intrinsicWidth <= 0 || template.intrinsicHeight <= 0) {
                android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888)
            } else {
                android.graphics.Bitmap.createBitmap(
                    template.intrinsicWidth,
                    template.intrinsicHeight,
                    android.graphics.Bitmap.Config.ARGB_8888
                )
            }
        if (template is android.graphics.drawable.BitmapDrawable && template.bitmap != null) {
            return template.bitmap
        }
        val canvas = android.graphics.Canvas(bitmap)
        // Bounds must cover the canvas before draw, or the drawable paints into an empty
        // rectangle.
        template.setBounds(0, 0, canvas.width, canvas.height)
        template.draw(canvas)
        return bitmap
    }

    @JvmStatic
    fun findIconPath(context: Context, path: String, fallback: String): String {
        return try {
            val app = context.applicationContext
            // Prefer the album's own cover when one is set
            val dbCover = AppConfig.getInstance(app).album_covers.firstOrNull { it.path == path }?.coverPath
            dbCover ?: fallback
        } catch (_: Exception) { fallback }
    }

    @JvmStatic
    @SuppressLint("NewApi")
    fun updateShortcut2(activity: Activity, folder: FolderItem?, id: String) {
        // Returns early unless ErrorLogger.isEnabled() and a folder is given. id selects the
        // existing shortcuts, which are then pointed at folder.path.
        if (!ErrorLogger.isEnabled() || folder == null) return
        try {
            val app = activity.applicationContext
            val manager = app.getSystemService(ShortcutManager::class.java) as ShortcutManager
            if (!manager.isRequestPinShortcutSupported) return
            val idMap = loadShortcutIdMap()
            val shortcutIds = findPinnedShortcutIds(manager, id, idMap)
            // With no pinned shortcut for id, the stored map is left untouched.
            if (shortcutIds.isEmpty()) return

            // Example: id "/old", map {s1→/old}, pinned s1 and /old, folder.path "/new". The loop
            // removes s1, then both found ids are re-added, giving {/old→/new, s1→/new}. An id
            // already equal to folder.path gets no entry.
            val iterator = idMap.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                if (entry.value == id || entry.key == id) iterator.remove()
            }
            for (shortcutIdValue in shortcutIds) {
                if (shortcutIdValue != folder.path) idMap[shortcutIdValue] = folder.path
            }
            prefs.value.edit().putString("shortCut_id", Gson().toJson(idMap)).apply()

            // One bitmap is shared by all rewritten shortcuts. Each keeps its id but gets the new
            // label and an intent for folder.path.
            val bitmap = buildShortcutBitmap(app, findIconPath(app, folder.path, folder.tmb))
            for (sid in shortcutIds) {
                val shortcut = createShortcut(
                    app, sid, folder.name, folder.path, folder.tmb,
                    bitmap
                )
                b_2.b(manager, listOf(shortcut))
                manager.updateShortcuts(listOf(shortcut))
            }
            Log.d("ShortCutUtil", "updateShortCut: done, ids=$shortcutIds, name=${folder.name}")
        } catch (e: Throwable) {
            Log.e("ShortCutUtil", "updateShortCut failed", e)
            CrashReporter.getInstance().recordException(e)
        }
    }

    /**
     * The folders in [folders] are being deleted: their pinned shortcuts (by id or through the
     * id map, as findPinnedShortcutIds finds them) are disabled and their map entries dropped.
     * refreshShortcuts re-enables only shortcuts whose album still exists, so these stay off.
     */
    @JvmStatic
    @SuppressLint("NewApi")
    fun removeShortcuts(activity: Activity, folders: List<File>) {
        if (folders.isEmpty()) return
        try {
            val manager = activity.applicationContext.getSystemService(ShortcutManager::class.java) as? ShortcutManager ?: return
            val idMap = loadShortcutIdMap()
            val ids = LinkedHashSet<String>()
            // Matches from all folders merge into one set, so a shortcut matched twice is disabled
            // once.
            for (folder in folders) ids.addAll(findPinnedShortcutIds(manager, folder.absolutePath, idMap))
            if (ids.isEmpty()) return
            manager.disableShortcuts(ids.toList())
            // Only entries keyed by a disabled id go. Entries for the same folders whose shortcut
            // was not pinned stay.
            idMap.keys.removeAll(ids)
            prefs.value.edit().putString("shortCut_id", Gson().toJson(idMap)).apply()
        } catch (e: Throwable) {
            CrashReporter.getInstance().recordException(e)
        }
    }

    @JvmStatic
    @SuppressLint("NewApi")
    fun refreshShortcuts(activity: Activity) {
        // These checks run on the caller's thread. Everything inside launch runs on the pool, and
        // its own catch reports any error.
        if (!ErrorLogger.isEnabled()) return
        val app = activity.applicationContext
        scope.launch {
            try {
                val manager = app.getSystemService(ShortcutManager::class.java) as ShortcutManager
                if (!manager.isRequestPinShortcutSupported) return@launch
                val pinned = manager.pinnedShortcuts
                if (pinned.isEmpty()) return@launch

                val allItems = MediaDatabase.getMediaRecordDao(activity).getAll()
                val pathToAlbum = allItems.associateBy { it.path }
                val shortcutToPath = loadShortcutIdMap()
                val covers = MediaDatabase.getInstance(activity).album_covers
                val toEnable = ArrayList<String>()

                // Shortcuts for which b_2.c returns true are skipped. Each remaining shortcut is
                // matched by its id as a path first, then through the id map. Unmatched ones keep
                // their current state.
                for (sc in pinned) {
                    if (b_2.c(sc)) continue
                    val sid = sc.id
                    // Example: id "s1", with no album at path s1 but map s1→/a, finds the album at
                    // /a. If /a is not in the database either, the shortcut is left alone.
                    val album = pathToAlbum[sid] ?: shortcutToPath[sid]?.let { pathToAlbum[it] } ?: continue

                    // Read before the update so only shortcuts that were disabled, such as those
                    // removeShortcuts turned off, are re-enabled in one call after the loop.
                    val wasEnabled = sc.isEnabled

                    // Same choice as findIconPath: the configured album cover first, else the
                    // album thumbnail.
                    val cover = covers.firstOrNull { it.path == album.path }?.coverPath ?: album.tmb
                    val bmp = buildShortcutBitmap(app, cover)
                    val updated = createShortcut(
                        app, sid, album.name, album.path, album.tmb,
                        bmp
                    )
                    b_2.b(manager, listOf(updated))
                    manager.updateShortcuts(listOf(updated))
                    if (!wasEnabled) toEnable.add(sid)
                }
                if (toEnable.isNotEmpty()) {
                    manager.enableShortcuts(toEnable)
                }
            } catch (e: Throwable) {
                Log.e("ShortCutUtil", "updateShortcut(batch) failed", e)
                CrashReporter.getInstance().recordException(e)
            }
        }
    }

    @JvmStatic
    @SuppressLint("NewApi")
    fun createShortcut(context: Context, shortcut_id: String, label: String?, directory: String, directory_tmb: String, bitmap: Bitmap): ShortcutInfo {
        // NEW_TASK plus CLEAR_TASK starts a fresh task with the list as its only activity. The
        // extras carry the album path, the thumbnail and the return_to_main flag.
        val intent = Intent(context, MediaListActivity::class.java)
        intent.action = Intent.ACTION_VIEW
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra("directory", directory)
        intent.putExtra("directory_tmb", directory_tmb)
        intent.putExtra("return_to_main", true)

        val builder = ShortcutInfo.Builder(context, shortcut_id)
        label?.let { builder.setShortLabel(it) }
        builder.setIcon(Icon.createWithBitmap(bitmap))
        builder.setIntent(intent)
        return builder.build()
    }
}
